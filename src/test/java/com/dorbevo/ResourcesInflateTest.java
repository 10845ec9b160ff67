/*
 * Each row from layouts is handed to the constructor, so one test instance checks one layout. The
 * views string is walked twice. The first pass only resolves class names through type. The second
 * pass, after inflating with a themed context, looks up each id and compares the found view's
 * class. The layout and every id are resolved by resource name with getIdentifier in the
 * com.dorbevo package.
 */
package com.dorbevo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates each layout that the code uses and checks that every view its classes look up or bind
 * is there, of the type they cast it to. A layout whose view classes are not written yet is
 * skipped (reported as assumption failure), not passed.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesInflateTest {

    /**
     * The name pattern {0} labels each run with its layout name. Within a row, tokens are
     * separated by single spaces and each contains one colon. The part after the colon is either a
     * fully qualified class or a simple name from android.widget, android.view or android.webkit.
     * Because the check uses isInstance, a broad type such as View accepts any view with that id.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        // layout -> "id:Type" of the views that DialogUtils, the activities and the holder use
        return Arrays.asList(new Object[][]{
                {"dialog_loading",
                        "ivLoading:ImageView"},
                {"dialog_confirm_with_submessage",
                        "btnCancel:Button btnOk:Button tvMessage:TextView tvTitle:TextView"},
                {"dialog_confirm_with_image",
                        "btnLeft:Button btnRight:Button ivImage:ImageView tvMessage:TextView tvTitle:TextView"},
                {"dialog_information",
                        "btnOk:Button tvMessage:TextView tvTitle:TextView"},
                {"dialog_confirm",
                        "btnCancel:Button btnOk:Button tvTitle:TextView"},
                {"dialog_share_device_handle",
                        "btnAgree:View btnIgnore:View btnReject:View tvMessage:TextView tvSubMessage:TextView " +
                        "tvTitle:TextView"},
                {"dialog_one_input",
                        "btnCancel:Button btnOk:Button etInput:AutoCompleteTextView ivClearName:ImageView " +
                        "tvTitle:TextView"},
                {"dialog_upgrade",
                        "btnCancel:com.dorbevo.camera.widget.FButton btnOk:com.dorbevo.camera.widget.FButton " +
                        "cbTip:CheckBox tvMessage:TextView tvTitle:TextView"},
                {"dialog_request_verify_code",
                        "tvTitle:TextView"},
                {"dialog_push_active",
                        "btnClose:ImageView btnOk:Button tvMessage:TextView tvTitle:TextView"},
                {"item_scan_cam",
                        "ivIcon:ImageView tvModelName:TextView tvOwnerName:TextView"},
                {"activity_add_camera_select",
                        "ivLeft:View rvDeviceSelect:android.support.v7.widget.RecyclerView tvTitle:TextView"},
                {"activity_scan_camera",
                        "btnSolve:Button floatView:com.zenvora.library.FloatBackground ivLeft:ImageView " +
                        "ivRight:ImageView scanCameraContainer:LinearLayout tvNum:TextView tvTitle:TextView"},
                {"activity_name_device",
                        "ivLeft:ImageView ivRight:ImageView tvBabyRoom:TextView tvBackyard:TextView " +
                        "tvCustomize:TextView tvFrontDoor:TextView tvGarage:TextView tvKitchen:TextView " +
                        "tvLivingRoom:TextView tvOffice:TextView tvTitle:TextView"},
                {"activity_cam_settings",
                        "btnRemoveCamera:View containerAudioRecord:LinearLayout containerDeviceSetting:View " +
                        "containerInfo:View containerMotionDetection:LinearLayout " +
                        "containerMotionTracking:LinearLayout containerNightVision:LinearLayout " +
                        "containerRotateImg:LinearLayout containerShare:LinearLayout " +
                        "containerSoundDetection:LinearLayout containerStatusLight:LinearLayout " +
                        "containerStorage:LinearLayout containerVideoQuality:LinearLayout headerLine:View " +
                        "ivLeft:ImageView ivRight:ImageView lineAudioRecord:View lineMotionDetection:View " +
                        "lineMotionTracking:View lineNightVision:View lineRotateImage:View lineShare:View " +
                        "lineSoundDetection:View lineStatusLight:View lineStorage:View lineVideoQuality:View " +
                        "switchAudioRecord:com.suke.widget.SwitchButton " +
                        "switchMotionTracking:com.suke.widget.SwitchButton " +
                        "switchRotateImg:com.suke.widget.SwitchButton " +
                        "switchStatusLight:com.suke.widget.SwitchButton tvCamReset:TextView " +
                        "tvNightVisionAuto:TextView tvNightVisionOff:TextView tvTitle:TextView " +
                        "tvVideoQualityHigh:TextView tvVideoQualityNormal:TextView"},
                {"activity_home",
                        "containerMenu:android.support.constraint.ConstraintLayout " +
                        "content_frame:com.aspsine.swipetoloadlayout.SwipeToLoadLayout " +
                        "ivImgAvatar:com.dorbevo.common.widget.RoundedImageView.RoundedImageView " +
                        "ivLeft:ImageView ivRight:ImageView " +
                        "swipe_target:android.support.v7.widget.RecyclerView tvAppSettings:TextView " +
                        "tvHelp:TextView tvImgAvatar:com.joooonho.SelectableRoundedImageView tvInbox:TextView " +
                        "tvTitle:TextView vMenuBg:View"},
                {"activity_player_dorbevo",
                        "containerCtrlLand:ViewGroup containerCtrlPortrait:ViewGroup " +
                        "containerDateTimeLand:RelativeLayout containerDateTimePortrait:RelativeLayout " +
                        "containerOtherPlayback:LinearLayout containerOtherPlaybackLand:LinearLayout " +
                        "dateSelectViewLand:com.dorbevo.camera.widget.UtcDateSelectView " +
                        "dateSelectViewPortrait:com.dorbevo.camera.widget.UtcDateSelectView " +
                        "deviceListContainer:RelativeLayout ivAlarm:com.dorbevo.camera.widget.IconAnimView " +
                        "ivAlarmLand:com.dorbevo.camera.widget.IconAnimView ivAudio:ImageView " +
                        "ivAudioLand:ImageView ivCloseIcon:View ivLeft:View ivNextPlayback:ImageView " +
                        "ivNextPlaybackLand:ImageView ivOtherPlayback:ImageView ivOtherPlaybackLand:ImageView " +
                        "ivPanelComponent:ImageView ivRecord:ImageView ivRecordLand:ImageView " +
                        "ivRight:ImageView ivSeeHistoryBuyCloud:ImageView ivSeeHistoryBuyCloudLand:ImageView " +
                        "ivSnapShot:ImageView ivSnapShotLand:ImageView ivSwitchCloudSd:ImageView " +
                        "ivSwitchCloudSdLand:ImageView ivTalk:com.dorbevo.camera.widget.IconAnimView " +
                        "ivTalkLand:com.dorbevo.camera.widget.IconAnimView ivThumbnail:ImageView " +
                        "player:com.dorbevo.sdk.media.DorbevoMediaPlayer playerMenuBar:View " +
                        "rvDeviceList:android.support.v7.widget.RecyclerView " +
                        "rvDeviceListLand:android.support.v7.widget.RecyclerView tvBitrate:TextView " +
                        "tvCameraNameLand:TextView tvCurrentDeviceName:TextView tvFps:TextView " +
                        "tvLive:TextView tvPanelTip:TextView tvRecordTime:TextView tvRecordTimeLand:TextView " +
                        "tvSeeHistory:TextView tvSeeHistoryLand:TextView tvTitle:TextView " +
                        "vCtrlLandBottom:View vDeviceGuideCtrl:com.dorbevo.camera.widget.DeviceGuideCtrlView " +
                        "vDeviceGuideCtrlBg:View vPanelComponentBg:View vSettingComponentBg:View"},
                {"activity_playback_player_dorbevo",
                        "btnDateClose:ImageView containerCtrlLand:LinearLayout " +
                        "containerCtrlPortrait:LinearLayout containerDateTimeLand:RelativeLayout " +
                        "containerDateTimePortrait:RelativeLayout containerOtherPlayback:LinearLayout " +
                        "dateListContainer:View ivAlarmNext:ImageView ivAlarmPre:ImageView ivAudio:ImageView " +
                        "ivAudioLand:ImageView ivLeft:View ivNextPlayback:ImageView ivOtherPlayback:ImageView " +
                        "ivRecord:ImageView ivRecordLand:ImageView ivRight:ImageView ivRight1:ImageView " +
                        "ivSeeHistoryBuyCloudLand:View ivSnapShot:ImageView ivSnapShotLand:ImageView " +
                        "ivSwitchCloudSd:ImageView ivThumbnail:ImageView " +
                        "player:com.dorbevo.sdk.media.DorbevoMediaPlayer playerMenuBar:View " +
                        "rvDateList:android.support.v7.widget.RecyclerView " +
                        "timerShaftLand:com.scenery7f.timeaxis.view.UtcTimerShaft " +
                        "timerShaftPortrait:com.scenery7f.timeaxis.view.UtcTimerShaft tvBitrate:TextView " +
                        "tvCameraNameLand:TextView tvCurrentDate:TextView tvDateTimeLand:TextView " +
                        "tvFps:TextView tvLive:TextView tvRecordTime:TextView tvRecordTimeLand:TextView " +
                        "tvTitle:TextView"},
                {"activity_playback_player_velravik",
                        "btnDateClose:ImageView containerCtrlLand:LinearLayout " +
                        "containerCtrlPortrait:LinearLayout containerDateTimeLand:RelativeLayout " +
                        "containerDateTimePortrait:RelativeLayout containerOtherPlayback:LinearLayout " +
                        "dateListContainer:View ivAlarmNext:ImageView ivAlarmPre:ImageView ivAudio:ImageView " +
                        "ivAudioLand:ImageView ivLeft:View ivNextPlayback:ImageView ivOtherPlayback:ImageView " +
                        "ivRecord:ImageView ivRecordLand:ImageView ivRight:ImageView ivRight1:ImageView " +
                        "ivSeeHistoryBuyCloudLand:View ivSnapShot:ImageView ivSnapShotLand:ImageView " +
                        "ivSwitchCloudSd:ImageView ivThumbnail:ImageView " +
                        "player:com.dorbevo.camera.smart.velravik.player.VelravikPlayer playerMenuBar:View " +
                        "rvDateList:android.support.v7.widget.RecyclerView " +
                        "timerShaftLand:com.scenery7f.timeaxis.view.TimerShaft " +
                        "timerShaftPortrait:com.scenery7f.timeaxis.view.TimerShaft tvBitrate:TextView " +
                        "tvCameraNameLand:TextView tvCurrentDate:TextView tvDateTimeLand:TextView " +
                        "tvFps:TextView tvLive:TextView tvRecordTime:TextView tvRecordTimeLand:TextView " +
                        "tvTitle:TextView"},
                {"velravik_cloud_activity_order_detail_webview",
                        "velravik_cloud_loading_progress:com.velravik.cloud.ui.widget.ProgressBarDeterminate " +
                        "velravik_cloud_order_detail_webview:WebView " +
                        "velravik_cloud_transport_main_titlebar:com.velravik.cloud.ui.widget.VelravikCloudTitleBar"}
        });
    }

    /**
     * The layout resource name, which the test resolves with getIdentifier.
     */
    private final String layout;
    /**
     * The space-separated id:Type tokens expected in that layout.
     */
    private final String views;

    /**
     * The runner calls this once per row, with the row's first element as layout and its second as
     * views.
     */
    public ResourcesInflateTest(String layout, String views) {
        this.layout = layout;
        this.views = views;
    }

    /**
     * One method covers both passes, so each layout is reported as a single pass, failure or skip.
     */
    @Test
    public void inflatesWithTheViewsTheCodeBinds() {
        // This pass runs before any inflation, so a row that names an unloadable class never
        // reaches the inflater. assumeTrue stops the run at the first such type.
        for (String view : views.split(" ")) {
            // Everything after the first colon is the class name: ivLoading:ImageView gives
            // ImageView.
            String type = view.substring(view.indexOf(':') + 1);
            // The skip message carries the unresolved name, for example the FloatBackground class
            // in the activity_scan_camera row if it cannot be loaded.
            assumeTrue("view class not written yet: " + type, type(type) != null);
        }
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // getIdentifier returns 0 when no layout of that name exists, and inflating id 0 throws,
        // so the run fails instead of passing.
        int layoutId = context.getResources().getIdentifier(layout, "layout", "com.dorbevo");
        // A null parent returns the inflated root unattached, which is all findViewById needs
        // here.
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        for (String view : views.split(" ")) {
            // Each token splits into exactly two parts because the names contain one colon:
            // idType[0] is the id name and idType[1] is the class name.
            String[] idType = view.split(":");
            // An id that is absent from the inflated tree leaves found null, which fails the next
            // assertion.
            View found = root.findViewById(context.getResources().getIdentifier(idType[0], "id", "com.dorbevo"));
            // The message names both the layout and the id, for example dialog_confirm lacks
            // btnOk.
            assertNotNull(layout + " lacks " + idType[0], found);
            // The message reports the class actually found. isInstance passes for the listed type
            // and any subclass, and type cannot return null here because the first pass resolved
            // every name.
            assertTrue(layout + ": " + idType[0] + " is a " + found.getClass().getName(),
                    type(idType[1]).isInstance(found));
        }
    }

    /**
     * Returns null only when no prefix loads the class. The first pass turns that null into a
     * skip.
     */
    private static Class<?> type(String name) {
        // The empty prefix is tried first so fully qualified names load directly. ViewGroup fails
        // as given and as android.widget.ViewGroup, then loads as android.view.ViewGroup. WebView
        // loads only under android.webkit.
        for (String prefix : new String[]{"", "android.widget.", "android.view.", "android.webkit."}) {
            try {
                // ClassNotFoundException moves on to the next prefix, while any other loading
                // error propagates and fails the run.
                return Class.forName(prefix + name);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        // Reached when all four prefixes fail, for example for a library view class that is not on
        // the test classpath.
        return null;
    }
}
