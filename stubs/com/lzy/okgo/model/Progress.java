// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): upload/download progress.
package com.lzy.okgo.model;

/** One progress report: bytes done, bytes in all (-1 when unknown) and their ratio (0..1). */
public class Progress {
    public final long currentSize;
    public final long totalSize;
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? Math.min(1f, currentSize / (float) totalSize) : 0f;
    }

    @Override
    public String toString() {
        return "Progress{" + currentSize + "/" + totalSize + "}";
    }
}
