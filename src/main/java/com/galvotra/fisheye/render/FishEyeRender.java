/*
 * A GLSurfaceView renderer for one fisheye picture. It holds one drawable installer, chosen by
 * data source, and a Director with its scenes. When the surface size changes, the director sets up
 * its scenes and picks the current one from the display scene and view mode. Each frame clears the
 * screen, sets the view port, draws the installer with the current scene's actor matrix, and then
 * takes any pending bitmap shot. setConfigure replaces the installer at once and queues its GL
 * setup onto the GL thread.
 */
package com.galvotra.fisheye.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.scene.DomeSceneAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalPartView;
import com.galvotra.fisheye.scene.DomeScenePartView;
import com.galvotra.fisheye.util.OpenglTool;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of one fisheye view: frames go to a dome installer, the director's current scene gives
 * the matrix it is drawn with, and touches move that scene.
 */
public class FishEyeRender implements GLSurfaceView.Renderer {

    /**
     * intVal is the number used in the config text; setConfigureWithText maps it back to a
     * constant.
     */
    public enum CameraType {
        TYPE_AUTO(0), TYPE_100W(1), TYPE_130W(2);

        private final int intVal;

        CameraType(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    /** How the camera is installed: on the ceiling (vertical) or on a wall (horizontal). */
    public enum DisplayScene {
        /**
         * Together with ViewMode, this picks one of four scene tags in sceneTag.
         */
        DOME_VERTICAL, DOME_HORIZONTAL
    }

    public enum ObjectMode {
        DOME
    }

    public enum ViewMode {
        ANGLE_VIEW, PART_VIEW
    }

    /** Frames come as YUV planes, or from a MediaPlayer through getSurface. */
    public enum DataSourceType {
        YUV, MEDIA_PLAYER
    }

    /** Frame size, lens type and cut radius of the fisheye picture. */
    public static class FishConfigure {
        /**
         * The frame size is applied only when both width and height are positive.
         */
        public int width;
        public int height;
        public CameraType cameraType = CameraType.TYPE_AUTO;
        /**
         * Passed unchanged to the installer's setCutRadiusPx.
         */
        public int cutRadiusPx;
    }

    public interface OnSurfaceShot {
        void onComplete(String path);
    }

    public interface OnShotOnlyBitmap {
        void onComplete(Bitmap bitmap);
    }

    private final GLSurfaceView mView;
    /**
     * Created once; every YUV installer made here gets this same director.
     */
    private final Director mDirector = Director.newDirector();
    /**
     * Volatile because setConfigure replaces it on the caller's thread while onDrawFrame reads it
     * on the GL thread.
     */
    private volatile IObject mObject;
    private DataSourceType mSourceType = DataSourceType.YUV;
    private ViewMode mViewMode = ViewMode.ANGLE_VIEW;
    private DisplayScene mDisplayScene = DisplayScene.DOME_HORIZONTAL;
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    /**
     * Kept so that setRotationY can pass the earlier X and Z along with a new Y.
     */
    private float mRotationX, mRotationZ;
    /**
     * Zero until onSurfaceChanged; used for shots and to size an installer that replaces the
     * current one.
     */
    private int mWidth, mHeight;
    private OnShotOnlyBitmap mShotOnlyBitmap;
    /**
     * Set by shotOnlyBitmap on any thread and cleared by the GL thread, so one request yields one
     * shot.
     */
    private volatile boolean mShotPending;

    protected FishEyeRender(GLSurfaceView view) {
        mView = view;
        // A new renderer starts with the YUV installer, matching the default source type.
        mObject = new DomeYuvInstaller(mDirector);
    }

    public static FishEyeRender createRender(GLSurfaceView view) {
        OpenglTool.setOpenglVersion(view);
        return new FishEyeRender(view);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        mObject.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mWidth = width;
        mHeight = height;
        // Scenes are set up for the new size before one is picked, and the tag is applied again on
        // every size change.
        mDirector.initScenes(mView.getContext(), width, height);
        mDirector.setCurScene(sceneTag());
        mObject.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        mDirector.renderViewPort();
        // While no scene is current, only the clear happens and no object is drawn.
        AbsScene scene = mDirector.getCurScene();
        if (scene != null) {
            mObject.drawSelf(scene.actor().perform());
        }
        // The shot is taken after drawing, so it includes this frame. The flag is cleared before
        // the shot, so a request made during it waits for the next frame.
        if (mShotPending) {
            mShotPending = false;
            OpenglTool.shot(mWidth, mHeight, mWidth, mHeight, null, true, null, mShotOnlyBitmap, mCameraType);
        }
    }

    /**
     * For example, DOME_VERTICAL with PART_VIEW gives DomeScenePartView.TAG, and DOME_HORIZONTAL
     * with ANGLE_VIEW gives DomeSceneHorizontalAngelView.TAG.
     */
    private String sceneTag() {
        if (mDisplayScene == DisplayScene.DOME_VERTICAL) {
            return mViewMode == ViewMode.PART_VIEW ? DomeScenePartView.TAG : DomeSceneAngelView.TAG;
        }
        return mViewMode == ViewMode.PART_VIEW ? DomeSceneHorizontalPartView.TAG : DomeSceneHorizontalAngelView.TAG;
    }

    public void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height) {
        // A local copy keeps the type check and the call on the same installer. Frames are dropped
        // when that installer does not take YUV planes.
        IObject object = mObject;
        if (object instanceof IUpdate) {
            ((IUpdate) object).update(y, u, v, width, height);
        }
    }

