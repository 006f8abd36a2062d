/*
 * Button whose three constructors each end by applying the medium common typeface, fetched through
 * TypefaceCache from the context's assets, whether it is built in code or inflated from a layout.
 */
package me.bravorix.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.bravorix.Constants;
import me.bravorix.util.TypefaceCache;

/**
 * Button drawn in the app's common typeface.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
		// Set after super so it replaces any typeface that the attributes or style gave.
		setTypeface(TypefaceCache.get(context.getAssets(), Constants.COMMON_TYPE_FACE_MEDIUM));
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TypefaceCache.get(context.getAssets(), Constants.COMMON_TYPE_FACE_MEDIUM));
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(TypefaceCache.get(context.getAssets(), Constants.COMMON_TYPE_FACE_MEDIUM));
	}
}
