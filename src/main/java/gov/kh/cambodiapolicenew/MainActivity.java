/*
 * Shows a scrolling list of news rows fetched as JSON from a web server, with a side drawer that
 * switches the news category or opens the about and contact screens. Each fetch runs in
 * RetreiveData: for a full load the list is cleared and a spinner shown, the background step asks
 * ClientServerInterface for the "news" array, and onPostExecute builds a row per item with
 * ShowRow, puts an ad row from ShowRow_Ads before every fifth item, and appends a load-more button
 * and footer. The fields Last_date, refreshed and the task's n_id carry state between fetches for
 * pull-to-refresh, inserting at the top and paging. Row images arrive through DownloadImageTask, a
 * tapped row becomes an HTML page for DetailActivity, and the CheckNews service stays bound while
 * the activity is resumed.
 */
package gov.kh.cambodiapolicenew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * Category ids read from a resource array, matched to mMenuTitles by drawer position; 99 and
	 * 98 open the about and contact screens instead of fetching.
	 */
	private int[] Cat_id;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private String[] mMenuTitles;
	private ArrayList<String> menu_left;
	private CharSequence mTitle;
	private boolean haveInternetConnection;
	String url = "http://www.police.gov.kh/";
	JSONObject jobj = null;
	public final static String EXTRA_MESSAGE = "News Detail";
	public final static String EXTRA_TITLE = "Title";
	public final static String EXTRA_NID = "";
	LinearLayout layoutmain;
	SharedPreferences settings ;
	String json_arr, adv_str;
	Typeface khmeroscontent;
	ClientServerInterface clientServerInterface = new ClientServerInterface();
	/**
	 * width and height are screen pixels: width sizes row images, and height minus 80 is the
	 * height of the spinner and offline views.
	 */
	int width, height, n_id;
	ProgressBar myPd_ring;
	String adv_url[];
	SwipeRefreshLayout mSwipeRefreshLayout;
	LinearLayout new_layout, no_internet;
	/**
	 * Service instance received from the binder; set on connect and reset to null on disconnect.
	 */
	private CheckNews s;
	/**
	 * Last_date holds the id of the newest item from the last first-page load and is sent on
	 * refreshes; refreshed is non-empty only while a pull-to-refresh result is pending, which
	 * makes onPostExecute insert rows at the top.
	 */
	String Last_date ="", refreshed="";

	// Provide a connection to the service.
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			s = ((CheckNews.MyBinder) binder).getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			s = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Connectivity is checked once here to pick the first load; every later fetch checks it
		// again.
		haveInternetConnection = AppStatus.getInstance(this).isOnline();

		layoutmain = (LinearLayout) findViewById(R.id.linear_home_layout);
		layoutmain.setBackgroundColor(Color.parseColor("#cccccc"));

		String fontPath = "fonts/KhmerOScontent.ttf";
		khmeroscontent = Typeface.createFromAsset(getAssets(), fontPath);

		// Both titles start as the activity title; setTitle later changes only mTitle, so the
		// drawer shows mDrawerTitle while open and the chosen category while closed.
		mTitle = mDrawerTitle = getTitle();
		mMenuTitles = getResources().getStringArray(R.array.menu_array);
		menu_left = new ArrayList<String>(Arrays.asList(mMenuTitles));
		Cat_id = getResources().getIntArray(R.array.menu_cate);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		mDrawerList.setAdapter(new CustomListAdapter(this, R.layout.list_item,
				menu_left));

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Spinner container built once and reused by every full load; onPreExecute adds it to the
		// list and onPostExecute hides it.
		new_layout = new LinearLayout(this);
		myPd_ring = new ProgressBar(this, null,
				android.R.attr.progressBarStyleLargeInverse);
		new_layout.addView(myPd_ring);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		new_layout.setLayoutParams(params);
		new_layout.setGravity(Gravity.CENTER);

		// Offline container built once and refilled by CheckInternetConnection.
		no_internet = new LinearLayout(this);
		no_internet.setLayoutParams(params);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);

				// Moves the main content right by the visible width of the drawer, so at offset
				// 0.5 with a 300 px drawer it shifts 150 px.
				layoutmain.setTranslationX(slideOffset
						* drawerView.getWidth());
				mDrawerLayout.bringChildToFront(drawerView);
				mDrawerLayout.requestLayout();
			}

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		height = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		
		// Opened from a notification, a full load runs (Last_date is still empty in a new
		// instance); opened plainly, it loads only on a fresh start, not when restored from saved
		// state; extras without NotificationMessage load nothing.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if(extras.containsKey("NotificationMessage")) {
				if(haveInternetConnection)
					new RetreiveData(0,Last_date,0).execute();
				else 
					CheckInternetConnection();  	
			}
		} else {
			if (savedInstanceState == null) {
			 if (haveInternetConnection) 
	  			new RetreiveData(0,"",0).execute(); 
		  		else 
	    			CheckInternetConnection();  		
			}
		} 
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright, android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		mSwipeRefreshLayout.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Set before the task starts so its onPostExecute inserts the new rows
						// above the existing list instead of appending them.
						refreshed = "Refresh";
						haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
							if (haveInternetConnection) 
								new RetreiveData(0,Last_date,0).execute(); 
								else {
									CheckInternetConnection();
									// Without a fetch onPostExecute never runs, so the swipe
									// spinner has to be stopped here.
									mSwipeRefreshLayout.setRefreshing(false);
								}
					}

					private void refreshContent() {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
									if (haveInternetConnection) 
										new RetreiveData(0,Last_date,0).execute(); 
										else 
											CheckInternetConnection();
							}
						}, 7000);
						}
				});

	// Default preferences, where each first-page load stores the id of its newest item under
	// "last_news_id".
	settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

    // Shows the logo splash at once and, 4500 ms later, a second splash with the slogan image;
    // each is added as its own fragment tagged "dialog".
    showDialog(R.drawable.logo, R.string.app_slogan);
    
    new Handler().postDelayed(new Runnable() {
		    	@Override
		        public void run() {	
		    		showDialog(R.drawable.slogan, R.string.no_text);
		    	}	
		    }, 4500);	
		}

	/**
	 * Commits with state loss allowed because the delayed call can run after the activity has
	 * saved its state, when a normal commit would throw.
	 */
	public void showDialog(int img, int text) {
	    FragmentManager fragmentManager = getFragmentManager();
	    CustomDialogFragment newFragment = new CustomDialogFragment(getApplicationContext(), img, text);
	    newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullscreenTheme);
        fragmentManager.beginTransaction().add(newFragment, "dialog").commitAllowingStateLoss();
	}
	
	/**
	 * Replaces the whole list with an image and message; the container is emptied first because it
	 * is reused, so repeated calls do not stack copies.
	 */
	public void CheckInternetConnection() {
		layoutmain.removeAllViews();
		ImageView no_inter = new ImageView(getApplicationContext());
		TextView txt = new TextView(getApplicationContext());
		txt.setGravity(Gravity.CENTER);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		txt.setText("No Internet Connection! ");
		
		no_inter.setImageResource(R.drawable.no_internet);
        no_internet.removeAllViews();
        no_internet.setGravity(Gravity.CENTER);
		no_internet.setBackgroundColor(Color.parseColor("#ffffff"));
		no_internet.addView(no_inter);
		no_internet.addView(txt);
		no_internet.setOrientation(LinearLayout.VERTICAL);

		layoutmain.addView(no_internet, LayoutParams.MATCH_PARENT, (height-80));
	}

