// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): saves the body to a file.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes the answer's body to destFileDir/destFileName (the directory is made when missing) and
 * hands that File to onSuccess. While writing it reports downloadProgress on the main thread at
 * each whole percent (or every 64 KiB when the length is unknown), and once at the end. A failed
 * write deletes the partial file.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        if (destFileDir == null || name.isEmpty()) {
            throw new IOException("No file to download to: dir=" + destFileDir + " name=" + name);
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Response has no body");
        }
        long total = body.contentLength();
        Handler main = OkGo.getInstance().getDelivery();
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long current = 0;
            long lastStep = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long step = total > 0 ? current * 100 / total : current / 65536;
                if (step != lastStep) {
                    lastStep = step;
                    post(main, new Progress(current, total));
                }
            }
            post(main, new Progress(current, total > 0 ? total : current));
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    private void post(Handler main, final Progress progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
