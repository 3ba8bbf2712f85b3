package com.Garvilio.DarulHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewsTest extends AppTest {

	/**
	 * The cast fails if the news drawer item starts any activity other than NewsActivity.
	 */
	private NewsActivity openNews() {
		HomeActivity home = home();
		drawer(home, R.id.news);
		return (NewsActivity) startNext();
	}

	/**
	 * Finds items by title and calls onOptionsItemSelected on each match; a title that matches
	 * nothing does nothing here, so a renamed item shows up only in later assertions.
	 */
	private void menu(NewsActivity news, String title) {
		Toolbar toolbar = news.findViewById(R.id._toolbar);
		for (int i = 0; i < toolbar.getMenu().size(); i++) {
			MenuItem item = toolbar.getMenu().getItem(i);
			if (item.getTitle().toString().equals(title)) {
				news.onOptionsItemSelected(item);
			}
		}
		idle();
	}

	private static String text(NewsActivity news, int id) {
		return ((TextView) news.findViewById(id)).getText().toString();
	}

	@Test
	public void latestNewsShowsWithLinksAndShares() throws Exception {
		serveProbes();
		FirebaseDatabase.getInstance().getReference("Notification").child("n1").setValue(map("Title", "Eid", "Date", "1 Jan", "Time", "10:00", "Message", "Read https://example.org/eid"));
		NewsActivity news = openNews();
		waitFor(() -> !dialog().isShowing());
		assertEquals("See all trending news here", news.getActionBar().getSubtitle());
		assertEquals("Eid", text(news, R.id.title_show));
		assertEquals("1 Jan", text(news, R.id.date_show));
		// The range 0 to 100 covers the whole 28-character message, and links[0] is the span made
		// from its URL.
		URLSpan[] links = ((Spanned) ((TextView) news.findViewById(R.id.message_show)).getText()).getSpans(0, 100, URLSpan.class);
		assertEquals("https://example.org/eid", links[0].getURL());

		menu(news, "Share News");
		// Sharing starts a chooser, so the text sits on the wrapped intent under EXTRA_INTENT:
		// title, a blank line, then message.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("Title: Eid\n\nMessage: Read https://example.org/eid", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		menu(news, "Refresh News");
		assertTrue(news.isFinishing());
		assertEquals(NewsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		destroy(news);
		// Once destroyed, the screen must not follow the tree: this title change is written and
		// the looper run, yet the old screen still shows Eid.
		FirebaseDatabase.getInstance().getReference("Notification/n1/Title").setValue("Eid Mubarak");
		idle();
		assertEquals("Eid", text(news, R.id.title_show));
	}

	@Test
	public void editedAndRemovedNewsGiveWayToWhatRemains() throws Exception {
		serveProbes();
		DatabaseReference notification = FirebaseDatabase.getInstance().getReference("Notification");
		notification.child("n1").setValue(map("Title", "Eid", "Date", "1 Jan", "Time", "10:00", "Message", "Hi"));
		notification.child("n2").setValue(map("Title", "Hajj", "Date", "2 Jan", "Time", "11:00", "Message", "Go"));
		NewsActivity news = openNews();
		waitFor(() -> !dialog().isShowing());
		notification.child("n2/Title").setValue("Hajj trip");
		notification.child("n2/Time").setValue("12:00");
		idle();
		// The screen shows the last child in key order, n2, so its edited title appears.
		assertEquals("Hajj trip", text(news, R.id.title_show));
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// Null removes n2 and the screen falls back to n1; once n1 goes too, the Notification node
		// is empty and the screen shows its empty-state title.
		notification.child("n2").setValue(null);
		idle();
		assertEquals("Eid", text(news, R.id.title_show));
		notification.child("n1").setValue(null);
		idle();
		assertEquals("No News Now", text(news, R.id.title_show));
	}

	@Test
	public void noNetworkAndNoNewsAskToRefreshAndRefuseToShare() throws Exception {
		NewsActivity news = openNews();
		waitFor(() -> "No Internet Connection!!".equals(String.valueOf(shadowOf(dialog()).getTitle())));
		assertEquals("No News Now", text(news, R.id.title_show));
		menu(news, "Share News");
		assertTrue(shadowOf(news.getWindow().getDecorView()).innerText().contains("Please you cannot share empty news!"));
		AlertDialog failure = dialog();
		press(AlertDialog.BUTTON_POSITIVE);
		// The wait compares dialogs by identity, so only a new no-connection dialog ends it, not
		// the one just answered.
		waitFor(() -> dialog() != failure && "No Internet Connection!!".equals(String.valueOf(shadowOf(dialog()).getTitle())));
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(news.isFinishing());
	}
}
