/*
 * Looks up the write-review layout's rating bar, content field, title and rating text by id in the
 * given source, and assigns each one to the matching field of the fragment.
 */
package me.bravorix.ui.caterer;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.EditText;
import me.bravorix.widget.TextView;

public class WriteReviewFragment$$ViewInjector {
  /**
   * Each cast assumes the view found for that id has the matching type.
   */
  public static void inject(Views.Finder finder, final WriteReviewFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.rating_score);
    target.mScoreView = (RatingBar) view;
    view = finder.findById(source, R.id.edit_content);
    target.mContentView = (EditText) view;
    view = finder.findById(source, R.id.txt_caterer_title);
    target.mTitleView = (TextView) view;
    view = finder.findById(source, R.id.txt_rating);
    target.mRatingView = (TextView) view;
  }
}
