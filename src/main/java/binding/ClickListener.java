package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for bound views, handing on to ButterKnife's, which ignores a second click in the
 * same frame.
 */
public abstract class ClickListener extends DebouncingOnClickListener {

    public abstract void onViewClick(View clickedView);

    @Override
    public void doClick(View clickedView) {
        onViewClick(clickedView);
    }
}