/**
 * Back moves the task to the background instead of finishing the activity; other keys return false
 * and count as unhandled.
 */
@Override
public boolean onKeyDown (int keyCode, KeyEvent event){
    boolean ret = true;
    switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            moveTaskToBack(true);
            break;
        }
        default: ret = false;
    }
    return ret;
}

@Override
public void onSaveInstanceState(Bundle savedInstanceState) {
	super.onSaveInstanceState(savedInstanceState);
}

@Override
protected void onResume() {
    super.onResume();
    Intent intent = new Intent(this, CheckNews.class);
    bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    // Bind to CheckNews
}

@Override
protected void onPause() {
	super.onPause();
	// Unbind from CheckNews
    unbindService(mConnection);
}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.refresh).setVisible(true);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			// Handle your other action bar items...
			boolean returnValue = true;
			switch (item.getItemId()) {
			// Manual refresh always reloads category 0 from the first page, whatever category the
			// drawer last chose.
			case R.id.refresh:
		        haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
					if (haveInternetConnection) 
						new RetreiveData(0,"",0).execute(); 
						else 
							CheckInternetConnection();
				return returnValue;
			default:
				returnValue = super.onOptionsItemSelected(item);
			}
			return returnValue;
		}
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Toast tst = Toast.makeText(getApplicationContext(),
					mMenuTitles[position], Toast.LENGTH_LONG);
			tst.show();
			mDrawerList.setItemChecked(position, true);
			setTitle(mMenuTitles[position]);
			int cat_id = Cat_id[position];
			if(cat_id == 99) {
				Intent abus = new Intent(MainActivity.this, AboutUs.class);
		     	startActivity(abus);
			}
			else if(cat_id == 98) {
				Intent cus = new Intent(MainActivity.this, ContactUs.class);
		     	startActivity(cus);
			}
			else {
		        haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
					if (haveInternetConnection)
						new RetreiveData(cat_id,"",0).execute();
						else
							CheckInternetConnection();
			}
			mDrawerLayout.closeDrawer(mDrawerList);
			}
		}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * One fetch of news rows: cat_id picks the category, last_date ties a refresh to the newest
	 * shown item, and n_id is the id of the last row for paging; empty last_date with n_id 0 means
	 * a full load that clears the list.
	 */
	class RetreiveData extends AsyncTask<String, String, String> {
		int cat_id, n_id;
		String last_date;

		public RetreiveData(int cat_id, String l_date, int n_id) {
			this.cat_id = cat_id;
			this.n_id = n_id;
			this.last_date = l_date;
			// Runs on the calling UI thread when the task is built, so the list is empty before
			// execute starts.
			if(l_date == "" && n_id == 0)
				layoutmain.removeAllViews();
		}

		@Override
		protected void onPreExecute() {
			if(last_date == "" && n_id == 0) {
				layoutmain.addView(new_layout, LayoutParams.MATCH_PARENT, (height-80));
				new_layout.setVisibility(View.VISIBLE);
			}

	        // Connectivity is rechecked; cancel(true) keeps onPostExecute from running, and
	        // CheckInternetConnection shows the offline view in place of the spinner.
	        haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
			if (!haveInternetConnection) {
				cancel(true);
				CheckInternetConnection();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The category id goes to the request as a string, with n_id in the query and
			// last_date as a further argument.
			String cate = (cat_id + "");
			json_arr = null;
			try {
				jobj = clientServerInterface.makeHttpRequest(url
						+ "connection_android.php?n_id=" + n_id, cate, last_date);

				// json_arr stays null when no response arrives, the "news" key is missing or null,
				// or JSON parsing fails; onPostExecute then shows the lost-connection toast.
				if (jobj != null && !jobj.isNull("news"))
					json_arr = jobj.getString("news");

			} catch (JSONException e) {
			}

			return json_arr;
		}

		@Override
		protected void onPostExecute(String news) {
			if(last_date == "" && n_id == 0)
				new_layout.setVisibility(View.GONE);
			if (news != null) {

				final TextView footer= new TextView(MainActivity.this);
				// Ids 100 and 101 let a later page find and remove this footer and button before
				// adding new ones.
				footer.setId(100);
				footer.setGravity(Gravity.CENTER);
				footer.setPadding(0, 10, 0, 10);
				footer.setTextColor(Color.parseColor("#333333"));
				footer.setText("Copyright \u00a9 2015 Cambodia Police. All Rights Reserved.");
				
				final ProgressDialog loading = new ProgressDialog(MainActivity.this);
				final Button load_more = new Button(MainActivity.this);
				load_more.setGravity(Gravity.CENTER);
				load_more.setId(101);
				load_more.setText("Load More Data");
				// The click waits 3000 ms behind a progress dialog, then fetches the next page of
				// the same category with the last row's id; empty last_date with nonzero n_id
				// appends rows without clearing.
				load_more.setOnClickListener(new View.OnClickListener() {
			        public void onClick(View v) {
			        loading.setMessage("Loading...");
			        loading.show();
			        new Handler().postDelayed(new Runnable() {
				    	@Override
				        public void run() {
							haveInternetConnection = AppStatus
									.getInstance(getApplicationContext())
									.isOnline();
							if (haveInternetConnection)
								new RetreiveData(cat_id, "", n_id).execute();
							else
								CheckInternetConnection();
							loading.dismiss();
				    	}	
				    }, 3000);			        		    	
			        }
				});
				
				try {
					JSONArray jArr = new JSONArray(news);
					int j = 0, top = 0;
					// Ad image names come from the "adv" field of the first item, split on ",,",
					// so "a.jpg,,b.jpg" gives two names.
					if(jArr.length() > 0) {
						JSONObject obj1 = jArr.getJSONObject(0);
						adv_str = obj1.getString("adv");
						adv_url = adv_str.split(",,");
					}
					for (int k = 0, i = 0; i < jArr.length(); i++) {
						JSONObject obj;
						
						obj = jArr.getJSONObject(i);
						// j counts items, so an ad row goes before items 0, 5, 10 and so on, each
						// taking the next ad name; once names run out an ad row with an empty name
						// is used.
						if(j%5==0) {
							if(adv_url.length > k) {
								// Index -1 appends at the end; during a refresh top++ inserts at
								// 0, 1, 2, so an ad and two items land at positions 0, 1 and 2
								// above the old rows in their own order.
								layoutmain.addView(ShowRow_Ads(adv_url[k]), refreshed == "" ? -1 : top++);
								k++;
							}else 
								layoutmain.addView(ShowRow_Ads(""), refreshed == "" ? -1 : top++);}
						
						if(refreshed == "") {
							layoutmain.addView(ShowRow(obj, adv_url));
						} else {
							layoutmain.addView(ShowRow(obj, adv_url), top++);
						}
						
							// The first item of a first-page load becomes the newest id, kept in
							// Last_date for refreshes and saved to preferences.
							if(i == 0 && n_id == 0) {
								Last_date = obj.getString("id");
								SharedPreferences.Editor editor = settings.edit();
								editor.putString("last_news_id", obj.getString("id"));
								editor.commit();
							}
		
						// The last item's id becomes n_id, which load-more sends to fetch the rows
						// after it.
						if(i == jArr.length()-1)
							n_id = Integer.parseInt(obj.getString("id"));
						j++;
					}
					
					// news newer than the top one keeps the button that loads what is under the list
					if(last_date == "") {
						// After the loop n_id is the last row's id; when nonzero, the old footer
						// and button are removed so only one pair stays at the bottom, and
						// findViewById returns the first view with each id.
						if(n_id != 0) {
							layoutmain.removeView(findViewById(100));
							layoutmain.removeView(findViewById(101));
						}
						layoutmain.addView(load_more);
						layoutmain.addView(footer);
					}
					// Cleared so the next fetch appends again unless another pull-to-refresh sets
					// it.
					refreshed = "";
				} catch (JSONException e) {
				}
				
			} else {
				Toast.makeText(getApplicationContext(), "Lost Internet Connetion.", Toast.LENGTH_LONG).show();
			}
			// Stops the swipe spinner after every finished fetch, with or without data.
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	public static boolean isTablet(Context context) {
		// True for screens in the large or extra-large size bucket; used to pick bigger text
		// sizes.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private class CustomListAdapter extends ArrayAdapter {

		private Context mContext;
		private int id;
		private ArrayList<String> items;

		public CustomListAdapter(Context context, int textViewResourceId,
				ArrayList<String> list) {
			super(context, textViewResourceId, list);
			mContext = context;
			id = textViewResourceId;
			items = list;
		}

		@SuppressWarnings("deprecation")
		public View getView(int position, View v, ViewGroup parent) {
			View mView = v;
			if (mView == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = vi.inflate(id, null);
			}

			TextView text = (TextView) mView.findViewById(R.id.text_list);
			if (items.get(position) != null) {
				text.setTypeface(khmeroscontent);
				text.setPadding(15, 5, 15, 5);
				text.setTextColor(Color.parseColor("#ffffff"));
				text.setTextSize(17);
				text.setText(items.get(position));
			}

			return mView;
		}

	}

	@SuppressLint("NewApi")
	private LinearLayout ShowRow(final JSONObject obj, String arr_adv[]) {
		
		LinearLayout cust_layout = new LinearLayout(this);
		cust_layout.setBackgroundColor(Color.parseColor("#ffffff"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 5, 5, 5);
		cust_layout.setLayoutParams(params);
		cust_layout.setOrientation(LinearLayout.HORIZONTAL);
		cust_layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		cust_layout.setPadding(15, 0, 5, 0);

		TableLayout table = new TableLayout(getApplicationContext());
		TableLayout.LayoutParams tbl_param = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT);
		table.setColumnStretchable(1, true);
		
		// Image is 20% of screen width and 30 px shorter, so a 1080 px screen gives 216 by 186.
		int img_w = (width * 20)/100;
		int img_h = img_w - 30;

		TableRow.LayoutParams img_param = new TableRow.LayoutParams(img_w,
				img_h);
		TableRow.LayoutParams title_param = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);

		TableRow row = new TableRow(getApplicationContext());
		ImageView img_v = new ImageView(this);
		// The logo shows as a placeholder until the download finishes; if it fails the logo stays.
		img_v.setImageResource(R.drawable.logo);
		String img_u;
		try {
			img_u = url + "files/" + obj.getString("nws_image");
			new DownloadImageTask(img_v).execute(img_u);
		} catch (JSONException e1) {}
		row.addView(img_v, img_param);

		LinearLayout childLayout;
		childLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams paramre = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		childLayout.setLayoutParams(paramre);

		childLayout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setMaxLines(2);
		title.setTypeface(khmeroscontent);
		title.setTypeface(title.getTypeface(), Typeface.BOLD);
		title.setTextColor(Color.parseColor("#163E6D"));
		if (isTablet(getApplicationContext()))
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		else
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setSingleLine(false);
		// Width 0 with column 1 stretchable makes the title take the remaining row width, wrapping
		// to two lines and ending with an ellipsis.
		title.setWidth(0);
		title.setPadding(10, 10, 5, 0);
		try {
			title.setText(obj.getString("title"));
		} catch (JSONException e1) {}

		TextView category = new TextView(this);
		category.setTypeface(khmeroscontent);
		if (isTablet(getApplicationContext()))
			category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		else
			category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		category.setPadding(10, 10, 5, 0);
		try {
			category.setText(obj.getString("nws_input_date") + " | "
					+ obj.getString("cate_name"));
		} catch (JSONException e1) {}
		category.setGravity(Gravity.BOTTOM);

		childLayout.addView(title);
		childLayout.addView(category);

		row.addView(childLayout, title_param);
		table.addView(row, tbl_param);
		cust_layout.addView(table);

		cust_layout.setClickable(true);
		cust_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds an HTML page of title heading, date and category, main image, detail,
				// every ad image and footer, plus a web link from cat_alias and id; a JSON error
				// leaves the strings as far as they had got.
				String News_Detail = "", News_Title = "", News_Url = "";
				Intent i = new Intent(getApplicationContext(),
						DetailActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try {
					String adver = "<div style='text-align:center;'>";
					for(String element: arr_adv) {
						adver += "<img src='" + url + "files/advertise_app/"
						+ element + "'><br/>";
					}
					adver += "</div>";
					News_Url += url+"news/"+obj.getString("cat_alias")+"/"+obj.getString("id");
					News_Title += obj.getString("title");
					News_Detail += "<div><h2>" + obj.getString("title")
							+ "</h2>";
					News_Detail += obj.getString("nws_input_date") + " | "
							+ obj.getString("cate_name");
					News_Detail += "<div style='text-align:center; padding-top:20px; '><img src='"
							+ url
							+ "files/"
							+ obj.getString("nws_image")
							+ "' /></div>";
					News_Detail += obj.getString("detail") + "</div>" + adver;
					News_Detail += "<div style='padding:10px; background:#ccc; text-align:center;'>Copyright \u00a9 2015 Cambodia Police. All Rights Reserved.</div>";
				} catch (JSONException e) {
					e.printStackTrace();
				}

				i.putExtra(EXTRA_MESSAGE, News_Detail);
				i.putExtra(EXTRA_TITLE, News_Title);
				i.putExtra(EXTRA_NID, News_Url);
				startActivity(i);
			}
		});

		return cust_layout;

	}
	
	@SuppressLint("NewApi")
	private LinearLayout ShowRow_Ads(String img) {
		LinearLayout cust_layout = new LinearLayout(this);
		cust_layout.setBackgroundColor(Color.parseColor("#ffffff"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 5, 5, 5);
		cust_layout.setLayoutParams(params);
		cust_layout.setOrientation(LinearLayout.HORIZONTAL);
		cust_layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		cust_layout.setPadding(15, 0, 5, 0);

		TableLayout table = new TableLayout(getApplicationContext());
		TableLayout.LayoutParams tbl_param = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT);
		
		int img_w = (width * 20)/100;
		int img_h = img_w - 30;

		TableRow.LayoutParams img_param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, img_h);

		TableRow row = new TableRow(getApplicationContext());
		ImageView img_v1 = new ImageView(this);
		img_v1.setImageResource(R.drawable.ic_drawer);
		String img_u = url + "files/advertise_app/" + img;
		new DownloadImageTask(img_v1).execute(img_u);
		row.addView(img_v1, img_param);
				
		table.addView(row, tbl_param);
		cust_layout.addView(table);

	    return cust_layout;
	    }

	/**
	 * Downloads one image URL off the UI thread and puts it into the given view; any failure
	 * yields null and leaves the placeholder.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap result) {
			if (result != null)
				bmImage.setImageBitmap(result);
		}
	}

}
