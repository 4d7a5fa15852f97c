package com.torlatix.robot.tast.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片,文件的base64转码处理
 *
 */
public class Base64Utlis {

    /**
     * Reads the whole file into one array sized by its length. Returns "" if anything fails, e.g.
     * a missing file, so callers cannot tell an error from an empty file.
     */
    public static String encodeBase64File(String path) {
        String encodeData = "";
        File file = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] b = new byte[(int) file.length()];
            fis.read(b);
            // DEFAULT wraps the output with line breaks, so the receiver must accept wrapped
            // Base64.
            encodeData = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encodeData;
    }

    /**
     * Base64.decode runs before the try, so malformed input throws to the caller and no file is
     * created. A file that cannot be opened or written throws its IOException to the caller.
     */
    public static void decoderBase64File(String encodeData, String savePath) throws IOException {
        // 解码，然后将字节转换为文件
        byte[] data = Base64.decode(encodeData, Base64.DEFAULT);
        FileOutputStream fos = null;
        try {
            // Any existing file at savePath is overwritten.
            fos = new FileOutputStream(savePath);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
