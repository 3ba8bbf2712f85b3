/*
 * Shows one news item taken from the "Notification" node of a Firebase Realtime Database and lets
 * the user refresh, share or exit. onCreate builds the views, registers a child listener and then
 * runs initializeLogic, which may start a GET request to check connectivity behind a progress
 * dialog. The child listener and the menu share state: the key list add, the value map Map and the
 * four text views that always show a single item. A successful request stores a "wifi" flag in
 * preferences so later launches skip the check, and the Refresh and Exit menu items clear it.
 * onDestroy detaches the listener and cancels the timer used to close the change dialog.
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NewsActivity extends AppCompatActivity {
	
	/**
	 * Shared by every change event to close prog2 after a delay; once onDestroy cancels it, it
	 * accepts no further tasks.
	 */
	private Timer _timer = new Timer();
	
	private Toolbar _toolbar;
	
	private ScrollView vscroll1;
	private LinearLayout snackbar;
	private LinearLayout linear2;
	private LinearLayout linear6;
	private LinearLayout linear3;
	private TextView title;
	private LinearLayout linear4;
	private TextView date;
	private LinearLayout linear10;
	private TextView time;
	private TextView message;
	private LinearLayout linear5;
	private TextView message_show;
	private TextView title_show;
	private TextView date_show;
	private TextView time_show;
	
	private ProgressDialog prog;
	private ProgressDialog prog2;
	/**
	 * Holds key "wifi" with value "wifi" after a request succeeds; while it is present,
	 * initializeLogic skips the connectivity request.
	 */
	private SharedPreferences Wifi;
	private RequestNetwork Network;
	private RequestNetwork.RequestListener _Network_request_listener;
	private AlertDialog.Builder rn;
	/**
	 * A stored value of "1" makes onStart apply the black action bar and dark status bar.
	 */
	private SharedPreferences theme;
	private AlertDialog.Builder Dialog;
	private TimerTask T;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Child key to child value for each key in add; both are updated together by the listener
	 * callbacks.
	 */
	private HashMap<String, Object> Map = new HashMap<>();
	private String Title = "";
	private String Message = "";
	private String Date = "";
	private String Time = "";
	/**
	 * Child keys in arrival order; onChildRemoved falls back to the last entry.
	 */
	private ArrayList<String> add = new ArrayList<>();
	/**
	 * Each child under this node is read as a map with Title, Date, Time and Message entries.
	 */
	private DatabaseReference Notification = _firebase.getReference("Notification");
	private ChildEventListener _Notification_child_listener;
	/**
	 * Reused by _Refresh_News to relaunch this activity.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because findViewById only finds views in the
		// current content view.
		setContentView(R.layout.news);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// onStart later turns the up arrow off again, but the navigation listener below stays
		// attached.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		snackbar = (LinearLayout) findViewById(R.id.snackbar);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		title = (TextView) findViewById(R.id.title);
		title_show = (TextView) findViewById(R.id.title_show);
		date = (TextView) findViewById(R.id.date);
		date_show = (TextView) findViewById(R.id.date_show);
		time = (TextView) findViewById(R.id.time);
		time_show = (TextView) findViewById(R.id.time_show);
		message = (TextView) findViewById(R.id.message);
		message_show = (TextView) findViewById(R.id.message_show);
		Wifi = getSharedPreferences("Wi-Fi", Activity.MODE_PRIVATE);
		Network = new RequestNetwork(this);
		rn = new AlertDialog.Builder(this);
		theme = getSharedPreferences("theme", Activity.MODE_PRIVATE);
		Dialog = new AlertDialog.Builder(this);
		
		// Keeps add as the list of child keys under "Notification", and Map as their values. Each
		// callback overwrites the four text views, so the screen shows only the child from the
		// most recent event, not a list.
		_Notification_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Added without a duplicate check, because each existing child is replayed only
				// once here.
				add.add(_childKey);
				Map.put(_childKey, _childValue);
				// add has just grown, so its size is at least 1 at this point and the else branch
				// runs.
				if (add.size() == 0) {
					title_show.setText("No News Now");
					date_show.setText("");
					message_show.setText("");
					time_show.setText("");
					message_show.setVisibility(View.GONE);
				}
				else {
					// Each child must hold all four entries, since toString is called on each
					// value without a null check.
					Title = _childValue.get("Title").toString();
					Date = _childValue.get("Date").toString();
					Time = _childValue.get("Time").toString();
					Message = _childValue.get("Message").toString();
					message_show.setVisibility(View.VISIBLE);
					title_show.setText(Title);
					date_show.setText(Date);
					message_show.setText(Message);
					time_show.setText(Time);
					message_show.setClickable(true);
					// Linkify scans the text set just above, so it has to run after setText; ALL
					// marks web addresses, email addresses, phone numbers and map addresses.
					Linkify.addLinks(message_show, Linkify.ALL);
					message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
					message_show.setLinksClickable(true);
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// A new dialog is built on every change and prog2 is pointed at it, so the one
				// still showing is closed first.
				if (prog2 != null) {
					prog2.dismiss();
				}
				prog2 = new ProgressDialog(NewsActivity.this);
				prog2.setMax(100);
				prog2.setTitle("New news added now");
				prog2.setMessage("Please wait");
				prog2.setIndeterminate(true);
				// The user cannot close it; the timer task scheduled below dismisses it 1500 ms
				// later.
				prog2.setCancelable(false);
				prog2.show();
				// A change to a known key must not add it twice, or the removal logic would see
				// stale duplicates.
				if (!add.contains(_childKey)) {
					add.add(_childKey);
				}
				Map.put(_childKey, _childValue);
				if (add.size() == 0) {
					title_show.setText("No News Now");
					date_show.setText("");
					message_show.setText("");
					time_show.setText("");
					message_show.setVisibility(View.GONE);
				}
				else {
					Title = _childValue.get("Title").toString();
					Date = _childValue.get("Date").toString();
					Time = _childValue.get("Time").toString();
					Message = _childValue.get("Message").toString();
					message_show.setVisibility(View.VISIBLE);
					title_show.setText(Title);
					date_show.setText(Date);
					message_show.setText(Message);
					time_show.setText(Time);
					message_show.setClickable(true);
					Linkify.addLinks(message_show, Linkify.ALL);
					message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
					message_show.setLinksClickable(true);
				}
				// Each change schedules its own task; a pending task dismisses whichever dialog
				// prog2 refers to when it fires.
				T= new TimerTask() {
					@Override
					public void run() {
						// Timer tasks run on the timer's background thread, so the dialog is
						// closed on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (prog2 != null) {
									prog2.dismiss();
								}
							}
						});
					}
				};
				// Delay in milliseconds before the "New news added now" dialog closes.
				_timer.schedule(T, 1500);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				final String _childKey = _param1.getKey();
				// Drops the key by its position in the list, so add and Map stay in step.
				add.remove(add.indexOf(_childKey));
				Map.remove(_childKey);
				if (add.size() == 0) {
					title_show.setText("No News Now");
					date_show.setText("");
					message_show.setText("");
					time_show.setText("");
					message_show.setVisibility(View.GONE);
				}
				else {
					// The removed child gives way to the newest one that remains.
					final HashMap<String, Object> _remaining = (HashMap<String, Object>) Map.get(add.get(add.size() - 1));
					Title = _remaining.get("Title").toString();
					Date = _remaining.get("Date").toString();
					Time = _remaining.get("Time").toString();
					Message = _remaining.get("Message").toString();
					message_show.setVisibility(View.VISIBLE);
					title_show.setText(Title);
					date_show.setText(Date);
					message_show.setText(Message);
					time_show.setText(Time);
					message_show.setClickable(true);
					Linkify.addLinks(message_show, Linkify.ALL);
					message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
					message_show.setLinksClickable(true);
				}
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final String _errorMessage = _param1.getMessage();
				// The database error text is shown in a bar anchored to the snackbar layout.
				_Snackbar(snackbar, _errorMessage);
			}
		};
		// Registered once per activity instance and removed in onDestroy. The database replays
		// existing children through onChildAdded, so add ends up holding every current key.
		Notification.addChildEventListener(_Notification_child_listener);
		
		_Network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2) {
				_ProgressbarDismiss();
				// Any response counts as being online; commit writes the flag synchronously before
				// the next steps run.
				Wifi.edit().putString("wifi", "wifi").commit();
				// When nothing has arrived yet, a system notification is posted instead of
				// changing the screen.
				if (add.size() == 0) {
					_Notification_Block("No News Yet", "Stay turned");
				}
				else {
					message_show.setClickable(true);
					Linkify.addLinks(message_show, Linkify.ALL);
					message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
					message_show.setLinksClickable(true);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_ProgressbarDismiss();
				// The same builder is reused for every failure, so each setter call replaces the
				// earlier settings.
				rn.setCancelable(false);
				rn.setIcon(R.drawable.ic_signal_wifi_off_black);
				rn.setTitle("No Internet Connection!!");
				rn.setMessage("Unable to connect. Please refresh your internet connection and retry it again.");
				rn.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_ProgressbarShow("Loading latest news....");
						// Retries with the same listener, so another failure opens this dialog
						// again.
						Network.startRequestNetwork("GET", "https://google.com", "A", _Network_request_listener);
					}
				});
				rn.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				rn.create().show();
			}
		};
	}
	
	private void initializeLogic() {
		// Replaces the default launch animation with a cross-fade.
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		message_show.setClickable(true);
		Linkify.addLinks(message_show, Linkify.ALL);
		message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
		message_show.setLinksClickable(true);
		// The default "" means that on a first launch, or after Refresh or Exit cleared the flag,
		// the request is made.
		if (!Wifi.getString("wifi", "").equals("wifi")) {
			Network.startRequestNetwork("GET", "https://www.google.com", "A", _Network_request_listener);
			// Either listener callback closes this dialog through _ProgressbarDismiss.
			_ProgressbarShow("Loading latest news....");
		}
		// Database callbacks arrive later on the main thread, so add is normally empty here and
		// the placeholder shows until the first child arrives.
		if (add.size() == 0) {
			title_show.setText("No News Now");
			date_show.setText("");
			message_show.setText("");
			time_show.setText("");
			message_show.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// The items have no ids; onOptionsItemSelected matches them by title, so both places must
		// use the same strings.
		_menu.add("Refresh News").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		_menu.add("Share News").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		_menu.add("Exit").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		switch (_item.getTitle().toString()) {
			case "Exit" :
				// Clearing the flag makes the next launch check connectivity again.
				Wifi.edit().remove("wifi").commit();
				_Exit();
				break;
			case "Refresh News" :
				// The relaunched instance finds no flag and repeats the connectivity request.
				Wifi.edit().remove("wifi").commit();
				_Refresh_News();
				return true;
			case "Share News" :
				// && binds tighter than ||, so sharing needs a real title, or a message, or both
				// time and date. In the placeholder state the title is "No News Now" and the rest
				// are "", so all three tests fail and the snackbar shows.
				if (!title_show.getText().toString().equals("") && !title_show.getText().toString().contains("No News Now") || !message_show.getText().toString().equals("") || !time_show.getText().toString().equals("") && !date_show.getText().toString().equals("")) {
					// Builds "<title label> <title>", a blank line, then "<message label>
					// <message>", taking the labels from the title and message text views.
					_shareText("From Darul Hadith App", title.getText().toString().concat(" "+(title_show.getText().toString().concat("\n\n"+(message.getText().toString().concat(" "+message_show.getText().toString()))))));
				}
				else {
					_Snackbar(snackbar, "Please you cannot share empty news!");
				}
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(_item);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		setTitle("Darul Hadith News");
		// Hides the up arrow set in initialize; the toolbar still calls onBackPressed when tapped.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setSubtitle("See all trending news here");
		message_show.setClickable(true);
		Linkify.addLinks(message_show, Linkify.ALL);
		message_show.setLinkTextColor(Color.parseColor("#03A9F4"));
		message_show.setLinksClickable(true);
		// 8 px corners, transparent fill and a 2 px outline in #FF03A9F4 for each detail box.
		_shape(8, 8, 8, 8, "#00000000", "#FF03A9F4", 2, linear3);
		_shape(8, 8, 8, 8, "#00000000", "#FF03A9F4", 2, linear4);
		_shape(8, 8, 8, 8, "#00000000", "#FF03A9F4", 2, linear5);
		_shape(8, 8, 8, 8, "#00000000", "#FF03A9F4", 2, linear10);
		if (theme.getString("theme", "").equals("1")) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			// Greater than KITKAT means API 21 or later, where Window.setStatusBarColor is
			// available.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.parseColor("#111111"));
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops callbacks from touching the views of a destroyed activity, and drops any pending
		// dialog-dismiss tasks.
		Notification.removeEventListener(_Notification_child_listener);
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// Finishes directly instead of calling the superclass.
		finish();
	}
	
	private void _shape(final double _topLeft, final double _topRight, final double _bottomRight, final double _bottomLeft, final String _color1, final String _color2, final double _stroke, final View _view) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable takes an x and a y radius per corner in the order top-left, top-right,
		// bottom-right, bottom-left, so each value is repeated to give circular corners.
		shape.setCornerRadii(new float[]{(float) _topLeft, (float) _topLeft, (float) _topRight, (float) _topRight, (float) _bottomRight, (float) _bottomRight, (float) _bottomLeft, (float) _bottomLeft});
		shape.setColor(Color.parseColor(_color1));
		// The stroke width is truncated to whole pixels, so 2.9 becomes 2.
		shape.setStroke((int) _stroke, Color.parseColor(_color2));
		_view.setBackground(shape);
	}
	
	
	private void _ProgressbarShow(final String _text) {
		// Each call makes a new dialog and points prog at it, so _ProgressbarDismiss closes only
		// the latest one.
		prog = new ProgressDialog(NewsActivity.this);
		prog.setMax(100);
		prog.setTitle("Please wait");
		prog.setMessage(_text);
		prog.setIndeterminate(true);
		prog.setCancelable(false);
		prog.show();
	}
	
	
	private void _ProgressbarDismiss() {
		if (prog != null) {
			prog.dismiss();
		}
	}
	
	
	private void _extra() {
	}
	
	
	private void _Exit() {
		finish();
	}
	
	
	private void _Refresh_News() {
		// Starting a fresh instance and finishing this one reruns onCreate, which registers the
		// database listener anew.
		i.setClass(getApplicationContext(), NewsActivity.class);
		startActivity(i);
		finish();
	}
	
	
	private void _shareText(final String _subject, final String _text) {
		final android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, _subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, _text);
		// The chooser lets the user pick any app that accepts plain text.
		startActivity(Intent.createChooser(intent, "Share message"));
	}
	
	
	private void _Snackbar(final View _view, final String _text) {
		// The empty action still shows a DISMISS button, and tapping it closes the bar.
		Snackbar _snack = Snackbar.make(_view, _text, Snackbar.LENGTH_LONG);
		_snack.setAction("DISMISS", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		_snack.show();
	}
	
	
	private void _Notification_Block(String _title, String _text) {
		Context cnt = getApplicationContext();
		NotificationManager notificationManager = (NotificationManager) cnt.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(NewsActivity.this, NewsActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
		// This intent is replaced below by the one from the task stack builder.
		PendingIntent pIntent = PendingIntent.getActivity(NewsActivity.this, 0, notificationIntent, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel id must match the one given to the builder; on API 26 and later a
			// notification posted to a channel that does not exist is not shown.
			NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(cnt, "channel-01")
		.setSmallIcon(R.drawable.news)
		.setContentTitle(_title)
		.setContentText(_text)
		.setAutoCancel(true)
		.setOngoing(false)
		.setContentIntent(pIntent);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(cnt);
		stackBuilder.addNextIntent(notificationIntent);
		// FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(resultPendingIntent);
		// The fixed id 1 replaces any earlier notification from this method instead of adding
		// another.
		notificationManager.notify(1, builder.build());
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold on to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen; index 0 is x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Index 1 of the same array is y.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1, max 6 gives nextInt(6), which is 0 to 5, plus 1, so 1
		// to 6. max must not be below min, or nextInt gets a bound of zero or less.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions whose value is false, so only entries marked true
		// are copied.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density; 8 dp at a density of 2.0 gives 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels of the current display metrics, which change with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
