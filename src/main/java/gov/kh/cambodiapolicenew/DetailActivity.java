/*
 * Shows one news article passed in the launching Intent. The Title extra becomes the action bar
 * title. The News Detail extra, an HTML fragment, is wrapped in a page whose CSS loads the Khmer
 * font from the assets. That page is shown in a WebView built in code and placed inside
 * show_news_details. The menu handles Up, makes text bigger or smaller in steps of 10 percent
 * zoom, and shares the n_url extra as plain text.
 */
package gov.kh.cambodiapolicenew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class DetailActivity extends Activity {

    LinearLayout main_detail;
    private WebView webview;
    Typeface khmeroscontent;
    String n_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupActionBar();
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#327BD6")));
        Intent intent = getIntent();
        String title = intent.getStringExtra("Title");
        String message = intent.getStringExtra("News Detail");
        // n_url is read from the extra stored under the empty key; it is the text the share action
        // sends.
        n_url = intent.getStringExtra("");

        // message is inserted as it stands, so any HTML it contains is rendered as markup.
        String html = "<div style='width:100%; height:100%; over-flow:hidden; font-size:large; line-height:32px;  word-break: break-all;'>" +
                message + "</div>";
        // The @font-face rule points at the same font file in the APK assets, so the page uses the
        // app's Khmer font.
        String head = "<head><style>"+
                "@font-face {font-family: 'khmeroscontent';src: url('file:///android_asset/fonts/KhmerOScontent.ttf');}"+
                "body {font-family: 'khmeroscontent' !important;}"+
                " img { max-width:100%; } div p { padding-bottom:10px; font-family: 'khmeroscontent'; } div h2 { line-height:36px; font-family: 'khmeroscontent'; }"+
                "</style></head>";
        String htmlData = "<html>"+ head +"<body style=\"font-family: khmeroscontent\">" + html + "</body></html>";

        main_detail = (LinearLayout) findViewById(R.id.show_news_details);
        // Clearing the container first leaves the new WebView as its only child.
        main_detail.removeAllViews();
        main_detail.setBackgroundColor(Color.parseColor("#dddddd"));
        main_detail.setPadding(15, 5, 15, 5);
        webview = new WebView(getApplicationContext());
        webview.setVerticalScrollBarEnabled(false);
        webview.clearHistory();
        webview.clearCache(true);
        webview.setBackgroundColor(Color.parseColor("#ffffff"));
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", "null");
        getActionBar().setTitle(title);
        main_detail.addView(webview);
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                onBackPressed();
                return true;
            case R.id.size_up:
                textBigger();
                // Zoom and share items break out of the switch and reach the final return true.
                break;
            case R.id.size_down:
                textSmaller();
                break;
            case R.id.action_share:
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing URL");
                i.putExtra(android.content.Intent.EXTRA_TEXT, n_url);
                startActivity(Intent.createChooser(i, "Share Link"));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void textSmaller(){
        WebSettings settings = webview.getSettings();
        // Starting from 100, steps go 90, 80, 70, 60 and then stop, because 60 is not above 60.
        if (settings.getTextZoom() > 60) {
            settings.setTextZoom(settings.getTextZoom() - 10);
        }
    }

    private void textBigger(){
        WebSettings settings = webview.getSettings();
        // Starting from 100, steps go up to 200 and then stop, so zoom never goes past 200.
        if (settings.getTextZoom() < 200) {
            settings.setTextZoom(settings.getTextZoom() + 10);
        }
    }
}
