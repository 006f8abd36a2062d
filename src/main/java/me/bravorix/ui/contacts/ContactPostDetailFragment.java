/*
 * Shows one post from a contact's board together with its comments, on top of the generic
 * post-with-comments fragment. The post is fetched through a ContactPostProvider scoped to the
 * contact id. Further comments are fetched in pages whose offset is the number of comments already
 * held. Each page is merged into the loaded data and passed back through swapData.
 */
package me.bravorix.ui.contacts;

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
import me.bravorix.provider.ContactPostProvider;
import me.bravorix.provider.PostWithCommentsProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataHeaderViewAdapter;
import me.bravorix.ui.PostDetailHeaderViewAdapter;
import me.bravorix.ui.PostWithCommentsFragment;

/**
 * 교직원 게시판 글과 댓글을 보여주는 Fragment
 */
public class ContactPostDetailFragment extends PostWithCommentsFragment<Post> {
	private String mContactId;
	private BaseActivity mActivity;
	private ContactPostProvider mProvider;

	/**
	 * The contact id is stored here, before any provider is built, because the post provider
	 * created in getPostWithCommentsProvider reads it.
	 */
	public static ContactPostDetailFragment newInstance(String postId, String contactId) {
		ContactPostDetailFragment f = new ContactPostDetailFragment();
		f.setPostId(postId);
		f.enableRefreshMode(true);
		f.enableCommentEdit(true);
		f.setContactId(contactId);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = ((BaseActivity) getActivity());
	}

	@Override
	public PostWithCommentsProvider<Post> getPostWithCommentsProvider(String postId) {
		return new PostWithCommentsProvider<Post>(mActivity, postId) {
			@Override
			public BaseDataProvider<Post> getPostProvider(Context context,
					String postId) {
				// The provider built for the post is also kept in mProvider before being returned.
				mProvider = new ContactPostProvider(context, postId, mContactId);
				return mProvider;
			}
		};
	}

	@Override
	public LoadDataHeaderViewAdapter<PostWithComments> getListHeaderViewAdapter() {
		PostDetailHeaderViewAdapter adapter = new PostDetailHeaderViewAdapter((BaseActivity) getActivity()) {			
			@Override
			public boolean isNextExists() {
				// More comments exist only while the meta carries a non-empty next value.
				return !TextUtils.isEmpty(getData().getMeta().getNext());
			}

			@Override
			public BaseDataProvider getProvider() {
				// With 15 comments loaded, the next request asks for the current post's comments
				// from offset 15.
				int offset = getData().getComments().size();
				String postId = getData().getPost().getId();
				return new CommentListProvider(mActivity, postId, offset);
			}

			@Override
			public void swapData(BaseObject<Comment> data) {
				PostWithComments pwc = getData();
				
				List<Comment> newComments = data.getObjects();
				List<Comment> oldComments = getData().getComments();
				List<Comment> mergeComments = new ArrayList<Comment>();
				
				// The newly fetched page is placed ahead of the comments already held, and the
				// meta is replaced by the new page's meta.
				mergeComments.addAll(newComments);
				mergeComments.addAll(oldComments);
				
				pwc.setComments(mergeComments);
				pwc.setMeta(data.getMeta());
				
				ContactPostDetailFragment.this.swapData(pwc);
			}
		};
		return adapter;
	}

	@Override
	public String getPostId() {
		// The id comes from the loaded data rather than from the value passed to newInstance, so
		// the post must already be loaded.
		return this.getData().getPost().getId();
	}
	
	public void setContactId(String contactId) {
		this.mContactId = contactId;
	}
}
