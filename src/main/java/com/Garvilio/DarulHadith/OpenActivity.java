/*
 * Shows one full-screen picture chosen by a number stored under the key "Open" in the "Activity"
 * preferences, and lets the user set it as wallpaper, share it as a JPEG, or save it as a PNG.
 * onCreate first binds views and click listeners in initialize, then initializeLogic styles the
 * two buttons and loads the picture through _Open_Full, so imageview1 holds a drawable before
 * either button can be pressed. The Save menu item calls _Save_Images, which reads the same
 * preference again to build the file name. onStart reads the "theme" preferences each time the
 * activity becomes visible and switches the colours to dark or white.
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class OpenActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	private double position = 0;
	
	private LinearLayout linear3;
	private ImageView imageview1;
	private LinearLayout linear4;
	private ImageView imageview2;
	private ImageView imageview3;
	
	/**
	 * Preferences file "Activity"; its "Open" string picks both the drawable shown in imageview1
	 * and the number in the saved file's name.
	 */
	private SharedPreferences Open;
	/**
	 * Preferences file "theme"; only its "theme" key is read, in onStart.
	 */
	private SharedPreferences theme;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.open);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		// The toolbar becomes the action bar with an up arrow, and its navigation click runs
		// onBackPressed, so the arrow behaves like the Back key.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		Open = getSharedPreferences("Activity", Activity.MODE_PRIVATE);
		theme = getSharedPreferences("theme", Activity.MODE_PRIVATE);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
				try {
					// Assumes imageview1 holds a BitmapDrawable, which the setImageResource calls
					// give for bitmap resources; any exception here is shown instead of success.
					myWallpaperManager.setBitmap(((BitmapDrawable)imageview1.getDrawable()).getBitmap());
				} catch (Exception e) {
					showMessage(e.toString());
					return;
				}
				// Reached only when setBitmap returned without throwing, because the catch block
				// returns after its toast.
				SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper successfully set");
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Bitmap myBitmap = ((BitmapDrawable)imageview1.getDrawable()).getBitmap();
				try {
					// The bitmap is written as a JPEG at quality 100 to image.jpg in the app's
					// external cache folder, replacing the file from any earlier share.
					File file = new File(getExternalCacheDir()+"/"+"image.jpg");
					FileOutputStream outputStream =   new  FileOutputStream(file); myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); outputStream.flush(); outputStream.close();
				} catch(Exception e) {
					showMessage(e.toString()); 
					return;
				}
				Intent shareImageIntent = new Intent(Intent.ACTION_SEND); shareImageIntent.setType("*/*");
				shareImageIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(getExternalCacheDir()+"/"+"image.jpg")));
				startActivity(Intent.createChooser(shareImageIntent,"Send image"));
				// This toast appears as soon as the chooser is started, not when the share
				// finishes.
				SketchwareUtil.showMessage(getApplicationContext(), "Share");
			}
		});
	}
	
	private void initializeLogic() {
		// The fade transition is applied while the activity is opening, so it affects its entrance
		// animation.
		getSupportActionBar().setSubtitle("Fullscreen");
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Gives both buttons a transparent background with a 15 px corner radius and 15 px
		// elevation.
		_CornerRadius("#00000000", 15, 15, imageview2);
		_CornerRadius("#00000000", 15, 15, imageview3);
		_Open_Full();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu){
		// The item is always shown in the action bar, and onOptionsItemSelected matches it by its
		// title text, so the two strings must stay equal.
		_menu.add("Save").setIcon(R.drawable.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		switch (_item.getTitle().toString()) {
			case "Save": 
			{
				_Save_Images();
				return true;
			}
			
			default:
			return super.onOptionsItemSelected(_item);
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Only the exact value "1" selects the dark scheme; any other value, or a missing key read
		// as "", falls to the white branch.
		if (theme.getString("theme", "").equals("1")) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			// Status bar colouring is only applied on versions above KitKat, where
			// Window.setStatusBarColor exists.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				Window w = getWindow(); w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(Color.parseColor("#111111"));
			}
			linear4.setBackgroundColor(0xFF111111);
		}
		else {
			linear4.setBackgroundColor(Color.WHITE);
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		// Both ends are included: min 2 and max 5 gives nextInt(4), which returns 0 to 3, so the
		// result is 2 to 5. If max is less than min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Only positions whose checked flag is true are added, converted to doubles, in the order
		// the sparse array keeps its keys.
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the screen density: 10 dp at density 2.0 returns 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	/**
	 * Radius and shadow are cut to ints, and _color must be a string that Color.parseColor
	 * accepts, or it throws IllegalArgumentException.
	 */
	private void _CornerRadius(final String _color, final double _rad, final double _shadow, final View _view) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable(); shape.setColor(Color.parseColor(_color)); shape.setCornerRadius((int)_rad); _view.setBackground(shape);
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
			_view.setElevation((int)_shadow); }
	}
	
	
	/**
	 * Renders the view as it is currently drawn into an ARGB_8888 bitmap of its present size, so
	 * the view must already be laid out; a width or height of 0 makes createBitmap throw
	 * IllegalArgumentException.
	 */
	private void _Multiple_Image_Save(final View _view, final String _path, final String _message) {
		Bitmap screenshotBitmap = Bitmap.createBitmap(
		_view.getWidth(),
		_view.getHeight(),
		Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(screenshotBitmap);
		// The background is painted first (white if there is none) so that transparent parts of
		// the view do not come out transparent in the PNG.
		Drawable bgDrawable = _view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
			} else {
			canvas.drawColor(Color.WHITE);
		}
		_view.draw(canvas);

		File imageFile = new File(_path);
		if (imageFile == null) {
			showMessage("Error creating media file, check storage permissions: ");
			return;
		}

		// Creates the target folder and any missing parents before the stream is opened.
		imageFile.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(imageFile);
			// PNG is lossless, so the quality argument of 100 has no effect here.
			screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// The success message is shown only after the stream has been closed without an
			// exception.
			showMessage(_message);
			} catch (FileNotFoundException e) {
			showMessage("File not found: " + e.getMessage());
			} catch (IOException e) {
			showMessage("Error accessing file: " + e.getMessage());
		}
	}
	
	
	/**
	 * Matches the stored string exactly against "0" through "15"; "7" saves to the external
	 * storage folder as "Darul Hadith/Image 7.png". Any other value, including a missing key read
	 * as "", saves nothing and shows no message. The file holds imageview1 as rendered on screen,
	 * at the view's size.
	 */
	private void _Save_Images() {
		if (Open.getString("Open", "").equals(String.valueOf(0))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(0).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(1))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(1).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(2))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(2).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(3))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(3).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(4))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(4).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(5))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(5).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(6))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(6).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(7))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(7).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(8))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(8).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(9))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(9).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(10))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(10).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(11))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(11).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(12))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(12).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(13))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(13).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(14))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(14).concat(".png")))), "Saved Image");
		}
		if (Open.getString("Open", "").equals(String.valueOf(15))) {
			_Multiple_Image_Save(imageview1, FileUtil.getExternalStorageDir().concat("/Darul Hadith/".concat("Image ".concat(String.valueOf(15).concat(".png")))), "Saved Image");
		}
	}
	
	
	/**
	 * Uses contains rather than equals, and all sixteen checks run in order, so the last one that
	 * matches decides the image. For "12", the checks for 1, 2 and 12 all match, and image_12 is
	 * set last. An empty string matches none, so imageview1 keeps the image from the layout.
	 */
	private void _Open_Full() {
		if (Open.getString("Open", "").contains(String.valueOf(0))) {
			imageview1.setImageResource(R.drawable.image_1);
		}
		if (Open.getString("Open", "").contains(String.valueOf(1))) {
			imageview1.setImageResource(R.drawable.home);
		}
		if (Open.getString("Open", "").contains(String.valueOf(2))) {
			imageview1.setImageResource(R.drawable.image_2);
		}
		if (Open.getString("Open", "").contains(String.valueOf(3))) {
			imageview1.setImageResource(R.drawable.image_3);
		}
		if (Open.getString("Open", "").contains(String.valueOf(4))) {
			imageview1.setImageResource(R.drawable.image_5);
		}
		if (Open.getString("Open", "").contains(String.valueOf(5))) {
			imageview1.setImageResource(R.drawable.image_4);
		}
		if (Open.getString("Open", "").contains(String.valueOf(6))) {
			imageview1.setImageResource(R.drawable.image_6);
		}
		if (Open.getString("Open", "").contains(String.valueOf(7))) {
			imageview1.setImageResource(R.drawable.image_7);
		}
		if (Open.getString("Open", "").contains(String.valueOf(8))) {
			imageview1.setImageResource(R.drawable.image_8);
		}
		if (Open.getString("Open", "").contains(String.valueOf(9))) {
			imageview1.setImageResource(R.drawable.image_9);
		}
		if (Open.getString("Open", "").contains(String.valueOf(10))) {
			imageview1.setImageResource(R.drawable.image_10);
		}
		if (Open.getString("Open", "").contains(String.valueOf(11))) {
			imageview1.setImageResource(R.drawable.image_11);
		}
		if (Open.getString("Open", "").contains(String.valueOf(12))) {
			imageview1.setImageResource(R.drawable.image_12);
		}
		if (Open.getString("Open", "").contains(String.valueOf(13))) {
			imageview1.setImageResource(R.drawable.image_13);
		}
		if (Open.getString("Open", "").contains(String.valueOf(14))) {
			imageview1.setImageResource(R.drawable.image_14);
		}
		if (Open.getString("Open", "").contains(String.valueOf(15))) {
			imageview1.setImageResource(R.drawable.image_15);
		}
	}
	
	
	/**
	 * Builds a rectangle with a separate radius for each corner, a fill colour and a stroke
	 * colour; both colour strings go through Color.parseColor.
	 */
	private void _shape(final double _topLeft, final double _topRight, final double _bottomRight, final double _bottomLeft, final String _color, final String _color2, final double _stroke, final View _view) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		// Radii come in x/y pairs, clockwise from top-left.
		shape.setCornerRadii(new float[]{(float)_topLeft,(float)_topLeft,(float)_topRight,(float)_topRight,(float)_bottomRight,(float)_bottomRight,(float)_bottomLeft,(float)_bottomLeft});
		shape.setColor(Color.parseColor(_color));
		// The stroke width is in pixels, cut to an int.
		shape.setStroke((int)_stroke,Color.parseColor(_color2));
		_view.setBackground(shape);
	}
	
	
	private void _gd(final View _v, final String _color, final String _color2, final double _co) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((float)_co);
		// The stroke width is fixed at 2 px; _co sets one radius for all four corners.
		gd.setStroke(2, Color.parseColor(_color2));
		_v.setBackground(gd);
	}
	
}
