/*
 * Keeps a crop rectangle in video pixels for pinch zoom and pan, and hands it to a callback after
 * each gesture. scale turns a factor between 1 and 2 into crop distances from the four edges,
 * spread around the focus point, after folding in any pending pan. drag moves that crop by the pan
 * since the last scale without changing its size. Both push the rectangle back inside the video
 * and report the same Rect object; a factor of exactly 1 clears all state and reports null.
 */
package com.velravik.video.sdk.helper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

public class GestureHandler implements Gesture {
    private float mVideoWidth = -1; // 视频流的宽
    private float mVideoHeight = -1; // 视频流的高
    private float mRenderWindowWidth = -1; // 渲染窗口宽度
    private float mRenderWindowHeight = -1; // 渲染窗口高度
    private final float MAX_SCALE_FACTOR = 2f; // 最大缩放系数
    /**
     * Reused across calls and shared by drag and scale; null means no crop.
     */
    private volatile Rect mClipBoundRect;

    private GestureResultCallback gestureResult;
    /**
     * The lastDx and lastDy fields are crop distances from the left, right, top and bottom edges
     * as set by the last scale; dragDx and dragDy hold the pan applied since then, reduced where
     * it hit an edge.
     */
    private float lastDyBottom;
    private float lastDxLeft;
    private float dragDx;
    private float dragDy;
    private float lastDxRight;
    private float lastDyTop;

    public void setGestureResultCallback(GestureResultCallback gestureResult) {
        this.gestureResult = gestureResult;
    }

    public interface GestureResultCallback {
        void dragOrScale(Rect bounds);
    }

    public GestureHandler(float videoWidth, float videoHeight, float renderWindowWidth, float renderWindowHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderWindowWidth = renderWindowWidth;
        mRenderWindowHeight = renderWindowHeight;
    }

    public void updateRenderSize(float renderWindowWidth, float renderWindowHeight) {
        mRenderWindowWidth = renderWindowWidth;
        mRenderWindowHeight = renderWindowHeight;
    }

