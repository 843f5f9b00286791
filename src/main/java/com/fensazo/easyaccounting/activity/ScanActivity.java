/*
 * Opens the scanner library's barcode capture screen unchanged; onCreate only calls
 * CaptureActivity's.
 */
package com.fensazo.easyaccounting.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描
 */
public class ScanActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
