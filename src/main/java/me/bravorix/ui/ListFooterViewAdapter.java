/*
 * Manages footer views for a ListView in three steps. newFooterView builds getFootersCount views
 * through the subclass and attaches each one. bindFooterView later fills the stored views by
 * position, and removeAllFooterView detaches them. Binding reaches only views created by an
 * earlier newFooterView call.
 */
package me.bravorix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ListFooterViewAdapter {
	private ArrayList<View> mFooterViews = new ArrayList<View>();
	
	public void newFooterView(Context context, ListView parent) {		
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int position = 0; position < getFootersCount(); position++) {
			View view = newFooterView(context, inflater, position);
			mFooterViews.add(view);
			parent.addFooterView(view);
		}
	}
	
	public void bindFooterView() {
		for (int position = 0; position < mFooterViews.size(); position++) {
			View view = mFooterViews.get(position);
			bindFooterView(view, position);
		}
	}
	
	/**
	 * Detaches the views from the ListView only; mFooterViews keeps them.
	 */
	public void removeAllFooterView(ListView parent) {
		for (View footerView : mFooterViews) {
			parent.removeFooterView(footerView);
		}
	}
	
	public abstract int getFootersCount();
	public abstract View newFooterView(Context context, LayoutInflater inflater, int position);
	public abstract void bindFooterView(View convertView, int position);
	
}
