package com.dorrevik.util.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public final class DeviceIdUtil {

    private static final String TAG = "DeviceUniqueUtil";
    /**
     * 匹配规则["3|-4|5"] .
     */
    private static final Pattern idPattern = Pattern.compile("^(-?\\d+\\|){2}-?\\d+$");
    /**
     * 所有的存储位置信息.
     */
    private static StorageDir[] storageDirs;

    private static String getDeviceId(Context context) {
        if(storageDirs == null || storageDirs.length == 0) {
            String baseDir = FileUtil.getBaseDir(context).getAbsolutePath();
            // 各存储目录的相对路径
            byte[]	bytes0 = {'/', '.', 'A', 'n', 'd', 'r', 'o', 'i', 'd' },
                    bytes1 = {'/', 'A', 'n', 'd', 'r', 'o', 'i', 'd', '/', 'd', 'a', 't', 'a' },
                    bytes2 = {'/', 't', 'e', 'n', 'c', 'e', 'n', 't','/',
                    'M', 'o', 'b', 'i', 'l', 'e', 'Q', 'Q'},
                    bytes3 = {'/', 't', 'e', 'n', 'c', 'e', 'n', 't','/',
                    'M', 'i', 'c', 'r', 'o', 'M', 's', 'g'
            },
                    bytes4 = {'/', 'd', 'i', 'g', 'u','a'
            };
            String[] paths = null;
            try {
                paths = new String[]{
                        baseDir + new String(bytes0, "utf-8"),
                        baseDir + new String(bytes1, "utf-8"),
                        baseDir + new String(bytes2, "utf-8"),
                        baseDir + new String(bytes3, "utf-8"),
                        baseDir + new String(bytes4, "utf-8")
                };
                storageDirs = new StorageDir[]{
                        new StorageDir(paths[0], true),
                        new StorageDir(paths[1], true),
                        new StorageDir(paths[2], false),
                        new StorageDir(paths[3], false),
                        new StorageDir(paths[4], true)
                };
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        long resultLastModified = 0;
        String lastValueFromFile = null;
        for(int index = 0; index < storageDirs.length; index++) {
            StorageDir sd = storageDirs[index];
            String value = DeviceIdUtil.readStoredId(sd);
            sd.lastValue = value;
            if(!TextUtils.isEmpty(value)) {
                if(TextUtils.isEmpty(lastValueFromFile)) {
                    lastValueFromFile = value;
                    resultLastModified = sd.lastModified;
                } else {
                    if(lastValueFromFile.equals(value)) {
                        if(sd.lastModified > 0 && sd.lastModified < resultLastModified) {
                            resultLastModified = sd.lastModified;
                        }
                    } else {
                        if(sd.lastModified > 0 && sd.lastModified < resultLastModified) {
                            resultLastModified = sd.lastModified;
                            lastValueFromFile = value;
                        }
                    }
                }
            }
        }
        if(TextUtils.isEmpty(lastValueFromFile)) {
            lastValueFromFile = buildFallbackId(context);
            for(StorageDir sd : storageDirs) {
                DeviceIdUtil.writeStoredId(lastValueFromFile, sd);
            }
        } else {
            for(StorageDir sd : storageDirs) {
                if(!lastValueFromFile.equals(sd.lastValue)) {
                    DeviceIdUtil.writeStoredId(lastValueFromFile, sd);
                }
            }
        }
        return Md5Util.md5Hex(lastValueFromFile);
    }

    private static String readStoredId(StorageDir sd) {
        File f = new File(sd.dir, sd.hashedName);
        String id = "";
        if(f.exists() && f.isFile()) {
            BufferedInputStream reader = null;
            try {
                reader = new BufferedInputStream(new FileInputStream(f));
                id = FileUtil.readStreamAsString(reader, "utf-8");
                id = CryptoUtil.decrypt(sd.fileName, id);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if(TextUtils.isEmpty(id)) {
                id = "";
            } else if(!idPattern.matcher(id).matches()) {
                id = "";
            }
        }
        return id;
    }

    private static boolean isValidId(String id) {
        if(TextUtils.isEmpty(id)) {
            return false;
        }
        return DeviceIdUtil.idPattern.matcher(id).matches();
    }

    private static void writeStoredId(String id, StorageDir sd) {
        File file = new File(sd.dir);
        if(file.exists()) {
            File f = new File(sd.dir, sd.hashedName);
            FileOutputStream os = null;
            try {
                String encrypted = CryptoUtil.encrypt(sd.fileName, id);
                if(TextUtils.isEmpty(encrypted)) {
                    return;
                }
                os = new FileOutputStream(f);
                os.write(encrypted.getBytes("utf-8"));
                os.flush();
                sd.lastValue = id;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 根据设备和硬件信息生成标识字符串.
     *
     * @return 形如"imei哈希|硬件id哈希|硬件信息"的字符串
     */
    private static String buildFallbackId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if(imei == null) {
            imei = "";
        }
        String mac = DeviceInfoUtil.getMacAddress(context);
        if(mac == null) {
            mac = "";
        }
        String hardwareInfo = "" + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10 + Build.BOOTLOADER.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.FINGERPRINT.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10;// 13
        return "" + imei.hashCode() + "|" + mac.hashCode() + "|" + hardwareInfo;
    }

    private static void initStorageDirs(Context context) {
        if(storageDirs == null || storageDirs.length == 0) {
            String baseDir = FileUtil.getBaseDir(context).getAbsolutePath();
            // 各存储目录的相对路径
            byte[]	bytes0 = {'/', '.', 'A', 'n', 'd', 'r', 'o', 'i', 'd' },
                    bytes1 = {'/', 'A', 'n', 'd', 'r', 'o', 'i', 'd', '/', 'd', 'a', 't', 'a' },
                    bytes2 = {'/', 't', 'e', 'n', 'c', 'e', 'n', 't','/',
                    'M', 'o', 'b', 'i', 'l', 'e', 'Q', 'Q'},
                    bytes3 = {'/', 't', 'e', 'n', 'c', 'e', 'n', 't','/',
                    'M', 'i', 'c', 'r', 'o', 'M', 's', 'g'
            },
                    bytes4 = {'/', 'd', 'i', 'g', 'u','a'
            };
            String[] paths = null;
            try {
                paths = new String[]{
                        baseDir + new String(bytes0, "utf-8"),
                        baseDir + new String(bytes1, "utf-8"),
                        baseDir + new String(bytes2, "utf-8"),
                        baseDir + new String(bytes3, "utf-8"),
                        baseDir + new String(bytes4, "utf-8")
                };
                storageDirs = new StorageDir[]{
                        new StorageDir(paths[0], true),
                        new StorageDir(paths[1], true),
                        new StorageDir(paths[2], false),
                        new StorageDir(paths[3], false),
                        new StorageDir(paths[4], true)
                };
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 针对某个存储器的信息.
     *
     */
    private static final class StorageDir {

        final String dir;
        final String fileName;
        final String hashedName;
        final boolean writable;//目录不存在时是否创建.
        String lastValue;
        final long lastModified;

        public StorageDir(String dir, boolean writable) {
            this.dir = dir;
            this.writable = writable;
            File f = new File(dir);
            this.fileName = f.getName();
            // 保存文件名取目录名的hashCode
            this.hashedName = String.valueOf(this.fileName.hashCode());
            if(!f.exists() || !f.isDirectory()) {
                if(writable) {
                    f.mkdirs();
                }
            }
            f = new File(dir, this.hashedName);
            this.lastModified = f.lastModified();
        }
    }
}
