/*
 * Collects either a star rating with a comment or a problem report, and hands it to any app that
 * can send plain text. initializeLogic reads the "Once" preference on each creation to pick the
 * mode and hide the other panel. The Send listener then branches on that same mode string to
 * choose the field and format the message, so both places must agree on the literal "Rate Us".
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Rate Us ("Once" is "feedback": a rating and a comment) or Report Problems ("Once" is
 * "Report": a text). Send shares what was written.
 */
public class FeedbackActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private LinearLayout linear1;
	private RatingBar ratingbar1;
	private EditText edittext1;
	private LinearLayout linear2;
	private EditText edittext2;
	private Button button1;
	
	private SharedPreferences Darul_Hadith;
	/**
	 * Set only in initializeLogic; any "Once" value other than "feedback", including a missing
	 * key, selects Report Problems.
	 */
	private String mode = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.feedback);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		ratingbar1 = (RatingBar) findViewById(R.id.ratingbar1);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		button1 = (Button) findViewById(R.id.button1);
		Darul_Hadith = getSharedPreferences("Darul_Hadith", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				EditText text = mode.equals("Rate Us") ? edittext1 : edittext2;
				// Whitespace-only input counts as empty, so nothing is sent and a toast asks for
				// text instead.
				if (text.getText().toString().trim().length() == 0) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please write something first!");
				}
				else {
					String body = text.getText().toString();
					if (mode.equals("Rate Us")) {
						// The float rating is truncated, not rounded: 3.5 stars becomes "Rating:
						// 3/5", then a newline, then the untrimmed text.
						body = "Rating: ".concat(String.valueOf((long)ratingbar1.getRating()).concat("/5\n".concat(body)));
					}
					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("text/plain");
					// Produces a subject such as "Report Problems - " followed by the app's name.
					send.putExtra(Intent.EXTRA_SUBJECT, mode.concat(" - ").concat(getString(R.string.app_name)));
					send.putExtra(Intent.EXTRA_TEXT, body);
					// The chooser lets the user pick the sending app; nothing about the send is
					// written back to preferences.
					startActivity(Intent.createChooser(send, "Send feedback"));
				}
			}
		});
	}
	
	private void initializeLogic() {
		if (Darul_Hadith.getString("Once", "").equals("feedback")) {
			mode = "Rate Us";
			linear2.setVisibility(View.GONE);
		}
		else {
			mode = "Report Problems";
			linear1.setVisibility(View.GONE);
		}
		getSupportActionBar().setSubtitle(mode);
	}
}
