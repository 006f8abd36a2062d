/*
 * ImageView that lets the normal measure pass pick its width, then reports that same width as its
 * height.
 */
package me.bravorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height equals its width.
 */
public class SquareView extends ImageView {

	public SquareView(Context context) {
		super(context);
	}

	public SquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A view measured 120 px wide reports 120 x 120, whatever height the parent offered.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
