/*
 * Gson-mapped comment with its author, publish time, text and an editable flag supplied by the
 * server. The fields are public, so they can be set directly as well as read through the getters.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class Comment {
    @SerializedName("id")
    public String id;

    @SerializedName("user")
    public User user;

    @SerializedName("pub_date")
    public Timestamp pub_date;

    @SerializedName("content")
    public String content;

    @SerializedName("editable")
    public boolean editable;


    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Timestamp getPubDate() {
        return pub_date;
    }

    public String getContent() {
        return content;
    }

    public boolean isEditable() {
        return editable;
    }
}
