package me.bravorix.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.bravorix.Constants;
import me.bravorix.util.TypefaceCache;

/**
 * Button drawn in the app's common typeface.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
		initTypeface(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface(context);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface(context);
	}

	private void initTypeface(Context context) {
		Typeface typeface = TypefaceCache.get(context.getAssets(),
				Constants.COMMON_TYPE_FACE_MEDIUM);
		if (typeface != null) {
			setTypeface(typeface);
		}
	}
}
