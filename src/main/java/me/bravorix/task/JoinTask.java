/*
 * Registers a new user account by posting email, nickname and password to the users endpoint in
 * the background. It then tells an optional OnResultListener whether the server accepted the
 * account.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.JoinParams;
import me.bravorix.model.RestResult;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;

public class JoinTask extends BaseAsyncTask<RestResult>{
	private String mEmail;
	private String mNickname;
	private String mPassword;
	private Context mContext;
	/**
	 * Private, so it can only be set through setOnResultListener, before the task finishes.
	 */
	private OnResultListener mListener;
	
	public JoinTask(Context context, String email, String nickname, String password) {
		super(context);
		mContext = context;
		mEmail = email;
		mNickname = nickname;
		mPassword = password;
	}

	interface Join {
		@POST("/api/v1/users/")
		RestResult join(@Body JoinParams params);
	}

	@Override
	protected RestResult doInBackground(Void... params) {
		RestAdapter restAdapter = getRestAdapter();
		Join api = restAdapter.create(Join.class);
		RestResult result = null;
		try {
			// The three constructor values are wrapped in a JoinParams body. Any RetrofitError is
			// dropped and leaves result null, so no server message reaches onFailure.
			result = api.join(new JoinParams(mEmail, mNickname, mPassword));
		} catch (RetrofitError e) {
		}
		return result;
	}

	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}

	@Override
	public void loadFinished(RestResult result) {
		// Only a successful server response reaches onSuccess; a failed request is a failure.
		if (mListener != null) {
			if (result != null && result.isSuccess())
				mListener.onSuccess();
			else
				mListener.onFailure(result != null ? result.getMessage() : "");
		}
	}
}
