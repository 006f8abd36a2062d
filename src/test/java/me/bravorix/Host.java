package me.bravorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, which a phone would do: runs the main looper until the app's background work
 * has ended, runs the services it starts, opens the activities it starts, and reads what a screen
 * shows.
 */
public class Host {

	/** Idles the main looper until it and the app's task executors have stayed quiet a while. */
	public static void settle() {
		int quiet = 0;
		// Gives up after 30 s even if the app is never quiet, so work that never ends cannot hang
		// the run.
		long deadline = System.currentTimeMillis() + 30000;
		// Five quiet passes in a row, about 100 ms with the sleeps, count as settled.
		while (quiet < 5 && System.currentTimeMillis() < deadline) {
			// runStartedService is reached only when the looper and both executors are quiet, so a
			// service runs after the pending work; running one counts as busy.
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || busy(AsyncTask.THREAD_POOL_EXECUTOR)
					|| busy(loaderExecutor()) || runStartedService();
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy ? 0 : quiet + 1;
			try {
				// The pause gives worker threads time to post their results to the main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static boolean busy(Executor executor) {
		// Both executors must be ThreadPoolExecutors: the active count covers running tasks, and
		// the queue covers waiting ones.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	private static Executor loaderExecutor() {
		try {
			// The support library's loader executor is read by reflection; it is separate from the
			// one AsyncTask uses.
			return (Executor) Class.forName("android.support.v4.content.ModernAsyncTask")
					.getField("THREAD_POOL_EXECUTOR").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the next service that the app started, on its own thread, until it stops itself. */
	private static boolean runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent == null) {
			return false;
		}
		try {
			IntentService service = Robolectric.buildService(
					Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class), intent)
					.create().startCommand(0, 1).get();
			long deadline = System.currentTimeMillis() + 10000;
			// Waits up to 10 s for the service to stop itself, idling the main looper meanwhile so
			// that work posted to it runs.
			while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	/** Opens the activity that the given one started last, as the phone would, or gives null. */
	public static Activity next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An intent with no component, such as an implicit view intent, ends the walk.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Activity started = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			settle();
			return started;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The texts on screen: the activity's shown views, then those of a dialog over it. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped along with all of its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// An empty field reports its hint instead.
			CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
