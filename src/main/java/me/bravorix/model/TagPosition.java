/*
 * Immutable record of a Tag together with a start and an end position. The constructor does not
 * check that start is at most end or that either value is non-negative.
 */
package me.bravorix.model;

public class TagPosition {
    private Tag tag;
    private int startPosition;
    private int endPosition;

    public TagPosition(Tag tag, int startPosition, int endPosition) {
        this.tag = tag;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public Tag getTag() {
        return tag;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }
}
