/*
 * Robolectric tests that run the splash, both home screens, the rate and exit dialogs and the like
 * page through real activity lifecycles. They check the intents started, the frames shown and the
 * preferences written. setUp makes every media source report 20000 ms and reads the default
 * SharedPreferences, so tests can seed stored flags or read them. The helpers read a view's
 * background resource id, launch a started poem intent as a PoemActivity, and click views by exact
 * text.
 */
package com.solderio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The splash, both home screens, their dialogs and the like page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		// MediaInfo(20000, 0) makes every data source last 20 s with no preparation delay, so
		// players can prepare without real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static int backgroundOf(View view) {
		// Returns the resource id that the background drawable was created from, so frames can be
		// compared as R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static PoemActivity startPoem(Intent intent) {
		// Checks that the intent targets PoemActivity before launching it, so a wrong target fails
		// here and not during setup.
		assertEquals(PoemActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PoemActivity.class, intent).setup().get();
	}

	@Test
	public void splashStoresInteraddAndOpensHomescreenAfterItsTimerUnlessLeftWithBack() throws Exception {
		// Seeding false means the assert below proves that the splash itself stores true.
		prefs.edit().putBoolean("interadd", false).commit();
		Robolectric.buildActivity(LaunchActivitynew.class).setup().get().onBackPressed();
		Activity splash = Robolectric.buildActivity(LaunchActivitynew.class).setup().get();
		assertTrue(splash.findViewById(R.id.gifview) instanceof CustomGifView);
		assertTrue(splash.findViewById(R.id.gifview2) instanceof CustomGifView2);
		assertTrue(prefs.getBoolean("interadd", false));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The splash timer is waited out in real time, then the looper is idled so the start it
		// posted can run.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Homescreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Only one start is recorded. The first splash, left with back, must not open a second
		// home screen.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeThumbnailsStepThroughTheirFramesUntilTheScreenIsDestroyed() {
		ActivityController<Homescreen> controller = Robolectric.buildActivity(Homescreen.class).setup();
		Activity home = controller.get();
		// A frame every 500 ms: abcde1 twice, abcde2 four times, abcde3 three times, then again.
		int[] expected = { R.drawable.abcde1, R.drawable.abcde2, R.drawable.abcde3, R.drawable.abcde1 };
		// A frame is counted at 0 ms and every 500 ms after. The cumulative idles of 750, 1750,
		// 4250 and 5250 ms land on frames 1, 3, 8 and 10, giving abcde1, abcde2 and abcde3, and
		// then abcde1 again because 10 mod 9 is 1.
		int[] waits = { 750, 1000, 2500, 1000 };
		for (int step = 0; step < waits.length; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waits[step]));
			assertEquals(expected[step], backgroundOf(home.findViewById(R.id.imageView2)));
		}
		assertEquals(R.drawable.twinkletwinkle1, backgroundOf(home.findViewById(R.id.imageView7)));
		// After destroy, idling 600 ms lets any frame already posted run, so the recorded frame is
		// the last one.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		int last = backgroundOf(home.findViewById(R.id.imageView2));
		// Five more steps would always show another frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(last, backgroundOf(home.findViewById(R.id.imageView2)));
	}

	@Test
	public void homeThumbnailsOpenTheirPoemAndTheTwoAppsTheirStorePages() {
		Activity home = Robolectric.buildActivity(Homescreen.class).setup().get();
		int[] thumbnails = { R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
				R.id.imageView6, R.id.imageView7 };
		// The thumbnails, in order, must open poems 0 to 5, read back as PoemActivity's
		// currentIndex.
		for (int poem = 0; poem < thumbnails.length; poem++) {
			home.findViewById(thumbnails[poem]).performClick();
			assertEquals(poem, startPoem(shadowOf(home).getNextStartedActivity()).currentIndex);
		}
		// The two outer thumbnails open store pages rather than poems.
		home.findViewById(R.id.imageView1).performClick();
		assertEquals("market://details?id=com.riverstudio.nurserybook",
				shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.imageView8).performClick();
		assertEquals("market://details?id=com.asns.countquiz", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void gridHomeCellsOpenThePoemOrStorePageTheyName() {
		Homescreennew home = Robolectric.buildActivity(Homescreennew.class).setup().get();
		GridView grid = home.findViewById(R.id.gridview);
		// Eight cells: a store link, six poems and a second store link, as the clicks below
		// expect.
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals("Nursery Book", ((TextView) grid.getChildAt(0)).getText().toString());
		assertNotNull(grid.getChildAt(0).getAnimation());
		shadowOf(grid).performItemClick(0);
		assertEquals("market://details?id=com.riverstudio.nurserybook",
				shadowOf(home).getNextStartedActivity().getDataString());
		for (int position = 1; position <= 6; position++) {
			shadowOf(grid).performItemClick(position);
			PoemActivity poem = startPoem(shadowOf(home).getNextStartedActivity());
			// Spaces are stripped from both strings, so only the letters of the grid label and the
			// poem title must match.
			assertEquals(home.item_names[position].replace(" ", ""), poem.titles[poem.currentIndex].replace(" ", ""));
		}
		shadowOf(grid).performItemClick(7);
		assertEquals("market://details?id=com.asns.countquiz", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreAppsLikeAndShareOnEveryScreen() {
		for (Class<? extends Activity> screen : Arrays.asList(Homescreen.class, Homescreennew.class,
				PoemActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			View root = activity.findViewById(android.R.id.content);
			// Every view whose text equals the label is clicked, and each click records a started
			// intent.
			clickText(root, "More Apps");
			assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
			clickText(root, "Like");
			assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/pages/"));
			clickText(root, "Share");
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the share intent in EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.solderio.act"));
		}
	}

	/**
	 * findViewsWithText matches any view whose text contains the label, ignoring case. The equals
	 * check then clicks only exact matches, so "Like" does not also click a longer label that
	 * contains it. Each match is cast to TextView.
	 */
	static void clickText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found)
			if (((TextView) view).getText().toString().equals(text)) view.performClick();
	}

	@Test
	public void rateDialogComesOnTheSixteenthOpeningThenEveryFifteenthAndLaterOnlyClosesIt() {
		// Fifteen openings raise no dialog, and the sixteenth shows it.
		for (int opening = 1; opening <= 15; opening++)
			Robolectric.buildActivity(Homescreen.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
		Activity home = Robolectric.buildActivity(Homescreen.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Later only closes the dialog and starts nothing.
		dialog.findViewById(R.id.btnlater).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		// The reset means the null check below only sees dialogs from the openings that follow.
		ShadowDialog.reset();
		// The counter is shared by both home screens. Fourteen more openings make thirty in all,
		// and the thirty-first shows the dialog again.
		for (int opening = 1; opening <= 14; opening++)
			Robolectric.buildActivity(Homescreennew.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
		Robolectric.buildActivity(Homescreennew.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rateButtonOpensTheLikePageAndStopsTheDialogForGood() {
		// A counter of 15 makes the next opening show the dialog at once.
		prefs.edit().putInt("rate_counter", 15).commit();
		Activity home = Robolectric.buildActivity(Homescreennew.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnrate).performClick();
		Intent like = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), like.getComponent().getClassName());
		assertFalse(prefs.getBoolean("rate", true));
		ShadowDialog.reset();
		// Even with the counter due again, no dialog appears once rate is stored as false.
		prefs.edit().putInt("rate_counter", 15).commit();
		Robolectric.buildActivity(Homescreen.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
		// Launching the intent that Rate started shows which page it loads.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, like).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.facebook.com/pages/Sample-Apps-Studio/000000000000000", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backOnAHomeScreenAsksBeforeExiting() {
		for (Class<? extends Activity> screen : Arrays.asList(Homescreen.class, Homescreennew.class)) {
			Activity home = Robolectric.buildActivity(screen).setup().get();
			home.onBackPressed();
			AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Are you sure you want to Exit?", shadowOf(ask).getMessage().toString());
			// Negative keeps the screen open, and positive below finishes it. Each is followed by
			// idling so that whatever the click posted has run.
			ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(home.isFinishing());
			home.onBackPressed();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(home.isFinishing());
		}
	}
}
