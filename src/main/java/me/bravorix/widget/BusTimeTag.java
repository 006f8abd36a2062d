/*
 * Shows a bus's remaining wait and its next departure time in two text switchers, refreshed by a
 * background thread. setBus stores the bus and starts one TimerThread. Each pass of that thread
 * computes the sorted arrival times and a position, sends both in a Message to mHandler, then
 * sleeps. handleMessage runs on the thread that built the view and passes both to setTagView,
 * which picks the text by position. Detaching from the window stops the thread, and attaching
 * again restarts it for the stored bus.
 */
package me.bravorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import java.sql.Time;

import me.bravorix.Constants;
import me.bravorix.R;
import me.bravorix.model.Bus;
import me.bravorix.util.BusUtils;

public class BusTimeTag extends LinearLayout {
	private TypedArray ar;

	private TimerThread mBackgroundOperation = null;
	private TextSwitcher mNextView, mRemainView;
	private LayoutInflater mInflater;

	private Bus mBus;
	private Context mContext;

	public BusTimeTag(Context context) {
		this(context, null);
	}

	public BusTimeTag(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * mInflater must be set before setFactory, because each factory inflates with it. A
	 * TextSwitcher calls its factory as soon as the factory is set, once for each of its two child
	 * views.
	 */
	public void init(Context context, AttributeSet attrs) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.item_bustime_tag, this, true);
		mRemainView = (TextSwitcher) findViewById(R.id.txt_remain);
		mNextView = (TextSwitcher) findViewById(R.id.txt_next);

