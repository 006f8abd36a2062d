/*
 * Shows a post's comments as a list, loading a PostWithComments through a provider that subclasses
 * build from the stored post id. Each comment row can be deleted: a DeleteCommentTask runs and
 * shows a toast, and on success the list is refreshed. The running task is kept in a field so
 * onPause can cancel it.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import me.bravorix.model.Comment;
import me.bravorix.model.Post;
import me.bravorix.model.PostWithComments;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.PostWithCommentsProvider;
import me.bravorix.task.DeleteCommentTask;
import me.bravorix.task.OnResultListener;

public abstract class PostWithCommentsFragment<T extends Post> extends LoadDataListFragment<PostWithComments, Comment> {
	private BaseActivity mActivity;
	private DeleteCommentTask deleteCommentTask;
	private String mPostId;
	
	/**
	 * getProvider calls this with the id given to setPostId, or with null if none was set.
	 */
	public abstract PostWithCommentsProvider<T> getPostWithCommentsProvider(String id);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity)getActivity();
		// The empty view is turned off for this list.
		enableEmptyView(false);
	}
	
	@Override
	public LoadDataAdapter<Comment> getAdapter() {
		CommentListAdapter adapter = new CommentListAdapter(mActivity);
		adapter.setOnEditListener(
				new CommentListAdapter.OnEditListener() {
					@Override
					public void onDeleteClick(Comment comment) {
						// Each delete replaces the field with a new task, so onPause cancels only
						// the latest one.
						deleteCommentTask = new DeleteCommentTask(mActivity, comment, mPostId);
						deleteCommentTask.setOnResultListener(new OnResultListener() {
							@Override
							public void onSuccess() {
								Toast.makeText(mActivity, "deleted", Toast.LENGTH_SHORT).show();
								// Clearing the field on either result keeps onPause from
								// cancelling a task that has already finished.
								deleteCommentTask = null;
								refresh();
							}

							@Override
							public void onFailure(String message) {
								Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
								deleteCommentTask = null;
							}
						});
						deleteCommentTask.execute();
					}
				});
		
		return adapter;
	}

	@Override
	public List<Comment> getObjectsList(PostWithComments data) {
		return data != null ? data.getComments() : null;
	}
	
	@Override
	public BaseDataProvider getProvider() {
		return getPostWithCommentsProvider(mPostId);
	}
	
	public void setPostId(String id) {
		mPostId = id;
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if(deleteCommentTask != null)
			deleteCommentTask.cancel(true);
	}
}
