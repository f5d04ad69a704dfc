package gov.kh.cambodiapolicenew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in Robolectric (the README's start command runs it by name; the test run leaves
 * it out): the host binds CheckNews, builds MainActivity, runs the main looper until the news is in
 * and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Host.registerCheckNewsBinder();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.idleUntilNewsIsIn(activity);
		System.out.println("== " + activity.getActionBar().getTitle() + " ==");
		for (String row : Host.rows(activity))
			System.out.println(row);
	}
}
