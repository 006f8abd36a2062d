/*
 * Lets the user compose a post: onCreateView inflates the layout and binds its views, and
 * onCreateOptionsMenu puts a button on the action bar that calls writePost. writePost rejects
 * empty text with a hint toast. Otherwise it runs WritePostTask and closes the activity on
 * success, or stays open with a failure toast so the user can retry. A task still running when the
 * fragment pauses is cancelled.
 */
package me.bravorix.ui.talk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import me.bravorix.R;
import me.bravorix.task.OnResultListener;
import me.bravorix.task.WritePostTask;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.BaseFragment;
import me.bravorix.widget.ButtonActionView;
import me.bravorix.widget.ConvertTagEditText;

public class WritePostFragment extends BaseFragment {
	
	/**
	 * Filled by Views.inject in onCreateView and null until then, so writePost only works once the
	 * view exists.
	 */
	@InjectView(R.id.edit_content) ConvertTagEditText mContentView;
	@InjectView(R.id.gallery_tags) Gallery mTagGallery;
	
	private BaseActivity mActivity;
	private WritePostTask writePostTask;
	
	public static WritePostFragment newInstance() {
		return new WritePostFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity)getActivity();
		
		// Without this call, the fragment's onCreateOptionsMenu is never called and the send
		// button never appears.
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_write_post, null);
		// Must run after inflation, since it looks up the annotated views inside v.
		Views.inject(this, v);

		return v;
	}
	
	@Override
	public void onPause() {
	    if(writePostTask != null) {
	        writePostTask.cancel(true);
	    }
	    super.onPause();
	}
	
	public void writePost() {
        final String content = mContentView.getText().toString();

        // Only null or zero-length text is rejected; text that is only whitespace is still sent.
        if (TextUtils.isEmpty(content)) {
            final String message = mActivity.getResources().getString(R.string.hint_write_review);
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        } else {
            writePostTask = new WritePostTask(mActivity, content);
            writePostTask.setOnResultListener(new OnResultListener() {

                @Override
                public void onSuccess() {
                    final String message = mActivity.getResources()
                            .getString(R.string.writing_complete);
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                }

                @Override
                public void onFailure(String message) {
                    // The task's own message is ignored, and a fixed string resource is shown
                    // instead.
                    final String message2 = mActivity.getResources().getString(
                            R.string.writing_failed);
                    Toast.makeText(mActivity, message2, Toast.LENGTH_SHORT)
                            .show();
                }

            });

            writePostTask.execute();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionmenu_write_review, menu);

        final MenuItem sendItem = menu.findItem(R.id.write_menu);
        final ButtonActionView view = new ButtonActionView(mActivity, null,
                mActivity.getResources().getString(R.string.complete));

        view.setOnSelectedListener(new ButtonActionView.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                writePost();
            }
        });

        // Clicks reach writePost through the button's listener set above.
        sendItem.setActionView(view);

    }


}
