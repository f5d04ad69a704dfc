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

/**
 * Shows the contact_us string resource, parsed as HTML, in a padded TextView using a Khmer font
 * loaded from the app assets. The TextView is placed in a full-screen vertical LinearLayout made
 * in code that centres it vertically. Menu items come from the contact_us menu resource.
 */
public class ContactUs extends Activity {
	Typeface khmeroscontent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String fontPath = "fonts/KhmerOScontent.ttf";
		khmeroscontent = Typeface.createFromAsset(getAssets(), fontPath);
        TextView title = new TextView(this);
        String con_text = getResources().getString(R.string.contact_us);
        title.setTypeface(khmeroscontent);
        title.setPadding(30, 30, 30, 30);
        // Markup in the resource string becomes styled text instead of showing as literal tags.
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
		getMenuInflater().inflate(R.menu.contact_us, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action; every other item is passed to the
			// superclass.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
