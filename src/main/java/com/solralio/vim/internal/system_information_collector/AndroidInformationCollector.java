package com.solralio.vim.internal.system_information_collector;

import android.bluetooth.BluetoothAdapter;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * On Android: what every platform gives, and the device's maker and model, its screen size in
 * pixels and whether it has Bluetooth.
 */
public class AndroidInformationCollector extends CommonInformationCollector {

    @Override
    public SystemInformation collect() {
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        return common()
                .deviceManufacturer(Build.MANUFACTURER)
                .deviceModel(Build.MODEL)
                .screenSizeWidth(String.valueOf(screen.widthPixels))
                .screenSizeHeight(String.valueOf(screen.heightPixels))
                .bluetoothSupport(BluetoothAdapter.getDefaultAdapter() != null)
                .build();
    }
}
