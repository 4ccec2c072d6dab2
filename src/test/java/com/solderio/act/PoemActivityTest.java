/*
 * Drives PoemActivity through its lifecycle on the looper clock. Every sound reports LENGTH ms, so
 * idling LENGTH + 100 ms plays one to its end. The helpers open the player with a nowplayed extra,
 * advance time, read the current frame's resource id, read the private mediaPlayer by reflection,
 * and check that a given sound and first frame are playing. The tests cover next and previous, the
 * popup list, stop and go, auto-next, what follows a poem's end, pause and resume, back, help and
 * the XML helpers.
 */
package com.solderio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solderio.common.XMLParser;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/** The poem player. Each sound lasts LENGTH ms here. */
@RunWith(RobolectricTestRunner.class)
public class PoemActivityTest {

	static final int LENGTH = 65000;
	ActivityController<PoemActivity> controller;
	PoemActivity poem;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Opens the player as a thumbnail does, with the poem before the one to play. */
	void open(int nowplayed) {
		controller = Robolectric.buildActivity(PoemActivity.class, new Intent().putExtra("nowplayed", nowplayed)).setup();
		poem = controller.get();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	int frame() {
		return shadowOf(poem.findViewById(R.id.img_frames).getBackground()).getCreatedFromResId();
	}

	MediaPlayer player() throws Exception {
		// mediaPlayer is private, so it is read by reflection.
		Field field = PoemActivity.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(poem);
	}

	boolean playing(int raw, int firstFrame) throws Exception {
		idle(10);
		// Idling 10 ms first lets any posted start run before the check.
		return poem.nowPlayed == raw && player().isPlaying() && frame() == firstFrame;
	}

	void click(int id) {
		poem.findViewById(id).performClick();
	}

	@Test
	public void playsThePoemWithItsFramesAndTheTimeLeft() throws Exception {
		open(R.raw.thunder);
		// Passing thunder plays johny, the poem after it in the ring used below.
		assertTrue(playing(R.raw.johny, R.drawable.johney6));
		idle(1190);
		assertEquals(R.drawable.johney1, frame());
		// After 10 + 1190 ms the label shows the time left: 65000 − 1200 = 63800 ms, read as 1
		// min, 3 sec.
		assertEquals("1 min, 3 sec", ((TextView) poem.findViewById(R.id.songDuration)).getText().toString());
		SeekBar seekBar = poem.findViewById(R.id.seekBar);
		assertEquals(LENGTH, seekBar.getMax());
		// The progress is allowed 100 ms either way around the 1200 ms that have passed.
		assertEquals(1200, seekBar.getProgress(), 100);
	}

	@Test
	public void nextAndPreviousGoRoundTheSixPoems() throws Exception {
		open(0);
		// Passing 0 plays abcd, the first poem, and previous from there wraps round to twinkle.
		assertTrue(playing(R.raw.abcd, R.drawable.abcd19));
		click(R.id.btn_prev);
		assertTrue(playing(R.raw.twinkle, R.drawable.twinkle1));
		int[] ring = { R.raw.abcd, R.raw.baba, R.raw.chubby, R.raw.thunder, R.raw.johny, R.raw.twinkle };
		for (int raw : ring) {
			click(R.id.btn_next);
			assertEquals(raw, poem.nowPlayed);
		}
		click(R.id.btn_prev);
		assertTrue(playing(R.raw.johny, R.drawable.johney6));
	}

	@Test
	public void poemListPlaysTheTappedPoemEvenAfterThePoemBeforeHasEnded() throws Exception {
		open(0);
		// Past the end of abcd the seek bar is hidden.
		idle(LENGTH + 100);
		assertEquals(View.GONE, poem.findViewById(R.id.seekBar).getVisibility());
		Thread.sleep(200); // the list is filled on a background thread
		click(R.id.btn_list);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		LinearLayout rows = (LinearLayout) popup.getContentView();
		// One row per poem. Row 3 is the fourth poem and carries a left icon.
		assertEquals(6, rows.getChildCount());
		TextView row = (TextView) rows.getChildAt(3);
		assertEquals("I Hear Thunder", row.getText().toString());
		assertTrue(row.getCompoundDrawables()[0] != null);
		row.performClick();
		assertFalse(popup.isShowing());
		assertTrue(playing(R.raw.thunder, R.drawable.thunder1));
		assertEquals(View.VISIBLE, poem.findViewById(R.id.seekBar).getVisibility());
		assertEquals(View.VISIBLE, poem.findViewById(R.id.songDuration).getVisibility());
		idle(2000);
		// Pausing and resuming in mid-poem starts the same poem again from its first frame.
		controller.pause().resume();
		assertTrue(playing(R.raw.thunder, R.drawable.thunder1));
	}

	@Test
	public void stopGoStopsAndPlaysTheCurrentPoemAgain() throws Exception {
		// Passing abcd plays baba.
		open(R.raw.abcd);
		View signal = poem.findViewById(R.id.btn_police);
		idle(2000);
		// The first press stops the sound and turns the signal green. The second press plays the
		// poem again from position 0 and turns it red.
		click(R.id.btn_police);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.signal_selector_green, shadowOf(signal.getBackground()).getCreatedFromResId());
		idle(2000);
		// While stopped, the picture shows baby7.
		assertEquals(R.drawable.baby7, frame());
		click(R.id.btn_police);
		assertTrue(playing(R.raw.baba, R.drawable.baba16));
		assertEquals(0, player().getCurrentPosition(), 100);
		assertEquals(R.drawable.signal_selector_red, shadowOf(signal.getBackground()).getCreatedFromResId());
	}

