/*
 * Draws a planar YUV 4:2:0 frame as a full-screen quad with OpenGL ES 2.0. Each of the three
 * planes goes into its own single-channel texture, and the fragment shader turns the three samples
 * into RGB. buildProgram must run first, on the thread that holds the GL context, because it links
 * the shaders, caches the attribute and sampler locations and creates the texture names. After
 * that, buildTextures uploads the planes and drawFrame draws them, once per frame.
 */
package com.galvotra.fisheye.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Plain GLES 2.0 program that draws a planar YUV 4:2:0 frame flat over the whole view port.
 */
public class RenderProgram {
    private static final String VSH = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = a_position;\n"
            + "  v_texCoord = a_texCoord;\n"
            + "}\n";
    /**
     * Each plane is a luminance texture, so .r is the stored byte scaled to 0..1, and 0.5 is taken
     * from U and V to centre them. Example: y = 0.5 with both chroma samples at 0.5 gives u = v =
     * 0 and a mid gray (0.5, 0.5, 0.5).
     */
    private static final String FSH = "precision mediump float;\n"
            + "uniform sampler2D u_text_y;\n"
            + "uniform sampler2D u_text_u;\n"
            + "uniform sampler2D u_text_v;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  float y = texture2D(u_text_y, v_texCoord).r;\n"
            + "  float u = texture2D(u_text_u, v_texCoord).r - 0.5;\n"
            + "  float v = texture2D(u_text_v, v_texCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";
    /**
     * Corners of clip space in triangle-strip order (bottom left, bottom right, top left, top
     * right), so four vertices cover the whole view port.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * One coordinate per vertex above, with t flipped: the bottom-left corner samples (0, 1), so
     * the first row of each plane lands at the top of the view.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private int mProgram;
    private int mPositionHandle, mTexCoordHandle;
    /**
     * Sampler locations and texture names in Y, U, V order; index i is also the texture unit that
     * drawFrame binds.
     */
    private final int[] mSamplerHandles = new int[3];
    private final int[] mTextures = new int[3];
    private final FloatBuffer mVertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer mTexBuffer = floatBuffer(TEX_COORDS);

    public boolean isProgramBuilt() {
        return mProgram > 0;
    }

    /**
     * If the link fails, the program is deleted and the method returns early, so mProgram stays 0
     * and no textures are created.
     */
    public void buildProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VSH);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FSH);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return;
        }
        mProgram = program;
        mPositionHandle = GLES20.glGetAttribLocation(program, "a_position");
        mTexCoordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        mSamplerHandles[0] = GLES20.glGetUniformLocation(program, "u_text_y");
        mSamplerHandles[1] = GLES20.glGetUniformLocation(program, "u_text_u");
        mSamplerHandles[2] = GLES20.glGetUniformLocation(program, "u_text_v");
        GLES20.glGenTextures(3, mTextures, 0);
    }

    /** Uploads the three planes; U and V are half the frame size each way. */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        // Must follow buildProgram, since mTextures is all 0 until then. Chroma sizes use integer
        // halving: a 641 x 481 frame gives 320 x 240 U and V planes.
        uploadPlane(mTextures[0], y, width, height);
        uploadPlane(mTextures[1], u, width / 2, height / 2);
        uploadPlane(mTextures[2], v, width / 2, height / 2);
    }

    public void drawFrame() {
        GLES20.glUseProgram(mProgram);
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 8, mTexBuffer);
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);
        for (int i = 0; i < 3; i++) {
            // Unit i gets plane i and sampler i reads unit i: Y on 0, U on 1, V on 2.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            GLES20.glUniform1i(mSamplerHandles[i], i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoordHandle);
    }

    private static void uploadPlane(int texture, ByteBuffer plane, int width, int height) {
        // glTexImage2D allocates fresh storage on every upload, so the frame size may change
        // between calls.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        // GLES 2.0 samples a non-power-of-two texture only with a non-mipmap filter and
        // CLAMP_TO_EDGE wrapping, which these four settings give.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * The compile status is not read here; a shader that fails to compile makes the link in
     * buildProgram fail.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * GL reads attribute data from native memory, so the buffer is direct and in native byte
     * order, four bytes per float; the position goes back to 0 after the put so reads start at the
     * first value.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
