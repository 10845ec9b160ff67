/*
 * Draws YUV frames flat through a RenderProgram, holding at most one frame at a time. update
 * copies the three planes into reusable ByteBuffers and raises mHasData. drawSelf then uploads
 * them as textures, clears to black, draws and lowers the flag. Frames that arrive while one is
 * pending are dropped. Both steps wait until onSurfaceCreated or onSurfaceChanged has built the
 * program.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.util.Log;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.render.FishEyeRender.CameraType;
import com.galvotra.fisheye.render.RenderProgram;
import com.galvotra.fisheye.scene.SceneMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NormalYuvInstaller implements IObject,IUpdate {
    private RenderProgram prog = new RenderProgram();
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    protected ByteBuffer mBufferY;// YUV数据
    protected ByteBuffer mBufferU;
    protected ByteBuffer mBufferV;

    private int mFrameWidth = -1;
    private int mFrameHeight = -1;

    /**
     * Set after each copy and cleared after each draw. clear and destroy leave it as it is.
     */
    private boolean mHasData =false;
    private int mScreenWidth = -1;
    private int mScreenHeight = -1;

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int W, int H) {
        if (!prog.isProgramBuilt()){
            return;
        }
        // A frame that arrives before the pending one is drawn is discarded, not queued.
        if (mHasData){
            /**reject*/
            return;
        }
        // The size is recorded before copying, and it later drives both the viewport and the
        // texture upload.
        mFrameWidth = W;
        mFrameHeight = H;
        // copy
        getBuffers(y,u,v,W,H);
    }

    @Override
    public void drawSelf(float[] modelViewMatrix) {
        if (!prog.isProgramBuilt()){
            return;
        }

        // The viewport is set to the frame size, not the surface size, and this happens on every
        // call even when there is nothing new to draw.
        GLES20.glViewport(0, 0, mFrameWidth, mFrameHeight);
        if (mHasData ){
            prog.buildTextures(mBufferY, mBufferU, mBufferV, mFrameWidth, mFrameHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            prog.drawFrame();
            // Lowering the flag after the draw lets update accept the next frame.
            mHasData = false;
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void onSurfaceCreated() {
        Log.d("surfaceView","Normal onSurfaceCreated");
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.d("surfaceView","Normal onSurfaceChanged");
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
    }

    @Override
    public String getConfigText() {
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resetFrameSize(int width, int height) {

    }

    @Override
    public void setMode(SceneMode mode) {

    }

    @Override
    public void resetCameraType(CameraType cameraType) {

    }

    @Override
    public void setCutRadiusPx(int pxValue) {

    }

    private void getBuffers(byte[] y, byte[] u, byte[] v, int W, int H) {
        // Chroma planes are a quarter of the luma size, as in 4:2:0 sampling. For 640x480, Y takes
        // 307200 bytes and U and V take 76800 each.
        if (mBufferY == null || mBufferU == null || mBufferV == null) {
            mBufferY = ByteBuffer.allocate(W * H).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(W * H / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(W * H / 4).order(ByteOrder.nativeOrder());
        }
        // 容量不足时重新分配缓冲区
        if (mBufferY.capacity() < W*H ||
                mBufferU.capacity() < W*H/4 ||
                        mBufferV.capacity() < W*H/4 ){
            // Buffers only grow. A smaller frame reuses the larger buffers, and a larger frame
            // replaces all three.
            mBufferY.clear();
            mBufferU.clear();
            mBufferV.clear();

            mBufferY = ByteBuffer.allocate(W * H).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(W * H / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(W * H / 4).order(ByteOrder.nativeOrder());
        }
        mBufferY.clear();
        mBufferU.clear();
        mBufferV.clear();
        // put copies whole arrays, so an array longer than the buffer's capacity throws
        // BufferOverflowException. Resetting the position to 0 readies each buffer for the texture
        // upload.
        mBufferY.put(y).position(0);
        mBufferU.put(u).position(0);
        mBufferV.put(v).position(0);

        mHasData = true;
    }
}
