package com.solderio.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the app's Facebook page, the one that the home screens' like button opens.
 */
public class WebActivity extends Activity {

	static final String FB_PAGE = "https://www.facebook.com/pages/Sample-Apps-Studio/000000000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(FB_PAGE);
	}
}
