/*
 * Builds a curved preview mesh in native code from the frame width, height and radius set by
 * setParams. A fixed 90° field of view is passed along, and the buffers and handle from the
 * returned ModelData go into the inherited fields.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.Logger;

/**
 * @Description 鱼眼骨架
 */
public class DomeSkeleton extends AbsSkeleton {
    private int mFrameW, mFrameH,mFrameR;
    /**
     * 生成必要的参数
     */
    public void setParams(int frameW, int frameH,int radiusRatio){
        mFrameW = frameW;
        mFrameH = frameH;
        mFrameR = radiusRatio;
    }

    @Override
    public boolean buildSkeleton() {
        // Each of the three parameters must be positive. The default value 0 of an unset field
        // makes the method log and return false.
        if(mFrameW <= 0 || mFrameH <= 0 || mFrameR <= 0){
            Logger.e(getClass().getSimpleName() + " build skeleton failed because parameters not set!");
            return false;
        }
        // The native build and the four field assignments run under the instance lock, so other
        // code that locks this object sees the buffers replaced together.
        synchronized (this) {
            ModelData data = nativeBuildSkeleton(90f, mFrameW, mFrameH,mFrameR);
            this.indexBuffer = (data.getIndices());
            this.vertexBuffer = (data.getVerteces());
            this.texBuffer = (data.getTexCoords());
            this.handle = data.getHandle();
            return true;
        }
    }
    /**
     * native方法生成预览弧面
     *
     * @param fieldOfView      最大截取度数 90f
     * @param frameW           宽
     * @param frameH           高
     * @param radius 半径
     */
    private native ModelData nativeBuildSkeleton(float fieldOfView, int frameW, int frameH, int radius);

    public void destroy() {

    }
}
