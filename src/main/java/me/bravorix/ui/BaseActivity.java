/*
 * Base for the app's activities. It initialises the shared universal-image-loader singleton if
 * needed, sets action bar titles in a bold custom typeface and makes the home button act as Back
 * except on HomeActivity. It also wraps ProgressDialogFragment so subclasses can show and dismiss
 * loading dialogs by tag or by fragment. Titles are styled by wrapping the text in a
 * SpannableString with a TypefaceSpan over its whole length.
 */
package me.bravorix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import me.bravorix.Constants;
import me.bravorix.util.TypefaceSpan;

public class BaseActivity extends SherlockFragmentActivity {

  /**
   * Each activity holds a reference to the same ImageLoader singleton.
   */
  public ImageLoader imageLoader = ImageLoader.getInstance();

  private boolean isActionBarExists = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init runs only while the loader is uninitialised, so the first activity's default
    // configuration is reused by all later ones.
    if (!imageLoader.isInited()) imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

    // The flag is read during onCreate, so a subclass must call setIsActionBarExists(false) before
    // super.onCreate for the call to have any effect.
    if (isActionBarExists) {
      setActionBarCustomFont();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        // On HomeActivity the home item returns false and is not consumed here, so other handlers
        // may take it. Anywhere else, Home behaves like the Back key.
        if (this instanceof HomeActivity) {
          result = false;
        } else {
          onBackPressed();
        }

        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  public Fragment showProgressDialog(String message, String tag) {
    return ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager(), message, tag);
  }

  public void dismissLoadingProgress(String tag) {
    ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager(), tag);
  }

  public void dismissLoadingProgress(Fragment fragment) {
    ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager(), fragment);
  }

  public void setActionBarTitle(String title) {
    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      actionbar.setTitle(getCustomFontSpannableString(title, Constants.COMMON_TYPE_FACE_BOLD));
    }
  }

  public void setActionBarTitleWithColor(String title, int color) {
    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      SpannableString s = new SpannableString(title);
      // Both spans run from index 0 to the string's length, so the colour and the bold face cover
      // the entire title.
      s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      s.setSpan(new TypefaceSpan(this, Constants.COMMON_TYPE_FACE_BOLD), 0, s.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      actionbar.setTitle(s);
    }
  }

  private void setActionBarCustomFont() {
    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      // Restyles the activity's current title in the custom font, because setting the plain title
      // would show it in the default face.
      String title = getTitle().toString();
      actionbar.setTitle(getCustomFontSpannableString(title, Constants.COMMON_TYPE_FACE_BOLD));
    }
  }

  public SpannableString getCustomFontSpannableString(String content, String font) {
    SpannableString s = new SpannableString(content);
    s.setSpan(new TypefaceSpan(this, font), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }

  public void setIsActionBarExists(boolean isActionBarExists) {
    this.isActionBarExists = isActionBarExists;
  }

}
