/*
 * Loads the typeface once through TypefaceCache and applies it both when text is measured and when
 * it is drawn, so widths match the drawn glyphs.
 */
package me.bravorix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span drawing its text in the typeface of the given asset.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private Typeface mTypeface;

    public TypefaceSpan(Context context, String assetPath) {
        // Null if the asset cannot be read; the paint then falls back to its default typeface.
        mTypeface = TypefaceCache.get(context.getAssets(), assetPath);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
    }
}
