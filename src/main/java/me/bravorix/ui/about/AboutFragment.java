/*
 * Shows the about screen, whose buttons hand off to other apps. onCreateView inflates the layout,
 * fills the three button fields through Views.inject and attaches one shared listener to all
 * three. The listener picks its action from the clicked view's id: it sends a web link to a
 * browser or starts a mail chooser.
 */
package me.bravorix.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.Views;

import me.bravorix.R;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.BaseFragment;

/**
 * About Fragment
 */
public class AboutFragment extends BaseFragment {

    private BaseActivity mActivity;

    @InjectView(R.id.btn_facebook)
    RelativeLayout mFacebookButton;

    @InjectView(R.id.btn_history)
    RelativeLayout mHistoryButton;

    @InjectView(R.id.btn_mail)
    RelativeLayout mMailButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, null);
        // Must run before the listeners below are set, because it is what assigns the three button
        // fields; until then they are null.
        Views.inject(this, v);

        // Set onclick events
        mFacebookButton.setOnClickListener(onButtonsClick);
        mHistoryButton.setOnClickListener(onButtonsClick);
        mMailButton.setOnClickListener(onButtonsClick);

        return v;
    }

     // Buttons Click Listener
    View.OnClickListener onButtonsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri u;
            // One listener serves every button, so the view id alone decides the action.
            switch (v.getId()) {
                case R.id.btn_facebook:
                    u = Uri.parse("http://www.fb.com/sampleteam");
                    intent.setData(u);
                    startActivity(intent);
                    break;
                case R.id.btn_mail:
                    // ACTION_SENDTO with a mailto URI limits the offer to apps that handle mail,
                    // and the chooser lists them under the given title instead of opening a
                    // default.
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto","sampleteam.app@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
                    startActivity(Intent.createChooser(emailIntent, "샘플팀에 이메일 보내기.."));
                    break;
            }
        }
    };

}
