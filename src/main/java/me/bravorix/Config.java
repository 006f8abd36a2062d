/*
 * Holds the local database version and mirrors the build's debug flag in one constant.
 */
package me.bravorix;

public class Config {
    public static final int DATABASE_VERSION = 1;
    public static final boolean DEBUG = BuildConfig.DEBUG;
}
