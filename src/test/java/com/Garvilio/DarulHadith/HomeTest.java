package com.Garvilio.DarulHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	private void typeName(String name) {
		((EditText) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).setText(name);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void firstRunWelcomesAndStoresTheName() {
		HomeActivity home = start(HomeActivity.class, null);
		assertEquals("Gallery", home.getActionBar().getSubtitle());
		GridView gallery = (GridView) ((LinearLayout) home.findViewById(R.id.linear1)).getChildAt(0);
		assertEquals(16, gallery.getAdapter().getCount());
		assertEquals("Welcome!", shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Profile Username", shadowOf(dialog()).getTitle());
		typeName("Amina");
		assertEquals("Amina", prefs("theme").getString("Call", ""));
		assertEquals("Welcome Amina", ShadowToast.getTextOfLatestToast());

		AlertDialog last = dialog();
		start(HomeActivity.class, null);
		assertSame(last, dialog());
		assertEquals("Welcome Amina", ShadowToast.getTextOfLatestToast());
	}
}