    /** The MediaPlayer output of a MEDIA_PLAYER source; null for YUV sources. */
    public Surface getSurface() {
        IObject object = mObject;
        if (object instanceof DomeMediaPlayerInstaller) {
            // Each call wraps the installer's SurfaceTexture in a new Surface.
            return new Surface(((DomeMediaPlayerInstaller) object).getSurfaceTexture());
        }
        return null;
    }

    public boolean onTouch(MotionEvent event) {
        AbsScene scene = mDirector.getCurScene();
        // With no scene or no gesture, the event is not consumed and false is returned.
        AbsGesture gesture = scene == null ? null : scene.getGesture();
        return gesture != null && gesture.onTouch(event);
    }

    public void setIsFourSplit(boolean isFourSplit) {
        mDirector.setIsFourSplit(isFourSplit);
    }

    public void setObjectMode(ObjectMode mode) {
        // DOME is the only model drawn
    }

    public void setViewMode(ViewMode mode) {
        mViewMode = mode;
        // The tag is recomputed from both fields, so setViewMode and setDisplayScene can be called
        // in either order.
        mDirector.setCurScene(sceneTag());
    }

    public void setDisplayScene(DisplayScene scene) {
        mDisplayScene = scene;
        mDirector.setCurScene(sceneTag());
    }

    public DisplayScene getDisplayScene() {
        return mDisplayScene;
    }

    public void setRotation(float x, float y, float z) {
        // Y is not stored here; getRotationY reads it back from the director.
        mRotationX = x;
        mRotationZ = z;
        mDirector.setDefaultRotation(x, y, z);
    }

    public float getRotationY() {
        return mDirector.getRotationY();
    }

    public void setRotationY(float angle) {
        mDirector.setDefaultRotation(mRotationX, angle, mRotationZ);
        AbsScene scene = mDirector.getCurScene();
        if (scene != null) {
            // Besides the director's default, the current scene's model gets the angle directly.
            scene.getModel().rotateY = angle;
        }
    }

    public void setCameraType(CameraType type) {
        mCameraType = type;
        mDirector.setCameraType(type);
        // The type is also kept in mCameraType, which each shot is given.
        mObject.resetCameraType(type);
    }

    public void setCutRadiusPx(int px) {
        mObject.setCutRadiusPx(px);
    }

    public String getCurrConfigText() {
        return mObject.getConfigText();
    }

    /** Reads the text of getCurrConfigText: "width_height_cameraType_cutRadius". */
    public void setConfigureWithText(DataSourceType type, String text) {
        // Null text gives no parts. Fewer than four parts, or a part that is not a number, changes
        // nothing. For example, "1920_1080_2_500" gives 1920 × 1080, TYPE_130W and a cut radius of
        // 500; any parts after the fourth are ignored.
        String[] parts = text == null ? new String[0] : text.split("_");
        if (parts.length < 4) {
            return;
        }
        FishConfigure configure = new FishConfigure();
        try {
            configure.width = Integer.parseInt(parts[0]);
            configure.height = Integer.parseInt(parts[1]);
            int cameraType = Integer.parseInt(parts[2]);
            // An unknown number leaves the type at TYPE_AUTO.
            for (CameraType t : CameraType.values()) {
                if (t.getIntVal() == cameraType) {
                    configure.cameraType = t;
                }
            }
            configure.cutRadiusPx = Integer.parseInt(parts[3]);
        } catch (NumberFormatException e) {
            return;
        }
        setConfigure(type, configure);
    }

    /** A new source type gets a new installer, set up on the GL thread. */
    public void setConfigure(DataSourceType type, FishConfigure configure) {
        // A null type, or the type already in use, keeps the current installer.
        if (type != null && type != mSourceType) {
            mSourceType = type;
            final IObject old = mObject;
            // The new installer is assigned at once, so the calls below reach it before its GL
            // setup runs. The old one is destroyed on the GL thread.
            final IObject created = type == DataSourceType.MEDIA_PLAYER
                    ? new DomeMediaPlayerInstaller() : new DomeYuvInstaller(mDirector);
            mObject = created;
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    old.destroy();
                    created.onSurfaceCreated();
                    // If the surface has no size yet, this step is skipped and onSurfaceChanged
                    // sizes the installer later.
                    if (mWidth > 0 && mHeight > 0) {
                        created.onSurfaceChanged(mWidth, mHeight);
                    }
                }
            });
        }
        if (configure == null) {
            return;
        }
        if (configure.width > 0 && configure.height > 0) {
            mObject.resetFrameSize(configure.width, configure.height);
        }
        // The camera type and cut radius are always applied. A fresh FishConfigure therefore sets
        // TYPE_AUTO and 0.
        setCameraType(configure.cameraType);
        setCutRadiusPx(configure.cutRadiusPx);
    }

    public void registerShotOnlyBitmapListener(OnShotOnlyBitmap listener) {
        // Holds one listener, which replaces any earlier one; the GL thread reads it when the shot
        // is taken.
        mShotOnlyBitmap = listener;
    }

    /** The bitmap of the next drawn frame goes to the registered listener. */
    public void shotOnlyBitmap() {
        mShotPending = true;
        // requestRender makes a view that draws only on request still produce the frame that
        // carries the shot.
        mView.requestRender();
    }

    /** Scenes go at once; the installer's GL resources are freed on the GL thread. */
    public void clean() {
        // The director is destroyed on the calling thread, while the installer's destroy is queued
        // for the GL thread.
        mDirector.destroy();
        final IObject object = mObject;
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                object.destroy();
            }
        });
    }
}
