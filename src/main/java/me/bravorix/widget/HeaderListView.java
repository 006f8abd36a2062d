/*
 * A ListView that accepts only adapters implementing ListHeadersAdapter and hands the list an
 * AdapterWrapper built around them.
 */
package me.bravorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeaderListView extends ListView {

	private AdapterWrapper mAdapter;

	public HeaderListView(Context context) {
		super(context, null);
	}

	public HeaderListView(Context context, AttributeSet attrs) {
		// With attributes, the platform list view style is the default; the one-argument
		// constructor passes no attributes.
		super(context, attrs, android.R.attr.listViewStyle);
	}

	public HeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {

		if (null == adapter) {
			mAdapter = null;
			super.setAdapter(null);
		} else {
			// The check comes first, so a wrong adapter throws IllegalArgumentException and the
			// current adapter stays in place.
			if (!(adapter instanceof ListHeadersAdapter)) {
				throw new IllegalArgumentException(
						"Adapter must implement ListHeadersAdapter");
			}

			mAdapter = wrapAdapter(adapter);
			super.setAdapter(mAdapter);
		}
	}

	/**
	 * 만들어지는 AdapterWrapper 에 ListHeaderAdapter 인터페이스가 구현되어 있는 Adapter 를
	 * 붙여준다.
	 * 
	 * @param adapter ListHeadersAdapter 를 구현한 adapter
	 * @return 감싼 AdapterWrapper
	 */
	private AdapterWrapper wrapAdapter(ListAdapter adapter) {
		return new AdapterWrapper(getContext(),
				(ListHeadersAdapter) adapter);
	}

}
