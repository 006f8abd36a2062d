/*
 * Hosts the splash screen, supplying a new SplashFragment from getFragment. On create it registers
 * for GCM only when Google Play services are available, onResume turns the action bar off through
 * the base class, and onStart and onStop report the activity to EasyTracker analytics as a pair.
 */
package me.bravorix.ui.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import me.bravorix.gcm.GCMHelper;
import me.bravorix.ui.BaseFragmentActivity;

public class SplashActivity extends BaseFragmentActivity {
    private GCMHelper gcmHelper;

    /**
     * Request code handed to the Play services error dialog.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gcmHelper = new GCMHelper();

        if (checkPlayServices()) {
            gcmHelper.registerGCM(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setIsActionBarExists(false);
    }

    @Override
    public Fragment getFragment() {
        return SplashFragment.newInstance();
    }

    /**
     * check whether play service is supported on this phone
     * @return boolean
     */
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false, so GCM registration is skipped for this
        // launch; a user-recoverable error also shows the system resolution dialog, an
        // unrecoverable one shows nothing.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with activityStop in onStop so the tracker sees each visible period.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
