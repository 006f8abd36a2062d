/*
 * Robolectric tests of the side screens: my page, logout from settings, the inquiry form, and the
 * about and ninespoons screens. Mail actions are checked through mailIn, which unwraps the chooser
 * each screen starts and requires a SENDTO intent to TEAM_MAIL.
 */
package me.bravorix.ui.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.HomeActivity;
import me.bravorix.ui.splash.LoginActivity;
import me.bravorix.ui.splash.SplashActivity;
import me.bravorix.util.UserManager;

public class ExtraTest extends ServerTest {
	/**
	 * Compared with equals against the mail intent's data, so both the scheme and the address must
	 * match exactly.
	 */
	private static final Uri TEAM_MAIL = Uri.fromParts("mailto", "sampleteam.app@mail.example", null);

	@Test
	public void mypageShowsTheNicknameAndEmail() {
		logIn();
		List<String> texts = Host.texts(start(MypageActivity.class, null));
		assertTrue(texts.contains("테스터"));
		assertTrue(texts.contains("tester@bravorix.ac.kr"));
	}

	@Test
	public void settingsLogsOutAndTheStartShowsTheLoginForm() {
		logIn();
		Activity setting = start(SettingActivity.class, null);
		setting.findViewById(R.id.btn_logout).performClick();
		Intent restart = shadowOf(setting).peekNextStartedActivity();
		// Logout restarts the app in a fresh task: the flags must be exactly NEW_TASK and
		// CLEAR_TASK, with no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
		// The restart leads through the splash to the login form, and afterwards the stored email
		// is empty.
		Activity splash = Host.next(setting);
		assertTrue(splash instanceof SplashActivity);
		Activity login = Host.next(splash);
		assertTrue(login instanceof LoginActivity);
		assertTrue(login.findViewById(R.id.edit_id).isShown());
		assertEquals("", UserManager.getUserEmail(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void inquiryMailsTheTypedTextToTheTeam() {
		// The inquiry form is used without logging in.
		Activity inquiry = start(InquiryActivity.class, null);
		((EditText) inquiry.findViewById(R.id.edit_content)).setText("식단표가 안 보여요");
		inquiry.findViewById(R.id.btn_send).performClick();
		Intent mail = mailIn(shadowOf(inquiry).getNextStartedActivity());
		assertEquals("식단표가 안 보여요", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutAndNinespoonsOpenTheFacebookPageAndAMail() {
		logIn();
		UserManager.setAlreadyVisited(RuntimeEnvironment.getApplication(), true);
		Activity home = start(HomeActivity.class, null);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// Drawer position 5 shows the about section, whose facebook and mail buttons sit on the
		// home screen itself.
		drawer.performItemClick(drawer.getChildAt(5), 5, 5);
		Host.settle();
		home.findViewById(R.id.btn_facebook).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.fb.com/sampleteam", page.getDataString());
		home.findViewById(R.id.btn_mail).performClick();
		mailIn(shadowOf(home).getNextStartedActivity());

		Activity ninespoons = start(NinespoonsActivity.class, null);
		assertTrue(Host.texts(ninespoons).contains(ninespoons.getString(R.string.about_facebook)));
		ninespoons.findViewById(R.id.btn_mail).performClick();
		mailIn(shadowOf(ninespoons).getNextStartedActivity());
	}

	/** The mail to the team that a chooser offers. */
	private static Intent mailIn(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(TEAM_MAIL, mail.getData());
		return mail;
	}
}
