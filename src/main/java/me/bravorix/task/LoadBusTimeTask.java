/*
 * Fills the local bus timetable from fixed departure lists, but only when the timetable version
 * stored through UserManager differs from getCurrentVersion. The dialog is disabled, so this runs
 * without one. The listener learns through onVersionUpdated or onVersionRemained whether the
 * tables were rebuilt.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.provider.YamyamContentProviderClient;
import me.bravorix.util.UserManager;

public class LoadBusTimeTask extends BaseAsyncTask<Integer> {
	private static final int VERSION_UPDATED = 3;
    private static final int VERSION_REMAINED = 4;
    public OnLoadBusTimeListener mListener;
    private Context mContext;

    public LoadBusTimeTask(Context context) {
    	super(context);
    	mContext = context;
    	setEnableDialog(false);
    }
	
	@Override
	protected Integer doInBackground(Void... args) {
		int res;
		int version = getCurrentVersion();
		if (version != UserManager.getBusTimeVersion(mContext)) {
			// Clears every bus row first, so a rebuild never leaves old lists beside the new ones.
			YamyamContentProviderClient.removeAllBus(mContext);
			// Each list holds comma-separated H:MM departure times in ascending order.
			String make = "5:25,5:47,6:13,6:38,7:04,7:30,7:55,8:21,8:46,9:12,9:37,10:03,10:28,10:54,11:20,11:45,12:11,12:36,13:02,13:27,13:53,14:18," +
					"14:44,15:10,15:35,16:01,16:26,16:52,17:17,17:43,18:10,18:40,19:10,19:40,20:10,20:30,21:02,21:35,22:05";
			String make_h = "5:40,6:24,7:08,7:51,8:35,9:19,10:03,10:46,11:30,12:14,12:58,13:41,14:25,15:09,15:53,16:36,17:20,18:04,18:48,19:31,20:15,20:59,21:50";
			String make_s = "5:40,6:10,6:40,7:10,7:40,8:10,8:40,9:10,9:40,10:10,10:40,11:10,11:40,12:10,12:40,13:10,13:40,14:10,14:40,15:10,15:40,16:10,16:40,17:10,17:40,18:10,18:40,19:10,19:40,20:10,20:40,21:10,21:40,22:10,22:40";
			
			String donga133 = "5:30,5:55,6:20,6:45,7:05,7:30,8:03,8:36,9:09,9:40,10:15,10:47,11:20,11:53,12:26,12:59,13:32,14:05,14:37,15:10,15:43,16:16,16:49,17:22," +
					"18:00,18:35,19:10,19:50,20:25,21:00,21:40,22:20";
			String donga233 = "5:40,6:38,7:37,8:35,9:33,10:32,11:30,12:28,13:27,14:25,15:23,16:22,17:20,18:18,19:17,20:15,21:13";
			String donga733 = "5:40,6:10,6:40,7:10,7:40,8:10,8:40,9:10,9:40,10:10,10:40,11:10,11:40,12:10,12:40,13:10,13:40,14:10,14:40,15:10,15:40,16:10,16:40,17:10," +
					"17:40,18:10,18:40,19:10,19:40,20:10,20:40,21:10,21:40,22:10,22:40";
			
			// Each route number is added twice, once with the flag false and once with true, and
			// each has its own list.
			YamyamContentProviderClient.addBus("133", make, false, mContext);
			YamyamContentProviderClient.addBus("133", donga133, true, mContext);
			YamyamContentProviderClient.addBus("233", make_h , false, mContext);
			YamyamContentProviderClient.addBus("233", donga233, true, mContext);
			YamyamContentProviderClient.addBus("733", make_s, false, mContext);
			YamyamContentProviderClient.addBus("733", donga733, true, mContext);
			YamyamContentProviderClient.addBus("337", "", true, mContext);
			YamyamContentProviderClient.addBus("337", "", false, mContext);
			// Recorded only after all inserts, so a run cut short before this point repeats the
			// rebuild next time.
			UserManager.setBusTimeVersion(mContext, version);
			res = VERSION_UPDATED;
		} else
			res = VERSION_REMAINED;
		return res;
	}

	@Override
	public void loadFinished(Integer result) {
		if (mListener != null) {
			// doInBackground returns only these two codes, so the switch covers every result it
			// can get.
			switch (result) {
				case VERSION_UPDATED:
					mListener.onVersionUpdated();
					break;
				case VERSION_REMAINED:
					mListener.onVersionRemained();
					break;
			}
		}
	}
	
	/**
	 * Changing this value makes the next run rebuild the tables, because it no longer matches the
	 * stored version.
	 */
	public int getCurrentVersion() {
		return 2;
	}
	
	public interface OnLoadBusTimeListener {
		public void onVersionUpdated();
		public void onVersionRemained();
	}
	
	public void setOnLoadBusTimeListener(OnLoadBusTimeListener listener) {
		mListener = listener;
	}
}
