// Stand-in for the Android support library's DrawerLayout (not served by Maven Central).
// The first child is the content; a child with layout_gravity start is the drawer, hidden
// until it is opened, and then shown over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

	/**
	 * Only two callbacks exist here; the support library's listener also has onDrawerSlide and
	 * onDrawerStateChanged.
	 */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);
		void onDrawerClosed(View drawerView);
	}

	private final ArrayList<DrawerListener> listeners = new ArrayList<>();

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer(Gravity.START);
		if (drawer != null) {
			drawer.setVisibility(View.GONE);
		}
	}

	private View findDrawer(int gravity) {
		int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
			if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
				return child;
			}
		}
		return null;
	}

	public void addDrawerListener(DrawerListener listener) {
		listeners.add(listener);
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == View.VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		// With no drawer on that side this stub does nothing, where the support library throws
		// IllegalArgumentException; the drawer also shows at once, with no slide.
		if (drawer != null && !isDrawerOpen(gravity)) {
			drawer.setVisibility(View.VISIBLE);
			for (DrawerListener listener : new ArrayList<>(listeners)) {
				listener.onDrawerOpened(drawer);
			}
		}
	}

	public void closeDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer != null && isDrawerOpen(gravity)) {
			drawer.setVisibility(View.GONE);
			for (DrawerListener listener : new ArrayList<>(listeners)) {
				listener.onDrawerClosed(drawer);
			}
		}
	}

	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new LayoutParams(params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
