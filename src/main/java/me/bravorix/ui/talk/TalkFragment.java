/*
 * Shows a refreshable list of posts backed by PostListProvider, with a helper button that opens
 * WritePostActivity and a footer that loads further pages. Each row opens PostDetailActivity, and
 * its delete action runs DeletePostTask, toasting the outcome and refreshing the list on success.
 * The base list fragment calls the hooks below, and they all use mActivity, which is only set in
 * onCreate. A pending delete is cancelled when the fragment pauses.
 */
package me.bravorix.ui.talk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.bravorix.model.BaseObject;
import me.bravorix.model.Post;
import me.bravorix.provider.BaseDataProvider;
import me.bravorix.provider.PostListProvider;
import me.bravorix.task.DeletePostTask;
import me.bravorix.task.OnResultListener;
import me.bravorix.ui.BaseActivity;
import me.bravorix.ui.LoadDataAdapter;
import me.bravorix.ui.LoadDataFooterViewAdapter;
import me.bravorix.ui.LoadDataListFragment;
import me.bravorix.ui.MoreFooterViewAdapter;
import me.bravorix.ui.PostDetailActivity;
import me.bravorix.ui.PostListAdapter;

public class TalkFragment extends LoadDataListFragment<BaseObject<Post>, Post> {

    private BaseActivity mActivity;
    /**
     * Holds the running delete task so onPause can cancel it; each callback clears it once the
     * task reports back.
     */
    private DeletePostTask deletePostTask;
    public static TalkFragment newInstance() {
        TalkFragment f = new TalkFragment();
        f.enableAutoRefreshMode(true);
        f.enableRefreshMode(true);
        f.enableHelperButton(true);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity)getActivity();

        setOnHelperClickListener(new OnHelperClickListener() {

            @Override
            public void onHelperClicked() {
                final Intent intent = new Intent(mActivity, WritePostActivity.class);

                startActivity(intent);
            }
            
        });
    }

    @Override
    public LoadDataAdapter<Post> getAdapter() {

        final PostListAdapter adapter = new PostListAdapter(mActivity);
        adapter.setOnEditListener(new PostListAdapter.OnEditListener() {

            @Override
            public void onDeleteClick(Post post) {

                deletePostTask = new DeletePostTask(mActivity, post);
                deletePostTask.setOnResultListener(new OnResultListener() {

                    @Override
                    public void onSuccess() {
                        Toast.makeText(mActivity, "deleted", Toast.LENGTH_SHORT).show();
                        deletePostTask = null;

                        // Reloads the list so the deleted post disappears; on failure the list is
                        // left as it is and the task's message is shown.
                        refresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                        deletePostTask = null;
                    }
                    
                });
                deletePostTask.execute();
            }
            
        });

        return adapter;
    }

    @Override
    public List<Post> getObjectsList(BaseObject<Post> data) {
        return (data != null)?data.getObjects():null;
    }

    @Override
    public BaseDataProvider getProvider() {
        // Passes 0 for the first page; the footer's provider passes the number of posts already
        // held instead.
        return new PostListProvider(mActivity, 0);
    }

    @Override
    public LoadDataFooterViewAdapter<BaseObject<Post>> getListFooterViewAdapter() {
        MoreFooterViewAdapter<BaseObject<Post>> adapter = 
                new MoreFooterViewAdapter<BaseObject<Post>>(mActivity) 
        {
            
            @Override
            public boolean isNextExists() {
                // More pages exist only while the last response's meta carries a non-empty next
                // value; with no data yet, no footer load is offered.
                return (getData() != null && !TextUtils.isEmpty(getData().getMeta().getNext()));
            }

            @Override
            public BaseDataProvider getProvider() {
                // Asks for the page after the posts already held; for example, with 20 loaded the
                // provider gets 20.
                return 
                        new PostListProvider(mActivity, getData().getObjects().size());
            }

            @Override
            public void swapData(BaseObject<Post> data) {
                // Appends the new page to the data already held rather than replacing it. With 20
                // old posts and 20 new ones, the object now lists 40 in that order, and it takes
                // the new meta so the next value moves forward. A first page must already be
                // loaded, because getData() must not be null here.
                BaseObject<Post> newData = getData();
                List<Post> oldPosts = newData.getObjects();
                ArrayList<Post> newPosts = new ArrayList<Post>();
                newPosts.addAll(oldPosts);
                newPosts.addAll(data.getObjects());

                newData.setObjects(newPosts);
                newData.setMeta(data.getMeta());

                TalkFragment.this.swapData(newData);
            }
            
        };

        return adapter;
    }

    @Override
    public void onItemClick(Post object) {
        Intent intent = new Intent(mActivity, PostDetailActivity.class);
        // Only the post's id is sent, under the postId extra key.
        intent.putExtra("postId", object.getId());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(deletePostTask != null) {
            deletePostTask.cancel(true);
        }
    }
}
