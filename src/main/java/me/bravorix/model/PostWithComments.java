/*
 * Couples a post of any Post subtype with its comments, so Review also fits as T. meta is not set
 * by the constructor and stays null until setMeta is called; the comment list can be replaced
 * through setComments.
 */
package me.bravorix.model;

import java.util.List;

public class PostWithComments<T extends Post> {
    private T post;
    private List<Comment> comments;

    private Meta meta;

    public PostWithComments(T post, List<Comment> comments) {
        this.post = post;
        this.comments = comments;
    }

    public T getPost() {
        return post;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public Meta getMeta() { return meta; }

    public void setMeta(Meta meta) { this.meta = meta; }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

}
