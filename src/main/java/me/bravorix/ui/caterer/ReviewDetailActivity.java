package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

/**
 * 리뷰 상세보기 Activity
 */
public class ReviewDetailActivity extends BaseFragmentActivity {

  /**
   * Activity에 호스트될 Fragment를 리턴한다.
   * @return Fragment
   */
  @Override
  public Fragment getFragment() {
    Bundle extras = getIntent().getExtras();

    ReviewDetailFragment fragment; // 호스트될 fragment

    if (extras != null) {
      // 만들어진 리뷰의 상세보기 fragment 리턴
      String postId = extras.get("postId").toString();
      // Both "postId" and "catererId" must be present when extras exist, or toString() throws.
      String catererId = extras.get("catererId").toString();
      fragment = ReviewDetailFragment.newInstance(postId, catererId);
    } else {
      // extras가 없으면 내용이 없는 리뷰의 상세보기 fragment 리턴
      fragment = ReviewDetailFragment.newInstance(null, null);
    }

    return fragment;
  }
}
