/*
 * Home screen that shows poem thumbnails cycling through picture frames, opens PoemActivity when
 * one is tapped, and links to store, social and share targets. onCreate binds the views, counts
 * launches in the default SharedPreferences, opens the rate dialog when the count comes round, and
 * then starts a Handler loop that swaps every thumbnail's background each 500 ms. The rate dialog
 * and onClick share one preferences editor and one stored "fblike" flag. That flag picks the
 * dialog layout and the place the Rate button leads, and Rate also turns "rate" off so counting
 * stops. One poem intent is built once and reused, with its "nowplayed" extra overwritten on each
 * tap.
 */
package com.solderio.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class Homescreen extends Activity implements View.OnClickListener{

	 ImageView imageview1,imageview2,imageview3,imageview4,imageview5,imageview6,imageview7;
	 /**
	  * Each frame list has nine slots: frame 1 twice, frame 2 four times, frame 3 three times. At
	  * 500 ms per tick a cycle lasts 4.5 s, showing frame 1 for 1 s, frame 2 for 2 s and frame 3
	  * for 1.5 s.
	  */
	 int imageview2Array[] = {R.drawable.abcde1,R.drawable.abcde1,R.drawable.abcde2,R.drawable.abcde2,R.drawable.abcde2,R.drawable.abcde2,R.drawable.abcde3,R.drawable.abcde3,R.drawable.abcde3};
	 int imageview3Array[] = {R.drawable.babablacksheep1,R.drawable.babablacksheep1,R.drawable.babablacksheep2,R.drawable.babablacksheep2,R.drawable.babablacksheep2,R.drawable.babablacksheep2,R.drawable.babablacksheep3,R.drawable.babablacksheep3,R.drawable.babablacksheep3};
	 int imageview4Array[] = {R.drawable.chubbycheeks1,R.drawable.chubbycheeks1,R.drawable.chubbycheeks2,R.drawable.chubbycheeks2,R.drawable.chubbycheeks2,R.drawable.chubbycheeks2,R.drawable.chubbycheeks3,R.drawable.chubbycheeks3,R.drawable.chubbycheeks3};
	 int imageview5Array[] = {R.drawable.ihearthunder1,R.drawable.ihearthunder1,R.drawable.ihearthunder2,R.drawable.ihearthunder2,R.drawable.ihearthunder2,R.drawable.ihearthunder2,R.drawable.ihearthunder3,R.drawable.ihearthunder3,R.drawable.ihearthunder3};
	 int imageview6Array[] = {R.drawable.johneyjohney1,R.drawable.johneyjohney1,R.drawable.johneyjohney2,R.drawable.johneyjohney2,R.drawable.johneyjohney2,R.drawable.johneyjohney2,R.drawable.johneyjohney3,R.drawable.johneyjohney3,R.drawable.johneyjohney3};
	 int imageview7Array[] = {R.drawable.twinkletwinkle1,R.drawable.twinkletwinkle1,R.drawable.twinkletwinkle2,R.drawable.twinkletwinkle2,R.drawable.twinkletwinkle2,R.drawable.twinkletwinkle2,R.drawable.twinkletwinkle3,R.drawable.twinkletwinkle3,R.drawable.twinkletwinkle3};

	
	Button btn,btnLater,btnRate;
	AdView mAdView;
	Activity homescreen;
	ImageView imgbtn;
	Intent PoemIntent;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Dialog dialog;
	public static Animation animation;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		homescreen= this;
		// Created once and reused by appclick, so each tap overwrites the same "nowplayed" extra
		// before the activity starts.
		PoemIntent = new Intent(Homescreen.this,PoemActivity.class);
  		// The flag keeps the display on only while this window is visible.
  		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  		
  		imageview2 = (ImageView) findViewById(R.id.imageView2);
  		imageview3 = (ImageView) findViewById(R.id.imageView3);
  		imageview4 = (ImageView) findViewById(R.id.imageView4);
  		imageview5 = (ImageView) findViewById(R.id.imageView5);
  		imageview6 = (ImageView) findViewById(R.id.imageView6);
  		imageview7 = (ImageView) findViewById(R.id.imageView7);
  		
  		//*************************Rate dialog **************
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    editor = preferences.edit();
	    
	  
	    //*********************** rate_counter counts launches; the dialog shows when it reaches 15 ****************
	    if(preferences.getBoolean("rate", true)){
	    	
	    	 // Trace from a fresh install. The stored count goes 0 to 1 on launch 1 and 14 to 15
	    	 // on launch 15. Launch 16 reads 15, writes 1 and shows the dialog, and launch 31
	    	 // shows it again. The count is reset to 1, not 0, which is what keeps this 15-launch
	    	 // spacing after the first dialog.
	    	 int rateus_counter = preferences.getInt("rate_counter", 0);
		   
		    if(rateus_counter == 15){
		    	editor.putInt("rate_counter", 1);
	            // commit() writes synchronously, so the new count is saved before the dialog can
	            // send the user to another screen.
	            editor.commit();
	            Log.e("editor.commit();","*********");
	            showCustomDialog();
	        }
	        else{
	            rateus_counter += 1;
	            editor.putInt("rate_counter", rateus_counter);
	            editor.commit();
	        }
		    //*********************** Counter End ****************
	    }
	//*************************Rate dialog  End <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

  		
   	  
		Handler handlernew = new Handler(); 
	      
	        // Cycles the frames of each poem thumbnail every 500 ms
	        Runnable runnable = new Runnable(){ 
	          // One index per thumbnail. They live in the anonymous Runnable, so they persist
	          // across its repeated runs and always advance together.
	          int i=0;
	          int j = 0;
	          int k=0;
	          int l=0;
	          int m=0;
	          int n=0;
	             public void run() { 
	            	 	// The index moves 0 through 8. After slot 8 is shown it becomes 9, which
	            	 	// exceeds length - 1, and it wraps to 0 for the next tick.
	            	 	imageview2.setBackgroundResource(imageview2Array[i]);
		                i++;
		              if (i > imageview2Array.length - 1)
		                 {
		                	 i = 0;
		                
		                }
		             imageview3.setBackgroundResource(imageview3Array[j]);
		              j++;
		             if (j > imageview3Array.length - 1)
		                 {
		                	 j = 0;
		                 
		                 }
		             imageview4.setBackgroundResource(imageview4Array[k]);
		              k++;
		             if (k > imageview4Array.length - 1)
		                 {
		                	 k = 0;
		                 
		                 }
		             imageview5.setBackgroundResource(imageview5Array[l]);
		              l++;
		             if (l > imageview5Array.length - 1)
		                 {
		                	 l = 0;
		                 
		                 }
		             imageview6.setBackgroundResource(imageview6Array[m]);
		              m++;
		             if (m > imageview6Array.length - 1)
		                 {
		                	 m = 0;
		                 
		                 }
		             imageview7.setBackgroundResource(imageview7Array[n]);
		              n++;
		             if (n > imageview7Array.length - 1)
		                 {
		                	 n = 0;
		                 
		                 }
	                    
	                    // Reschedules itself, so the frames keep cycling until the activity is destroyed.
	                    if(!isDestroyed()) handlernew.postDelayed(this, 500); 
	            } 
	        }; 
	      
	        // First tick after 500 ms; from then on each run schedules the next one on the same
	        // Handler.
	        handlernew.postDelayed(runnable,500);
	        
	}
	
	/**
	 * Opens a store search through the market: scheme. No activity may handle that scheme on the
	 * device, and nothing here catches the resulting failure.
	 */
	public void more_apps(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Apps Studio")));
	}
	

	public void fblike(View v) {
		
	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Sample-Apps-Studio/000000000000000")));
	}
	
	/**
	 * ACTION_SEND with plain text, wrapped in a chooser so the user picks the app each time.
	 */
	public void share(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Nursery Poems");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,    "\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.solderio.act\n\n Check it out, I am sure you also download it");
		startActivity(Intent.createChooser(sharingIntent, "Share Through..."));
	}


	
	
	
	/**
	 * Back does not leave at once; only YES calls finish(), and NO just closes the prompt.
	 */
	@Override
	   public void onBackPressed() {
	    Log.d("onBackPressed();", "*");

	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("Exit");
	    alert.setMessage("Are you sure you want to Exit?");
	    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int which) {
	    	 finish();
	     }
	    });
	    alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	     }
	    });

	    AlertDialog alertDialog = alert.create();
	    alertDialog.show();
	   }
	

	//********************************rate & fblike dialog**************************************************
	/**
     * Displays the rate / Facebook like dialog
     **/
    protected void showCustomDialog() {
    	Log.e("In showCustomDialog","*********");
        // The translucent theme and the missing title make the inflated layout look like a
        // floating card over the home screen.
        dialog = new Dialog(this,android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setCancelable(true);
        
        // This only queues a change on the shared editor. The read below goes to the stored
        // preferences, which still default to true, and the queued value is written by the next
        // commit on this editor, such as the one when Rate is tapped.
        editor.putBoolean("fblike", true);
        if(preferences.getBoolean("fblike", true)){
        	
        	dialog.setContentView(R.layout.fbdialog);
        }
        else{
        	dialog.setContentView(R.layout.ratedialog);
        }
        
        
        Log.e("In showCustomDialog dialog created","*********");
        btnLater = (Button) dialog.findViewById(R.id.btnlater);
        btnRate = (Button) dialog.findViewById(R.id.btnrate);
       
        Log.e("In showCustomDialog button created","*********");

        // If the chosen layout lacks either button id, findViewById gives null and the listener
        // call throws. The exception is caught and logged so the dialog still appears.
        try {
        	 btnLater.setOnClickListener(this);
             btnRate.setOnClickListener(this);
           
        } catch (Exception e) {
            Log.e("Exception="+e.getMessage().toString(),"*********");
        }
        
        dialog.show();
    }

    @Override
    public void onClick(View v) {
    	Intent goToMarket;
    	// The target comes from the same stored flag that chose the dialog layout, so the button
    	// leads to the place its layout belongs to: WebActivity when the flag is true, else the
    	// store URL from R.string.url_self_market.
    	if(preferences.getBoolean("fblike", true)){
     
    		 
    		  goToMarket = new Intent(getBaseContext(),WebActivity.class); 
    	
    	}
    			else{
    				Uri uri = Uri.parse(getResources().getString(R.string.url_self_market));
    				goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    			}
        switch (v.getId()) {
            case R.id.btnlater:
                // Later only closes the dialog; "rate" stays true, so the counter keeps running
                // and the dialog returns 15 launches on.
                dialog.dismiss();
                break;
            case R.id.btnrate:
            	// With "rate" false, onCreate skips the counter block on every later launch, so
            	// the dialog never shows again.
            	editor.putBoolean("rate", false);
                editor.commit();
                
            	startActivity(goToMarket);
            	 
                dialog.dismiss();
                break;

            default:
                break;
        }

    }

  //********************************rate dialog  & fb like end<<<<**************************************************
    
   
    
public void appclick(View v) 
    
    {
    	// Maps the tapped view id to an action. imageView1 and imageView8 open store pages, and
    	// imageView2 to imageView7 start PoemActivity with a "nowplayed" extra: 0 for imageView2,
    	// a raw resource id for the rest. Any other id falls to a store search.
    	switch (v.getId()) {
        case R.id.imageView1:
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.riverstudio.nurserybook")));
        	
        	break;
        case R.id.imageView2:
        	 
        	PoemIntent.putExtra("nowplayed", 0);
        	startActivity(PoemIntent);
            break;

 
        case R.id.imageView3:
        	PoemIntent.putExtra("nowplayed", R.raw.abcd);
        	startActivity(PoemIntent);
           break;
         case R.id.imageView4:
        	 PoemIntent.putExtra("nowplayed", R.raw.baba);
        	 startActivity(PoemIntent);
            break;
        
            
         case R.id.imageView5:
        	 PoemIntent.putExtra("nowplayed", R.raw.chubby);
        	 startActivity(PoemIntent);
             break;
         case R.id.imageView6:
        	 PoemIntent.putExtra("nowplayed", R.raw.thunder);
        	 startActivity(PoemIntent);
             break;
         case R.id.imageView7:
        	 PoemIntent.putExtra("nowplayed", R.raw.johny);
        	 startActivity(PoemIntent);
             break;
         case R.id.imageView8:
             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.asns.countquiz")));
             break;
            
 
        	
        default:
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Sample%20Apps%20Studio")));
        	break;
    	}
    	
    		
    }
	}
