/*
 * Runs a subclass's background work with an optional progress dialog and hands the result back
 * through loadFinished. onPreExecute shows the dialog when it is enabled and the context is a
 * SherlockFragmentActivity. onPostExecute dismisses the dialog, stores the result and posts a
 * message whose handler calls loadFinished. setEnableDialog only takes effect if it is called
 * before execute, as subclass constructors do.
 */
package me.bravorix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import me.bravorix.R;
import me.bravorix.rest.YamyamRestAdapterFactory;
import me.bravorix.ui.ProgressDialogFragment;

import retrofit.RestAdapter;

public abstract class BaseAsyncTask <D> extends AsyncTask<Void, Integer, D>{
	private static final String LOAD_ID = "1234";
	private Context mContext;
	private boolean enableDialog = true;
	private Fragment dialogFragment;
	private RestAdapter restAdapter;
	
	public BaseAsyncTask(Context context) {
		mContext = context;
		restAdapter = YamyamRestAdapterFactory.getRestAdapter(context);
	}
	
	public RestAdapter getRestAdapter() {
		return restAdapter;
	}
	
	private D mResult;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the task.
	 * loadFinished therefore runs there as a later message, after onPostExecute has returned.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadFinished(mResult);
		}
	};
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (enableDialog) {
			try {
				// A context that is not a SherlockFragmentActivity throws ClassCastException here.
				// That leaves dialogFragment null, so the task runs without a dialog and nothing
				// is dismissed later.
				dialogFragment = ProgressDialogFragment.showLoadingProgress(((SherlockFragmentActivity)mContext).getSupportFragmentManager(), getLoadingMessage(), LOAD_ID);
			} catch (ClassCastException e) { }
		}
	}
	
	@Override
	protected void onPostExecute(D result) {
		if (dialogFragment != null) {
			try {
				ProgressDialogFragment.dismissLoadingProgress(((SherlockFragmentActivity)mContext).getSupportFragmentManager(), dialogFragment);
			} catch (ClassCastException e) { }
		}
		// Stored before the message is sent, so handleMessage reads this result.
		mResult = result;
		mHandler.sendEmptyMessage(0);
	}
	
	public abstract void loadFinished(D result);
	
	public void setEnableDialog(boolean enable) {
		enableDialog = enable;
	}
	
	public String getLoadingMessage() {
		return mContext.getResources().getString(R.string.loading);
	}
}
