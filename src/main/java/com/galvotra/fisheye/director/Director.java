/*
 * Manages a set of fisheye scenes keyed by string tag, one of which is current, and one viewport
 * sized from the screen. initScenes must run first: it rebuilds four scenes, sizes the viewport
 * and marks the director ready, and until then setCurScene only records a tag. The transition
 * methods return unstarted ValueAnimators. Each frame they blend the model, view and projection of
 * the outgoing scene toward the incoming one and store the result under the outgoing tag. Auto
 * travel is started and stopped through Handler messages that carry a scene tag, and slide limits
 * come from the camera type, screen aspect and viewport-to-screen ratio.
 */
package com.galvotra.fisheye.director;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.action.ViewPort;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.scene.DomeSceneAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalPartView;
import com.galvotra.fisheye.scene.DomeScenePartView;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;

/**
 * 导演类(用于管理摄像机视角的移动，视图窗口的切换)
 * 
 */
public class Director {
	
	/**
	 * Used by transitScene2ToScene1 to restart auto travel 6000 ms after the switch.
	 */
	public static final long AUTO_TRAVEL_DELAY = 6 * 1000L; // 自动轮询延时间隔
	public static final long MANUAL_TRAVEL_DELAY = 500; // 手工停止自动轮询延时间隔
	
	public static Director newDirector(){
		return new Director();
	}

	private static final float DOME_HORIZONTAL1_MAX_SLIDE_X = 1.4f;
	private static final float DOME_HORIZONTAL1_MIN_SLIDE_X = -1.4f;
	/**
	 * Base bound for the TYPE_100W branches of getMaxSlideX and getMinSlideX that are not
	 * near-square; getMinSlideX negates it.
	 */
	private static final float DOME_HORIZONTAL2_MAX_SLIDE_X = 1.8f;
	private static final float DOME_HORIZONTAL2_MIN_SLIDE_X = -1.8f;

	private static final float DOME_HORIZONTAL_MAX_SLIDE_Y = 0.3f;
	private static final float DOME_HORIZONTAL_MIN_SLIDE_Y = -0.3f;

	/**
	 * The two codes differ, so handleMessage can tell them apart and removeMessages can cancel one
	 * kind without touching the other.
	 */
	private static final int START_AUTO_MOVE = 8888;
	private static final int STOP_AUTO_MOVE = 6666;
	
	/**场景集*/
	private ArrayMap<String, AbsScene> mScenes = new ArrayMap<>();
	/**
	 * Before initScenes this may name a scene that does not exist yet; initScenes checks it
	 * against the built scenes.
	 */
	private String mCurSceneTag;
	private ViewPort mViewPort;
	private volatile boolean canAnimate = true;
	private Timer mDelayTravelTimer = new Timer();
	private boolean mInited = false;
	// 屏幕宽度
	public float mScreenWidth = 0f;
	// 屏幕高度
	public float mScreenHeight = 0f;
	// 最大X方向滑动值
	private int mMaxSlideX = 0;
	// 最大Y方向滑动值
	private int mMaxSlideY = 0;
	/**
	 * Read only in initScenes, so it must be set before that call to take effect.
	 */
	private boolean mIsFourSplit;
	/**
	 * setDefaultRotation stores these truncated to int; initScenes passes Y and Z to the second
	 * scene.
	 */
	private int mDefaultRotationX;
	private int mDefaultRotationY;
	private int mDefaultRotationZ;
	// 默认第一场景类型
	private SceneMode mCurSceneMode = SceneMode.DOME1;
	// 默认摄像机镜头类型
	private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;

