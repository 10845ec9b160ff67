/*
 * TimerTask that drains a list of pending push-received tags by calling
 * DanaPushService.reportPushReceived on each run, which reports and removes one tag per success.
 * Once the list is empty the task cancels itself.
 */
package com.velravik.sdk.push;

import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;
import java.util.TimerTask;

/**
 * 推送上报任务
 */

class ReportCacheTask extends TimerTask {
    final DanaPushService service;
    final List pushMsgTAGs;
    final DbUtils db;

    ReportCacheTask(DanaPushService service, List pushMsgTAGs, DbUtils db) {
        this.service = service;
        this.pushMsgTAGs = pushMsgTAGs;
        this.db = db;
    }

    @Override
    public void run() {
        // The size check keeps reportPushReceived from reading index 0 of an empty list.
        if (pushMsgTAGs.size() > 0) {
            service.reportPushReceived(pushMsgTAGs, db);
        } else {
            cancel();
            LogUtil.d("dog", "cache report completed");
        }

    }
}
