/*
 * Builds a per-account thumbnail folder and saves or looks up PNG thumbnails in it. Saving and
 * lookup both go through getCacheDir, so a thumbnail is found by the same name and account it was
 * saved under, as long as the storage state picks the same root.
 */
package com.velravik.video.thumb.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ThumbFileUtil {
    private static final String CacheDir = "ThumbFileCache";
    private static final String MainDir = "ThumbFile";

    /**
     * 获取应用的缓存文件夹路径
     * @param account 用于区分是哪个账号产生的文件
     * @return 应用的缓存文件夹路径
     */
    public static File getCacheDir(Context context, String account) {
        // 获取缓存文件夹路径
        String file_path;
        // Uses shared external storage when it is mounted and the app's private cache otherwise;
        // either way the path is root/ThumbFile/account/ThumbFileCache, e.g.
        // root/ThumbFile/acc1/ThumbFileCache.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
             file_path = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator).concat(MainDir).concat(File.separator) + account + File.separator + CacheDir;
        } else {
             file_path = context.getCacheDir().getAbsolutePath().concat(File.separator).concat(MainDir).concat(File.separator) + account + File.separator + CacheDir;
        }
        File cacheFile = new File(file_path);
        // The mkdirs result is not checked here; callers check exists() on the returned File
        // instead.
        if (!cacheFile.exists() || !cacheFile.isDirectory()) {
            // 创建缓存文件夹
            cacheFile.mkdirs();
        }
        return cacheFile;
    }
    public static boolean saveRecordThumb(Context context, String account, String pic_name, Bitmap bitmap){
        if (bitmap == null) {
            return  false;
        }
        File targetDir = getCacheDir(context, account);
        if (targetDir == null || !targetDir.exists()){
            return  false;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        //宽或高不小于480时缩小，最多缩小两次
        final int min_bound = 480;
        // Example: 1920x1080 is at least 480 on a side, so it halves to 960x540, and 960 is still
        // at least 480, so it halves again to 480x270 with no third step; a 400x300 bitmap stays
        // as it is.
        if (width >= min_bound || height >= min_bound){
            width = width >> 1;
            height = height >> 1;
            if (width >= min_bound || height >= min_bound){
                width = width >> 1;
                height = height >> 1;
            }
        }
        File file = new File(targetDir, pic_name + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap bitmap1  =Bitmap.createScaledBitmap(bitmap, width, height, true);
            // Android ignores the quality value for lossless PNG output.
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return  true;
    }

    public static String getRecordThumbPath(Context context, String pic_name,String accout){
        File targetDir = getCacheDir(context, accout);
        if (targetDir == null || !targetDir.exists()){
            return  null;
        }
        File file = new File(targetDir, pic_name + ".png");
        // A path is returned only for an existing regular file, so null tells the caller the
        // thumbnail still has to be made.
        if (file.exists() &&file.isFile()){
            return file.getAbsolutePath();
        }else{
            return  null;
        }
    }
}
