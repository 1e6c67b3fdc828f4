// Stand-in for androidx.core.os.CancellationSignal (androidx.core, served only by Google's Maven
// repository): a cancel flag with a listener, backed by the platform CancellationSignal that is
// handed to framework calls (FingerprintManagerCompat.authenticate).
package androidx.core.os;

import androidx.annotation.Nullable;

public final class CancellationSignal {
    private final android.os.CancellationSignal mSignal = new android.os.CancellationSignal();

    public interface OnCancelListener {
        void onCancel();
    }

    public CancellationSignal() {
    }

    public boolean isCanceled() {
        return mSignal.isCanceled();
    }

    public void throwIfCanceled() {
        if (isCanceled()) {
            throw new OperationCanceledException();
        }
    }

    public void cancel() {
        mSignal.cancel();
    }

    public void setOnCancelListener(@Nullable final OnCancelListener listener) {
        mSignal.setOnCancelListener(listener == null ? null : new android.os.CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Nullable
    public Object getCancellationSignalObject() {
        return mSignal;
    }
}
