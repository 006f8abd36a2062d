/*
 * Post with an added float score read from the JSON key "score".
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class Review extends Post {
    @SerializedName("score")
    private float score;

    public float getScore() {
        return score;
    }
}
