/*
 * Runs the device checks in a fixed order: sensor, then secure screen lock, then enrolled finger.
 * The first check that fails fires its callback and ends the call. Only when all three pass does
 * it fire onAuthenticationStart, start the platform check and forward each platform callback to
 * the listener. The static cancellationSignal links callFingerPrint to cancel(); a later call
 * replaces it, so cancel() reaches only the most recent check. A null listener is allowed, and
 * every report is then skipped.
 */
package com.cynelio.personalcenter.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Runs one fingerprint check and reports each step to an OnCallBackListenr: no sensor, no screen
 * lock, no enrolled finger, or the start and the outcome of the check.
 */
public class PersonalCenterFingerprintUtil {

    private static CancellationSignal cancellationSignal;

    public static void callFingerPrint(final Activity activity, final OnCallBackListenr listener) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(activity);
        if (!manager.isHardwareDetected()) {
            if (listener != null) {
                listener.onSupportFailed();
            }
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager is treated the same as an unsecured screen lock.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            if (listener != null) {
                listener.onInsecurity();
            }
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            if (listener != null) {
                listener.onEnrollFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onAuthenticationStart();
        }
        cancellationSignal = new CancellationSignal();
        // No CryptoObject and flags 0, so a success shows only that an enrolled finger matched; it
        // is not tied to any key.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (listener != null) {
                    listener.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (listener != null) {
                    listener.onAuthenticationFailed();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (listener != null) {
                    listener.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (listener != null) {
                    listener.onAuthenticationSucceeded(result);
                }
            }
        }, null);
    }

    /**
     * Stops a check that is still running.
     */
    public static void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared after cancelling so that a second cancel() does nothing.
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListenr {
        /** The device has no fingerprint sensor. */
        void onSupportFailed();

        /** The device has no secure screen lock. */
        void onInsecurity();

        /** No fingerprint is enrolled. */
        void onEnrollFailed();

        void onAuthenticationStart();

        /**
         * Per the platform API, an error ends the check, while onAuthenticationFailed means a
         * finger was not recognised and the sensor keeps listening.
         */
        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }
}
