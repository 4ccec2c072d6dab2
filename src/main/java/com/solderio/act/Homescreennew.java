/*
 * Grid-based home screen: eight labelled cells in a GridView, each opening a store page or
 * PoemActivity with a "nowplayed" extra chosen by grid position. onCreate also loads a blink
 * animation into a static field and runs the same launch counter as the other home screen, sharing
 * its preference keys. Every 15th counted launch opens the rate dialog, whose buttons are handled
 * by onClick through one shared preferences editor.
 */
package com.solderio.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class Homescreennew extends Activity implements MediaPlayer.OnCompletionListener,View.OnClickListener{



	 Button btn,btnLater,btnRate;
	 
	 GridView gridview;
	  AdView mAdView;
	   Activity homescreennew;
	   ImageView imgbtn;
	   

	   Intent PoemIntent;

	    
	    SharedPreferences preferences;
	    SharedPreferences.Editor editor;
	    Dialog dialog;
	    int image_arr[] = {};
	    /**
	     * Eight labels, one per cell; their order must match the positions 0 to 7 in the click
	     * switch below.
	     */
	    String item_names[] = {"Nursery Book","ABCD", "Baba Black Sheep", "Chubby Cheeks", "I Hear Thunder", "Johney Johney","Twinkle Twinkle","Learn Counting"};

	public static Animation animation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreennew);
		
		homescreennew=this;
		
		
		// Stored in a static field, so it outlives this instance and is replaced each time the
		// activity is created.
		animation = AnimationUtils.loadAnimation(this, R.anim.blink);

		gridview = (GridView) findViewById(R.id.gridview);
		PoemIntent = new Intent(Homescreennew.this,PoemActivity.class);
		
		  gridview.setAdapter(new GridviewAdapter(homescreennew,item_names, image_arr));
		  gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Position is the cell index in item_names. For example, position 3
						// ("Chubby Cheeks") passes R.raw.baba, and positions 0 and 7 open store
						// pages instead of PoemActivity.
						switch (position) {

						
						case 0:

							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.riverstudio.nurserybook")));

							break;

						 case 1:
				
				    	// The intent is reused, so putExtra replaces the previous tap's value
				    	// before the start.
				    	PoemIntent.putExtra("nowplayed", 0);
				    	startActivity(PoemIntent);
				        break;



				    case 2:
				    	PoemIntent.putExtra("nowplayed", R.raw.abcd);
				    	startActivity(PoemIntent);
				       break;
				     case 3:
				    	 PoemIntent.putExtra("nowplayed", R.raw.baba);
				    	 startActivity(PoemIntent);
				        break;
				    
				        
				     case 4:
				    	 PoemIntent.putExtra("nowplayed", R.raw.chubby);
				    	 startActivity(PoemIntent);
				         break;
				     case 5:
				    	 PoemIntent.putExtra("nowplayed", R.raw.thunder);
				    	 startActivity(PoemIntent);
				         break;
				     case 6:
				    	 PoemIntent.putExtra("nowplayed", R.raw.johny);
				    	 startActivity(PoemIntent);
				         break;
				     case 7:
				         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.asns.countquiz")));
				         break;
						
						}
					}
				});
		
		
		  
		  // The "rate" and "rate_counter" keys live in the default preferences, so launches of
		  // this screen and of Homescreen add to the same count.
		  preferences = PreferenceManager.getDefaultSharedPreferences(this);
		    editor = preferences.edit();
		    
		  
		    //*********************** rate_counter counts launches; the dialog shows when it reaches 15 ****************
		    if(preferences.getBoolean("rate", true)){
		    	
		    	 int rateus_counter = preferences.getInt("rate_counter", 0);
			   
			    // Reaching 15 resets the count to 1 and opens the dialog. Otherwise the count goes
			    // up by one, e.g. 7 becomes 8.
			    if(rateus_counter == 15){
			    	editor.putInt("rate_counter", 1);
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
			
	}
	
	public void more_apps(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Apps Studio")));
	}
	

	public void fblike(View v) {
		
	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Sample-Apps-Studio/000000000000000")));
	}
	
	public void share(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Nursery Poems");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,    "\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.solderio.act\n\n Check it out, I am sure you also download it");
		startActivity(Intent.createChooser(sharingIntent, "Share Through..."));
	}


	
	
	
	/**
	 * Required by MediaPlayer.OnCompletionListener, but it has no body.
	 */
	public void onCompletion(MediaPlayer mp) {
		
		
		
	}
	
	
	
	@Override
	   public void onBackPressed() {
	    Log.d("onBackPressed();", "*");

	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("Exit");
	    alert.setMessage("Are you sure you want to Exit?");
	    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int which) {
	    	 // The qualified this points at the activity, since the plain this inside this
	    	 // listener is the anonymous DialogInterface.OnClickListener.
	    	 Homescreennew.this.finish();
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
        dialog = new Dialog(this,android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setCancelable(true);
        
        // Queued on the shared editor only. The check below reads saved preferences, whose default
        // is true, so fbdialog is inflated unless false was saved before.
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

        // A layout without btnlater or btnrate leaves a null field. The exception from the
        // listener call is caught and logged, and the dialog is still shown.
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
    	// The intent is built before the button is known, so it is made even when Later is tapped
    	// and left unused.
    	if(preferences.getBoolean("fblike", true)){
     
    		
    		  goToMarket = new Intent(getBaseContext(),WebActivity.class); 
    	
    	}
    			else{
    				Uri uri = Uri.parse(getResources().getString(R.string.url_self_market));
    				goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    			}
        switch (v.getId()) {
            case R.id.btnlater:
                dialog.dismiss();
                break;
            case R.id.btnrate:
            	// Writes "rate" false together with any pending "fblike" change, and launch
            	// counting stops for good.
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
    
   
    
    
	}
