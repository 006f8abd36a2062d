/*
 * Deletes one comment of a post through the REST API in the background. It reports the server's
 * answer to an optional OnResultListener. The default progress dialog stays on, since the
 * constructor does not disable it.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.Comment;
import me.bravorix.model.RestResult;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.DELETE;
import retrofit.http.Path;

public class DeleteCommentTask extends BaseAsyncTask<RestResult> {

	private Comment mComment;
	public OnResultListener mListener;
	private Context mContext;
	private String mPostId;
	
	public DeleteCommentTask(Context context, Comment comment, String postId) {
		super(context);
		this.mComment = comment;
		this.mPostId = postId;
	}

	interface DeleteComment {
		/**
		 * Both the post id and the comment's own id go into the path.
		 */
		@DELETE("/api/v1/posts/{postId}/comments/{commentId}/")
		RestResult deleteComment(@Path("postId") String postId, @Path("commentId") String commentId);
	}
	
	@Override
	protected RestResult doInBackground(Void... params) {
		RestAdapter restAdapter = getRestAdapter();
		DeleteComment api = restAdapter.create(DeleteComment.class);
		RestResult result = null;
		try {
			// The comment must be non-null when the task runs. A RetrofitError is caught and
			// leaves result null for loadFinished.
			result = api.deleteComment(mPostId, mComment.getId());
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
