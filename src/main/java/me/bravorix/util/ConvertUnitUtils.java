/*
 * Converts density-independent pixels to device pixels using the screen's display metrics, with an
 * int and a float overload. The cast truncates, so 1.3 dp at density 1.5 gives 1.95 and then 1.
 */
package me.bravorix.util;

import android.content.Context;
import android.util.TypedValue;

public class ConvertUnitUtils {
    
    public static int toPixels(Context context, int inDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
                                    inDp, 
                                    context.getResources().getDisplayMetrics());
    }
    
    public static int toPixels(Context context, float inDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
                                    inDp, 
                                    context.getResources().getDisplayMetrics());
    }

}
