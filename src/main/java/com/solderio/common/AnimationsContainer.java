package com.solderio.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame animation: shows drawable ids one after another as a view's background, fps frames a
 * second, looping until stopped.
 */
public class AnimationsContainer {

	private int[] frames;
	private int fps;

	private AnimationsContainer(int[] frames, int fps) {
		this.frames = frames;
		this.fps = fps;
	}

	public static AnimationsContainer getInstance(int[] frames, int fps) {
		return new AnimationsContainer(frames, fps);
	}

	public FramesSequenceAnimation createSplashAnim(ImageView view) {
		return new FramesSequenceAnimation(view);
	}

	public class FramesSequenceAnimation implements Runnable {

		private Handler handler = new Handler(Looper.getMainLooper());
		private ImageView view;
		private int index;
		private boolean running;

		FramesSequenceAnimation(ImageView view) {
			this.view = view;
		}

		public void start() {
			if (running) return;
			running = true;
			index = 0;
			handler.post(this);
		}

		/** The view keeps the frame it shows. */
		public void stop() {
			running = false;
			handler.removeCallbacks(this);
		}

		public void run() {
			if (!running) return;
			view.setBackgroundResource(frames[index]);
			index = (index + 1) % frames.length;
			handler.postDelayed(this, 1000 / fps);
		}
	}
}
