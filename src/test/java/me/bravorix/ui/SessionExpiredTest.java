/*
 * Checks that when the server no longer accepts the stored session key, opening a post shows the
 * session-expired dialog, and that its OK button restarts the app at SplashActivity in a fresh
 * task.
 */
package me.bravorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.splash.SplashActivity;

public class SessionExpiredTest extends ServerTest {

	@Test
	public void aCallAnswering401ShowsTheDialogWhoseOkRestarts() {
		logIn();
		// Renewing the user's key on the server makes the key that logIn stored stale.
		server.getUser("tester@bravorix.ac.kr").apiKey = "renewedkey";
		PostDetailActivity post = start(PostDetailActivity.class, new Intent().putExtra("postId", "13"));
		assertTrue(Host.texts(post).contains(post.getString(R.string.dialog_message_session_expired)));

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		Intent restart = shadowOf(post).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		// Masking with both flags checks that each is set, whatever other flags the intent
		// carries.
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(flags, restart.getFlags() & flags);
	}
}
