package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报推送数据
 * <p/>
 * PS: 通用字段:
 * || seq          ||int        ||是  || 序列号
 * app_type:           int:             1:为apns，2:为gcm,推送类型，目前支持apns推送和gcm推送
 * app_lang：          app语言
 * push_args         apns集合（传空数组或里面不传数据代表把存储的删除，push_id是设备id）
 * ------------------------------------------------------------------------------------
 * -| push_id      ||String     ||是  || 推送id，苹果推送传push_id = 1， 其他平台的推送，传第三方的id
 * | push_type       int          是  ||推送类型，0为apns，1为gcm，2为个推，3为小米,4为华为，5为魅族’
 * | app_did      ||String     ||是  || apple device token/GCM注册证书id
 * | app_alias    ||String     ||否  || 用户别名,app上报的可能为 别名$地理位置(如果传别名的情况下,
 * |             && 没地理位置，地理位置和$都传)
 * |                              数组的方式，新增或删除或更新
 * | package_name ||string      ||是  || 包名(GCM、个推、小米、华为、魅族需要带上此字段)
 * | intent       ||string      ||是  || intent(个推,小米,华为,魅族需要带上此字段):包名$用户行为组件$数据Uri
 * -------------------------------------------------------------------------------------
 * <p/>
 * 应答：
 * Body 结构
 * {
 * "seq":0
 * }
 */

// seq必带，type必带
public class ReportPushMetaDataRequest extends V5BaseRequest {

    public Body body;

    /**
     * A null platformInfoList is sent as an empty push_args array. The header says an empty array
     * deletes the stored entries, so null clears them too.
     */
    public ReportPushMetaDataRequest(int seq, List<PushPlatformInfo> platformInfoList) {
        super("AppDidUpdate", seq);
        this.body = new Body();

        // Fixed at 2 no matter which push pipes are in the list.
        body.app_type = 2;  // 固定为2
        // Needs the Velravik builder's Context to be set before construction.
        body.app_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());

        List<PushPlatform> pushPlatformList = new ArrayList<>();
        if (platformInfoList != null) {
            for (PushPlatformInfo platformInfo : platformInfoList) {
                PushPlatform pushPlatform = new PushPlatform();
                pushPlatform.app_did = platformInfo.getPushToken();  // 上报 pushToken
                pushPlatform.push_id = platformInfo.getPlatformId();
                pushPlatform.intent = platformInfo.getIntentUri();
                pushPlatform.package_name = platformInfo.getAppPackageName();
                // push_type is the pipe's own value; the header maps 0 to apns and 1 to gcm. Do
                // not confuse it with app_type.
                pushPlatform.push_type = platformInfo.getPushPipe().getValue();
                pushPlatformList.add(pushPlatform);
            }
        }
        body.push_args = pushPlatformList;
    }

    class Body {
        int app_type;
        String app_lang;
        List<PushPlatform> push_args;
    }

    // 上报的平台信息
    class PushPlatform {
        String push_id;
        int push_type;
        String app_did; // apple device token/GCM注册证书id
        String package_name;
        String intent;
    }
}
