/*
 * Fills the About screen from the app's name resource and from the package manager's record of
 * this installed package.
 */
package com.Garvilio.DarulHadith;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * About: the app's name and its installed version.
 */
public class InformationActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private TextView textview1;
	private TextView textview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.information);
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
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
	}
	
	private void initializeLogic() {
		getSupportActionBar().setSubtitle("About");
		textview1.setText(getString(R.string.app_name));
		try {
			// Queries this app's own package with no extra flags; a versionName of 2.1, for
			// example, shows "Version 2.1".
			textview2.setText("Version ".concat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
		} catch (Exception e) {
			// getPackageInfo throws NameNotFoundException for an unknown package; the exception's
			// text is shown in place of the version rather than crashing the screen.
			textview2.setText(e.toString());
		}
	}
}
