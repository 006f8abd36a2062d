/*
 * Request body holding a single post id, serialized by Gson under "post_id".
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class DeletePostParams {
    @SerializedName("post_id")
    private String post_id;

    public DeletePostParams(String post_id) {
        this.post_id = post_id;
    }
}
