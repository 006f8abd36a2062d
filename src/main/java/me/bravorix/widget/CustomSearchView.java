/*
 * Restyles the ActionBarSherlock search view. The constructor sets its close icon, plate
 * background, query font and text colors through setters that act on views found in the library's
 * layout.
 */
package me.bravorix.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.widget.SearchView;

import me.bravorix.Constants;
import me.bravorix.R;
import me.bravorix.util.TypefaceCache;

public class CustomSearchView extends SearchView {
	private int mSearchHintIconId = R.drawable.ic_search_light;

	/**
	 * Field initializers run after the SearchView constructor returns and before this class's
	 * constructor body, so these lookups happen before any setter below uses them.
	 */
	private android.widget.TextView mQueryTextView = ((android.widget.TextView) findViewById(R.id.abs__search_src_text));

	private ImageView mCloseButton = (ImageView) findViewById(R.id.abs__search_close_btn);

	private View mSearchPlate = findViewById(R.id.abs__search_plate);

	public CustomSearchView(Context context) {
		this(context, null);
	}

	public CustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The setters here run in order, and each needs its field's lookup to have found a view.
		setCloseButtonImageResource(R.drawable.ic_cancel);
		setSearchPlateBackgroundResource(R.drawable.textfield_searchview_white);
		setCustomFont(mQueryTextView, Constants.COMMON_TYPE_FACE_MEDIUM);
		// The text is white; the hint color is an opaque gray.
		setQueryTextColor(Color.WHITE);
		setQueryHintTextColor(-3881792);
	}

	/**
	 * Sets the hint text to be displayed to prompt for the user's query.
	 * 
	 * @param hint
	 *            the hint text
	 */
	public void setHint(String hint) {
		mQueryTextView.setHint(hint);
	}

	public void setSearchHintIcon(int imageResourceId) {
		mSearchHintIconId = imageResourceId;
	}

	public void setQueryTextColor(int color) {
		mQueryTextView.setTextColor(color);
	}

	public void setQueryHintTextColor(int color) {
		mQueryTextView.setHintTextColor(color);
	}

	public void setSearchPlateBackgroundResource(int resId) {
		mSearchPlate.setBackgroundResource(resId);
	}

	public void setCloseButtonImageResource(int resId) {
		mCloseButton.setImageResource(resId);
	}

	/**
	 * Returns true whenever the path is non-empty, even when no typeface is found and the font is
	 * left as it is. A null or empty path returns false and changes nothing.
	 */
	public boolean setCustomFont(android.widget.TextView textView, String assetsPath) {
		boolean ret = false;
		if (!TextUtils.isEmpty(assetsPath) && !"".equals(assetsPath)) {
			Typeface typeface = TypefaceCache.get(getContext().getAssets(), assetsPath);
			if (typeface != null) {
				textView.setTypeface(typeface);
			}
			ret = true;
		}
		return ret;
	}
}
