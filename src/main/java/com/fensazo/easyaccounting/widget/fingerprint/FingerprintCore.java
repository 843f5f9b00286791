/*
 * Wraps FingerprintManager for one authentication at a time. startAuthenticate checks the hardware
 * and enrolment, then starts a scan whose callbacks update the shared state and forward to a
 * single listener. The cancellationSignal field doubles as the running flag: it is set on start
 * and cleared on success, error and release. release cancels the scan and drops the listener.
 * FingerprintManager exists only from API 23.
 */
package com.fensazo.easyaccounting.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Fingerprint check on the platform FingerprintManager: one authentication at a time, its result
 * handed to the FingerprintResultListener.
 */
public class FingerprintCore {

    public interface FingerprintResultListener {
        /** Called when an authentication is asked for but no fingerprint can be used. */
        void onAvailabilityChanged(boolean isAvailable);

        void onAuthSucceeded();

        /** The system stopped the authentication (for example after too many tries). */
        void onAuthError(int errorCode);

        /** A finger was read but did not match; failedCount counts the misses so far. */
        void onFailed(int failedCount);
    }

    private final FingerprintManager fingerprintManager;
    private FingerprintResultListener listener;
    private CancellationSignal cancellationSignal;
    private int failedCount;

    public FingerprintCore(Context context) {
        // This may be null on devices without the fingerprint service, which every check below
        // allows for.
        fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    public void setCallback(FingerprintResultListener listener) {
        this.listener = listener;
    }

    public boolean isSupported() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isAvailable() {
        return isSupported() && hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        // True from a start until success, error or release.
        return cancellationSignal != null;
    }

    public void startAuthenticate() {
        if (!isAvailable()) {
            if (listener != null) {
                listener.onAvailabilityChanged(false);
            }
            return;
        }
        // Counting starts again with each authentication.
        failedCount = 0;
        cancellationSignal = new CancellationSignal();
        // No crypto object and no flags are passed, and a null handler leaves callback delivery to
        // the framework's default.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Cleared first, so isAuthenticating is already false when the listener runs.
                cancellationSignal = null;
                if (listener != null) {
                    listener.onAuthSucceeded();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // The authentication goes on after a miss, so the user can try again.
                failedCount++;
                if (listener != null) {
                    listener.onFailed(failedCount);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The system has ended the scan, so a new start is needed to try again.
                cancellationSignal = null;
                // A cancel, such as the one release makes, is not passed on as an error.
                if (listener != null && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    listener.onAuthError(errorCode);
                }
            }
        }, null);
    }

    /**
     * Stops a running authentication and drops the listener; the screen calls it when it closes.
     */
    public void release() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared at once rather than waiting for the error callback that follows the cancel.
            cancellationSignal = null;
        }
        listener = null;
    }
}
