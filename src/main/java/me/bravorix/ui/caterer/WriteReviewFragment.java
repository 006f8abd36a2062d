/*
 * Lets the user score a caterer and write text, either as a new review or as an edit of an
 * existing one. newInstance stores the caterer, score, post id and text in fields, and
 * onCreateView fills the injected views from them. The completion action in the options menu sends
 * the form. An empty post id routes to writeReview, any other to updateReview, and each starts a
 * task whose success closes the activity and whose failure only shows a message. The write task is
 * cancelled on pause, the update task on destroy.
 */
package me.bravorix.ui.caterer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import me.bravorix.R;
import me.bravorix.task.OnResultListener;
import me.bravorix.task.UpdateReviewTask;
import me.bravorix.task.WriteReviewTask;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.BaseFragment;
import me.bravorix.widget.ButtonActionView;
import me.bravorix.widget.EditText;
import me.bravorix.widget.TextView;

public class WriteReviewFragment extends BaseFragment {
	@InjectView(R.id.rating_score)
	RatingBar mScoreView;
	@InjectView(R.id.txt_rating)
	TextView mRatingView;
	@InjectView(R.id.edit_content)
	EditText mContentView;
	@InjectView(R.id.txt_caterer_title)
	TextView mTitleView;
	
	private BaseActivity mActivity;
	
	private String mCatererTitle;

	/**
	 * Starting score from newInstance, kept in step with the rating bar by its change listener.
	 */
	private float mScore;
	private String mCatererId;
	/**
	 * Non-empty only when editing, and decides which task the completion action runs.
	 */
	private String mPostId;
	private String mContent;
	
	/**
	 * Values are kept in fields through the setters and read when the view is created.
	 */
	public static WriteReviewFragment newInstance(String catererTitle, String catererId, float score, String postId, String content) {
		WriteReviewFragment f = new WriteReviewFragment();
		f.setCatererId(catererId);
		f.setScore(score);
		f.setPostId(postId);
		f.setContent(content);
		f.setCatererTitle(catererTitle);
		
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for toasts, the tasks and finishing the screen; assumes the host is a BaseActivity.
		mActivity = (BaseActivity) getActivity();
		// Needed so onCreateOptionsMenu is called to add the completion action.
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_write_review, null);
		// Fills the annotated fields from this view; they are null until this runs, so the lines
		// below depend on it.
		Views.inject(this, v);
		
		
		mScoreView.setRating(mScore);
		mScoreView.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The label mirrors the bar, so a rating of 3.5 shows as "3.5".
				mScore = rating;
				mRatingView.setText(mScore + "");
			}
		});
		// Sets the label once for the starting score, because the listener is attached after
		// setRating and only reacts to later changes.
		mRatingView.setText(mScore + "");
		
		if (!TextUtils.isEmpty(mContent))
			mContentView.setText(mContent);
		
		if (!TextUtils.isEmpty(mCatererTitle))
			mTitleView.setText("\"" + mCatererTitle + "\"");
		
		return v;
	}
	
	public void setCatererId(String catererId) {
		mCatererId = catererId;
	}
	
	public void setScore(float score) {
		mScore = score;
	}
	
	public void setPostId(String postId) {
		mPostId = postId;
	}
	
	public void setContent(String content) {
		mContent = content;
	}
	
	private WriteReviewTask writeReviewTask;
	
	private UpdateReviewTask updateReviewTask;
	
	@Override
	public void onPause() {
		// Cancels a pending new-review post when the screen leaves the foreground.
		if (writeReviewTask != null)
			writeReviewTask.cancel(true);
		
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// An edit is let finish while the screen is paused, and is cancelled once it is gone.
		if (updateReviewTask != null)
			updateReviewTask.cancel(true);

		super.onDestroy();
	}
	
	public void writeReview() {
		// Score and text are read from the views at send time; only an empty string is rejected,
		// so text made only of spaces is sent.
		float score = mScoreView.getRating();
		String content = mContentView.getText().toString();
		
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.hint_write_review), Toast.LENGTH_SHORT).show();
		} else {
			// Each send creates a new task and replaces the stored one, so onPause cancels only
			// the latest.
			writeReviewTask = new WriteReviewTask(mActivity, mCatererId, score, content);
			writeReviewTask.setOnResultListener(new OnResultListener() {
				@Override
				public void onSuccess() {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_complete), Toast.LENGTH_SHORT).show();
					// Finishing the host activity on success closes the screen.
					mActivity.finish();
				}
				
				@Override
				public void onFailure(String message) {
					// On failure the screen stays open with its text so the user can send again;
					// the task's message is not shown.
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_failed), Toast.LENGTH_SHORT).show();
				}
			});
			writeReviewTask.execute();
		}
	}
	
	public void updateReview() {
		float score = mScoreView.getRating();
		String content = mContentView.getText().toString();
		
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.hint_write_review), Toast.LENGTH_SHORT).show();
		} else {
			// The post id identifies the review to replace, sent along with the caterer id, score
			// and text.
			updateReviewTask = new UpdateReviewTask(mActivity, mPostId, mCatererId, score, content);
			updateReviewTask.setOnResultListener(new OnResultListener() {
				@Override
				public void onSuccess() {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_complete), Toast.LENGTH_SHORT).show();
					mActivity.finish();
				}
				
				@Override
				public void onFailure(String message) {
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.writing_failed), Toast.LENGTH_SHORT).show();
				}
			});
			updateReviewTask.execute();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    inflater.inflate(R.menu.actionmenu_write_review, menu);
	    
	    MenuItem sendItem = menu.findItem(R.id.write_menu);
		// The action item uses a custom view whose selection listener runs the send logic.
		ButtonActionView view = new ButtonActionView(mActivity, null, mActivity.getResources().getString(R.string.complete));
		view.setOnSelectedListener(new ButtonActionView.OnSelectedListener() {
			@Override
			public void onSelected(View v) {
				// an existing post id means the review is being edited
				if (TextUtils.isEmpty(mPostId)) {
					writeReview();
				} else {
					updateReview();
				}
			}
		});
		sendItem.setActionView(view);
	}
	
	public void setCatererTitle(String catererTitle) {
		mCatererTitle = catererTitle;
	}
}
