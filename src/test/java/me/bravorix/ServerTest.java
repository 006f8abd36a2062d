package me.bravorix;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.bravorix.server.StubServer;
import me.bravorix.util.UserManager;

/** Tests of the app against the stand-in server, started afresh for each test on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected StubServer server;

	@Before
	public void startServer() throws IOException {
		server = StubServer.start(0);
		System.setProperty("me.bravorix.server", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The session that logging in as the server's seeded user leaves behind. */
	protected void logIn() {
		UserManager.setUserEmail(RuntimeEnvironment.getApplication(), "tester@bravorix.ac.kr");
		UserManager.setUserNickname(RuntimeEnvironment.getApplication(), "테스터");
		UserManager.setSessionKey(RuntimeEnvironment.getApplication(), "seedkey0001");
	}

	/** Opens the activity as the phone would for this intent, and lets it load. */
	protected <A extends Activity> A start(Class<A> activityClass, Intent intent) {
		A activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		Host.settle();
		return activity;
	}
}
