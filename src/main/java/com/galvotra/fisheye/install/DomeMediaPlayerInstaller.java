/*
 * Draws a dome mesh textured from a SurfaceTexture rather than from YUV planes, so update does
 * nothing. Frame size, camera type and cut radius feed meausreR, which derives the circle radius
 * mFrameR. The setters mark the model unbuilt when these change. The next drawSelf then rebuilds
 * the skeleton, once width, height and radius are all positive. getSurfaceTexture wraps the
 * program's texture id in a single SurfaceTexture. Each render draws natively and then calls
 * updateTexImage on it.
 */
package com.galvotra.fisheye.install;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.render.FishEyeRender.CameraType;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

/**
 * 此类为半球SurfaceTexture贴图。
 */
public class DomeMediaPlayerInstaller implements IObject, IUpdate {
    private MediaPlayerProgram mProgram;
    private DomeSkeleton mSkeleton;
    private int mFrameH;
    private int mFrameW;
    private int mFrameR;
    private CameraType mCameraType;
    private Context mContext;
    /**
     * volatile so that drawSelf's unlocked first check sees resets made by the setters. It is set
     * from buildSkeleton's result.
     */
    private volatile boolean mHasModelBuilt;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Pixels trimmed off the derived radius; 0 until setCutRadiusPx is called.
     */
    private int mCutRadiusPx;

    public DomeMediaPlayerInstaller() {
        mCameraType = CameraType.TYPE_AUTO;
        mHasModelBuilt = false;
        mCutRadiusPx = 0;
        mSkeleton = new DomeSkeleton();
        mProgram = new MediaPlayerProgram();
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int W, int H) {
        //NOTHING TODO
    }

    @Override
    public void drawSelf(float[] modelViewMatrix) {
        // The build waits until width, height and radius are all positive. mFrameR is recomputed
        // whenever the camera type, frame size or cut radius changes.
        if (!mHasModelBuilt && mFrameW > 0 && mFrameH > 0 && mFrameR > 0) {
            synchronized (this) {
                if (!mHasModelBuilt) {
                    mSkeleton.setParams(mFrameW, mFrameH, mFrameR);
                    // Stays false if buildSkeleton reports failure, so the build is tried again on
                    // every later draw.
                    mHasModelBuilt = mSkeleton.buildSkeleton();
                }
            }
        }
        // 渲染
        render(modelViewMatrix);
    }

    @Override
    public void clear() {
        //NOTHING TODO
    }

    @Override
    public void onSurfaceCreated() {
        mProgram.create();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        //NOTHING TODO
    }

    @Override
    public void resetFrameSize(int width, int height) {
        if (height <= 0 || height <= 0) {
            throw new IllegalArgumentException(getClass().getName()
                    + " resetFrameSize frameH <= 0 || frameH <= 0");
        }
        // Passing the same size again does nothing, so repeated calls with one size do not force a
        // rebuild.
        if (this.mFrameW != width || this.mFrameH != height) {
            this.mFrameW = width;
            this.mFrameH = height;
            int r = meausreR();
            // A non-positive result keeps the previous radius while the model is still marked for
            // rebuild. This happens when the cut radius is at least half the relevant dimension.
            if (r > 0) {
                this.mFrameR = r;
            }
            this.mHasModelBuilt = false;
        }
    }

    @Override
    public void resetCameraType(CameraType cameraType) {
        if (cameraType == null)
            throw new IllegalArgumentException(getClass().getName() + " resetCameraType null params");
        /** 这里判断如果已经构建过模型后，再执行重置camera type的话，我们需要重新构建模型 */
        if (this.mCameraType != cameraType) {
            this.mCameraType = cameraType;
            int r = meausreR();
            // Only a real change to a positive radius triggers a rebuild. Switching between
            // TYPE_AUTO and TYPE_130W gives the same radius and keeps the built model.
            if (this.mFrameR != r && r > 0) {
                this.mFrameR = r;
                this.mHasModelBuilt = false;
            }
        }
    }

    @Override
    public String getConfigText() {
        // Frame width, frame height and the camera type's integer value, joined by underscores,
        // with a constant 0 last.
        return String.format("%d_%d_%d_%d", mFrameW, mFrameH,
                mCameraType.getIntVal(), 0);
    }

    @Override
    public void destroy() {
        nativeDestroy();
    }

    @Override
    public void setMode(SceneMode mode) {
        //NOTHING TODO
    }

    @Override
    public void setCutRadiusPx(int pxValue) {
        // Unlike the other setters, this one always marks the model for rebuild, even when the
        // radius does not change.
        this.mCutRadiusPx = pxValue;
        int r = meausreR();
        if (r > 0) {
            this.mFrameR = r;
        }
        // 重置 = 重建
        this.mHasModelBuilt = false;
    }

    public SurfaceTexture getSurfaceTexture() {
        // Created on the first call and returned on every later one.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(mProgram.getTextureId());
        }
        return mSurfaceTexture;
    }

    private void render(float[] mMViewMatrix) {

        if (mSkeleton.getIndexBuffer() == null || mSkeleton.getTexBuffer() == null || mSkeleton.getVertexBuffer() == null) {
            return;
        }
        nativeRender(mSkeleton.getHandle(), mProgram.getProgram(), mProgram.getTextureId(), mProgram.getMu_MVPMatrixHandle(),
                mMViewMatrix, mProgram.getMa_PositionHandle(), mSkeleton.getVertexBuffer(), mProgram.getMa_TexCoordHanddle(),
                mSkeleton.getTexBuffer(), mSkeleton.getIndexBuffer());
        // updateTexImage runs after the draw, so each draw samples the image latched by the
        // previous render. It has to run on the thread that owns the GL context.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
        }
    }

    private int meausreR() {
        int result = 0;
        // TYPE_100W uses half the width, while TYPE_AUTO and TYPE_130W use half the height, each
        // less the cut radius. For a 1280x960 frame with a cut of 40, TYPE_100W gives 600 and the
        // other two give 440. Any other type yields 0, which every caller treats as no new radius.
        switch (mCameraType) {
            case TYPE_100W:
                result = mFrameW / 2 - mCutRadiusPx;
                break;
            case TYPE_AUTO:
            case TYPE_130W:
                result = mFrameH / 2 - mCutRadiusPx;
            default:
                break;
        }
        return result;
    }

    /**
     * Both native methods are synchronized on this instance. That is the same monitor drawSelf
     * holds while building, so nativeDestroy cannot overlap a native draw or a build.
     */
    private synchronized native void nativeRender(long handle, int program, int mHandleTextureId, int mMVPMatrixHandle, float[] mMViewMatrix, int mPositionHandle, float[] mVertexBuffer, int mTexCoordHanddle, float[] mTextureBuffer, short[] mIndexBuffer);

    private synchronized native void nativeDestroy();

}
