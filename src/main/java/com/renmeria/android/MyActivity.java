/*
 * Single host activity that swaps full-screen fragments inside one container drawn over an
 * animated gradient. onCreate binds views, applies window flags and orientation, paints the
 * gradient from the saved color index and shows a splash fragment, and onResume makes sure the
 * repeating battery alarm exists. setRootFragment empties the back stack before replacing the
 * content, showFragment pushes onto it and goBack pops it. The back button goes through goHome,
 * which pops when it can and otherwise opens the home screen.
 */
package com.renmeria.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;

import com.renmeria.android.batteryservice.BatteryService;
import com.renmeria.android.fragments.SplashFragment;
import com.renmeria.android.views.AnimatedGradientView;

public class MyActivity extends AppCompatActivity {

    @BindView(R.id.agv) AnimatedGradientView agv;

    /**
     * Set while a back press is handled and cleared by a runnable posted 500 ms later, so presses
     * in between are ignored.
     */
    private boolean backPressPending;

    /**
     * Launches the home screen only when nothing was popped; the activity is not finished here.
     */
    private void goHome() {
        if (!goBack()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void setRootFragment(Fragment fragment, int animId) {
        hideKeyboard();
        // A null name with INCLUSIVE removes every back-stack entry, so the new fragment becomes
        // the bottom screen and goBack returns false until showFragment adds an entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // animId picks enter, exit, pop-enter and pop-exit animations: 0 fades, 1 slides sideways,
        // 2 and 3 slide vertically in opposite directions; any other value commits with no custom
        // animation.
        switch (animId) {
            case 0:
                transaction.setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                break;
            case 1:
                transaction.setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                break;
            case 2:
                transaction.setCustomAnimations(R.anim.enter_from_bottom,
                        R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom);
                break;
            case 3:
                transaction.setCustomAnimations(R.anim.enter_from_top,
                        R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_top);
                break;
        }

        transaction.replace(R.id.container, fragment);

        transaction.commit();
    }

    /**
     * Returns true when an entry was popped; popBackStack is asynchronous, so the previous
     * fragment shows only after this returns.
     */
    public boolean goBack() {
        hideKeyboard();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    public void updateBackgroundColors() {
        // Reads the index saved under "backgroundColorIndex", defaulting to 0; values outside 0 to
        // 4 leave the gradient unchanged, and presets pass two, three or five colors.
        switch (Prefs.getInt("backgroundColorIndex", 0)) {
            case 0:
                agv.setColors(Color.parseColor("#003B46"), Color.parseColor("#07575B"), Color.parseColor("#66A5AD"));
                break;
            case 1:
                agv.setColors(Color.parseColor("#3802DA"), Color.parseColor("#79D6F9"),
                        Color.parseColor("#579F2B"), Color.parseColor("#F5B433"), Color.parseColor("#EC3C1A"));
                break;
            case 2:
                agv.setColors(Color.parseColor("#2E4600"), Color.parseColor("#486B00"), Color.parseColor("#7D4427"));
                break;
            case 3:
                agv.setColors(Color.parseColor("#F52549"), Color.parseColor("#FA6775"), Color.parseColor("#486B00"));
                break;
            case 4:
                agv.setColors(Color.parseColor("#0000AF"), Color.parseColor("#AF341B"));
                break;
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide against, so the method does
        // nothing.
        View v = getCurrentFocus();
        if (v == null)
            return;

        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (backPressPending) {
            return;
        }

        backPressPending = true;
        goHome();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressPending = false;
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // On API 19 and later, lays content out behind the status bar while keeping insets stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The boolean comes from resources, so it can differ per configuration; when true the
        // activity is locked to portrait.
        if (getResources().getBoolean(R.bool.portrait_only))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        updateBackgroundColors();

        // The splash is not added to the back stack, so back from it goes to goHome's home-screen
        // path.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new SplashFragment());
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; scheduleAlarm returns early when its PendingIntent already exists,
        // so alarms do not stack.
        BatteryService.scheduleAlarm(this);
    }

    /**
     * Opens a sub-screen and adds it to the back stack, so back or goBack returns to the
     * previous screen.
     */
    public void showFragment(Fragment fragment) {
        hideKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
