/*
 * Reads the nickname and email from UserManager once, when the view is built; later changes to the
 * stored user show only when the view is made again.
 */
package me.bravorix.ui.extra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.bravorix.R;
import me.bravorix.ui.BaseFragment;
import me.bravorix.util.UserManager;
import me.bravorix.widget.TextView;

/**
 * Shows the logged-in user's nickname and email.
 */
public class MypageFragment extends BaseFragment {

	/**
	 * Takes no arguments; all shown data comes from UserManager.
	 */
	public static MypageFragment newInstance() {
		return new MypageFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mypage, container, false);
		((TextView) v.findViewById(R.id.txt_nickname)).setText(UserManager.getUserNickname(getActivity()));
		((TextView) v.findViewById(R.id.txt_email)).setText(UserManager.getUserEmail(getActivity()));
		return v;
	}
}
