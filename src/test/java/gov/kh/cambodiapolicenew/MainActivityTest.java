package gov.kh.cambodiapolicenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String FOOTER = "Copyright \u00a9 2015 Cambodia Police. All Rights Reserved.";
	MainActivity activity;

	@Before
	public void launch() {
		activity = Host.launch(null);
	}

	private void chooseInDrawer(int position) {
		ListView drawer = activity.findViewById(R.id.left_drawer);
		shadowOf(drawer).performItemClick(position);
		Host.idle();
	}

	private static long newsRows(List<String> rows) {
		return rows.stream().filter(row -> row.contains(" | ")).count();
	}

	@Test
	public void launchShowsTheLatestNewsWithAdsAndStoresTheNewestId() {
		assertEquals(Arrays.asList("[ad]",
				"Police donate blood / 2015-06-25 | National News",
				"Weapons handed in / 2015-06-24 | Crime",
				"Holiday traffic advice / 2015-06-23 | Traffic",
				"National police day marked / 2015-06-22 | National News",
				"Burglary suspects detained / 2015-06-21 | Crime",
				"[ad]",
				"Truck weight checks tightened / 2015-06-20 | Traffic",
				"Water festival security plan / 2015-06-19 | National News",
				"Wanted man caught / 2015-06-18 | Crime",
				"School crossing guards trained / 2015-06-17 | Traffic",
				"Police graduation ceremony / 2015-06-16 | National News",
				"[Load More Data]", FOOTER), Host.rows(activity));
		assertEquals("25", PreferenceManager.getDefaultSharedPreferences(activity).getString("last_news_id", null));
		// the ad row and the news row show the images that the server sends
		ViewGroup home = activity.findViewById(R.id.linear_home_layout);
		assertEquals(300, imageWidth(home.getChildAt(1)));
		assertEquals(120, imageWidth(home.getChildAt(2)));
	}

	private static int imageWidth(android.view.View row) {
		while (!(row instanceof ImageView))
			row = ((ViewGroup) row).getChildAt(0);
		return ((BitmapDrawable) ((ImageView) row).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void splashDialogsShowTheLogoThenTheSloganAndCloseThemselves() {
		Dialog logo = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.app_slogan),
				((TextView) logo.findViewById(R.id.text_logo)).getText().toString());
		Host.idleFor((4500));
		Dialog slogan = ShadowDialog.getLatestDialog();
		assertTrue(slogan != logo && slogan.isShowing());
		assertEquals("", ((TextView) slogan.findViewById(R.id.text_logo)).getText().toString());
		Host.idleFor((600));
		assertFalse(logo.isShowing());
		Host.idleFor((5000));
		assertFalse(slogan.isShowing());
		// the user leaves, or turns the screen, while the splash shows
		Robolectric.buildActivity(MainActivity.class).setup().pause().saveInstanceState(new Bundle()).stop();
		Robolectric.buildActivity(MainActivity.class).setup().recreate();
		Host.idleFor(10000);
	}

	@Test
	public void drawerChoiceLoadsOnlyThatCategory() {
		chooseInDrawer(2);
		assertEquals("Traffic", ShadowToast.getTextOfLatestToast());
		assertEquals("Traffic", activity.getActionBar().getTitle());
		List<String> rows = Host.rows(activity);
		assertEquals("Holiday traffic advice / 2015-06-23 | Traffic", rows.get(1));
		assertEquals(8, newsRows(rows));
		assertTrue(rows.stream().filter(row -> row.contains(" | ")).allMatch(row -> row.endsWith("| Traffic")));
	}

	@Test
	public void drawerOpensAboutUsAndContactUs() {
		assertDrawerOpens(4, AboutUs.class, R.string.about_us);
		assertDrawerOpens(5, ContactUs.class, R.string.contact_us);
	}

	private void assertDrawerOpens(int position, Class<? extends Activity> screen, int html) {
		chooseInDrawer(position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		ViewGroup content = shown.findViewById(android.R.id.content);
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(Html.fromHtml(shown.getString(html)).toString(), text.getText().toString());
	}

	@Test
	public void refreshItemReloadsTheLatestNews() {
		chooseInDrawer(2);
		shadowOf(activity).clickMenuItem(R.id.refresh);
		Host.idle();
		assertEquals("Police donate blood / 2015-06-25 | National News", Host.rows(activity).get(1));
		assertEquals(10, newsRows(Host.rows(activity)));
		activity.url = "http://www.police.gov.kh/missing/"; // the server fails
		shadowOf(activity).clickMenuItem(R.id.refresh);
		Host.idle();
		assertEquals("Lost Internet Connetion.", ShadowToast.getTextOfLatestToast());
	}

	/** What the layout does when the user's swipe ends: it spins and calls its listener. */
	private SwipeRefreshLayout swipeDown() throws Exception {
		SwipeRefreshLayout swipe = activity.findViewById(R.id.activity_main_swipe_refresh_layout);
		swipe.setRefreshing(true);
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		Host.idle();
		return swipe;
	}

	@Test
	public void swipeDownAddsNewerNewsOnTopAndStopsTheSpinner() throws Exception {
		chooseInDrawer(2); // the newest Traffic news is 23; 24 and 25 are newer
		SwipeRefreshLayout swipe = swipeDown();
		List<String> rows = Host.rows(activity);
		assertEquals(Arrays.asList("[ad]", "Police donate blood / 2015-06-25 | National News",
				"Weapons handed in / 2015-06-24 | Crime", "[ad]"), rows.subList(0, 4));
		assertEquals(10, newsRows(rows));
		assertEquals(Arrays.asList("[Load More Data]", FOOTER), rows.subList(rows.size() - 2, rows.size()));
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void loadMoreAppendsTheNextOlderNews() {
		activity.findViewById(101).performClick();
		assertEquals(ProgressDialog.class, ShadowDialog.getLatestDialog().getClass());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.idleFor(3000);
		List<String> rows = Host.rows(activity);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(20, newsRows(rows));
		assertEquals(Arrays.asList("Police graduation ceremony / 2015-06-16 | National News", "[ad]",
				"Illegal logging seized / 2015-06-15 | Crime"), rows.subList(11, 14));
		assertEquals(Arrays.asList("[Load More Data]", FOOTER), rows.subList(rows.size() - 2, rows.size()));
		// within a category, only that category's older news
		chooseInDrawer(2);
		activity.findViewById(101).performClick();
		Host.idleFor(3000);
		assertEquals(8, newsRows(Host.rows(activity)));
		assertTrue(Host.rows(activity).stream().filter(row -> row.contains(" | ")).allMatch(row -> row.endsWith("| Traffic")));
	}

	@Test
	public void withoutNetworkTheNoInternetPanelShows() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		List<String> panel = Arrays.asList("No Internet Connection! ");
		shadowOf(activity).clickMenuItem(R.id.refresh);
		assertEquals(panel, Host.rows(activity));
		chooseInDrawer(1);
		assertEquals(panel, Host.rows(activity));
		assertFalse(swipeDown().isRefreshing());
		assertEquals(panel, Host.rows(Host.launch(null)));
	}

	@Test
	public void backKeyMovesTheTaskToTheBack() {
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
	}
}
