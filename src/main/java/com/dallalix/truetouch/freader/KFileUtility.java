/*
 * Static helpers for file paths, sizes, MIME types and file content on Android. Path helpers work
 * only on strings, cutting at the last slash or dot. getMIMEType chains getFieName and getExt and
 * then looks the lowercase extension up in a fixed table. Size helpers walk directories
 * recursively, and formatFileSize turns a byte count into a short label. The remaining methods
 * copy bytes between buffers, streams, bitmaps and files; split and merge pair up, so merging the
 * array that split returns rebuilds the source, and most methods return null, 0 or nothing on null
 * input.
 */
package com.dallalix.truetouch.freader;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

public class KFileUtility {
    /**
     * Thresholds in bytes for formatFileSize. Counts below B_LIMIT (1024) print as B, below
     * KB_LIMIT (1 MiB) as KB, below MB_LIMIT (1 GiB) as MB, and anything larger as GB, so each
     * name marks the upper limit of its unit.
     */
    private static final long KB_LIMIT = 1024 * 1024;
    private static final long MB_LIMIT = 1024 * 1024 * 1024;
    private static final long B_LIMIT = 1024;

    /**
     * Extension-to-MIME table searched in order by getMIMEType. Keys are lowercase and include the
     * leading dot, matching what getExt returns, and the empty key catches file names that have no
     * dot at all.
     */
    private static final String[][] ExtMIME_Map = {
            {"", "*/*"},
            {".txt", "text/plain"},
            {".log", "text/plain"},
            {".xml", "text/plain"},
            {".conf", "text/plain"},
            {".h", "text/plain"}, // plain text
            {".c", "text/plain"},
            {".cpp", "text/plain"},
            {".java", "text/plain"},
            {".sh", "text/plain"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".pdf", "application/pdf"}, // pdf files
            {".doc", "application/msword"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".xls", "application/vnd.ms-excel"},
            {".bmp", "image/bmp"},   // images
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
    };
    /**
     * Returned by getExt when the path has no dot, so callers can tell "no extension" (empty)
     * apart from "no path" (null).
     */
    public static final String NULL_STR = "";

    private KFileUtility() {
    }

    public static String getFieName(Uri uri) {
        return (uri == null) ? null : getFieName(uri.toString());
    }

    public static String getFieName(String uriStr) {
        if (uriStr == null) {
            return null;
        }

        int lastSlashIndx = uriStr.lastIndexOf("/");

        return (-1 == lastSlashIndx) ? uriStr : uriStr.substring(lastSlashIndx + 1, uriStr.length());
    }

    public static long getFileSize(Uri uri) {
        return (uri == null) ? 0 : getFileSize(uri.getPath());
    }

    public static long getFileSize(String path) {
        return (path == null) ? 0 : getFileSize(new File(path));
    }

    /**
     * @Describe the size of the file(file) or directory(file); 0 if arg file is null.
     */
    public static long getFileSize(File file) {
        // Sums the byte lengths of regular files, recursing into subdirectories so a directory
        // reports the total of every file beneath it. A path that is neither a file nor a
        // directory yields 0.
        long totalSize = 0;

        if (file == null) {
            return 0;
        } else if (file.isFile()) {
            totalSize = file.length();
        } else if (file.isDirectory()) {
            File[] flist = file.listFiles();
            for (File f : flist) {
                if (f.isFile()) {
                    totalSize += f.length();
                } else if (f.isDirectory()) {
                    totalSize += getFileSize(f);
                }
            }
        }

        return totalSize;
    }

    public static String getDir(String filepath) {
        String resultDir = null;

        if (filepath != null) {
            int lastSlashIndx = filepath.lastIndexOf("/");

            if (-1 != lastSlashIndx) {
                // Keeps everything before the last slash: "/a/b.txt" gives "/a", a file directly
                // under the root gives "/", and a bare name with no slash gives null.
                resultDir = (0 == lastSlashIndx) ? "/" : filepath.substring(0, lastSlashIndx);
            }
        }

        return resultDir;
    }

    public static String formatFileSize(long fs) {
        String formatedStr;

        // Always prints two decimal places: 1536 bytes is 1536/1024 = 1.5 and prints "1.50KB",
        // while 500 bytes prints "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");

        // Zero and negative counts both print as "0B".
        if (fs <= 0) {
            formatedStr = "0B";
        } else if (fs < B_LIMIT) {
            formatedStr = df.format((double) fs) + "B";
        } else if (fs < KB_LIMIT) {
            formatedStr = df.format(fs / ((double) B_LIMIT)) + "KB";
        } else if (fs < MB_LIMIT) {
            formatedStr = df.format(fs / ((double) KB_LIMIT)) + "MB";
        } else {
            formatedStr = df.format(fs / ((double) MB_LIMIT)) + "GB";
        }

        return formatedStr;
    }

    public static String getExt(Uri uri) {
        return (uri == null) ? null : getExt(uri.toString());
    }

