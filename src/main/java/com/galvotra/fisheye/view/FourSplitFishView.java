/*
 * Shows one fisheye video stream as a two-by-two grid of GLSurfaceViews, each with its own
 * FishEyeRender whose starting rotation is 0, 90, 180 or 270 in the middle component, so the four
 * panes look in different directions. The constructor builds only the empty grid; initRender must
 * be called afterwards to create and attach the renderers and to build the RenderProxy, which is
 * the single entry point callers use to push frames, change configuration and take screenshots.
 * Each proxy method fans one call out to all four renderers, except the getters, which read only
 * the first. The proxy also holds reusable YUV plane buffers and the per-pane bitmaps used while
 * compositing a screenshot.
 */
package com.galvotra.fisheye.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotra.fisheye.render.FishEyeRender;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class FourSplitFishView extends LinearLayout {

    /**
     * Panes are numbered in reading order: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right.
     */
    private GLSurfaceView mGlSurfaceView1;
    private GLSurfaceView mGlSurfaceView2;
    private GLSurfaceView mGlSurfaceView3;
    private GLSurfaceView mGlSurfaceView4;
    /**
     * Renderer N draws into surface N; both sets stay null until initRender runs.
     */
    private FishEyeRender mFisheyeRender1;
    private FishEyeRender mFisheyeRender2;
    private FishEyeRender mFisheyeRender3;
    private FishEyeRender mFisheyeRender4;
    private Context mContext;
    /**
     * Null until initRender, so getRenderProxy returns null before that call.
     */
    private RenderProxy mRenderProxy;

    public FourSplitFishView(Context context) {
        this(context,null);
    }

    public FourSplitFishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FourSplitFishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public RenderProxy getRenderProxy(){
        return mRenderProxy;
    }

    /**
     * Builds two rows inside this vertical layout. Row params use weight 1 with wrap-content
     * height, so the two rows split the height equally; pane params use weight 1 with wrap-content
     * width, so the two panes in a row split its width equally.
     */
    private void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT,1.0f);
        LayoutParams glParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.MATCH_PARENT,1.0f);
        this.setOrientation(VERTICAL);
        LinearLayout topLinearlayout = new LinearLayout(mContext);
        topLinearlayout.setOrientation(HORIZONTAL);
        this.addView(topLinearlayout,layoutParams);
        mGlSurfaceView1 = new GLSurfaceView(mContext);
        topLinearlayout.addView(mGlSurfaceView1, glParams);
        mGlSurfaceView2 = new GLSurfaceView(mContext);
        topLinearlayout.addView(mGlSurfaceView2, glParams);
        LinearLayout bottomLinearlayout = new LinearLayout(mContext);
        topLinearlayout.setOrientation(HORIZONTAL);
        this.addView(bottomLinearlayout,layoutParams);
        mGlSurfaceView3 = new GLSurfaceView(mContext);
        bottomLinearlayout.addView(mGlSurfaceView3, glParams);
        mGlSurfaceView4 = new GLSurfaceView(mContext);
        bottomLinearlayout.addView(mGlSurfaceView4, glParams);
    }


    /**
     * Renderers are created before the proxy so that the proxy's first calls find them in place.
     * GLSurfaceView accepts setRenderer only once, so this must run once per view instance.
     */
    public void initRender() {
        mFisheyeRender1 = setRender(mGlSurfaceView1, 0);
        mFisheyeRender2 = setRender(mGlSurfaceView2, 90);
        mFisheyeRender3 = setRender(mGlSurfaceView3, 180);
        mFisheyeRender4 = setRender(mGlSurfaceView4, 270);
        createRenderProxy();
    }

    /**
     * Applies the same visibility to each pane and then to the container, so the panes and the
     * grid stay in step.
     */
    public void setFishViewVisibility(int visibility){
        if (mGlSurfaceView1 !=null){
            mGlSurfaceView1.setVisibility(visibility);
        }
        if (mGlSurfaceView2 !=null){
            mGlSurfaceView2.setVisibility(visibility);
        }
        if (mGlSurfaceView3 !=null){
            mGlSurfaceView3.setVisibility(visibility);
        }
        if (mGlSurfaceView4 !=null){
            mGlSurfaceView4.setVisibility(visibility);
        }

        this.setVisibility(visibility);
    }

    /**
     * The anonymous proxy reads the renderer fields at each call rather than capturing them, and
     * checks each renderer for null before using it.
     */
    private void createRenderProxy() {
        mRenderProxy = new RenderProxy() {
           // Plane buffers reused by update across frames; they are reallocated only when the
           // frame size changes.
           byte[] y =null;
           byte[] u =null;
           byte[] v =null;
           // Hold each pane's captured bitmap between its completion callback and the compositing
           // step in screenShot; cleared again after each shot.
           Bitmap bitmap1 =null;
           Bitmap bitmap2 =null;
           Bitmap bitmap3 =null;
           Bitmap bitmap4 =null;

            @Override
            public void updateYUV(byte[] bYdata, byte[] bUdata, byte[] bVdata, int width, int height) {

                if (mFisheyeRender1!=null){
                    mFisheyeRender1.updateYUV(bYdata, bUdata, bVdata, width, height);
                }
                if (mFisheyeRender2!=null){
                    mFisheyeRender2.updateYUV(bYdata, bUdata, bVdata, width, height);
                }
                if (mFisheyeRender3!=null){
                    mFisheyeRender3.updateYUV(bYdata, bUdata, bVdata, width, height);
                }
                if (mFisheyeRender4!=null){
                    mFisheyeRender4.updateYUV(bYdata, bUdata, bVdata, width, height);
                }
            }

            @Override
            public void setFishEyeOrientation(FishEyeRender.DisplayScene sceneStr) {
                if (mFisheyeRender1!=null){
                    mFisheyeRender1.setDisplayScene(sceneStr);
                }
                if (mFisheyeRender2!=null){
                    mFisheyeRender2.setDisplayScene(sceneStr);
                }
                if (mFisheyeRender3!=null){
                    mFisheyeRender3.setDisplayScene(sceneStr);
                }
                if (mFisheyeRender4!=null){
                    mFisheyeRender4.setDisplayScene(sceneStr);
                }

            }

            @Override
            public FishEyeRender.DisplayScene getFishEyeOrientation() {
                if (mFisheyeRender1==null){
                    return FishEyeRender.DisplayScene.DOME_VERTICAL;
                }
                return mFisheyeRender1.getDisplayScene();
            }

            @Override
            public void setCutRadiusPx(int cutRadiusPx) {
                if (mFisheyeRender1!=null){
                    mFisheyeRender1.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender2!=null){
                    mFisheyeRender2.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender3!=null){
                    mFisheyeRender3.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender4!=null){
                    mFisheyeRender4.setCutRadiusPx(cutRadiusPx);
                }
            }

            @Override
            public String getCurrConfigText() {
                if (mFisheyeRender1==null){
                    return null;
                }

                return mFisheyeRender1.getCurrConfigText();
            }

            @Override
            public void setFishConfigure(FishEyeRender.DataSourceType type,String cfigText) {

                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setConfigureWithText(type,cfigText);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setConfigureWithText(type,cfigText);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setConfigureWithText(type,cfigText);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setConfigureWithText(type,cfigText);
                }
            }

            @Override
            public void setFishConfigure(FishEyeRender.DataSourceType type,FishEyeRender.FishConfigure cfig) {

                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setConfigure(type,cfig);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setConfigure(type,cfig);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setConfigure(type,cfig);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setConfigure(type,cfig);
                }
            }

            @Override
            public void setCameraType(FishEyeRender.CameraType type) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setCameraType(type);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setCameraType(type);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setCameraType(type);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setCameraType(type);
                }
            }

            // Reads one planar frame from the buffer's current position and advances it. For
            // w=1280, h=720 the Y plane is 921600 bytes and U and V are 230400 each, 1382400 bytes
            // in total; the same three arrays are then handed to all four renderers.
            @Override
            public void update(ByteBuffer data, int w, int h) {
                // planar frame: full-size Y plane followed by quarter-size U and V planes
                if (y == null || y.length != w * h) {
                    y = new byte[w * h];
                }

                if (u == null || u.length != w * h / 4) {
                    u = new byte[w * h / 4];
                }

                if (v == null || v.length != w * h / 4) {
                    v = new byte[w * h / 4];
                }

                data.get(y, 0, y.length);

                data.get(u, 0, u.length);

                data.get(v, 0, v.length);

                if (mFisheyeRender1!=null){
                    mFisheyeRender1.updateYUV(y, u, v, w, h);
                }
                if (mFisheyeRender2!=null){
                    mFisheyeRender2.updateYUV(y, u, v, w, h);
                }
                if (mFisheyeRender3!=null){
                    mFisheyeRender3.updateYUV(y, u, v, w, h);
                }
                if (mFisheyeRender4!=null){
                    mFisheyeRender4.updateYUV(y, u, v, w, h);
                }
            }

            @Override
            public void destory() {
                destoryRender();
            }

            // Composes the four panes into one JPEG at outFileName and reports its absolute path
            // through the listener; the call blocks until every pane has delivered its bitmap.
            @Override
            public void screenShot(final String outFileName, boolean isPanorama, boolean withBorder, final OnScreenshotCallback listener) {
                // With any renderer missing it returns at once and the listener is never called.
                if (mFisheyeRender1 == null || mFisheyeRender2 == null || mFisheyeRender3 == null || mFisheyeRender4 == null) {
                    return;
                }
                // Counts down once per pane callback, so await returns only after all four bitmaps
                // have arrived.
                final CountDownLatch latch = new CountDownLatch(4);
                // The listener is registered before shotOnlyBitmap is requested, so a capture that
                // completes quickly still reaches the callback.
                mFisheyeRender1.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        bitmap1 = bitmap;
                        latch.countDown();
                    }
                });
                mFisheyeRender1.shotOnlyBitmap();

                mFisheyeRender2.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        bitmap2 = bitmap;
                        latch.countDown();
                    }
                });
                mFisheyeRender2.shotOnlyBitmap();

                mFisheyeRender3.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        bitmap3 = bitmap;
                        latch.countDown();
                    }
                });
                mFisheyeRender3.shotOnlyBitmap();

                mFisheyeRender4.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        bitmap4 = bitmap;
                        latch.countDown();
                    }
                });
                mFisheyeRender4.shotOnlyBitmap();

                FileOutputStream out = null;
                Bitmap newBitmap = null;
                try {
                    // Waits here until all four renderers have called back.
                    latch.await();
                    int width, height;
                    // The canvas is twice the first tile in each direction: 640x480 tiles give a
                    // 1280x960 image.
                    width = bitmap1.getWidth() * 2;
                    height = bitmap1.getHeight() * 2;
                    newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    if (bitmap1 != null) {
                        // Each tile is scaled from its full size into its own quadrant, so a tile
                        // of a different size is stretched to fit.
                        Rect rect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                        // Quadrant layout matches the on-screen grid: pane 1 at (0,0)-(w/2,h/2),
                        // pane 2 to its right, pane 3 below it, pane 4 bottom-right.
                        Rect rect1 = new Rect(0, 0, width / 2, height / 2);
                        canvas.drawBitmap(bitmap1, rect, rect1, null);
                    }
                    if (bitmap2 != null) {
                        Rect rect = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                        Rect rect1 = new Rect(width / 2, 0, width, height / 2);
                        canvas.drawBitmap(bitmap2, rect, rect1, null);
                    }
                    if (bitmap3 != null) {
                        Rect rect = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                        Rect rect1 = new Rect(0, height / 2, width / 2, height);
                        canvas.drawBitmap(bitmap3, rect, rect1, null);
                    }
                    if (bitmap4 != null) {
                        Rect rect = new Rect(0, 0, bitmap4.getWidth(), bitmap4.getHeight());
                        Rect rect1 = new Rect(width / 2, height / 2, width, height);
                        canvas.drawBitmap(bitmap4, rect, rect1, null);
                    }
                    // If createNewFile fails, the stack trace is printed and the code still goes
                    // on to open the stream.
                    File file = new File(outFileName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    out = new FileOutputStream(file);
                    // JPEG at quality 100; the output is JPEG whatever extension outFileName has.
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();

                    // Reached only after the image is written and flushed; on any caught exception
                    // the listener gets no callback.
                    if (listener != null) {
                        listener.onScreenShot(file.getAbsolutePath());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike: recycles the composite and each tile, and
                    // nulls the tile fields so a later shot starts with none left over.
                    if (newBitmap != null) {
                        newBitmap.recycle();
                    }
                    if (bitmap1 != null) {
                        bitmap1.recycle();
                        bitmap1 = null;
                    }
                    if (bitmap2 != null) {
                        bitmap2.recycle();
                        bitmap2 = null;
                    }
                    if (bitmap3 != null) {
                        bitmap3.recycle();
                        bitmap3 = null;
                    }
                    if (bitmap4 != null) {
                        bitmap4.recycle();
                        bitmap4 = null;
                    }
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public String getCurrentAngleConfig() {
                StringBuilder sb = new StringBuilder();
                float angle1 = 0;
                float angle2 = 0;
                float angle3 = 0;
                float angle4 = 0;
                if (mFisheyeRender1 != null) {
                    angle1 = mFisheyeRender1.getRotationY();
                }
                if (mFisheyeRender2 != null) {
                    angle2 = mFisheyeRender2.getRotationY();
                }

                if (mFisheyeRender3 != null) {
                    angle3 = mFisheyeRender3.getRotationY();
                }
                if (mFisheyeRender4 != null) {
                    angle4 = mFisheyeRender4.getRotationY();
                }
                sb.append("1:" + angle1);
                sb.append("=");
                sb.append("2:" + angle2);
                sb.append("=");
                sb.append("3:" + angle3);
                sb.append("=");
                sb.append("4:" + angle4);
                Log.d("dwj", "CurrentAngleConfig = " + sb.toString());
                return sb.toString();
            }

            @Override
            public void setCurrentAngleConfig(String angleConfig) {

                // Null or empty input leaves all rotations unchanged.
                if (TextUtils.isEmpty(angleConfig)) {
                    return;
                }
                // Pairs are separated by "=", and each pair holds the pane number and the angle
                // separated by ":".
                String[] fishViewAngle = angleConfig.split("=");
                Log.d("dwj", "fisheye = " + angleConfig);
                if (fishViewAngle == null) {
                    return;
                }

                for (String s : fishViewAngle) {
                    String[] angle = s.split(":");
                    // A piece without exactly one colon, such as "3" or "3:1:2", is skipped, and
                    // the other pairs still apply.
                    if (angle.length != 2) {
                        continue;
                    }
                    // For "2:45.5" the index is 2 and renderer 2 gets Y rotation 45.5; numbers
                    // outside 1 to 4 fall to the default branch and are ignored.
                    int index = Integer.parseInt(angle[0]);
                    float angleValue = Float.parseFloat(angle[1]);
                    switch (index) {
                        case 1: {
                            mFisheyeRender1.setRotationY(angleValue);
                            Log.d("dwj", "fisheye1 = " + angleValue);
                            break;
                        }
                        case 2: {
                            mFisheyeRender2.setRotationY(angleValue);
                            Log.d("dwj", "fisheye2 = " + angleValue);
                            break;
                        }
                        case 3: {
                            mFisheyeRender3.setRotationY(angleValue);
                            Log.d("dwj", "fisheye3 = " + angleValue);
                            break;
                        }
                        case 4: {
                            mFisheyeRender4.setRotationY(angleValue);
                            Log.d("dwj", "fisheye4 = " + angleValue);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        };

    }

    /**
     * Calls clean on each renderer but keeps the references, so the fields stay non-null after
     * destory.
     */
    private void destoryRender() {
        if (mFisheyeRender1 != null) {
            mFisheyeRender1.clean();
        }
        if (mFisheyeRender2 != null) {
            mFisheyeRender2.clean();
        }
        if (mFisheyeRender3 != null) {
            mFisheyeRender3.clean();
        }
        if (mFisheyeRender4 != null) {
            mFisheyeRender4.clean();
        }
    }

    /**
     * Creates a renderer bound to the surface and sets its dome object mode, part view, vertical
     * scene, the given rotation and the default camera type before installing it as the surface's
     * renderer.
     */
    private FishEyeRender setRender(GLSurfaceView glSurfaceView, final int rotation) {
        final FishEyeRender render = FishEyeRender.createRender(glSurfaceView);
        // Marks the renderer as one of four panes sharing a frame.
        render.setIsFourSplit(true);
        render.setObjectMode(FishEyeRender.ObjectMode.DOME);
        render.setViewMode(FishEyeRender.ViewMode.PART_VIEW);
        render.setDisplayScene(FishEyeRender.DisplayScene.DOME_VERTICAL);
        // Only the middle component differs between panes; it is the value getCurrentAngleConfig
        // later reads back through getRotationY.
        render.setRotation(0, rotation, 0);
        render.setCameraType(FishEyeRender.CameraType.TYPE_130W);
        glSurfaceView.setRenderer(render);

        // Each pane's touches go only to its own renderer, so dragging one pane does not move the
        // others; the renderer's return value decides whether the event is consumed.
        glSurfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return render.onTouch(event);
            }
        });

        return render;
    }


    /**
     * Control surface handed to callers; the view's implementation fans each setter out to all
     * four renderers and answers the getters from the first.
     */
    public interface RenderProxy {

        /**
         * Takes the three planes already split apart, unlike update, which splits one buffer.
         */
        void updateYUV(byte[] bYdata, byte[] bUdata, byte[] bVdata, int width, int height);

        void setFishEyeOrientation(FishEyeRender.DisplayScene sceneStr);

        FishEyeRender.DisplayScene getFishEyeOrientation();

        void setCutRadiusPx(int radius);

        String getCurrConfigText();

        void setFishConfigure(FishEyeRender.DataSourceType type,String cfigText);

        void setFishConfigure(FishEyeRender.DataSourceType type,FishEyeRender.FishConfigure cfig);

        void setCameraType(FishEyeRender.CameraType cameraType);

        /**
         * Expects a planar buffer holding width*height Y bytes followed by two quarter-size chroma
         * planes, starting at its current position.
         */
        void update(ByteBuffer buffer, int width ,int height);

        void destory();

        /**
         * Writes the composed JPEG to outFileName and calls the listener with its path on success.
         */
        void screenShot(String outFileName, boolean isPanorama, boolean withBorder, FourSplitFishView.OnScreenshotCallback listener);

        String getCurrentAngleConfig();

        void setCurrentAngleConfig(String angleConfig);
    }

    /**
     * Receives the absolute path of the written screenshot file.
     */
    public interface OnScreenshotCallback {
        void onScreenShot(String filePath);
    }
}
