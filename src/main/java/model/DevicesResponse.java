/*
 * Gson fills this from the device/list and device/battery answers: the inherited code, title and
 * message plus a list of Device records read field by field by name.
 */
package model;

import java.util.List;

/**
 * The server's answer with every device of the account.
 */
public class DevicesResponse extends ApiResponse {

    /**
     * Null, not empty, when the answer has no devices field.
     */
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }

    public static class Device {
        private String id;
        private String name;
        /**
         * Absent numbers are left at 0 by Gson.
         */
        private int deviceType;
        private int batteryLevel;
        private int batteryState;
        /** Epoch milliseconds of the device's last battery report. */
        private long lastUpdateDate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }

        public int getBatteryState() {
            return batteryState;
        }

        public long getLastUpdateDate() {
            return lastUpdateDate;
        }
    }
}
