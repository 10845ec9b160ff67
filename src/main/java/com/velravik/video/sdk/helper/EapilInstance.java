/*
 * Wraps one EapilRender and drives it for a single view. It authorizes the SDK once for the whole
 * process, initializes the render per instance, switches display modes, feeds it pictures and YUV
 * frames, takes screenshots and sets camera orientation. Constructing an instance starts SDK
 * authorization. The first call to setDevId or renderPictureByPath initializes the render. Until
 * then, and after destroy, every other render call is ignored, because each one checks hasInit.
 * Each mode change is stored in mCurrentMode and applied again after a device or picture is set. A
 * screenshot announces its file path through a local broadcast after a fixed delay.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;

import java.nio.ByteBuffer;

public class EapilInstance {
    private static final String TAG = EapilRenderHelper.class.getSimpleName();

    private EapilRender mRender;

    /**
     * Per-instance flag. It is set by initIfNotInitEapilRender and cleared by destroy, and the
     * public render methods check it before touching mRender.
     */
    private boolean hasInit = false;
    /**
     * Shared by all instances and set to true only in the onAuthSuccess callback. Until that
     * callback arrives, each call to initIfNotInitEapilSDK asks the SDK to initialize again.
     */
    private static boolean hasInitSDK = false;
    /**
     * Applied by renderCurrentMode after setDevId and after a picture is rendered. Starts as BALL.
     */
    private EapilRenderHelper.EapilMode mCurrentMode = EapilRenderHelper.EapilMode.BALL;

    public static boolean isHasInitSDK() {
        return hasInitSDK;
    }

    public static void setHasInitSDK(boolean hasInitSDK) {
        EapilInstance.hasInitSDK = hasInitSDK;
    }

    public EapilInstance() {
    }



    /**
     * Sets the GLES 2 client version before setRenderer, which GLSurfaceView requires. It then
     * installs the render's own context factory and renderer, so this constructor can run only
     * once per view.
     */
    public EapilInstance(GLSurfaceView surfaceView) {
        initIfNotInitEapilSDK();

        mRender = new EapilRender(getContext());
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setEGLContextFactory(mRender.new EapilGLContextFactory());
        surfaceView.setRenderer(mRender.new EapilGLSurfaceRender());

    }

    /**
     * The surfaceView argument is not used here. The supplied render is kept as given, and no
     * factory or renderer is installed.
     */
    public EapilInstance(GLSurfaceView surfaceView, EapilRender render) {
        initIfNotInitEapilSDK();

        mRender = render;
    }

    public static void initIfNotInitEapilSDK() {
        if (!hasInitSDK) {
            // Authorization reports its result asynchronously through the callback. Of all the
            // callbacks, only onAuthSuccess changes state; the others have empty bodies.
            EapilRenderSDK.getInstace().initEapilRenderSDK(getContext(),
                    "YOUR_EAPIL_APP_KEY", new EapilSDKCallback() {
                        @Override
                        public void onAuthSuccess() {
                            hasInitSDK = true;
                        }

                        @Override
                        public void onAuthFailed() {

                        }

                        @Override
                        public void onSaveFileSuccess() {

                        }

                        @Override
                        public void onLoadTemplateSuccess() {

                        }

                        @Override
                        public void onLoadTemplateFailed() {

                        }

                        @Override
                        public void onAppKeyExpired() {
                        }

                        @Override
                        public void onAutoCalSuccess(String s) {

                        }

                        @Override
                        public void onAutoCallFailed() {

                        }

                        @Override
                        public void onRenderFirstFrameSuccess() {

                        }

                        @Override
                        public void onMarkerPicCallback(Bitmap bitmap) {
                        }

                        @Override
                        public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {
                        }
                    });
        }
    }

    /**
     * Runs initRender at most once between destroy calls, so repeated setDevId or picture calls do
     * not initialize the render again.
     */
    private void initIfNotInitEapilRender() {
        if (!hasInit) {
            mRender.initRender();
            hasInit = true;
        }
    }
    public EapilRender getRender() {
        return mRender;
    }

    /**
     * Initializes the render first, then applies the device's video type only if DeviceCache knows
     * the id. The mode is applied again whether or not the id is known.
     */
    public void setDevId(String devId) {
        initIfNotInitEapilRender();
        if (DeviceCache.getInstance().getDevice(devId) != null) {
            DbDevice device = DeviceDao.getInstance().getDeviceById(devId);
            String template = "";
            String euid = "";
            // template is always empty at this point, so this branch runs only when the database
            // lookup returns null. In that case setVideoType receives two empty strings.
            if (!TextUtils.isEmpty(template) || device == null) {
            } else {
                template = device.getTemplate();
                euid = device.getEuid();
            }
            mRender.setVideoType(euid, template);
        }
        renderCurrentMode();
    }

    public void renderPictureByPath(String path) {
        initIfNotInitEapilRender();
        // decodeFile returns null for a missing or undecodable file; nothing is rendered then.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        // These are the bitmap's raw pixel bytes, in the order its config stores them. They are
        // passed on as RGBA data with the bitmap's own size.
        byte[] data = getPixelsBGRA(bitmap);
        mRender.renderTranslateRGBAData(data, bitmap.getWidth(), bitmap.getHeight());
        renderCurrentMode();
    }

    /**
     * The buffer size comes from getByteCount. For example, a 100 by 50 ARGB_8888 bitmap gives 100
     * × 4 × 50 = 20000 bytes, and copyPixelsToBuffer fills the whole buffer.
     */
    public byte[] getPixelsBGRA(Bitmap image) {
        int bytes = image.getByteCount();
        ByteBuffer buffer = ByteBuffer.allocate(bytes);
        image.copyPixelsToBuffer(buffer);
        byte[] temp = buffer.array();
        return temp;
    }

    /**
     * Ignored before the render is initialized or after destroy. The same guard appears in every
     * mode method below.
     */
    public void renderRotateVR(float xPos, float yPos, float scale) {
        if (hasInit && mRender != null) {
            mRender.renderRotateVR(xPos, yPos, scale);
        }
    }

    public void renderBall() {
        if (hasInit && mRender != null) {
            mRender.renderBallType();
            // The ball position range is set again each time ball mode is applied, not just once.
            mRender.renderSetBallPosRange(0.48f, 2.3f, 2);
        }
    }


    public void renderVR() {
        if (hasInit && mRender != null) {
            mRender.renderVR();
        }
    }

    public void renderWideScreen() {
        if (hasInit && mRender != null) {
            mRender.renderWideScreen();
        }
    }

    public void renderPlanet() {
        if (hasInit && mRender != null) {
            mRender.renderSmallPlant();
        }
    }

    private void renderFour() {
        if (hasInit && mRender != null) {
            mRender.renderFourScreenType();
        }
    }

    public void renderMode(EapilRenderHelper.EapilMode mode) {
        Log.d("renderMode", "mode = " + mode);
        mCurrentMode = mode;
        renderCurrentMode();
    }

    /**
     * Dispatches the stored mode. NORMAL does nothing, and FOUR falls through into NORMAL's break
     * after calling renderFour.
     */
    private void renderCurrentMode() {
        switch (mCurrentMode) {
            case BALL:
                renderBall();
                break;

            case WIDESCREEN:
                renderWideScreen();
                break;
            case VR:
                renderVR();
                break;
            case PLANET:
                renderPlanet();
                break;
            case FOUR:
                renderFour();
            case NORMAL:
                break;
            default:
                break;
        }
    }


    /**
     * After this runs, hasInit is false, so render calls are ignored until the next setDevId or
     * picture initializes the render again.
     */
    public void destroy() {
        if (hasInit) {
            mRender.unInitRender();
            hasInit = false;
        }
    }


    /**
     * The second argument to renderSaveScreenShot is the opposite of shouldRenderSync. The
     * broadcast is sent after a fixed delay on the main looper, 700 ms or 8000 ms when
     * shouldRenderSync is true, and it does not wait for a completion callback. Nothing happens
     * before the render is initialized.
     */
    public void screenShot(final String filePath, boolean shouldRenderSync) {
        if (hasInit) {
            mRender.renderSaveScreenShot(filePath, !shouldRenderSync);
            long delay = 700;
            if (shouldRenderSync) {
                delay = 8000;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyScreenShotOver(filePath);
                }
            }, delay);
        }

    }

    /**
     * Receivers must register for this exact action string and read the path from this exact extra
     * key.
     */
    private static void notifyScreenShotOver(String filePath) {
        Intent intent = new Intent();
        intent.setAction("Action_Screent_Shot");
        intent.putExtra("Extra_File_Path", filePath);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Static so that SDK authorization, render creation and the broadcast can reach the app
     * context through the Velravik singleton's builder.
     */
    private static Context getContext() {
        return Velravik.get().getBuilder().getContext();
    }


    /**
     * Frames that arrive before the render is initialized are dropped without notice.
     */
    public void render(byte[] yuv, int width, int height) {
        if (hasInit) {
            mRender.renderTranslateYUVData(yuv, width, height);
        }
    }

    /**
     * Maps orientation to rotation in degrees: inverted turns z by 180, lateral090 turns y by 90
     * and lateral190 turns y by -90. The first argument passed to the render is 0 in every case.
     */
    public void renderOrientation(CameraOrientation orientation) {
        if (hasInit) {
            float zRotation = 0;
            float yRotation = 0;
            switch (orientation) {
                case upright:
                    zRotation = 0;
                    yRotation = 0;
                    break;
                case inverted:
                    zRotation = 180;
                    yRotation = 0;
                    break;
                case lateral090:
                    zRotation = 0;
                    yRotation = 90;
                    break;
                case lateral190:
                    zRotation = 0;
                    yRotation = -90;
                    break;
                default:
                    break;
            }
            mRender.renderInitCameraAttribute(0, zRotation, yRotation);
        }
    }

    /**
     * Codes run from 0 to 3. getOrientation turns any other code into upright, so 7 gives upright.
     */
    public enum CameraOrientation {
        upright(0),
        inverted(1),
        lateral090(2),
        lateral190(3);

        int code;

        CameraOrientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static CameraOrientation getOrientation(int code) {
            switch (code) {
                case 0:
                    return upright;
                case 1:
                    return inverted;
                case 2:
                    return lateral090;
                case 3:
                    return lateral190;
                default:
                    return upright;
            }
        }
    }
}
