/*
 * Shows the login form and signs the user in. The layout root reports soft-keyboard visibility so
 * the form's top padding can shrink, Views.inject fills the annotated fields, and the login and
 * join buttons share one click listener. Login turns the id field into an email, runs LoginTask,
 * and on success opens HomeActivity and finishes the host activity; failures alternate between a
 * toast and a help dialog. The running task is cancelled in onPause, and mActivity, set in
 * onCreate, must exist before any click or keyboard callback runs.
 */
package me.bravorix.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.model.LoginParams;
import me.bravorix.task.LoginTask;
import me.bravorix.ui.BaseFragment;
import me.bravorix.ui.BaseFragmentActivity;
import me.bravorix.ui.CustomDialogFragment;
import me.bravorix.ui.HomeActivity;
import me.bravorix.widget.Button;
import me.bravorix.widget.EditText;
import me.bravorix.widget.SoftKeyboardDetectLinearLayout;

/**
 * Fragment class for presenting login page
 */
public class LoginFragment extends BaseFragment {
    @InjectView(R.id.container)
    LinearLayout mContainerView;

    @InjectView(R.id.btn_join) Button mJoinButton;
    @InjectView(R.id.btn_login) Button mLoginButton;
    @InjectView(R.id.btn_lost) Button mLostButton;

    @InjectView(R.id.edit_id) EditText mIdEdit;
    @InjectView(R.id.edit_password) EditText mPasswordEdit;

    /**
     * Cached in onCreate and used as the context for tasks, intents and resources.
     */
    private BaseFragmentActivity mActivity;
    private SoftKeyboardDetectLinearLayout mFragmentView;

    /**
     * Each login() call replaces this, so it holds only the most recently started task.
     */
    private LoginTask loginTask;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent is null, so the cast needs fragment_login's root to be a
        // SoftKeyboardDetectLinearLayout; injection must come before the listener setup below
        // because it fills mLoginButton and mJoinButton.
        mFragmentView = (SoftKeyboardDetectLinearLayout) inflater.inflate(R.layout.fragment_login, null);
        Views.inject(this, mFragmentView);

        mFragmentView.setOnSoftKeyboardListener(mKeyBoardListener);
        mLoginButton.setOnClickListener(onButtonsClick);
        mJoinButton.setOnClickListener(onButtonsClick);

        return mFragmentView;
    }

    SoftKeyboardDetectLinearLayout.OnSoftKeyboardListener mKeyBoardListener =
        new SoftKeyboardDetectLinearLayout.OnSoftKeyboardListener() {
        @Override
        public void onSoftKeyboardShown(boolean isShowing) {
            // Keyboard shown means the small top padding, hidden means the normal one.
            setContainerState(isShowing);
        }
    };

    View.OnClickListener onButtonsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the login and join ids are handled; any other view id does nothing.
            switch (v.getId()) {
                case R.id.btn_login:
                    login();
                    break;

                case R.id.btn_join:
                    join();
                    break;
            }
        }
    };

    /**
     * Counts toasts since the last dialog and survives across attempts: starting at 0, failure one
     * toasts and sets 1, failure two shows the dialog and resets to 0, so the dialog appears on
     * every second failure.
     */
    int failureCount;
    private void login() {
        String email = mIdEdit.getText().toString().trim()+"@bravorix.ac.kr";
        String password = mPasswordEdit.getText().toString();

        loginTask = new LoginTask(mActivity, new LoginParams(email, password));
        loginTask.setOnLoginResultListener(new LoginTask.OnLoginResultListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                startActivity(intent);
                // Finishing the host means back does not return to the login screen.
                mActivity.finish();
            }

            @Override
            public void onFailure(String message) {
                // A null or empty message becomes "", so neither the toast nor the dialog text
                // shows "null".
                if(TextUtils.isEmpty(message)) message = "";

                if(failureCount==1) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();

                    // Any dialog already tagged "dialog" is removed in the same transaction, so
                    // only one is shown, and the back stack entry lets back dismiss it.
                    Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    // Create and show the dialog.
                    String alert_message = message + "\n" + "<참고>" + "\n" + "유니스트미 계정은 학교 포탈 계정과 다릅니다. "
                            + "\n" + "유니스트미에 별도로 회원가입을 하지 않으셨다면 아래 \"계정 만들기\" 버튼을 눌러 회원가입을 해 주세요 ^.^";
                    // Empty title; the body is the task's message followed by the fixed account
                    // note.
                    CustomDialogFragment fragment = CustomDialogFragment.newInstance("", alert_message);
                    fragment.show(ft, "dialog");
                    failureCount = 0;
                }
                else {
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    failureCount++;
                }
            }
        });
        loginTask.execute();
    }

    private void join() {
        Intent intent = new Intent(mActivity, ClauseActivity.class);
        startActivity(intent);
        // Joining also finishes the host, so leaving the terms screen does not come back here.
        mActivity.finish();
    }

    @Override
    public void onPause() {
        // Stops a login still in progress when the fragment leaves the foreground; the field is
        // never cleared, and cancelling a finished AsyncTask just returns false.
        if(loginTask!=null) loginTask.cancel(true);
        super.onPause();
    }

    public void setContainerState(boolean opened) {
        // Both pixel sizes are read on every keyboard change and only one is applied.
        int top_small = mActivity.getResources().getDimensionPixelSize(R.dimen.login_padding_top_small);
        int top = mActivity.getResources().getDimensionPixelSize(R.dimen.login_padding_top);

        if (opened) {
            mContainerView.setPadding(0, top_small, 0, 0);
        } else {
            mContainerView.setPadding(0, top, 0, 0);
        }
    }
}
