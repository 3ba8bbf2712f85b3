// Stand-in for the Android support library's Snackbar (not served by Maven Central).
// A bar with the text and the action at the bottom of the screen for the duration (0 long,
// -1 short); the action closes it.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

	public static final int LENGTH_LONG = 0;

	private final ViewGroup parent;
	private final LinearLayout bar;
	private final int duration;

	private Snackbar(ViewGroup parent, CharSequence text, int duration) {
		this.parent = parent;
		this.duration = duration;
		bar = new LinearLayout(parent.getContext());
		bar.setBackgroundColor(Color.parseColor("#323232"));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(32, 16, 16, 16);
		TextView message = new TextView(parent.getContext());
		message.setText(text);
		message.setTextColor(Color.WHITE);
		bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	public static Snackbar make(View view, CharSequence text, int duration) {
		ViewGroup parent = null;
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v instanceof ViewGroup) {
				parent = (ViewGroup) v;
				if (v instanceof FrameLayout && v.getId() == android.R.id.content) {
					break;
				}
			}
		}
		return new Snackbar(parent, text, duration);
	}

	public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
		Button action = new Button(parent.getContext());
		action.setText(text);
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dismiss();
			}
		});
		bar.addView(action);
		return this;
	}

	public void show() {
		parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		bar.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, duration == LENGTH_LONG ? 2750 : 1500);
	}

	private void dismiss() {
		parent.removeView(bar);
	}
}