    public static String getExt(String filepath) {
        String result = null;

        if (filepath == null) {
            result = null;
        } else {
            int lastDotIndx = filepath.lastIndexOf(".");
            // The extension includes the dot and is lowercased, so "Report.PDF" gives ".pdf" and
            // "a.tar.gz" gives only ".gz".
            result = (-1 == lastDotIndx) ? NULL_STR : filepath.substring(lastDotIndx, filepath.length()).toLowerCase();
        }

        return result;
    }

    public static String getExt(File file) {
        return (file == null) ? null : getExt(file.getName());
    }

    /*
     * get prefix from file path
     */
    public static String getPrefix(String filepath) {
        String preFix = null;

        if (filepath == null) {
            preFix = null;
        } else {
            // Cuts at the last dot and keeps the directory part, so "/sd/song.mp3" gives
            // "/sd/song"; with no dot the whole path is returned.
            int lastDotIndx = filepath.lastIndexOf(".");

            if (-1 == lastDotIndx) {
                preFix = filepath;
            } else {
                preFix = filepath.substring(0, lastDotIndx);
            }
        }

        return preFix;
    }

    public static String getMIMEType(Uri uri) {
        return (uri == null) ? null : getMIMEType(uri.toString());
    }

    public static String getMIMEType(String strUri) {
        if (strUri == null) {
            return null;
        }

        String ext = getExt(getFieName(strUri));
        for (int i = 0; i < ExtMIME_Map.length; i++) {
            if (ext.equals(ExtMIME_Map[i][0])) {
                return ExtMIME_Map[i][1];
            }
        }
        return "*/*";
    }

