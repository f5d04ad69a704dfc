/*
 * Checks the police news site for posts newer than the last one seen and raises one notification
 * about them. Each start reads last_news_id from the default shared preferences, checks
 * connectivity through AppStatus and runs LoadDataNewNotification. That task fetches JSON off the
 * main thread through ClientServerInterface. Back on the main thread it notifies the first entry's
 * title with a count of the others and stores that entry's id. The stored id is the only state
 * kept between runs.
 */
package gov.kh.cambodiapolicenew;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckNews extends Service {

    String json_arr;
    private final IBinder mBinder = new MyBinder();
    JSONObject jobj = null;
    ClientServerInterface clientServerInterface = new ClientServerInterface();
    String url = "http://www.police.gov.kh/";
    SharedPreferences settings;
    private boolean haveInternetConnection;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "0" is sent when no id has been stored yet, as on the first run.
        String last_id = settings.getString("last_news_id", "0");
        haveInternetConnection = AppStatus.getInstance(this).isOnline();
        if(haveInternetConnection){
            new LoadDataNewNotification(last_id).execute();
        }
        // START_NOT_STICKY means a killed process does not bring this service back; it runs again
        // only when something starts it, such as MyStartServiceReceiver.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void showNotification(String title, int num ) {
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() +"/"+R.raw.notification_sound);
        long time= new Date().getTime();
        String tmpStr=String.valueOf(time);
        // The last five digits of the millisecond clock, e.g. 1712345678901 gives 78901, so ids
        // repeat about every 100 seconds.
        String last5Str = tmpStr.substring(tmpStr.length() - 5);
        int notificationId =Integer.valueOf(last5Str);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("NotificationMessage", "update");

        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on top of the task
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );

        // Using the notification id as the request code keeps PendingIntents distinct per
        // notification; FLAG_UPDATE_CURRENT replaces the extras when an existing one matches.
        PendingIntent pIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String detail;
        // num counts the other new posts: three entries give the first title plus "And 2 Others",
        // and a single entry gives "New Post!".
        if(num != 0){
             detail = "And "+num +" Others";
        }else {
            detail = "New Post!";
        }
        // build notification
        Notification mNotification= new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(detail)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker("Notification from Cambodia Police")
                .setContentIntent(pIntent)
                .setSound(alarmSound)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // hide the notification after its selected
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        mNotification.flags |= Notification.DEFAULT_SOUND;
        notificationManager.notify(notificationId, mNotification);

    }

    public class MyBinder extends Binder {
        CheckNews getService() {
            return CheckNews.this;
        }
    }
    protected class LoadDataNewNotification extends AsyncTask<String, String, String> {
        String last_id;
        public LoadDataNewNotification(String last_id) {
            this.last_id = last_id;
        }
        @Override
        protected void onPreExecute() {
            // The task cancels itself before running when offline.
            haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
            if (!haveInternetConnection) {
                cancel(true);
            }
        }

        @Override
        protected String doInBackground(String... args) {
            // Both shared fields are reset, so a failed request returns an empty string rather
            // than the previous run's data.
            json_arr = "";
            jobj = null;
            try {
                haveInternetConnection = AppStatus.getInstance(getApplicationContext()).isOnline();
                if (haveInternetConnection) {
                    jobj = clientServerInterface.makeHttpRequest(url + "connection_android.php?last_id="+this.last_id, "", "");
                }
                if (jobj != null && !jobj.isNull("news")) {
                    json_arr = jobj.getString("news");
                }
            }catch (JSONException e) {

            }
            return json_arr;
        }
        @Override
        protected void onPostExecute(String json_string) {
            try {
                if (json_string != null) {
                    // only the newest entry is notified; the rest are counted
                    JSONArray jArr = new JSONArray(json_string);
                    for (int i = 0; i < jArr.length(); i++) {
						JSONObject obj = jArr.getJSONObject(i);
						int num_n = jArr.length()-1;
                        if(i == 0){
							settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							showNotification(obj.getString("title"), num_n);
							SharedPreferences.Editor editor = settings.edit();
							// The next run sends this id, so only posts after it are reported.
							editor.putString("last_news_id", obj.getString("id"));
							editor.commit();
						}
                    }
                }
            }catch (JSONException e){
            }
        }
    }

}
