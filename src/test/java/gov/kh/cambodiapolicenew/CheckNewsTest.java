package gov.kh.cambodiapolicenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CheckNewsTest {
	Application app;
	SharedPreferences settings;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
		settings = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** Boot completed reaches MyStartServiceReceiver, which asks for CheckNews; Android starts it. */
	private List<Notification> bootAndCheck() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Host.idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(CheckNews.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(CheckNews.class, start).create().startCommand(0, 1);
		Host.idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void bootCheckNotifiesTheNewestPostAndTheTapOpensTheNews() {
		settings.edit().putString("last_news_id", "22").commit();
		List<Notification> posted = bootAndCheck();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Police donate blood", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("And 2 Others", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
		assertEquals("android.resource://gov.kh.cambodiapolicenew/" + R.raw.notification_sound,
				notification.sound.toString());
		assertEquals("25", settings.getString("last_news_id", null));

		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
		assertTrue(tapped.hasExtra("NotificationMessage"));
		MainActivity main = Host.launch(tapped);
		assertEquals("Police donate blood / 2015-06-25 | National News", Host.rows(main).get(1));
	}

	@Test
	public void oneNewPostSaysNewPostAndNothingNewerPostsNothing() {
		settings.edit().putString("last_news_id", "24").commit();
		List<Notification> posted = bootAndCheck();
		assertEquals("New Post!", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		assertEquals(1, bootAndCheck().size());
	}
}
