/*
 * Robolectric tests that drive the caterer screens against the test server inherited from
 * ServerTest. Each test logs in, starts an activity with intent extras and taps views, then checks
 * shown texts, toasts, started intents and the server's stored caterers, reviews and comments. The
 * helpers at the end find what to tap: panelMenu fills an options menu straight from the
 * activity's menu callbacks, and names reads the name of each laid-out list row. all and collect
 * gather the shown views with one id in layout order, so an index such as get(2) means the third
 * such view on screen. Host.settle() follows each action whose effect is then asserted.
 */
package me.bravorix.ui.caterer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.bravorix.Constants;
import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.model.Caterer;
import me.bravorix.provider.YamyamContentProviderClient;
import me.bravorix.ui.HomeActivity;
import me.bravorix.widget.CustomSearchView;

/** The caterers: list and search, call, detail, favorite, reviews, comments, photos. */
@Config(qualifiers = "w480dp-h2400dp")
public class CatererTest extends ServerTest {

	@Test
	public void theListShowsFavoritesFirstAndSearchesByNameAndInitials() {
		logIn();
		// Caterer 3 is marked as a favorite in the local content provider before the home screen
		// starts, so the first load already sorts it first.
		YamyamContentProviderClient.addFavorite("3", Constants.FAVORITE_TYPE_CATERER, RuntimeEnvironment.getApplication());
		HomeActivity home = start(HomeActivity.class, new Intent());
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// A search typed before the list has loaded (the server holds it back) finds nothing yet;
		// the loaded list then shows.
		Menu menu;
		CustomSearchView search;
		synchronized (server) {
			// Drawer position 1 opens the caterer list; this tap, the menu setup and the query all
			// run inside the lock on server, so they come before the list arrives.
			drawer.performItemClick(drawer.getChildAt(1), 1, 1);
			// Runs queued main-thread work so the tap's result is in place before the options menu
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			menu = panelMenu(home);
			// The search view is the first child of the search item's action view, not the action
			// view itself.
			search = (CustomSearchView) ((ViewGroup) menu.findItem(R.id.menu_search).getActionView()).getChildAt(0);
			menu.findItem(R.id.menu_search).expandActionView();
			// With submit false, setQuery only changes the text, as typing would.
			search.setQuery("ㄱ", false);
		}
		Host.settle();

		ListView list = (ListView) home.findViewById(R.id.list);
		// The favorite, caterer 3 (홍콩반점 무거점), leads the list. The early query ㄱ did not filter the
		// loaded list, so all five rows show.
		assertEquals(List.of("홍콩반점 무거점", "교촌치킨 무거점", "피자마루 울산대점", "김밥천국 대학로점", "족발야시장"), names(list));
		// Only the favorite row shows the favorite mark.
		assertTrue(list.getChildAt(0).findViewById(R.id.img_favorite).isShown());
		assertFalse(list.getChildAt(1).findViewById(R.id.img_favorite).isShown());
		// Caterer 1's row shows its name and the texts 치킨, 4.2 and 11; the same 4.2 and 11 appear
		// on its detail screen.
		assertTrue(Host.texts(home).containsAll(List.of("교촌치킨 무거점", "치킨", "4.2", "11")));

		// A name fragment matches by substring: 피자 finds only 피자마루 울산대점.
		search.setQuery("피자", false);
		Host.settle();
		assertEquals(List.of("피자마루 울산대점"), names(list));
		// A query of initial consonants matches names by their syllables' initials: ㄱㅊ fits
		// 교(ㄱ)촌(ㅊ) and no other name.
		search.setQuery("ㄱㅊ", false);
		Host.settle();
		assertEquals(List.of("교촌치킨 무거점"), names(list));
	}

	@Test
	public void callShowsNameAndNumberAndOpensTheDialer() {
		logIn();
		CatererDetailActivity detail = start(CatererDetailActivity.class, new Intent().putExtra("catererId", "1"));
		// The first shown btn_right on the detail screen opens the call dialog, which shows the
		// caterer's name and number.
		all(detail, R.id.btn_right).get(0).performClick();
		Host.settle();

		assertTrue(Host.texts(detail).containsAll(List.of("교촌치킨 무거점", "052-222-1001")));
		// The dialog's positive button starts ACTION_DIAL with a tel: URI built from the number as
		// shown, dashes kept.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:052-222-1001", dial.getDataString());
	}