    public void updateVideoSize(float videoWidth, float videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    @Override
    public void drag(PointF pt, float scaleFactor) {
        if (scaleFactor > 1.0F && scaleFactor <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            // dx1,dx2是拖动前的裁剪X轴的左右偏移坐标  dy1,dy2是拖动前的裁剪Y轴上下轴偏移坐标
            float dx1 = lastDxLeft;
            float dx2 = mVideoWidth - lastDxRight;
            float dy1 = lastDyTop;
            float dy2 = mVideoHeight - lastDyBottom;
            // dx1, dx2, dy1, dy2是拖动后的裁切的边界坐标
            dx1 = dx1 - pt.x;
            dx2 = dx2 - pt.x;
            dy1 = dy1 - pt.y;
            dy2 = dy2 - pt.y;
            // pt is the whole pan since the last scale, not a step, so it replaces the stored
            // offset.
            dragDx = pt.x;
            dragDy = pt.y;
            // Overshoot moves both edges back by the same amount, keeping the width, and is
            // removed from the stored pan. Example: width 1000, distances 100 and 100, pt.x 150
            // gives edges -50 and 750, shifted to 0 and 800 with dragDx 100.
            if (dx1 < 0) {
                dx2 -= dx1;
                dragDx += dx1;
                dx1 = 0;
            }
            if (dx2 > mVideoWidth) {
                dx1 -= dx2 - mVideoWidth;
                dragDx += dx2 - mVideoWidth;
                dx2 = mVideoWidth;
            }
            if (dy1 < 0) {
                dragDy += dy1;
                dy2 -= dy1;
                dy1 = 0;
            }
            if (dy2 > mVideoHeight) {
                dragDy += dy2 - mVideoHeight;
                dy1 -= dy2 - mVideoHeight;
                dy2 = mVideoHeight;
            }
            // 设置边界
            mClipBoundRect.left = (int) dx1;
            mClipBoundRect.top = (int) dy1;
            mClipBoundRect.right = (int) dx2;
            mClipBoundRect.bottom = (int) dy2;
        }
        if (gestureResult != null) gestureResult.dragOrScale(mClipBoundRect);
    }


    /**
     * 以焦点为中心缩放：
     *  1. 把缓存的平移量合并到四个方向的裁切距离lastDxLeft/lastDxRight/lastDyTop/lastDyBottom
     *  2. 根据焦点按比例分配左右、上下的裁切距离
     *  3. 将平移的位移量归零
     *  4. 根据裁切距离计算裁切框，超出视频边界时拖回视频范围内
     *  5. 缩放系数为1时清除裁切
     */
    @Override
    public void scale(PointF pt, float scaleFactor) {
        if (scaleFactor > 1.0F && scaleFactor <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            // 视频流的宽高
            final float w = mVideoWidth;
            final float h = mVideoHeight;
            // 计算裁减目标(裁剪左右与上下距离)
            final float deltaDistance = w / 2 * (1 - 1 / scaleFactor); // 得到左右面裁减时两边各去除的距离
            // 更新裁切距离
            lastDxLeft -= dragDx;
            lastDxRight += dragDx;
            lastDyTop -= dragDy;
            lastDyBottom += dragDy;
            // 缩放目标点
            lastDxLeft = ((lastDxLeft + pt.x) * (deltaDistance * 2 - lastDxRight) + lastDxLeft * (mRenderWindowWidth - pt.x + lastDxRight))
                    / (mRenderWindowWidth + lastDxRight + lastDxLeft);
            // Left is computed from the old right distance first, then right takes the rest, so
            // their sum is 2*deltaDistance. With no earlier crop and window width 1000, pt.x 0
            // keeps the left edge and pt.x 500 gives 250 on each side.
            lastDxRight = deltaDistance * 2 - lastDxLeft;
            lastDyTop = ((lastDyTop + pt.y) * (h / w * deltaDistance * 2 - lastDyBottom) + lastDyTop * (mRenderWindowHeight - pt.y + lastDyBottom))
                    / (mRenderWindowHeight + lastDyBottom + lastDyTop);
            lastDyBottom = h / w * deltaDistance * 2 - lastDyTop;
            if (dragDx != 0) {
                dragDx = 0F;
            }
            if (dragDy != 0) {
                dragDy = 0F;
            }
            // The rectangle is pushed inside the video here, but the stored distances keep their
            // unclamped values.
            float dx1 = lastDxLeft;
            float dx2 = mVideoWidth - lastDxRight;
            float dy1 = lastDyTop;
            float dy2 = mVideoHeight - lastDyBottom;
            if (dx1 < 0) {
                dx2 -= dx1;
                dx1 = 0;
            }
            if (dx2 > mVideoWidth) {
                dx1 -= dx2 - mVideoWidth;
                dx2 = mVideoWidth;
            }
            if (dy1 < 0) {
                dy2 -= dy1;
                dy1 = 0;
            }
            if (dy2 > mVideoHeight) {
                dy1 -= dy2 - mVideoHeight;
                dy2 = mVideoHeight;
            }
            mClipBoundRect.left = (int) dx1;
            mClipBoundRect.top = (int) dy1;
            mClipBoundRect.right = (int) dx2;
            mClipBoundRect.bottom = (int) dy2;
            Log.e("mClipBoundRect",mClipBoundRect.toString());
        } else if (scaleFactor == 1.0F) {
            // Any factor other than exactly 1 outside (1, 2] leaves the crop as it was, though the
            // callback still runs.
            mClipBoundRect = null;
            lastDxLeft = 0;
            lastDxRight = 0;
            lastDyTop = 0;
            lastDyBottom = 0;
            dragDx = 0F;
            dragDy = 0F;
        }
        if (gestureResult != null) gestureResult.dragOrScale(mClipBoundRect);
    }

}
