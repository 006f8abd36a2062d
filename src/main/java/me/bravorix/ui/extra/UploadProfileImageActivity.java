/*
 * Returns a fresh UploadProfileImageFragment whenever the base class asks through getFragment, its
 * only member.
 */
package me.bravorix.ui.extra;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class UploadProfileImageActivity extends BaseFragmentActivity {

	@Override
	public Fragment getFragment() {
		return UploadProfileImageFragment.newInstance();
	}

}
