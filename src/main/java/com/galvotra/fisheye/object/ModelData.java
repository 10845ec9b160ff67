package com.galvotra.fisheye.object;

/**
 * Geometry built by the native skeleton builder: vertices, texture coordinates, triangle indices
 * and the native handle that owns them.
 */
public class ModelData {
    private float[] verteces;
    private float[] texCoords;
    private short[] indices;
    /**
     * The handle belongs to the native builder; this class only carries it and frees nothing.
     */
    private long handle;

    /**
     * Arrays are stored as given, so later changes by the caller show here.
     */
    public ModelData(float[] verteces, float[] texCoords, short[] indices, long handle) {
        this.verteces = verteces;
        this.texCoords = texCoords;
        this.indices = indices;
        this.handle = handle;
    }

    public float[] getVerteces() {
        return verteces;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public short[] getIndices() {
        return indices;
    }

    public long getHandle() {
        return handle;
    }
}
