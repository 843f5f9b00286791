/*
 * Implemented by whoever consumes the preview output; success and failure arrive through separate
 * methods.
 */
package com.journeyapps.barcodescanner.camera;

import com.journeyapps.barcodescanner.SourceData;

/**
 * Callback pair: the first method receives a SourceData result, the second an Exception.
 */
public interface PreviewCallback {
    public void onPreview(SourceData result);
    public void onPreviewError(Exception e);
}
