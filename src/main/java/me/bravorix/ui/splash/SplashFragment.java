/*
 * Runs the startup chain as AsyncTasks, each started from the previous one's callback: bus
 * timetable load, version check, session check, and a contacts load when needed, ending in
 * HomeActivity, LoginActivity or an opened link. The version check may instead show a dialog; this
 * fragment is its listener, and the buttons either resume the chain at checkLogin or finish the
 * activity. The four task fields let onPause cancel whatever is running, and onResume restarts
 * from checkVersion only when a step was running at pause. mActivity is set in onCreate, before
 * onCreateView starts the chain.
 */
package me.bravorix.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.task.CheckVersionTask;
import me.bravorix.task.LoadBusTimeTask;
import me.bravorix.task.LoadContactsTask;
import me.bravorix.task.OnVersionMessageListener;
import me.bravorix.task.SessionCheckTask;
import me.bravorix.ui.BaseFragment;
import me.bravorix.ui.BaseFragmentActivity;
import me.bravorix.ui.HomeActivity;
import me.bravorix.util.UserManager;
import me.bravorix.widget.TextView;

/**
 * Fragment class for showing splash screen
 */
public class SplashFragment extends BaseFragment implements CheckVersionDialogFragment.DialogClickListener {
    @InjectView(R.id.progress)
    LinearLayout mProgressView;

    @InjectView(R.id.txt_loading)
    TextView mLoadingTextView;

    private BaseFragmentActivity mActivity;

    /**
     * Each task is held so onPause can cancel whichever step is running; a cancelled step never
     * calls the next one, so onResume starts the chain again from the version check.
     */
    private CheckVersionTask checkVersionTask;
    private SessionCheckTask sessionCheckTask;
    private LoadContactsTask loadContactsTask;
    private LoadBusTimeTask loadBusTimeTask;
    /**
     * True only if some task was RUNNING at pause; PENDING or FINISHED tasks do not count, so
     * pausing after the chain has reached LoginActivity restarts nothing.
     */
    private boolean mChainCut;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onPause() {
        // Read before the cancel calls below, from each task's status at pause time.
        mChainCut = isRunning(checkVersionTask) || isRunning(sessionCheckTask)
                || isRunning(loadContactsTask) || isRunning(loadBusTimeTask);
        if(checkVersionTask!=null) checkVersionTask.cancel(true);
        if(sessionCheckTask!=null) sessionCheckTask.cancel(true);
        if(loadContactsTask!=null) loadContactsTask.cancel(true);
        if(loadBusTimeTask!=null) loadBusTimeTask.cancel(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cut bus step still writes its rows, or they are written at the next start, since
        // their version is stored last.
        if (mChainCut) {
            mChainCut = false;
            // The restart begins at the version check, so the bus load is not run again on resume.
            checkVersion();
        }
    }

    private static boolean isRunning(AsyncTask<?, ?, ?> task) {
        // A task created but not yet executed is PENDING and counts as not running.
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash, null);
        Views.inject(this, v);

        // The chain starts here, so it runs each time this fragment's view is created.
        loadBusTimeTask = new LoadBusTimeTask(mActivity);
        loadBusTimeTask.setOnLoadBusTimeListener(new LoadBusTimeTask.OnLoadBusTimeListener() {
            // Both bus outcomes continue to checkVersion; only the status text differs.
            @Override
            public void onVersionUpdated() {
                mLoadingTextView.setText("Bus Db Updated");
                checkVersion();
            }

            @Override
            public void onVersionRemained() {
                mLoadingTextView.setText("Contacts Db Checked");
                checkVersion();
            }
        });
        loadBusTimeTask.execute();

        return v;
    }

    /**
     * check version through server
     */
    public void checkVersion() {
        checkVersionTask = new CheckVersionTask(mActivity);
        checkVersionTask.setOnVersionMessageListener(new OnVersionMessageListener() {
            // Reaching the end of the check continues to checkLogin; an alert instead shows a
            // dialog, and the chain waits for its button callbacks.
            @Override
            public void onCheckEnd() {
                checkLogin();
            }

            @Override
            public void onAlertMessage(String title, String message, String messageId, String action, boolean cancelable, boolean sticky) {
                showDialog(title, message, action, cancelable);
            }
        });
        // The progress view is shown from the version check on and hidden only in startLoginPage.
        setProgressState(true);
        mLoadingTextView.setText("Check Version");
        checkVersionTask.execute();
    }

