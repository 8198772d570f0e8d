/*
 * getBatteryStatus turns the last battery broadcast into a percentage and a plugged state and
 * wraps them in an immutable BatteryStatus.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads this device's battery from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryMonitor {

    public static BatteryStatus getBatteryStatus(Context context) {
        // A null receiver registers nothing and just returns the last sticky intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Multiplying before dividing keeps integer precision: level 37 on scale 50 gives 3700 /
        // 50 = 74.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // State 1 is unplugged and 2 charging (plugged in).
        return new BatteryStatus(level, battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0 ? 1 : 2);
    }

    /**
     * Plain value holder; both fields are set once in the constructor.
     */
    public static class BatteryStatus {
        private final int batteryLevel;
        private final int batteryState;

        public BatteryStatus(int batteryLevel, int batteryState) {
            this.batteryLevel = batteryLevel;
            this.batteryState = batteryState;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public int getBatteryState() {
            return batteryState;
        }
    }
}
