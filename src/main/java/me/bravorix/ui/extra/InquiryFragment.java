/*
 * The send button builds a mailto intent to one fixed address with the typed text as the body,
 * then lets the user choose the mail app.
 */
package me.bravorix.ui.extra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.bravorix.R;
import me.bravorix.ui.BaseFragment;
import me.bravorix.widget.EditText;

/**
 * Mails the typed inquiry to the team's address (the one AboutFragment uses).
 */
public class InquiryFragment extends BaseFragment {

	private EditText mContentEdit;

	public static InquiryFragment newInstance() {
		return new InquiryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_inquiry, container, false);
		mContentEdit = (EditText) v.findViewById(R.id.edit_content);
		v.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto uri offers only apps that handle email.
				Intent intent = new Intent(Intent.ACTION_SENDTO,
						Uri.fromParts("mailto", "sampleteam.app@mail.example", null));
				// The text is read at click time, so edits made after the view was built are
				// included.
				intent.putExtra(Intent.EXTRA_TEXT, mContentEdit.getText().toString());
				// The chooser is titled with the inquiry option's string.
				startActivity(Intent.createChooser(intent, getString(R.string.option_inquiry)));
			}
		});
		return v;
	}
}
