// Replacement for the MN scanner, which no registry serves: the scan's result (0 success, 1 failure).
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {

    void onActivityResult(int resultCode, Intent data);
}
