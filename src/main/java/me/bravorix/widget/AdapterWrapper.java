package me.bravorix.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Wraps a ListHeadersAdapter one row per item, so positions stay those of the wrapped adapter;
 * a row whose header id differs from the row before it (and row 0) shows its header view above
 * the item.
 */
public class AdapterWrapper extends BaseAdapter {

	private Context mContext;
	private ListHeadersAdapter mDelegate;

	public AdapterWrapper(Context context, ListHeadersAdapter delegate) {
		mContext = context;
		mDelegate = delegate;
		mDelegate.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public int getCount() {
		return mDelegate.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mDelegate.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mDelegate.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row always holds the header at child 0 and the item at child 1, in the order
		// they are added below, and both go back to the delegate for reuse.
		LinearLayout row = (LinearLayout) convertView;
		View header = null;
		View item = null;
		if (row == null) {
			row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.VERTICAL);
		} else {
			header = row.getChildAt(0);
			item = row.getChildAt(1);
			row.removeAllViews();
		}

		header = mDelegate.getHeaderView(position, header, row);
		// A tap on the header is taken by the header, so it does not open the item below it.
		header.setClickable(true);
		// Row 0 has no row before it, so the lookup at position - 1 is never made for it.
		header.setVisibility(position == 0
				|| mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1)
				? View.VISIBLE : View.GONE);
		item = mDelegate.getView(position, item, row);

		row.addView(header);
		row.addView(item);
		return row;
	}
}
