package com.galvotra.fisheye.program;

/**
 * YUV program of the ball model; it draws with the same planar YUV shaders as the dome.
 */
public class BallYuvProgram extends YuvProgram {
}