	protected Director() {
		super();
	}

	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates the Director, and that thread must have one.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == START_AUTO_MOVE) {
				Object obj = msg.obj;
				if (obj != null && obj instanceof String) {
					String sceneTag = (String) obj;
					// A message queued for a scene that is no longer current is dropped; for
					// example, autoMove(6000, "SCENE1") followed by a switch to SCENE2 starts
					// nothing.
					if (getCurScene() != null
							&& getCurScene().tag().equals(sceneTag)) {
						getCurScene().autoTravel(true);
					}
				}
			} else if (msg.what == STOP_AUTO_MOVE) {
				Object obj = msg.obj;
				if (obj != null && obj instanceof String) {
					String sceneTag = (String) obj;
					if (getCurScene() != null
							&& getCurScene().tag().equals(sceneTag)) {
						getCurScene().autoTravel(false);
					}
				}
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 开始自动漫游
	 * 
	 * @param sceneTag
	 */
	public void autoMoveNow(String sceneTag) {
		// A delay of 0 still goes through the Handler, so travel starts on a later loop pass, not
		// inside this call.
		autoMove(0, sceneTag);
	}

	/**
	 * 停止自动漫游
	 * 
	 * @param sceneTag
	 */
	public void autoMoveCancelNow(String sceneTag) {
		autoMoveCancel(0, sceneTag);
	}

	/**
	 * 延时开始自动漫游
	 * 
	 * @param delayTime
	 * @param sceneTag
	 */
	public void autoMove(long delayTime, String sceneTag) {
		// Removing every pending stop, whatever its tag, makes the latest request win;
		// autoMoveCancel(500, t) followed by autoMove(0, t) leaves travel running.
		mHandler.removeMessages(STOP_AUTO_MOVE);
		Message msg = mHandler.obtainMessage(START_AUTO_MOVE, sceneTag);
		mHandler.sendMessageDelayed(msg, delayTime);
	}

	/**
	 * 延时停止自动漫游
	 * 
	 * @param delayTime
	 * @param sceneTag
	 */
	public void autoMoveCancel(long delayTime, String sceneTag) {
		// Mirror of autoMove: any pending start is dropped before the stop is queued.
		mHandler.removeMessages(START_AUTO_MOVE);
		Message msg = mHandler.obtainMessage(STOP_AUTO_MOVE, sceneTag);
		mHandler.sendMessageDelayed(msg, delayTime);
	}

	/**
	 * 渲染视区
	 */
	public void renderViewPort() {
		if (mViewPort != null) {
			mViewPort.renderViewPort();
		}
	}

	/**
	 * w and h also become the screen size used as the reference by the slide limits and by
	 * interpolateViewPort.
	 */
	public void initViewPort(int x, int y, int w, int h) {
		mViewPort = new ViewPort(x, y, w, h);
		this.mScreenWidth = w;
		this.mScreenHeight = h;
	}

	/**
	 * 重置视区
	 */
	public void resetViewPort() {
		// Does nothing before initScenes or after destroy.
		if (mViewPort != null && mInited) {
			mViewPort.reset();
		}
	}

	public ViewPort getViewPort() {
		return mViewPort;
	}

	/**
	 * 初始化各Scene
	 */
	public void initScenes(Context context, int w, int h) {
		// Old scenes get destory called and the map is emptied, so repeated calls replace the
		// scenes and do not add to them.
		cleanScenes();
		initViewPort(0, 0, w, h);
		DomeSceneAngelView mScene1 = DomeSceneAngelView.defaultScene(this,
				context, w, h);
		mScene1.prepareResetStatus(); 
		mScenes.put(mScene1.tag(), mScene1);
		
		DomeScenePartView mScene2;
		// The two trailing flags are false in four-split mode and true otherwise.
		if(mIsFourSplit){ 
			mScene2 = DomeScenePartView.defaultScene(this, context, w, h,-132f,
					mDefaultRotationY, mDefaultRotationZ,false,false);
		}else{
			mScene2 = DomeScenePartView.defaultScene(this, context, w, h,-132f,
					mDefaultRotationY, mDefaultRotationZ,true,true);
		}
		mScene2.prepareResetStatus();
		mScenes.put(mScene2.tag(), mScene2);

		DomeSceneHorizontalAngelView mDomeHor1 = DomeSceneHorizontalAngelView
				.defaultScene(this, context, w, h);
		mDomeHor1.prepareResetStatus();
		mScenes.put(mDomeHor1.tag(), mDomeHor1);

		DomeSceneHorizontalPartView mDomeHor2 = DomeSceneHorizontalPartView
				.defaultScene(this, context, w, h);
		mDomeHor2.prepareResetStatus();
		mScenes.put(mDomeHor2.tag(), mDomeHor2);
		// Keeps a tag chosen with setCurScene before init if it names a built scene, otherwise
		// falls back to the first scene; the scene mode is not updated here.
		if (TextUtils.isEmpty(mCurSceneTag) || !mScenes.containsKey(mCurSceneTag)) {
			mCurSceneTag = mScene1.tag();
		}
		mInited = true;
	}

	public boolean isInited() {
		return mInited;
	}

	/**
	 * Returns null if either tag is missing. The 1 s animator blends the viewport scale as well,
	 * but unlike the transit methods it never changes the current scene when it ends. The caller
	 * must start it.
	 */
	public ValueAnimator changeScene(final String outSceneTag,
			final String inSceneTag) {
		AbsScene s1 = getScene(outSceneTag);
		AbsScene s2 = getScene(inSceneTag);
		if (s1 == null || s2 == null)
			return null;
		// Clones fix both end points, so the blend does not drift while the live outgoing scene is
		// overwritten on every frame.
		final AbsScene sceneOut = getScene(outSceneTag).clone();
		final AbsScene sceneIn = getScene(inSceneTag).clone();
		// 传入的圆顶y轴角度需要加上去
		sceneIn.getModel().rotateY = sceneOut.getModel().rotateY;
		if (sceneOut != null && sceneIn != null) {
			ValueAnimator camAnimator = ValueAnimator.ofFloat(0, 1f);
			camAnimator.setDuration(1000);
			camAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					// The live scene is fetched again on each frame, so if cleanScenes or destroy
					// removed it during the animation, that frame is skipped.
					AbsScene sceneNow = getScene(outSceneTag);
					if (sceneNow != null) {
						sceneNow = interpolateScene(sceneNow, sceneOut,
								sceneIn, value);
						interpolateViewPort(sceneOut.getViewPortScale(),
								sceneIn.getViewPortScale(), value);
						mScenes.put(outSceneTag, sceneNow);
					}
				}
			});
			return camAnimator;
		}
		return null;
	}

	/**
	 * Same blend as changeScene with fixed tags and no viewport change. At the end SCENE2 becomes
	 * current (mode DOME2) and auto travel starts at once.
	 */
	public ValueAnimator transitDomeScene1ToDomeScene2() {
		AbsScene sceneOut = getScene("SCENE1");
		AbsScene sceneIn = getScene("SCENE2");
		if (sceneOut == null || sceneIn == null)
			return null;
		sceneOut = getScene("SCENE1").clone();
		sceneIn = getScene("SCENE2").clone();
		// 传入的圆顶y轴角度需要加上去
		sceneIn.getModel().rotateY = sceneOut.getModel().rotateY;
		if (sceneOut != null && sceneIn != null) {
			ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
			animator.setDuration(1000);
			final AbsScene finalSceneOut = sceneOut;
			final AbsScene finalSceneIn = sceneIn;
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					AbsScene sceneNow = getScene("SCENE1");
					if (sceneNow != null) {
						sceneNow = interpolateScene(sceneNow, finalSceneOut,
								finalSceneIn, value);
						mScenes.put(finalSceneOut.tag(), sceneNow);
					}
				}
			});
			animator.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					setCurScene("SCENE2");
					AbsScene scene2 = getScene("SCENE2");
					AbsScene scene1 = getScene("SCENE1");
					if (scene2 != null && scene1 != null) {
						float rotateY = scene1.getModel().rotateY;
						// reset would lose the dome angle, so the last rotateY is saved and
						// written back to SCENE1 and also onto SCENE2, keeping the view facing the
						// same way after the switch.
						scene1.reset();
						scene1.getModel().rotateY = rotateY;
						scene2.getModel().rotateY = rotateY;
						autoMoveNow("SCENE2");
					}
				}
			});
			return animator;
		}
		return null;
	}

	/**
	 * The horizontal pair also blends the viewport scale; switching to DomeSceneHorizontal2 sets
	 * mode DOME_HOR_NORMAL.
	 */
	public ValueAnimator transitDomeHorizontalScene1ToDomeHorizontalScene2() {
		AbsScene sceneOut = getScene("DomeSceneHorizontal1");
		AbsScene sceneIn = getScene("DomeSceneHorizontal2");
		if (sceneOut == null || sceneIn == null)
			return null;
		sceneOut = getScene("DomeSceneHorizontal1").clone();
		sceneIn = getScene("DomeSceneHorizontal2").clone();
		// 传入的圆顶y轴角度需要加上去
		sceneIn.getModel().rotateY = sceneOut.getModel().rotateY;
		if (sceneOut != null && sceneIn != null) {
			ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
			animator.setDuration(1000);
			final AbsScene finalSceneOut = sceneOut;
			final AbsScene finalSceneIn = sceneIn;
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					AbsScene sceneNow = getScene("DomeSceneHorizontal1");
					if (sceneNow != null) {
						sceneNow = interpolateScene(sceneNow, finalSceneOut,
								finalSceneIn, value);
						interpolateViewPort(finalSceneOut.getViewPortScale(),
								finalSceneIn.getViewPortScale(), value);
						mScenes.put(finalSceneOut.tag(), sceneNow);
					}
				}
			});
			animator.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					setCurScene("DomeSceneHorizontal2");
					AbsScene scene2 = getScene("DomeSceneHorizontal2");
					AbsScene scene1 = getScene("DomeSceneHorizontal1");
					if (scene2 != null && scene1 != null) {
						float rotateY = scene1.getModel().rotateY;
						scene1.reset();
						scene1.getModel().rotateY = rotateY;
						scene2.getModel().rotateY = rotateY;
						autoMoveNow("DomeSceneHorizontal2");
					}
				}
			});
			return animator;
		}
		return null;
	}

	/**
	 * Works on the live scenes, not clones, and runs 800 ms with acceleration. Because fromScene
	 * is both the output and the start point, each frame blends from the previous frame's result.
	 * With a distance of 10 and values 0.5 then 0.8, 5 remains after the first frame and 1 after
	 * the second.
	 */
	public ValueAnimator transitScene2ToScene1() {
		final AbsScene fromScene = getScene("SCENE2");
		final AbsScene toScene = getScene("SCENE1");
		// 传入的圆顶y轴角度需要加上去
		toScene.getModel().rotateY = fromScene.getModel().rotateY;
		if (fromScene != null && toScene != null) {
			ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, 1f).setDuration(
					800);
			alphaAnim.setInterpolator(new AccelerateInterpolator());
			alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					AbsScene ret = interpolateScene(fromScene, fromScene,
							toScene, value);
					mScenes.put(fromScene.tag(), ret);
				}
			});
			alphaAnim.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					float rotateY = fromScene.getModel().rotateY;
					setCurScene("SCENE1");
					fromScene.reset();
					fromScene.getModel().rotateY = rotateY;
					toScene.getModel().rotateY = rotateY;
					// Unlike the forward transition, auto travel on SCENE1 resumes only after
					// AUTO_TRAVEL_DELAY.
					autoMove(AUTO_TRAVEL_DELAY, "SCENE1");
				}
			});
			return alphaAnim;
		}
		return null;
	}

	/**
	 * Writes into ret and returns it; ret may be the same object as fromScene.
	 */
	private AbsScene interpolateScene(AbsScene ret, AbsScene fromScene,
			AbsScene toScene, float percent) {
		ret.setModel(interpolateModel(fromScene.getModel(), toScene.getModel(),
				percent));
		ret.setView(interpolateView(fromScene.getView(), toScene.getView(),
				percent));
		ret.setProjection(interpolateProjection(
				fromScene.getProjection(), toScene.getProjection(), percent));
		return ret;
	}

	private ProjectionAction interpolateProjection(
			ProjectionAction fromAction, ProjectionAction toAction,
			float percent) {
		return ProjectionAction.interpolate(fromAction, toAction, percent);

	}

	private ViewAction interpolateView(ViewAction fromScene,
			ViewAction toScene, float percent) {
		return ViewAction
				.interpolate(fromScene, toScene, percent);
	}

	private ModelAction interpolateModel(ModelAction fromScene,
			ModelAction toScene, float percent) {
		return ModelAction
				.interpolate(fromScene, toScene, percent);
	}

	/**
	 * 设置当前Scene tag
	 * 
	 * @param tag
	 */
	public void setCurScene(String tag) {
		// Before init the tag is stored unchecked and the mode is left alone; initScenes validates
		// it later.
		if (!mInited) {
			this.mCurSceneTag = tag;
			return;
		}
		// Unknown tags are ignored. DomeSceneHorizontal1 is accepted but keeps the previous scene
		// mode.
		if (mScenes.containsKey(tag)) {
			this.mCurSceneTag = tag;
			if (tag.equals("SCENE1")) {
				this.setSceneMode(SceneMode.DOME1);
			} else if (tag.equals("SCENE2")) {
				this.setSceneMode(SceneMode.DOME2);
			} else if (tag.equals("DomeSceneHorizontal2")) {
				this.setSceneMode(SceneMode.DOME_HOR_NORMAL);
			}
		}
	}

	/**
	 * 获取当前Scene
	 * 
	 * @return
	 */
	public AbsScene getCurScene() {
		// Returns null when no tag is set, and after destroy.
		return getScene(mCurSceneTag);
	}

	/**
	 * 获取当前圆顶场景的y轴旋转角度
	 * 
	 * @return
	 */
	public float getRotationY() {
		AbsScene cur = getCurScene();
		if (cur != null) {
			return cur.getModel().rotateY;
		}
		return 0;
	}

	/**
	 * 根据tag获取存入的Scene
	 * 
	 * @param tag
	 * @return
	 */
	public AbsScene getScene(String tag) {
		return mScenes != null ? mScenes.get(tag) : null;
	}

	public void stopAllAnimation() {
		canAnimate = false;

	}

	public void setCanAnimate(boolean canAnimate) {
		this.canAnimate = canAnimate;
	}

	/**
	 * Requires a current scene, so call it only after initScenes.
	 */
	public boolean isAutoTraveling() {
		return getCurScene().isAutoTraveling();
	}

	public void setIsFourSplit(boolean isFourSplit) {
		this.mIsFourSplit = isFourSplit;
	}

	public boolean isFourSplit() {
		return this.mIsFourSplit;
	}

	/**
	 * 销毁
	 */
	public void destroy() {
		// Afterwards, pending auto-travel messages find no current scene and do nothing; a later
		// initScenes falls back to the first scene because the tag is cleared.
		if (mDelayTravelTimer != null)
			mDelayTravelTimer.cancel();
		cleanScenes();
		if (mViewPort != null) {
			mViewPort.reset();
		}
		mInited = false;
		this.mCurSceneTag = null;
	}

	/**
	 * 返回屏幕宽度
	 */
	public float getScreenWidth() {
		return mScreenWidth;
	}

	/**
	 * 返回屏幕高度
	 */
	public float getScreenHeight() {
		return mScreenHeight;
	}

	public SceneMode getSceneMode() {
		return mCurSceneMode;
	}

	public void setSceneMode(SceneMode sceneMode) {
		this.mCurSceneMode = sceneMode;
	}

	public void setCameraType(FishEyeRender.CameraType type) {
		this.mCameraType = type;
	}

	/**
	 * 圆形最大滑动X值
	 * 
	 * @return
	 */
	public float getMaxSlideX() {
		// Needs initViewPort first, or the viewport is null. The near-square test passes when
		// neither side exceeds the other by more than 1.2 times. Example, non-100W at 1000x900
		// (square branch): a viewport 1000 wide gives 3.3, and one 1500 wide gives 4.95. Example,
		// TYPE_100W at 1920x1080 with a full-screen viewport: ratio 1, so 1*(1.8+0.15)=1.95.
		float max = 0f;
		if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
			if (mScreenWidth / (mScreenHeight * 1f) <= 1.2
					&& mScreenHeight / (mScreenWidth * 1f) <= 1.2) {
				max = getViewPort().viewPortWidth / (mScreenWidth * 1f)
						* (3.4199998f + getViewPort().viewPortWidth
								/ (mScreenWidth * 1f) * 0.15f);
			} else {
				max = getViewPort().viewPortWidth / (mScreenWidth * 1f)
						* (DOME_HORIZONTAL2_MAX_SLIDE_X + getViewPort().viewPortWidth
								/ (mScreenWidth * 1f) * 0.15f);
			}
		} else {
			if (mScreenWidth / (mScreenHeight * 1f) <= 1.2
					&& mScreenHeight / (mScreenWidth * 1f) <= 1.2) {
				max = getViewPort().viewPortWidth / (mScreenWidth * 1f) * 3.3f;
			} else {
				max = getViewPort().viewPortWidth / (mScreenWidth * 1f) * 2.2f;
			}
		}
		return max;
	}

	/**
	 * 圆形最小滑动X值
	 * 
	 * @return
	 */
	public float getMinSlideX() {
		// Not a mirror of the maximum, because the TYPE_100W branches add a height-ratio term with
		// factor 0.15 or 0.2. At 1920x1080 with a full-screen viewport, (-1.8-0.2)*1 = -2.0,
		// against a maximum of 1.95.
		float min = 0f;
		if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
			if (mScreenWidth / (mScreenHeight * 1f) <= 1.2
					&& mScreenHeight / (mScreenWidth * 1f) <= 1.2) {
				min = -3.4199998f
						- getViewPort().viewPortHeight / (mScreenHeight * 1f)
						* 0.15f;
				min = min * (getViewPort().viewPortWidth / (mScreenWidth * 1f));
			} else {
				min = -DOME_HORIZONTAL2_MAX_SLIDE_X
						- getViewPort().viewPortHeight / (mScreenHeight * 1f)
						* 0.2f;
				min = min * (getViewPort().viewPortWidth / (mScreenWidth * 1f));
			}
		} else {
			if (mScreenWidth / (mScreenHeight * 1f) <= 1.2
					&& mScreenHeight / (mScreenWidth * 1f) <= 1.2) {
				min = getViewPort().viewPortWidth / (mScreenWidth * 1f) * -3.3f;
			} else {
				min = getViewPort().viewPortWidth / (mScreenWidth * 1f) * -2.2f;
			}
		}
		return min;
	}

	/**
	 * 圆形最大滑动Y值
	 * 
	 * @return
	 */
	public float getMaxSlideY() {
		// With r as viewport height over screen height, TYPE_100W gives r*(0.3+0.3r): r=1 gives
		// 0.6 and r=2 gives 1.8. Other cameras scale linearly, r*3.6.
		float max = 0f;
		if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
			max = getViewPort().viewPortHeight / (mScreenHeight * 1f)
					* (0.3f + getViewPort().viewPortHeight
							/ (mScreenHeight * 1f) * 0.3f);
		} else {
			max = getViewPort().viewPortHeight / (mScreenHeight * 1f) * 3.6f;
		}
		return max;
	}

	/**
	 * Exact negative of getMaxSlideY for both camera types.
	 */
	public float getMinSlideY() {
		float min = 0f;
		if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
			min = getViewPort().viewPortHeight / (mScreenHeight * 1f)
					* (-0.3f - getViewPort().viewPortHeight
							/ (mScreenHeight * 1f) * 0.3f);
		} else {
			min = getViewPort().viewPortHeight / (mScreenHeight * 1f) * -3.6f;
		}
		return min;
	}

	/**
	 * 更新视区比例，百分比分数，根据progress
	 */
	public void interpolateViewPort(float start, float end, float progress) {
		float screenWidth = this.mScreenWidth;
		float screenHeight = this.mScreenHeight;
		// Linear blend of the scale. Example: screen 1000x800, start 1, end 2, progress 0.5 gives
		// scale 1.5, a 1500x1200 viewport and offsets -250 and -200.
		float rotationScale = start + (end - start) * progress;
		int viewportWidth = (int) (screenWidth * rotationScale);
		int viewportHeight = (int) (screenHeight * rotationScale);

		// A negative offset of half the overflow keeps the enlarged viewport centred on the
		// screen; the int casts truncate toward zero.
		int viewportX = (int) ((viewportWidth - screenWidth) / 2f * -1f);
		int viewportY = (int) ((viewportHeight - screenHeight) / 2f * -1f);
		getViewPort().viewPortX = viewportX;
		getViewPort().viewPortY = viewportY;
		getViewPort().viewPortWidth = viewportWidth;
		getViewPort().viewPortHeight = viewportHeight;
	}

	public void cleanScenes() {
		if (mScenes != null) {
			for(int i=0;i<mScenes.size();i++){
				AbsScene scene = mScenes.valueAt(i);
				// Each scene is released before the map is cleared, so no scene stays reachable
				// from the Director afterward.
				scene.destory();
			}
			mScenes.clear();
		}
	}

	public void setDefaultRotation(float x, float y, float z) {
		// The stored defaults are truncated, but SCENE2 receives the exact y: 45.7 is stored as 45
		// while SCENE2 gets 45.7. Only Y is applied at once; X is only stored.
		this.mDefaultRotationX = (int) x;
		this.mDefaultRotationY = (int) y;
		this.mDefaultRotationZ = (int) z;
		if (mScenes != null) {
			AbsScene scene = getScene("SCENE2");
			if (scene != null) {
				scene.getModel().rotateY = y;
			}
		}
	}

	

}
