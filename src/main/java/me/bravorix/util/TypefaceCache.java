package me.bravorix.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * One Typeface per asset path, made on first use; null when the asset cannot be read.
 */
public class TypefaceCache {
    private static final HashMap<String, Typeface> sCache = new HashMap<String, Typeface>();

    /**
     * Synchronized so concurrent callers share one typeface per path.
     */
    public static synchronized Typeface get(AssetManager assets, String path) {
        Typeface typeface = sCache.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, path);
                sCache.put(path, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
