/*
 * Posts login parameters to the login endpoint on a background thread. On success it saves the
 * returned session key, nickname and email through UserManager, then notifies an optional
 * listener. While the request runs, the progress dialog shows the login text from
 * getLoadingMessage.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.R;
import me.bravorix.model.LoginParams;
import me.bravorix.model.LoginResult;
import me.bravorix.util.UserManager;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;

public class LoginTask extends BaseAsyncTask<LoginResult>{
	public OnLoginResultListener mListener;
	private LoginParams mParams;
	private Context mContext;
	
	interface Login {
		@POST("/api/v1/users/login/")
		LoginResult login(@Body LoginParams params);
	}

	public LoginTask(Context context, LoginParams params) {
		super(context);
		mContext = context;
		mParams = params;
	}
	
	@Override
	protected LoginResult doInBackground(Void... arg0) {
		RestAdapter restAdapter = getRestAdapter();
		Login api = restAdapter.create(Login.class);
		LoginResult result = null;
		try {
			result = api.login(mParams);
		} catch (RetrofitError e) {
			// A failed request leaves result null, which reaches the listener as a failure.
			e.getResponse();
		}
		return result;
	}
	
	public void setOnLoginResultListener(OnLoginResultListener listener) {
		mListener = listener;
	}

	@Override
	public void loadFinished(LoginResult result) {
		// A null result is a failure with an empty message, and leaves the stored session
		// untouched.
		if (mListener != null) {
			if (result != null && result.isSuccess()) {
				String email = result.getEmail();
				String nickname = result.getNickname();
				String api_key = result.getApiKey();
				// Saved before onSuccess, so the listener can read the new session at once.
				UserManager.setSessionKey(mContext, api_key);
				UserManager.setUserNickname(mContext, nickname);
				UserManager.setUserEmail(mContext, email);
				if (mListener != null)
					mListener.onSuccess();
				
			} else {
				if (mListener != null)
					mListener.onFailure(result != null ? result.getMessage() : "");
			}
		}
	}
	
	@Override
	public String getLoadingMessage() {
		// Replaces the base loading text shown in the progress dialog while the login request
		// runs.
		return mContext.getResources().getString(R.string.loading_login);
	}
	
	public interface OnLoginResultListener {
		public void onSuccess();
		public void onFailure(String message);
	}
	
}
