/*
 * Shows the about_us string resource as HTML in one padded TextView, set in a Khmer font from the
 * app assets. The TextView sits in a full-screen vertical LinearLayout that is built in code and
 * centres it vertically. The options menu comes from its own menu resource.
 */
package gov.kh.cambodiapolicenew;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutUs extends Activity {
	Typeface khmeroscontent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String fontPath = "fonts/KhmerOScontent.ttf";
		khmeroscontent = Typeface.createFromAsset(getAssets(), fontPath);
        TextView title = new TextView(this);
        String con_text = getResources().getString(R.string.about_us);
        title.setTypeface(khmeroscontent);
        title.setPadding(30, 30, 30, 30);
        // Html.fromHtml turns tags in the resource text into styled spans, so the string may carry
        // markup such as line breaks or bold text.
        title.setText(Html.fromHtml(con_text));
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.addView(title);
        setContentView(ll);
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// Returning true marks the settings item as handled, and no further handler sees it;
			// any other item goes to the superclass.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
