/*
 * The pick button asks for any image type with ACTION_GET_CONTENT. The chosen content uri comes
 * back in onActivityResult and is shown in the profile view.
 */
package me.bravorix.ui.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.bravorix.R;
import me.bravorix.ui.BaseFragment;

/**
 * Picks an image from the phone and shows it. The server has no upload path, so nothing is sent.
 */
public class UploadProfileImageFragment extends BaseFragment {

	/**
	 * Ties the picker's result back to this request.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;

	private ImageView mProfileView;

	public static UploadProfileImageFragment newInstance() {
		return new UploadProfileImageFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_upload_profile_image, container, false);
		mProfileView = (ImageView) v.findViewById(R.id.img_profile);
		v.findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Started from the fragment, so the result arrives in this fragment's
				// onActivityResult.
				startActivityForResult(intent, REQUEST_PICK_IMAGE);
			}
		});
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or another request code leaves the image unchanged.
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
			// The image is only shown, not kept, so it is lost when the view is rebuilt.
			mProfileView.setImageURI(data.getData());
		}
	}
}
