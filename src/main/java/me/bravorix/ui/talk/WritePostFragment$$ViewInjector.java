/*
 * Binds the content editor and the tag gallery of the post-writing layout to the fragment's fields
 * by looking them up by id under the given source. Each view is cast to its field's type.
 */
package me.bravorix.ui.talk;

import android.view.View;
import android.widget.Gallery;

import butterknife.Views;

import me.bravorix.R;
import me.bravorix.widget.ConvertTagEditText;

public class WritePostFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final WritePostFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.edit_content);
    target.mContentView = (ConvertTagEditText) view;
    view = finder.findById(source, R.id.gallery_tags);
    target.mTagGallery = (Gallery) view;
  }
}
