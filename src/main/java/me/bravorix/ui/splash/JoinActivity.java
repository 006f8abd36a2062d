package me.bravorix.ui.splash;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

/**
 * Hosts JoinFragment as this activity's only content.
 */
public class JoinActivity extends BaseFragmentActivity {

    /**
     * Used only on a fresh start; each call makes a new fragment.
     */
    @Override
    public Fragment getFragment() {
        return JoinFragment.newInstance();
    }
}
