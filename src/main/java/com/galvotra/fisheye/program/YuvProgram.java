/*
 * Holds the Y, U and V planes of each frame and uploads them as three textures for a program built
 * from Constant's YUV shader sources. update copies a frame into reusable buffers under the
 * instance lock and raises mUpdateTexture, and updateTextureIfNeed later passes those buffers to
 * bindTexture. clear ends this cycle for good, after which both do nothing. The handle fields are
 * looked up by name once create has built the program.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.util.Constant;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvProgram extends AbsProgram implements IUpdate{

	protected int mu_MVPMatrixHandle,ma_PositionHandle,ma_TexCoordHanddle;
	protected int mu_yHandle,mu_uHandle,mu_vHandle;

	/**
	 * -1 until the first upload; each bindTexture call receives the previous id and the returned
	 * one is stored.
	 */
	protected int mTextureIdY = -1;
	protected int mTextureIdU = -1;
	protected int mTextureIdV = -1;

	protected ByteBuffer mBufferY;
	protected ByteBuffer mBufferU;
	protected ByteBuffer mBufferV;
	
	

	private int mFrameWidth;
	private int mFrameHeight;
	/**
	 * Set by update and cleared after upload; it is checked outside the lock so calls with no new
	 * frame skip locking.
	 */
	private volatile boolean mUpdateTexture ;

    /**
     * Once clear sets this it is never reset, so the instance stops accepting and uploading
     * frames.
     */
    private boolean mHasClearn =false;

	public void create() {
		// Handles are looked up only after the base build, since they need a valid mProgram.
		super.create();
		mu_MVPMatrixHandle = nativeFindHandle(mProgram, "u_mvpMatrix", ShaderPointer.Uniform.getIntVal());
		mu_yHandle = nativeFindHandle(mProgram, "u_text_y", ShaderPointer.Uniform.getIntVal());
		mu_uHandle = nativeFindHandle(mProgram, "u_text_u", ShaderPointer.Uniform.getIntVal());
		mu_vHandle = nativeFindHandle(mProgram, "u_text_v", ShaderPointer.Uniform.getIntVal());

		ma_PositionHandle = nativeFindHandle(mProgram, "a_position", ShaderPointer.Attribute.getIntVal());
		ma_TexCoordHanddle = nativeFindHandle(mProgram, "a_texCoord", ShaderPointer.Attribute.getIntVal());
	}




	@Override
	public void update(byte[] mTextY, byte[] mTextU, byte[] mTextV, int width, int height) {
		// Frames with a non-positive size are dropped without touching the buffers or the update
		// flag.
		if (width <= 0 || height <= 0) {
			return;
		}

        synchronized (YuvProgram.this) {
            if (mHasClearn) {
                return;
            }
            mFrameWidth =width;
            mFrameHeight =height;
            getBuffers(mTextY, mTextU, mTextV, mFrameWidth, mFrameHeight);
            mUpdateTexture =true;
        }
	}


    public void clear(){
        synchronized (YuvProgram.this) {
            mHasClearn =true;
            if(mBufferU!=null) {
                ((Buffer) mBufferU).clear();
                mBufferU =null;
            }

            if(mBufferV!=null) {
                ((Buffer) mBufferV).clear();
                mBufferV =null;
            }

            if(mBufferY!=null) {
                ((Buffer) mBufferY).clear();
                mBufferY =null;
            }

            System.gc();
        }
    }


	@Override
	public void updateTextureIfNeed() {
        if(mUpdateTexture){
            synchronized (YuvProgram.this) {
                if (!mHasClearn) {
                    mTextureIdY = bindTexture(mTextureIdY,mFrameWidth,mFrameHeight,mBufferY.array());
                    // Chroma planes are uploaded at half width and half height, a quarter of the
                    // luma size, matching the w*h/4 buffers: a 1920×1080 frame gives 960×540
                    // planes of 518400 bytes.
                    mTextureIdU = bindTexture(mTextureIdU,mFrameWidth/2,mFrameHeight/2,mBufferU.array());
                    mTextureIdV = bindTexture(mTextureIdV,mFrameWidth/2,mFrameHeight/2,mBufferV.array());
                }
            }
            mUpdateTexture=false;
        }
	}


    @Override
    protected byte[] vsh() {
        return Constant.nativeVsh();
    }
    @Override
    protected byte[] fsh() {
        return Constant.nativeFshYuv();
    }

	/**
	 * Copies the Y, U and V planes into the reused buffers, reallocating them only when too small.
	 */
	private void getBuffers(byte[] mTextY, byte[] mTextU, byte[] mTextV, int w,
			int h) {
		// The first frame allocates all three planes from scratch.
		if (mBufferY == null || mBufferU == null || mBufferV == null) {
            mBufferY = ByteBuffer.allocate(w*h).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(w*h/4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(w*h/4).order(ByteOrder.nativeOrder());
		}

        if(mBufferY.capacity()<w*h || mBufferU.capacity()<w*h/4 || mBufferV.capacity()<w*h/4){
            ((Buffer) mBufferY).clear();
            ((Buffer) mBufferU).clear();
            ((Buffer) mBufferV).clear();
            mBufferY = ByteBuffer.allocate(w*h).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(w*h/4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(w*h/4).order(ByteOrder.nativeOrder());
        }
		

        ((Buffer) mBufferY).clear();
        ((Buffer) mBufferU).clear();
        ((Buffer) mBufferV).clear();
		((Buffer) mBufferY.put(mTextY)).position(0);
		((Buffer) mBufferU.put(mTextU)).position(0);
		((Buffer) mBufferV.put(mTextV)).position(0);
		
	}

	public int getMu_MVPMatrixHandle() {
		return mu_MVPMatrixHandle;
	}

	public int getMa_PositionHandle() {
		return ma_PositionHandle;
	}

	public int getMa_TexCoordHanddle() {
		return ma_TexCoordHanddle;
	}

	public int getMu_yHandle() {
		return mu_yHandle;
	}

	public int getMu_uHandle() {
		return mu_uHandle;
	}

	public int getMu_vHandle() {
		return mu_vHandle;
	}

	public int getmTextureIdY() {
		return mTextureIdY;
	}

	public int getmTextureIdU() {
		return mTextureIdU;
	}

	public int getmTextureIdV() {
		return mTextureIdV;
	}

	public ByteBuffer getmBufferY() {
		return mBufferY;
	}

	public ByteBuffer getmBufferU() {
		return mBufferU;
	}

	public ByteBuffer getmBufferV() {
		return mBufferV;
	}

	public boolean ismUpdateTexture() {
		return mUpdateTexture;
	}

	public int getFrameWidth() {
		return mFrameWidth;
	}

	public int getFrameHeight() {
		return mFrameHeight;
	}

    /**
     * Native upload of one plane of w×h bytes; it receives the current texture id, -1 at first,
     * and returns the id to keep.
     */
    protected native int bindTexture(int id,int w,int h,byte[] data);
}
