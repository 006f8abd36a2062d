package me.bravorix.widget.pulltorefresh;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import me.bravorix.util.ConvertUnitUtils;

/**
 * List view that runs its OnUpdateTask when, at the top of the list, the finger is pulled down
 * more than PULL_THRESHOLD_DP and let go: onUpdateStart on the UI thread, updateBackground on a
 * worker thread, then updateUI on the UI thread.
 */
public class RefreshableListView extends ListView {

	private static final int PULL_THRESHOLD_DP = 60;

	private OnUpdateTask mOnUpdateTask;
	/**
	 * A negative value means no pull is being tracked.
	 */
	private float mStartY = -1;

	public static interface OnUpdateTask {
		public void onUpdateStart();
		public void updateBackground();
		public void updateUI();
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUpdateTask(OnUpdateTask task) {
		mOnUpdateTask = task;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The pull is measured from where the finger was when the list reached its top.
			if (mStartY < 0 && isAtTop()) {
				mStartY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release the list must still be at its top, and the drop must exceed
			// PULL_THRESHOLD_DP converted to pixels.
			if (mStartY >= 0 && isAtTop() && ev.getY() - mStartY
					> ConvertUnitUtils.toPixels(getContext(), PULL_THRESHOLD_DP)) {
				startUpdate();
			}
			mStartY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			break;
		}
		// Touches always reach the list as well, so it still scrolls as usual during a pull.
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		// The first row is row 0 and has not scrolled above the list's edge; an empty list counts
		// as at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	/**
	 * Each qualifying release starts a new task, even while an earlier one is running, and
	 * mOnUpdateTask must be set before any pull.
	 */
	private void startUpdate() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				mOnUpdateTask.onUpdateStart();
			}

			@Override
			protected Void doInBackground(Void... params) {
				mOnUpdateTask.updateBackground();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mOnUpdateTask.updateUI();
			}
		}.execute();
	}
}
