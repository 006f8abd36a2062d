/*
 * Fetches one post by id with a blocking REST call; provide returns null on a RetrofitError.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.Post;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

public class PostProvider extends BaseDataProvider<Post> {
	private String mPostId;
	
	public PostProvider(Context context, String postId) {
		super(context);
		this.mPostId = postId;
	}

	@Override
	public Post doInBackground() throws RetrofitError {
		PostApi api = restAdapter.create(PostApi.class);
		return api.createPostObject(this.mPostId);
	}
	
	interface PostApi {
		/**
		 * The id is substituted into the path, e.g. "12" gives /api/v1/posts/12/.
		 */
		@GET("/api/v1/posts/{postId}/")
		public Post createPostObject(@Path("postId") String postId);
	}

}
