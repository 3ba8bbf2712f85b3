// Stand-in for the Android support library's ActionBarDrawerToggle (not served by Maven Central).
// Puts a drawer icon on the toolbar and takes over its navigation click to open and close the
// drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final Toolbar toolbar;
	private final int openDescription;
	private final int closeDescription;

	public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.toolbar = toolbar;
		this.openDescription = openDescription;
		this.closeDescription = closeDescription;
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
					drawerLayout.closeDrawer(GravityCompat.START);
				}
				else {
					drawerLayout.openDrawer(GravityCompat.START);
				}
			}
		});
	}

	public void syncState() {
		// A fixed framework icon here, and only its description changes, where the support library
		// draws its own arrow icon that follows the drawer.
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
		toolbar.setNavigationContentDescription(activity.getString(drawerLayout.isDrawerOpen(GravityCompat.START) ? closeDescription : openDescription));
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}
}
