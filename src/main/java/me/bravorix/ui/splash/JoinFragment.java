/*
 * Collects a sign-up form and sends it through a JoinTask. next checks the fields in order and
 * toasts only the first problem. When all checks pass, the email is the entered id plus a fixed
 * domain. On success a dialog explains the verification mail, and its OK button opens the mail
 * site and closes the host; on failure the task's message is shown.
 */
package me.bravorix.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.task.JoinTask;
import me.bravorix.task.OnResultListener;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.BaseFragment;
import me.bravorix.ui.CustomDialogFragment;
import me.bravorix.widget.Button;
import me.bravorix.widget.EditText;

public class JoinFragment extends BaseFragment {

	private BaseActivity mActivity;

	@InjectView(R.id.edit_email) EditText mEmailEdit;
	@InjectView(R.id.edit_nickname) EditText mNicknameEdit;
	@InjectView(R.id.edit_password) EditText mPasswordEdit;
	@InjectView(R.id.edit_password_ok) EditText mPasswordOkEdit;
	@InjectView(R.id.btn_next) Button mNextButton;

	private JoinTask joinTask;
	
	public static JoinFragment newInstance() {
		return new JoinFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (BaseActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_join, null);
		Views.inject(this, v);
		
		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		
		return v;
	}

	public void next() {
		String emailId = mEmailEdit.getText().toString();
		// The field holds only the local part: an input of abc becomes abc followed by the fixed
		// domain. An empty input still gets the suffix here but is rejected just below.
		String email = emailId + "@bravorix.ac.kr";
		String nickname = mNicknameEdit.getText().toString();
		String password = mPasswordEdit.getText().toString();
		String passwordOk = mPasswordOkEdit.getText().toString();

		if (TextUtils.isEmpty(emailId)) {
			Toast.makeText(mActivity, "이메일을 입력해주세요", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(mActivity, "닉네임을 입력해주세요.", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(mActivity, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(passwordOk)) {
			Toast.makeText(mActivity, "비밀번호 확인을 입력해주세요.", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(passwordOk)) {
			Toast.makeText(mActivity, "비밀번호 확인이 일치하지 않습니다.", Toast.LENGTH_SHORT).show();
		} else {

			joinTask = new JoinTask(mActivity, email, nickname, password);
			joinTask.setOnResultListener(new OnResultListener() {

				@Override
				public void onSuccess() {
					CustomDialogFragment newFragment = CustomDialogFragment.newInstance("이메일 인증하러 가기", "인증이메일이 발송되었습니다. 포탈 이메일 로그인 화면으로 이동합니다. 로그인 후 메일을 열어 인증을 해주세요 ^^");
					newFragment.show(mActivity.getSupportFragmentManager(), "certify");
					newFragment.setOnOkClickListener(new CustomDialogFragment.OnOkClickListener() {

						@Override
						public void onOkClick() {
							
							// An ACTION_VIEW intent with an http address is handed to whatever app
							// the system picks to open it.
							Intent i = new Intent(Intent.ACTION_VIEW);
							Uri u = Uri.parse("http://m-mail.bravorix.ac.kr");
							i.setData(u);
							startActivity(i);
							
							// Finishing after launching the mail site keeps the join screen off
							// the back stack.
							mActivity.finish();
						}
					});
				}

				@Override
				public void onFailure(String message) {
					Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
				}
			});
			joinTask.execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels a join request still running when the fragment leaves the foreground; the field
		// holds only the latest task.
		if (joinTask != null) {
			joinTask.cancel(true);
		}
	}
}
