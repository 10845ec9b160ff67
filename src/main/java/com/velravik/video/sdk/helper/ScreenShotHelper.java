/*
 * Three player kinds are handled. A NormalRenderHelper bitmap is copied and saved here. A fisheye
 * renderer hands its bitmap to a listener that saves it. The four-split proxy writes its own file,
 * so only the gallery scan happens here. save halves pictures that are not high definition, writes
 * a JPEG at quality 100, recycles the bitmaps it was given and, when asked, announces the file to
 * the media scanner.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the picture a player shows as a JPEG file; a picture that is not high definition is
 * saved at half size. A file saved to the gallery is announced to the media scanner.
 */
public class ScreenShotHelper {
    private static final String TAG = "ScreenShotHelper";

    public static void screenShot(NormalRenderHelper helper, String savePath, boolean saveToGallery, boolean isHighDefinition) {
        if (helper == null) {
            return;
        }
        Bitmap bitmap;
        // The null check and the copy happen under the helper's monitor. save recycles only the
        // copy, never the helper's own bitmap.
        synchronized (helper) {
            Bitmap rendered = helper.getRenderBitmap();
            if (rendered == null || rendered.isRecycled()) {
                return;
            }
            bitmap = rendered.copy(Bitmap.Config.ARGB_8888, false);
        }
        save(bitmap, savePath, saveToGallery, isHighDefinition);
    }

    public static void screenShot(VelravikRenderer renderer, final String savePath, final boolean saveToGallery, final boolean isHighDefinition) {
        // The listener is registered before shotOnlyBitmap is called, and save recycles the bitmap
        // the renderer hands over.
        renderer.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
            @Override
            public void onComplete(Bitmap bitmap) {
                save(bitmap, savePath, saveToGallery, isHighDefinition);
            }
        });
        renderer.shotOnlyBitmap();
    }

    public static void screenShot(FourSplitFishView.RenderProxy proxy, String savePath, final boolean saveToGallery, boolean isHighDefinition) {
        proxy.screenShot(savePath, true, false, new FourSplitFishView.OnScreenshotCallback() {
            @Override
            public void onScreenShot(String filePath) {
                if (saveToGallery) {
                    scanFile(filePath);
                }
            }
        });
    }

    public static Bitmap getScreenShotBitmap(TextureView textureView) {
        return textureView == null ? null : textureView.getBitmap();
    }

    private static void save(Bitmap bitmap, String savePath, boolean saveToGallery, boolean isHighDefinition) {
        if (bitmap == null || savePath == null) {
            return;
        }
        // Halving rounds down but never goes below 1: 1920x1080 becomes 960x540, and a side of 1
        // pixel stays 1.
        Bitmap output = isHighDefinition ? bitmap
                : Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
        File file = new File(savePath);
        // Missing parent folders are created so that the output stream can be opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "save screen shot failed: " + e.getMessage());
            return;
        } finally {
            // output can be the same object as bitmap, so it is recycled only when it is a
            // separate scaled copy. Both are recycled on a write failure too.
            if (output != bitmap) {
                output.recycle();
            }
            bitmap.recycle();
        }
        // Reached only after a successful write, because a failure returns above.
        if (saveToGallery) {
            scanFile(savePath);
        }
    }

    private static void scanFile(String path) {
        Context context = ContextUtil.get().getContext();
        // Without a context the scan is skipped, but the file has already been written.
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
