package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Looks up bound views, handing on to ButterKnife; "who" names the field or method served, for
 * the error when the view is missing.
 */
public final class ViewFinder {

    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }
}
