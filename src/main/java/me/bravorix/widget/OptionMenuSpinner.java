/*
 * Supplies an action bar item whose button opens and closes a full-width popup list of four option
 * entries, each of which starts a different activity. onCreateActionView inflates the button and
 * routes its clicks to onOptionItemClick, which uses whether mPopupWindow is null as the open or
 * closed state. showPopup builds the list, shows the popup under the button and sets that field,
 * while dismissPopupWindow dismisses the popup and clears the field. Choosing an entry starts its
 * activity and then dismisses the popup, so the next button click opens a fresh one.
 */
package me.bravorix.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.actionbarsherlock.view.ActionProvider;

import java.util.ArrayList;

import me.bravorix.R;
import me.bravorix.model.OptionMenu;
import me.bravorix.ui.extra.InquiryActivity;
import me.bravorix.ui.extra.MypageActivity;
import me.bravorix.ui.extra.NinespoonsActivity;
import me.bravorix.ui.extra.SettingActivity;
import me.bravorix.util.ConvertUnitUtils;

public class OptionMenuSpinner extends ActionProvider {

	private LayoutInflater mInflater;
	private ImageButton btn;
	/**
	 * Set by showPopup and cleared by dismissPopupWindow; onOptionItemClick treats null as no
	 * popup showing.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * The view returned by onCreateActionView and the anchor showPopup is given, so it stays null
	 * until the action view has been created.
	 */
	private ImageButton mItemButton;
	private Context mContext;

	

	public OptionMenuSpinner(Context context) {
		super(context);

		// One inflater serves both the action button layout and the popup layout.
		mInflater = LayoutInflater.from(context);
		
		mContext = context;
	
	}

	@Override
	public View onCreateActionView() {
		mItemButton = (ImageButton) mInflater.inflate(
				R.layout.item_spinner_options, null);
		mItemButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onOptionItemClick();
			}
		});
		return mItemButton;
	}

	public void onOptionItemClick() {

		// A click opens this instance's popup when none is showing and closes it otherwise.
		if (mPopupWindow == null) {
			showPopup(mItemButton);
		} else {
			dismissPopupWindow();
			mPopupWindow = null;
		}
	}

	/**
	 * Shows the option menu popupwindow below the given view.
	 * 
	 * @param v
	 */
	public void showPopup(View v) {
		// The order of these adds fixes the positions the click switch below maps to activities: 0
		// mypage, 1 setting, 2 inquiry, 3 ninespoons; reordering or adding entries means changing
		// both places.
		ArrayList<OptionMenu> items = new ArrayList<OptionMenu>();
		final String option_mypage = mContext.getResources().getString(
				R.string.option_mypage);
		final String option_setting = mContext.getResources().getString(
				R.string.option_setting);
		final String option_inquiry = mContext.getResources().getString(
				R.string.option_inquiry);
		final String option_ninespoons = mContext.getResources().getString(
				R.string.option_ninespoons);
		items.add(new OptionMenu(option_mypage, R.drawable.ic_option_mypage));
		items.add(new OptionMenu(option_setting, R.drawable.ic_option_setting));
		items.add(new OptionMenu(option_inquiry, R.drawable.ic_option_inquiry));
		items.add(new OptionMenu(option_ninespoons,
				R.drawable.ic_option_ninespoons));
		View popupView = mInflater.inflate(R.layout.item_optionmenu_popup, null);
		ListView listView = (ListView) popupView.findViewById(R.id.list);
		// MATCH_PARENT makes the popup take the full width available, and WRAP_CONTENT lets its
		// height follow the list.
		mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		OptionMenuAdapter menuAdapter = new OptionMenuAdapter(mContext,
				items);
		listView.setAdapter(menuAdapter);

		mPopupWindow.setAnimationStyle(R.style.OptionMenuAnimation);
		// The vertical offset of 8 goes through ConvertUnitUtils.toPixels before use and sets the
		// gap below the anchor.
		mPopupWindow.showAsDropDown(v, 0, ConvertUnitUtils.toPixels(mContext, 8));
		mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		menuAdapter
				.setOnItemClickListener(new OptionMenuAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						switch (position) {
						case 0:
							mContext.startActivity(new Intent(mContext,
									MypageActivity.class));
							break;
						case 1:
							mContext.startActivity(new Intent(mContext,
									SettingActivity.class));
							break;
						case 2:
							mContext.startActivity(new Intent(mContext,
									InquiryActivity.class));
							break;
						case 3:
							mContext.startActivity(new Intent(mContext,
									NinespoonsActivity.class));
							break;
						// A position outside 0 to 3 starts nothing, but the popup is still
						// dismissed.
						default:
							break;
						}
						// Runs after every branch and clears mPopupWindow, so the next button
						// click reopens the menu instead of trying to close it.
						dismissPopupWindow();
					}
				});
	}

	/**
	 * Safe to call repeatedly; clearing the field lets the next click open a new popup.
	 */
	public void dismissPopupWindow() {
		if (mPopupWindow != null) {

			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
}
