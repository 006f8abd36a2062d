/*
 * Asks the server whether the current session is still valid and reports the answer to an optional
 * listener. doInBackground makes a Retrofit GET through the base task's RestAdapter and returns
 * null if Retrofit throws. loadFinished turns a non-null result into onSuccess with the contacts
 * version or onFailure with the server message.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.SessionCheckResult;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;

public class SessionCheckTask extends BaseAsyncTask<SessionCheckResult> {

  interface SessionCheck {
    @GET("/api/v1/users/auth/")
    public me.bravorix.model.SessionCheckResult
    auth();
  }

  public interface SessionCheckListener {
    public void onSuccess(int contactsVersion);

    public void onFailure(String message);
  }

  private Context mContext;

  public SessionCheckListener mListener;

  public SessionCheckTask(Context context) {
    super(context);
    mContext = context;

    // This check runs with the base task's dialog flag turned off.
    setEnableDialog(false);
  }

  @Override
  protected SessionCheckResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    SessionCheck api = restAdapter.create(SessionCheck.class);
    SessionCheckResult result = null;
 
    try {
      result = api.auth();
    } catch (RetrofitError error) {
      error.getResponse();
    }

    return result;
  }

  public void setSessionCheckListener(SessionCheckListener listener) {
    mListener = listener;
  }

  @Override 
  public void loadFinished(SessionCheckResult result) {
    // Unlike the write tasks, a null result produces no callback at all, so the listener hears
    // nothing when the request itself failed.
    if (mListener != null && result != null) {
      if (result.isSuccess()) {
        mListener.onSuccess(result.getContactsVersion());
      } else {
        mListener.onFailure(result.getMessage());
      }
    }
  }
}
