package me.bravorix.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import me.bravorix.util.TagUtils;

/**
 * Text view showing text converted into tag spans while getText keeps returning the raw text.
 */
public class ConvertTagTextView extends TextView {

	private Context mContext;
	private CharSequence mText;

	public ConvertTagTextView(Context context) {
		super(context);
		init(context);
	}

	public ConvertTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConvertTagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		this.mContext = context;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Raw text is stored before conversion, a null text as empty, as TextView does; the buffer
		// type argument is ignored and always spannable.
		mText = text != null ? text : "";
		Spanned contentSpan = TagUtils.getConvertedSpan(getContext(),
				getTextSize(), mText.toString());
		super.setText(contentSpan, BufferType.SPANNABLE);
	}

	@Override
	public CharSequence getText() {
		// Gives back the raw text instead of the displayed span.
		return mText;
	}
}
