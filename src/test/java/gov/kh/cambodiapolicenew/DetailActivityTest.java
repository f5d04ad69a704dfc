package gov.kh.cambodiapolicenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	DetailActivity detail;
	WebView webview;

	@Before
	public void tapTheFirstNewsRow() {
		MainActivity main = Host.launch(null);
		((ViewGroup) main.findViewById(R.id.linear_home_layout)).getChildAt(2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		webview = (WebView) ((ViewGroup) detail.findViewById(R.id.show_news_details)).getChildAt(0);
	}

	@Test
	public void showsTheNewsTitleAndBody() {
		assertEquals("Police donate blood", detail.getActionBar().getTitle());
		String html = shadowOf(webview).getLastLoadDataWithBaseURL().data;
		for (String part : new String[] {"<h2>Police donate blood</h2>", "2015-06-25 | National News",
				"<img src='http://www.police.gov.kh/files/news1.png' />",
				"<p>Police donate blood: the report of 25 June 2015.</p>",
				"<img src='http://www.police.gov.kh/files/advertise_app/ad1.png'>",
				"<img src='http://www.police.gov.kh/files/advertise_app/ad2.png'>", MainActivityTest.FOOTER})
			assertTrue(part, html.contains(part));
	}

	@Test
	public void menuChangesTextSizeSharesTheUrlAndGoesUp() {
		shadowOf(detail).clickMenuItem(R.id.size_up);
		assertEquals(110, webview.getSettings().getTextZoom());
		shadowOf(detail).clickMenuItem(R.id.size_down);
		shadowOf(detail).clickMenuItem(R.id.size_down);
		assertEquals(90, webview.getSettings().getTextZoom());

		shadowOf(detail).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.police.gov.kh/news/national-news/25", share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void textZoomStopsAt60And200() {
		for (int i = 0; i < 10; i++)
			shadowOf(detail).clickMenuItem(R.id.size_down);
		assertEquals(60, webview.getSettings().getTextZoom());
		for (int i = 0; i < 20; i++)
			shadowOf(detail).clickMenuItem(R.id.size_up);
		assertEquals(200, webview.getSettings().getTextZoom());
	}
}
