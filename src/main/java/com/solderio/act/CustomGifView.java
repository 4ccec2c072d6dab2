/*
 * Plays a GIF from a raw resource in a loop. The constructor decodes it once with Movie. Each
 * onDraw picks the frame for the time since the first draw, scales the canvas so the movie fills
 * the view, draws it and invalidates so another draw follows. Subclasses choose the resource
 * through the protected constructor.
 */
package com.solderio.act;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF from res/raw in a loop, stretched to the view.
 */
public class CustomGifView extends View {

	private Movie movie;
	private long movieStart;

	public CustomGifView(Context context, AttributeSet attrs) {
		this(context, attrs, R.raw.launch_one);
	}

	protected CustomGifView(Context context, AttributeSet attrs, int gifResource) {
		super(context, attrs);
		// Movie is drawn on a software-rendered canvas, so this view uses a software layer.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		movie = Movie.decodeStream(getResources().openRawResource(gifResource));
		// Where the platform has no GIF decoder, the first frame shows still.
		if (movie == null)
			setBackground(Drawable.createFromStream(getResources().openRawResource(gifResource), null));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null || movie.width() == 0 || movie.height() == 0) return;
		long now = SystemClock.uptimeMillis();
		// A movieStart of 0 means nothing has been drawn yet, so the loop begins at the first
		// frame.
		if (movieStart == 0) movieStart = now;
		// A GIF that reports no duration loops over 1000 ms, which also keeps the modulo below
		// from dividing by zero.
		int length = movie.duration() > 0 ? movie.duration() : 1000;
		// For example, 2500 ms after the first draw of a 1000 ms movie, the time set is 500.
		movie.setTime((int) ((now - movieStart) % length));
		// A 400 px wide view and a 200 px wide movie give an x scale of 2.
		canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
		movie.draw(canvas, 0, 0);
		// Asking for another draw keeps the animation running for as long as the view is drawn.
		invalidate();
	}
}
