/*
 * Immutable success flag, set once in the constructor and read back through isSuccess.
 */
package me.bravorix.model;

public class BaseTaskResult {
    private boolean success;

    public BaseTaskResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