		mRemainView.setFactory(remainViewFactory);
		mNextView.setFactory(nextViewFactory);
	}

	// 현재 시간을 얻어와서 표시해주고, Handler를 이용해서 8초마다 실시간 표시를 업데이트 해준다.
	public void setBus(Bus bus) {
		this.mBus = bus;
		// Later calls only swap mBus; the running thread reads the new bus on its next refresh.
		if (mBackgroundOperation == null) {
			mBackgroundOperation = new TimerThread();
			mBackgroundOperation.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view attached again after a detach starts a new timer for its bus.
		if (mBus != null) setBus(mBus);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Terminating only clears the flag, so the thread ends after its current sleep. Clearing
		// the field lets the next setBus start a fresh thread.
		if (mBackgroundOperation != null) {
			mBackgroundOperation.terminate();
			mBackgroundOperation = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * The Handler is created with no looper argument, so messages are handled on the thread that
	 * built the view, where the switchers may be changed.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int position = msg.what;
			// The times come along with the position, so both belong to the same bus even when
			// setBus changed it in between.
			long[] sortedTimes = (long[]) msg.obj;
			setTagView(sortedTimes, position);
		}
	};

	class TimerThread extends Thread {

		/**
		 * Written by terminate on the UI thread and read in run; volatile, so run sees the change.
		 */
		private volatile boolean mActive = true;

		public TimerThread() {
			super();
		}

		public void run() {
			// Each pass refreshes and then sleeps, so the first text appears at once and the flag
			// is checked once per sleep period.
			while (mActive) {
				this.refreshAndWait();
			}
		}

		public void terminate() {
			mActive = false;
		}

		private void refreshAndWait() {
			long[] sortedTimes = BusUtils.getSortedArriveTimes(mBus);
			int position = BusUtils.getPosition(sortedTimes);
			// 위에서 계산한 position과 sortedTimes를 가지고 setTagView에서 뷰를 세팅해주자.
			mHandler.obtainMessage(position, sortedTimes).sendToTarget();
			// An interrupt only cuts the sleep short; the loop keeps going until terminate clears
			// mActive.
			try {
				Thread.sleep(Constants.BUS_THREAD_TIME);
			} catch (InterruptedException e) {

			}
		}
	}

	ViewSwitcher.ViewFactory remainViewFactory = new ViewSwitcher.ViewFactory() {

		@Override
		public View makeView() {
			TextView text = (TextView) mInflater.inflate(
					R.layout.item_bustime_text, null);
			text.setGravity(Gravity.CENTER);
			return text;
		}
	};

	ViewSwitcher.ViewFactory nextViewFactory = new ViewSwitcher.ViewFactory() {

		@Override
		public View makeView() {
			// 셀프 TextView 생성
			TextView text = (TextView) mInflater.inflate(
					R.layout.item_bustime_text, null);
			text.setGravity(Gravity.CENTER);
			return text;
		}
	};

	/**
	 * Both position 0 and position equal to sortedTimes.length show the finished text plus the
	 * time at sortedTimes[0]. Any other position shows the wait until sortedTimes[position] and
	 * that time.
	 */
	public void setTagView(long[] sortedTimes, int position) {
		long currentTimeLong = System.currentTimeMillis();
		int COLOR_BLACK = Color.BLACK;
		int COLOR_GRAY = 0xff787878;
		String hour = mContext.getResources().getString(R.string.hour);
		String minute = mContext.getResources().getString(R.string.minute);
		String remained = mContext.getResources().getString(R.string.remained);
		String finished = mContext.getResources().getString(R.string.finished);
		String arrived = mContext.getResources().getString(R.string.arrived);
		String firstbus = mContext.getResources().getString(R.string.firstbus);
		String nextbus = mContext.getResources().getString(R.string.nextbus);

		if (position == 0) { // 첫차 탄 사람
			mRemainView.setText(getColorString(finished, COLOR_GRAY));
			mNextView.setText(firstbus + " " + getNextBusString(sortedTimes[0]));
		} else
		// 막차 탄 사람
		if (position == sortedTimes.length) {
			mRemainView.setText(getColorString(finished, COLOR_GRAY));
			mNextView.setText(firstbus + " " + getNextBusString(sortedTimes[0]));
		} else {
			// The wait in milliseconds, split into whole hours and the minutes left over.
			long distance = sortedTimes[position] - currentTimeLong;

			// 먼저 시간 계산
			int hours = (int) (distance / DateUtils.HOUR_IN_MILLIS);
			// Example: a distance of 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, while
			// 3,000,000 ms gives 0 hours and 50 minutes, the minutes-only branch. Integer division
			// truncates toward zero, so anything under 60,000 ms shows as arrived, including a
			// negative distance above -60,000.
			int minutes = (int) (distance / DateUtils.MINUTE_IN_MILLIS % 60);

			// 도착으로 표시되는 상태
			if (hours == 0 && minutes == 0) {
				mRemainView.setText(getColorString(arrived, COLOR_GRAY));
			} // ~시간 ~분 남음으로 표시되는 상태
			else if (hours != 0) {
				mRemainView.setText(getColorString(hours + hour + " "
						+ minutes + minute + " ", COLOR_BLACK, remained,
						COLOR_GRAY));
			} // ~분 남음으로 표시되는 상태
			else { // hours == 0 and minutes !=0
				mRemainView.setText(getColorString(minutes + minute + " ",
						COLOR_BLACK, remained, COLOR_GRAY));
			}
			mNextView.setText(nextbus + " "
					+ getNextBusString(sortedTimes[position]));

		}

	}

	public SpannableString getColorString(String contents, int color) {
		SpannableString span = new SpannableString(contents);
		span.setSpan(new ForegroundColorSpan(color), 0, span.toString().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	public SpannableString getColorString(String contents1, int color1,
			String contents2, int color2) {
		// Both parts are joined first, then contents1's range gets color1 and the rest gets
		// color2. This is how the wait number shows black and the remained word gray.
		SpannableString span = new SpannableString(contents1 + contents2);
		span.setSpan(new ForegroundColorSpan(color1), 0, contents1.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color2), contents1.length(),
				span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * Minutes are zero padded, so 7:05 shows as 7:05.
	 */
	public String getNextBusString(long arriveTime) {
		// The hour comes from the default time zone and is not padded.
		Time time = new Time(arriveTime);
		return time.getHours() + ":" + String.format("%02d", time.getMinutes());
	}

}
