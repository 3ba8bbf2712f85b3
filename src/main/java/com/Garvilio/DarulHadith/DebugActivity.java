/*
 * Displays a crash report. onCreate inflates the debug layout, initialize binds the toolbar and
 * text view, and initializeLogic then fills them, so the two steps must run in that order.
 */
package com.Garvilio.DarulHadith;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the stack trace that SketchApplication's crash handler passes in the extra "error".
 */
public class DebugActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.debug);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		textview1 = (TextView) findViewById(R.id.textview1);
	}
	
	private void initializeLogic() {
		getSupportActionBar().setSubtitle("An error occurred");
		// If the launching intent has no "error" extra, getStringExtra returns null and the text
		// view shows nothing.
		textview1.setText(getIntent().getStringExtra("error"));
	}
}
