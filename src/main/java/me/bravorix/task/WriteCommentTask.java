/*
 * Posts a new comment on a post, with the post id in the path and the text in a WriteCommentParams
 * body. doInBackground runs the Retrofit POST built from the base task's RestAdapter. loadFinished
 * reports onSuccess only for a non-null result whose isSuccess is true, and otherwise reports
 * onFailure with the server message or an empty string.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.WriteCommentParams;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public class WriteCommentTask extends BaseAsyncTask<RestResult> {

  interface WriteComment {
    @POST("/api/v1/posts/{postId}/comments/")
    public me.bravorix.model.RestResult
    writeComment(@Path("postId") String postId, @Body WriteCommentParams params);
  }

  private Context mContext;

  private String mPostId;
  private String mContent;

  public OnResultListener mListener;

  public WriteCommentTask(Context context, String postId, String content) {
    super(context);
    mContext = context;
    mPostId = postId;
    mContent = content;
  }

  @Override
  protected RestResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    WriteComment api = restAdapter.create(WriteComment.class);
    RestResult result = null;
 
    try {
      // A RetrofitError leaves result null, which the caller hears as a failure.
      result = api.writeComment(mPostId, new WriteCommentParams(mContent));
    } catch (RetrofitError error) {
      error.getResponse();
    }

    return result;
  }

  /**
   * loadFinished reads mListener when it runs, so a listener set after that point is never called.
   */
  public void setOnResultListener(OnResultListener listener) {
    mListener = listener;
  }

  @Override 
  public void loadFinished(RestResult result) {
    // With no listener, the result is dropped without any report.
    if (mListener != null) {
      if (result != null && result.isSuccess()) {
        mListener.onSuccess();
      } else {
        mListener.onFailure(result != null ? result.getMessage() : "");
      }
    }
  }
}
