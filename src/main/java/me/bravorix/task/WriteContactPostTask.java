/*
 * Creates a post addressed to one contact by POSTing to the professors path, with the contact id
 * in the URL and a WritePostParams body. doInBackground returns the RestResult, or null after a
 * Retrofit error. loadFinished calls onSuccess when the result exists and reports success, and
 * onFailure otherwise.
 */
package me.bravorix.task;

import android.content.Context;

import me.bravorix.model.RestResult;
import me.bravorix.model.WritePostParams;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public class WriteContactPostTask extends BaseAsyncTask<RestResult> {

  interface WriteContactPost {
    @POST("/api/v1/professors/{contactId}/posts/")
    public me.bravorix.model.RestResult
    writeContactPost(@Path("contactId") String contactId, @Body WritePostParams params);
  }

  private Context mContext;

  private String mContent;
  private String mContactId;

  public OnResultListener mListener;

  /**
   * The constructor takes the contact id before the content, the reverse of the order in which the
   * fields are assigned.
   */
  public WriteContactPostTask(Context context, String contactId, String content) {
    super(context);
    mContext = context;
    mContent = content;
    mContactId = contactId;
  }

  @Override
  protected RestResult doInBackground(Void... params) {
    RestAdapter restAdapter = getRestAdapter();
    WriteContactPost api = restAdapter.create(WriteContactPost.class);
    RestResult result = null;
 
    try {
      // Contact posts always send a score of 0 and a null third field; only the content varies. A
      // RetrofitError leaves result null, which the listener hears as a failure.
      result = api.writeContactPost(mContactId, new WritePostParams(0, mContent, null));
    } catch (RetrofitError error) {
      error.getResponse();
    }

    return result;
  }

  public void setOnResultListener(OnResultListener listener) {
    mListener = listener;
  }

  @Override 
  public void loadFinished(RestResult result) {
    if (mListener != null) {
      if (result != null && result.isSuccess()) {
        mListener.onSuccess();
      } else {
        // A missing result is reported with an empty message, so listeners get a non-null string
        // in that case.
        mListener.onFailure(result != null ? result.getMessage() : "");
      }
    }
  }
}
