/*
 * Returns a fresh SettingFragment whenever the base class asks through getFragment.
 */
package me.bravorix.ui.extra;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class SettingActivity extends BaseFragmentActivity {

	@Override
	public Fragment getFragment() {
		return SettingFragment.newInstance();
	}
}
