/*
 * Tests the online documentary feed on the home screen. It writes posts under Upload_Photo in the
 * local database, opens the Documentary drawer entry, and checks the ordering, card expansion,
 * two-tap save and the share dialog's remembered choice. Most tests start the probe servers first,
 * because without them the screen shows the network failure panel instead.
 */
package com.Garvilio.DarulHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DocumentaryTest extends AppTest {

	private void publish(String key, String message) {
		// Each post points at a bundled drawable through an android.resource URI, so Glide loads
		// the image without any network.
		FirebaseDatabase.getInstance().getReference("Upload_Photo").child(key).setValue(map("Photo", "android.resource://com.Garvilio.DarulHadith/drawable/image_1", "Message", message, "Time", "10:00", "Date", "1 Jan"));
	}

	private HomeActivity openDocumentaries() throws Exception {
		HomeActivity home = home();
		drawer(home, R.id.online);
		// Waits until the latest dialog has closed before the feed is inspected.
		waitFor(() -> !dialog().isShowing());
		return home;
	}

	@SuppressWarnings("unchecked")
	private static String message(ListView list, int position) {
		return (String) ((HashMap<String, Object>) list.getAdapter().getItem(position)).get("Message");
	}

	@Test
	public void documentariesLoadNewestFirstAndCardsWork() throws Exception {
		serveProbes();
		publish("a", "First");
		publish("b", "Second");
		HomeActivity home = openDocumentaries();
		assertEquals("Documentary", home.getActionBar().getSubtitle());
		ListView list = home.findViewById(R.id.listview3);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Newest first: with posts a and b, index 0 is Second. Adding c moves Third to the top and
		// raises the count to 3.
		assertEquals("Second", message(list, 0));
		publish("c", "Third");
		idle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Third", message(list, 0));

		View card = list.getChildAt(0);
		waitFor(() -> ((ImageView) card.findViewById(R.id.imageview1)).getDrawable() != null);
		card.findViewById(R.id.down).performClick();
		assertEquals("Read Info:", ((TextView) card.findViewById(R.id.see_more)).getText().toString());
		assertEquals(View.VISIBLE, card.findViewById(R.id.linear3).getVisibility());
		card.findViewById(R.id.down).performClick();
		assertEquals("See More.....", ((TextView) card.findViewById(R.id.see_more)).getText().toString());
		assertEquals(View.GONE, card.findViewById(R.id.linear3).getVisibility());

		card.findViewById(R.id.imageview1).performClick();
		assertEquals("Tap again to save the image", ShadowToast.getTextOfLatestToast());
		Thread.sleep(100);
		idle();
		card.findViewById(R.id.imageview1).performClick();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		// The save lands in a "Darul Hadith" folder at the external storage root as exactly one
		// non-empty PNG.
		File[] saved = new File(FileUtil.getExternalStorageDir(), "Darul Hadith").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
	}

	/**
	 * Without serveProbes the probes fail, so the failure panel shows; starting the servers and
	 * tapping button1 makes the screen retry and load the list.
	 */
	@Test
	public void failedProbeShowsTheFailurePanelAndRefreshRetries() throws Exception {
		HomeActivity home = openDocumentaries();
		assertEquals("Network Failure", home.getActionBar().getSubtitle());
		assertEquals(View.VISIBLE, home.findViewById(R.id.network).getVisibility());
		serveProbes();
		tap(home, R.id.button1);
		waitFor(() -> "Documentary".equals(home.getActionBar().getSubtitle()));
		assertEquals(View.GONE, home.findViewById(R.id.network).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.listview3).getVisibility());
	}

	@Test
	public void shareAsksOnceWhenTheChoiceIsRemembered() throws Exception {
		serveProbes();
		publish("a", "First");
		HomeActivity home = openDocumentaries();
		View card = ((ListView) home.findViewById(R.id.listview3)).getChildAt(0);
		// Sharing opens a choice dialog. Checking the box remembers the choice, and tapping the
		// message option stores "3" under Saved and shares the text alone.
		card.findViewById(R.id.share).performClick();
		((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox1)).setChecked(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.message).performClick();
		assertEquals("3", prefs("Darul_Hadith").getString("Saved", ""));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("First", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// With Saved set to "2", the share button skips the dialog, shows a toast and writes
		// image.png to the external cache.
		prefs("Darul_Hadith").edit().putString("Saved", "2").commit();
		card.findViewById(R.id.share).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Share image only", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(home.getExternalCacheDir(), "image.png").length() > 0);
	}
}
