/*
 * Converts display sizes: the status bar's height in pixels, and dp to pixels.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by screen density: 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
