/*
 * A single shared instance reports whether the device has an active network that is both available
 * and connected. getInstance stores the application context in a static field, which isOnline then
 * reads.
 */
package gov.kh.cambodiapolicenew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {
	
	   private static AppStatus instance = new AppStatus();
	   static Context context;
	   ConnectivityManager connectivityManager;
	   NetworkInfo wifiInfo, mobileInfo;
	   boolean connected = false;
	    
	   public static AppStatus getInstance(Context ctx){
	      context = ctx.getApplicationContext();
	      return instance;
	   }
	      
	   public boolean isOnline() {
	      try{		  
	         connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	         NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			 this.connected = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
			  return connected;
		  }
		  catch (Exception e){
		  }
		// If the lookup throws, the result of the last successful check is returned, and that is
		// false if no check has succeeded yet.
		return connected;
	   }
}
