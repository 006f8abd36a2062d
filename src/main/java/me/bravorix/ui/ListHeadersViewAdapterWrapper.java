/*
 * Builds and binds header rows from a RowViewData for each position. A row is either the data's
 * own custom view or a common row layout with left and right icons, titles and buttons. Binding
 * fills only the values the data sets. Taps on enabled buttons are reported, with the header
 * position, to an OnHeaderViewClickListener.
 */
package me.bravorix.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.bravorix.R;
import me.bravorix.widget.TextView;

public abstract class ListHeadersViewAdapterWrapper<D> extends LoadDataHeaderViewAdapter<D> {

	private Context mContext;
	private LayoutInflater mInflater;
	private OnHeaderViewClickListener mListener;
	
	public ListHeadersViewAdapterWrapper(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public LayoutInflater getInflater() {
		return mInflater;
	}
	
	@Override
	public View newHeaderView(Context context, LayoutInflater inflater, int position) {
		// With no row data the header view is null. Otherwise the custom view is used as it is,
		// and only when it is absent is the common row inflated without a parent.
		RowViewData viewData = getRowViewData(position);
		View headerView = null;
		if (viewData != null) {
			headerView = viewData.getCustomView();
			if (headerView == null) {
				headerView = mInflater.inflate(R.layout.item_common_list, null);	
			} 
		}
		
		return headerView;
	}
	
	@Override
	public void bindHeaderView(View convertView, int position) {
		
		RowViewData viewData = getRowViewData(position);
		if (viewData != null) {
			View headerView = viewData.getCustomView();
			// A custom view is first handed to bindCustomView; the common child lookups below
			// still run on it.
			if (headerView != null) {
				bindCustomView(convertView, position);
			}
			
			ImageView img_left_icon = (ImageView) convertView.findViewById(R.id.img_left_icon);
			ImageView img_right_icon = (ImageView) convertView.findViewById(R.id.img_right_icon);
			TextView txt_left_title = (TextView) convertView.findViewById(R.id.txt_left_title);
			TextView txt_right_title = (TextView) convertView.findViewById(R.id.txt_right_title);
			LinearLayout btn_left = (LinearLayout) convertView.findViewById(R.id.btn_left);
			LinearLayout btn_right = (LinearLayout) convertView.findViewById(R.id.btn_right);
			
			// A zero icon id or an empty title leaves the view's existing icon or text unchanged
			// rather than clearing it.
			if (viewData.getLeftIconId() != 0) {
				img_left_icon.setImageResource(viewData.getLeftIconId());
			}
			
			if (viewData.getRightIconId() != 0) {
				img_right_icon.setImageResource(viewData.getRightIconId());
			}
			
			if (!TextUtils.isEmpty(viewData.getLeftTitle())) {
				txt_left_title.setText(viewData.getLeftTitle());
			}
			
			if (!TextUtils.isEmpty(viewData.getRightTitle())) {
				txt_right_title.setText(viewData.getRightTitle());
			}
			
			// Only enabled buttons are made clickable and wired. The tag holds the header
			// position, so a tap on header 2's left button reports onLeftClick(2).
			if (viewData.isLeftButtonEnabled()) {
				btn_left.setClickable(viewData.isLeftButtonEnabled());
				btn_left.setTag(position);
				btn_left.setOnClickListener(onLeftClick);
			}
			
			if (viewData.isRightButtonEnabled()) {
				btn_right.setClickable(viewData.isRightButtonEnabled());
				btn_right.setTag(position);
				btn_right.setOnClickListener(onRightClick);
			}
		}
	}
	
	public void setOnHeaderViewClickListener(OnHeaderViewClickListener listener) {
		mListener = listener;
	}
	
	/**
	 * Shared by all headers; taps are dropped while no listener is set.
	 */
	View.OnClickListener onLeftClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onLeftClick((Integer) v.getTag());
			}
		}
	};
	
	View.OnClickListener onRightClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onRightClick((Integer) v.getTag());
			}
		}
	};
	
	abstract public void bindCustomView(View customView, int position);
	abstract public RowViewData getRowViewData(int position);
	
	public static interface OnHeaderViewClickListener {
		public void onLeftClick(int position);
		public void onRightClick(int position);
	}
}
