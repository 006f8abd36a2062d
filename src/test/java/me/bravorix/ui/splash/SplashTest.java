package me.bravorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.util.UserManager;

public class SplashTest extends ServerTest {

	@Test
	public void startLoggedOutDownloadsTheContactsAndShowsTheLoginForm() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();

		Activity login = Host.next(splash);
		assertTrue(login instanceof LoginActivity);
		assertTrue(splash.isFinishing());
		assertTrue(login.findViewById(R.id.edit_id).isShown());
		assertTrue(login.findViewById(R.id.edit_password).isShown());
		assertTrue(Host.texts(login).contains(login.getString(R.string.app_name)));
		assertEquals(server.getContactsVersion(), UserManager.getUnicontactsVersion(RuntimeEnvironment.getApplication()));
	}
}
