package com.galvotra.fisheye.skeleton;

/**
 * Mesh of a fisheye model; subclasses build it for their frame parameters.
 */
public abstract class AbsSkeleton {
    /**
     * Volatile, so an array a subclass assigns on one thread is seen by getters on another.
     */
    protected volatile float[] vertexBuffer;
    protected volatile float[] texBuffer;
    protected volatile short[] indexBuffer;
    protected volatile long handle;

    /**
     * Getters return whatever arrays were last assigned, which is null until a subclass sets them.
     */
    public abstract boolean buildSkeleton();

    public float[] getVertexBuffer() {
        return vertexBuffer;
    }

    public float[] getTexBuffer() {
        return texBuffer;
    }

    public short[] getIndexBuffer() {
        return indexBuffer;
    }

    public long getHandle() {
        return handle;
    }
}
