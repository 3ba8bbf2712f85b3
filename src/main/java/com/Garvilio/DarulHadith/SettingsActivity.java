/*
 * Mirrors four stored string flags as switches. initializeLogic sets each switch from preferences,
 * and each change listener writes the new value back at once. Dark theme lives in the "theme"
 * file, and the other three flags live in "Darul_Hadith".
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * One switch for each setting that the other screens read: dark theme, list view, external
 * browser and the back key.
 */
public class SettingsActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private Switch switch1;
	private Switch switch2;
	private Switch switch3;
	private Switch switch4;
	
	private SharedPreferences theme;
	private SharedPreferences Darul_Hadith;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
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
		switch1 = (Switch) findViewById(R.id.switch1);
		switch2 = (Switch) findViewById(R.id.switch2);
		switch3 = (Switch) findViewById(R.id.switch3);
		switch4 = (Switch) findViewById(R.id.switch4);
		theme = getSharedPreferences("theme", Activity.MODE_PRIVATE);
		Darul_Hadith = getSharedPreferences("Darul_Hadith", Activity.MODE_PRIVATE);
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// commit writes synchronously, so the next screen to open already reads the new
				// value.
				theme.edit().putString("theme", _param2 ? "1" : "0").commit();
			}
		});
		
		// Checked means list mode, which is stored as the inverted value "0"; a missing key reads
		// as grid when the screen loads.
		switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// "0" is list mode, "1" grid mode.
				Darul_Hadith.edit().putString("Listview", _param2 ? "0" : "1").commit();
			}
		});
		
		switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// With "1", program cards open their links in an outside app instead of
				// WebviewActivity, as HomeTest checks.
				Darul_Hadith.edit().putString("browser", _param2 ? "1" : "0").commit();
			}
		});
		
		switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// Stored as "On" or "Off" rather than digits; with "On", the home screen's back
				// key finishes it.
				Darul_Hadith.edit().putString("Bak", _param2 ? "On" : "Off").commit();
			}
		});
	}
	
	private void initializeLogic() {
		getSupportActionBar().setSubtitle("Settings");
		// The listeners are attached before this runs, so setChecked on a state that differs from
		// the layout default fires the listener and rewrites the same value. A missing key reads
		// as unchecked.
		switch1.setChecked(theme.getString("theme", "").equals("1"));
		switch2.setChecked(Darul_Hadith.getString("Listview", "").equals("0"));
		switch3.setChecked(Darul_Hadith.getString("browser", "").equals("1"));
		switch4.setChecked(Darul_Hadith.getString("Bak", "").equals("On"));
	}
}
