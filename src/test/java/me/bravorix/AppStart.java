package me.bravorix;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.bravorix.ui.splash.SplashActivity;

/**
 * The start: Robolectric is the app's host here. main() starts SplashActivity against the server
 * that the system property me.bravorix.server names (ApiPaths.SERVER without it), lets the app
 * settle, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		// The exit code is 0 only when the start test passed, so a calling script can check it.
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		do {
			System.out.println("== " + activity.getClass().getSimpleName());
			Host.settle();
			for (String text : Host.texts(activity)) {
				System.out.println("   " + text);
			}
			// Follows whichever activity the current one started, until one starts none.
			activity = Host.next(activity);
		} while (activity != null);
	}
}
