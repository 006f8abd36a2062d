/*
 * Loads one page of a contact's posts, addressed by contact id and offset, through a synchronous
 * REST call; provide maps a failure to null.
 */
package me.bravorix.provider;

import android.content.Context;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Post;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ContactPostsProvider extends BaseDataProvider<BaseObject<Post>> {
	private String mContactId;
	private int mOffset;

	public ContactPostsProvider(Context context, String contactId, int offset) {
		super(context);

		mContactId = contactId;
		mOffset = offset;
	}

	@Override
	public BaseObject<Post> doInBackground() throws RetrofitError {
		ContactPostsApi api = restAdapter.create(ContactPostsApi.class);
		return api.createPostObjects(mContactId, mOffset);
	}

	interface ContactPostsApi {
		/**
		 * For example, contactId "3" with offset 10 requests
		 * /api/v1/professors/3/posts/?offset=10.
		 */
		@GET("/api/v1/professors/{contactId}/posts/")
		public BaseObject<Post> createPostObjects(@Path("contactId") String contactId, @Query("offset") int offset);
	}
}
