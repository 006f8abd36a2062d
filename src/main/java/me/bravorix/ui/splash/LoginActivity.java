package me.bravorix.ui.splash;

import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

/**
 * Hosts LoginFragment as this activity's only content.
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Used only on a fresh start; each call makes a new fragment.
     */
    @Override
    public Fragment getFragment() {
        return LoginFragment.newInstance();
    }
}
