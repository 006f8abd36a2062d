/*
 * Robolectric tests of the contact directory. openContacts logs in, starts from the splash screen,
 * follows it to home and opens the drawer's contact section; the tests then reach contacts, posts
 * and the write screen by tapping rows and labels found by their shown text. withText and find
 * search the shown view tree depth first and return the first match, and openRow and click climb
 * from that match to the list row or clickable view that takes the tap. The checks cover shown
 * texts, dialogs, started intents and the posts and comments stored on the test server.
 */
package me.bravorix.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.internal.view.menu.ActionMenuItemView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.HomeActivity;
import me.bravorix.ui.splash.SplashActivity;
import me.bravorix.util.UserManager;
import me.bravorix.widget.CommentEditView;
import me.bravorix.widget.CustomSearchView;
import me.bravorix.widget.EditText;

public class ContactsTest extends ServerTest {

	@Test
	public void directoryListsByDepartmentAndSearchesByNameAndInitials() {
		Activity home = openContacts();
		List<String> texts = Host.texts(home);
		assertTrue(texts.contains("컴퓨터정보통신공학부"));
		assertTrue(texts.contains("경영학부"));
		assertTrue(texts.contains("김정호"));
		assertTrue(texts.contains("052-259-2003"));
		// The department name occurs exactly once among the shown texts.
		assertEquals(1, count(texts, "경영학부"));

		CustomSearchView search = searchView(home);
		// Initials ㄱㅈ fit 김정호 and not 박서연; the plain syllables 서연 below then fit only 박서연.
		search.setQuery("ㄱㅈ", false);
		Host.settle();
		texts = Host.texts(home);
		assertTrue(texts.contains("김정호"));
		assertFalse(texts.contains("박서연"));

		search.setQuery("서연", false);
		Host.settle();
		texts = Host.texts(home);
		assertTrue(texts.contains("박서연"));
		assertFalse(texts.contains("김정호"));
	}

	@Test
	public void contactShowsItsDetailsCallsAndMails() {
		Activity detail = openContact("김정호");
		List<String> texts = Host.texts(detail);
		// Each missing text is named in the failure message.
		for (String shown : new String[] {"김정호", "교수", "컴퓨터정보통신공학부", "052-259-2001", "jhkim@campus.ac.kr", "공학1호관 301호"}) {
			assertTrue(shown, texts.contains(shown));
		}

		// Buttons are found by their label from string resources, so the test does not rely on
		// view ids.
		click(detail, detail.getString(R.string.call));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("김정호", shadowOf(dialog).getTitle().toString());
		assertEquals("052-259-2001", shadowOf(dialog).getMessage().toString());
		// The positive button dials the contact's number with a tel: URI.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:052-259-2001", dial.getDataString());

		click(detail, detail.getString(R.string.write_email));
		// The mail comes wrapped in a chooser; the scheme-specific part of its mailto data is the
		// address alone.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("jhkim@campus.ac.kr", mail.getData().getSchemeSpecificPart());
	}

