/*
 * Robolectric tests of login, the terms screen and sign-up against the test server. Each test
 * types into fields with type, taps views by id, and checks toasts, started activities, the
 * session kept by UserManager and the users the server stores. The failure test stops the server
 * only after both screens have started.
 */
package me.bravorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.HomeActivity;
import me.bravorix.util.UserManager;
import me.bravorix.web.WebViewActivity;

/** The account screens: log in, the terms, sign up. */
public class AccountTest extends ServerTest {

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndTheRightOneOpensHome() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// The keyboard is down, and another measure pass at the same height leaves it so.
		View form = login.findViewById(R.id.container);
		View layout = (View) form.getParent();
		// The form's top padding starts at login_padding_top.
		int top = login.getResources().getDimensionPixelSize(R.dimen.login_padding_top);
		assertEquals(top, form.getPaddingTop());
		// forceLayout makes the next measure run even though nothing changed; exact specs at the
		// current width and height repeat the same size.
		layout.forceLayout();
		layout.measure(MeasureSpec.makeMeasureSpec(layout.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(layout.getHeight(), MeasureSpec.EXACTLY));
		assertEquals(top, form.getPaddingTop());

		type(login, R.id.edit_id, "tester");
		type(login, R.id.edit_password, "wrong");
		// A wrong password shows the server's message as a toast and starts nothing.
		click(login, R.id.btn_login);
		assertEquals("이메일 또는 비밀번호가 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.edit_password, "test1234");
		click(login, R.id.btn_login);
		assertTrue(Host.next(login) instanceof HomeActivity);
		// On success the stored session key equals the user's apiKey on the server, and the
		// nickname is saved as well.
		assertEquals(server.getUser("tester@bravorix.ac.kr").apiKey, UserManager.getSessionKey(RuntimeEnvironment.getApplication()));
		assertEquals("테스터", UserManager.getUserNickname(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void theTermsShowTheRulesOpenTheirPagesAndLeadToSignUpOnlyWhenBothAreTicked() throws Exception {
		ClauseActivity clause = start(ClauseActivity.class, new Intent());
		// Each agreement text starts with its title and a colon.
		assertTrue(((TextView) clause.findViewById(R.id.txt_agree1)).getText().toString().startsWith("개인정보 수집 및 이용 안내: "));
		assertTrue(((TextView) clause.findViewById(R.id.txt_agree2)).getText().toString().startsWith("서비스 이용약관: "));

		click(clause, R.id.btn_rule1);
		Activity page = Host.next(clause);
		assertTrue(page instanceof WebViewActivity);
		assertTrue(Host.texts(page).contains(clause.getString(R.string.rule1_title)));
		// The page's WebView is the first child of the content view; its last loaded URL is
		// fetched directly to check the page body.
		String url = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
		InputStream in = new URL(url).openStream();
		// The \A delimiter makes the Scanner return the whole stream as one token.
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>개인정보 수집 및 이용 안내</h1>"));
		in.close();

		// OK is refused until both boxes are ticked. With none ticked it gives the check_agree
		// toast, with btn_agree alone it starts nothing, and with check_service_agree as well it
		// opens JoinActivity.
		click(clause, R.id.btn_ok);
		assertEquals(clause.getString(R.string.check_agree), ShadowToast.getTextOfLatestToast());
		click(clause, R.id.btn_agree);
		click(clause, R.id.btn_ok);
		assertNull(shadowOf(clause).getNextStartedActivity());
		click(clause, R.id.check_service_agree);
		click(clause, R.id.btn_ok);
		assertTrue(Host.next(clause) instanceof JoinActivity);
	}

	@Test
	public void aValidSignUpIsStoredAndOffersTheMailSite() {
		JoinActivity join = start(JoinActivity.class, new Intent());
		type(join, R.id.edit_email, "newbie");
		type(join, R.id.edit_nickname, "새내기");
		// The password ends in a space, which is kept both here and at the login below.
		type(join, R.id.edit_password, "pw1234 ");
		type(join, R.id.edit_password_ok, "pw1234 ");
		click(join, R.id.btn_next);
		assertEquals("새내기", server.getUser("newbie@bravorix.ac.kr").nickname);
		assertTrue(Host.texts(join).contains("이메일 인증하러 가기"));

		// The dialog's positive button opens the mail site, and the sign-up screen finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("http://m-mail.bravorix.ac.kr", shadowOf(join).getNextStartedActivity().getDataString());
		assertTrue(join.isFinishing());

		// The password is sent as typed, its space included, as at sign-up.
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.edit_id, "newbie");
		type(login, R.id.edit_password, "pw1234 ");
		click(login, R.id.btn_login);
		assertTrue(Host.next(login) instanceof HomeActivity);
	}

	@Test
	public void aLoginOrSignUpThatCannotReachTheServerIsReportedAsFailed() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		JoinActivity join = start(JoinActivity.class, new Intent());
		// Both screens are started while the server still runs.
		server.stop();
		type(login, R.id.edit_id, "tester");
		type(login, R.id.edit_password, "test1234");
		click(login, R.id.btn_login);
		// The toast count is cumulative: one for the failed login, then a second for the failed
		// sign-up.
		assertEquals(1, ShadowToast.shownToastCount());

		type(join, R.id.edit_email, "newbie");
		type(join, R.id.edit_nickname, "새내기");
		type(join, R.id.edit_password, "pw1234");
		type(join, R.id.edit_password_ok, "pw1234");
		click(join, R.id.btn_next);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void emptyFieldsUnequalPasswordsAndATakenNicknameAreRefused() {
		JoinActivity join = start(JoinActivity.class, new Intent());
		// The checks run in order: an empty email is refused first, then unequal passwords, then
		// the nickname 테스터, which the existing test user holds.
		click(join, R.id.btn_next);
		assertEquals("이메일을 입력해주세요", ShadowToast.getTextOfLatestToast());
		type(join, R.id.edit_email, "newbie");
		type(join, R.id.edit_nickname, "테스터");
		type(join, R.id.edit_password, "pw1234");
		type(join, R.id.edit_password_ok, "pw12345");
		click(join, R.id.btn_next);
		assertEquals("비밀번호 확인이 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
		type(join, R.id.edit_password_ok, "pw1234");
		click(join, R.id.btn_next);
		assertEquals("이미 사용 중인 닉네임입니다.", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts leaves a user on the server.
		assertNull(server.getUser("newbie@bravorix.ac.kr"));
	}
}
