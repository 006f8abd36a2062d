/*
 * Adapts the post-with-comments loader to caterer reviews: a ReviewProvider fetches the post part,
 * using the caterer id kept here.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.Review;

public class ReviewWithCommentsProvider extends PostWithCommentsProvider<Review> {
	private String mCatererId;

	public ReviewWithCommentsProvider(Context context, String postId, String catererId) {
		super(context, postId);
		// The base constructor does not call getPostProvider, so this field is set before
		// doInBackground reads it.
		this.mCatererId = catererId;
	}

	@Override
	public BaseDataProvider<Review> getPostProvider(Context context, String postId) {
		return new ReviewProvider(context, postId, this.mCatererId);
	}
}
