package me.bravorix.ui.extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.bravorix.R;
import me.bravorix.ui.BaseFragment;
import me.bravorix.ui.splash.SplashActivity;
import me.bravorix.util.UserManager;

/**
 * Settings; its logout button clears the session and restarts the app at the splash screen.
 */
public class SettingFragment extends BaseFragment {

	public static SettingFragment newInstance() {
		return new SettingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_setting, container, false);
		v.findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout runs before the splash starts, so no new screen sees the old session.
				UserManager.logout(getActivity());
				// CLEAR_TASK works only together with NEW_TASK; the pair drops every activity of
				// the old task.
				Intent intent = new Intent(getActivity(), SplashActivity.class);
				// As SessionExpiredDialogFragment does, so back cannot return to the logged-in screens.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		return v;
	}
}
