/*
 * Exercises HomeActivity end to end: the first-run dialogs, gallery and program cards, list mode,
 * donate, news notifications, update checks, credits, app sharing, quit and the back key. Each
 * test starts from AppTest's fresh database and singletons and seeds preferences or database
 * nodes. It then taps through the shared helpers and asserts on the toasts, dialogs, preferences
 * and intents that Robolectric recorded.
 */
package com.Garvilio.DarulHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	/**
	 * The name dialog's content view holds the EditText as its first child; Positive submits what
	 * was typed.
	 */
	private void typeName(String name) {
		((EditText) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).setText(name);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** A card of a list, or of the grid inside a section. */
	static View card(HomeActivity home, int section, int position) {
		View view = home.findViewById(section);
		// A section is either the AdapterView itself, in list mode, or a LinearLayout whose first
		// child is the grid. getView with a null convertView builds a fresh card, so this works
		// even for cards that are not on screen.
		AdapterView<?> cards = (AdapterView<?>) (view instanceof AdapterView ? view : ((LinearLayout) view).getChildAt(0));
		return cards.getAdapter().getView(position, null, cards);
	}

	private Intent chooserTarget(String title) {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// Returns the intent wrapped inside the chooser, after checking that it is a chooser with
		// the given title.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void firstRunWelcomesAndStoresTheName() {
		HomeActivity home = start(HomeActivity.class, null);
		assertEquals("Gallery", home.getActionBar().getSubtitle());
		GridView gallery = (GridView) ((LinearLayout) home.findViewById(R.id.linear1)).getChildAt(0);
		// With no preferences set, the home screen opens on the gallery, which holds sixteen
		// images.
		assertEquals(16, gallery.getAdapter().getCount());
		assertEquals("Welcome!", shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Profile Username", shadowOf(dialog()).getTitle());
		typeName("Amina");
		assertEquals("Amina", prefs("theme").getString("Call", ""));
		assertEquals("Welcome Amina", ShadowToast.getTextOfLatestToast());

		// A second start with the name already stored shows no new dialog and only greets the user
		// again.
		AlertDialog last = dialog();
		start(HomeActivity.class, null);
		assertSame(last, dialog());
		assertEquals("Welcome Amina", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blankNameAsksAgainAndNotNowTakesTheBrand() {
		HomeActivity home = start(HomeActivity.class, null);
		press(AlertDialog.BUTTON_POSITIVE);
		typeName("   ");
		assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());
		// A blank name made of spaces is rejected: the activity finishes and restarts itself, and
		// the restarted one asks for the name again.
		assertTrue(home.isFinishing());
		startNext();
		assertEquals("Profile Username", shadowOf(dialog()).getTitle());
		// Not Now stores the device brand as the name.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Build.BRAND, prefs("theme").getString("Call", ""));
		assertEquals("Welcome " + Build.BRAND + " User", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryCardSetsWallpaperSharesAndOpens() {
		HomeActivity home = home();
		// This is the card at position 3 of the gallery grid; opening it records "3" under Open in
		// the Activity preferences.
		View card = card(home, R.id.linear1, 3);
		card.findViewById(R.id.wallpaper).performClick();
		assertEquals("Wallpaper successfully set", ShadowToast.getTextOfLatestToast());
		assertTrue(WallpaperManager.getInstance(app).getWallpaperId(WallpaperManager.FLAG_SYSTEM) > 0);
		card.findViewById(R.id.share).performClick();
		// Sharing first writes the image to image.jpg in the external cache, then passes it as a
		// stream to the chooser.
		assertTrue(new File(home.getExternalCacheDir(), "image.jpg").length() > 0);
		assertNotNull(chooserTarget("Send image").getParcelableExtra(Intent.EXTRA_STREAM));
		card.findViewById(R.id.imageview1).performClick();
		assertEquals(OpenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("3", prefs("Activity").getString("Open", ""));
	}

	@Test
	public void programCardsOpenTheirLinks() {
		HomeActivity home = home();
		drawer(home, R.id.program);
		assertEquals("Programs", home.getActionBar().getSubtitle());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tool_1).getVisibility());
		View facebook = card(home, R.id.tool_1, 0);
		assertEquals("Facebook Page", ((TextView) facebook.findViewById(R.id.textview1)).getText().toString());
		// With default settings, a link opens in WebviewActivity with its URL stored in
		// preferences first. The second card builds a WhatsApp VIEW intent, and with browser set
		// to "1" the third card goes to an outside app with no component.
		facebook.findViewById(R.id.imageview1).performClick();
		assertEquals(WebviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://www.facebook.com/NorthgatePage/?ti=as", prefs("Darul_Hadith").getString("Darul_Hadith", ""));
		card(home, R.id.tool_1, 1).findViewById(R.id.imageview1).performClick();
		Intent whatsapp = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
		assertEquals("api.whatsapp.com", whatsapp.getData().getHost());
		prefs("Darul_Hadith").edit().putString("browser", "1").commit();
		card(home, R.id.tool_1, 2).findViewById(R.id.imageview1).performClick();
		Intent youtube = shadowOf(app).getNextStartedActivity();
		assertNull(youtube.getComponent());
		assertEquals("www.youtube.com", youtube.getData().getHost());
	}

	@Test
	public void listModeShowsListsInsteadOfGrids() {
		// Listview "0" is list mode, so the offline and program sections show listview1 and
		// listview2 while the grid containers stay gone.
		prefs("Darul_Hadith").edit().putString("Listview", "0").commit();
		HomeActivity home = home();
		drawer(home, R.id.offline);
		assertEquals(View.VISIBLE, home.findViewById(R.id.listview1).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.linear1).getVisibility());
		drawer(home, R.id.program);
		assertEquals(View.VISIBLE, home.findViewById(R.id.listview2).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.tool_1).getVisibility());
	}

	@Test
	public void donateCopiesAndDialsTheNumbers() {
		HomeActivity home = home();
		drawer(home, R.id.donate_us);
		// A tap on copy1 puts the first number on the clipboard; a long press on copy2 dials the
		// second number instead.
		ShadowDialog.getLatestDialog().findViewById(R.id.copy1).performClick();
		ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("+15550100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Number Copied", ShadowToast.getTextOfLatestToast());
		drawer(home, R.id.donate_us);
		ShadowDialog.getLatestDialog().findViewById(R.id.copy2).performLongClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+15550100002", dial.getDataString());
	}

	@Test
	public void newsChangesPostNotificationsThatOpenNews() {
		HomeActivity home = home();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Writing under Notification posts notification id 1, and the first one taps through to
		// NewsActivity. An added child reads News Available, a changed field reads News Updated!,
		// and a removal reads No News Yet.
		FirebaseDatabase.getInstance().getReference("Notification").child("n1").setValue(map("Title", "Eid", "Date", "1 Jan", "Time", "10:00", "Message", "Hi"));
		idle();
		Notification posted = shadowOf(manager).getNotification(1);
		assertEquals("News Available", posted.extras.getString(Notification.EXTRA_TITLE));
		Intent opens = shadowOf(posted.contentIntent).getSavedIntents()[0];
		assertEquals(NewsActivity.class.getName(), opens.getComponent().getClassName());
		FirebaseDatabase.getInstance().getReference("Notification").child("n1").child("Title").setValue("Eid Mubarak");
		idle();
		assertEquals("News Updated!", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		FirebaseDatabase.getInstance().getReference("Notification").child("n1").setValue(null);
		idle();
		assertEquals("No News Yet", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		// After the activity is destroyed, a new child posts nothing, so the listener no longer
		// posts once the activity is gone.
		manager.cancelAll();
		destroy(home);
		FirebaseDatabase.getInstance().getReference("Notification").child("n2").setValue(map("Title", "Hajj"));
		idle();
		assertNull(shadowOf(manager).getNotification(1));
	}

	@Test
	public void startSeedsTheVersionAndCheckUpdateFindsItCurrent() throws Exception {
		serveProbes();
		HomeActivity home = home();
		final String[] seeded = new String[1];
		// A one-time read of version/App Version/v shows that starting the app stored "1.0" there
		// when the node was empty.
		FirebaseDatabase.getInstance().getReference("version/App Version/v").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				seeded[0] = snapshot.getValue(new GenericTypeIndicator<String>() {});
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		idle();
		assertEquals("1.0", seeded[0]);
		drawer(home, R.id.update);
		// Check Update shows a message while it probes. Equal versions close the dialog and show a
		// toast.
		assertEquals("Checking for update", shadowOf(dialog()).getMessage());
		waitFor(() -> "You are using update version!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void higherPublishedVersionOffersTheUpdate() {
		// Publishing a higher version before start makes the home screen offer the update at once;
		// Positive opens the published link.
		FirebaseDatabase.getInstance().getReference("version").child("App Version").setValue(map("v", "2.0", "Message", "Version 2 is out", "Link", "http://example.org/app"));
		home();
		assertEquals("UPDATE AVAILABLE!", shadowOf(dialog()).getTitle());
		assertEquals("Version 2 is out", shadowOf(dialog()).getMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent update = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://example.org/app", update.getDataString());
	}

	@Test
	public void checkUpdateWithoutNetworkSaysSo() throws Exception {
		// No serveProbes here, so the probe fails and the check reports no connection.
		HomeActivity home = home();
		drawer(home, R.id.update);
		waitFor(() -> "No Internet Connection!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void creditsShowsTheCredits() {
		drawer(home(), R.id.credits);
		assertEquals("Credits", shadowOf(dialog()).getTitle());
		assertEquals("- Sam Example", shadowOf(dialog()).getMessage());
	}

	@Test
	public void shareAppExportsTheApk() {
		HomeActivity home = home();
		drawer(home, R.id.share_app);
		// Share App copies the installed APK to ExtractedApk/export.apk in the external cache
		// before sharing it.
		assertTrue(new File(home.getExternalCacheDir(), "ExtractedApk/export.apk").exists());
		assertNotNull(chooserTarget("Share app via").getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void quitClosesTheApp() {
		HomeActivity home = home();
		drawer(home, R.id.quite);
		assertTrue(home.isFinishing());
	}

	@Test
	public void backClosesTheDrawerThenFollowsTheBackKeySetting() {
		HomeActivity home = home();
		drawer(home, R.id.program);
		// Back first closes an open drawer. With Bak unset, the next back does not finish the
		// activity, while an activity started after Bak is set to "On" finishes on back.
		openDrawer(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id._nav_view).getVisibility());
		home.onBackPressed();
		assertEquals(View.GONE, home.findViewById(R.id._nav_view).getVisibility());
		home.onBackPressed();
		assertFalse(home.isFinishing());
		prefs("Darul_Hadith").edit().putString("Bak", "On").commit();
		home = start(HomeActivity.class, null);
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
