/*
 * Tests of the home screen for a logged-in user: each of the six drawer entries swaps the content
 * fragment and the action-bar title, the option popup's four entries each start their page, and
 * the first-visit dialog offers a profile image once. Every screen is opened through start() or
 * Host.next, which settle the app before the test reads it, and drawer moves are finished by
 * slide(), which advances the clock by hand.
 */
package me.bravorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.ui.about.AboutFragment;
import me.bravorix.ui.bus.BusFragment;
import me.bravorix.ui.carte.RestaurantListFragment;
import me.bravorix.ui.caterer.CatererFragment;
import me.bravorix.ui.contacts.ContactsFragment;
import me.bravorix.ui.extra.InquiryActivity;
import me.bravorix.ui.extra.MypageActivity;
import me.bravorix.ui.extra.NinespoonsActivity;
import me.bravorix.ui.extra.SettingActivity;
import me.bravorix.ui.extra.UploadProfileImageActivity;
import me.bravorix.ui.talk.TalkFragment;
import me.bravorix.util.UserManager;

public class HomeTest extends ServerTest {

	@Test
	public void drawerSwitchesTheSixSections() {
		HomeActivity home = startHome();
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		ListView list = (ListView) home.findViewById(R.id.left_drawer);
		// Both arrays follow the drawer's row order, so index i pairs a title with its fragment
		// class.
		String[] titles = {"식단표", "배달음식", "연락처", "버스", "가막못톡", "About"};
		Class<?>[] sections = {RestaurantListFragment.class, CatererFragment.class, ContactsFragment.class,
				BusFragment.class, TalkFragment.class, AboutFragment.class};
		assertEquals(titles[0], home.getSupportActionBar().getTitle().toString());
		// Walking from the last entry back to the first makes every click switch away from the
		// section shown, and the loop ends on the first section again.
		for (int i = 5; i >= 0; i--) {
			assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
			// The drawer only reports open once its slide has run to the end.
			slide(drawer);
			assertTrue(drawer.isDrawerOpen(GravityCompat.START));
			// The row view, its position and its id are passed, as a real tap on row i would.
			list.performItemClick(list.getChildAt(i), i, i);
			Host.settle();
			slide(drawer);
			assertFalse(drawer.isDrawerOpen(GravityCompat.START));
			assertEquals(titles[i], home.getSupportActionBar().getTitle().toString());
			assertTrue(sections[i].isInstance(home.getSupportFragmentManager().findFragmentById(R.id.content)));
		}
		// Finishing on section 0 brings back the restaurant list, so one of its names is on
		// screen.
		assertTrue(Host.texts(home).contains("학생식당"));
	}

	@Test
	public void optionPopupOpensTheFourPages() {
		HomeActivity home = startHome();
		ArrayList<View> found = new ArrayList<View>();
		// The option button is found by its content description, so the test does not depend on
		// its id.
		home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.option),
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		Class<?>[] pages = {MypageActivity.class, SettingActivity.class, InquiryActivity.class, NinespoonsActivity.class};
		for (int i = 0; i < 4; i++) {
			found.get(0).performClick();
			Host.settle();
			ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
					.getContentView().findViewById(R.id.list);
			assertTrue(popup.isShown());
			((ViewGroup) popup.getChildAt(0)).getChildAt(i).performClick();
			assertFalse(popup.isShown());
			assertEquals(pages[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// A popup left open stays with its screen: the next home screen opens its own at once.
		found.get(0).performClick();
		// The first popup is left showing, yet the new home screen's option button still opens its
		// own popup.
		HomeActivity next = start(HomeActivity.class, null);
		found.clear();
		next.getWindow().getDecorView().findViewsWithText(found, next.getString(R.string.option),
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.get(0).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void firstVisitOffersTheProfileImageOnce() {
		logIn();
		// No visited flag is set here, so this start counts as a first visit and shows the upload
		// dialog.
		HomeActivity home = start(HomeActivity.class, null);
		String title = home.getString(R.string.dialog_title_profile_upload);
		assertTrue(Host.texts(home).contains(title));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());
		// Declining starts nothing, and the next home screen no longer asks.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(Host.texts(start(HomeActivity.class, null)).contains(title));

		// A fresh install asks again; "now" opens the upload screen, which shows the picked image.
		UserManager.setAlreadyVisited(RuntimeEnvironment.getApplication(), false);
		home = start(HomeActivity.class, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// Host.next opens the screen that the positive button started, which must be the upload
		// screen.
		Activity upload = Host.next(home);
		assertTrue(upload instanceof UploadProfileImageActivity);
		upload.findViewById(R.id.btn_pick).performClick();
		// The pick button asks for any image through a result-returning GET_CONTENT intent.
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// An android.resource uri: file and content uris need java.io opened to Robolectric on Java 17.
		Uri image = Uri.parse("android.resource://me.bravorix/" + R.drawable.ic_user_default);
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		Host.settle();
		assertNotNull(((ImageView) upload.findViewById(R.id.img_profile)).getDrawable());
	}

	private HomeActivity startHome() {
		logIn();
		// Marking the user visited keeps the profile dialog from covering the home screen in these
		// tests.
		UserManager.setAlreadyVisited(RuntimeEnvironment.getApplication(), true);
		return start(HomeActivity.class, null);
	}

	/** Runs the drawer's slide to its end, as drawing frames would. */
	private static void slide(DrawerLayout drawer) {
		// Ten steps of 100 ms give the drawer one second of clock, and each computeScroll moves it
		// along as a drawn frame would.
		for (int i = 0; i < 10; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			drawer.computeScroll();
		}
		Host.settle();
	}
}
