// Stand-in for com.eapil.lib.EapilSDKCallback (Eapil panorama renderer SDK, not served by any registry).
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onSaveFileSuccess();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onAppKeyExpired();

    void onAutoCalSuccess(String s);

    void onAutoCallFailed();

    void onRenderFirstFrameSuccess();

    void onMarkerPicCallback(Bitmap bitmap);

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);
}
