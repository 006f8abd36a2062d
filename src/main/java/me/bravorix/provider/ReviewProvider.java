/*
 * Fetches one review of a caterer by review id and caterer id; ReviewWithCommentsProvider uses it
 * as its post loader.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.Review;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

public class ReviewProvider extends BaseDataProvider<Review> {
	private String mPostId;
	private String mCatererId;
	
	public ReviewProvider(Context context, String postId, String catererId) {
		super(context);
		this.mPostId = postId;
		this.mCatererId = catererId;
	}

	@Override
	public Review doInBackground() throws RetrofitError {
		ReviewApi api = restAdapter.create(ReviewApi.class);
		return api.createReviewObject(mPostId, mCatererId);
	}
	
	interface ReviewApi {
		/**
		 * Path values are bound by name, so passing postId first still fills {postId} correctly.
		 */
		@GET("/api/v1/delivery/{catererId}/posts/{postId}/")
		public Review createReviewObject(@Path("postId") String postId, @Path("catererId") String catererId);
	}

}
