/*
 * Sends the installed app's version code to the server. When the reply carries a message, it
 * decides whether the listener gets an alert or only an end signal. The constructor disables the
 * dialog, so the check runs without one. The id of the last cancelable message shown is kept in
 * SharedPreferences so that it is not shown twice.
 */
package me.bravorix.task;

import android.content.Context;
import android.content.SharedPreferences;

import me.bravorix.model.CheckVersionResult;
import me.bravorix.util.PackageUtil;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

public class CheckVersionTask extends BaseAsyncTask<CheckVersionResult> {
	private static final String LAST_MESSAGE_ID_KEY = "YAMYAM_ALERT_LAST_MESSAGE_ID";
	public OnVersionMessageListener mListener;
	private Context mContext;

	public CheckVersionTask(Context context) {
		super(context);
		mContext = context;
		setEnableDialog(false);
	}

	@Override
	protected CheckVersionResult doInBackground(Void... args) {
		RestAdapter restAdapter = getRestAdapter();
		CheckVersion checkVersion = restAdapter.create(CheckVersion.class);
		CheckVersionResult result = null;
		int version_code = PackageUtil.getAppVersion(mContext);
		try {
			// A RetrofitError leaves result null, which loadFinished treats as nothing to show.
			result = checkVersion.checkVersion(version_code);
		} catch (RetrofitError error) {
			error.getResponse();
		}
		return result;

	}

	public void setOnVersionMessageListener(OnVersionMessageListener listener) {
		mListener = listener;
	}

	/**
	 * Returns true when message_id differs from the stored id. Only cancelable messages are
	 * recorded, so a non-cancelable one shows again on every check. Example: with "7" stored, a
	 * cancelable message "8" is shown and stored, and the next "8" returns false.
	 */
	private boolean showMessage(String message_id, boolean cancelable) {
		boolean shown = false;
		SharedPreferences pref = mContext.getSharedPreferences("YAMYAM_ALERT",
				Context.MODE_PRIVATE);
		String old_message_id = pref.getString(LAST_MESSAGE_ID_KEY, "");
		if (!old_message_id.equals(message_id)) {
			if (cancelable) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString(LAST_MESSAGE_ID_KEY, message_id);
				editor.commit();
			}
			shown = true;
		}
		return shown;
	}
	
	@Override
	public void loadFinished(CheckVersionResult result) {
		// With a listener set, every path ends in exactly one call, either onAlertMessage or
		// onCheckEnd. A sticky message skips the stored-id check and is always shown.
		if (mListener != null && result != null) {
			if (result.hasMessage()) {
				boolean showMessage = false;
				if (result.isSticky()) {
					showMessage = true;
				} else if (showMessage(result.getMessageId(), result.isCancelable())){
					showMessage = true;
				}
				if (showMessage) {
					mListener.onAlertMessage(result.getTitle(), result.getMessage(), result.getMessageId(),
							result.getAction(), result.isCancelable(), result.isSticky());
				} else {
					mListener.onCheckEnd();
				}
			} else {
				mListener.onCheckEnd();
			}
		} else if (mListener != null) {
			mListener.onCheckEnd();
		}

	}

	@Override
	public String getLoadingMessage() {
		return "";
	}

	interface CheckVersion {
		/**
		 * The version code fills the path segment, so each installed build asks about itself.
		 */
		@GET("/app/check_version/{VERSION_CODE}")
		CheckVersionResult checkVersion(@Path("VERSION_CODE") int versionCode);
	}
}
