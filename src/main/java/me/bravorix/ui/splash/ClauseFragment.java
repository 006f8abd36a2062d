/*
 * Shows two agreement texts loaded through a RulesProvider and lets the user go on to JoinActivity
 * only once both check boxes are ticked. checkListener mirrors each box into the agree and
 * service_agree flags, and next reads those flags. The buttons beside the boxes toggle them by
 * simulated clicks, and the two rule rows open WebViewActivity on server pages. getProvider and
 * swapData are the hooks this class fills for its LoadDataFragment base.
 */
package me.bravorix.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.model.RulesObject;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.RulesProvider;
import me.bravorix.rest.YamyamRestAdapterFactory;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataFragment;
import me.bravorix.web.WebViewActivity;
import me.bravorix.widget.Button;
import me.bravorix.widget.TextView;

public class ClauseFragment extends LoadDataFragment<RulesObject> {

	private BaseActivity mActivity;

	@InjectView(R.id.btn_ok) Button mOkButton;
	
	@InjectView(R.id.check_agree) CheckBox mAgreeBox;
	@InjectView(R.id.check_service_agree) CheckBox mServiceAgreeBox;
	@InjectView(R.id.btn_service_agree) Button mServiceAgreeButton;
	@InjectView(R.id.btn_agree) Button mAgreeButton;

	@InjectView(R.id.txt_agree1) TextView mAgreeView1;
	@InjectView(R.id.txt_agree2) TextView mAgreeView2;
	
	@InjectView(R.id.btn_rule1) RelativeLayout mRule1Button;
	@InjectView(R.id.btn_rule2) RelativeLayout mRule2Button;
	
	/**
	 * Both flags start false and change only through checkListener, so they follow the boxes'
	 * checked states.
	 */
	private boolean agree = false;
	private boolean service_agree = false;
	
	public static ClauseFragment newInstance() {
		return new ClauseFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseActivity; it is the context for intents, toasts and the provider.
		mActivity = (BaseActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_clause, null);
		Views.inject(this, v);

		// One listener serves both boxes and tells them apart by view id.
		mAgreeBox.setOnCheckedChangeListener(checkListener);
		mServiceAgreeBox.setOnCheckedChangeListener(checkListener);
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		mRule1Button.setOnClickListener(onButtonsClick);
		mRule2Button.setOnClickListener(onButtonsClick);
		mServiceAgreeButton.setOnClickListener(onButtonsClick);
		mAgreeButton.setOnClickListener(onButtonsClick);
		
		return v;
	}
	
	public void next() {
		// Both agreements are required; on success JoinActivity replaces this screen, because
		// finishing the host takes the terms screen off the back stack.
		if(agree && service_agree) {
			Intent intent = new Intent(mActivity, JoinActivity.class);
			startActivity(intent);
			mActivity.finish();
		} else {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.check_agree), Toast.LENGTH_SHORT).show();
		}
	}
	
	CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
				case R.id.check_agree:
					agree = isChecked;
					break;
				case R.id.check_service_agree:
					service_agree = isChecked;
					break;
				default:
					break;
			}
		}
	};
	
	View.OnClickListener onButtonsClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_service_agree:
					// performClick toggles the box and fires checkListener, so the flag updates as
					// if the box itself had been tapped.
					mServiceAgreeBox.performClick();
					break;
				case R.id.btn_agree:
					mAgreeBox.performClick();
					break;
				case R.id.btn_rule1:{
					// The page address is the server base from YamyamRestAdapterFactory plus a
					// fixed rule path; it is passed with a title in the url and title extras.
					String url = YamyamRestAdapterFactory.getServer() + "/rules/rule1/";
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9\uc548\ub0b4");
					startActivity(intent);
					break;
				}
				case R.id.btn_rule2:
				{
					String url = YamyamRestAdapterFactory.getServer() + "/rules/rule2/";
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", "\uc11c\ube44\uc2a4 \uc774\uc6a9\uc57d\uad00");
					startActivity(intent);
					break;
				}
				default:
					break;
			}
		}
		
	};

	@Override
	public BaseDataProvider getProvider() {
		return new RulesProvider(mActivity);
	}

	@Override
	public void swapData(RulesObject data) {
		// A null result leaves the agreement text views unchanged.
		if(data != null) {
			mAgreeView1.setText(data.getRule1());
			mAgreeView2.setText(data.getRule2());
		}
	}
}
