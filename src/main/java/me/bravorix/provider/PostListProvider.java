/*
 * Loads one page of the general post list, starting at the stored offset.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Post;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

public class PostListProvider extends BaseDataProvider<BaseObject<Post>> {
	private int mOffset;
	
	public PostListProvider(Context context, int offset) {
		super(context);
		this.mOffset = offset;
	}

	@Override
	public BaseObject<Post> doInBackground() throws RetrofitError {
		PostListApi api = restAdapter.create(PostListApi.class);
		// Runs synchronously; e.g. offset 0 requests /api/v1/posts/?offset=0, and a RetrofitError
		// goes up to provide, which returns null.
		return api.createPostObjects(this.mOffset);
	}
	
	interface PostListApi {
		@GET("/api/v1/posts/")
		public BaseObject<Post> createPostObjects(@Query("offset") int offset);
	}
}
