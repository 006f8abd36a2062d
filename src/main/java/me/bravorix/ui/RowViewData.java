/*
 * Holds what a two-sided row shows: an icon id, a title and an enabled flag for each side, plus an
 * optional custom view. All values are fixed at construction except the custom view, which has a
 * setter.
 */
package me.bravorix.ui;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

public class RowViewData {
	private int leftIconId;
	private SpannableString leftTitle;
	private boolean isLeftButtonEnabled;
	private int rightIconId; 
	private SpannableString rightTitle; 
	private boolean isRightButtonEnabled;
	private View customView;
	
	public RowViewData() {
    	// Both sides start disabled, with icon ids of 0 and null titles.
    	this.isLeftButtonEnabled = false;
    	this.isRightButtonEnabled = false;
	}
	
	public RowViewData(int leftIconId, String leftTitle, boolean isLeftButtonEnabled, int rightIconId, String rightTitle, boolean isRightButtonEnabled) {
		this.leftIconId = leftIconId;
		// A title is wrapped as a SpannableString only when it is non-empty, so an empty or null
		// title stays null.
		if(!TextUtils.isEmpty(leftTitle))
			this.leftTitle = new SpannableString(leftTitle);
		this.isLeftButtonEnabled = isLeftButtonEnabled;
		
		this.rightIconId = rightIconId;
		if(!TextUtils.isEmpty(rightTitle))
			this.rightTitle = new SpannableString(rightTitle);
		this.isRightButtonEnabled = isRightButtonEnabled;
	}
	
	public int getLeftIconId() {
		return leftIconId;
	}

	public int getRightIconId() {
		return rightIconId;
	}
	
	public SpannableString getLeftTitle() {
		return leftTitle;
	}

	public SpannableString getRightTitle() {
		return rightTitle;
	}

	public View getCustomView() {
		return customView;
	}
	
	public void setCustomView(View customView) {
		this.customView = customView;
	}
	
	public boolean isLeftButtonEnabled() {
		return isLeftButtonEnabled;
	}

	public boolean isRightButtonEnabled() {
		return isRightButtonEnabled;
	}
}
