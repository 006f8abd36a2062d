/*
 * A comment box with a submit button. A click hands the typed text to an OnSubmitClickListener, or
 * shows a hint toast when nothing was typed, and clear() resets the box afterwards.
 */
package me.bravorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import me.bravorix.R;

public class CommentEditView extends LinearLayout {
	private Context mContext;
	private TypedArray ar;

	private LayoutInflater mInflater;
	private OnSubmitClickListener mListener;

	private EditText mCommentEdit;
	private Button mSubmitButton;

	public CommentEditView(Context context) {
		this(context, null);
	}

	public CommentEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.item_comment_edit_view, this, true);
		mCommentEdit = (EditText) findViewById(R.id.edit_comment);
		mSubmitButton = (Button) findViewById(R.id.btn_summit);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = mCommentEdit.getText().toString();
				// isEmpty only catches a zero-length text, so text made only of spaces still
				// reaches the listener.
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.hint_write_review),
									Toast.LENGTH_SHORT).show();
				} else {
					// The text is not cleared here; the caller decides when to call clear.
					if (mListener != null)
						mListener.onSubmitClick(content);
				}
			}
		});
	}

	public void setOnSubmitClickListener(OnSubmitClickListener l) {
		mListener = l;
	}
	
	/**
	 * Empties the field and asks the input method manager to hide the soft keyboard for the
	 * field's window.
	 */
	public void clear() {
		mCommentEdit.setText("");
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
	}

	public interface OnSubmitClickListener {
		public void onSubmitClick(String content);
	}
}
