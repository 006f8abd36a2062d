/*
 * Deletes a post by its id through the REST API on a background thread, showing the default
 * progress dialog. It then tells an optional OnResultListener whether the server reported success.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.Post;
import me.bravorix.model.RestResult;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.DELETE;
import retrofit.http.Path;

public class DeletePostTask extends BaseAsyncTask<RestResult> {

	private Post mPost;
	public OnResultListener mListener;
	private Context mContext;
	
	public DeletePostTask(Context context, Post post) {
		super(context);
		this.mPost = post;
	}

	interface DeletePost {
		@DELETE("/api/v1/posts/{postId}/")
		RestResult deletePost(@Path("postId") String postId);
	}
	
	@Override
	protected RestResult doInBackground(Void... params) {
		RestAdapter restAdapter = getRestAdapter();
		DeletePost api = restAdapter.create(DeletePost.class);
		RestResult result = null;
		try {
			// The post must be non-null when the task runs. A RetrofitError is caught and leaves
			// result null for loadFinished.
			result = api.deletePost(mPost.getId());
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