    public static String getPath(Context ctx, Uri uri) {
        String strAbsPath = null;
        if (ctx == null || uri == null) {
            return strAbsPath;
        }

        // content URIs are resolved through the content resolver's DATA column, file URIs just
        // give their path, and any other scheme leaves the result null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            // Any failure in the query, such as getColumnIndexOrThrow throwing for a provider
            // without the DATA column, is swallowed and null is returned. The finally block closes
            // the cursor either way.
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    strAbsPath = cursor.getString(column_index);
                }
            } catch (Exception ex) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            strAbsPath = uri.getPath();
        }

        return strAbsPath;
    }

    public static void writeFile(String buf, String filepath) {
        if (buf == null || filepath == null) {
            return;
        }

        FileOutputStream fos = null;
        BufferedWriter bw = null;

        try {
            File outputFile = new File(filepath);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            // FileOutputStream truncates an existing file, so buf replaces the old content and is
            // written as UTF-8. Errors are only printed.
            fos = new FileOutputStream(outputFile);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(buf);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The writer is closed first so its buffered characters are flushed into fos
                // before the underlying stream is closed.
                if (bw != null) {
                    bw.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    public static void deleteFile(String filepath) {
        if (filepath == null) {
            return;
        }

        deleteFile(new File(filepath));
    }

    public static void deleteFile(File f) {
        if (f == null) {
            return;
        }

        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            // Children are removed depth-first because File.delete fails on a directory that still
            // has entries. A path that does not exist is ignored.
            File childFiles[] = f.listFiles();
            for (File childFile : childFiles) {
                deleteFile(childFile);
            }

            f.delete(); // delete itself after it's child files
        }
    }

    public static String[] split(String src, long size) throws IOException {
        // Places the parts in the default "<prefix>_splited" folder next to the source.
        return split(src, size, null);
    }

    /**
     * Split src file into parts(each at most splitIntoSizeB bytes) and save them into dir specified by saveDirPath.<br>And the names of these parts will be "xxx_partN.yyy",where "xxx" and "yyy" are just as names of src;
     * N is index of the these parts.<br>If saveDirPath is null,it will be saved at the dir which src
     * belongs,and named xxx_splited.<br><br>
     *
     * @param srcFilePath
     * @param splitIntoSizeB
     * @param saveDirPath
     * @return The absolute files list of the parts.<br>Return null if error occurred.
     * @maybe return null if:<br>1.arg splitIntoSizeB is less or equal to zero<br>2.file srcFilePath not existed or aint file.<br>
     * @throws IOException
     */
    public static String[] split(String srcFilePath, long splitIntoSizeB, String saveDirPath) throws IOException {
        String[] fileNames = null;

        // check params
        if (splitIntoSizeB <= 0) {
            return fileNames; // param mistake--return null
        }

        // file not exists or aint file --return null
        File srcFile = new File(srcFilePath);
        if (!srcFile.exists() || !srcFile.isFile()) {
            return fileNames;
        }

        // saveDir
        String folder = (saveDirPath == null) ? (KFileUtility.getPrefix(srcFilePath) + "_splited") : saveDirPath;
        File spitedFileFloder = new File(folder);
        if (!spitedFileFloder.exists()) {
            spitedFileFloder.mkdirs();
        }

        long fileSizeLen = srcFile.length();
        // The part count is the size divided by the part size, rounded up: 2.5 MiB in 1 MiB parts
        // gives 3 parts of 1, 1 and 0.5 MiB. An empty file gives 0 parts and an empty array.
        int fileNum = (fileSizeLen % splitIntoSizeB == 0) ? ((int) (fileSizeLen / splitIntoSizeB)) : ((int) (fileSizeLen / splitIntoSizeB + 1));
        fileNames = new String[fileNum];
				/* split */
        FileInputStream fis = new FileInputStream(srcFile);
        byte[] buf = new byte[1024 * 1024]; // max
        int lenRead = 0; // size read by the last read from inputstream.
        for (int i = 0; i < fileNum; ++i) {
            // Each part keeps the source name and extension with its index inserted, e.g.
            // "report_part0.pdf", "report_part1.pdf".
            File descFile = new File(spitedFileFloder, getPrefix(srcFile.getName()) + "_part" + i + getExt(srcFile));
            FileOutputStream fos = new FileOutputStream(descFile);

            int totalLenRead = 0; // size has been read from inputstream currently.
            while (totalLenRead < splitIntoSizeB) {
                // Reads at most 1 MiB at a time and never more than is left for this part, so no
                // part exceeds splitIntoSizeB.
                int tobeReadSize = ((1024 * 1024) < (int) (splitIntoSizeB - totalLenRead)) ? 1024 * 1024 : (int) (splitIntoSizeB - totalLenRead);
                lenRead = fis.read(buf, 0, tobeReadSize);
                // End of input ends the current part early. Given the rounded-up part count, this
                // happens only on the last part, whose size is the remainder.
                if (-1 == lenRead) { // read finished
                    break;
                }

                totalLenRead += lenRead;
                fos.write(buf, 0, lenRead);
            }

            fos.close();
            fileNames[i] = descFile.getAbsolutePath();
        }

        fis.close();

        return fileNames;
    }

    /**
     * Merge files to single file
     *
     * @param fileList must cover absolute path
     *                 <p/>
     * @maybe return -1 if:<br>1.arg fileList or dstFile is null.<br>2.file in fileList is not existed.<br>
     */
    public static int merge(String[] fileList, String dstFile) throws IOException {
        if (fileList == null || dstFile == null) {
            return -1;
        }

        // All inputs are checked before the destination is opened, so a missing input returns -1
        // without creating or truncating dstFile.
        for (String file : fileList) {
            if (!new File(file).exists()) {
                return -1;
            }
        }

        File df = new File(dstFile);
        if (!df.getParentFile().exists()) {
            df.getParentFile().mkdirs();
        }

        FileOutputStream fos = new FileOutputStream(df);
        byte[] buf = new byte[1024 * 10]; // max
        int fileNum = fileList.length;
        // Inputs are appended in array order, so passing split's result unchanged restores the
        // original byte order.
        for (int i = 0; i < fileNum; ++i) {
            File sf = new File(fileList[i]);
            long sfLen = sf.length();

            FileInputStream fis = new FileInputStream(sf);

            int totalLenRead = 0; // size has been read currently.
            int lenRead = 0;
            while (totalLenRead < sfLen) {
                // Copies in chunks of at most 10 KiB, bounded by each file's length taken before
                // reading.
                int tobeReadSize = ((1024 * 10) < (int) (sfLen - totalLenRead)) ? 1024 * 10 : (int) (sfLen - totalLenRead);
                lenRead = fis.read(buf, 0, tobeReadSize);
                totalLenRead += lenRead;
                fos.write(buf, 0, lenRead);
            }

            fis.close();
        }

        fos.close();

        return 0;
    }

    public static void buf2file(byte[] buf, String tobeSavedFilepath) {
        if (buf == null || buf.length == 0 || tobeSavedFilepath == null) {
            return;
        }

        File file = new File(tobeSavedFilepath);
        // Writes only when the target does not exist yet; an existing file is left untouched and
        // the call does nothing.
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buf);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stream2file(InputStream is, String tobeSavedFileAbsPath) {
        if (is == null || tobeSavedFileAbsPath == null) {
            return;
        }

        File file = new File(tobeSavedFileAbsPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[256];
                int len;
                // Copies 256 bytes at a time until the stream reports end of input, and only for a
                // target that did not exist yet. The input stream is not closed here, so the
                // caller still owns it.
                while (-1 != (len = is.read(buf))) {
                    fos.write(buf, 0, len);
                }
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save bitmap into specified file
     */
    public static void bmp2file(Bitmap bmp, String filepath, Bitmap.CompressFormat format) {
        if (bmp == null || filepath == null) {
            return;
        }

        // Creates the parent directory first so that opening the output stream does not fail for a
        // new folder.
        File fileDir = new File(getDir(filepath));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(filepath);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }

        // Quality 100 asks for the best quality; Android ignores this value for lossless formats
        // such as PNG.
        bmp.compress(format, 100, fout);
        try {
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
