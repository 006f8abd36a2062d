/*
 * Hosts a WriteReviewFragment built from the intent extras, for writing a new review or, when a
 * post id is passed, editing one.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class WriteReviewActivity extends BaseFragmentActivity {

	@Override
	public Fragment getFragment() {
		Bundle extras = getIntent().getExtras();
		WriteReviewFragment fragment;
		if (extras != null) {
			// When extras exist, catererId and caterer must be present, since toString on a
			// missing value throws; score defaults to 0 if absent.
			String catererId = extras.get("catererId").toString();
			String catererTitle = extras.get("caterer").toString();
			float score = extras.getFloat("score");
			String postId = null;
			// postId and content stay null when absent, which makes the fragment write a new
			// review.
			if (extras.get("postId") != null)
				postId = extras.get("postId").toString();
			String content = null;
			if (extras.get("content") != null)
				content = extras.get("content").toString();
			fragment = WriteReviewFragment.newInstance(catererTitle, catererId, score, postId, content);
		} else {
			// Without extras the fragment starts empty with a score of 0.
			fragment = WriteReviewFragment.newInstance(null, null, 0f, null, null);
		}
		return fragment;
	}

}
