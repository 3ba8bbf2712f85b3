/*
 * Covers the screens reached from the home drawer besides news under Robolectric: the program
 * link, settings and their stored preferences, the dark theme, about, both feedback modes and the
 * crash handler. Each test starts at home, picks a drawer item, casts the activity started next,
 * then checks its views, the stored preferences or the intent it sent. The crash test swaps in a
 * SecurityManager for one call so that the handler's process exit comes back as an exception the
 * test can catch.
 */
package com.Garvilio.DarulHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

	@Test
	public void programLinkOpensInTheInAppBrowser() {
		HomeActivity home = home();
		drawer(home, R.id.program);
		HomeTest.card(home, R.id.tool_1, 5).findViewById(R.id.imageview1).performClick();
		WebviewActivity browser = (WebviewActivity) startNext();
		// The link opens in WebviewActivity, not an outside app, and the web view's last loaded
		// URL is the program link.
		assertEquals("https://quran.com/?local=en", shadowOf((WebView) browser.findViewById(R.id.webview1)).getLastLoadedUrl());
	}

	@Test
	public void settingsShowAndStoreEachChoiceAndHomeFollows() {
		// Stored before home starts, so settings opens with switch3 already checked.
		prefs("Darul_Hadith").edit().putString("browser", "1").commit();
		HomeActivity home = home();
		drawer(home, R.id.settings);
		SettingsActivity settings = (SettingsActivity) startNext();
		assertTrue(((Switch) settings.findViewById(R.id.switch3)).isChecked());
		tap(settings, R.id.switch1);
		tap(settings, R.id.switch2);
		tap(settings, R.id.switch3);
		tap(settings, R.id.switch4);
		// Each tap is stored at once, with no save step, so the four values can be read straight
		// after the taps; switch3 started checked, so browser went from "1" to "0".
		assertEquals("1", prefs("theme").getString("theme", ""));
		assertEquals("0", prefs("Darul_Hadith").getString("Listview", ""));
		assertEquals("0", prefs("Darul_Hadith").getString("browser", ""));
		assertEquals("On", prefs("Darul_Hadith").getString("Bak", ""));
		// switch3 is tapped back before the program screen is checked; the YouTube card then
		// leaves the app as an ACTION_VIEW intent, checked by host alone.
		tap(settings, R.id.switch3);
		settings.finish();
		drawer(home, R.id.program);
		assertEquals(View.VISIBLE, home.findViewById(R.id.listview2).getVisibility());
		HomeTest.card(home, R.id.listview2, 2).findViewById(R.id.imageview1).performClick();
		Intent youtube = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("www.youtube.com", youtube.getData().getHost());
	}

	@Test
	public void darkThemeDarkensHome() {
		prefs("theme").edit().putString("theme", "1").commit();
		HomeActivity home = home();
		// The theme is stored before home starts, so the dark background 0xFF222222 and white text
		// are already there once home is created.
		assertEquals(0xFF222222, ((ColorDrawable) home.findViewById(R.id.linear1).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.textview1)).getCurrentTextColor());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		HomeActivity home = home();
		drawer(home, R.id.about);
		InformationActivity about = (InformationActivity) startNext();
		assertEquals("Darul Hadith", ((TextView) about.findViewById(R.id.textview1)).getText().toString());
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.textview2)).getText().toString());
	}

	@Test
	public void rateUsSendsTheRatingAndComment() {
		HomeActivity home = home();
		drawer(home, R.id.feedback);
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button picks Rate Us; "feedback" is stored under Once before the screen
		// even starts.
		assertEquals("feedback", prefs("Darul_Hadith").getString("Once", ""));
		FeedbackActivity feedback = (FeedbackActivity) startNext();
		assertEquals("Rate Us", feedback.getActionBar().getSubtitle());
		// Each mode hides the other's block: linear2 here, linear1 for Report Problems.
		assertEquals(View.GONE, feedback.findViewById(R.id.linear2).getVisibility());
		((RatingBar) feedback.findViewById(R.id.ratingbar1)).setRating(4);
		((EditText) feedback.findViewById(R.id.edittext1)).setText("Great");
		tap(feedback, R.id.button1);
		Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// A rating of 4 becomes the first line "Rating: 4/5", with the comment below it, and the
		// mail goes through a chooser.
		assertEquals("Rating: 4/5\nGreat", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Rate Us - Darul Hadith", sent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void reportProblemsAsksForTextBeforeSending() {
		HomeActivity home = home();
		drawer(home, R.id.feedback);
		press(AlertDialog.BUTTON_NEGATIVE);
		FeedbackActivity feedback = (FeedbackActivity) startNext();
		assertEquals("Report Problems", feedback.getActionBar().getSubtitle());
		assertEquals(View.GONE, feedback.findViewById(R.id.linear1).getVisibility());
		tap(feedback, R.id.button1);
		assertEquals("Please write something first!", ShadowToast.getTextOfLatestToast());
		// An empty report is refused with a toast and starts nothing, so no intent is waiting.
		assertNull(shadowOf(app).getNextStartedActivity());
		((EditText) feedback.findViewById(R.id.edittext2)).setText("The news does not load");
		tap(feedback, R.id.button1);
		Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The report text is sent as written, with no rating line.
		assertEquals("The news does not load", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	@SuppressWarnings("removal")
	public void crashBringsUpTheStackTrace() {
		home();
		SecurityManager previous = System.getSecurityManager();
		// checkExit throws so the handler's exit returns here as an exception that carries the
		// status; checkPermission is left empty so setting and restoring managers, and other
		// checks, still pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// Hands the app's default handler an uncaught exception directly, with no thread
			// dying; "exit 2" shows it exited with status 2.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} catch (SecurityException expected) {
			assertEquals("exit 2", expected.getMessage());
		} finally {
			// Restored in finally so later tests run without the exit check.
			System.setSecurityManager(previous);
		}
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The handler left an alarm whose PendingIntent holds the relaunch intent; starting
		// DebugActivity with it shows a trace naming the exception and its message.
		Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		DebugActivity debug = start(DebugActivity.class, relaunch);
		assertTrue(((TextView) debug.findViewById(R.id.textview1)).getText().toString().contains("IllegalStateException: boom"));
	}
}
