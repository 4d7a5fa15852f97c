/*
 * Download callback. parseNetworkResponse runs off the main thread inside RequestCall. It creates
 * the target directory, streams the body into the file in 2048-byte chunks, and posts each
 * progress step to the main thread. It then returns the file, which RequestCall delivers to
 * onResponse.
 */
package com.torlatix.robot.tast.okhttp.callback;

import com.torlatix.robot.tast.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Writes the body to destFileDir/destFileName, reporting progress (0..1) on the main thread.
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        // The declared body size, used as the denominator for progress.
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        // The result of mkdirs is ignored: an existing directory is fine, and one that cannot be
        // made surfaces as the FileNotFoundException from the stream below, which reaches onError.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // E.g. after three 2048-byte chunks of an 8192-byte body, sum is 6144 and progress
                // is 0.75.
                final float progress = sum * 1.0f / total;
                // One main-thread post per chunk; progress, total and id are captured as finals
                // for the runnable.
                OkHttpUtils.onMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        } finally {
            fos.close();
        }
        return file;
    }
}
