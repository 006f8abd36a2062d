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
		// Stores the unconverted text; a null text is taken as empty, as TextView does.
		mText = text != null ? text : "";
		Spanned contentSpan = TagUtils.getConvertedSpan(getContext(),
				getTextSize(), mText.toString());
		super.setText(contentSpan, BufferType.SPANNABLE);
	}

	public String getContent() {
		// The spans only cover the raw tag text, so the edited text is the raw text, typing
		// included.
		return getText().toString();
	}
}