	@Test
	public void professorsBoardShowsPostsMoreWritesAndComments() {
		Activity detail = openContact("김정호");
		assertTrue(Host.texts(detail).contains("연구실 학부연구생 모집하시나요?"));
		// Only laid-out rows can be found, so the list is scrolled to its end once to reach the
		// more button and again to lay out the posts it loaded.
		scroll(detail, true);
		click(detail, detail.getString(R.string.more));
		scroll(detail, true);
		assertTrue(Host.texts(detail).contains("교수님 수업 자료 어디서 받나요?"));

		Activity post = openRow(detail, "교수님 수업 자료 어디서 받나요?");
		assertTrue(post instanceof ContactPostDetailActivity);
		assertTrue(Host.texts(post).contains("과 홈페이지에 있어요"));
		// The comment box is found by its type; its text field is the app's own EditText widget.
		CommentEditView comment = find(post.getWindow().getDecorView(), CommentEditView.class);
		find(comment, EditText.class).setText("감사합니다");
		comment.findViewById(R.id.btn_summit).performClick();
		Host.settle();
		// The new comment lands second on the first post of contact 1, after the one existing
		// comment.
		assertEquals("감사합니다", server.getContactPosts("1").get(0).comments.get(1).content);
		scroll(post, true);
		assertTrue(Host.texts(post).contains("감사합니다"));

		// Scrolling back to the top lays out the write button again.
		scroll(detail, false);
		click(detail, detail.getString(R.string.write_contact_post));
		Activity write = Host.next(detail);
		assertTrue(write instanceof WriteContactPostActivity);
		click(write, write.getString(R.string.complete));
		// An empty post is refused with the hint_write_review toast and the server keeps its 11
		// posts; the typed post below becomes the 12th, at index 11.
		assertEquals(write.getString(R.string.hint_write_review), ShadowToast.getTextOfLatestToast());
		assertEquals(11, server.getContactPosts("1").size());
		find(write.getWindow().getDecorView(), EditText.class).setText("상담 가능한 시간이 언제인가요?");
		click(write, write.getString(R.string.complete));
		assertEquals(12, server.getContactPosts("1").size());
		assertEquals("상담 가능한 시간이 언제인가요?", server.getContactPosts("1").get(11).content);
		assertTrue(write.isFinishing());

		// After a rotation the screen still writes to its contact; a post that cannot reach the
		// server is reported as failed.
		click(detail, detail.getString(R.string.write_contact_post));
		// The write screen is built from the intent the detail started and is recreated at once,
		// so the write below runs on the rebuilt screen with only its intent and saved state.
		Activity again = Robolectric.buildActivity(WriteContactPostActivity.class, shadowOf(detail).getNextStartedActivity())
				.setup().recreate().get();
		server.stop();
		find(again.getWindow().getDecorView(), EditText.class).setText("다시 여쭙니다");
		click(again, again.getString(R.string.complete));
		assertEquals(again.getString(R.string.writing_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void contactWithoutNumberShowsEmptyNumbersAndOffersNoCall() {
		Activity home = openContacts();
		// ㅎㄷㅇ narrows the list to 한도윤, whose row shows the empty_numbers text.
		searchView(home).setQuery("ㅎㄷㅇ", false);
		Host.settle();
		assertTrue(Host.texts(home).contains(home.getString(R.string.empty_numbers)));

		Activity detail = openRow(home, "한도윤");
		click(detail, detail.getString(R.string.call));
		// Without a number the call label shows no dialog, and the mail label starts nothing
		// either.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(detail, detail.getString(R.string.write_email));
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** Logs in, starts the app and opens the drawer's contacts section. */
	private Activity openContacts() {
		logIn();
		// Marks the app as visited before the splash starts; the splash then leads to
		// HomeActivity, as asserted below.
		UserManager.setAlreadyVisited(RuntimeEnvironment.getApplication(), true);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();
		Activity home = Host.next(splash);
		assertTrue(home instanceof HomeActivity);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// Drawer position 2 opens the contact section.
		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		Host.settle();
		return home;
	}

	private Activity openContact(String name) {
		Activity detail = openRow(openContacts(), name);
		assertTrue(detail instanceof ContactDetailActivity);
		return detail;
	}

	/** Taps the list row that shows the text and opens the screen it starts. */
	private static Activity openRow(Activity activity, String text) {
		// The text must be shown and inside the list, or the climb below fails.
		View row = withText(activity.getWindow().getDecorView(), text);
		ListView list = find(activity.getWindow().getDecorView(), ListView.class);
		while (row.getParent() != list) row = (View) row.getParent();
		// The climb stops at the list's direct child, the only kind of view getPositionForView
		// maps to a position; that position counts headers.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Host.settle();
		return Host.next(activity);
	}

	/** Scrolls the screen's list to its end or its top. */
	private static void scroll(Activity activity, boolean toEnd) {
		ListView list = find(activity.getWindow().getDecorView(), ListView.class);
		// setSelection lays out the chosen row. getCount() includes headers and footers, so the
		// last index reaches the footer.
		list.setSelection(toEnd ? list.getCount() - 1 : 0);
		Host.settle();
	}

	/** Taps the shown view with the text, or the clickable row that holds it. */
	private static void click(Activity activity, String text) {
		// When the label itself is not clickable, the climb below moves up to the nearest
		// clickable ancestor.
		View view = withText(activity.getWindow().getDecorView(), text);
		while (!view.isClickable()) view = (View) view.getParent();
		view.performClick();
		Host.settle();
	}

	/** Taps the search item on the action bar, as a user would, and gives its search view. */
	private static CustomSearchView searchView(Activity home) {
		View decor = home.getWindow().getDecorView();
		// Takes the first shown action item as the search item and taps it to expand the search
		// view.
		find(decor, ActionMenuItemView.class).performClick();
		Host.settle();
		return find(decor, CustomSearchView.class);
	}

	/**
	 * Returns the first shown TextView, in depth-first order, whose whole text equals the given
	 * one; partial matches do not count.
	 */
	private static View withText(View view, String text) {
		if (view instanceof android.widget.TextView && view.isShown()
				&& text.equals(((android.widget.TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Same walk as withText, but matching by type; the root itself can match.
	 */
	private static <V extends View> V find(View view, Class<V> type) {
		if (type.isInstance(view) && view.isShown()) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Counts exact matches only.
	 */
	private static int count(List<String> texts, String text) {
		int n = 0;
		for (String t : texts) if (t.equals(text)) n++;
		return n;
	}
}
