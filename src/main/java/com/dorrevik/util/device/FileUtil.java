package com.dorrevik.util.device;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public final class FileUtil {

    /**
     * SD卡可用时为SD卡根目录，否则为应用的文件目录
     */
    public static File getBaseDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return context.getFilesDir();
    }

    /**
     * 读出流的全部内容并关闭流，读取失败时返回null
     */
    public static String readStreamAsString(InputStream in, String charset) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
