/*
 * Dialog-styled activity that shows the "msg" text from its launch extras and records "msg_id" as
 * seen in dbManager. The OKAY button or Back closes it with RESULT_CANCELED.
 */
package com.solderio.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solderio.common.CustomizedExceptionHandler;

public class MsgDialog extends Activity 
{		
	Bundle b;
	TextView msg;
	Button btn_exit;
	int msg_id;
	Activity activity;
	dbManager db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);
		
		// Setup Exception Handler
	  Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
	
  	//Get exit button
  	btn_exit = (Button)findViewById(R.id.btn_exit);
  	btn_exit.setText(" O K A Y  ");
  		
  	// Get msg
  	msg = (TextView)findViewById(R.id.label_netmsg);
  		
  	// Get bundle 
    b = getIntent().getExtras();
    
    // Set the message
    msg.setText(b.getString("msg"));
    
    // Set msg ID
    msg_id = b.getInt("msg_id");
    
    activity = this;
   
    db = new dbManager(this);
	// The database is opened, checked and closed within onCreate, so no connection stays open
	// while the dialog is shown.
	db.open();
		
	// Mark as seen
	if (db.isSeenMsg(msg_id) == false) 
	{
		db.markAsSeenMsg(msg_id);
	}
	db.close();
	}
				
	public void exit(View v)
	{
		// Both exits report RESULT_CANCELED, so a caller cannot tell OKAY from Back.
		setResult(RESULT_CANCELED);
		finish();
	}
					
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode==KeyEvent.KEYCODE_BACK))    
		{
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
