/*
 * A layout holding one inflated button whose label is given at construction and whose clicks go to
 * an optional OnSelectedListener.
 */
package me.bravorix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import me.bravorix.R;

public class ButtonActionView extends LinearLayout{
	private Context mContext;
	private TypedArray ar;

	private LayoutInflater mInflater;
	private OnSelectedListener mListener;

	public ButtonActionView(Context context) {
		this(context, null);
	}

	public ButtonActionView(Context context, AttributeSet attrs) {
	  // Views built from XML go through here and pass a null label.
	  this(context, attrs, null);
	}

	public ButtonActionView(Context context, AttributeSet attrs, String buttonText) {
		super(context, attrs);
		init(context, buttonText);
	}

	public void init(Context context, String buttonText) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.item_button_action_view, this, true);
		Button btn = (Button)findViewById(R.id.btn_action);
		btn.setText(buttonText);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks with no listener set are dropped; the listener receives the button
				// itself, not this layout.
				if (mListener != null)
					mListener.onSelected(v);
			}
		});
	}
	
	/**
	 * A later call replaces the listener, and null turns forwarding off.
	 */
	public void setOnSelectedListener(OnSelectedListener l) {
		mListener = l;
	}
	
	public interface OnSelectedListener {
		public void onSelected(View view);
	}
}
