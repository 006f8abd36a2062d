/*
 * Fetches one post with a blocking REST call that uses both the contact id and the post id to
 * address it.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.Post;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Provides data of post for the contact.
 */
public class ContactPostProvider extends BaseDataProvider<Post> {
	private String mPostId;
	private String mContactId;

	public ContactPostProvider(Context context, String postId, String contactId) {
		super(context);

		mPostId = postId;
		mContactId = contactId;
	}

	@Override
	public Post doInBackground() throws RetrofitError {
		PostApi api = restAdapter.create(PostApi.class);
		return api.createPostObject(mPostId, mContactId);
	}

	interface PostApi {
		@GET("/api/v1/professors/{contactId}/posts/{postId}/")
		public Post createPostObject(@Path("postId") String postId, @Path("contactId") String contactId);
	}

}