	@Test
	public void detailShowsTheCatererItsReviewsMoreReviewsAndTheMenuImage() {
		logIn();
		CatererDetailActivity detail = start(CatererDetailActivity.class, new Intent().putExtra("catererId", "1"));

		List<String> texts = Host.texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("052-222-1001", "평균 평점 4.2", "11", "무난하게 맛있어요")));
		ListView list = (ListView) detail.findViewById(R.id.list);
		// Only review rows are counted, because header and footer views are subtracted from the
		// adapter count. The first page holds 10 of caterer 1's 11 reviews, the more button loads
		// the 11th, and with none left the button hides.
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		detail.findViewById(R.id.btn_more).performClick();
		Host.settle();
		assertEquals(11, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertFalse(detail.findViewById(R.id.btn_more).isShown());

		// The third shown btn_left opens the menu image as a VIEW intent on the server's
		// /media/menu_1.png.
		all(detail, R.id.btn_left).get(2).performClick();
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.getUrl() + "/media/menu_1.png", view.getDataString());
	}

	@Test
	public void theFavoriteRowTogglesTheFavorite() {
		logIn();
		CatererDetailActivity detail = start(CatererDetailActivity.class, new Intent().putExtra("catererId", "4"));
		// For caterer 4 the third shown btn_right is the favorite row; one tap stores a favorite
		// in the content provider.
		all(detail, R.id.btn_right).get(2).performClick();
		Host.settle();
		assertEquals(1, YamyamContentProviderClient.getFavorite("4", detail).getCount());

		HomeActivity home = start(HomeActivity.class, new Intent());
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// The caterer list then puts caterer 4, 김밥천국 대학로점, first.
		drawer.performItemClick(drawer.getChildAt(1), 1, 1);
		Host.settle();
		ListView list = (ListView) home.findViewById(R.id.list);
		assertEquals("김밥천국 대학로점", names(list).get(0));

		// The detail screen that was started before the home screen is tapped again, and this
		// second tap removes the favorite.
		all(detail, R.id.btn_right).get(2).performClick();
		Host.settle();
		assertEquals(0, YamyamContentProviderClient.getFavorite("4", detail).getCount());
	}

	@Test
	public void writeEditAndDeleteAReview() {
		logIn();
		Intent write = new Intent().putExtra("catererId", "3").putExtra("caterer", "홍콩반점 무거점");
		WriteReviewActivity writer = start(WriteReviewActivity.class, write);
		View complete = panelMenu(writer).findItem(R.id.write_menu).getActionView().findViewById(R.id.btn_action);
		// Completing with no content shows a toast and posts nothing to the server.
		complete.performClick();
		Host.settle();
		assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertTrue(server.getReviews("3").isEmpty());

		((RatingBar) writer.findViewById(R.id.rating_score)).setRating(4);
		((EditText) writer.findViewById(R.id.edit_content)).setText("짬뽕이 맛있어요");
		// With score 4 and text set, completion posts the review and finishes the screen. As the
		// only review it sets the count to 1 and the average to exactly 4, shown as 평균 평점 4.0.
		complete.performClick();
		Host.settle();
		assertTrue(writer.isFinishing());
		assertEquals(1, server.getCaterer("3").getReviewCount());
		assertEquals(4f, server.getCaterer("3").getScore(), 0);
		List<String> texts = Host.texts(start(CatererDetailActivity.class, new Intent().putExtra("catererId", "3")));
		assertTrue(texts.toString(), texts.containsAll(List.of("평균 평점 4.0", "1", "짬뽕이 맛있어요")));

		// The edit intent copies the write extras and adds the review's id as a String (hence ""
		// +), along with the old score and content, which the form shows.
		Intent edit = new Intent(write).putExtra("postId", "" + server.getReviews("3").get(0).id).putExtra("score", 4f)
				.putExtra("content", "짬뽕이 맛있어요");
		WriteReviewActivity editor = start(WriteReviewActivity.class, edit);
		assertTrue(Host.texts(editor).contains("짬뽕이 맛있어요"));
		((RatingBar) editor.findViewById(R.id.rating_score)).setRating(2);
		((EditText) editor.findViewById(R.id.edit_content)).setText("식었어요");
		// With postId set, completion updates the review in place: the content changes, and as the
		// only review its new score 2 becomes the caterer's average.
		panelMenu(editor).findItem(R.id.write_menu).getActionView().findViewById(R.id.btn_action).performClick();
		Host.settle();
		assertEquals("식었어요", server.getReviews("3").get(0).content);
		assertEquals(2f, server.getCaterer("3").getScore(), 0);

		CatererDetailActivity detail = start(CatererDetailActivity.class, new Intent().putExtra("catererId", "2"));
		// Only one review row on caterer 2's detail shows a delete button. Tapping it removes that
		// review, leaving one on the server and taking the text 치즈가 듬뿍 off the screen.
		List<View> deletes = all(detail, R.id.btn_delete);
		assertEquals(1, deletes.size());
		deletes.get(0).performClick();
		Host.settle();
		assertEquals(1, server.getReviews("2").size());
		assertFalse(Host.texts(detail).contains("치즈가 듬뿍"));
	}

	@Test
	public void aReviewOrEditThatCannotReachTheServerIsReportedAsFailed() {
		logIn();
		Intent write = new Intent().putExtra("catererId", "1").putExtra("caterer", "교촌치킨 무거점");
		WriteReviewActivity writer = start(WriteReviewActivity.class, write);
		// Both screens are started while the server still runs; only their submissions happen
		// after it stops.
		WriteReviewActivity editor = start(WriteReviewActivity.class, new Intent(write).putExtra("postId", "24")
				.putExtra("score", 4f).putExtra("content", "무난하게 맛있어요"));
		server.stop();

		((EditText) writer.findViewById(R.id.edit_content)).setText("바삭해요");
		panelMenu(writer).findItem(R.id.write_menu).getActionView().findViewById(R.id.btn_action).performClick();
		Host.settle();
		// The new review fails with the writing_failed toast.
		assertEquals(writer.getString(R.string.writing_failed), ShadowToast.getTextOfLatestToast());
		panelMenu(editor).findItem(R.id.write_menu).getActionView().findViewById(R.id.btn_action).performClick();
		Host.settle();
		// The edit fails too and adds a second toast, and neither screen finishes.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(writer.isFinishing() || editor.isFinishing());
	}

	@Test
	public void aReviewShowsItsCommentsAndTakesOne() {
		logIn();
		CatererDetailActivity detail = start(CatererDetailActivity.class, new Intent().putExtra("catererId", "1"));
		ListView list = (ListView) detail.findViewById(R.id.list);
		// The first review row sits after the headers, so its position equals
		// getHeaderViewsCount(); it is review 24, whose text also shows on the detail screen.
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		ReviewDetailActivity review = (ReviewDetailActivity) Host.next(detail);

		assertTrue(Host.texts(review).containsAll(List.of("무난하게 맛있어요", "저도 여기 자주 시켜요", "반반이 좋아요")));
		((EditText) review.findViewById(R.id.edit_comment)).setText("주문해볼게요");
		review.findViewById(R.id.btn_summit).performClick();
		Host.settle();
		// The new comment is third in review 24's list, after the two comments shown earlier.
		assertEquals("주문해볼게요", server.getComments("24").get(2).content);
		assertTrue(Host.texts(review).contains("주문해볼게요"));
	}

	@Test
	public void thePhotoGridOpensThePagerAtThePhoto() {
		logIn();
		// A Caterer with only an id and a name is enough to open the photo grid.
		Caterer caterer = new Gson().fromJson("{\"id\": \"1\", \"name\": \"교촌치킨 무거점\"}", Caterer.class);
		CatererPhotoListActivity photos = start(CatererPhotoListActivity.class, new Intent().putExtra("caterer", caterer));
		ListView grid = (ListView) photos.findViewById(R.id.list);
		// Four photos fill two grid rows, and the third cell of row 0 opens pager item 2, so each
		// row has three cells and row 1 holds only the fourth photo.
		assertEquals(2, grid.getAdapter().getCount());
		grid.getChildAt(0).findViewById(R.id.photo_image3).performClick();

		Activity pager = Host.next(photos);
		assertTrue(pager instanceof CatererPhotoDetailActivity);
		ViewPager view = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(4, view.getAdapter().getCount());
		assertEquals(2, view.getCurrentItem());

		// A reused row with fewer photos has empty cells that open nothing.
		grid.getAdapter().getView(1, grid.getChildAt(0), grid).findViewById(R.id.photo_image3).performClick();
		assertNull(shadowOf(photos).getNextStartedActivity());

		// A rotation keeps the photo shown.
		ActivityController<CatererPhotoDetailActivity> rotated = Robolectric.buildActivity(CatererPhotoDetailActivity.class,
				pager.getIntent()).setup();
		Host.settle();
		((ViewPager) rotated.get().findViewById(R.id.pager)).setCurrentItem(3);
		// recreate() destroys and rebuilds the activity from its saved state, as a rotation does.
		rotated.recreate();
		Host.settle();
		assertEquals(3, ((ViewPager) rotated.get().findViewById(R.id.pager)).getCurrentItem());
	}

	/** The options menu as the action bar would build it. */
	private static Menu panelMenu(Activity activity) {
		// A PopupMenu only supplies an empty Menu. The activity's own panel callbacks for
		// FEATURE_OPTIONS_PANEL then inflate and prepare it, as the action bar would.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
		}
		return names;
	}

	/**
	 * Walks the whole window from the decor view, so views in headers, footers and list rows all
	 * count, in depth-first layout order.
	 */
	private static List<View> all(Activity activity, int id) {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), id, views);
		return views;
	}

	private static void collect(View view, int id, List<View> views) {
		// A hidden view ends the walk for its whole subtree, so views under a hidden parent are
		// never collected, even when their own id matches.
		if (!view.isShown()) return;
		if (view.getId() == id) views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, views);
		}
	}
}
