/*
 * Draws YUV frames on a dome mesh whose radius depends on the camera type. After any reset, the
 * next valid update rebuilds the skeleton. In TYPE_AUTO it measures the radius from the pixel
 * data, resolves a concrete type and passes that type to the Director. It then feeds the planes to
 * the YuvProgram. The reset methods clear the built flag and call the native rebuild. One lock
 * guards update, drawSelf, the resets, getConfigText and destroy. After destroy, render will not
 * recreate the program until onSurfaceCreated or the next skeleton build clears the destroyed
 * flag.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.util.Log;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.render.FishEyeRender.CameraType;
import com.galvotra.fisheye.render.RenderProgram;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.DomeSkeleton;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.Logger;

public class DomeYuvInstaller implements IObject, IUpdate {

    private static final int SKELETON_UNBUILT = 0;
    private static final int SKELETON_BUILDING = 1;
    private static final int SKELETON_BUILT = 2;
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    private int mFrameR;
    private RenderProgram mNormalProg;
    private final Object mLock = new Object();
    /**
     * Cleared by each reset and by destroy, and set by the next valid update. render checks it, so
     * nothing is drawn until a rebuild has happened.
     */
    private volatile boolean mSkeletonBuilt = false;
    private int mCutRadiusPx = 0;
    private SceneMode mode = SceneMode.DOME1;
    private boolean mHasDestoryed = false;
    private YuvProgram mProgram = new YuvProgram();
    // 模型
    private DomeSkeleton mSkeleton = new DomeSkeleton();
    private Director mDirector;

    public DomeYuvInstaller(Director director) {
        mDirector = director;
    }

    public CameraType getmCameraType() {
        return mCameraType;
    }

    // ----------------------------------------------life----------------------------------------------
    @Override
    public void update(byte[] y, byte[] u, byte[] v, int W, int H) {
        if (W <= 0 || H <= 0 || y == null || u == null || v == null) {
            Logger.e(getClass().getSimpleName() + " : update err params");
            return;
        }
        synchronized (mLock) {
            if (!mSkeletonBuilt) {
                //build
                Logger.e(getClass().getName() + " " + mCameraType);
                if (mCameraType == CameraType.TYPE_AUTO) {
                    // TYPE_AUTO measures the radius from the frame contents, less the cut radius.
                    // This must come before calRealCamera, which compares that radius with the
                    // frame size.
                    mFrameR = Constant.measureRadius(y, u, v, W, H) - mCutRadiusPx;
                    // mCameraType is overwritten with the resolved type. Later rebuilds therefore
                    // use the fixed formulas below until resetCameraType sets TYPE_AUTO again.
                    mCameraType = calRealCamera(W, H);
                    Log.d("dwj", "width = " + W + " ; height =  " + H + "; r =  " + mFrameR + "; mCameraType = " + mCameraType);
                    Logger.e(getClass().getName() + " measureRadius " + W + " " + H + " " + mFrameR);
                }else if (mCameraType == CameraType.TYPE_100W){
                    // For example, W 1280 with a cut of 40 gives a radius of 600; TYPE_130W uses H
                    // in the same way.
                    mFrameR = W / 2 - mCutRadiusPx;
                    Log.d("dwj", "TYPE_100W ; r =  " + mFrameR);
                }else if (mCameraType == CameraType.TYPE_130W){
                    mFrameR = H / 2 - mCutRadiusPx;
                    Log.d("dwj", "TYPE_130W ; r =  " + mFrameR);
                }
                // destroy nulls the skeleton, so a build after destroy creates a fresh one.
                if (this.mSkeleton == null) {
                    this.mSkeleton = new DomeSkeleton();
                }
                this.mSkeleton.setParams(W, H, mFrameR);
                this.mSkeleton.buildSkeleton();
                this.mDirector.setCameraType(mCameraType);
                mSkeletonBuilt = true;
                mHasDestoryed = false;
            }
            // After destroy mProgram is null, so the frame is not fed even though the skeleton has
            // just been built.
            if (mSkeletonBuilt && mProgram != null) {
                //update
                mProgram.update(y, u, v, W, H);
            }

        }
    }

    @Override
    public void clear() {
        synchronized (mLock) {
        }
    }

    @Override
    public void drawSelf(float[] modelViewMatrix) {
        // The lock is held for the whole render, so update, the resets and destroy cannot swap the
        // program or the skeleton mid-draw.
        synchronized (mLock) {
            // 渲染
            render(modelViewMatrix);
        }
    }

    @Override
    public void onSurfaceCreated() {
        Log.d("dwj", "DomeYuvInstaller onSurfaceCreated");
        synchronized (mLock) {
            if (mProgram == null) {
                mProgram = new YuvProgram();
            }
            if (mProgram != null) {
                mProgram.create();
            }
            // A new RenderProgram is built on every surface creation. onSurfaceChanged rebuilds
            // it, so onSurfaceChanged must come after onSurfaceCreated.
            mNormalProg = new RenderProgram();
            mNormalProg.buildProgram();

            mHasDestoryed = false;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        mNormalProg.buildProgram();
    }

    @Override
    public void resetFrameSize(int width, int height) {
        synchronized (mLock) {
            // 第一次没有创建program，所以解释用户对麦头size，type，类型的设置动作在没有创建program的时候失效
            if (mProgram == null)
                return;
            // 尽量避免重复重置
            if (width != mProgram.getFrameWidth() || height != mProgram.getFrameHeight()) {
                synchronized (mLock) {
                    // The size checked is the one the program last received. On a mismatch the
                    // next valid update rebuilds from that frame's own W and H; the width and
                    // height passed here are not stored.
                    this.mSkeletonBuilt = false;
                    // 发请求结束模型的工作线程，结触发重新创建模型
                    rebuild(this.mSkeleton.getHandle());
                }
            }
        }
    }

    @Override
    public void resetCameraType(CameraType cameraType) {
        synchronized (mLock) {
            // Setting TYPE_AUTO again makes the next build measure the radius from frame data once
            // more.
            this.mCameraType = cameraType;
            // 让模型重建
            this.mSkeletonBuilt = false;
            // The flag is already cleared at this point, so even with no skeleton the next update
            // builds one.
            if (this.mSkeleton == null) {
                return;
            }
            // 发请求结束模型的工作线程，结触发重新创建模型
            rebuild(this.mSkeleton.getHandle());
        }
    }

    @Override
    public String getConfigText() {
        synchronized (mLock) {
            if (mProgram == null) {
                return "";
            }
            //返回模型的生成参数
            // 格式 width_height_type(真实值)_0
            CameraType realType = calRealCamera(mProgram.getFrameWidth(), mProgram.getFrameHeight());
            // Uses the program's current frame size. In TYPE_AUTO, calRealCamera picks the type
            // from mFrameR: a radius of 480 on a 1280x960 frame gives diffs of 320 and 0, so
            // TYPE_130W.
            return String.format("%d_%d_%d_%d", mProgram.getFrameWidth(), mProgram.getFrameHeight(),
                    realType.getIntVal(), 0);
        }
    }

    @Override
    public void destroy() {
        synchronized (mLock) {
            if (mProgram != null) {
                mProgram.clear();
                mProgram = null;
            }
            if (mSkeleton != null) {
                mSkeleton.destroy();
                mSkeleton = null;
            }
            mSkeletonBuilt = false;

            nativeDestroy();

            System.gc();
            System.gc();
            // With this set and mProgram null, render returns early instead of recreating the
            // program.
            this.mHasDestoryed = true;
        }
    }

    @Override
    public void setCutRadiusPx(int pxValue) {
        // Stored even when the skeleton is null. It only takes effect at build time, where it is
        // subtracted from the radius.
        this.mCutRadiusPx = pxValue;
        synchronized (mLock) {
            if (this.mSkeleton == null) {
                return;
            }
            // 让模型重建
            this.mSkeletonBuilt = false;
            rebuild(this.mSkeleton.getHandle());
        }
    }

    @Override
    public void setMode(SceneMode mode) {
        this.mode = mode;
    }

    // ----------------------------------------------util----------------------------------------------

    // 可能有两种
    private CameraType calRealCamera(int width, int height) {
        CameraType realType = mCameraType;
        // Only TYPE_AUTO is resolved: the dimension closer to the diameter 2*mFrameR wins, and a
        // tie goes to TYPE_130W. With a radius of 600 on 1280x960 the diffs are 80 and 240, so the
        // result is TYPE_100W.
        if (mCameraType == CameraType.TYPE_AUTO) {
            int diff1 = Math.abs(2 * mFrameR - width);
            int diff2 = Math.abs(2 * mFrameR - height);
            if (diff1 < diff2) {
                realType = CameraType.TYPE_100W;
            } else {
                realType = CameraType.TYPE_130W;
            }
        }
        return realType;
    }

    // ----------------------------------------------render----------------------------------------------
    private void render(float[] matrix) {
        if (mSkeleton == null) {
            return;
        }
        // A missing program is created again here, on the drawing thread, unless destroy has run
        // since.
        if (mProgram == null) {
            if (mHasDestoryed) {
                return;
            }
            mProgram = new YuvProgram();
            mProgram.create();
        }

        // Face culling is switched on before the readiness check, so it is enabled even on draws
        // that return early.
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        // Checking mSkeletonBuilt as well keeps anything from being drawn between a reset and the
        // next update's rebuild.
        if (mSkeleton.getVertexBuffer() == null || mSkeleton.getTexBuffer() == null || mSkeleton.getIndexBuffer() == null||!this.mSkeletonBuilt) {
            return;
        }
        // 执行更新操作，当整缓冲区有数据的时候
        mProgram.updateTextureIfNeed();
        // 触发native渲染
        nativeRender(this.mSkeleton.getHandle(), mProgram.getProgram(), mProgram.getMu_MVPMatrixHandle(),matrix,
                mProgram.getMa_PositionHandle(), this.mSkeleton.getVertexBuffer(), mProgram.getMa_TexCoordHanddle(),
                this.mSkeleton.getTexBuffer(), mProgram.getmTextureIdY(), mProgram.getMu_yHandle(), mProgram.getmTextureIdU(), mProgram.getMu_uHandle(),
                mProgram.getmTextureIdV(), mProgram.getMu_vHandle(),
                this.mSkeleton.getIndexBuffer());
    }


    private native void rebuild(long handle);


    private native void nativeRender(long handle, int program, int muMVPMatrixHandle,
                                     float[] MVPMatrix,
                                     int maPositionHandle, float[] verts, int ma_TexCoordHanddle,
                                     float[] textures,
                                     int mTextureIdY, int mu_yHandle, int mTextureIdU, int mu_uHandle,
                                     int mTextureIdV, int mu_vHandle,
                                     short[] indices);

    private native void nativeDestroy();

}
