/*
 * Packs a file or a whole folder tree into one zip archive named after a given name, and maps a
 * slash-separated entry name onto a file under a base directory. compressFile opens the archive
 * stream and zip walks the source recursively, writing one entry per file and per folder into that
 * shared stream, so every entry must be written before compressFile closes it.
 */
package com.dorbevo.common.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static void compressFile(String sourceFolderPath, String fileName, String desFolderPath) {
        // For desFolderPath "/d" and fileName "app" the archive is /d/app.zip.
        File zipFile = new File(desFolderPath + File.separator + fileName + ".zip");
        File desFolderFile = new File(desFolderPath);
        if(!desFolderFile.exists()) {
            desFolderFile.mkdirs();
        }

        // An existing archive is not overwritten; the call returns with nothing written.
        if(zipFile.exists()) {
            return;
        }

        ZipOutputStream zos = null;
        try {
            // When zip throws, the stream is closed and the partial archive removed so later calls
            // do not skip it.
            zos = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32()));
            zip(zos, fileName, new File(sourceFolderPath));
            zos.flush();
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ignored) {
                }
            }
            zipFile.delete();
        }
    }

    private static void zip(ZipOutputStream zos, String fileName, File sourceFile) throws IOException {
        String newFileName;
        // Entry names start at fileName: a source folder "logs" holding a.txt, zipped as "app",
        // gives entries "app/" and "app/a.txt"; a single source file gives one entry named exactly
        // fileName, with no extension added.
        if(!sourceFile.isDirectory()){
            newFileName = fileName;
            ZipEntry zipEntry = new ZipEntry(newFileName);
            zos.putNextEntry(zipEntry);

            FileInputStream inputStream = new FileInputStream(sourceFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                zos.write(buffer, 0, length);
            }
            zos.flush();
            inputStream.close();
        } else {
            File[] files = sourceFile.listFiles();
            newFileName = fileName + "/";
            ZipEntry zipEntry = new ZipEntry(newFileName);
            // The folder gets its own entry ending in "/", so even an empty folder appears in the
            // archive.
            zos.putNextEntry(zipEntry);
            for(File file : files){
                zip(zos, newFileName + file.getName(), file);
            }
        }
    }

    public void unZip() {

    }

    private void upZipFile(File zipFile, String descDir) throws IOException{
        ZipFile zf = new ZipFile(zipFile);
        Enumeration<?> entries = zf.entries();
        ZipEntry entry = null;
        byte[] buf = new byte[1024];
        int readedBytes = 0;
        while(entries.hasMoreElements()){
            entry = (ZipEntry) entries.nextElement();
            if(entry.isDirectory()){
                String dir = descDir + entry.getName();
                dir = new String(dir.getBytes("8859_1"), "GB2312");
                File fileDir = new File(dir);
                fileDir.mkdir();
                continue;
            }
            OutputStream os = new BufferedOutputStream(new FileOutputStream(getRealFileName(descDir, entry.getName())));
            InputStream is = new BufferedInputStream(zf.getInputStream(entry));
            while((readedBytes = is.read(buf,0,1024)) != -1){   //写到磁盘里去
                os.write(buf, 0, readedBytes);
            }
            is.close();
            os.close();
        }
        zf.close();
    }

    /**
     * A name without a slash returns a file directly inside baseDir.
     */
    public File getRealFileName(String baseDir, String absFileName){
        // Every segment but the last becomes a folder, created on disk if missing, and the last
        // becomes the file: "a/b/c.txt" under "/x" yields /x/a/b/c.txt after creating /x/a/b.
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        // A name made only of slashes splits into no segments, so baseDir itself is returned.
        if(dirs.length > 0){
            for (int i = 0; i < dirs.length - 1;i++) {
                substr = dirs[i];
                try {
                    // Each segment is turned into bytes as ISO-8859-1 and those bytes are decoded
                    // again as GB2312.
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);
            }
            if(!ret.exists()) {
                ret.mkdirs();
            }
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            return ret;
        } else {
            return ret;
        }
    }
}
