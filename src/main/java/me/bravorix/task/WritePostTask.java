/*
 * Publishes a general post that has no path parameter; only the content varies in the
 * WritePostParams body. doInBackground runs the Retrofit POST, and loadFinished forwards success
 * for a non-null, successful result and failure otherwise.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.WritePostParams;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;

public class WritePostTask extends BaseAsyncTask<RestResult> {

  interface WritePost {
    @POST("/api/v1/posts/")
    public me.bravorix.model.RestResult
    writePost(@Body WritePostParams params);
  }

  private Context mContext;

  private String mContent;

  public OnResultListener mListener;

  /**
   * Only the content is configurable. The context is passed to the base task and also kept in
   * mContext.
   */
  public WritePostTask(Context context, String content) {
    super(context);
    mContext = context;
    mContent = content;
  }

  @Override
  protected RestResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    WritePost api = restAdapter.create(WritePost.class);
    RestResult result = null;
 
    try {
      // The score is always 0 and the third field is always null. If the request fails, result
      // stays null and the listener hears of a failure.
      result = api.writePost(new WritePostParams(0, mContent, null));
    } catch (RetrofitError error) {
      error.getResponse();
    }

    return result;
  }

  public void setOnResultListener(OnResultListener listener) {
    mListener = listener;
  }

  @Override 
  public void loadFinished(RestResult result) {
    if (mListener != null) {
      if (result != null && result.isSuccess()) {
        mListener.onSuccess();
      } else {
        // An empty string stands in for the message when no result came back.
        mListener.onFailure(result != null ? result.getMessage() : "");
      }
    }
  }
}
