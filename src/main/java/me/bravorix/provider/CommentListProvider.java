/*
 * Loads one page of comments for a post, starting at a given offset, through a REST call.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Comment;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class CommentListProvider extends BaseDataProvider<BaseObject<Comment>> {
	private String mPostId;
	private int mOffset;
	
	public CommentListProvider(Context context, String postId, int offset) {
		super(context);
		this.mPostId = postId;
		this.mOffset = offset;
	}

	@Override
	public BaseObject<Comment> doInBackground() throws RetrofitError {
		CommentListApi api = restAdapter.create(CommentListApi.class);
		// Blocks until the JSON page is parsed into a BaseObject; a RetrofitError goes up to
		// provide, which returns null.
		return api.createCommentObjects(this.mPostId, this.mOffset);
	}
	
	interface CommentListApi {
		/**
		 * The post id fills the path and the offset becomes a query, e.g. postId "5" with offset
		 * 20 gives /api/v1/posts/5/comments/?offset=20.
		 */
		@GET("/api/v1/posts/{postId}/comments/")
		public BaseObject<Comment> createCommentObjects(@Path("postId") String postId, @Query("offset") int offset);
	}
}
