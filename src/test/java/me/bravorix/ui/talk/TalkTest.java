package me.bravorix.ui.talk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.server.StubServer;
import me.bravorix.ui.HomeActivity;
import me.bravorix.ui.PostDetailActivity;
import me.bravorix.util.UserManager;

/** The talk board (the drawer's "가막못톡"), its posts and their comments, against the stand-in server. */
public class TalkTest extends ServerTest {
	private ActivityController<HomeActivity> home;

	/** Logs in (a returning user, so no profile offer), opens home and the drawer's "가막못톡"; gives the board's list. */
	private ListView openBoard() {
		logIn();
		UserManager.setAlreadyVisited(RuntimeEnvironment.getApplication(), true);
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		Host.settle();
		((ListView) home.get().findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
		Host.settle();
		return (ListView) home.get().findViewById(R.id.list);
	}

	/** Taps the board's row showing the text and opens the post as the board starts it. */
	private ListView openPost(ListView board, String content) {
		View row = board.getChildAt(rows(board).indexOf(content));
		board.performItemClick(row, rows(board).indexOf(content), 0);
		Activity detail = Host.next(home.get());
		assertTrue(detail instanceof PostDetailActivity);
		return (ListView) detail.findViewById(R.id.list);
	}

	/** The texts the list's rows show as their content, top to bottom (rows without one left out). */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView content = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_content);
			if (content != null) rows.add(content.getText().toString());
		}
		return rows;
	}

	/** Puts a post by another user on the server's board, newer than the seeded ones. */
	private void write(String content) {
		StubServer.Post written = new StubServer.Post();
		written.id = 99;
		written.user = server.getUsers().get(1);
		written.content = content;
		written.pubDate = "2014-03-11T09:00:00";
		server.getPosts().add(written);
	}

	/** The shown row whose content is the text. */
	private static View row(ListView list, String content) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.txt_content);
			if (text != null && content.equals(text.getText().toString())) return list.getChildAt(i);
		}
		throw new AssertionError("no row shows " + content);
	}

	@Test
	public void browseNewestFirstLoadMoreAndPullToRefresh() {
		ListView board = openBoard();
		assertEquals(asList("중간고사 스터디 모집합니다", "이번 주 날씨 좋네요"), rows(board).subList(0, 2));
		assertEquals(10, rows(board).size());

		board.getAdapter().getView(board.getAdapter().getCount() - 1, null, board).findViewById(R.id.btn_more).performClick();
		Host.settle();
		assertEquals(13, rows(board).size());
		assertEquals(asList("도서관 열람실 자리 많이 남았나요?", "#[학생식당:#3F51B5:1] 오늘 점심 제육볶음 맛있어요",
				"개강했네요! 다들 화이팅"), rows(board).subList(10, 13));

		write("방금 올라온 글");
		long t = SystemClock.uptimeMillis();
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
		Host.settle();
		assertEquals(asList("방금 올라온 글", "중간고사 스터디 모집합니다"), rows(board).subList(0, 2));
		assertEquals(10, rows(board).size());
	}

	@Test
	public void writeAPostRefusingAnEmptyOne() {
		ListView board = openBoard();
		click(home.get(), R.id.btn_helper);
		Activity write = Host.next(home.get());
		assertTrue(write instanceof WritePostActivity);
		home.pause().stop();

		click(write, R.id.btn_action);
		assertEquals(write.getString(R.string.hint_write_review), ShadowToast.getTextOfLatestToast());
		assertEquals(13, server.getPosts().size());

		((EditText) write.findViewById(R.id.edit_content)).setText("새 글을 씁니다");
		click(write, R.id.btn_action);
		assertEquals(write.getString(R.string.writing_complete), ShadowToast.getTextOfLatestToast());
		assertEquals("새 글을 씁니다", server.getPosts().get(13).content);
		assertTrue(write.isFinishing());

		home.restart().start().resume();
		Host.settle();
		assertEquals("새 글을 씁니다", rows(board).get(0));
	}

	@Test
	public void readAPostWithItsCommentsAndLoadOlderOnes() {
		ListView detail = openPost(openBoard(), "중간고사 스터디 모집합니다");
		List<String> texts = Host.texts((Activity) detail.getContext());
		assertTrue(texts.contains("중간고사 스터디 모집합니다"));
		assertTrue(texts.contains("12"));
		assertEquals(asList("중간고사 스터디 모집합니다", "전공 기초 과목이요"), rows(detail).subList(0, 2));
		assertEquals("프린트 나눠드려요", rows(detail).get(rows(detail).size() - 1));

		detail.findViewById(R.id.btn_more).performClick();
		Host.settle();
		assertEquals(asList("중간고사 스터디 모집합니다", "저 할래요", "과목이 뭐예요?", "전공 기초 과목이요"),
				rows(detail).subList(0, 4));
		assertEquals(13, rows(detail).size());
		assertFalse(detail.findViewById(R.id.btn_more).isShown());
	}

	@Test
	public void writeACommentRefusingAnEmptyOneAndDeleteAnOwnOne() {
		ListView detail = openPost(openBoard(), "이번 주 날씨 좋네요");
		Activity activity = (Activity) detail.getContext();
		click(activity, R.id.btn_summit);
		assertEquals(activity.getString(R.string.hint_write_review), ShadowToast.getTextOfLatestToast());
		assertTrue(server.getComments("12").isEmpty());

		((EditText) activity.findViewById(R.id.edit_comment)).setText("맑아요");
		click(activity, R.id.btn_summit);
		assertEquals("맑아요", server.getComments("12").get(0).content);
		assertEquals("맑아요", rows(detail).get(1));

		row(detail, "맑아요").findViewById(R.id.btn_delete).performClick();
		Host.settle();
		assertTrue(server.getComments("12").isEmpty());
		assertEquals(asList("이번 주 날씨 좋네요"), rows(detail));
	}

	@Test
	public void aPostOrCommentThatCannotReachTheServerIsReportedAsFailed() {
		ListView detail = openPost(openBoard(), "이번 주 날씨 좋네요");
		Activity post = (Activity) detail.getContext();
		click(home.get(), R.id.btn_helper);
		Activity write = Host.next(home.get());
		server.stop();

		((EditText) post.findViewById(R.id.edit_comment)).setText("맑아요");
		click(post, R.id.btn_summit);
		assertEquals(post.getString(R.string.writing_failed), ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.edit_content)).setText("새 글을 씁니다");
		click(write, R.id.btn_action);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(write.getString(R.string.writing_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());
	}

	@Test
	public void deleteAnOwnPost() {
		ListView board = openBoard();
		assertFalse(row(board, "중간고사 스터디 모집합니다").findViewById(R.id.btn_delete).isShown());
		View own = row(board, "이번 주 날씨 좋네요").findViewById(R.id.btn_delete);
		assertTrue(own.isShown());

		own.performClick();
		Host.settle();
		assertNull(server.getPost("12"));
		assertFalse(rows(board).contains("이번 주 날씨 좋네요"));
		assertEquals(asList("중간고사 스터디 모집합니다", "공학관 3층 강의실에 우산 두고 가신 분"), rows(board).subList(0, 2));
	}

	@Test
	public void aTagInAPostShowsAsAChip() {
		write("#[모임:파랑:1] 저녁 같이 드실 분");
		ListView board = openBoard();
		// A tag whose color is no color stays as its text.
		assertEquals("#[모임:파랑:1] 저녁 같이 드실 분", rows(board).get(0));
		board.getAdapter().getView(board.getAdapter().getCount() - 1, null, board).findViewById(R.id.btn_more).performClick();
		Host.settle();
		TextView content = (TextView) board.getAdapter().getView(rows(board).indexOf("#[학생식당:#3F51B5:1] 오늘 점심 제육볶음 맛있어요"), null, board).findViewById(R.id.txt_content);
		content.measure(0, 0);
		content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		Spanned shown = (Spanned) content.getLayout().getText();
		ImageSpan[] chips = shown.getSpans(0, shown.length(), ImageSpan.class);
		assertEquals(1, chips.length);
		assertEquals("#[학생식당:#3F51B5:1]", shown.subSequence(shown.getSpanStart(chips[0]), shown.getSpanEnd(chips[0])).toString());
		BitmapDrawable chip = (BitmapDrawable) chips[0].getDrawable();
		assertEquals(0xFF3F51B5, chip.getBitmap().getPixel(1, 1));
	}
}
