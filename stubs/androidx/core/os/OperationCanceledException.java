// Stand-in for androidx.core.os.OperationCanceledException (androidx.core, served only by Google's
// Maven repository): thrown by CancellationSignal.throwIfCanceled.
package androidx.core.os;

public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        this(null);
    }

    public OperationCanceledException(String message) {
        super(message != null ? message : "The operation has been canceled.");
    }
}
