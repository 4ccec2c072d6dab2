/*
 * Tests the message dialog activity and the crash handler it installs. open starts MsgDialog with
 * a message text and an id in its intent. The first test checks the text and the OK label, that OK
 * or back finishes with result code 0, and that the id is recorded in dbManager. The second checks
 * that a crash is logged once and then reaches the handler installed earlier.
 */
package com.solderio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MsgDialogTest {

	Activity open(int msgId) {
		Intent intent = new Intent().putExtra("msg", "New poems are here").putExtra("msg_id", msgId);
		return Robolectric.buildActivity(MsgDialog.class, intent).setup().get();
	}

	@Test
	public void showsTheMessageMarksItSeenAndOkOrBackCloseIt() {
		Activity dialog = open(7);
		assertEquals("New poems are here", ((TextView) dialog.findViewById(R.id.label_netmsg)).getText().toString());
		Button ok = dialog.findViewById(R.id.btn_exit);
		assertEquals(" O K A Y  ", ok.getText().toString());
		ok.performClick();
		assertTrue(dialog.isFinishing());
		// 0 is Activity.RESULT_CANCELED.
		assertEquals(0, shadowOf(dialog).getResultCode());

		// Opens the same database the dialog wrote, using the activity as context.
		dbManager db = new dbManager(dialog).open();
		assertTrue(db.isSeenMsg(7));
		assertFalse(db.isSeenMsg(8));
		db.close();

		Activity again = open(7);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(0, shadowOf(again).getResultCode());
	}

	@Test
	public void aCrashIsLoggedAndHandedOnToTheEarlierHandler() {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler earlier = (thread, e) -> handedOn[0] = e;
		// A recording handler is made the default before any dialog installs its own.
		Thread.setDefaultUncaughtExceptionHandler(earlier);
		try {
			open(1);
			// Opening twice installs two handlers. A single log line and the crash reaching
			// earlier show that the second handler hands on straight to earlier, not through the
			// first.
			open(2);
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			assertEquals(1, ShadowLog.getLogsForTag("CustomizedExceptionHandler").size());
		} finally {
			// Clears the default so that later tests do not inherit this handler.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
