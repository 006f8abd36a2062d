/*
 * Drives the bus section from a real start, splash then home then drawer entry 3, with the clock
 * at a Wednesday 6:50:30. It checks each route's countdown and next departure, the call-taxi rows
 * at the end of the list, that a route row opens its route map, and that a taxi's call button
 * opens a dialog naming the taxi and its number.
 */
package me.bravorix.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import me.bravorix.Host;
import me.bravorix.R;
import me.bravorix.ServerTest;
import me.bravorix.provider.YamyamContentProviderClient;
import me.bravorix.ui.splash.SplashActivity;

public class BusTest extends ServerTest {
	@Test
	public void theBusListCountsDownToEachRoutesNextBusAndOpensRoutesAndTaxiCalls() {
		logIn();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.settle();
		Activity home = Host.next(splash);
		// The start seeded the timetable; this route's next bus is more than an hour away.
		YamyamContentProviderClient.addBus("999", "6:00,8:05", false, home);
		// The half minute shows how countdowns round: 7:04 minus 6:50:30 is 13 min 30 s, shown as
		// 13분, and 8:05 gives 1 h 14 min 30 s, shown as 1시간 14분.
		setClock(Calendar.WEDNESDAY, 6, 50);

		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, 3, 3);
		Host.settle();
		assertTrue(Host.texts(home).containsAll(Arrays.asList("133", "13분 남음", "다음 차 7:04", "233", "17분 남음",
				"다음 차 7:08", "733", "19분 남음", "다음 차 7:10", "337")));
		ListView buses = (ListView) home.findViewById(R.id.list);
		// Host.texts reads only shown views, so the list is scrolled to its end to lay out the
		// last rows.
		buses.setSelection(buses.getCount() - 1);
		Host.settle();
		assertTrue(Host.texts(home).containsAll(Arrays.asList("999", "1시간 14분 남음", "다음 차 8:05", "콜택시", "범서.구영콜택시",
				"052-212-8877", "태화강 콜택시", "한마음 콜택시 (언양전용)")));

		buses.performItemClick(null, 0, 0);
		Intent route = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// Row 0 is route 133, so the view intent carries that bus number.
		assertEquals("http://www.its.ulsan.kr/Menu003/BusLineMap.aspx?BusNo=133&Type=13", route.getDataString());

		// Rows 0-4 are the routes, 5 the "call taxi" header, then the taxis.
		buses.performItemClick(null, 5, 5);
		assertNull(shadowOf(home).getNextStartedActivity());
		// getView builds row 6, the first taxi, directly, without scrolling it into view.
		buses.getAdapter().getView(6, null, buses).findViewById(R.id.btn_call).performClick();
		Host.settle();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(call.isShowing());
		assertEquals("범서.구영콜택시", shadowOf(call).getTitle().toString());
		assertEquals("052-212-8877", shadowOf(call).getMessage().toString());
	}
}
