package me.bravorix;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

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
	/**
	 * The zone in effect when the test is created; it is restored after each test because setClock
	 * changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port.
		server = StubServer.start(0);
		// The app reads its server address from this property, so it talks to this test's server.
		System.setProperty("me.bravorix.server", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		TimeZone.setDefault(zone);
	}

	/** Sets the phone's clock to this week's given day at half past the given minute: the default zone is shifted so that it reads so. */
	protected static void setClock(int dayOfWeek, int hour, int minute) {
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		long now = at.getTimeInMillis();
		at.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 30);
		// The offset is the wanted time minus now. With now at Tue 10:00:00 UTC and Wednesday 6:50
		// asked, it is +20 h 50 min 30 s. A shift under a week fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) (at.getTimeInMillis() - now), TimeZone.getDefault().getID()));
	}

	protected static void click(Activity activity, int id) {
		// Settles after the click so the test sees what the click led to.
		activity.findViewById(id).performClick();
		Host.settle();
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
