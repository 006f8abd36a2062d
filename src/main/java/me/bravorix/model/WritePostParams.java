/*
 * Request body for writing a post. Gson serializes it with the keys score, content and tag, and
 * all three values are fixed at construction.
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class WritePostParams {

	@SerializedName("score")
	private float score;

	@SerializedName("content")
	private String content;

	@SerializedName("tag")
	private Tag tag;

	public WritePostParams(float score, String content, Tag tag) {
		this.score = score;
		this.content = content;
		this.tag = tag;
	}
}
