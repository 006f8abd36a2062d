/*
 * Gson-mapped post with its author, a single Tag object, text, comment count, publish time and a
 * server-supplied editable flag. The fields are public, and Review extends this class.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class Post {
    @SerializedName("user")
    public User user;

    @SerializedName("id")
    public String id;

    /**
     * The JSON key "tags" maps to a single Tag object, not a list.
     */
    @SerializedName("tags")
    public Tag tags;

    @SerializedName("content")
    public String content;

    /**
     * Read from the server's "comment_count" and not derived from any loaded comment list.
     */
    @SerializedName("comment_count")
    public int comment_count;

    @SerializedName("pub_date")
    public Timestamp pub_date;

    /**
     * Stays false when the JSON omits it.
     */
    @SerializedName("editable")
    public boolean editable;

    public User getUser() {
        return user;
    }

    public Tag getTags() {
        return tags;
    }

    public String getContent() {
        return content;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public Timestamp getPubDate() {
        return pub_date;
    }

    public String getId() {
        return id;
    }

    public boolean isEditable() {
        return editable;
    }
}
