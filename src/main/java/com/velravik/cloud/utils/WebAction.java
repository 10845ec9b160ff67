/*
 * Maps the string codes "100" to "104" sent for web navigation onto enum constants, each of which
 * describes how back and return-to-app should behave, with NORMAL as the fallback for any other
 * code.
 */
package com.velravik.cloud.utils;

public enum WebAction {
    NORMAL("100"),// 100 webView可以正常返回
    RETURN_APP_IMMEDIATELY("101"), // 当用户从web跳回app时，直接跳回桌面程序或后台应用程序（如果有的话）
    MODIFY_BACK_BUTTON_TO_BACK_APP("102"), // 导航栏[返回]键，改为在原窗口返回APP
    NO_ACTION("103"),// 不操作
    MODIFY_BACK_BUTTON_TO_RELOAD("104"); // 导航栏[返回]键，改为在原窗口内返回上一页面

    private String action;

    WebAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * A null action throws NullPointerException from equals. Any unrecognised code, such as "105"
     * or "", falls back to NORMAL.
     */
    public static WebAction getWebAction(String action) {
        if (action.equals(NORMAL.action)) {
            return NORMAL;
        } else if (action.equals(RETURN_APP_IMMEDIATELY.action)) {
            return RETURN_APP_IMMEDIATELY;
        } else if (action.equals(MODIFY_BACK_BUTTON_TO_BACK_APP.action)) {
            return MODIFY_BACK_BUTTON_TO_BACK_APP;
        } else if (action.equals(NO_ACTION.action)) {
            return NO_ACTION;
        } else if (action.equals(MODIFY_BACK_BUTTON_TO_RELOAD.action)) {
            return MODIFY_BACK_BUTTON_TO_RELOAD;
        }
        return NORMAL;
    }
}
