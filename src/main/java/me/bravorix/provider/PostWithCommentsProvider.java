/*
 * Pairs a post with the first page of its comments. doInBackground first asks the subclass,
 * through getPostProvider, which provider loads the post, then loads comments for the same post id
 * from offset 0. Both loads go through provide, so either part can come back null.
 */
package me.bravorix.provider;

import android.content.Context;

import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Comment;
import me.bravorix.model.Post;
import me.bravorix.model.PostWithComments;

import retrofit.RetrofitError;

public abstract class PostWithCommentsProvider<T extends Post> extends BaseDataProvider<PostWithComments<T>> {
	private String mPostId;
	private Context mContext;

	public PostWithCommentsProvider(Context context, String postId) {
		super(context);

		mContext = context;
		mPostId = postId;
	}

	@Override
	public PostWithComments doInBackground() throws RetrofitError {
		BaseDataProvider<T> postProvider = getPostProvider(mContext, mPostId);
		T object = postProvider.provide();

		// Offset 0 always means the first page; later pages need a separate CommentListProvider.
		CommentListProvider commentProvider = new CommentListProvider(mContext, mPostId, 0);
		BaseObject<Comment> objectWrapper = commentProvider.provide();

		List<Comment> comments = null;
		if (objectWrapper != null)
			comments = objectWrapper.getObjects();

		PostWithComments<T> postWithComments = new PostWithComments<T>(object, comments);
		// Meta is set only when the comment page loaded and stays unset otherwise.
		if (objectWrapper != null)
			postWithComments.setMeta(objectWrapper.getMeta());

		return postWithComments;
	}

	/**
	 * Called once per doInBackground with the stored context and post id.
	 */
	public abstract BaseDataProvider<T> getPostProvider(Context context, String postId);
}
