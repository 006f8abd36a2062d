/*
 * Robolectric tests of the splash screen's start-up. It downloads the contact directory and stores
 * its version, then opens the login form or home depending on the stored session. Server notices
 * are shown in a dialog before it goes on, and each notice test puts its notice on the test server
 * before building the splash.
 */
package me.bravorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Arrays;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.HomeActivity;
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
		// After the first start the stored directory version matches the server's.
		assertEquals(server.getContactsVersion(), UserManager.getUnicontactsVersion(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void leavingTheSplashWhileItLoadsAndComingBackGoesOn() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pausing and resuming while it loads still ends on the login screen.
		splash.pause().resume();
		Host.settle();

		assertTrue(Host.next(splash.get()) instanceof LoginActivity);
	}

	@Test
	public void startLoggedInDownloadsTheNewerContactsAndOpensHome() {
		logIn();
		// The stored version 2 is older, so the directory is downloaded again and the stored
		// version becomes 3.
		UserManager.setUniContactsVersion(RuntimeEnvironment.getApplication(), 2);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();

		assertTrue(Host.next(splash) instanceof HomeActivity);
		assertEquals(3, UserManager.getUnicontactsVersion(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void startWithAKeyTheServerNoLongerKnowsClearsTheSessionAndShowsLogin() {
		logIn();
		// The server's key for the user changes, so the stored key is no longer accepted; the
		// session is cleared and login opens.
		server.getUser("tester@bravorix.ac.kr").apiKey = "renewedkey";
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();

		assertTrue(Host.next(splash) instanceof LoginActivity);
		assertFalse(UserManager.isLoggedIn(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aNoticeIsShownAndOkFollowsItsAction() {
		// JsonParser accepts the single-quoted keys; this notice has an action URL and cannot be
		// cancelled.
		server.getNotices().put(1, new JsonParser().parse("{'title': '점검 안내', 'message': '새벽에 점검합니다.', 'message_id': 'n1',"
				+ " 'action': 'http://example.org/notice', 'cancelable': false, 'sticky': false}").getAsJsonObject());
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();

		assertTrue(Host.texts(splash).containsAll(Arrays.asList("점검 안내", "새벽에 점검합니다.")));
		// OK opens the action URL and finishes the splash.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		Intent page = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://example.org/notice", page.getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void cancelGoesOnAndACancelableNoticeIsShownOnce() {
		// This notice can be cancelled and has an empty action.
		server.getNotices().put(1, new JsonParser().parse("{'title': '설문 안내', 'message': '설문에 참여해주세요.', 'message_id': 'n2',"
				+ " 'action': '', 'cancelable': true, 'sticky': false}").getAsJsonObject());
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Host.texts(splash).contains("설문 안내"));
		// The negative button dismisses the notice, and start-up goes on to login.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertTrue(Host.next(splash) instanceof LoginActivity);

		Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();
		assertTrue(Host.next(again) instanceof LoginActivity);
		// The latest dialog is still the first one, so the second start shows no dialog for the
		// same notice.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
