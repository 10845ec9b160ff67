/*
 * Draws YUV frames on a ball mesh. The first valid update sizes and builds the skeleton from that
 * frame's width and height, and every valid update, that first one included, passes the three
 * planes to the BallYuvProgram. drawSelf renders only once that build has happened. It checks the
 * volatile flag without the lock and again inside the lock that update also holds.
 * onSurfaceCreated creates the program. Each render lets the program refresh its textures, then
 * hands the skeleton buffers and the shader handles to one native draw call.
 */
package com.galvotra.fisheye.install;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.BallYuvProgram;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.BallSkeleton;

public class BallYuvInstaller implements IObject, IUpdate {
    /**
     * Set by the first valid update and never cleared in this class. drawSelf reads it without the
     * lock as a cheap check before taking the lock.
     */
    private volatile boolean mHasSkeletonBuilt;
    private final Object lock = new Object();
    private BallSkeleton mSkeleton = new BallSkeleton();
    private BallYuvProgram mProgram = new BallYuvProgram();

    @Override
    public void clear() {

    }

    @Override
    public void drawSelf(float[] mmatrix) {
        if (mHasSkeletonBuilt){
            synchronized (lock){
                // Checked again under the lock so the draw cannot interleave with an update that
                // is building the skeleton or feeding new planes.
                if (mHasSkeletonBuilt){
                    render(mmatrix);
                }
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onSurfaceCreated() {
        mProgram.create();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public String getConfigText() {
        return null;
    }

    @Override
    public void resetFrameSize(int width, int height) {

    }

    @Override
    public void setMode(SceneMode mode) {

    }

    @Override
    public void resetCameraType(FishEyeRender.CameraType type) {

    }

    @Override
    public void setCutRadiusPx(int pxValue) {

    }

    @Override
    public void update(final byte[] y, final byte[] u, final byte[] v, final int W, final int H) {
        // A frame with a missing plane or a non-positive size is dropped without notice. It
        // neither builds the skeleton nor reaches the program.
        if (y == null || u == null || v == null || W <= 0 || H <= 0) {
            return;
        }
        synchronized (lock){
            if (!mHasSkeletonBuilt){
                // Only the first valid frame sizes the skeleton, because the flag is never reset.
                // A later frame of a different size reuses the same mesh.
                mSkeleton.setParams(W,H);
                mSkeleton.buildSkeleton();
                mHasSkeletonBuilt = true;
            }
            if (mHasSkeletonBuilt){
                //update
                mProgram.update(y,u,v,W,H);
            }
        }
    }

    private void render(float[] mmatrix){
        // Nothing is drawn while any of the skeleton's vertex, index or texture buffers is null.
        if (mSkeleton.getVertexBuffer() == null || mSkeleton.getIndexBuffer() == null||mSkeleton.getTexBuffer() == null) {
            return;
        }

        // Gives the program a chance to upload plane data received through update before the
        // native draw binds its Y, U and V textures.
        mProgram.updateTextureIfNeed();

        nativeRender(mSkeleton.getHandle(),
                mProgram.getProgram(),
                mProgram.getMu_MVPMatrixHandle(),
                mmatrix,
                mProgram.getMa_PositionHandle(),
                mSkeleton.getVertexBuffer(),
                mProgram.getMa_TexCoordHanddle(),
                mSkeleton.getTexBuffer(),
                mProgram.getmTextureIdY(),
                mProgram.getMu_yHandle(),
                mProgram.getmTextureIdU(),
                mProgram.getMu_uHandle(),
                mProgram.getmTextureIdV(),
                mProgram.getMu_vHandle(),
                mSkeleton.getIndexBuffer());
    }

    private native void nativeRender(long handle, int program, int mMVPMatrixHandle,
                                        float[] mMViewMatrix, int mPositionHandle,
                                        float[] mVertexBuffer, int mTexCoordHanddle,
                                        float[] mTextureBuffer,
                                        int mTextureIdY, int mHandleUY, int mTextureIdU, int mHandleUU, int mTextureIdV, int mHanleUV,
                                        short[] mIndexBuffer);
}
