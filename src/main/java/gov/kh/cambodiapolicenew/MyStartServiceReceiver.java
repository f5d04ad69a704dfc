/*
 * Starts the CheckNews service each time a broadcast reaches this receiver, with no extras, so
 * each delivery triggers one news check.
 */
package gov.kh.cambodiapolicenew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyStartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, CheckNews.class);
        context.startService(service);
    }
}
