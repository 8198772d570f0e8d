/*
 * Base for the app's fragments: typed access to the hosting MyActivity, plus a helper that focuses
 * a text field and raises the soft keyboard.
 */
package com.renmeria.android;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BaseFragment extends Fragment {

    /**
     * Returns null when detached or hosted by another activity type, so callers must check.
     */
    protected MyActivity getHostActivity() {
        if (getActivity() instanceof MyActivity) {
            return (MyActivity) getActivity();
        }
        return null;
    }

    protected Context getFragmentContext() {
        return getContext();
    }

    protected void focusEditText(final EditText editText) {
        // Posting runs the focus and keyboard request after the view's pending work on its message
        // queue.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocusFromTouch();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }
}
