/*
 * Loads one page of reviews for a caterer, addressed by caterer id and offset, through a blocking
 * REST call. CatererWithReviewsProvider uses it for its review part.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Review;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ReviewListProvider extends BaseDataProvider<BaseObject<Review>> {
	private String mCatererId;
	private int mOffset;
	
	public ReviewListProvider(Context context, String catererId, int offset) {
		super(context);
		this.mCatererId = catererId;
		this.mOffset = offset;
	}

	@Override
	public BaseObject<Review> doInBackground() throws RetrofitError {
		ReviewListApi api = restAdapter.create(ReviewListApi.class);
		return api.createReviewObjects(mCatererId, mOffset);
	}
	
	interface ReviewListApi {
		/**
		 * Reviews are read from the caterer's posts path, e.g. caterer "4" with offset 20 gives
		 * /api/v1/delivery/4/posts/?offset=20.
		 */
		@GET("/api/v1/delivery/{catererId}/posts/")
		public BaseObject<Review> createReviewObjects(@Path("catererId") String catererId, @Query("offset") int offset);
	}
}
