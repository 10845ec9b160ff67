package com.dorbevo.camera.widget.listener;

/**
 * Told how a scan view's scan ended.
 */
public interface BaseScanCameraListener {
    /**
     * Called from stopScan(true); never after closeScan.
     */
    void onScanSuccess();

    void onScanFailed();
}
