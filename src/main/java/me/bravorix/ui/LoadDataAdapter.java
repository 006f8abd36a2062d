/*
 * Base list adapter over a swappable list of items, where an item's position serves as its id.
 */
package me.bravorix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class LoadDataAdapter<T> extends BaseAdapter {
	public List<T> objects;
	
	private Context mContext;
	private LayoutInflater mInflater;
	
	public LoadDataAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return objects != null ? objects.size() : 0;
	}
	
	@Override
	public T getItem(int position) {
		// Positions past the end give null instead of throwing; the list must be non-null here.
		return position >= objects.size() ? null : objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list reference is kept as given, not copied, so later changes to it show up after the
	 * next notifyDataSetChanged.
	 */
	public void swapObjects(List<T> objects) {
		this.objects = objects;
		notifyDataSetChanged();
	}
}
