/*
 * Posts a new scored review for a caterer, with the caterer id in the path and the score and
 * content in the body. UpdateReviewTask targets the same path with a post id appended, using PUT.
 * doInBackground returns the RestResult, or null after a Retrofit error. loadFinished maps that to
 * onSuccess or onFailure on an optional listener.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.WritePostParams;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public class WriteReviewTask extends BaseAsyncTask<RestResult> {

  interface WriteReview {
    @POST("/api/v1/delivery/{catererId}/posts/")
    public me.bravorix.model.RestResult
    writeReview(@Path("catererId") String catererId, @Body WritePostParams params);
  }

  private Context mContext;

  private float mScore;
  private String mContent;
  private String mCatererId;

  public OnResultListener mListener;

  /**
   * The float score is stored as given; no range is checked in this class.
   */
  public WriteReviewTask(Context context, String catererId, float score, String content) {
    super(context);
    mContext = context;
    mContent = content;
    mScore = score;
    mCatererId = catererId;
  }

  @Override
  protected RestResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    WriteReview api = restAdapter.create(WriteReview.class);
    RestResult result = null;
 
    try {
      // The float score is passed through unchanged with a null third field. A RetrofitError
      // leaves result null, which reaches the listener as a failure.
      result = api.writeReview(mCatererId, new WritePostParams(mScore, mContent, null));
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
        // With no result, the listener receives an empty message rather than null.
        mListener.onFailure(result != null ? result.getMessage() : "");
      }
    }
  }
}
