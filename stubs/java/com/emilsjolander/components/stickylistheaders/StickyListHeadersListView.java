// Stand-in for the StickyListHeaders library's list view (not served by Maven Central): the
// project's own HeaderListView shows the headers above their rows.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

import me.bravorix.widget.HeaderListView;

public class StickyListHeadersListView extends HeaderListView {

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
