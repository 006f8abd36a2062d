/*
 * Review detail screen built on PostWithCommentsFragment. The review and its comments come from a
 * ReviewWithCommentsProvider keyed by post id and caterer id. The header adapter loads further
 * comment pages on demand and merges each one into the current PostWithComments. The new page's
 * meta replaces the old one, so the next-page check moves on.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Comment;
import me.bravorix.model.PostWithComments;
import me.bravorix.model.Review;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.CommentListProvider;
import me.bravorix.provider.PostWithCommentsProvider;
import me.bravorix.provider.ReviewWithCommentsProvider;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataHeaderViewAdapter;
import me.bravorix.ui.PostWithCommentsFragment;

public class ReviewDetailFragment extends PostWithCommentsFragment<Review> {

  private BaseActivity mActivity;
  private String mCatererId;

  public static ReviewDetailFragment newInstance(String postId, String catererId) {
    ReviewDetailFragment f = new ReviewDetailFragment();
    f.setPostId(postId);
    f.enableRefreshMode(true);
    f.enableCommentEdit(true);
    f.setCatererId(catererId);

    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (BaseActivity)getActivity();
  }

  @Override
  public PostWithCommentsProvider<Review> getPostWithCommentsProvider(String postId) {
    return new ReviewWithCommentsProvider(mActivity, postId, mCatererId);
  }

  @Override
  public LoadDataHeaderViewAdapter<PostWithComments> getListHeaderViewAdapter() {
    ReviewDetailHeaderViewAdapter adapter = new ReviewDetailHeaderViewAdapter((BaseActivity) getActivity()) {
      @Override
      public boolean isNextExists() {
        return !TextUtils.isEmpty(getData().getMeta().getNext());
      }

      @Override
      public BaseDataProvider getProvider() {
        // The next page starts at the number of comments already held, e.g. 15 loaded comments
        // request from offset 15.
        int offset = getData().getComments().size();
        String postId = getData().getPost().getId();
        return new CommentListProvider(mActivity, postId, offset);
      }

      /**
       * 새로 읽은 데이터로 교환하기 전에 이전에 것과 merge하는 코드를 넣을 위해 오버라이드.
       * @param data
       */
      @Override
      public void swapData(BaseObject<Comment> data) {
        // New comments go before the ones already shown, e.g. 10 old plus 5 new gives 15 with the
        // new 5 first. The loaded object is updated in place.
        PostWithComments pwc = getData();
        List<Comment> newComments = data.getObjects();
        List<Comment> oldComments = getData().getComments();
        ArrayList<Comment> mergeComments = new ArrayList<>();

        mergeComments.addAll(newComments);
        mergeComments.addAll(oldComments);
        pwc.setComments(mergeComments);
        pwc.setMeta(data.getMeta());

        // Routes the merged object through the fragment's swapData rather than the header
        // adapter's.
        ReviewDetailFragment.this.swapData(pwc);
      }
    };
    return adapter;
  }

  @Override
  public String getPostId() {
    // Taken from the loaded post rather than from the id given to newInstance.
    return getData().getPost().getId();
  }

  public void setCatererId(String catererId) {
    mCatererId = catererId;
  }
}
