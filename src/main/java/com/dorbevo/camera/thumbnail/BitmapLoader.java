/*
 * Keeps thumbnails as JPEG files in one cache folder, one file per id, named after the id's hash
 * code in hex. putBitmapToDiskCache writes a bitmap at quality 90. getBitmapFromDiskCache reads
 * the stored size first, then decodes the file reduced by a power of two chosen from that size and
 * the asked size. One shared instance is made on first use.
 */
package com.dorbevo.camera.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorbevo.camera.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Disk cache of thumbnails: one JPEG per id in the "thumb" cache folder, read back scaled down to
 * about the asked size.
 */
public class BitmapLoader {
    /**
     * Set by the first getInstance call; any context passed after that is ignored.
     */
    private static BitmapLoader mInstance;
    private final File mDir;

    private BitmapLoader(Context context) {
        mDir = FileUtils.getDiskCacheDir(context.getApplicationContext(), "thumb");
        mDir.mkdirs();
    }

    public static synchronized BitmapLoader getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BitmapLoader(context);
        }
        return mInstance;
    }

    private File file(String id) {
        return new File(mDir, Integer.toHexString(id.hashCode()) + ".jpg");
    }

    public Bitmap getBitmapFromDiskCache(String id, int reqWidth, int reqHeight) {
        File file = file(id);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample while both halved sides still meet the request: a 1600x1200 file
        // asked at 300x300 goes to 2, then 4 (400x300), and stops there because 200 is below 300.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public void putBitmapToDiskCache(String id, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file(id))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
