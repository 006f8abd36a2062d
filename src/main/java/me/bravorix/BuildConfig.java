package me.bravorix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
