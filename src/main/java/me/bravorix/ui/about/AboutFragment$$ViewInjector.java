/*
 * Binds the three about-screen buttons: for each id it finds the view in the given source through
 * the finder and casts it into the matching RelativeLayout field of the target.
 */
package me.bravorix.ui.about;

import android.view.View;

import butterknife.Views;

import me.bravorix.R;

public class AboutFragment$$ViewInjector {
    public static void inject(Views.Finder finder, final me.bravorix.ui.about.AboutFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.btn_facebook);
        target.mFacebookButton = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.btn_history);
        target.mHistoryButton = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.btn_mail);
        target.mMailButton = (android.widget.RelativeLayout) view;
    }
}
