package com.galvotra.fisheye.object;

/**
 * Takes the planes of one YUV 4:2:0 frame.
 */
public interface IUpdate {
    /**
     * U and V are width/2 by height/2, so 640x480 gives 76800-byte chroma planes.
     */
    void update(byte[] y, byte[] u, byte[] v, int width, int height);

    void clear();
}