    /**
     * show dialog as custom dialog
     * @param title title text
     * @param message message to display
     * @param cancelable typeof boolean
     */
    public void showDialog(String title, String message, String action, boolean cancelable) {
        // Same replace-then-show pattern as the login dialog: any earlier "dialog" fragment is
        // removed first, and back dismisses the new one.
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        CheckVersionDialogFragment newFragment = CheckVersionDialogFragment.newInstance(title, message, action, cancelable);
        // This fragment receives onOk, onCancel and onClose, which decide how the chain continues.
        newFragment.setDialogClickListener(this);
        newFragment.show(ft, "dialog");
    }

    /**
     * check whether user logged in or not
     * if user does so, check whether DB has been updated or not
     * if not, start home activity
     * if yes, call api again
     */
    public void checkLogin() {
        mLoadingTextView.setText("Check Session");
        // A logged-in user needs a session check; success compares contacts versions, failure logs
        // out and goes to the login page.
        if(UserManager.isLoggedIn(mActivity)) {
            sessionCheckTask = new SessionCheckTask(mActivity);
            sessionCheckTask.setSessionCheckListener(new SessionCheckTask.SessionCheckListener() {
                @Override
                public void onSuccess(int contacts_version) {
                    // With a stored version of 3 and a server version of 4, contacts are reloaded
                    // before home; with 4 and 4, home opens directly.
                    int currentVersion = UserManager.getUnicontactsVersion(mActivity);
                    if (currentVersion < contacts_version)
                        checkDbDatas();
                    else
                        enterHomeActivity();
                }

                @Override
                public void onFailure(String message) {
                    UserManager.logout(mActivity);
                    startLoginPage();
                }
            });
            sessionCheckTask.execute();
        }
        else {
            // Not logged in: contacts are loaded only when the stored version is 0, otherwise the
            // login page opens at once.
            int currentVersion = UserManager.getUnicontactsVersion(mActivity);
            if(currentVersion==0) {
                loadContactsTask = new LoadContactsTask(mActivity);
                loadContactsTask.setOnLoadContactsListener(new LoadContactsTask.OnLoadContactsListener() {
                    @Override
                    public void onVersionUpdated() {
                        mLoadingTextView.setText("Contacts Db Updated");
                        startLoginPage();
                    }

                    @Override
                    public void onVersionRemained() {
                        mLoadingTextView.setText("Contacts Db Checked");
                        startLoginPage();
                    }
                });
                loadContactsTask.execute();
                // Set right after execute; the listener's text replaces it once the task reports
                // back.
                mLoadingTextView.setText("Check Db Data");
            }
            else
                startLoginPage();
        }
    }

    public void enterHomeActivity() {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        startActivity(intent);
        // Finishing the host keeps the splash screen out of the back stack.
        mActivity.finish();
    }

    /**
     * first, check whether new version of db data is available
     * if yes, reload the data
     * if not, just skip the process
     * last, if process is terminated, start home activity
     */
    public void checkDbDatas() {
        loadContactsTask = new LoadContactsTask(mActivity);
        loadContactsTask.setOnLoadContactsListener(new LoadContactsTask.OnLoadContactsListener() {
            @Override
            public void onVersionUpdated() {
                mLoadingTextView.setText("Contacts Db Updated");
                enterHomeActivity();
            }

            @Override
            public void onVersionRemained() {
                mLoadingTextView.setText("Contacts Db Checked");
                enterHomeActivity();
            }
        });
        loadContactsTask.execute();
        mLoadingTextView.setText("Check Db Data");
    }

    public void startLoginPage() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        mActivity.finish();
        // These run after finish(), which does not destroy the fragment at once, so the views are
        // still there to update.
        setProgressState(false);
        mLoadingTextView.setText("Completed");
    }

    public void setProgressState(boolean state) {
        if(state)
            mProgressView.setVisibility(View.VISIBLE);
        else
            mProgressView.setVisibility(View.GONE);
    }

    /**
     * Cancelling the version dialog carries on at checkLogin, as if the check had ended normally.
     */
    @Override
    public void onCancel() {
        checkLogin();
    }

    /**
     * A non-cancelable dialog closing finishes the activity; a cancelable one resumes the chain.
     */
    @Override
    public void onClose(boolean cancelable) {
        if(cancelable) onCancel();
        else
            mActivity.finish();
    }

    @Override
    public void onOk(String action) {
        // A non-empty action is parsed as a URI, opened with ACTION_VIEW and the splash finished;
        // a null or empty action continues at checkLogin.
        if(!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(action));
            startActivity(intent);
            mActivity.finish();
        }else{
            checkLogin();
        }
    }
}
