// Stand-in for com.zenvora.library.FloatBitmap (floating-pictures view library, not served by any
// registry): a picture floating at a relative place (0..1 of the view's width and height), with the
// places it settles at on success and on failure.
package com.zenvora.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FloatBitmap {
    final Bitmap bitmap;
    final float relativeX;
    final float relativeY;
    FinishStatus successStatus;
    FinishStatus failedStatus;

    public FloatBitmap(Context context, float relativeX, float relativeY, int drawableRes) {
        Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        this.bitmap = decoded != null ? decoded : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        this.relativeX = relativeX;
        this.relativeY = relativeY;
    }

    public int bitmapWidth() {
        return bitmap.getWidth();
    }

    public int bitmapHeight() {
        return bitmap.getHeight();
    }

    public void setSuccessStatus(FinishStatus status) {
        successStatus = status;
    }

    public void setFailedStatus(FinishStatus status) {
        failedStatus = status;
    }
}
