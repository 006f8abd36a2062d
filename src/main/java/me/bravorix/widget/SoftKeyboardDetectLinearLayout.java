package me.bravorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Layout that reports keyboard visibility by counting the measure passes that change its height,
 * as the keyboard opening or closing does.
 */
public class SoftKeyboardDetectLinearLayout extends LinearLayout {

	private int acceptingCount=0;
	private int mLastHeight;
	/**
	 * Public and static, so one flag is shared by all instances.
	 */
	public static boolean opened = false;

    public SoftKeyboardDetectLinearLayout(Context context) {
        super(context);
        init();
    }

    public SoftKeyboardDetectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoftKeyboardDetectLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public interface OnSoftKeyboardListener {
        public void onSoftKeyboardShown(boolean state);
    }

    private OnSoftKeyboardListener mListener;

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        mListener = listener;
    }

    /**
     * Starts the count at 1 if the input method is already accepting text, which flips the parity
     * used in onMeasure.
     */
    public void init() {
    	InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean accepting = imm.isAcceptingText();
		if(accepting)
			acceptingCount++;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A pass at the height of the last one changes nothing.
        if (getMeasuredHeight() == mLastHeight) return;
        mLastHeight = getMeasuredHeight();
    	acceptingCount++;
    	// every second height change is taken as the keyboard being shown
    	final int state = acceptingCount%2;
    	// A listener must be set before the first measure pass, as it is called without a null
    	// check.
    	mListener.onSoftKeyboardShown( state == 0);
    }
}
