/*
 * The same looping GIF view, playing the raw resource launch_two instead of the default.
 */
package com.solderio.act;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash's second GIF.
 */
public class CustomGifView2 extends CustomGifView {

	public CustomGifView2(Context context, AttributeSet attrs) {
		super(context, attrs, R.raw.launch_two);
	}
}
