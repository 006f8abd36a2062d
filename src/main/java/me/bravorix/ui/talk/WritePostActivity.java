/*
 * Supplies a new WritePostFragment to the base fragment activity, whether or not the launching
 * intent carries extras.
 */
package me.bravorix.ui.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.bravorix.ui.BaseFragmentActivity;

public class WritePostActivity extends BaseFragmentActivity {
    
    @Override
    public Fragment getFragment()
    {
        Bundle bundle = getIntent().getExtras();
        return (bundle != null)? 
                WritePostFragment.newInstance() :
                WritePostFragment.newInstance();
    }

}
