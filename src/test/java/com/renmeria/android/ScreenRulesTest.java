/*
 * Tests how values are rendered: each row's type icon, state icon, state text and colour band; the
 * clamping and band of a standalone SlidingBattery; the stored background palette; and the timing
 * of the back button. Colours are read from the progress view's ColorDrawable, and icons from the
 * resource id a drawable was created from.
 */
package com.renmeria.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.fragments.ForgotPasswordFragment;
import com.renmeria.android.fragments.InitialFragment;
import com.renmeria.android.fragments.LoginFragment;
import com.renmeria.android.views.SlidingBattery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

public class ScreenRulesTest extends AppTestBase {

    /**
     * The three band colours the rows and the SlidingBattery use.
     */
    private static final int RED = Color.RED;
    private static final int ORANGE = Color.parseColor("#FFA500");
    private static final int GREEN = Color.parseColor("#8BC34A");

    private static int color(View view) {
        return ((ColorDrawable) view.findViewById(R.id.progress).getBackground()).getColor();
    }

    private static int icon(View row, int id) {
        // Robolectric's shadow records which resource id a drawable was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void eachRowShowsTheTypeIconStateAndLevelBand() throws Exception {
        startServer(13, 13);
        String sessionId = account("ann@example.com", "secret");
        // Types 1 to 4 and 9 are used, with levels at the band edges: 20 is red, 21 and 60 are
        // orange, and 61 and 100 are green.
        logIn(sessionId, device(sessionId, "a", 1, 20, 1));
        device(sessionId, "b", 2, 21, 0);
        device(sessionId, "c", 3, 60, 2);
        device(sessionId, "d", 4, 61, 1);
        device(sessionId, "e", 9, 100, 1);
        launch();
        waitForServer();
        RecyclerView list = view(R.id.recyclerView);
        // Type 9 gets the generic device icon.
        int[] types = {R.drawable.ic_phone_iphone_white_24dp, R.drawable.ic_tablet_mac_white_24dp,
                R.drawable.ic_computer_white_24dp, R.drawable.ic_watch_white_24dp, R.drawable.ic_perm_device_information_white_24dp};
        // The state icons expected for states 1, 0, 2, 1 and 1: state 1 shows empty and unplugged,
        // 0 shows unknown, and 2 shows charging.
        int[] states = {R.drawable.battery_empty, R.drawable.battery_unknown, R.drawable.battery_charging,
                R.drawable.battery_empty, R.drawable.battery_empty};
        String[] stateTexts = {"State: unplugged", "State: unknown", "State: charging", "State: unplugged", "State: unplugged"};
        int[] bands = {RED, ORANGE, ORANGE, GREEN, GREEN};
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            assertEquals(types[i], icon(row, R.id.deviceImageView));
            assertEquals(states[i], icon(row, R.id.imageView));
            assertEquals(stateTexts[i], ((TextView) row.findViewById(R.id.batteryStatusTextView)).getText().toString());
            assertEquals(bands[i], color(row));
        }
        // In a row, a level of 100 gives the progress view a height of 44.
        assertEquals(44, list.getChildAt(4).findViewById(R.id.progress).getLayoutParams().height);
    }

    @Test
    public void theSlidingBatteryClampsItsLevelAndShowsItsBand() {
        SlidingBattery battery = new SlidingBattery(context);
        final List<Integer> levels = new ArrayList<>();
        battery.setBatteryInterface(levels::add);
        // -5 is clamped to 0, which gives red and a height of 0. 150 is clamped to 100, which
        // gives green and a height of 132.
        battery.setCurrentProgress(-5);
        assertEquals(RED, color(battery));
        assertEquals(0, battery.findViewById(R.id.progress).getLayoutParams().height);
        battery.setCurrentProgress(40);
        assertEquals(ORANGE, color(battery));
        battery.setCurrentProgress(150);
        assertEquals(GREEN, color(battery));
        assertEquals(132, battery.findViewById(R.id.progress).getLayoutParams().height);
        // The listener gets the clamped levels, not the values that were passed in.
        assertEquals("[0, 40, 100]", levels.toString());
    }

    @Test
    public void aStoredPaletteIsShownAndAnUnknownOneChangesNothing() throws Exception {
        // Palette index 1 gives the five colours below.
        Prefs.putInt("backgroundColorIndex", 1);
        startServer(13, 13);
        launch();
        int[] palette = {Color.parseColor("#3802DA"), Color.parseColor("#79D6F9"), Color.parseColor("#579F2B"),
                Color.parseColor("#F5B433"), Color.parseColor("#EC3C1A")};
        assertArrayEquals(palette, (int[]) ReflectionHelpers.getField(activity.agv, "colors"));
        // Index 9 matches no palette, so the colours stay as they were.
        Prefs.putInt("backgroundColorIndex", 9);
        activity.updateBackgroundColors();
        assertArrayEquals(palette, (int[]) ReflectionHelpers.getField(activity.agv, "colors"));
    }

    @Test
    public void backPopsOneScreenPerHalfSecondThenGoesHome() throws Exception {
        startServer(13, 13);
        launch();
        click(R.id.loginButton);
        click(R.id.forgotPasswordButton);
        assertTrue(screen() instanceof ForgotPasswordFragment);
        // The second press comes within half a second of the first and is ignored, so only one
        // screen is popped.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof LoginFragment);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof InitialFragment);
        // On the initial screen, back starts the home screen instead of finishing the activity.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof InitialFragment);
        assertFalse(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
