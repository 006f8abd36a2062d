/*
 * Checks that the first start through SplashActivity sends one push token to the server, and that
 * a second start, finding the token stored, sends no further one.
 */
package me.bravorix.gcm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.bravorix.Host;
import me.bravorix.ServerTest;
import me.bravorix.ui.splash.SplashActivity;

public class GcmTest extends ServerTest {

	@Test
	public void theStartRegistersThePushTokenOnceAndTheAppKeepsIt() {
		Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The count is read only after settle has drained the app's queued work.
		Host.settle();
		assertEquals(1, server.getPushTokens().size());

		// The token is stored: the next start makes no new one.
		Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();
		assertEquals(1, server.getPushTokens().size());
	}
}
