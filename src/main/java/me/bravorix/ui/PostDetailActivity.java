/*
 * Hosts a PostDetailFragment, passing it the postId extra as text, or null when the intent has no
 * extras.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PostDetailActivity extends BaseFragmentActivity {
	@Override
	public Fragment getFragment() {
		Bundle extras = getIntent().getExtras();
		return extras != null ? PostDetailFragment.newInstance(extras.get("postId").toString()) 
				: PostDetailFragment.newInstance(null);
	}
}
