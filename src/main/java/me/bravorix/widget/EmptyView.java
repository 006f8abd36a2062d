/*
 * A placeholder for empty lists that shows a progress panel while data loads, or a message text
 * once loading ends.
 */
package me.bravorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.bravorix.R;

public class EmptyView extends RelativeLayout {

	private Context mContext;
	private LayoutInflater mInflater;
	private TextView emptyTextView;
	private LinearLayout progressView;

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet set) {
		super(context, set);
		// mContext is set before init because init inflates with it.
		this.mContext = context;
		init();
	}

	public void init() {
		mInflater = LayoutInflater.from(mContext);
		mInflater.inflate(R.layout.item_empty_view, this, true);

		emptyTextView = (TextView) findViewById(R.id.txt_empty);
		progressView = (LinearLayout) findViewById(R.id.progress);
	}

	/**
	 * EmptyView 에서 데이터를 가져오는 것을 display 한다. progress 상태이면
	 * progressbar 가 있는 뷰를 보여주고 progress 가 끝났으면
	 * emptyTextView 를 표시한다.
	 * 
	 * @param state progress 중인지 여부
	 */
	public void setProgressState(boolean state) {
		// After each call exactly one of the two children is visible; the other is GONE, so it
		// takes no space.
		if (state) {
			emptyTextView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	public void setEmptyText(String emptyText) {
		// Only the text changes; it shows only while the progress state is off.
		emptyTextView.setText(emptyText);
	}

}
