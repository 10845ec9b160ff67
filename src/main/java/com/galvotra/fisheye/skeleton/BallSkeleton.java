/*
 * Builds a mesh in native code from a frame size given earlier through setParams. It copies the
 * vertex, texture-coordinate and index buffers and the handle from the returned ModelData into the
 * inherited skeleton fields.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.Logger;

public class BallSkeleton extends AbsSkeleton {

    private int frameWidth;
    private int frameHeight;

    public void setParams(int width, int height){
        this.frameWidth = width;
        this.frameHeight = height;
    }

    @Override
    public synchronized boolean buildSkeleton() {
        // Until setParams has supplied positive sizes, this logs and returns false without calling
        // native code. The synchronized method replaces all four fields under one lock.
        if(frameWidth <= 0 || frameHeight <= 0 ){
            Logger.e(this.getClass().getName() + " buildSkeleton with frameWidth <= 0 || frameHeight <= 0");
            return false;
        }
        ModelData data = nativeBuildSkeleton(frameWidth, frameHeight);
        this.vertexBuffer = data.getVerteces();
        this.texBuffer = data.getTexCoords();
        this.indexBuffer = data.getIndices();
        this.handle = data.getHandle();
        return true;
    }

    private native ModelData nativeBuildSkeleton(int width, int height);
}
