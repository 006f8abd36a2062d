/*
 * Request body for writing a comment; Gson serializes its single field under the JSON key
 * "content".
 */
package me.bravorix.model;

import com.google.gson.annotations.SerializedName;

public class WriteCommentParams {

	@SerializedName("content")
	private String content;

	public WriteCommentParams(String content) {
		this.content = content;
	}

}
