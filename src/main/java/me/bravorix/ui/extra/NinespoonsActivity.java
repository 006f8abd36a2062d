/*
 * Returns a fresh NinespoonsFragment whenever the base class asks through getFragment.
 */
package me.bravorix.ui.extra;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class NinespoonsActivity extends BaseFragmentActivity {
	
	@Override
	public Fragment getFragment() {
		return NinespoonsFragment.newInstance();
	}
}
