/*
 * Builds a GL program that draws an external OES texture. Its vertex shader transforms positions
 * by an MVP matrix and passes the texture coordinates through. create must run on the GL thread
 * with a current context. It builds the program, looks up its three shader handles and creates the
 * external texture, which a MediaPlayer's SurfaceTexture can write into. The getters expose those
 * handles and the texture id to the code that draws.
 */
package com.galvotra.fisheye.program;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.galvotra.fisheye.exception.FishEyeException;

/**
 * Program that draws the external (OES) texture a MediaPlayer renders into.
 */
public class MediaPlayerProgram extends AbsProgram {
    /**
     * Multiplies each vertex by u_mvpMatrix and passes a_texCoord through to the fragment shader
     * unchanged.
     */
    private static final String VSH = "uniform mat4 u_mvpMatrix;\n"
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = u_mvpMatrix * a_position;\n"
            + "  v_texCoord = a_texCoord;\n"
            + "}\n";
    /**
     * The extension line must come first so that samplerExternalOES is available; a plain
     * sampler2D cannot sample an external texture.
     */
    private static final String FSH = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES u_texture;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
            + "}\n";

    private int mu_MVPMatrixHandle, ma_PositionHandle, ma_TexCoordHanddle;
    private int mTextureId;

    @Override
    public void create() {
        // A program id of 0 means the build failed. It throws FishEyeException, so handles are
        // never looked up on a failed program.
        synchronized (this) {
            mProgram = nativeBuildProgram(VSH, FSH, false);
            if (mProgram == 0) {
                throw new FishEyeException("nativeBuildProgram failed ");
            }
        }
        mu_MVPMatrixHandle = nativeFindHandle(mProgram, "u_mvpMatrix", ShaderPointer.Uniform.getIntVal());
        ma_PositionHandle = nativeFindHandle(mProgram, "a_position", ShaderPointer.Attribute.getIntVal());
        ma_TexCoordHanddle = nativeFindHandle(mProgram, "a_texCoord", ShaderPointer.Attribute.getIntVal());

        // The texture is bound as GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D, to match the
        // sampler type in the fragment shader.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        // External textures take only linear or nearest filtering and clamp-to-edge wrapping, so
        // these four parameters are set explicitly.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    protected byte[] vsh() {
        // Returns the shader source encoded in the platform's default charset.
        return VSH.getBytes();
    }

    @Override
    protected byte[] fsh() {
        return FSH.getBytes();
    }

    public int getTextureId() {
        return mTextureId;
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
}
