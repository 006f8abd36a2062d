package me.bravorix.ui.splash;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

/**
 * Hosts ClauseFragment as this activity's only content.
 */
public class ClauseActivity extends BaseFragmentActivity {

    /**
     * Used only on a fresh start; each call makes a new fragment.
     */
    @Override
    public Fragment getFragment() {
        return ClauseFragment.newInstance();
    }
}
