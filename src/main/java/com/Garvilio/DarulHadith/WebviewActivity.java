/*
 * Loads the URL that an earlier screen stored under the "Darul_Hadith" key of the "Darul_Hadith"
 * preferences. The back key walks the page history before it leaves the screen.
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app browser for the link that a program card stored under "Darul_Hadith".
 */
public class WebviewActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private WebView webview1;
	
	private SharedPreferences Darul_Hadith;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.webview);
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
		webview1 = (WebView) findViewById(R.id.webview1);
		// A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
		// an outside browser.
		webview1.setWebViewClient(new WebViewClient());
		Darul_Hadith = getSharedPreferences("Darul_Hadith", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.loadUrl(Darul_Hadith.getString("Darul_Hadith", ""));
	}
	
	@Override
	public void onBackPressed() {
		// Both the toolbar arrow and the system back key reach here. Each press steps back one
		// page, and the activity closes once the history runs out.
		if (webview1.canGoBack()) {
			webview1.goBack();
		}
		else {
			finish();
		}
	}
}
