// Replacement for the MN scanner, which no registry serves: stands in for a device with no usable scanner.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

public class MNScanManager {

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        callback.onActivityResult(1, new Intent().putExtra("INTENT_KEY_RESULT_ERROR", "没有可用的摄像头，无法扫码"));
    }
}
