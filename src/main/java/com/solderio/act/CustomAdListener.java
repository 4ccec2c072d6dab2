/*
 * Extends AdListener and keeps the Context passed to its constructor; the load, failure, open,
 * close and leave-application callbacks all do nothing.
 */
package com.solderio.act;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class CustomAdListener extends AdListener{

		private Context mContext;

		public CustomAdListener(Context context) {
		mContext = context;
		}

		@Override
		public void onAdLoaded() {
		
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			 switch (errorCode) {
		        
		    }
		  }

		@Override
		public void onAdOpened() {
		
		}

		@Override
		public void onAdClosed() {
		
		}

		@Override
		public void onAdLeftApplication() {
		
		}

	
}
