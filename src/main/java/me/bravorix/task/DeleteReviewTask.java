/*
 * Deletes a review under a caterer's delivery path through the REST API in the background. It
 * passes the outcome to an optional OnResultListener, and the default progress dialog shows
 * meanwhile.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.Review;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.DELETE;
import retrofit.http.Path;

public class DeleteReviewTask extends BaseAsyncTask<RestResult> {

	private Review mReview;
	public OnResultListener mListener;
	private Context mContext;
	private String mCatererId;
	
	public DeleteReviewTask(Context context, Review review, String catererId) {
		super(context);
		this.mReview = review;
		this.mCatererId = catererId;
	}

	interface DeleteReview {
		/**
		 * The review's id fills the postId segment, and the caterer id given to the constructor
		 * fills catererId.
		 */
		@DELETE("/api/v1/delivery/{catererId}/posts/{postId}/")
		RestResult deleteReview(@Path("catererId") String catererId, @Path("postId") String postId);
	}
	
	@Override
	protected RestResult doInBackground(Void... params) {
		RestAdapter restAdapter = getRestAdapter();
		DeleteReview api = restAdapter.create(DeleteReview.class);
		RestResult result = null;
		try {
			// The review must be non-null. A RetrofitError is caught and leaves result null.
			result = api.deleteReview(mCatererId, mReview.getId());
		} catch (RetrofitError e) {
			e.getResponse();
		}
		return result;
	}

	public void setOnResultListener(OnResultListener listener) {
		mListener = listener;
	}
	
	@Override
	public void loadFinished(RestResult result) {
		// A null result, a failed request, is reported as a failure with an empty message.
		if (mListener != null) {
			if (result != null && result.isSuccess())
				mListener.onSuccess();
			else
				mListener.onFailure(result != null ? result.getMessage() : "");
		}
	}
}
