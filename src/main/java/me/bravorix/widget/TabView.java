/*
 * Builds a tab from an inflated layout with a title and an icon, and changes the icon and the
 * title colour when its selected state changes. setIcon and setSelectedIcon store resource ids
 * that setSelected applies later: a black title with the selected icon when selected, and a grey
 * title with the normal icon otherwise. Each enable method shows or hides one of the two child
 * views.
 */
package me.bravorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.bravorix.R;

public class TabView extends LinearLayout {
	private TextView mTitleView;
	private ImageView mIconView;

	private LayoutInflater mInflater;

	private TypedArray ar;

	/**
	 * Zero means no icon was set; setSelected then keeps whatever image is showing.
	 */
	private int iconId;
	private int selectedIconId;

	private Context mContext;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}

	public void init(Context context) {
		mInflater = LayoutInflater.from(context);
		// Passing true attaches the inflated children to this LinearLayout, which is why
		// findViewById on this view finds them below.
		mInflater.inflate(R.layout.actionbar_tabs_bg, this, true);

		mTitleView = (TextView) findViewById(R.id.txt_title);
		mIconView = (ImageView) findViewById(R.id.img_icon);
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	public void setIcon(int iconId) {
		this.iconId = iconId;
		mIconView.setImageResource(iconId);
	}

	/**
	 * Only stored here; the image changes at the next setSelected(true).
	 */
	public void setSelectedIcon(int selectedIconId) {
		this.selectedIconId = selectedIconId;
	}

	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			if (selectedIconId != 0) {
				mIconView.setImageResource(selectedIconId);
			}
			mTitleView.setTextColor(Color.BLACK);
		} else {
			if (iconId != 0) {
				mIconView.setImageResource(iconId);
			}

			mTitleView.setTextColor(0xff797878);

		}
	}

	public void enableTitleView(boolean enable) {
		if (enable) {
			// Hidden views use GONE rather than INVISIBLE, so they take no layout space and the
			// other view can fill the tab.
			mTitleView.setVisibility(VISIBLE);
		} else {
			mTitleView.setVisibility(GONE);
		}
	}

	public void enableIconView(boolean enable) {
		if (enable) {
			mIconView.setVisibility(VISIBLE);
		} else {
			mIconView.setVisibility(GONE);
		}
	}
}
