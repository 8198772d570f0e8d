package app.main;

import android.text.format.DateUtils;

public class TimeAgoFormatter {

    /** For example "5 minutes ago", from epoch milliseconds. */
    public static String formatTimeAgo(long lastUpdateDate) {
        return DateUtils.getRelativeTimeSpanString(lastUpdateDate, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
