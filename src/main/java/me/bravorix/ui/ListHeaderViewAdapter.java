/*
 * Manages header views for a ListView in three steps. newHeaderView builds getHeadersCount views
 * through the subclass and attaches each one. bindHeaderView later fills the stored views by
 * position, and removeAllHeaderView detaches them. Binding reaches only views created by an
 * earlier newHeaderView call.
 */
package me.bravorix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ListHeaderViewAdapter {
	private ArrayList<View> mHeaderViews = new ArrayList<View>();

	public void newHeaderView(Context context, ListView parent) {		
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int position = 0; position < getHeadersCount(); position++) {
			View view = newHeaderView(context, inflater, position);
			mHeaderViews.add(view);
			parent.addHeaderView(view);
		}
	}
	
	public void bindHeaderView() {
		for (int position = 0; position < mHeaderViews.size(); position++) {
			View view = mHeaderViews.get(position);
			bindHeaderView(view, position);
		}
	}
	
	/**
	 * Detaches the views from the ListView only; mHeaderViews keeps them.
	 */
	public void removeAllHeaderView(ListView parent) {
		for (View headerView : mHeaderViews) {
			parent.removeHeaderView(headerView);
		}
	}
	
	public abstract int getHeadersCount();
	public abstract View newHeaderView(Context context, LayoutInflater inflater, int position);	
	public abstract void bindHeaderView(View convertView, int position);
}
