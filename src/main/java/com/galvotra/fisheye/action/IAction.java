package com.galvotra.fisheye.action;

/**
 * One part of a scene's transform (model, view or projection) that yields a 4x4 matrix.
 */
public interface IAction {
    void reset();

    IAction clone();

    /**
     * Holds 16 floats, the 4x4 matrix named in the type comment.
     */
    float[] matrix();

    /** Pushes the current values; restore pops them back. */
    void save();

    void restore();
}
