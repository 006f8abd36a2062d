/*
 * Tests of a restaurant's detail screen: one tab per meal, a pager kept in step with the tabs, and
 * dish lists whose set-menu names head their dishes. The date button's popup offers today and each
 * later day up to Sunday, and picking one reloads the tabs for that day; a rotation and a
 * pause-resume must leave the pages loaded and the button working. The clock is set before each
 * start, since the labels and menus follow today's weekday, and the label, rows and page helpers
 * read what the screen shows.
 */
package me.bravorix.ui.carte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.model.Restaurant;
import me.bravorix.ui.HomeActivity;

public class CarteTest extends ServerTest {
	@Test
	public void aRestaurantShowsItsMealsAsTabsWithDishesUnderTheirSetMenus() {
		setClock(Calendar.MONDAY, 12, 0);
		logIn();
		// An empty intent carries no extras, so the home screen opens on its default section.
		HomeActivity home = start(HomeActivity.class, new Intent());
		assertTrue(Host.texts(home).containsAll(Arrays.asList("식단표", "학생식당", "교직원식당", "기숙사식당")));

		ListView restaurants = (ListView) home.findViewById(R.id.list);
		restaurants.performItemClick(null, 0, 0);
		RestaurantDetailActivity detail = (RestaurantDetailActivity) Host.next(home);
		assertTrue(Host.texts(detail).containsAll(Arrays.asList("학생식당", "아침", "점심", "저녁")));
		// Each set-menu name appears once, ahead of its dishes, and the dish names carry the
		// weekday.
		assertEquals(Arrays.asList("백반", "쌀밥", "월요일 북엇국", "계란말이", "깍두기"), page(detail, 0));

		((View) detail.getSupportActionBar().getTabAt(1).getCustomView().getParent()).performClick();
		Host.settle();
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(Arrays.asList("A코스", "쌀밥", "월요일 된장찌개", "제육볶음", "배추김치", "B코스", "돈까스", "크림스프", "양배추샐러드"),
				page(detail, 1));

		((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
		Host.settle();
		assertEquals(2, detail.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals(Arrays.asList("석식", "카레라이스", "월요일 만두", "단무지"), page(detail, 2));
	}

	@Test
	public void theDateButtonReloadsTheTabsForAnotherDayOfThisWeek() {
		// On a Friday the week has three days left, Friday, Saturday and Sunday, so the popup
		// lists three labels.
		setClock(Calendar.FRIDAY, 12, 0);
		logIn();
		RestaurantDetailActivity detail = start(RestaurantDetailActivity.class, restaurant());
		assertEquals(label(0), ((TextView) detail.findViewById(R.id.btn_action)).getText().toString());

		detail.findViewById(R.id.btn_action).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView days = (ListView) popup.getContentView().findViewById(R.id.list);
		assertEquals(Arrays.asList(label(0), label(1), label(2)), rows(days));

		// Picking Sunday closes the popup, relabels the button and reloads both tabs with Sunday's
		// dishes.
		days.getAdapter().getView(2, null, days).performClick();
		Host.settle();
		assertFalse(popup.isShowing());
		assertEquals(label(2), ((TextView) detail.findViewById(R.id.btn_action)).getText().toString());
		assertTrue(page(detail, 0).contains("일요일 북엇국"));
		assertTrue(page(detail, 1).contains("일요일 된장찌개"));
	}

	@Test
	public void afterARotationThePagesReloadAndTheDateButtonOpensItsPopup() {
		setClock(Calendar.MONDAY, 12, 0);
		logIn();
		ActivityController<RestaurantDetailActivity> detail = Robolectric.buildActivity(RestaurantDetailActivity.class, restaurant()).setup();
		Host.settle();
		// The popup is opened before the rotation so that recreate runs with it showing.
		detail.get().findViewById(R.id.btn_action).performClick();
		detail.recreate();
		Host.settle();
		// Coming back to the screen reloads its pages.
		detail.pause().resume();
		Host.settle();

		assertEquals(Arrays.asList("백반", "쌀밥", "월요일 북엇국", "계란말이", "깍두기"), page(detail.get(), 0));
		detail.get().findViewById(R.id.btn_action).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void onASundayTheDateButtonShowsTodayAndItsPopupOffersToday() {
		// Sunday is the week's last day, so the popup offers only today.
		setClock(Calendar.SUNDAY, 12, 0);
		logIn();
		RestaurantDetailActivity detail = start(RestaurantDetailActivity.class, restaurant());
		assertEquals(label(0), ((TextView) detail.findViewById(R.id.btn_action)).getText().toString());

		detail.findViewById(R.id.btn_action).performClick();
		ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.list);
		assertEquals(Arrays.asList(label(0)), rows(days));
		days.getAdapter().getView(0, null, days).performClick();
		Host.settle();
		assertEquals(label(0), ((TextView) detail.findViewById(R.id.btn_action)).getText().toString());
		assertTrue(page(detail, 0).contains("일요일 북엇국"));
	}

	/** The intent with which the restaurant list opens the first restaurant. */
	private static Intent restaurant() {
		// The extra is a Restaurant parsed from JSON with id 1, the same restaurant the list's
		// first row opens.
		return new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class).putExtra("restaurant",
				new Gson().fromJson("{\"id\": 1, \"name\": \"학생식당\"}", Restaurant.class));
	}

	/** How the date button and its popup write the day that is the given number of days from today. */
	private static String label(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		// MONTH counts from 0, hence the +1; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
		// so Friday, 6, takes the character at index 5.
		return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + " "
				+ "일월화수목금토".charAt(day.get(Calendar.DAY_OF_WEEK) - 1) + "요일";
	}

	/** The texts of a popup's rows. */
	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each popup row is built fresh as a plain TextView, so the list need not be scrolled.
			texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return texts;
	}

	/** The texts that the rows of a tab's dish list show (header, then dish), scrolled through. */
	private static List<String> page(RestaurantDetailActivity detail, int tab) {
		// FragmentPagerAdapter tags each page's fragment with the pager id and the page's
		// position, which is how a tab's list is found.
		Fragment f = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
		ListView list = (ListView) f.getView().findViewById(R.id.list);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			for (int j = 0; j < row.getChildCount(); j++) {
				// A row holds a header then a dish, and a header is hidden unless its set menu
				// differs from the row above, so only visible children are read.
				if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
					texts.add(((TextView) row.getChildAt(j)).getText().toString());
				}
			}
		}
		return texts;
	}
}
