/*
 * Wraps java.io file operations and Android storage queries in helpers that return booleans to
 * report failure instead of throwing. The path-based helpers trim their input and reject null or
 * blank strings, then hand off to File-based helpers. The root and app-dir variants put rootDir or
 * appFilesDir in front of a relative path and call those same helpers. Moves are a copy followed
 * by a delete, and directory copy and move recurse through the same file-level methods. The static
 * getPath maps a content, document or file Uri to a filesystem path, reading the _data column
 * through getDataColumn when a provider lookup is needed.
 */
package com.dorrevik.callback;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrevik.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件存储相关操作封装类<br>
 * 针对不同位置的SD卡，内部存储，应用内SD卡，应用内内部存储，进行封装，具体用法请使用 StorageUtil
 * 的构造方法查看说明。
 */
public final class StorageUtil {

    /**
     * SD卡根目录路径
     */
    private String rootDir = Environment.getExternalStorageDirectory() + "/";
    /**
     * Set only by the Context constructor; the openContext and appendContext methods call it
     * directly, so they need an instance built that way.
     */
    private Context context;
    /**
     * Also set only by the Context constructor, as the files directory path plus a trailing "//";
     * the InAppDir helpers concatenate a relative path onto it, and java.io.File collapses the
     * doubled separator, so "a/b.txt" resolves to the files directory followed by /a/b.txt.
     */
    private String appFilesDir;

    private String getRootDir() {
        return rootDir;
    }

    private void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    private String getAppFilesDir() {
        return appFilesDir;
    }

    public StorageUtil() {
    }

    /**
     * @param context 上下文
     *                <p>
     *                存储位置options：
     *                {@link Environment#getExternalStorageDirectory()}，
     *                内部存储
     *                {@link android.content.Context#getFilesDir()}
     *                </p>
     */
    private StorageUtil(Context context) {
        // Delegates to the no-arg constructor, which leaves rootDir at its default, then records
        // the context and derives appFilesDir from it.
        this();
        this.context = context;
        appFilesDir = this.context.getFilesDir().getPath() + "//";
    }


