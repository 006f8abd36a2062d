package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.util.UserManager;

/**
 * Hosts the drawer home; on the first visit it offers to upload a profile image.
 */
public class HomeActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marked right after showing, so the offer appears once even if dismissed; after
		// recreation the fragment manager restores an open dialog.
		if (!UserManager.isAlreadyVisited(this)) {
			ProfileUploadDialogFragment.newInstance().show(getSupportFragmentManager(), "profileUpload");
			UserManager.setAlreadyVisited(this, true);
		}
	}

	@Override
	public Fragment getFragment() {
		return HomeFragment.newInstance();
	}
}
