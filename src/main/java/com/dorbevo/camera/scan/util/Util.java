package com.dorbevo.camera.scan.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Helpers of the scan screens: the main-thread delay, and the QR code that shows the camera the
 * Wi-Fi it should join.
 */
public class Util {

    public interface OnDelayTimeFinishListener {
        void onFinish();
    }

    /**
     * Runs the listener after delayMillis through the app-wide delayTask. The listener is called
     * without a null check, so it must not be null.
     */
    public static void delayAction(long delayMillis, final OnDelayTimeFinishListener listener) {
        com.dorbevo.camera.util.Util.delayTask(delayMillis, new com.dorbevo.camera.util.Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * The text of the add flow's QR code: the Wi-Fi name and password and the model the flow was
     * started for, as JSON.
     */
    public static String wifiQrText(String ssid, String psd, String deviceType) {
        JsonObject text = new JsonObject();
        text.addProperty("ssid", ssid);
        text.addProperty("password", psd);
        text.addProperty("model", deviceType);
        return text.toString();
    }

    /**
     * A QR code of the text, black on white, size pixels square; null when the text does not fit
     * in one.
     */
    public static Bitmap createQRCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 so that SSIDs and passwords outside Latin-1 survive, where ZXing would otherwise
        // use ISO-8859-1.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module instead of ZXing's default of four, which leaves more of size
        // for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major: pixel (x, y) sits at y * size + x. A size of 300 gives 90,000 ints.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
