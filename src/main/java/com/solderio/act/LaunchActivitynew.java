/*
 * Splash screen that shows two custom GIF views, then opens Homescreen 3.3 s later and finishes
 * itself. A Timer runs on its own thread, so its task only sends an empty message to a main-thread
 * Handler, which starts the next activity. Each launch also saves "interadd" as true in the
 * default SharedPreferences.
 */
package com.solderio.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivitynew extends Activity {
	Activity activity_launch;	   
    String message;
    CustomGifView gifView;
    CustomGifView2 gifView2;
    Timer timer;
    int width=100;
    int height=50;
    int left=10;
    int right=10;
    int top=0,bottom=100;
    Intent mainactivity;
    
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        mainactivity  = new Intent(LaunchActivitynew.this,Homescreen.class);
        gifView = (CustomGifView) this.findViewById(R.id.gifview);
        gifView2 = (CustomGifView2) this.findViewById(R.id.gifview2);
        
        //********************Start Thread to close splash short span**********************
        timer = new Timer();
  	   // The task runs on the Timer's background thread, so it only sends a message rather than
  	   // touching the activity itself.
  	   timer.schedule(new TimerTask(){

  		   public void run()
  		   {
  		      launchH.sendEmptyMessage(0); 
  		   }

  		}, 3300);
        
  	   SharedPreferences preferencesnew = PreferenceManager.getDefaultSharedPreferences(LaunchActivitynew.this);
  	    SharedPreferences.Editor editornew = preferencesnew.edit();
  	   preferencesnew.getBoolean("interadd", true);
  	   // Saved as true on every launch, whatever value was stored before.
  	   editornew.putBoolean("interadd", true);
  	   editornew.commit();
       
    }
    
    
    @Override
    public void onBackPressed() {
    	// Leaving the splash cancels its timer, so Homescreen does not open after the user left.
    	timer.cancel();
    	super.onBackPressed();
    
    }
    
    //*****************************Handler to close splash screen ************************
    private Handler launchH = new Handler() {
 	   @Override
 	   public void handleMessage(Message msg) {
 		  
 		  
 		 startActivity(mainactivity);
 		
 		// finish() removes the splash from the back stack, so Back on Homescreen does not return
 		// here.
 		finish();
 		 
 	   }
 	};
    //*****************************Handler to close splash screen end************************
}
