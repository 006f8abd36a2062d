/*
 * Shows one post with its comments by plugging a PostProvider into the shared comment-list
 * fragment and adding header rows whose load-more button fetches further comment pages.
 * newInstance sets the id and turns on refresh and comment editing before the fragment is
 * attached. Each extra page is merged into the current PostWithComments, which is then handed back
 * to this fragment.
 */
package me.bravorix.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Comment;
import me.bravorix.model.Post;
import me.bravorix.model.PostWithComments;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CommentListProvider;
import me.bravorix.provider.PostProvider;
import me.bravorix.provider.PostWithCommentsProvider;

public class PostDetailFragment extends PostWithCommentsFragment<Post> {
	private BaseActivity mActivity;
	
	public static PostDetailFragment newInstance(String postId) {
		PostDetailFragment f = new PostDetailFragment();
		f.setPostId(postId);
		f.enableRefreshMode(true);
		f.enableCommentEdit(true);
		
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity)getActivity();
	}
	
	@Override
	public PostWithCommentsProvider<Post> getPostWithCommentsProvider(String postId) {
		return new PostWithCommentsProvider<Post>(mActivity, postId) {
			@Override
			public BaseDataProvider<Post> getPostProvider(Context context, String postId) {
				return new PostProvider(context, postId);
			}
		};
	}

	@Override
	public LoadDataHeaderViewAdapter<PostWithComments> getListHeaderViewAdapter() {
		PostDetailHeaderViewAdapter adapter = new PostDetailHeaderViewAdapter((BaseActivity)getActivity()) {
			@Override
			public boolean isNextExists() {
				// More pages exist only when the current meta holds a non-empty next value.
				return !TextUtils.isEmpty(getData().getMeta().getNext()) ? true : false;
			}
			
			@Override
			public BaseDataProvider getProvider() {
				// The count of comments already held becomes the offset, so with 20 loaded the
				// next request starts at 20.
				int offset = getData().getComments().size();
				String postId = getData().getPost().getId();
				return new CommentListProvider(mActivity, postId, offset);
			}

			@Override
			public void swapData(BaseObject<Comment> data) {
				PostWithComments pwc = getData();
				List<Comment> newComments = data.getObjects();
				List<Comment> oldComments = getData().getComments();
				ArrayList<Comment> mergeComments = new ArrayList<Comment>();
				
				// New comments go before the old ones, so held [a, b] plus page [c] becomes [c, a,
				// b]. The meta is replaced so that isNextExists follows the latest page.
				mergeComments.addAll(newComments);
				mergeComments.addAll(oldComments);
				
				pwc.setComments(mergeComments);
				pwc.setMeta(data.getMeta());
				
				PostDetailFragment.this.swapData(pwc);
			}
		};
		
		return adapter;
	}
	
	@Override
	public String getPostId() {
		// Reads the id from the loaded post rather than from the id given to newInstance.
		return this.getData().getPost().getId();
	}
}
