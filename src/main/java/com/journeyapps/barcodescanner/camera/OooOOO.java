package com.journeyapps.barcodescanner.camera;

import com.journeyapps.barcodescanner.Oooo0;

/**
 * Callback pair: the first method receives a Oooo0 result, the second an Exception.
 */
public interface OooOOO {
    public void OooO0O0(Oooo0 result);
    public void OooO00o(Exception e);
}
