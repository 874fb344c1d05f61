/*
 * Builds the app's start screen in code, runs first-run data setup and plays looping background
 * music. onCreate measures the display and derives squareSize and unitSize. createButtons then
 * makes and ids the fifteen image views, and buildLayout places them into three stacked rows
 * inside rootLayout; createButtons must run first because buildLayout reads the button fields and
 * daneshnameButton's id. On a first run, showStorageDialog asks where to install the data, and its
 * listeners lead to prepareDataInternal or prepareDataExternal, each of which configures
 * progressDialog and starts a DatabaseCopyTask. mediaPlayer is created in onCreate, started in
 * onStart and onResume, paused in onPause and released in onDestroy, gated by musicEnabled and
 * soundOn.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DashboardActivity extends Activity {
	
	/**
	 * Return codes of getNetworkType: 0 when there is no active network or its type is neither
	 * Wi-Fi nor mobile, 1 for Wi-Fi, 2 for mobile data.
	 */
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	public static int NETWORK_NONE = 0;
	
	
	// image views for menu items
	ImageView daneshnameButton;
	ImageView quranShenasiButton;
	ImageView oloumButton;
	ImageView maarefButton;
	ImageView ghesasButton;
	ImageView moamahaButton;
	ImageView dastanhaButton;
	ImageView amouzeshButton;
	ImageView porsheshButton;
	ImageView searchButton;
	/**
	 * buildLayout places this smallest button in the bottom row, but createButtons makes it
	 * invisible and onCreate attaches no listener to it.
	 */
	ImageView updateButton;

	ImageView storeButton;
	ImageView favoritesButton;
	ImageView messageButton;
	
	
	// image view sound button
	ImageView soundButton;
	
	
	// Loading of File Dialog
	ProgressDialog progressDialog;
	    
	// whether the sound is on
	boolean soundOn;
    
	// whether music is playing or not
	boolean musicEnabled;
	
	// default shared preferences
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	// background music media player
	MediaPlayer mediaPlayer;
	
	/**
	 * Side in pixels of the square that holds the nine main buttons: about 59.6% of the screen
	 * height, capped at the screen width.
	 */
	int squareSize = 0;
	int screenWidth;
	/**
	 * squareSize divided by 74 in whole pixels; every button size and most margins in buildLayout
	 * are multiples of it.
	 */
	int unitSize;
	
	/**
	 * Free space in MiB on the data partition and on external storage, filled by showStorageDialog
	 * and set to 0 when the query throws.
	 */
	long internalFreeMb;
	long externalFreeMb;
	
	/**
	 * Vertical container for the upper, middle and lower rows; it also carries the background
	 * drawable.
	 */
	LinearLayout rootLayout;
	
	String updateDescription = "";
	
	// folder that DatabaseCopyTask installs quran.db into
	String databaseFolder;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The no-title window feature must be requested before any content view is set, which is
		// why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height;
		screenWidth = display.getWidth();
		height = display.getHeight();
		
		
		// The integer steps approximate height × 0.596, truncating at each division: for a height
		// of 800, 800*100/998 = 80, and 80*596/100 = 476.
		squareSize = height * 100 / 998 * 596 / 100;
		
		// The cap keeps the square inside the screen width: a width of 480 leaves 476 unchanged,
		// while a width of 400 would cut it to 400.
		if (screenWidth < squareSize)
		{
			squareSize = screenWidth; 
		}
		
		// 74 units leave room for the 72 units that the centre button and its two side buttons
		// fill (18+36+18). With a square of 476 the unit is 6, the buttons span 432, and the
		// 44-pixel remainder is the gap that buildLayout splits into margins.
		unitSize = squareSize/74;

	
		
		// create the root layout
		rootLayout = new LinearLayout(this);
		
		rootLayout.setBackgroundResource(R.drawable.background);
		
		
		// Starts true so that onStart and onResume play music; it becomes false when start throws
		// IllegalStateException.
		soundOn = true;
		
		// whether music is playing or not, initially music is playing
		musicEnabled = true;
		
		// create the menu image views
		createButtons();
		
		// MediaPlayer.create returns a prepared player, so onStart can call start directly;
		// looping repeats the track until it is paused.
		mediaPlayer = MediaPlayer.create(this, R.raw.besmellahe_noor);
		
		mediaPlayer.setLooping(true);
		
		// set OnClickListener for sound button
		soundButton.setOnClickListener(new SoundToggleListener(this));
		
		// if screen orientation is landscape
		if (screenWidth > height) {
			// Landscape and portrait build the same layout; only the direction of the comparison
			// differs.
			buildLayout();
			
		}
		// if screen orientation is portrait
		else if (screenWidth < height) {
			buildLayout();
				
		} else {
			// A square display gets only this toast: buildLayout is not called, so rootLayout
			// shows just its background.
			Toast.makeText(getApplicationContext(), "sequare", Toast.LENGTH_SHORT).show();
		}
			
		
		// set the content view
		setContentView(rootLayout);
		
		// retrieve the preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// is the first time application is executed
		if (preferences.getBoolean("FIRST_TIME2", true)) {	
			// The flag defaults to true, so a missing key counts as a first run. This class only
			// reads it, so the dialog returns on each launch until the flag is stored as false.
			showStorageDialog();	
		}
		
		// set OnClickListener for each button
		daneshnameButton.setOnClickListener(new Section815ClickListener(this));
		// Each button gets its own listener object holding this activity. soundButton was wired
		// earlier, and updateButton gets none.
		quranShenasiButton.setOnClickListener(new RateAppClickListener(this));
		oloumButton.setOnClickListener(new BazaarAuthorClickListener(this));	
		maarefButton.setOnClickListener(new FavoritesOpenClickListener(this));
		ghesasButton.setOnClickListener(new SearchOpenClickListener(this));
		moamahaButton.setOnClickListener(new AboutOpenClickListener(this));
		dastanhaButton.setOnClickListener(new Section84ClickListener(this));
		amouzeshButton.setOnClickListener(new Section2ClickListener(this));
		porsheshButton.setOnClickListener(new Section298ClickListener(this));
		messageButton.setOnClickListener(new Section210ClickListener(this));
		storeButton.setOnClickListener(new Section642ClickListener(this));
		favoritesButton.setOnClickListener(new Section803ClickListener(this));
		searchButton.setOnClickListener(new Section504ClickListener(this));


	}
	

	
	/**
	 * Static and given a Context, so it can be called without an activity instance. A null active
	 * network and any type other than Wi-Fi or mobile both leave the result at NETWORK_NONE.
	 */
	public static int getNetworkType(Context context) {
		
		int netType = NETWORK_NONE;
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		
		if (netInfo != null) {
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
				netType = NETWORK_WIFI;
			else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				netType = NETWORK_MOBILE;
		}
		
		return netType;
	}
	
	
	void showDescription(String descript){
		
		// show the dialog with the update description
		final Dialog updateDescDialog = new Dialog(this);
		// Builds a title-less dialog from R.layout.update_description and shows descript in it
		// with the BZarBd font from assets. The Typeface is loaded again on each call, and
		// touching outside the shown dialog closes it.
		updateDescDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		updateDescDialog.setContentView(R.layout.update_description);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		TextView updateDescText = (TextView) updateDescDialog.findViewById(R.id.update_description);
		updateDescText.setTypeface(font);
		updateDescText.setText(descript);
		
		updateDescDialog.show();
		updateDescDialog.setCanceledOnTouchOutside(true);
		
	}

	// shows a dialog to determine internal or external database storage
	private void showStorageDialog() {
		
		try {
			// get the internal available memory
			StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
			// Free space is available blocks × block size, turned into MiB. The cast to long comes
			// before the multiply so large partitions do not overflow int: 1000000 blocks × 4096
			// bytes = 4096000000 bytes, which is 3906 MiB.
			internalFreeMb = ((long) stat.getAvailableBlocks() * stat.getBlockSize()) / (1024 * 1024);
		} catch (Exception e) {
			// Any failure, such as a path StatFs cannot read, shows as 0 MiB instead of aborting
			// the dialog.
			internalFreeMb = 0;
		}
		try {
			// get the external available memory
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			externalFreeMb = ((long) stat.getAvailableBlocks() * stat.getBlockSize()) / (1024 * 1024);
		} catch (Exception e) {
			externalFreeMb = 0;
		}
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("برای نصب داده های برنامه نیاز به حدود 36 مگابایت حافظه می باشد.\n" +
				"محل نصب داده ها را مشخص کنید\n\n" + ("مقدار فضای موجود در حافظه داخلی : " + Long.toString(internalFreeMb) + " مگابایت\n") +
				("مقدار فضای موجود در حافظه خارجی : " + Long.toString(externalFreeMb) + " مگابایت"));
		
		// The dialog cannot be cancelled, with back or with an outside touch, so the user must
		// pick a location. The negative button chooses internal storage and the positive button
		// chooses external storage.
		alertDialog.setCancelable(false);
		alertDialog.setNegativeButton("حافظه داخلی", new InternalStorageDialogListener(this));
		alertDialog.setPositiveButton("حافظه خارجی", new ExternalStorageDialogListener(this));
		
		AlertDialog alert = alertDialog.create();
	
		alert.show();
		alert.setCanceledOnTouchOutside(false);
	}
	
	// prepares the database in external storage
	final void prepareDataExternal() {
		
		// Sets up a determinate horizontal bar from 0 to 100 that cannot be cancelled. The dialog
		// is not shown here, and the field is its only handle. The task receives this activity and
		// the argument "external".
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("در حال آماده سازی اولیه");
		progressDialog.setMessage("لطفا صبور باشید...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		
		DatabaseCopyTask databaseCopyTask = new DatabaseCopyTask(this);
		databaseCopyTask.execute("external");
	}
	
	// prepares the database in internal storage
	final void prepareDataInternal() {
	
		// Same setup as prepareDataExternal, differing only in the "internal" task argument; keep
		// the two dialog configurations in step.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("در حال آماده سازی اولیه");
		progressDialog.setMessage("لطفا صبور باشید...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		
		DatabaseCopyTask databaseCopyTask = new DatabaseCopyTask(this);
		databaseCopyTask.execute("internal");
	}
	

	// Init whole menu layout
	public void buildLayout() {
		
		// The rows stack top to bottom in the order added below.
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
	
		
		// -------------UPPER PART OF MENU --------------------------------------
		RelativeLayout upperRow = new RelativeLayout(this);
		// The top row spans the full width, so ALIGN_PARENT_RIGHT puts the sound button at the
		// right screen edge.
		upperRow.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// The sound button is 12 units square. Its top and right margins are a quarter of the gap
		// squareSize − 72 units, which is 44/4 = 11 pixels in the 476 example.
		RelativeLayout.LayoutParams soundLayoutParams = new RelativeLayout.LayoutParams(unitSize*12, unitSize*12);
		soundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		soundLayoutParams.setMargins(0, (squareSize-unitSize*72)/4, (squareSize-unitSize*72)/4, 0);
		upperRow.addView(soundButton, soundLayoutParams);
		
		// -------------MID PART OF MENU 0.596 ---------------------------------------
		LinearLayout middleRow = new LinearLayout(this);
		// Height 0 with a weight makes this row, the only weighted child, take the vertical space
		// left over by the two wrap-content rows.
		middleRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.596f));	
		// This centres the square inside the row.
		middleRow.setGravity(Gravity.CENTER);
		
		// A fixed square of squareSize pixels holding the nine main buttons; the margins below are
		// measured from its edges.
		RelativeLayout midMiddRow = new RelativeLayout(this);
		midMiddRow.setLayoutParams(new RelativeLayout.LayoutParams(squareSize, squareSize));	
		
		// Navings ----- 36 * Main nave
		RelativeLayout.LayoutParams daneshnameParams = new RelativeLayout.LayoutParams(unitSize *36, unitSize *36);
		// The 36-unit centre button, 216 pixels when the unit is 6.
		daneshnameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		midMiddRow.addView(daneshnameButton, daneshnameParams);
		
		// Navings ----- 18 * Right
		RelativeLayout.LayoutParams moamahaButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		moamahaButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// For ALIGN_PARENT_* rules, RelativeLayout only checks that the second argument is
		// non-zero, so daneshnameButton's id of 1 acts as true. With CENTER_IN_PARENT also set,
		// the edge rule fixes the horizontal position and the button is still centred vertically.
		moamahaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		moamahaButtonParams.setMargins(0, 0, (squareSize-unitSize*72)/4, 0);
		midMiddRow.addView(moamahaButton, moamahaButtonParams);
		
		// Navings ----- 18 * Left
		RelativeLayout.LayoutParams amouzeshButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		amouzeshButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The mirror of the right-hand button: its left margin of gap/4 keeps it off the square's
		// left edge.
		amouzeshButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		amouzeshButtonParams.setMargins((squareSize-unitSize*72)/4, 0, 0, 0);
		midMiddRow.addView(amouzeshButton,	amouzeshButtonParams);
		
		// Navings ----- 18 * Top
		RelativeLayout.LayoutParams quranShenasiButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		quranShenasiButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);		
		// Here the edge rule is vertical, so CENTER_IN_PARENT centres the button horizontally
		// against the top edge.
		quranShenasiButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		quranShenasiButtonParams.setMargins(0, (squareSize-unitSize*72)/4, 0, 0);
		midMiddRow.addView(quranShenasiButton,	quranShenasiButtonParams);
		
		// Navings ----- 18 * Buttom
		RelativeLayout.LayoutParams porsheshButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		porsheshButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);		
		// Bottom counterpart of the top button, with gap/4 as its bottom margin.
		porsheshButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, daneshnameButton.getId()); 
		
		//----------------------------- Modifies Margins -----------------------------------
		porsheshButtonParams.setMargins(0, 0, 0, (squareSize-unitSize*72)/4);
		midMiddRow.addView(porsheshButton, porsheshButtonParams);
		
		// Navings ----- 18 * Top Right
		RelativeLayout.LayoutParams maarefButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		// Diagonal buttons have no centring rule, so margins from two edges place them. The right
		// margin is 9 units + gap/4 and the top margin is (18 units + gap/2)/2. With unit 6 and
		// gap 44 both come to 65 pixels, so the button lies on the square's diagonal.
		maarefButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		maarefButtonParams.setMargins(0, (unitSize *18+(squareSize-unitSize*72)/2)/2, (unitSize *18)/2+(squareSize-unitSize*72)/4, 0);
		midMiddRow.addView(maarefButton, maarefButtonParams);
		
		// Navings ----- 18 * Top Left
		RelativeLayout.LayoutParams oloumButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		oloumButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		oloumButtonParams.setMargins((unitSize *18)/2+(squareSize-unitSize*72)/4, (unitSize *18+(squareSize-unitSize*72)/2)/2, 0, 0);
		midMiddRow.addView(oloumButton, oloumButtonParams);
		
		// Navings ----- 18 * Bottom Left
		RelativeLayout.LayoutParams dastanhaButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		dastanhaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		dastanhaButtonParams.setMargins((unitSize *18)/2+(squareSize-unitSize*72)/4, 0, 0, (unitSize *18+(squareSize-unitSize*72)/2)/2);
		midMiddRow.addView(dastanhaButton, dastanhaButtonParams);
		
		// Navings ----- 18 * Bottom Right
		RelativeLayout.LayoutParams ghesasButtonParams = new RelativeLayout.LayoutParams(unitSize *18, unitSize *18);
		ghesasButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, daneshnameButton.getId());
		ghesasButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, daneshnameButton.getId());
		
		//----------------------------- Modifies Margins -----------------------------------
		ghesasButtonParams.setMargins(0, 0, (unitSize *18)/2+(squareSize-unitSize*72)/4, (unitSize *18+(squareSize-unitSize*72)/2)/2);
		midMiddRow.addView(ghesasButton, ghesasButtonParams);
		

		RelativeLayout.LayoutParams midMiddRowParams = new RelativeLayout.LayoutParams(squareSize, squareSize);
		midMiddRowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		middleRow.addView(midMiddRow, midMiddRowParams);
		
		
		// -------------BOTTOM PART OF MENU -------------------------------------
		RelativeLayout lowerRow = new RelativeLayout(this);
		// The bottom row wraps its content, so its height comes from the 16-unit top margins and
		// the button sizes.
		lowerRow.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));	
		
		// Navings ----- 5 Update Naves
		RelativeLayout.LayoutParams updateParams = new RelativeLayout.LayoutParams(unitSize*5, unitSize*5);
		updateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		updateParams.setMargins(0, unitSize*16, 0, 0);
		lowerRow.addView(updateButton, updateParams);
		
		// Navings ----- 9 Up-Right Naves
		RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(unitSize*9, unitSize*9);
		// The right-side buttons share ALIGN_PARENT_RIGHT and differ only in right margin. Search
		// is at 14 units and store at 28 units (84 and 168 pixels when the unit is 6), so a 5-unit
		// space separates the two 9-unit buttons.
		searchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		searchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchParams.setMargins(0, unitSize*16, unitSize*14, 0);
		lowerRow.addView(searchButton, searchParams);
		
		// Navings ----- 9 Up-Right Naves
		RelativeLayout.LayoutParams storeParams = new RelativeLayout.LayoutParams(unitSize*9, unitSize*9);
		storeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		storeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		storeParams.setMargins(0, unitSize*16, unitSize*28, 0);
		lowerRow.addView(storeButton, storeParams);
		
		// Navings ----- 9 Up-Left Naves
		RelativeLayout.LayoutParams favoritesParams = new RelativeLayout.LayoutParams(unitSize*9, unitSize*9);
		// The left side mirrors this: message sits 14 units and favorites 28 units from the left
		// edge.
		favoritesParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		favoritesParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		favoritesParams.setMargins(unitSize*28, unitSize*16, 0, 0);
		lowerRow.addView(favoritesButton, favoritesParams);
		
		// Navings ----- 9 Up-Left Naves
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(unitSize*9, unitSize*9);
		messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		messageParams.setMargins(unitSize*14, unitSize*16, 0, 0);
		lowerRow.addView(messageButton, messageParams);
	
		
		
		rootLayout.addView(upperRow);	
		rootLayout.addView(middleRow);
		rootLayout.addView(lowerRow);			
	}
	
	
	// Create Buttons in start menu
	public void createButtons() {
				
		// allocate memory for image views
		soundButton = new ImageView(this);
		daneshnameButton = new ImageView(this);
		quranShenasiButton = new ImageView(this);
		oloumButton = new ImageView(this);
		maarefButton = new ImageView(this);
		ghesasButton = new ImageView(this);
		moamahaButton = new ImageView(this);
		dastanhaButton = new ImageView(this);
		amouzeshButton = new ImageView(this);
		porsheshButton = new ImageView(this);
		messageButton = new ImageView(this);
		storeButton = new ImageView(this);
		searchButton = new ImageView(this);
		favoritesButton = new ImageView(this);
		updateButton = new ImageView(this);


	
		// These WRAP_CONTENT params are placeholders; buildLayout's addView calls replace them
		// with the sized params.
		daneshnameButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		quranShenasiButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		oloumButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		maarefButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ghesasButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		moamahaButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		dastanhaButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		amouzeshButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		porsheshButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		soundButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		messageButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		storeButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		searchButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		favoritesButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		updateButton.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


		
		// FIT_CENTER scales each drawable to fit the square it is given while keeping its aspect
		// ratio.
		daneshnameButton.setScaleType(ScaleType.FIT_CENTER);
		quranShenasiButton.setScaleType(ScaleType.FIT_CENTER);
		oloumButton.setScaleType(ScaleType.FIT_CENTER);
		maarefButton.setScaleType(ScaleType.FIT_CENTER);
		ghesasButton.setScaleType(ScaleType.FIT_CENTER);
		moamahaButton.setScaleType(ScaleType.FIT_CENTER);
		dastanhaButton.setScaleType(ScaleType.FIT_CENTER);
		amouzeshButton.setScaleType(ScaleType.FIT_CENTER);
		porsheshButton.setScaleType(ScaleType.FIT_CENTER);

		soundButton.setScaleType(ScaleType.FIT_CENTER);
		messageButton.setScaleType(ScaleType.FIT_CENTER);
		storeButton.setScaleType(ScaleType.FIT_CENTER);
		searchButton.setScaleType(ScaleType.FIT_CENTER);
		favoritesButton.setScaleType(ScaleType.FIT_CENTER);
		updateButton.setScaleType(ScaleType.FIT_CENTER);

		
		// Fixed ids 1–14. buildLayout uses daneshnameButton's id as a rule argument that must be
		// non-zero.
		daneshnameButton.setId(1);
		quranShenasiButton.setId(2);
		oloumButton.setId(3);
		maarefButton.setId(4);
		ghesasButton.setId(5);
		moamahaButton.setId(6);
		dastanhaButton.setId(7);
		amouzeshButton.setId(8);
		porsheshButton.setId(9);

		messageButton.setId(10);
		storeButton.setId(11);
		searchButton.setId(12);
		favoritesButton.setId(13);
		updateButton.setId(14);

		

    	daneshnameButton.setImageResource(R.drawable.btn_daneshname);
    	quranShenasiButton.setImageResource(R.drawable.btn_quran_shenasi);
    	oloumButton.setImageResource(R.drawable.btn_oloum);
    	maarefButton.setImageResource(R.drawable.btn_maaref);
    	ghesasButton.setImageResource(R.drawable.btn_ghesas);
    	moamahaButton.setImageResource(R.drawable.btn_moamaha);
    	dastanhaButton.setImageResource(R.drawable.btn_dastanha);
    	amouzeshButton.setImageResource(R.drawable.btn_amouzesh);
    	porsheshButton.setImageResource(R.drawable.btn_porsesh);

    	soundButton.setImageResource(R.drawable.btn_sound_on);
    	messageButton.setImageResource(R.drawable.btn_message_send);
    	storeButton.setImageResource(R.drawable.btn_store);
    	searchButton.setImageResource(R.drawable.btn_search);
    	favoritesButton.setImageResource(R.drawable.btn_favorites);
    	// The update button gets its image as a background, so the drawable stretches to the
    	// view's size instead of being FIT_CENTER scaled.
    	updateButton.setBackgroundResource(R.drawable.btn_update);
    	updateButton.setVisibility(View.INVISIBLE);

	}
		
	// Media Playing
	
    @Override
	public void onPause() {
		
		super.onPause();
		
		// pause keeps the playback position, so a later start in onStart or onResume continues
		// from that point.
		if (musicEnabled)
			mediaPlayer.pause();
	}
    
    @Override
    public void onResume() {
    	
    	super.onResume();
    	
    	if (musicEnabled) {
    		// onResume runs after onStart, so when soundOn is false this pause stops what onStart
    		// has just started.
    		if (soundOn) {
				try {
					mediaPlayer.start();
				} catch (IllegalStateException e) {
					// If start throws, the sound is marked off, so later onResume calls pause
					// instead of retrying start.
					mediaPlayer.pause();
					soundOn = false;
				}
			} else {
				mediaPlayer.pause();
			}
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the native player; mediaPlayer must not be used after this call.
    	mediaPlayer.release();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Starts whenever musicEnabled is true, regardless of soundOn; the following onResume
    	// decides whether playback continues.
    	if (musicEnabled) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				mediaPlayer.pause();
				soundOn = false;
			}
		}
    }
}
