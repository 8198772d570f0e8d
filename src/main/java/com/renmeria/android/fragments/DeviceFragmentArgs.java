/*
 * Packs a device name and id into a Bundle attached to a new DeviceFragment, and later copies them
 * back onto that fragment's fields. Both methods must use the same "deviceName" and "deviceId"
 * keys.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;

public final class DeviceFragmentArgs
{
    public static DeviceFragment newInstance(String deviceName, String deviceId)
    {
        DeviceFragment fragment = new DeviceFragment();

        Bundle arguments = new Bundle();

        arguments.putString("deviceName", deviceName);
        arguments.putString("deviceId", deviceId);

        fragment.setArguments(arguments);
        return fragment;
    }

    public static void restoreArguments(DeviceFragment fragment)
    {
        Bundle arguments = fragment.getArguments();

        // A fragment created without newInstance has no arguments, so its fields keep their
        // current values.
        if(arguments == null)
            return;

        fragment.deviceName = arguments.getString("deviceName");
        fragment.deviceId = arguments.getString("deviceId");
    }
}
