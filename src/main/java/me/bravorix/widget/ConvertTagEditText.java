package me.bravorix.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import me.bravorix.util.TagUtils;

/**
 * Edit text that keeps the raw text and displays it converted into tag spans.
 */
public class ConvertTagEditText extends EditText {

	private Context mContext;
	private CharSequence mText;

	public ConvertTagEditText(Context context) {
		super(context);
		init(context);
	}

	public ConvertTagEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConvertTagEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		this.mContext = context;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Stores the unconverted text so getContent returns what was set, not the span; a null
		// text fails at toString.
		mText = text;
		Spanned contentSpan = TagUtils.getConvertedSpan(getContext(),
				getTextSize(), text.toString());
		super.setText(contentSpan, BufferType.SPANNABLE);
	}

	public String getContent() {
		// Returns the last text passed to setText, not later typing.
		return mText.toString();
	}
}
