/*
 * Sends an edited review to the server as a PUT, with the caterer and post ids in the path and a
 * WritePostParams body built from the constructor's score and content. doInBackground runs the
 * call and returns the RestResult, or null after a Retrofit error, and loadFinished maps that
 * result to the listener's onSuccess or onFailure.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.WritePostParams;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public class UpdateReviewTask extends BaseAsyncTask<RestResult> {

  interface UpdateReview {
    @PUT("/api/v1/delivery/{catererId}/posts/{postId}/")
    public me.bravorix.model.RestResult
    updateReview(
            @Path("catererId") String catererId, 
            @Path("postId") String postId,
            @Body WritePostParams params);
  }

  private Context mContext;

  private String mReviewId;
  private String mCatererId;
  private float mScore;
  private String mContent;

  public OnResultListener mListener;

  /**
   * The constructor takes the review id before the caterer id, while the request interface takes
   * the caterer id first.
   */
  public UpdateReviewTask(Context context, String reviewId, String catererId, float score, String content) {
    super(context);
    mReviewId = reviewId;
    mCatererId = catererId;
    mScore = score;
    mContent = content;
  }

  @Override
  protected RestResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    UpdateReview api = restAdapter.create(UpdateReview.class);
    RestResult result = null;
 
    try {
      // The caterer id fills the catererId segment and the review id fills postId, so swapping
      // them would address a different resource. The third WritePostParams field is always null.
      result = api.updateReview(mCatererId, mReviewId, new WritePostParams(mScore, mContent, null));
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
    // Nothing is reported when no listener is set; a request that failed before a result came
    // back is reported as a failure.
    if (mListener != null) {
      if (result != null && result.isSuccess()) {
        mListener.onSuccess();
      } else {
        // When no result came back, the message is an empty string rather than null.
        mListener.onFailure(result != null ? result.getMessage() : "");
      }
    }
  }
}
