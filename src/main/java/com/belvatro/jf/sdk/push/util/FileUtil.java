/*
 * Static helpers that turn a byte count into a short size label and read, write or delete whole
 * files. The two readers differ in failure handling: readFile returns an empty string on any
 * error, while readFileAsString passes the IOException to the caller. writeFile creates missing
 * parent directories and reports failure through its boolean result, not by throwing.
 */
package com.belvatro.jf.sdk.push.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.http.util.EncodingUtils;

public class FileUtil {
    private static final String TAG = FileUtil.class.getName();
    /**
     * 获取文件大小 单位B、K、M、G
     */
    public static String formatFileSize(long size) {
        // Each branch divides by the largest power of 1024 the size reaches, so 1536 gives 1.5 and
        // formats as "1.50K". The pattern needs no leading digit, so 0 gives ".00B". Negative
        // sizes fall into the first branch.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Returns an empty string when the path does not exist or any read or decode step throws, so
     * callers cannot tell a missing file from an empty one.
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        String response = "";
        if (file.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                byte[] buff = new byte[1024];
                int byteCount = 0;
                // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while ((byteCount = fin.read(buff)) != -1) {
                    out.write(buff, 0, byteCount);
                }
                // The bytes are always decoded as UTF-8, whatever charset the file was written
                // with.
                response = EncodingUtils.getString(out.toByteArray(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // The response is only assigned after a full read, so this keeps the result at the
                // empty string on failure.
                response = "";
            } finally {
                if (null != fin) {
                    try {
                        fin.close();
                    } catch (Exception e1) {
                        PushLog.error(TAG, "get " + e1.toString());
                    }
                }
            }
        }
        return response;
    }

    /**
     * Short-circuit order matters: a null or missing file returns false without calling delete.
     */
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Unlike readFile, an unknown charset name or a read error reaches the caller. The finally
     * block still closes the stream.
     */
    public static String readFileAsString(String filePath, String charsetName) throws IOException {
        FileInputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            for (int n; (n = in.read(buff)) != -1;) {
                out.write(buff, 0, n);
            }
            return out.toString(charsetName);
        } finally {
            in.close();
        }
    }

    /**
     * A null content returns true without touching the disk. Otherwise FileWriter truncates any
     * existing file and encodes with the platform default charset.
     */
    public static boolean writeFile(String filePath, String content) {
        boolean result = true;
        if (content != null) {
            FileWriter fw = null;
            try {
                File f = new File(filePath);
                // The result of mkdirs is ignored. If the directories still cannot be made, the
                // FileWriter constructor fails and is caught below.
                f.getParentFile().mkdirs();
                fw = new FileWriter(f);
                fw.write(content);
            } catch (IOException e1) {
                e1.printStackTrace();
                result = false;
            } catch (Throwable e1) {
                // 其它异常（如路径没有上级目录）同样算写入失败，下面仍会关闭写入流
                result = false;
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e1) {
                    PushLog.error(TAG, "put " + e1.toString());
                    // A failed close also counts as a failed write, since buffered characters may
                    // not have reached the file.
                    result = false;
                }
            }
        }
        return result;
    }
}
