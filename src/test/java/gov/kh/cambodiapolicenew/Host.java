package gov.kh.cambodiapolicenew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part that Robolectric leaves out, for the start and the tests. */
final class Host {

	/** Android hands bindService the binder of CheckNews itself; Robolectric has to be told it. */
	static void registerCheckNewsBinder() {
		Application app = RuntimeEnvironment.getApplication();
		CheckNews service = Robolectric.buildService(CheckNews.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, CheckNews.class), service.onBind(null));
	}

	/**
	 * For the tests: the app's background tasks run at once on the calling thread and their
	 * results wait in the main looper; then MainActivity is launched and its news let in.
	 */
	static MainActivity launch(Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		registerCheckNewsBinder();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper, as the app's background tasks end, until the condition holds. */
	static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the main screen");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The news is in once the "Load More Data" button (id 101) is on the screen. */
	static void idleUntilNewsIsIn(MainActivity activity) {
		idleUntil(() -> activity.findViewById(101) != null);
	}

	/** What each row of the main screen shows: its texts, "[ad]" for an image row, "[button]". */
	static List<String> rows(MainActivity activity) {
		List<String> rows = new ArrayList<>();
		ViewGroup layout = activity.findViewById(R.id.linear_home_layout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View row = layout.getChildAt(i);
			if (row.getVisibility() != View.VISIBLE)
				continue;
			List<String> texts = new ArrayList<>();
			texts(row, texts);
			rows.add(row instanceof Button ? "[" + texts.get(0) + "]" : texts.isEmpty() ? "[ad]" : String.join(" / ", texts));
		}
		return rows;
	}

	private static void texts(View view, List<String> out) {
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}
}
