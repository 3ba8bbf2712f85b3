/*
 * Runs the app's main screen. A navigation drawer switches one content area between four sections:
 * a gallery of sixteen bundled images, a grid or list of six outbound links, a documentary feed
 * read from the Firebase "Upload_Photo" node, and a network-failure panel with a retry button.
 * onCreate calls initialize, which finds the views and wires the drawer, network and Firebase
 * listeners. It then calls initializeLogic, which fills the adapters, runs the first-run name
 * prompt, restores the last section from shared preferences and seeds the version record. Several
 * preference files carry state across launches: the open section, list or grid layout, theme,
 * remembered share choice and back-button mode. Update checks compare the installed versionName
 * with the "v" of the first child under "version", both parsed as doubles.
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.util.Linkify;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {
	
	/**
	 * One Timer runs every delayed task here: the documentary-change dialog dismissal and the
	 * double-tap window on documentary images. onDestroy cancels it, and after that any schedule
	 * call on it throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	private LinearLayout whole_linear;
	private LinearLayout linear1;
	private ListView listview1;
	private LinearLayout tool_1;
	private ListView listview2;
	private LinearLayout online_1;
	private ListView listview3;
	private LinearLayout network;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	private Button button1;
	private ScrollView _drawer_vscroll1;
	private LinearLayout _drawer_whole_linear;
	private LinearLayout _drawer_lin1;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_offline;
	private LinearLayout _drawer_online;
	private LinearLayout _drawer_program;
	private LinearLayout _drawer_donate_us;
	private LinearLayout _drawer_news;
	private LinearLayout _drawer_settings;
	private LinearLayout _drawer_about;
	private LinearLayout _drawer_feedback;
	private LinearLayout _drawer_update;
	private LinearLayout _drawer_credits;
	private LinearLayout _drawer_share_app;
	private LinearLayout _drawer_quite;
	private LinearLayout _drawer_linear1;
	private ImageView _drawer_imageview1;
	private TextView _drawer_textview1;
	private ImageView _drawer_imageview2;
	private TextView _drawer_textview2;
	private ImageView _drawer_imageview3;
	private TextView _drawer_textview4;
	private ImageView _drawer_imageview4;
	private TextView _drawer_textview6;
	private ImageView _drawer_imageview5;
	private TextView _drawer_textview7;
	private ImageView _drawer_imageview6;
	private TextView _drawer_textview3;
	private ImageView _drawer_imageview8;
	private TextView _drawer_textview8;
	private ImageView _drawer_imageview16;
	private TextView _drawer_textview10;
	private ImageView _drawer_imageview17;
	private TextView _drawer_textview12;
	private ImageView _drawer_imageview18;
	private TextView _drawer_textview13;
	private ImageView _drawer_imageview9;
	private TextView _drawer_textview9;
	private ImageView _drawer_imageview7;
	private TextView _drawer_textview5;
	
	/**
	 * Open passes the tapped gallery position to OpenActivity under the key "Open". Public records
	 * the open section under key "1" ("1" gallery, "2" documentary, "3" programs) and a network
	 * failure under key "2" as "4". initializeLogic reads both keys back to restore the screen on
	 * the next launch.
	 */
	private SharedPreferences Open;
	private SharedPreferences Public;
	private SharedPreferences db;
	private RequestNetwork RN;
	private AlertDialog.Builder m;
	/**
	 * Darul_Hadith holds layout and behaviour flags. "Listview" "0" means list mode and any other
	 * value grid mode. "Control" marks a passed network probe since the last onStop. The file also
	 * holds "browser", "Saved" (remembered share choice), "Bak" (back-button mode) and "Once" (the
	 * feedback mode passed on).
	 */
	private SharedPreferences Darul_Hadith;
	/**
	 * theme holds "theme" ("1" selects the dark colours), the first-run flags "Net 1" and "Net 2",
	 * and the user name under both "Call" and "Name".
	 */
	private SharedPreferences theme;
	private AlertDialog.Builder dialog;
	private SharedPreferences Wifi;
	private AlertDialog.Builder Dialog;
	private AlertDialog.Builder names;
	private AlertDialog.Builder Kitkat;
	private Vibrator VIBERATE;
	private AlertDialog.Builder d;
	private RequestNetwork Network;
	private AlertDialog.Builder DG;
	private AlertDialog.Builder Credit;
	/**
	 * prog is the single dialog that _ProgressbarShow and _ProgressbarDismiss share. prog1 below
	 * belongs only to the manual update check, and prog3 only to the documentary-change notice.
	 */
	private ProgressDialog prog;
	
	private RequestNetwork.RequestListener _RN_request_listener;
	private ChildEventListener _Upload_Photo_child_listener;
	private ChildEventListener _Notification_child_listener;
	private RequestNetwork.RequestListener _Network_request_listener;
	private TimerTask T;
	private ProgressDialog prog3;
	private TimerTask Timeless;
	
	/**
	 * android_version and Brand are filled from Build by _Tutorial and used only in its dialogs.
	 */
	private String android_version = "";
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * your_version is the installed versionName, set by _Update. latest_version is the "v" of the
	 * first child under "version". Both go through Double.parseDouble, so each must be a plain
	 * decimal such as "1.4".
	 */
	private String your_version = "";
	private String package_name = "";
	private String latest_version = "";
	/**
	 * link and message come from the most recent child reported by the Version child listener, and
	 * the manual update dialog uses them. Until that listener has fired, both keep their initial
	 * values.
	 */
	private String link = "";
	private String message = "";
	private double menu = 0;
	private String Brand = "";
	private String imageUrl = "";
	private String mytext = "";
	/**
	 * Savement is 0 or 1. The value 1 marks the short window after a first tap on a documentary
	 * image, during which a second tap saves that image.
	 */
	private double Savement = 0;
	private String pass = "";
	/**
	 * offline and tool hold only placeholder rows, because their adapters choose the picture or
	 * link from the row position alone. Their sizes, 16 and 6, must therefore match the position
	 * tables in Listview1Adapter and Listview2Adapter.
	 */
	private ArrayList<HashMap<String, Object>> offline = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> tool = new ArrayList<>();
	/**
	 * online is replaced by a new list on every read of "Upload_Photo". Listview3Adapter rows read
	 * from this field directly.
	 */
	private ArrayList<HashMap<String, Object>> online = new ArrayList<>();
	/**
	 * Menu mirrors the child keys of "Upload_Photo" in the order the child listener reported them,
	 * removing keys when children are removed.
	 */
	private ArrayList<String> Menu = new ArrayList<>();
	
	/**
	 * intent, move and the other Intent fields are reused across clicks. setClass, setData and
	 * setAction change the same object, so a value set by one click can still be on it at the
	 * next.
	 */
	private Intent intent = new Intent();
	private Intent move = new Intent();
	private Intent Onlining = new Intent();
	private Intent feedback = new Intent();
	private Intent WhatsApp = new Intent();
	private DatabaseReference Upload_Photo = _firebase.getReference("Upload_Photo");
	private DatabaseReference Notification = _firebase.getReference("Notification");
	private ProgressDialog prog1;
	private DatabaseReference Version = _firebase.getReference("version");
	private ChildEventListener _Version_child_listener;
	private Intent update = new Intent();
	private ArrayList<HashMap<String, Object>> map1 = new ArrayList<>();
	private Intent number = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		// initialize must run first, since it assigns every view and preference handle that
		// initializeLogic reads.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Finds every view, creates the preference handles, dialog builders and network helpers, and
	 * installs all click, network and Firebase listeners. It loads no data itself beyond attaching
	 * the three child listeners, whose events arrive asynchronously afterwards.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.this.onBackPressed();
			}
		});
		_drawer = (DrawerLayout) findViewById(R.id._drawer);
		// The toggle ties the toolbar's navigation icon to the drawer's open state, and syncState
		// sets the icon to match the drawer's current state.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(HomeActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		// Several drawer ids repeat ids in the main layout (whole_linear, linear1, imageview1,
		// textview1, textview2). The drawer copies are therefore looked up through _nav_view,
		// while the main-screen fields use findViewById on the whole activity.
		LinearLayout _nav_view = (LinearLayout) findViewById(R.id._nav_view);
		
		whole_linear = (LinearLayout) findViewById(R.id.whole_linear);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		listview1 = (ListView) findViewById(R.id.listview1);
		tool_1 = (LinearLayout) findViewById(R.id.tool_1);
		listview2 = (ListView) findViewById(R.id.listview2);
		online_1 = (LinearLayout) findViewById(R.id.online_1);
		listview3 = (ListView) findViewById(R.id.listview3);
		network = (LinearLayout) findViewById(R.id.network);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		button1 = (Button) findViewById(R.id.button1);
		
		_drawer_vscroll1 = (ScrollView) _nav_view.findViewById(R.id.vscroll1);
		_drawer_whole_linear = (LinearLayout) _nav_view.findViewById(R.id.whole_linear);
		_drawer_lin1 = (LinearLayout) _nav_view.findViewById(R.id.lin1);
		_drawer_linear2 = (LinearLayout) _nav_view.findViewById(R.id.linear2);
		_drawer_offline = (LinearLayout) _nav_view.findViewById(R.id.offline);
		_drawer_online = (LinearLayout) _nav_view.findViewById(R.id.online);
		_drawer_program = (LinearLayout) _nav_view.findViewById(R.id.program);
		_drawer_donate_us = (LinearLayout) _nav_view.findViewById(R.id.donate_us);
		_drawer_news = (LinearLayout) _nav_view.findViewById(R.id.news);
		_drawer_settings = (LinearLayout) _nav_view.findViewById(R.id.settings);
		_drawer_about = (LinearLayout) _nav_view.findViewById(R.id.about);
		_drawer_feedback = (LinearLayout) _nav_view.findViewById(R.id.feedback);
		_drawer_update = (LinearLayout) _nav_view.findViewById(R.id.update);
		_drawer_credits = (LinearLayout) _nav_view.findViewById(R.id.credits);
		_drawer_share_app = (LinearLayout) _nav_view.findViewById(R.id.share_app);
		_drawer_quite = (LinearLayout) _nav_view.findViewById(R.id.quite);
		_drawer_linear1 = (LinearLayout) _nav_view.findViewById(R.id.linear1);
		_drawer_imageview1 = (ImageView) _nav_view.findViewById(R.id.imageview1);
		_drawer_textview1 = (TextView) _nav_view.findViewById(R.id.textview1);
		_drawer_imageview2 = (ImageView) _nav_view.findViewById(R.id.imageview2);
		_drawer_textview2 = (TextView) _nav_view.findViewById(R.id.textview2);
		_drawer_imageview3 = (ImageView) _nav_view.findViewById(R.id.imageview3);
		_drawer_textview4 = (TextView) _nav_view.findViewById(R.id.textview4);
		_drawer_imageview4 = (ImageView) _nav_view.findViewById(R.id.imageview4);
		_drawer_textview6 = (TextView) _nav_view.findViewById(R.id.textview6);
		_drawer_imageview5 = (ImageView) _nav_view.findViewById(R.id.imageview5);
		_drawer_textview7 = (TextView) _nav_view.findViewById(R.id.textview7);
		_drawer_imageview6 = (ImageView) _nav_view.findViewById(R.id.imageview6);
		_drawer_textview3 = (TextView) _nav_view.findViewById(R.id.textview3);
		_drawer_imageview8 = (ImageView) _nav_view.findViewById(R.id.imageview8);
		_drawer_textview8 = (TextView) _nav_view.findViewById(R.id.textview8);
		_drawer_imageview16 = (ImageView) _nav_view.findViewById(R.id.imageview16);
		_drawer_textview10 = (TextView) _nav_view.findViewById(R.id.textview10);
		_drawer_imageview17 = (ImageView) _nav_view.findViewById(R.id.imageview17);
		_drawer_textview12 = (TextView) _nav_view.findViewById(R.id.textview12);
		_drawer_imageview18 = (ImageView) _nav_view.findViewById(R.id.imageview18);
		_drawer_textview13 = (TextView) _nav_view.findViewById(R.id.textview13);
		_drawer_imageview9 = (ImageView) _nav_view.findViewById(R.id.imageview9);
		_drawer_textview9 = (TextView) _nav_view.findViewById(R.id.textview9);
		_drawer_imageview7 = (ImageView) _nav_view.findViewById(R.id.imageview7);
		_drawer_textview5 = (TextView) _nav_view.findViewById(R.id.textview5);
		Open = getSharedPreferences("Activity", Activity.MODE_PRIVATE);
		Public = getSharedPreferences("Public", Activity.MODE_PRIVATE);
		db = getSharedPreferences("db", Activity.MODE_PRIVATE);
		RN = new RequestNetwork(this);
		m = new AlertDialog.Builder(this);
		Darul_Hadith = getSharedPreferences("Darul_Hadith", Activity.MODE_PRIVATE);
		theme = getSharedPreferences("theme", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		Wifi = getSharedPreferences("Wi-Fi", Activity.MODE_PRIVATE);
		Dialog = new AlertDialog.Builder(this);
		names = new AlertDialog.Builder(this);
		Kitkat = new AlertDialog.Builder(this);
		VIBERATE = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		d = new AlertDialog.Builder(this);
		Network = new RequestNetwork(this);
		DG = new AlertDialog.Builder(this);
		Credit = new AlertDialog.Builder(this);
		
		// Gallery item: records section "1", then shows listview1 in list mode or the linear1 grid
		// in grid mode. If "Listview" is not "0" and "Gridview" is not "1", visibility is left
		// unchanged. initializeLogic avoids that case by writing "Gridview" in grid mode.
		_drawer_offline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Actionbar_Subtitle("Gallery");
				Public.edit().putString("1", "1").commit();
				if (Darul_Hadith.getString("Listview", "").equals("0")) {
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.VISIBLE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.GONE);
					online_1.setVisibility(View.GONE);
					listview3.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}
				else {
					if (Darul_Hadith.getString("Gridview", "").equals("1")) {
						linear1.setVisibility(View.VISIBLE);
						listview1.setVisibility(View.GONE);
						tool_1.setVisibility(View.GONE);
						listview2.setVisibility(View.GONE);
						online_1.setVisibility(View.GONE);
						listview3.setVisibility(View.GONE);
						network.setVisibility(View.GONE);
					}
				}
				_drawer.closeDrawer(GravityCompat.START);
			}
		});
		
		_drawer_online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Actionbar_Subtitle("Documentary");
				// "Control" becomes "1" once a probe has succeeded, and onStop clears it. The
				// request is therefore sent only on the first open after the screen returns, and
				// later opens show the list at once. The list is shown before the reply arrives,
				// and the error handler hides it again.
				if (!Darul_Hadith.getString("Control", "").equals("1")) {
					_ProgressbarShow("Files loading.....");
					// The GET only tests connectivity: its body is never read, and the result goes
					// to _RN_request_listener.
					RN.startRequestNetwork("GET", "https://www.google.com", "Acme Server", _RN_request_listener);
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.GONE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.GONE);
					online_1.setVisibility(View.GONE);
					listview3.setVisibility(View.VISIBLE);
					network.setVisibility(View.GONE);
				}
				else {
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.GONE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.GONE);
					online_1.setVisibility(View.GONE);
					listview3.setVisibility(View.VISIBLE);
					network.setVisibility(View.GONE);
				}
				_drawer.closeDrawer(GravityCompat.START);
			}
		});
		
		// Programs item: the same list or grid switch as the gallery, applied to listview2 and
		// tool_1, recording section "3" in Public.
		_drawer_program.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Actionbar_Subtitle("Programs");
				Public.edit().putString("1", "3").commit();
				if (Darul_Hadith.getString("Listview", "").equals("0")) {
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.GONE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.VISIBLE);
					listview3.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
					online_1.setVisibility(View.GONE);
				}
				else {
					if (Darul_Hadith.getString("Gridview", "").equals("1")) {
						tool_1.setVisibility(View.VISIBLE);
						listview2.setVisibility(View.GONE);
						online_1.setVisibility(View.GONE);
						listview3.setVisibility(View.GONE);
						linear1.setVisibility(View.GONE);
						listview1.setVisibility(View.GONE);
						network.setVisibility(View.GONE);
					}
				}
				_drawer.closeDrawer(GravityCompat.START);
			}
		});
		
		_drawer_donate_us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				// The donation dialog reuses the share layout. linear_main, holding the share
				// choices, is hidden, and linear3 with two numbers and copy buttons is shown. The
				// transparent window background lets the rounded white panel show its corners.
				final AlertDialog info_dialog = new AlertDialog.Builder (HomeActivity.this).create();
				LayoutInflater inflater = getLayoutInflater ();
				View dialogView = inflater.inflate(R.layout.share, null);
				info_dialog.setView (dialogView);
				info_dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
				info_dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
				
				LinearLayout linear3 = dialogView.findViewById (R.id.linear3);
				LinearLayout linear_main = dialogView.findViewById (R.id.linear_main);
				linear_main.setVisibility (View.GONE);
				TextView num1 = dialogView.findViewById (R.id.num1);
				TextView num2 = dialogView.findViewById (R.id.num2);
				Button copy1 = dialogView.findViewById (R.id.copy1);
				Button copy2 = dialogView.findViewById (R.id.copy2);
				_setBgCorners(linear3, 8, "#FFFFFF");
				_setBgCorners(copy2, 8, "#03A9F4");
				_setBgCorners(copy1, 8, "#68CFFD");
				
				// A tap copies the number to the clipboard and closes the dialog. A long press,
				// wired below, opens the dialer with the same number and leaves the dialog open.
				copy1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						info_dialog.dismiss();
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "+15550100001"));
						SketchwareUtil.showMessage(getApplicationContext(), "Number Copied");
					}
				});
				
				copy2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						info_dialog.dismiss();
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "+15550100002"));
						SketchwareUtil.showMessage(getApplicationContext(), "Number Copied");
					}
				});
				
				copy1.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View _view) {
						number.setAction(Intent.ACTION_DIAL);
						number.setData(Uri.parse("tel:+15550100001"));
						startActivity(number);
						return true;
					}
				});
				
				copy2.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View _view) {
						number.setAction(Intent.ACTION_DIAL);
						number.setData(Uri.parse("tel:+15550100002"));
						startActivity(number);
						return true;
					}
				});
				info_dialog.show ();
			}
		});
		
		// News and Settings start their screens without closing the drawer, so it is still open
		// when the user comes back.
		_drawer_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NewsActivity.class);
				startActivity(intent);
			}
		});
		
		_drawer_settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(intent);
			}
		});
		
		_drawer_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), InformationActivity.class);
				startActivity(intent);
				_drawer.closeDrawer(GravityCompat.START);
			}
		});
		
		// "Once" tells FeedbackActivity which button was picked: "feedback" for rating, "Report"
		// for reporting problems. It is committed before the activity starts so the value is
		// already stored.
		_drawer_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				// dialog is a shared builder. Each tap sets the same title, message and buttons
				// again before create, so repeated taps produce identical dialogs.
				dialog.setTitle("Feedback on Northgate App");
				dialog.setMessage("What do you want to do now?\nYou want to rate us or tells us the problems you have got of using this App so far.");
				dialog.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						Darul_Hadith.edit().putString("Once", "feedback").commit();
						intent.setClass(getApplicationContext(), FeedbackActivity.class);
						startActivity(intent);
					}
				});
				dialog.setNegativeButton("Report Problems", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						Darul_Hadith.edit().putString("Once", "Report").commit();
						intent.setClass(getApplicationContext(), FeedbackActivity.class);
						startActivity(intent);
					}
				});
				dialog.create().show();
			}
		});
		
		_drawer_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// prog1 is not cancelable and stays until either callback of
				// _Network_request_listener dismisses it. The GET is only a connectivity test, and
				// the versions themselves are read from Firebase once it succeeds.
				prog1 = new ProgressDialog(HomeActivity.this);
				prog1.setMax(100);
				prog1.setTitle("Please wait");
				prog1.setMessage("Checking for update");
				prog1.setIndeterminate(true);
				prog1.setCancelable(false);
				prog1.show();
				Network.startRequestNetwork("GET", "http://google.com", "Server", _Network_request_listener);
			}
		});
		
		_drawer_credits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Credits dialog. Being not cancelable, it closes only through its button.
				Credit.setTitle("Credits");
				Credit.setIcon(R.drawable.couple);
				Credit.setMessage("- Sam Example");
				Credit.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				Credit.setCancelable(false);
				Credit.create().show();
			}
		});
		
		_drawer_share_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				shareApplication();
			}
		});
		
		_drawer_quite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finishAffinity closes this activity and every activity below it in the same
				// task.
				finishAffinity();
			}
		});
		
		// button1 sits in the network-failure panel. It repeats the connectivity probe with the
		// same listener that the Documentary item uses.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_ProgressbarShow("Refreshing data");
				RN.startRequestNetwork("GET", "https://www.google.com", "Acme Server", _RN_request_listener);
			}
		});
		
		// On success, opens the documentary section, sets "Control" so later opens skip the probe,
		// and clears the failure mark Public "2". On failure, shows the network panel, stores "4"
		// under Public "2", and removes Public "1" and "Control". The next launch then restores
		// the failure panel, and the next Documentary tap probes again. Both paths close the
		// shared progress dialog.
		_RN_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				_Actionbar_Subtitle("Documentary");
				Public.edit().putString("1", "2").commit();
				Darul_Hadith.edit().putString("Control", "1").commit();
				linear1.setVisibility(View.GONE);
				listview1.setVisibility(View.GONE);
				tool_1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				online_1.setVisibility(View.GONE);
				listview3.setVisibility(View.VISIBLE);
				network.setVisibility(View.GONE);
				Public.edit().remove("2").commit();
				_ProgressbarDismiss();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Actionbar_Subtitle("Network Failure");
				Public.edit().putString("2", "4").commit();
				network.setVisibility(View.VISIBLE);
				linear1.setVisibility(View.GONE);
				listview1.setVisibility(View.GONE);
				tool_1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				online_1.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				Public.edit().remove("1").commit();
				Darul_Hadith.edit().remove("Control").commit();
				_ProgressbarDismiss();
			}
		};
		
		// Firebase calls onChildAdded once for each existing child when the listener is attached,
		// and again for each later addition. With N documentaries stored, the whole node is
		// therefore re-read N times at startup, and each read rebuilds online and installs a new
		// adapter.
		_Upload_Photo_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				Menu.add(_childKey);
				Upload_Photo.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						online = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								online.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// Only this add path reverses the order of the read. The change, remove
						// and initial reads keep database order, so the order on screen follows
						// whichever of these reads finished last.
						Collections.reverse(online);
						listview3.setAdapter(new Listview3Adapter(online));
						((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (prog3 != null) {
					prog3.dismiss();
				}
				prog3 = new ProgressDialog(HomeActivity.this);
				prog3.setMax(100);
				prog3.setTitle("New documentaries added");
				prog3.setMessage("Please wait");
				prog3.setIndeterminate(true);
				prog3.setCancelable(false);
				prog3.show();
				Menu.add(_childKey);
				Upload_Photo.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						online = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								online.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview3.setAdapter(new Listview3Adapter(online));
						((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
				T = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// prog3 is replaced on every change event, after the one before
								// it is closed, so the newest dialog is the one left to dismiss.
								if (prog3 != null) { 
									prog3.dismiss();
								}
							}
						});
					}
				};
				// The task runs on the timer thread, so it hops to the UI thread before touching
				// the dialog. It closes the notice 2500 ms after the newest change event.
				_timer.schedule(T, 2500);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The removed child's key is looked up in Menu and dropped by its index, which
				// keeps Menu matching the node's children.
				Menu.remove(Menu.indexOf(_childKey));
				Upload_Photo.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						online = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								online.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview3.setAdapter(new Listview3Adapter(online));
						((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		Upload_Photo.addChildEventListener(_Upload_Photo_child_listener);
		
		// Every added, changed or removed news child posts a system notification. onChildAdded
		// also fires for stored children on attach, so opening the screen posts one per stored
		// item. Each replaces the previous one, because _Notification_Block always uses the same
		// ID.
		_Notification_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				_Notification_Block("News Available", "Check it now....");
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				_Notification_Block("News Updated!", "Check it now....");
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				_Notification_Block("No News Yet", "Stay turned");
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		Notification.addChildEventListener(_Notification_child_listener);
		
		// For each child under "version", including existing ones on attach, its Link and Message
		// are kept for the manual check. The whole node is then re-read to compare versions. The
		// child must contain "Link" and "Message", or toString fails on null.
		_Version_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				link = _childValue.get("Link").toString();
				message = _childValue.get("Message").toString();
				Version.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						map1 = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								map1.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// Only the first child's "v" is compared. With the single "App Version"
						// child that _Update seeds, this is the stored latest version. Example:
						// stored "1.5" against installed "1.4" gives 1.5 > 1.4, so the update
						// dialog opens. Stored "1.3" against "1.4" instead writes "1.4" back, and
						// equal values do nothing on this path.
						latest_version = map1.get(0).get("v").toString();
						if (Double.parseDouble(latest_version) > Double.parseDouble(your_version)) {
							d.setTitle("UPDATE AVAILABLE!");
							d.setIcon(R.drawable.couple);
							d.setMessage(_childValue.get("Message").toString());
							d.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									update.setAction(Intent.ACTION_VIEW);
									update.setData(Uri.parse(_childValue.get("Link").toString()));
									startActivity(update);
								}
							});
							d.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									
								}
							});
							d.setCancelable(false);
							d.create().show();
						}
						else {
							if (Double.parseDouble(your_version) > Double.parseDouble(latest_version)) {
								// Writing the installed version makes it the stored latest, so
								// installs reporting a lower versionName then get the update
								// dialog.
								Version.child("App Version").child("v").setValue(your_version);
							}
						}
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		Version.addChildEventListener(_Version_child_listener);
		
		// Manual update check reached from the drawer. It uses the same comparison as the child
		// listener, but the dialog takes the saved link and message fields, and equal versions
		// show a confirming toast.
		_Network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				if (prog1 != null) { 
					prog1.dismiss();
				}
				Version.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						map1 = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								map1.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						latest_version = map1.get(0).get("v").toString();
						if (Double.parseDouble(latest_version) > Double.parseDouble(your_version)) {
							d.setTitle("UPDATE AVAILABLE!");
							d.setMessage(message);
							d.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									update.setAction(Intent.ACTION_VIEW);
									update.setData(Uri.parse(link));
									startActivity(update);
								}
							});
							d.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									
								}
							});
							d.setCancelable(false);
							d.create().show();
						}
						else {
							if (Double.parseDouble(your_version) > Double.parseDouble(latest_version)) {
								Version.child("App Version").child("v").setValue(your_version);
							}
							else {
								if (Double.parseDouble(your_version) == Double.parseDouble(latest_version)) {
									SketchwareUtil.showMessage(getApplicationContext(), "You are using update version!");
								}
							}
						}
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Both outcomes close prog1 first, since the user cannot cancel it.
				if (prog1 != null) { 
					prog1.dismiss();
				}
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	/**
	 * Fills the adapters, runs the first-run prompt and restores the section recorded in Public by
	 * the last run. It ends with _Update, which sets your_version. The Firebase callbacks that
	 * compare versions are delivered on the main thread, so none of them runs until onCreate has
	 * returned.
	 */
	private void initializeLogic() {
		_Actionbar_Subtitle("Gallery");
		// The "wifi" entry in the "Wi-Fi" preferences is cleared every time this screen is
		// created.
		Wifi.edit().remove("wifi").commit();
		
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			try
			{
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			}
			catch(Exception e) { showMessage(e.toString()); }
		}
		// Sets the drawer width to 250 dp. _setWidth converts it to pixels for the current screen
		// density.
		_setWidth(250);
		// Adds sixteen placeholder rows, one for each gallery position 0 to 15 that
		// Listview1Adapter maps to a drawable. The grid built by _grid_view and listview1 both get
		// adapters over this same list.
		for(int _repeat21 = 0; _repeat21 < 16; _repeat21++) {
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("Key", "official");
			offline.add(_item);
		}
		_grid_view(offline);
		listview1.setAdapter(new Listview1Adapter(offline));
		// Adds six placeholder rows, one for each link position 0 to 5 in Listview2Adapter, shown
		// both as listview2 and as the tool_1 grid.
		for(int _repeat30 = 0; _repeat30 < 6; _repeat30++) {
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("Tool", "list");
			tool.add(_item);
		}
		listview2.setAdapter(new Listview2Adapter(tool));
		_Tool(tool);
		// One initial read fills the documentary list, independent of the child events that
		// follow.
		Upload_Photo.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				online = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						online.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
				}
				listview3.setAdapter(new Listview3Adapter(online));
				((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
		_removeScollBar(listview1);
		_removeScollBar(listview3);
		// Passing 25, 5, 25, 5 rounds the top-left and bottom-right corners of button1 by 25 px
		// and the other two by 5 px, over a 2 px border of the same blue.
		_radius_4("#2196F3", "#2196F3", 2, 25, 5, 25, 5, button1);
		_Tutorial();
		// The welcome toast uses the name stored under "Call" by the first-run prompt. Until a
		// name exists, no toast is shown.
		if (!theme.getString("Call", "").equals("")) {
			SketchwareUtil.showMessage(getApplicationContext(), "Welcome ".concat(theme.getString("Call", "")));
		}
		// Restores the last section. In list mode ("Listview" "0"), sections 1 to 3 use the list
		// views. Otherwise grid mode is recorded in "Gridview", and sections 1 and 3 use the grid
		// containers. Public "1" is checked first, so the failure panel appears only when no
		// section is recorded, which the probe's error handler ensures. With neither key set, the
		// layout's own visibility stays.
		if (Darul_Hadith.getString("Listview", "").equals("0")) {
			if (Public.getString("1", "").equals("1")) {
				_Actionbar_Subtitle("Gallery");
				linear1.setVisibility(View.GONE);
				listview1.setVisibility(View.VISIBLE);
				listview1.setAdapter(new Listview1Adapter(offline));
				tool_1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				online_1.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				network.setVisibility(View.GONE);
			}
			else {
				if (Public.getString("1", "").equals("2")) {
					_Actionbar_Subtitle("Documentary");
					online_1.setVisibility(View.GONE);
					listview3.setVisibility(View.VISIBLE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.GONE);
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}
				else {
					if (Public.getString("1", "").equals("3")) {
						_Actionbar_Subtitle("Programs");
						listview1.setVisibility(View.GONE);
						listview2.setVisibility(View.VISIBLE);
						listview2.setAdapter(new Listview2Adapter(tool));
						linear1.setVisibility(View.GONE);
						online_1.setVisibility(View.GONE);
						listview3.setVisibility(View.GONE);
						network.setVisibility(View.GONE);
						tool_1.setVisibility(View.GONE);
					}
					else {
						if (Public.getString("2", "").equals("4")) {
							_Actionbar_Subtitle("Network Failure");
							network.setVisibility(View.VISIBLE);
							tool_1.setVisibility(View.GONE);
							listview2.setVisibility(View.GONE);
							linear1.setVisibility(View.GONE);
							online_1.setVisibility(View.GONE);
							listview3.setVisibility(View.GONE);
							listview1.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		else {
			Darul_Hadith.edit().putString("Gridview", "1").commit();
			if (Public.getString("1", "").equals("1")) {
				_Actionbar_Subtitle("Gallery");
				linear1.setVisibility(View.VISIBLE);
				listview1.setVisibility(View.GONE);
				tool_1.setVisibility(View.GONE);
				listview2.setVisibility(View.GONE);
				online_1.setVisibility(View.GONE);
				listview3.setVisibility(View.GONE);
				network.setVisibility(View.GONE);
			}
			else {
				if (Public.getString("1", "").equals("2")) {
					_Actionbar_Subtitle("Documentary");
					online_1.setVisibility(View.GONE);
					listview3.setVisibility(View.VISIBLE);
					tool_1.setVisibility(View.GONE);
					listview2.setVisibility(View.GONE);
					linear1.setVisibility(View.GONE);
					listview1.setVisibility(View.GONE);
					network.setVisibility(View.GONE);
				}
				else {
					if (Public.getString("1", "").equals("3")) {
						_Actionbar_Subtitle("Programs");
						tool_1.setVisibility(View.VISIBLE);
						network.setVisibility(View.GONE);
						listview2.setVisibility(View.GONE);
						linear1.setVisibility(View.GONE);
						online_1.setVisibility(View.GONE);
						listview3.setVisibility(View.GONE);
						listview1.setVisibility(View.GONE);
					}
					else {
						if (Public.getString("2", "").equals("4")) {
							_Actionbar_Subtitle("Network Failure");
							network.setVisibility(View.VISIBLE);
							tool_1.setVisibility(View.GONE);
							listview2.setVisibility(View.GONE);
							linear1.setVisibility(View.GONE);
							online_1.setVisibility(View.GONE);
							listview3.setVisibility(View.GONE);
							listview1.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		// Normalizes "Bak": "On" stays "On", and any other value, unset included, becomes "Off",
		// so onBackPressed always finds one of the two.
		if (Darul_Hadith.getString("Bak", "").equals("On")) {
			Darul_Hadith.edit().putString("Bak", "On").commit();
		}
		else {
			Darul_Hadith.edit().putString("Bak", "Off").commit();
		}
		_Update();
	}
	
	/**
	 * Builds a five-character string from upper-case letters, lower-case letters and digits using
	 * java.util.Random. It gives saved image names a varying part so repeated saves of one
	 * position do not overwrite each other.
	 */
	private static String generateRandomToken() {
		String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		characters += "abcdefghijklmnopqrstuvwxyz"; characters += "0123456789";
		int length = 5;
		Random random = new Random();
		StringBuilder sb = new StringBuilder(length);
		sb.append(characters.charAt(random.nextInt(characters.length() - 1)));
		for(int i=sb.length();i<length;i++) {
			sb.append(characters.charAt(random.nextInt(characters.length())));
		}
		return sb.toString();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * An open drawer is closed first in both modes. Otherwise "Bak" "On" finishes this activity,
	 * while "Off" sends the whole task to the background and keeps the activity alive.
	 */
	@Override
	public void onBackPressed() {
		if (Darul_Hadith.getString("Bak", "").equals("On")) {
			if (_drawer.isDrawerOpen(GravityCompat.START)) {
				_drawer.closeDrawer(GravityCompat.START);
			}
			else {
				finish();
			}
		}
		else {
			Darul_Hadith.edit().putString("Bak", "Off").commit();
			if (_drawer.isDrawerOpen(GravityCompat.START)) {
				_drawer.closeDrawer(GravityCompat.START);
			}
			else {
				moveTaskToBack(true);
			}
		}
	}
	
	/**
	 * Runs on every return to the screen, so a theme value stored while another screen was open
	 * takes effect here. Dark theme ("1") paints all sections, the action bar and the status bar.
	 * The light branch resets only the failure panel and its two texts, leaving other backgrounds
	 * as they were.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (theme.getString("theme", "").equals("1")) {
			linear1.setBackgroundColor(Color.parseColor("#222222"));
			tool_1.setBackgroundColor(Color.parseColor("#222222"));
			online_1.setBackgroundColor(Color.parseColor("#222222"));
			network.setBackgroundColor(Color.parseColor("#222222"));
			textview1.setTextColor(Color.WHITE);
			textview2.setTextColor(Color.WHITE);
			listview1.setBackgroundColor(Color.parseColor("#222222"));
			listview2.setBackgroundColor(Color.parseColor("#222222"));
			listview3.setBackgroundColor(Color.parseColor("#222222"));
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { 
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(Color.parseColor("#111111")); 
			}
		}
		else {
			network.setBackgroundColor(Color.TRANSPARENT);
			textview1.setTextColor(Color.BLACK);
			textview2.setTextColor(Color.BLACK);
		}
		// Gives each drawer row a pressed ripple over a white background. _Ripple repeats the same
		// SDK check inside.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			_Ripple(_drawer_offline);
			_Ripple(_drawer_online);
			_Ripple(_drawer_program);
			_Ripple(_drawer_donate_us);
			_Ripple(_drawer_news);
			_Ripple(_drawer_about);
			_Ripple(_drawer_feedback);
			_Ripple(_drawer_settings);
			_Ripple(_drawer_share_app);
			_Ripple(_drawer_quite);
			_Ripple(_drawer_update);
			_Ripple(_drawer_credits);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clearing "Control" makes the next Documentary tap after leaving the screen probe the
		// network again.
		Darul_Hadith.edit().remove("Control").commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the three listeners stops database events from reaching this destroyed
		// activity. Cancelling the timer drops any pending dialog dismissal or double-tap reset.
		Upload_Photo.removeEventListener(_Upload_Photo_child_listener);
		Notification.removeEventListener(_Notification_child_listener);
		Version.removeEventListener(_Version_child_listener);
		_timer.cancel();
	}
	
	/**
	 * Gallery cell adapter. Its rows carry no data, so every image and action is chosen from the
	 * row position alone.
	 */
	public class Listview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public int getCount() {
			return _data.size();
		}
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled view is reused as it is. Each bind still resets its image, backgrounds
			// and listeners, so nothing from an earlier position stays attached.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.custom_view, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			ImageView wallpaper = (ImageView) _view.findViewById(R.id.wallpaper);
			ImageView share = (ImageView) _view.findViewById(R.id.share);
			
			_CornerRadius("#00000000", 15, 15, wallpaper);
			_CornerRadius("#00000000", 15, 15, share);
			if (theme.getString("theme", "").equals("1")) {
				_CornerRadius("#111111", 15, 15, linear1);
			}
			else {
				_CornerRadius("#FFFFFF", 15, 15, linear1);
			}
			// In list mode the card is set to fill its row. In grid mode the card keeps its layout
			// size, and "Gridview" is written again on every bind.
			if (Darul_Hadith.getString("Listview", "").equals("0")) {
				linear1.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			else {
				Darul_Hadith.edit().putString("Gridview", "1").commit();
			}
			// Position 4 shows image_5 and position 5 shows image_4. The wallpaper table below
			// repeats the same mapping, so the two tables must change together or the wallpaper
			// set will differ from the picture shown.
			if (_position == 0) {
				imageview1.setImageResource(R.drawable.image_1);
			}
			if (_position == 1) {
				imageview1.setImageResource(R.drawable.home);
			}
			if (_position == 2) {
				imageview1.setImageResource(R.drawable.image_2);
			}
			if (_position == 3) {
				imageview1.setImageResource(R.drawable.image_3);
			}
			if (_position == 4) {
				imageview1.setImageResource(R.drawable.image_5);
			}
			if (_position == 5) {
				imageview1.setImageResource(R.drawable.image_4);
			}
			if (_position == 6) {
				imageview1.setImageResource(R.drawable.image_6);
			}
			if (_position == 7) {
				imageview1.setImageResource(R.drawable.image_7);
			}
			if (_position == 8) {
				imageview1.setImageResource(R.drawable.image_8);
			}
			if (_position == 9) {
				imageview1.setImageResource(R.drawable.image_9);
			}
			if (_position == 10) {
				imageview1.setImageResource(R.drawable.image_10);
			}
			if (_position == 11) {
				imageview1.setImageResource(R.drawable.image_11);
			}
			if (_position == 12) {
				imageview1.setImageResource(R.drawable.image_12);
			}
			if (_position == 13) {
				imageview1.setImageResource(R.drawable.image_13);
			}
			if (_position == 14) {
				imageview1.setImageResource(R.drawable.image_14);
			}
			if (_position == 15) {
				imageview1.setImageResource(R.drawable.image_15);
			}
			wallpaper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_position == 0) {
						// setResource blocks while the wallpaper is decoded and applied. A failure
						// is shown instead of the success toast below.
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_1); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 1) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.home); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 2) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_2); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 3) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_3); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 4) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_5); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 5) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_4); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 6) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_6); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 7) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_7); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 8) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_8); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 9) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_9); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 10) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_10); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 11) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_11); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 12) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_12); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 13) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_13); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 14) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_14); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					if (_position == 15) {
						WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
						try { m.setResource(R.drawable.image_15); } catch (Exception e) { showMessage(e.toString()); return; }
					}
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper successfully set");
				}
			});
			
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The cast assumes the ImageView holds a BitmapDrawable, which is what bitmap
					// resources decode to. The picture is written at JPEG quality 100 to one fixed
					// cache file, which every share overwrites.
					Bitmap bitmap = ((BitmapDrawable)imageview1.getDrawable()).getBitmap();
					try {
						File file = new File(getExternalCacheDir() + "/image.jpg");
						OutputStream out = new FileOutputStream(file);
						bitmap.compress (Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
						out.close();
					} catch (Exception e) { showMessage(e.toString()); return; }
					
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("*/*");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getExternalCacheDir() + "/image.jpg")));
					startActivity(Intent.createChooser(share, "Send image"));
					SketchwareUtil.showMessage(getApplicationContext(), "Share");
				}
			});
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					intent.setClass(getApplicationContext(), OpenActivity.class);
					// OpenActivity receives the tapped position only through the "Open" key in the
					// "Activity" preferences, committed before startActivity so it is stored when
					// the next screen reads it.
					Open.edit().putString("Open", String.valueOf(_position)).commit();
					startActivity(intent);
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Link card adapter for both listview2 and the tool_1 grid. The label, icon and click target
	 * all come from the position.
	 */
	public class Listview2Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public int getCount() {
			return _data.size();
		}
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.tools, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			
			if (theme.getString("theme", "").equals("1")) {
				textview1.setTextColor(Color.WHITE);
				_CornerRadius("#111111", 15, 15, linear1);
			}
			else {
				// Any theme value other than "1", unset included, is rewritten as "0" on every
				// bind, and the light colours are used.
				theme.edit().putString("theme", "0").commit();
				textview1.setTextColor(Color.BLACK);
				_CornerRadius("#FFFFFF", 15, 15, linear1);
			}
			// The labels here and the click table below follow the same position order (0 to 5),
			// so moving an entry means editing both.
			if (_position == 0) {
				textview1.setText("Facebook Page");
				imageview1.setImageResource(R.drawable.facebook);
			}
			if (_position == 1) {
				textview1.setText("WhatsApp Group");
				imageview1.setImageResource(R.drawable.whatsapp);
			}
			if (_position == 2) {
				textview1.setText("YouTube Channel");
				imageview1.setImageResource(R.drawable.youtube);
			}
			if (_position == 3) {
				textview1.setText("Instagram Page");
				imageview1.setImageResource(R.drawable.instagram);
			}
			if (_position == 4) {
				textview1.setText("Twitter Page");
				imageview1.setImageResource(R.drawable.twitter);
			}
			if (_position == 5) {
				textview1.setText("Online Qur'an");
				imageview1.setImageResource(R.drawable.best_ever);
			}
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_position == 0) {
						// "browser" "1" opens the address in an outside app. Any other value
						// stores "0" and hands the address to WebviewActivity through the
						// "Darul_Hadith" key of the same preferences file, committed before the
						// start.
						if (Darul_Hadith.getString("browser", "").equals("1")) {
							// move is shared, so an external open starts it afresh and no class
							// from an earlier in-app open stays on it.
							move = new Intent(Intent.ACTION_VIEW);
							move.setData(Uri.parse("https://www.facebook.com/NorthgatePage/?ti=as"));
							startActivity(move);
						}
						else {
							Darul_Hadith.edit().putString("browser", "0").commit();
							Darul_Hadith.edit().putString("Darul_Hadith", "https://www.facebook.com/NorthgatePage/?ti=as").commit();
							move.setClass(getApplicationContext(), WebviewActivity.class);
							startActivity(move);
						}
					}
					// The group-chat link always opens outside the app, ignoring "browser", with a
					// prefilled join request in its text parameter.
					if (_position == 1) {
						WhatsApp.setAction(Intent.ACTION_VIEW);
						WhatsApp.setData(Uri.parse("http://api.whatsapp.com/send?phone=15550100003&text=Asalamualaiykum%20Group%20Admin%20please%20I%20want%20to%20join%20Northgate%20group%20(This%20message%20from%20Northgate%20App)"));
						startActivity(WhatsApp);
					}
					if (_position == 2) {
						if (Darul_Hadith.getString("browser", "").equals("1")) {
							move = new Intent(Intent.ACTION_VIEW);
							move.setData(Uri.parse("https://www.youtube.com/channel/UCexampleChannel000000000"));
							startActivity(move);
						}
						else {
							Darul_Hadith.edit().putString("browser", "0").commit();
							Darul_Hadith.edit().putString("Darul_Hadith", "https://www.youtube.com/channel/UCexampleChannel000000000").commit();
							move.setClass(getApplicationContext(), WebviewActivity.class);
							startActivity(move);
						}
					}
					if (_position == 3) {
						if (Darul_Hadith.getString("browser", "").equals("1")) {
							move = new Intent(Intent.ACTION_VIEW);
							move.setData(Uri.parse("https://www.instagram.com/northgatepage?r=nametag"));
							startActivity(move);
						}
						else {
							Darul_Hadith.edit().putString("browser", "0").commit();
							Darul_Hadith.edit().putString("Darul_Hadith", "https://www.instagram.com/northgatepage?r=nametag").commit();
							move.setClass(getApplicationContext(), WebviewActivity.class);
							startActivity(move);
						}
					}
					if (_position == 4) {
						if (Darul_Hadith.getString("browser", "").equals("1")) {
							move = new Intent(Intent.ACTION_VIEW);
							move.setData(Uri.parse("https://www.twitter.com/NorthgatePage?s=07_"));
							startActivity(move);
						}
						else {
							Darul_Hadith.edit().putString("browser", "0").commit();
							Darul_Hadith.edit().putString("Darul_Hadith", "https://www.twitter.com/NorthgatePage?s=07_").commit();
							move.setClass(getApplicationContext(), WebviewActivity.class);
							startActivity(move);
						}
					}
					if (_position == 5) {
						if (Darul_Hadith.getString("browser", "").equals("1")) {
							move = new Intent(Intent.ACTION_VIEW);
							move.setData(Uri.parse("https://quran.com/?local=en"));
							startActivity(move);
						}
						else {
							Darul_Hadith.edit().putString("browser", "0").commit();
							Darul_Hadith.edit().putString("Darul_Hadith", "https://quran.com/?local=en").commit();
							move.setClass(getApplicationContext(), WebviewActivity.class);
							startActivity(move);
						}
					}
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Documentary row adapter. It shows photo, message, time and date, with share, expand and
	 * double-tap-to-save controls.
	 */
	public class Listview3Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public Listview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public int getCount() {
			return _data.size();
		}
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.online, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			LinearLayout option = (LinearLayout) _view.findViewById(R.id.option);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			LinearLayout option_linear = (LinearLayout) _view.findViewById(R.id.option_linear);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final TextView see_more = (TextView) _view.findViewById(R.id.see_more);
			TextView space = (TextView) _view.findViewById(R.id.space);
			TextView time = (TextView) _view.findViewById(R.id.textview1);
			ImageView shareButton = (ImageView) _view.findViewById(R.id.share);
			final ImageView down = (ImageView) _view.findViewById(R.id.down);
			TextView date = (TextView) _view.findViewById(R.id.date);
			TextView message = (TextView) _view.findViewById(R.id.message);
			
			// Rows read the activity's online field, not _data, so an adapter stays correct only
			// while online is the list it was built with. Each setAdapter call here passes online
			// right after rebuilding it. Every entry needs "Photo", "Message", "Time" and "Date",
			// or toString throws a NullPointerException.
			Glide.with(getApplicationContext()).load(Uri.parse(online.get(_position).get("Photo").toString())).into(imageview1);
			message.setText(online.get(_position).get("Message").toString());
			time.setText(online.get(_position).get("Time").toString());
			date.setText(online.get(_position).get("Date").toString());
			message.setClickable(true);
			// Linkify turns web addresses, email addresses, phone numbers and map addresses in the
			// message into tappable links.
			Linkify.addLinks (message, Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES|Linkify.PHONE_NUMBERS|Linkify.MAP_ADDRESSES);
			message.setLinkTextColor(Color.parseColor("#03A9F4"));
			message.setLinksClickable(true);
			// The 200 ms slide-in plays on every bind, recycled rows on scroll included.
			final android.view.animation.Animation chat_anim = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
			chat_anim.setDuration(200);
			linear1.startAnimation(chat_anim);
			if (theme.getString("theme", "").equals("1")) {
				see_more.setTextColor(Color.WHITE);
				time.setTextColor(Color.WHITE);
				date.setTextColor(Color.WHITE);
				message.setTextColor(Color.WHITE);
				shareButton.setBackgroundColor(Color.WHITE);
				linear4.setBackgroundColor(Color.WHITE);
				down.setImageResource(R.drawable.ic_arrow_drop_up_white);
				_CornerRadius("#111111", 10, 15, option);
				_CornerRadius("#111111", 10, 15, linear1);
			}
			else {
				theme.edit().putString("theme", "0").commit();
				see_more.setTextColor(Color.BLACK);
				time.setTextColor(Color.BLACK);
				date.setTextColor(Color.BLACK);
				message.setTextColor(Color.BLACK);
				_CornerRadius("#FFFFFF", 10, 15, linear1);
				_CornerRadius("#FFFFFF", 10, 15, option);
			}
			// The card height is set to the display width in pixels. For example, a 1080 px wide
			// screen gives a 1080 px tall card.
			_Linear_Size(linear1, SketchwareUtil.getDisplayWidthPixels(getApplicationContext()));
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// "Saved" holds a remembered share choice: "1" shares image and text, "2" the
					// image only, "3" the text only. Any other value opens the chooser dialog,
					// whose checkbox stores the picked choice so later taps skip the dialog.
					if (Darul_Hadith.getString("Saved", "").equals("1")) {
						_Share_All(imageview1, online.get(_position).get("Photo").toString(), online.get(_position).get("Message").toString());
						SketchwareUtil.showMessage(getApplicationContext(), "Share full info");
					}
					else {
						if (Darul_Hadith.getString("Saved", "").equals("2")) {
							_ShareImage(imageview1, online.get(_position).get("Photo").toString());
							SketchwareUtil.showMessage(getApplicationContext(), "Share image only");
						}
						else {
							if (Darul_Hadith.getString("Saved", "").equals("3")) {
								_shareText(online.get(_position).get("Message").toString());
								SketchwareUtil.showMessage(getApplicationContext(), "Share message only");
							}
							else {
								final AlertDialog info_dialog = new AlertDialog.Builder (HomeActivity.this).create();
								LayoutInflater inflater = getLayoutInflater ();
								View dialogView = inflater.inflate(R.layout.share, null);
								info_dialog.setView (dialogView);
								info_dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
								info_dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
								
								LinearLayout linear3 = dialogView.findViewById (R.id.linear3);
								// This dialog uses the same share layout as the donation dialog
								// but the other way round: the number panel linear3 is hidden, and
								// linear_main with its three share buttons stays visible.
								linear3.setVisibility (View.GONE);
								LinearLayout linear_main = dialogView.findViewById (R.id.linear_main);
								CheckBox checkbox1 = dialogView.findViewById (R.id.checkbox1);
								Button image = dialogView.findViewById (R.id.image);
								Button message = dialogView.findViewById (R.id.message);
								Button both = dialogView.findViewById (R.id.both);
								_setBgCorners(linear_main, 8, "#FFFFFF");
								_setBgCorners(both, 8, "#03A9F4");
								_setBgCorners(image, 8, "#68CFFD");
								_setBgCorners(message, 8, "#68CFFD");
								
								both.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										info_dialog.dismiss();
										// The choice is stored only when the box is ticked. The
										// share still happens either way, and the dialog is closed
										// first.
										if (checkbox1.isChecked()) {
											Darul_Hadith.edit().putString("Saved", "1").commit();
										}
										_Share_All(imageview1, online.get(_position).get("Photo").toString(), online.get(_position).get("Message").toString());
										SketchwareUtil.showMessage(getApplicationContext(), "Share full info");
									}
								});
								
								image.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										info_dialog.dismiss();
										if (checkbox1.isChecked()) {
											Darul_Hadith.edit().putString("Saved", "2").commit();
										}
										_ShareImage(imageview1, online.get(_position).get("Photo").toString());
										SketchwareUtil.showMessage(getApplicationContext(), "Share image only");
									}
								});
								
								message.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										info_dialog.dismiss();
										if (checkbox1.isChecked()) {
											Darul_Hadith.edit().putString("Saved", "3").commit();
										}
										_shareText(online.get(_position).get("Message").toString());
										SketchwareUtil.showMessage(getApplicationContext(), "Share message only");
									}
								});
								info_dialog.show ();
							}
						}
					}
				}
			});
			
			down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// linear3's enabled flag doubles as the expanded state, enabled meaning shown.
					// The label and arrow icon flip with it, in white or black following the
					// theme.
					if (linear3.isEnabled()) {
						see_more.setText("See More.....");
						if (theme.getString("theme", "").equals("1")) {
							down.setImageResource(R.drawable.ic_arrow_drop_up_white);
						}
						else {
							theme.edit().putString("theme", "0").commit();
							down.setImageResource(R.drawable.ic_arrow_drop_up_black);
						}
						linear3.setEnabled(false);
						linear3.setVisibility(View.GONE);
					}
					else {
						see_more.setText("Read Info:");
						if (theme.getString("theme", "").equals("1")) {
							down.setImageResource(R.drawable.ic_arrow_drop_down_white);
						}
						else {
							theme.edit().putString("theme", "0").commit();
							down.setImageResource(R.drawable.ic_arrow_drop_down_black);
						}
						linear3.setEnabled(true);
						linear3.setVisibility(View.VISIBLE);
					}
				}
			});
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// On a first tap with Savement 0, a toast appears and two tasks are scheduled:
					// one sets Savement to 1 at once, the other sets it back to 0 after 1500 ms.
					// Both go through runOnUiThread from the timer thread, so they queue behind
					// this click, and the check below still sees 0. A tap within about 1.5 s finds
					// 1 and saves, and so does any further tap in that window.
					if (Savement == 0) {
						SketchwareUtil.showMessage(getApplicationContext(), "Tap again to save the image");
						Timeless = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Savement = 1;
									}
								});
							}
						};
						_timer.schedule(Timeless, 0);
						Timeless = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Savement = 0;
									}
								});
							}
						};
						_timer.schedule(Timeless, 1500);
					}
					if (Savement == 1) {
						String token = HomeActivity.generateRandomToken();
						// Example: token "aB3xQ" at position 2 gives the file
						// "ImageaB3xQ2aB3xQ.png" in the "Darul Hadith" folder under the directory
						// that FileUtil.getExternalStorageDir returns. The same token is used on
						// both sides of the position.
						_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image".concat(token.concat(String.valueOf(_position).concat(token)))).concat(".png")), "Image Saved");
					}
				}
			});
			// Each bind leaves the row collapsed, so a recycled row never keeps another row's
			// expanded state.
			if (theme.getString("theme", "").equals("1")) {
				linear3.setVisibility(View.GONE);
				down.setImageResource(R.drawable.ic_arrow_drop_up_white);
				linear3.setEnabled(false);
				see_more.setText("See More.....");
			}
			else {
				theme.edit().putString("theme", "0").commit();
				linear3.setVisibility(View.GONE);
				down.setImageResource(R.drawable.ic_arrow_drop_up_black);
				linear3.setEnabled(false);
				see_more.setText("See More.....");
			}
			
			return _view;
		}
	}
	
	/**
	 * Builds a two-column grid over the gallery rows and adds it to linear1. Nothing is removed
	 * first, so each further call would add another grid. initializeLogic calls it once.
	 */
	private void _grid_view (final ArrayList<HashMap<String, Object>> _list) {
		GridView _gv = new GridView(HomeActivity.this);
		_gv.setLayoutParams(new GridView.LayoutParams(
				GridView.LayoutParams.MATCH_PARENT,
				GridView.LayoutParams.WRAP_CONTENT));
		_gv.setNumColumns(2);
		_gv.setColumnWidth(GridView.LayoutParams.MATCH_PARENT);
		_gv.setVerticalSpacing(0);
		_gv.setHorizontalSpacing(0);
		_gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		_gv.setAdapter(new Listview1Adapter(_list));
		((BaseAdapter)_gv.getAdapter()).notifyDataSetChanged();
		linear1.addView(_gv);
	}
	
	
	/**
	 * Builds the same two-column grid for the link rows and adds it to tool_1. It is called once,
	 * because earlier grids are not removed.
	 */
	private void _Tool (final ArrayList<HashMap<String, Object>> _list) {
		GridView _gv = new GridView(HomeActivity.this);
		_gv.setLayoutParams(new GridView.LayoutParams(
				GridView.LayoutParams.MATCH_PARENT,
				GridView.LayoutParams.WRAP_CONTENT));
		_gv.setNumColumns(2);
		_gv.setColumnWidth(GridView.LayoutParams.MATCH_PARENT);
		_gv.setVerticalSpacing(0);
		_gv.setHorizontalSpacing(0);
		_gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		_gv.setAdapter(new Listview2Adapter(_list));
		((BaseAdapter)_gv.getAdapter()).notifyDataSetChanged();
		tool_1.addView(_gv);
	}
	
	
	/**
	 * Builds a two-column grid over the documentary rows. Unlike the two builders above, it
	 * empties online_1 first, so repeated calls leave a single grid.
	 */
	private void _Online (final ArrayList<HashMap<String, Object>> _list) {
		GridView _gv = new GridView(HomeActivity.this);
		_gv.setLayoutParams(new GridView.LayoutParams(
				GridView.LayoutParams.MATCH_PARENT,
				GridView.LayoutParams.WRAP_CONTENT));
		_gv.setNumColumns(2);
		_gv.setColumnWidth(GridView.LayoutParams.MATCH_PARENT);
		_gv.setVerticalSpacing(0);
		_gv.setHorizontalSpacing(0);
		_gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		_gv.setAdapter(new Listview3Adapter(_list));
		((BaseAdapter)_gv.getAdapter()).notifyDataSetChanged();
		online_1.removeAllViews();
		online_1.addView(_gv);
	}
	
	
	private void _Share () {
	}
	
	private void shareApplication() {
		String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("*/*");
		File originalApk = new File(apkPath);
		try {
			File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
			//If in case dint find the folder
			if (tempFile.isDirectory() || tempFile.mkdirs()) {
				// The copy has a fixed name, so each share overwrites the previous copy. If the
				// file is missing and createNewFile returns false, the method returns without a
				// chooser or message.
				tempFile = new File(tempFile.getPath() + "/" + "export.apk");
				if (!tempFile.exists()) {
					try {
						if (!tempFile.createNewFile()) {
							return;
						}
					} catch (IOException e) {
						// ignored; opening the output stream below reports the failure
					}
				}
				InputStream in = new FileInputStream(originalApk);
				OutputStream out = new FileOutputStream(tempFile);
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at the end of the stream, so the loop stops there and writes
				// only the len bytes actually read on each pass.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				} in.close();
				out.close();
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
				//Send apk file through sharing!
				startActivity(Intent.createChooser(intent, "Share app via"));
			}
		} catch (IOException e) {
			showMessage(e.toString());
		}
	}
	
	
	/**
	 * Fills the view with a rounded solid colour, radius in pixels. Elevation, also in pixels, is
	 * applied only when the SDK is above KITKAT.
	 */
	private void _CornerRadius (final String _color, final double _radius, final double _elev, final View _view) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(_color)); shape.setCornerRadius((int)_radius);
		_view.setBackground(shape);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { _view.setElevation((int)_elev); }
	}
	
	
	/**
	 * Each call replaces prog, so a dialog still open from an earlier call can no longer be closed
	 * through _ProgressbarDismiss. Calls should therefore alternate with a dismiss.
	 */
	private void _ProgressbarShow (final String _msg) {
		prog = new ProgressDialog(HomeActivity.this);
		prog.setMax(100);
		prog.setTitle("Please wait");
		prog.setMessage(_msg);
		prog.setIndeterminate(true);
		prog.setCancelable(false);
		prog.show();
	}
	
	
	/**
	 * Closes the latest dialog opened by _ProgressbarShow, and does nothing before the first show.
	 */
	private void _ProgressbarDismiss () {
		if (prog != null) {
			prog.dismiss();
		}
	}
	
	
	private void _extra () {
	}
	
	/**
	 * Renders the view into a bitmap of its current size, so the view must already be laid out: a
	 * zero width or height makes createBitmap throw IllegalArgumentException. The view's
	 * background is drawn first, or white when it has none.
	 */
	private void _ShareImage(final View _view, final String _url) {
		final Bitmap b = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Drawable bg = _view.getBackground();
		if (bg != null) { bg.draw(c); }
		else { c.drawColor(Color.WHITE); }
		_view.draw(c);
		File file = new File(getExternalCacheDir() + "/image.png");
		if (file == null) {
			Log.d("_screen", "Erro,Cheque As Permissões: ");
		}
		else {
			try {
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless, so the quality value 90 has no effect. The file is image.png in
				// the external cache, which every image share overwrites.
				b.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			catch (FileNotFoundException e) { Log.d("_screen", "Sem Aquivos: " + e.getMessage());
				showMessage(e.toString()); return; }
			catch (IOException e) { Log.d("_screen", "Erro Ao Obter Arquivo: " + e.getMessage());
				showMessage(e.toString()); return; }
			// The chooser starts only once the image is written; a failure is shown instead.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getExternalCacheDir() + "/image.png")));
			startActivity(Intent.createChooser(share, "Share image"));
		}
	}
	
	
	/**
	 * getSupportActionBar is non-null here because initialize installs the toolbar as the action
	 * bar first.
	 */
	private void _Actionbar_Subtitle (final String _subtitle) {
		getSupportActionBar().setSubtitle(_subtitle);
	}
	
	
	/**
	 * Sets the drawer width from dp. Example: 250 dp at density 2.0 becomes 500 px, and the height
	 * always fills the parent.
	 */
	private void _setWidth (final double _width) {
		LinearLayout nav_view = (LinearLayout) findViewById(R.id._nav_view);
		
		DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)nav_view.getLayoutParams();
		
		params.width = (int)getDip((int)_width);
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		
		nav_view.setLayoutParams(params);
	}
	
	
	private void _Ripple (final View _view) {
		//** The "color_rip" is the color that would be shown while clicking, "color_mask" is the color that would be shown later **
		String color_rip = "#e0e0e0";
		String color_mask = "#FFFFFF";
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			_view.setBackground(new RippleDrawable(new ColorStateList (new int[][]{new int[]{}}, new int[]{(Color.parseColor (color_rip))}), new ColorDrawable (Color.parseColor (color_mask)), null));
		}
	}
	
	
	/**
	 * First-run flow. If "Net 1" is unset, the welcome dialog shows, and its Next button sets "Net
	 * 1" and "Net 2" to "1" and opens the name prompt. A name, or "Not Now" using Build.BRAND,
	 * stores "Call" and "Name" and removes "Net 2". On later starts, a remaining "Net 2" opens the
	 * prompt again.
	 */
	private void _Tutorial () {
		android_version = Build.VERSION.RELEASE;
		Brand = Build.BRAND;
		
		if (!theme.getString("Net 1", "").equals("1")) { 
			Dialog.setTitle("Welcome!");
			Dialog.setMessage("Welcome to Northgate App (Alkitabu wa Sunnah)\nThis App is created to allows\nus to views Northgate trending\nnews (informations), pictures,\nstreaming program live, accessible of Northgate pages and many more. Again you can set Sheikh Idris Bello pictures as your sceen saver, share, and can save too.");
			Dialog.setPositiveButton("Next", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface _dialog, int _which) { 
					theme.edit().putString("Net 1", "1").commit();
					theme.edit().putString("Net 2", "1").commit();
					
					LinearLayout layout = new LinearLayout(HomeActivity.this);
					layout.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.setOrientation(LinearLayout.VERTICAL);
					
					final EditText myedittext = new EditText(HomeActivity.this);
					myedittext.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					myedittext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
					layout.addView(myedittext);
					names.setView(layout);
					myedittext.setHint("Enter your Username");
					names.setCancelable(false);
					names.setTitle("Profile Username");
					names.setPositiveButton("Continue", new DialogInterface.OnClickListener() { 
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							// Only a name with non-blank text is accepted. The untrimmed text is
							// stored, and devices at KITKAT or lower then get an extra notice.
							if (myedittext.getText().toString().trim().length()>0) {
								theme.edit().putString("Call", myedittext.getText().toString()).commit();
								theme.edit().putString("Name", myedittext.getText().toString()).commit();
								theme.edit().remove("Net 2").commit();
								SketchwareUtil.showMessage(getApplicationContext(), "Welcome ".concat(myedittext.getText().toString()));
								if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
									Kitkat.setTitle("Requirement fails!!!");
									Kitkat.setMessage("Hello ".concat("Android ".concat(android_version.concat("\nPlease your device version is too low and that the app cannot support your device.\n\nBut because of the care of Northgate, your device can now support this app but some features of this app may not show up or disable.\n\n#Thanks"))));
									Kitkat.setPositiveButton("Close", new DialogInterface.OnClickListener() { 
										@Override
										public void onClick(DialogInterface _dialog, int _which) { 
											
										} });
									Kitkat.setCancelable(false);
									Kitkat.create().show();
								}
							}
							else {
								// An empty name restarts this activity and finishes the current
								// one. "Net 2" is still "1", so the second block below shows the
								// prompt again on the new instance.
								SketchwareUtil.showMessage(getApplicationContext(), "Please enter your name!");
								intent.setClass(getApplicationContext(), HomeActivity.class);
								startActivity(intent);
								finish();
							} } });
					names.create().show(); } });
			Dialog.setCancelable(false);
			// "Not Now" is attached to the shared names builder before Next builds the dialog, so
			// the prompt opened from Next has both buttons.
			names.setNegativeButton("Not Now", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface _dialog, int _which) { 
					theme.edit().putString("Name", Brand).commit();
					theme.edit().putString("Call", Brand).commit();
					theme.edit().remove("Net 2").commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Welcome ".concat(Brand.concat(" User")));
					 } });
			Dialog.create().show();
		}
		// On the very first run "Net 2" is still unset here, because only the Next click sets it
		// later, so only the welcome dialog shows. This block covers starts where the name prompt
		// was left unanswered.
		if (theme.getString("Net 2", "").equals("1")) { 
			LinearLayout layout1 = new LinearLayout(HomeActivity.this);
			layout1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			layout1.setOrientation(LinearLayout.VERTICAL);
			
			final EditText myedittext = new EditText(HomeActivity.this);
			myedittext.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			myedittext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			layout1.addView(myedittext);
			names.setView(layout1);
			myedittext.setHint("Enter your Username");
			names.setCancelable(false);
			names.setTitle("Profile Username");
			names.setPositiveButton("Continue", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					if (myedittext.getText().toString().trim().length()>0) {
						theme.edit().putString("Call", myedittext.getText().toString()).commit();
						theme.edit().putString("Name", myedittext.getText().toString()).commit();
						theme.edit().remove("Net 2").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Welcome ".concat(myedittext.getText().toString()));
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
							Kitkat.setTitle("Requirement fails!!!");
							Kitkat.setMessage("Hello ".concat("Android ".concat(android_version.concat("\nPlease your device version is too low and that the app cannot support your device.\n\nBut because of the care of Northgate, your device can now support this app but some features of the app may not show up or disable.\n\n#Thanks"))));
							Kitkat.setPositiveButton("Close", new DialogInterface.OnClickListener() { 
								@Override
								public void onClick(DialogInterface _dialog, int _which) { 
									
								} });
							Kitkat.setCancelable(false);
							Kitkat.create().show(); }
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please enter your name!");
						intent.setClass(getApplicationContext(), HomeActivity.class);
						startActivity(intent);
						finish();
					} } });
			names.setNegativeButton("Not Now", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface _dialog, int _which) { 
					theme.edit().putString("Name", Brand).commit();
					theme.edit().putString("Call", Brand).commit();
					theme.edit().remove("Net 2").commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Welcome ".concat(Brand.concat(" User")));
					 } });
			names.create().show();
		}
	}
	
	
	/**
	 * Posts a high-importance notification whose tap opens NewsActivity. On API 26 and above the
	 * channel is created on every call, and creating an existing channel again leaves it in place.
	 */
	private void _Notification_Block (final String _title, final String _text) {
		Context context = getApplicationContext();
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed ID means each new notification replaces the one before instead of stacking.
		int NOTIFICATION_ID = 1;
		
		Intent intent = new Intent(this, NewsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		
		String CHANNEL_ID = "channel-01";
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			
			NotificationChannel notification_channel = new NotificationChannel(CHANNEL_ID, "Channel Name", importance);
			
			notificationManager.createNotificationChannel(notification_channel);
			
		}
		
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.news)
				.setContentTitle(_title)
				.setContentText(_text)
				.setAutoCancel(true)
				.setOngoing(false)
				.setContentIntent(pendingIntent);
		
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		
		stackBuilder.addNextIntent(intent);
		
		// This replaces the content intent set on the builder above with one built from a task
		// stack, with FLAG_UPDATE_CURRENT so its extras follow the latest intent.
		notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
		
		notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
		
	}
	
	
	/**
	 * Sets the view's height in pixels while its width fills the parent. It replaces the layout
	 * params, so any margins set earlier are lost.
	 */
	private void _Linear_Size (final View _view, final double _hei) {
		_view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)_hei));
	}
	
	
	/**
	 * Reads the installed versionName into your_version, then seeds the "version" node with an
	 * "App Version" child if that node does not exist yet. A failed package lookup shows a toast
	 * and leaves your_version unchanged.
	 */
	private void _Update () {
		package_name = "com.Garvilio.DarulHadith";
		try {
			
			your_version = this.getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES).versionName;
			
		} catch (Exception e) {
			showMessage(e.toString());
		}
		_firebase.getReference().child("version").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				// The seed record holds the installed version as "v", plus a default message and
				// link. These are what the first child listener and the manual check read. Nothing
				// is written when the node already exists.
				if(!_dataSnapshot.exists()) {
					map = new HashMap<>();
					map.put("v", your_version);
					map.put("Message", "Hello users, this app update is available now download it👍");
					map.put("Link", "http://google.com");
					Version.child("App Version").updateChildren(map);
					map.clear();
				}
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
	
	
	/**
	 * GradientDrawable reads the radii as x,y pairs for top-left, top-right, bottom-right,
	 * bottom-left.
	 */
	private void _radius_4 (final String _color1, final String _color2, final double _size, final double _leftupper, final double _rightupper, final double _rightlower, final double _leftlower, final View _view) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(_color1));
		shape.setStroke((int)_size, Color.parseColor(_color2));
		shape.setCornerRadii(new float[]{
			(int)_leftupper, (int)_leftupper,
			(int)_rightupper, (int)_rightupper,
			(int)_rightlower, (int)_rightlower,
			(int)_leftlower, (int)_leftlower
		});
		_view.setBackground(shape);
	}
	
	
	private void _setBgCorners (final View _view, final double _radius, final String _color) {
		GradientDrawable shape = new GradientDrawable();
		// Any "#" in the colour string is removed and a single one is put back in front, so
		// "03A9F4" and "#03A9F4" give the same colour.
		shape.setColor(android.graphics.Color.parseColor("#" + _color.replace("#", "")));
		shape.setCornerRadius((int)_radius);
		shape.setStroke(0, android.graphics.Color.WHITE);
		_view.setBackground(shape);
	}
	
	
	/**
	 * Offers plain text through a share chooser. The null title lets the system use its default
	 * chooser heading.
	 */
	private void _shareText (final String _text) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, _text);
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, null));
	}
	
	
	/**
	 * Saves the rendered view as a full-quality PNG at _path. The parent folder is made first;
	 * a file that still cannot be opened is reported by toast.
	 */
	private void _Multiple_Image_Save (final View _view, final String _path, final String _message) {
		final Bitmap b = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(b);
		final Drawable bg = _view.getBackground();
		if (bg != null) { 
			bg.draw(c);
		} else { 
			c.drawColor(Color.WHITE);
		} 
		_view.draw(c);
		
		   File file = new File(_path);
		if(file == null) {
			showMessage("Error creating media file, check storage permissions: ");
		} else {
			// Creates the parent folder when it is missing, and its result is not checked. A
			// folder that still cannot be used surfaces below as the "File not found" toast.
			file.getParentFile().mkdirs();
			try { FileOutputStream outs = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 100, outs);
				outs.close(); showMessage(_message); }
			catch(FileNotFoundException e) { showMessage("File not found: " + e.getMessage()); }
			catch(IOException e) { showMessage("Error accessing file: " + e.getMessage()); }
		}
	}
	
	
	/**
	 * Works like _ShareImage but also puts the message text in EXTRA_TEXT, writing to the same
	 * cache file image.png. The view must be laid out, or createBitmap throws.
	 */
	private void _Share_All (final View _view, final String _url, final String _text) {
		final Bitmap b = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Drawable bg = _view.getBackground();
		if (bg != null) { bg.draw(c); }
		else { c.drawColor(Color.WHITE); }
		_view.draw(c);
		File file = new File(getExternalCacheDir() + "/image.png");
		if (file == null) {
			Log.d("_screen", "Erro,Cheque As Permissões: ");
		}
		else {
			try {
				FileOutputStream fos = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			catch (FileNotFoundException e) { Log.d("_screen", "Sem Aquivos: " + e.getMessage());
				showMessage(e.toString()); return; }
			catch (IOException e) { Log.d("_screen", "Erro Ao Obter Arquivo: " + e.getMessage());
				showMessage(e.toString()); return; }
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_TEXT, _text);
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getExternalCacheDir() + "/image.png")));
			startActivity(Intent.createChooser(share, "Share image"));
		}
	}
	
	
	private void _removeScollBar(View v) {
		v.setVerticalScrollBarEnabled(false); v.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Shows a short toast through the application context. Several handlers in this class report
	 * errors through it.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates. getLocationY below returns the top edge
	 * the same way.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0]; 
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random(); 
		return random.nextInt(_max - _min + 1) + _min; 
	}
	
	/**
	 * Collects the positions that are checked in the list's checked-item array, as doubles, in
	 * ascending key order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) { 
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