    /**
     * 获取SD卡根目录
     */
    public static File getRootDirectory() {
        // Returns the platform external storage directory as a File on each call, independent of
        // any instance's rootDir.
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 判断文件或文件夹是否存在
     *
     * @param filePath 文件路径
     * @return 文件路径不合法或文件或文件夹不存在，返回false；否则true
     */
    private static boolean existsPath(String filePath) {
        // Null, empty or whitespace-only paths return false without touching the filesystem;
        // otherwise the trimmed path is checked, so " /sdcard/a " tests "/sdcard/a".
        if (filePath != null) {
            filePath = filePath.trim();
            if (!filePath.equals("")) {
                return fileExists(new File(filePath));
            }
        }
        return false;
    }

    /**
     * 判断文件或文件夹是否存在
     *
     * @param file 文件
     * @return 文件不存在，返回false；否则true
     */
    private static boolean fileExists(File file) {
        // A null file counts as absent rather than throwing.
        if (file != null) {
            return file.exists();
        }
        return false;
    }

    /**
     * 判断文件是否是文件夹
     *
     * @param dir 文件夹
     * @return 是否是文件夹
     */
    private static boolean isDir(File dir) {
        if (dir != null) {
            return dir.isDirectory();
        }
        return false;
    }

    /**
     * 判断当前文件路径是否是文件夹路径
     *
     * @param dirPath 文件夹路径
     * @return 是否是文件夹
     */
    private static boolean isDirPath(String dirPath) {
        // Same trimming and blank checks as existsPath; also false when the path names a regular
        // file or nothing at all.
        if (dirPath != null) {
            dirPath = dirPath.trim();
            if (!dirPath.equals("")) {
                return isDir(new File(dirPath));
            }
        }
        return false;
    }


    /**
     * 判断文件是否是文件
     *
     * @param file 文件
     * @return 是否是文件
     */
    private static boolean isFile(File file) {
        if (file != null) {
            return file.isFile();
        }
        return false;
    }

    /**
     * 判断当前文件路径是否是文件路径
     *
     * @param filePath 文件路径
     * @return 是否是文件
     */
    private static boolean isFilePath(String filePath) {
        // Mirror of isDirPath for regular files; a directory path gives false.
        if (filePath != null) {
            filePath = filePath.trim();
            if (!filePath.equals("")) {
                return isFile(new File(filePath));
            }
        }
        return false;
    }


    /**
     * 确保当前目录存在，如果不存在则创建
     *
     * @param dir 文件夹路径
     * @return 该目录是否存在
     */
    public static boolean ensureDir(File dir) {
        // Returns true at once for an existing directory; otherwise mkdirs creates it along with
        // any missing parents. If a regular file already occupies the path, mkdirs fails and false
        // comes back, so a file is never reported as a ready directory.
        if (dir == null) {
            return false;
        } else if (fileExists(dir) && isDir(dir)) {
            return true;
        } else {
            return dir.mkdirs();
        }
    }

    /**
     * 确保当前目录存在，如果不存在则创建
     *
     * @param dirPath 文件夹路径
     * @return 该目录是否存在
     */
    private static boolean ensureDirPath(String dirPath) {
        // Trims and rejects blank input before building the File, like the other path-based
        // helpers.
        if (dirPath != null) {
            dirPath = dirPath.trim();
            if (!dirPath.equals("")) {
                File dir = new File(dirPath);
                return ensureDir(dir);
            }
        }

        return false;
    }

    /**
     * 确保当前文件存在，如果不存在则创建
     *
     * @param file 文件
     * @return 该文件是否存在
     */
    private static boolean ensureFile(File file) {
        // Parents are created first because createNewFile does not create them. A bare relative
        // name has a null parent, so ensureDir returns false and nothing is created. An existing
        // regular file yields true. A directory at the path yields false, since createNewFile
        // returns false when anything already exists there. An IOException is printed and leaves
        // the result false.
        boolean result = false;
        if (file != null) {
            if (fileExists(file) && isFile(file)) {
                result = true;
            } else if (ensureDir(file.getParentFile())) {
                try {
                    result = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 确保当前文件存在，如果不存在则创建
     *
     * @param filePath 文件路径
     * @return 该文件是否存在
     */
    private static boolean ensureFilePath(String filePath) {
        if (filePath != null) {
            filePath = filePath.trim();
            if (!filePath.equals("")) {
                File dir = new File(filePath);
                return ensureFile(dir);
            }
        }

        return false;
    }


    /**
     * 重新创建文件
     *
     * @param file 文件
     */
    private static boolean recreateFile(File file) {
        boolean result = false;
        // Short-circuit order: a missing path, or one that is not a regular file, skips the delete
        // and goes straight to ensureFile. Only an existing regular file is deleted first, and a
        // failed delete leaves the result false. For a directory at the path, ensureFile then
        // returns false, so a directory is never replaced.
        if (!fileExists(file) || !isFile(file) || file.delete()) {
            result = ensureFile(file);
        }
        return result;
    }

    /**
     * 重新创建文件
     *
     * @param filePath 文件路径
     */
    private static boolean recreateFilePath(String filePath) {
        boolean result = false;
        if (filePath != null) {
            filePath = filePath.trim();

            if (!filePath.equals("")) {
                File dir = new File(filePath);
                // Same logic as recreateFile, applied after the usual trim and blank checks.
                if (!fileExists(dir) || !isFile(dir) || dir.delete()) {
                    result = ensureFile(dir);
                }
            }
        }
        return result;
    }


    /**
     * 移动该文件夹到指定位置
     *
     * @param dirOld 原始文件夹
     * @param dirNew 目标文件夹
     * @return 是否移动成功
     */
    private boolean moveDir(File dirOld, File dirNew) {
        // Moves each entry of dirOld into dirNew, recursing into subdirectories. A failing entry
        // sets the result false but the loop goes on, so entries already moved stay moved. dirOld
        // itself is not removed here; nested directories are removed by the caller's loop with
        // deleteDir after a successful recursive move. An empty source gives true once dirNew
        // exists, and a null listFiles result gives false.
        boolean result = false;
        if (dirOld != null && fileExists(dirOld) && isDir(dirOld)) {
            boolean dirReady;
            // A null dirNew falls through to ensureDir(null), which returns false, so nothing is
            // moved.
            if (fileExists(dirNew) && isDir(dirNew)) {
                dirReady = true;
            } else {
                dirReady = ensureDir(dirNew);
            }

            if (dirReady) {
                File[] files = dirOld.listFiles();
                if (files != null) {
                    result = true;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            // The target is dirNew's path plus the entry name; File collapses the
                            // doubled slash.
                            File file = new File(dirNew.getPath() + "//" + files[i].getName());
                            if (moveFile(files[i], file)) {
                                deleteFile(files[i]);
                            } else {
                                result = false;
                            }
                        } else if (files[i].isDirectory()) {
                            File newDir = new File(dirNew.getPath() + "//" + files[i].getName());
                            if (moveDir(files[i], newDir)) {
                                deleteDir(files[i]);
                            } else {
                                result = false;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * 移动该文件到指定位置
     *
     * @param fileOld 原始文件
     * @param fileNew 目标文件
     * @return 是否移动成功
     */
    private static boolean moveFile(File fileOld, File fileNew) {
        // The move is a copy then a delete. If the copy succeeds but the delete fails, false is
        // returned and both the source and the new copy remain.
        if (fileOld != null) {
            if (copyFile(fileOld, fileNew)) {
                return deleteFile(fileOld);
            }
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 文件删除是否成功
     */
    private static boolean deleteFile(File file) {
        // Returns true for a file that is already absent, so repeated deletes succeed. A directory
        // is refused with false, leaving directory removal to deleteDir.
        boolean result = false;
        if (file != null) {
            if (!fileExists(file)) {
                result = true;
            } else if (!file.isDirectory()) {
                result = file.delete();
            }
        }
        return result;
    }


    /**
     * 删除文件夹
     *
     * @param dir 文件夹
     * @return 文件夹删除是否成功
     */
    private boolean deleteDir(File dir) {
        // Deletes depth-first, each child file and subdirectory before dir itself, because
        // File.delete cannot remove a non-empty directory. The first failure returns false at once
        // and leaves the remaining entries in place. A missing dir counts as deleted; a regular
        // file at the path, or a null listing, gives false.
        boolean result = false;
        if (dir != null) {
            if (!fileExists(dir)) {
                result = true;
            } else if (isDir(dir)) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            if (!deleteFile(file)) {
                                return result;
                            }
                        } else if (file.isDirectory()) {
                            if (!deleteDir(file)) {
                                return result;
                            }
                        }
                    }
                    // Reached only after every child is gone. For a dir holding a.txt and
                    // sub/b.txt, it deletes a.txt and recurses to delete b.txt and sub (in listing
                    // order), then removes dir.
                    return dir.delete();
                }
            }
        }
        return result;
    }

    /**
     * 拷贝文件
     *
     * @param fileOld 原始文件
     * @param fileNew 目标文件
     * @return 文件拷贝是否成功
     */
    private static boolean copyFile(File fileOld, File fileNew) {
        // Copies only when the source is an existing regular file and the target is either absent
        // or a regular file; a directory at the target gives false. An existing target file is
        // truncated and overwritten by FileOutputStream.
        boolean result = false;
        if (fileOld != null && fileNew != null) {
            if (fileExists(fileOld) && isFile(fileOld)) {
                if (!fileExists(fileNew) || isFile(fileNew)) {
                    // Creates the target's parent directories; a target with no parent yields null
                    // here, and ensureDir then returns false.
                    if (ensureDir(fileNew.getParentFile())) {
                        FileInputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        int byteReader = -1;
                        try {
                            inputStream = new FileInputStream(fileOld);
                            outputStream = new FileOutputStream(fileNew);
                            // 1 KB buffer, and each pass writes only the byteReader bytes actually
                            // read, so a 2500-byte file goes out as 1024, 1024 and 452 bytes.
                            byte[] buffer = new byte[1024];
                            while ((byteReader = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, byteReader);
                            }
                            outputStream.flush();
                            result = true;
                        } catch (Exception e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            // A failure while closing also turns the result false, even after a
                            // complete copy.
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                result = false;
                            }
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * 拷贝文件夹
     *
     * @param dirOld 原始文件夹
     * @param dirNew 目标文件夹
     * @return 文件夹拷贝是否成功
     */
    private boolean copyDir(File dirOld, File dirNew) {
        // Same walk as moveDir but without deletions: dirNew is created if needed, every regular
        // file is copied and every subdirectory is copied recursively. A failure marks the result
        // false, but the remaining entries are still copied. Same-named files already in dirNew
        // are overwritten.
        boolean result = false;
        if (dirOld != null && fileExists(dirOld) && isDir(dirOld)) {
            boolean dirReady;
            if (fileExists(dirNew) && isDir(dirNew)) {
                dirReady = true;
            } else {
                dirReady = ensureDir(dirNew);
            }

            if (dirReady) {
                File[] files = dirOld.listFiles();
                if (files != null) {
                    result = true;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            File file = new File(dirNew.getPath() + "//" + files[i].getName());
                            if (!copyFile(files[i], file)) {
                                result = false;
                            }
                        } else if (files[i].isDirectory()) {
                            File newDir = new File(dirNew.getPath() + "//" + files[i].getName());
                            if (!copyDir(files[i], newDir)) {
                                result = false;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将In流写入到特定位置
     *
     * @param fullPath  特定位置
     * @param inputStream In流
     */
    private static boolean writeStream(String fullPath, InputStream inputStream) {
        // Streams the whole input into fullPath, creating parent directories first and truncating
        // any existing file. A blank path or a failed ensureDir returns false before any file is
        // opened. The caller keeps ownership of inputStream, which is read to its end but not
        // closed here.
        boolean result = false;
        if (fullPath != null) {
            OutputStream outputStream = null;
            fullPath = fullPath.trim();
            if (!fullPath.equals("") && ensureDir(new File(fullPath).getParentFile())) {
                try {
                    File resultFile = new File(fullPath);
                    outputStream = new FileOutputStream(resultFile);
                    // 4 KB buffer, and only the bytes returned by each read are written out.
                    byte[] buffer = new byte[4 * 1024];
                    int byteReader = -1;
                    while ((byteReader = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, byteReader);
                    }
                    outputStream.flush();
                    result = true;
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                } finally {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取特定位置文件的OutputStream
     *
     * @param fullPath 特定位置
     * @return 如果文件不存在，则创建一个文件，返回OutputStream
     * @throws FileNotFoundException
     */
    private static OutputStream newOutputStream(String fullPath) throws FileNotFoundException {
        // ensureDir's result is ignored; if the directory could not be made, the FileOutputStream
        // constructor throws FileNotFoundException instead. An existing file is truncated, and the
        // caller must close the returned stream.
        File file = new File(fullPath);
        ensureDir(file.getParentFile());
        return new FileOutputStream(file);
    }

    /**
     * 获取特定位置文件的OutputStream
     *
     * @param fullPath 特定位置
     * @return 文件追加(append)方式打开，返回OutputStream
     * @throws FileNotFoundException
     */
    private static OutputStream appendOutputStream(String fullPath) throws FileNotFoundException {
        File file = new File(fullPath);
        ensureDir(file.getParentFile());
        // Opened with append set to true, so existing bytes stay and new writes go after them;
        // otherwise behaves like newOutputStream.
        return new FileOutputStream(file, true);
    }

    /**
     * 获取文件的InputStream
     *
     * @param fullPath 文件路径
     * @return 返回当前文件的InputStream
     * @throws FileNotFoundException
     */
    private static InputStream newInputStream(String fullPath) throws FileNotFoundException {
        File file = new File(fullPath);
        // No directory or existence checks are made, so a missing or unreadable file surfaces to
        // the caller as FileNotFoundException.
        return new FileInputStream(file);
    }

    /**
     * 获取SD卡是否可读写
     *
     * @return SD卡可读写状态判断
     */
    private static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount or any other state gives
        // false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * SD卡路径下操作封装
     */
    private boolean existsInRoot(String filepath) {
        // The relative path is appended to rootDir by plain concatenation, without the trim and
        // blank checks of existsPath; an empty path tests the root directory itself.
        File file = new File(rootDir + filepath);
        return file.exists();
    }

    private boolean ensureFileInRoot(String filepath) {
        // Each InRoot helper resolves its arguments against rootDir this way and returns whatever
        // the File-based helper reports.
        return ensureFile(new File(rootDir + filepath));
    }

    private boolean ensureDirInRoot(String filepath) {
        return ensureDir(new File(rootDir + filepath));
    }


    private boolean writeStreamInRoot(String filepath, InputStream inputStream) {
        return writeStream(rootDir + filepath, inputStream);
    }

    private boolean deleteFileInRoot(String filepath) {
        return deleteFile(new File(rootDir + filepath));
    }

    private boolean deleteDirInRoot(String filepath) {
        return deleteDir(new File(rootDir + filepath));
    }

    private boolean moveFileInRoot(String filepathOld, String filepathNew) {
        return moveFile(new File(rootDir + filepathOld), new File(rootDir
                + filepathNew));
    }

    private boolean copyFileInRoot(String filepathOld, String filepathNew) {
        return copyFile(new File(rootDir + filepathOld), new File(rootDir
                + filepathNew));
    }

    private boolean copyDirInRoot(String filepathOld, String filepathNew) {
        return copyDir(new File(rootDir + filepathOld), new File(rootDir
                + filepathNew));
    }

    private boolean moveFileAtRoot(String filepathOld, String filepathNew) {
        // Builds the same paths and calls the same moveFile as moveFileInRoot.
        return moveFile(new File(rootDir + filepathOld), new File(rootDir
                + filepathNew));
    }

    private boolean moveDirInRoot(String filepathOld, String filepathNew) {
        return moveDir(new File(rootDir + filepathOld), new File(rootDir
                + filepathNew));
    }


    /**
     * 获取存储在SD卡根目录的文件的OutputSteam
     *
     * @param relativePath 相对于SD卡根目录的路径名
     */
    private OutputStream openRootOutputStream(String relativePath) throws FileNotFoundException {
        // Truncating stream under rootDir; directory creation and exceptions follow
        // newOutputStream.
        return newOutputStream(rootDir + relativePath);
    }

    /**
     * 获取存储在SD卡根目录的文件的OutputSteam
     *
     * @param relativePath 相对于SD卡根目录的路径名
     */
    private OutputStream appendRootOutputStream(String relativePath) throws FileNotFoundException {
        return appendOutputStream(rootDir + relativePath);
    }

    /**
     * 获取存储在SD卡根目录的文件的InputStream
     *
     * @param relativePath 相对于SD卡根目录的路径名
     */
    private InputStream openRootInputStream(String relativePath) throws FileNotFoundException {
        return newInputStream(rootDir + relativePath);
    }

    /**
     * 应用内部文件目录下，文件操作封装
     */
    private boolean ensureFileInAppDir(String filepath) {
        // The InAppDir helpers work like the InRoot ones but resolve against appFilesDir, so they
        // need an instance built with a Context.
        return ensureFile(new File(appFilesDir + filepath));
    }

    private boolean ensureDirInAppDir(String filepath) {
        return ensureDir(new File(appFilesDir + filepath));
    }

    private boolean deleteFileInAppDir(String filepath) {
        return deleteFile(new File(appFilesDir + filepath));
    }

    private boolean deleteDirInAppDir(String filepath) {
        return deleteDir(new File(appFilesDir + filepath));
    }

    private boolean copyFileInAppDir(String filepathOld, String filepathNew) {
        return copyFile(new File(appFilesDir + filepathOld), new File(
                appFilesDir + filepathNew));
    }

    private boolean copyDirInAppDir(String filepathOld, String filepathNew) {
        return copyDir(new File(appFilesDir + filepathOld), new File(
                appFilesDir + filepathNew));
    }

    private boolean moveFileInAppDir(String filepathOld, String filepathNew) {
        return moveFile(new File(appFilesDir + filepathOld), new File(
                appFilesDir + filepathNew));
    }

    private boolean moveDirInAppDir(String filepathOld, String filepathNew) {
        return moveDir(new File(appFilesDir + filepathOld), new File(
                appFilesDir + filepathNew));
    }

    /*
     * 应用内部存储操作封装
     */

    /**
     * 获取存储在内部存储空间的文件的OutputSteam
     *
     * @param relativePath 相对于内置存储空间的路径名
     */
    private OutputStream openContextOutputStream(String relativePath) throws FileNotFoundException {
        // MODE_PRIVATE keeps the file private to the app and replaces existing content.
        // openFileOutput takes a bare file name inside the files directory and throws
        // IllegalArgumentException for a name containing a path separator.
        return context.openFileOutput(relativePath,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取存储在内部存储空间的文件的OutputSteam
     *
     * @param relativePath 相对于内置存储空间的路径名
     */
    private OutputStream appendContextOutputStream(String relativePath) throws FileNotFoundException {
        // MODE_APPEND keeps existing content and writes after it, creating the file if it is
        // absent.
        return context.openFileOutput(relativePath,
                Context.MODE_APPEND);
    }

    /**
     * 获取存储在内部存储空间的文件的InputStream
     *
     * @param relativePath 相对于内部存储空间的路径名
     */
    private InputStream openContextInputStream(String relativePath) throws FileNotFoundException {
        // Reads from the app's files directory; a missing file throws FileNotFoundException.
        return context.openFileInput(relativePath);
    }

    /**
     * 获取SD卡剩余空间
     *
     * @param filePath SD下的文件路径
     */
    private static long availableBytes(String filePath) {
        // Free bytes are available blocks times block size. The int is promoted to long, so large
        // volumes don't overflow: 4096-byte blocks with 1,000,000 free give 4,096,000,000. Any
        // RuntimeException from StatFs is swallowed and reported as 0.
        long availableBytes = 0l;
        try {
            StatFs stat = new StatFs(filePath);
            long availableBlockCount = stat.getAvailableBlocks();
            int blockSize = stat.getBlockSize();
            availableBytes = blockSize * availableBlockCount;
        } catch (RuntimeException e) {

        }

        return availableBytes;
    }

    /**
     * 获取SD卡上面该文件的剩余空间
     */
    private static long availableBytesOf(File file) {
        // Unlike availableBytes, StatFs errors are not caught here and reach the caller; the int
        // block count times the long block size gives a long.
        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSize();
        int availableBlockCount = stat.getAvailableBlocks();
        return availableBlockCount * blockSize;
    }

    /**
     * 判断SD卡的剩余空间是否足够
     */
    public static boolean hasEnoughSpace(String filePath, long needSpaceInBytes) {
        // The comparison is strictly greater: with 40960 free bytes, a request for 40960 returns
        // false. Because a StatFs failure reads as 0, an unreadable path returns false for any
        // request of zero or more.
        long availableBytes = availableBytes(filePath);

        return availableBytes > needSpaceInBytes;

    }

    /**
     * 根据Uri获取文件的本地路径
     *
     * @param context 上下文
     * @param uri     文件Uri
     * @return 文件路径，无法解析时返回null
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // contentUri is filled only in the media-documents branch; path stays null for any Uri
        // shape not matched below.
        Uri contentUri = null;
        String path = null;
        // Document Uris are decoded by authority first. Because the branches form one else-if
        // chain, a document Uri from an unlisted authority returns null and is not tried as a
        // plain content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external
                // storage directory plus "/DCIM/a.jpg"; other volume ids leave path null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds a filesystem path, which is used once the prefix is
                // stripped. A digits-only id such as "42" is appended to the public downloads
                // content Uri and looked up. Other id forms leave path null.
                if (documentId.startsWith("raw:")) {
                    path = documentId.substring("raw:".length());
                } else if (TextUtils.isDigitsOnly(documentId)) {
                    path = getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // The id splits into a type and a row id; for example, "image:17" selects the
                // images table and queries _id equal to "17". Types other than image, video and
                // audio leave contentUri, and so the path, null.
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly for their _data column.
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path; any other scheme returns null.
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 查询Uri对应记录的_data列
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested. Null comes back when the resolver returns no cursor
        // or no rows, while a cursor lacking the column makes getColumnIndexOrThrow throw
        // IllegalArgumentException. The finally block closes the cursor on every exit, including
        // the early returns.
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each of these three predicates matches one authority string used in getPath.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 获取应用的native库目录
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getNativeLibraryDir(Context context) {
        // When Util.hasGingerbread() is true, the path comes from
        // ApplicationInfo.nativeLibraryDir. Otherwise a "lib" directory inside the files
        // directory's parent is used and created if missing, without checking the mkdirs result.
        String nativeLibraryDir;
        if (Util.hasGingerbread()) {
            nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        } else {
            File filesDir = context.getFilesDir();
            File libDir = new File(filesDir.getParentFile(), "lib");
            if (!libDir.exists()) {
                libDir.mkdirs();
            }
            nativeLibraryDir = libDir.getAbsolutePath();
        }
        return nativeLibraryDir;
    }
}