	@Test
	public void autoNextPlaysOnUntilItIsTurnedOff() throws Exception {
		open(R.raw.abcd);
		// Auto-next hides next and previous, and at the end of baba it plays chubby.
		click(R.id.toggleButton1);
		assertEquals(View.GONE, poem.findViewById(R.id.btn_next).getVisibility());
		assertEquals(View.GONE, poem.findViewById(R.id.btn_prev).getVisibility());
		idle(LENGTH + 100);
		assertTrue(playing(R.raw.chubby, R.drawable.palace1));
		click(R.id.toggleButton1);
		assertEquals(View.VISIBLE, poem.findViewById(R.id.btn_next).getVisibility());
		// With auto-next off, chubby ends and nothing follows, so the seek bar is hidden.
		idle(LENGTH + 100);
		assertEquals(R.raw.chubby, poem.nowPlayed);
		assertEquals(View.GONE, poem.findViewById(R.id.seekBar).getVisibility());
	}

	@Test
	public void johneyPlaysTwiceThenTheBabyRestsAndTheAdIsAskedForOnce() throws Exception {
		open(R.raw.thunder);
		// johny plays a second time after its first end, so the player is still playing and the
		// seek bar still shows.
		idle(LENGTH + 100);
		assertTrue(player().isPlaying());
		assertEquals(View.VISIBLE, poem.findViewById(R.id.seekBar).getVisibility());
		// After the second end the bars are hidden, but the player keeps playing while baby2
		// shows. interadd is stored as false, and the ad log appears.
		idle(LENGTH + 100);
		assertEquals(View.GONE, poem.findViewById(R.id.seekBar).getVisibility());
		assertEquals(View.GONE, poem.findViewById(R.id.songDuration).getVisibility());
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.baby2, frame());
		assertFalse(prefs.getBoolean("interadd", true));
		assertTrue(adShown());
		// After about 3.3 s in real time, the picture moves on to baby7.
		Thread.sleep(3300);
		idle(10);
		assertEquals(R.drawable.baby7, frame());
	}

	boolean adShown() {
		// The ad counts as shown when any log under the tag InterstitialAd contains "shown".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd"))
			if (item.msg.contains("shown")) return true;
		return false;
	}

	@Test
	public void otherPoemsEndAfterOnePlayAndNoAdOnceInteraddIsFalse() throws Exception {
		// With interadd already false, no ad is shown when the poem ends.
		prefs.edit().putBoolean("interadd", false).commit();
		open(R.raw.twinkle);
		idle(LENGTH + 100);
		assertEquals(View.GONE, poem.findViewById(R.id.seekBar).getVisibility());
		assertEquals(R.drawable.baby2, frame());
		assertFalse(adShown());
	}

	@Test
	public void leavingStopsAndComingBackPlaysAgainOnlyWhileAPoemIsInProgress() throws Exception {
		open(0);
		// Pausing stops the sound, and resuming plays abcd again from position 0.
		idle(3000);
		controller.pause();
		assertFalse(player().isPlaying());
		controller.resume();
		assertTrue(playing(R.raw.abcd, R.drawable.abcd19));
		assertEquals(0, player().getCurrentPosition(), 100);
		idle(LENGTH + 100);
		// Once the poem has ended, pausing and resuming play nothing.
		controller.pause().resume();
		idle(10);
		assertFalse(player().isPlaying());
	}

	/** Here, as on a device, nothing runs after the process is killed. */
	@Implements(android.os.Process.class)
	public static class ProcessEnds extends ShadowProcess {
		@Implementation
		protected static void killProcess(int pid) {
			// Throwing makes the test stop at the point where a real process would end.
			throw new IllegalStateException("process killed");
		}
	}

	@Test
	@Config(shadows = ProcessEnds.class)
	public void backReturnsToTheHomeScreenOnce() {
		open(0);
		try {
			// The key-down may reach killProcess. Catching the exception lets the test go on to
			// send the key-up.
			poem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} catch (IllegalStateException killed) {
		}
		poem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Homescreen.class.getName(), shadowOf(poem).getNextStartedActivity().getComponent().getClassName());
		// Exactly one Homescreen start is recorded.
		assertNull(shadowOf(poem).getNextStartedActivity());
		assertTrue(poem.isFinishing());
	}

	@Test
	public void helpShowsHowToUseThePlayer() {
		open(0);
		HomeScreensTest.clickText(poem.findViewById(android.R.id.content), "Help");
		Intent help = shadowOf(poem).getNextStartedActivity();
		// Launching the started intent shows the text the help dialog displays.
		MsgDialog dialog = Robolectric.buildActivity(MsgDialog.class, help).setup().get();
		assertEquals(poem.getString(R.string.help), ((TextView) dialog.findViewById(R.id.label_netmsg)).getText().toString());
	}

	@Test
	public void countsElementsAndReadsTheUserAndBirthdaysOfTheDay() {
		open(0);
		// Counts tags of the given name, and text that is not XML gives 0.
		assertEquals(2, poem.countElements("<r><uday><uname>Ann</uname></uday><uday/></r>", "uday"));
		assertEquals(0, poem.countElements("F", "uday"));
		// parser and doc are set directly, so only the reading methods are tested.
		poem.parser = new XMLParser();
		poem.doc = poem.parser.getDomElement("<r><uday><uname>Ann</uname></uday><bdays><list></list></bdays></r>");
		assertEquals("Ann", poem.userToday());
		// An empty list element gives null, as does a missing uday element below.
		assertNull(poem.bdayToday());
		poem.doc = poem.parser.getDomElement("<r><bdays><list>Bo</list></bdays></r>");
		assertNull(poem.userToday());
		assertEquals("Bo", poem.bdayToday());
	}
}
