/*
 * Lays out video screen cells in a wrapping FlexboxLayout sized from the device screen, and
 * switches between a split grid and one cell filling the window (integrate). Construction runs
 * init, which builds the lists and the window, but bindScreenType must be called before split,
 * integrate or any per-channel call, because they all read mScreenType and the cell list. Channel
 * numbers are mapped to cells by getScreenIndex. For Four and One, playback state goes to that
 * cell; for Channel and MultiChannel it goes to the single MultiDividerCover created by multiDraw.
 * update(), also run on configuration changes, recomputes the measured size, then the window
 * params, then the cell params, in that order.
 */
package com.velravik.player.window;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindowController extends FrameLayout implements Splitable {

    /**
     * Last show mode read or set by the fish view methods; updateScreenMatrix reads it to decide
     * whether the landscape width is capped at 16:9.
     */
    ShowMode showMode = ShowMode.NORMAL;
    /**
     * One TextureView per cell, added by generateSurface right after generateScreenBit, so index i
     * matches cell i in mScreensContainer.
     */
    private List<TextureView> mSurfaceViewContainer;
    /**
     * GL views built next to each texture view, index-aligned with the cells; they are stored here
     * but not attached to a cell by generateSurface.
     */
    private List<SurfaceView> mGlSurfaceViewsContainer;
    /**
     * Fish GL views by screen index; prepareContainers fills four null slots so that set(index)
     * works for indices 0 to 3.
     */
    private List<SurfaceView> mFishGlSurfaceViewsContainer;
    private List<View> mScreensContainer;

    /**
     * Width-to-height ratio used in portrait, e.g. width 720 / 1.5 gives height 480.
     */
    private float mAspectRatio = 1.5f;
    /**
     * Margin in pixels applied on all four sides of each surface, and passed on to the cover.
     */
    private int mBorderWidth = 2;

    /**
     * True while one cell fills the window; mIntegrateIndex is that cell's screen index.
     */
    private boolean isIntegrate;
    private int mIntegrateIndex;


    /**
     * Window size in pixels computed by updateScreenMatrix; these defaults hold only until the
     * first call, which init makes.
     */
    private int mMeasureScreenWidth = 720;
    private int mMeasureScreenHeight = 1080;

    /**
     * Gap between cells; setupWindow sets it to 0, so totalDivider in updateSplitParams is 0.
     */
    private int mScreenDivider;
    /**
     * Fractions of the device screen width and height that the window takes.
     */
    private float mWidthProportion = 1.0f;
    private float mHeightProportion = 1.0f;

    /**
     * sWindowLp is the window's params object; multiDraw reuses the same object for the cover so
     * both share one size.
     */
    private FlexboxLayout sWindow;
    private LayoutParams sWindowLp;
    /**
     * Shared params from the latest generateSurface call, reused by every fish view added later.
     */
    private LayoutParams mSurfaceLp;
    private MultiDividerCover mMultiDividerCover;
    private ScreenType mScreenType;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private SPlayer.OnChangeSourceListener mOnChangeSourceListener;
    private OnWindowUpdateListener mOnWindowUpdateListener;
    private OnConnectListener mOnConnectListener;
    /**
     * Cells per row, set by setColumnNum; the width of each cell is divided by it.
     */
    private int mColumnNum = 1;
    @NonNull
    private OnScreenTouchListener mOnScreenTouchListener;

    /**
     * Stores the listener for cells created later and pushes it to every existing cell.
     */
    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        mOnScreenTouchListener = onScreenTouchListener;
        for (int i = 0; i < mScreensContainer.size(); i++) {
            ((ScreenBit) mScreensContainer.get(i)).setOnScreenTouchListener(mOnScreenTouchListener);
        }
    }

    public WindowController(Context context) {
        super(context);
        init();
    }

    /**
     * Ratio and proportions are set before init because init reaches updateScreenMatrix, which
     * reads them.
     */
    public WindowController(Context context, float mAspectRatio, float mWidthProportion, float mHeightProportion) {
        super(context);
        this.mAspectRatio = mAspectRatio;
        setProportion(mWidthProportion, mHeightProportion);
        init();
    }

    public WindowController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindowController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
        for (int i = 0; i < mScreensContainer.size(); i++) {
            ((ScreenBit) mScreensContainer.get(i)).setOnDoubleClickListener(mOnDoubleClickListener);
        }
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        mOnSingleClickListener = onSingleClickListener;
        for (int i = 0; i < mScreensContainer.size(); i++) {
            ((ScreenBit) mScreensContainer.get(i)).setOnSingleClickListener(mOnSingleClickListener);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    /**
     * Changes only margins applied later (splitScreen, generateSurface); margins already set on
     * surfaces stay until the next split.
     */
    public void setSelectedBorderWidth(int selectedBorderWidth) {
        this.mBorderWidth = selectedBorderWidth;
        if (mMultiDividerCover != null) mMultiDividerCover.setSelectedBorderWidth(selectedBorderWidth);
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        for (View view : mScreensContainer) {
            ((ScreenBit) view).setSelectedBorderColor(selectedBorderColor);
        }
        if (mMultiDividerCover != null)
            mMultiDividerCover.setSelectedBorderColor(selectedBorderColor);
    }

    /**
     * Returns the requested width from the window params, not the measured view width.
     */
    public float getWindowWidth() {
        return sWindowLp.width;
    }

    public float getWindowHeight() {
        return sWindowLp.height;
    }


    /**
     * For Four, cells return to grid size and the last integrated cell is marked selected with
     * animation. For Channel and MultiChannel, cells resize only when a cover exists, and the
     * listener is told false. For One, setIntegrate keeps the flag true and neither branch runs.
     */
    @Override
    public void split() {
        setIntegrate(false);

        if (mScreenType == ScreenType.Four) {
            splitScreen();
            setScreenSelected(mScreensContainer.get(mIntegrateIndex), true);
        } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) {
                splitScreen();
                mMultiDividerCover.setIntegrate(isIntegrate);
            }
            if (mOnChangeSourceListener != null)
                mOnChangeSourceListener.onChange(isIntegrate);
        }


    }

    /**
     * Relies on the texture list having at least as many entries as cells, in the same order.
     */
    private void splitScreen() {
        for (int i = 0; i < mScreensContainer.size(); i++) {
            updateSplitParams((ScreenBit) mScreensContainer.get(i));
            LayoutParams layoutParams = (LayoutParams) mSurfaceViewContainer.get(i).getLayoutParams();
            layoutParams.setMargins(mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth);
        }
    }

    /**
     * For One, Four and LocalRecord, the chosen cell takes the full window and the others are set
     * GONE. E.g. Four with index 2: cell 2 grows and cells 0, 1 and 3 are hidden. Channel types
     * only forward the flag to the cover and the listener.
     */
    @Override
    public void integrate(int selectedIndex) {
        setIntegrate(true);
        mIntegrateIndex = selectedIndex;
        LogUtil.d("Index", "selectedIndex: " + selectedIndex);

        if (mScreenType == ScreenType.One || mScreenType == ScreenType.Four || mScreenType == ScreenType.LocalRecord) {
            LogUtil.d("Index", "screenIndex: " + selectedIndex);
            integrateScreen();
            setScreenSelected(mScreensContainer.get(selectedIndex), false);
        } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) {
                mMultiDividerCover.setIntegrate(isIntegrate);
            }
            if (mOnChangeSourceListener != null)
                mOnChangeSourceListener.onChange(isIntegrate);
        }
    }


    private void integrateScreen() {
        for (int i = 0; i < mScreensContainer.size(); i++) {
            updateIntegrateParams((ScreenBit) mScreensContainer.get(i));
        }
    }

    /**
     * Re-applies the current mode after a size change; the split path also re-runs split's
     * selection and listener side effects.
     */
    public void updateScreenLayoutParams() {

        if (isIntegrate) {
            integrateScreen();
            if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
                if (mMultiDividerCover != null) {
                    mMultiDividerCover.setIntegrate(isIntegrate);
                }
            }
        } else {
            split();
        }
    }

    public boolean isIntegrate() {
        return isIntegrate;
    }

    /**
     * Wraps a channel number onto the cells; if getScreenNum returned 4, channel 5 would map to
     * cell 1. Needs bindScreenType first.
     */
    public int getScreenIndex(int channelIndex) {
        return channelIndex % mScreenType.getScreenNum();
    }

    /**
     * A One layout is always integrated, whatever is passed.
     */
    private void setIntegrate(boolean integrate) {
        isIntegrate = mScreenType == ScreenType.One ? true : integrate;
    }

    public int getIntegrateIndex() {
        return mIntegrateIndex;
    }


    /**
     * The lists are created first so setters that iterate them work right after construction.
     */
    private void init() {
        prepareContainers();
        setupWindow();
    }

    /**
     * The screen size is measured before the window params are built from it; row wrapping lets
     * cells of width W / columns flow into a grid.
     */
    private void setupWindow() {
        updateScreenMatrix();
        mScreenDivider = 0;
        sWindow = new FlexboxLayout(getContext());
        sWindow.setFlexDirection(FlexDirection.ROW);
        sWindow.setAlignContent(AlignContent.CENTER);
        sWindow.setFlexWrap(FlexWrap.WRAP);
        updateWindowLayoutParams();
        addView(sWindow);
    }


    /**
     * Landscape uses the measured height; portrait derives it from the width (720 / 1.5 = 480).
     * The update callback fires only once a cover exists.
     */
    private void updateWindowLayoutParams() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sWindowLp = new LayoutParams(mMeasureScreenWidth, mMeasureScreenHeight);
        } else {
            sWindowLp = new LayoutParams(mMeasureScreenWidth, (int) (mMeasureScreenWidth / mAspectRatio));
        }
        sWindow.setLayoutParams(sWindowLp);
        if (mMultiDividerCover != null && mOnWindowUpdateListener != null) {
            mOnWindowUpdateListener.onWindowUpdate();
        }
    }

    /**
     * The four null slots let addFishView call set(index) without adding entries first.
     */
    private void prepareContainers() {
        mScreensContainer = new ArrayList<>();
        mSurfaceViewContainer = new ArrayList<>();
        mGlSurfaceViewsContainer = new ArrayList<>();
        mFishGlSurfaceViewsContainer = new ArrayList<>();
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
    }


    /**
     * Four and One get getScreenNum cells; Channel types get one cell that the cover draws over.
     * Each call appends new cells to those already present.
     */
    public void bindScreenType(ScreenType screenType) {
        this.mScreenType = screenType;
        setColumnNum();
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            generateScreen(mScreenType.getScreenNum());
        } else {
            generateScreen(1);
        }
    }

    /**
     * One and LocalRecord also enter the integrated state here, before any cell exists.
     */
    private void setColumnNum() {
        if (mScreenType == ScreenType.Four) {
            mColumnNum = 2;
        } else if (mScreenType == ScreenType.One || mScreenType == ScreenType.LocalRecord) {
            mColumnNum = 1;
            setIntegrate(true);
        } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            mColumnNum = 1;
        }
    }


    /**
     * Each pass adds one cell and then its surfaces, keeping the lists index-aligned.
     */
    private void generateScreen(int screenNum) {
        for (int i = 0; i < screenNum; i++) {
            ViewGroup screenBit = generateScreenBit(i);
            generateSurface(i, screenBit);
        }
    }


    /**
     * Builds a cell at split size, numbers it, wires the stored listeners (which may still be
     * null) and adds it to both the window and the cell list.
     */
    @NonNull
    private FrameLayout generateScreenBit(int screenIndex) {
        ScreenBit screenBit = new ScreenBit(getContext());
        updateSplitParams(screenBit);
        screenBit.setScreenBitIndex(screenIndex);
        screenBit.setOnSingleClickListener(mOnSingleClickListener);
        screenBit.setOnDoubleClickListener(mOnDoubleClickListener);
        screenBit.setOnScreenTouchListener(mOnScreenTouchListener);
        sWindow.addView(screenBit);
        mScreensContainer.add(screenBit);
        return screenBit;
    }

    @NonNull
    private void updateSplitParams(ScreenBit screenBit) {
        // E.g. width 720, two columns and divider 0 give width 360; in portrait the height is 360
        // / 1.5 = 240; in landscape it is the measured height / 2.
        int totalDivider = mScreenDivider * (mColumnNum + 1);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) screenBit.getLayoutParams();
        int width = (mMeasureScreenWidth - totalDivider) / mColumnNum;
        int height;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = (mMeasureScreenHeight - totalDivider) / mColumnNum;
        } else {
            height = (int) (width / mAspectRatio);
        }
        // Makes the cell visible again, since integrate sets unselected cells GONE.
        screenBit.setVisibility(VISIBLE);
        // A new cell has no params yet; afterwards the existing params object is edited in place.
        if (layoutParams == null) {
            screenBit.setLayoutParams(new FlexboxLayout.LayoutParams(width, height));
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    /**
     * Does nothing when not integrated; otherwise only the cell matching mIntegrateIndex gets full
     * window size and every other cell is hidden.
     */
    private void updateIntegrateParams(ScreenBit screenBit) {
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) screenBit.getLayoutParams();
        if (isIntegrate() && screenBit.getScreenBitIndex() == mIntegrateIndex) {
            layoutParams.width = mMeasureScreenWidth;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = mMeasureScreenHeight;
            } else {
                layoutParams.height = (int) (mMeasureScreenWidth / mAspectRatio);
            }
        } else if (isIntegrate()) {
            screenBit.setVisibility(GONE);
        }
    }

    /**
     * Only the texture view goes into the cell; both views share one params object with the border
     * margins.
     */
    private void generateSurface(int screenIndex, ViewGroup screenBit) {

        TextureView textureView = new TextureView(getContext());
        mSurfaceLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSurfaceLp.setMargins(mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth);
        textureView.setLayoutParams(mSurfaceLp);
        VelravikGlSurfaceView velravikGlSurfaceView = new VelravikGlSurfaceView(getContext());
        velravikGlSurfaceView.setLayoutParams(mSurfaceLp);
        velravikGlSurfaceView.init(ShowMode.NORMAL);

        screenBit.addView(textureView);
        mSurfaceViewContainer.add(textureView);
        mGlSurfaceViewsContainer.add(velravikGlSurfaceView);
    }

    /**
     * Returns the cell's existing GL child if its show mode matches; each GL child checked
     * overwrites this.showMode. Otherwise it adds a new view and stores it in the slot, so the
     * screen index must be 0 to 3.
     */
    public VelravikGlSurfaceView addFishView(int channelIndex, ShowMode showMode) {
        int mScreenIndex = getScreenIndex(channelIndex);
        ViewGroup screenBit = (ViewGroup) mScreensContainer.get(mScreenIndex);
        for (int i = 0; i < screenBit.getChildCount(); i++) {
            if (screenBit.getChildAt(i) instanceof VelravikGlSurfaceView) {
                this.showMode = ((VelravikGlSurfaceView) screenBit.getChildAt(i)).getShowMode();
                if (this.showMode == showMode)
                    return (VelravikGlSurfaceView) screenBit.getChildAt(i);
            }
        }
        VelravikGlSurfaceView view = new VelravikGlSurfaceView(getContext());
        view.init(showMode);
        view.setLayoutParams(mSurfaceLp);
        screenBit.addView(view);
        mFishGlSurfaceViewsContainer.set(mScreenIndex, view);
        return view;
    }

    /**
     * Sets showMode to the request and returns any FourSplitFishView already in the cell, whatever
     * its mode. A new one is attached before initRender is called.
     */
    public FourSplitFishView addFourSplitFishView(int channelIndex, ShowMode showMode) {
        int mScreenIndex = getScreenIndex(channelIndex);
        ViewGroup screenBit = (ViewGroup) mScreensContainer.get(mScreenIndex);
        this.showMode = showMode;
        for (int i = 0; i < screenBit.getChildCount(); i++) {
            if (screenBit.getChildAt(i) instanceof FourSplitFishView) {
                return (FourSplitFishView) screenBit.getChildAt(i);
            }
        }
        FourSplitFishView view = new FourSplitFishView(getContext());
        view.setLayoutParams(mSurfaceLp);
        screenBit.addView(view);
        view.initRender();
        return view;
    }

    /**
     * Attaches the caller's view with no duplicate check and records it in the screen's slot.
     */
    public VelravikGlSurfaceView addFishView(int channelIndex, VelravikGlSurfaceView view) {
        int mScreenIndex = getScreenIndex(channelIndex);
        ViewGroup screenBit = (ViewGroup) mScreensContainer.get(mScreenIndex);
        view.setLayoutParams(mSurfaceLp);
        screenBit.addView(view);
        mFishGlSurfaceViewsContainer.set(mScreenIndex, view);
        return view;
    }

    /**
     * Removes every GL and four-split fish child of the cell; the texture view and the slot in the
     * fish list are left as they were.
     */
    public void removeFishView(int channelIndex) {
        int mScreenIndex = getScreenIndex(channelIndex);
        ViewGroup screenBit = (ViewGroup) mScreensContainer.get(mScreenIndex);
        // Walk backwards so removals don't skip the following child
        for (int i = screenBit.getChildCount() - 1; i >= 0; i--) {
            if (screenBit.getChildAt(i) instanceof VelravikGlSurfaceView) {
                screenBit.removeViewAt(i);
            } else if (screenBit.getChildAt(i) instanceof FourSplitFishView) {
                screenBit.removeViewAt(i);
            }
        }
    }


    /**
     * Read-only views backed by the live lists, so they reflect later additions.
     */
    public List<TextureView> getSurfaceViewContainer() {
        return Collections.unmodifiableList(mSurfaceViewContainer);
    }

    public List<SurfaceView> getGlSurfaceViewsContainer() {
        return Collections.unmodifiableList(mGlSurfaceViewsContainer);
    }

    public List<SurfaceView> getFishGlSurfaceViewsContainer() {
        return Collections.unmodifiableList(mFishGlSurfaceViewsContainer);
    }


    public List<View> getScreensContainer() {
        return Collections.unmodifiableList(mScreensContainer);
    }

    /**
     * Checks the cell identical to v and unchecks all others; if v is not a cell, all end up
     * unchecked.
     */
    public void setScreenSelected(View v, boolean isAnim) {
        for (View view : mScreensContainer) {
            if (view == v) {
                ((ScreenBit) view).setChecked(true, isAnim);
            } else {
                ((ScreenBit) view).setChecked(false, isAnim);
            }
        }
    }

    /**
     * Clears the static SPlayer flag while resizing, then sets it to true afterwards, whatever its
     * earlier value was.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SPlayer.needUpdateDeviceChannel = false;

        update();
        SPlayer.needUpdateDeviceChannel = true;
    }


    public void update() {
        updateScreenMatrix();
        updateWindowLayoutParams();
        updateScreenLayoutParams();
    }

    public void setProportion(float widthProportion, float heightProportion) {
        mWidthProportion = widthProportion;
        mHeightProportion = heightProportion;
    }

    /**
     * In landscape, the width comes from Utils.getTotalHeight; when it is wider than 16:9 and the
     * window is NORMAL or split, the proportion is capped. E.g. 2400 by 1080: 2.22 exceeds 1.78,
     * proportion = 1080 × 16 / 9 / 2400 = 0.8, width 1920.
     */
    public void updateScreenMatrix() {
        float screenHeight = Utils.screenHeight(getContext());
        float screenWidth = Utils.screenWidth(getContext());
        float widthProportion = mWidthProportion;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            screenWidth = Utils.getTotalHeight(getContext());
            if (screenWidth / screenHeight > 16.0f / 9 &&
                    (showMode == ShowMode.NORMAL || !isIntegrate())) {
                // Limit the window to a 16:9 width
                widthProportion = screenHeight * 16.0f / 9.0f / screenWidth;
            }
        } else {
            widthProportion = mWidthProportion;
        }
        mMeasureScreenWidth = (int) (screenWidth * widthProportion);
        // The height always uses the screen height times mHeightProportion, in either orientation.
        mMeasureScreenHeight = (int) (Utils.screenHeight(getContext()) * mHeightProportion);
        Log.d("PlayBox", "mMeasureScreenWidth = " + mMeasureScreenWidth);
        Log.d("PlayBox", "mMeasureScreenHeight = " + mMeasureScreenHeight);


    }

    public float getScreenWidth() {
        return mMeasureScreenWidth;
    }

    public float getScreenHeight() {
        return mMeasureScreenHeight;
    }


    public MultiDividerCover getMultiDividerCover() {
        return mMultiDividerCover;
    }

    /**
     * Creates the cover once, stacked above sWindow, and shares the window's params. It binds to
     * cell 0, so bindScreenType must have created a cell. Listeners are re-applied on every call.
     */
    public void multiDraw(List<MultiChannel> multiChannelList) {
        if (mMultiDividerCover == null) {
            mMultiDividerCover = new MultiDividerCover(getContext());
            addView(mMultiDividerCover);
        }
        mMultiDividerCover.setLayoutParams(sWindowLp);
        mMultiDividerCover.bindScreenBit((ScreenBit) mScreensContainer.get(0));
        mMultiDividerCover.multiDraw(multiChannelList);
        mMultiDividerCover.setOnScreenTouchListener(mOnScreenTouchListener);
        mMultiDividerCover.setOnSingleClickListener(mOnSingleClickListener);
        mMultiDividerCover.setOnDoubleClickListener(mOnDoubleClickListener);
    }

    public void addOnWindowLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        sWindow.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public View getWindow_2() {
        return sWindow;
    }

    public void setOnWindowUpdateListener(OnWindowUpdateListener onWindowUpdateListener) {
        mOnWindowUpdateListener = onWindowUpdateListener;
    }

    public void setOnChangeSourceListener(SPlayer.OnChangeSourceListener onChangeSourceListener) {
        mOnChangeSourceListener = onChangeSourceListener;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {

        mOnConnectListener = onConnectListener;
    }

    /**
     * Four and One notify the mapped cell; Channel types notify the cover if present; other types
     * do nothing.
     */
    public void notifyScreenBitOnPlaying(int channelIndex) {
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int screenIndex = getScreenIndex(channelIndex);
            ((ScreenBit) mScreensContainer.get(screenIndex)).onPlaying();
        } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) mMultiDividerCover.onPlaying();
        }
    }

    public void setOnLoading(int channelIndex, String showText, boolean isLoading) {
        setOnLoading(channelIndex, showText, isLoading, true);
    }

    /**
     * showLabel controls the thumbnail text and isLoading controls the progress bar, independently
     * of each other.
     */
    public void setOnLoading(int channelIndex, String showText, boolean isLoading, boolean showLabel) {
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int screenIndex = getScreenIndex(channelIndex);
            LogUtil.d("onLoad", "screenBitIndex: " + screenIndex);
            if (showLabel) {
                ((ScreenBit) mScreensContainer.get(screenIndex)).onShowLoadThumb(showText);
            } else {
                ((ScreenBit) mScreensContainer.get(screenIndex)).onHideLoadThumb();
            }
            if (isLoading) {
                ((ScreenBit) mScreensContainer.get(screenIndex)).onShowLoadPb();
            } else {
                ((ScreenBit) mScreensContainer.get(screenIndex)).onHideLoadPd();
            }
        } else if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) {
                if (showLabel) {
                    mMultiDividerCover.onShowLoadThumb(showText);
                } else {
                    mMultiDividerCover.onHideLoadThumb();
                }
                if (isLoading) {
                    mMultiDividerCover.onShowLoadPb();
                } else {
                    mMultiDividerCover.onHideLoadPd();
                }
            }
        }
    }

    /**
     * Runs for any screen type and passes the stored connect listener to the cell.
     */
    public void onTimeout(int channelIndex) {
        int screenIndex = getScreenIndex(channelIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).onTimeout(channelIndex, mOnConnectListener);
    }

    public void notifyScreenNoData(int channelIndex) {
        int screenIndex = getScreenIndex(channelIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).onNoDataView();
    }

    public void release() {
    }

    public void onStop(int channelIndex) {
        int screenIndex = getScreenIndex(channelIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).clear();
    }


    /**
     * Called by updateWindowLayoutParams, only once a cover exists.
     */
    public interface OnWindowUpdateListener {
        void onWindowUpdate();
    }
}
