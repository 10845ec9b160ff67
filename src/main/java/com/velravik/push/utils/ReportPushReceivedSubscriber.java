/*
 * Handles the server's reply to a push-received report for one message tag, adding one to the
 * reported count of that tag's database row on each success; errors are only logged.
 */
package com.velravik.push.utils;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest.PushMsgTAG;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

final class ReportPushReceivedSubscriber extends Subscriber<ReportPushReceivedResult> {

    /**
     * Database the matching tag row is read from and written back to.
     */
    final DbUtils db;
    final PushMsgTAG pushMsgTAG;

    ReportPushReceivedSubscriber(PushMsgTAG pushMsgTAG,
                                 DbUtils db) {
        this.pushMsgTAG = pushMsgTAG;
        this.db = db;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the error message is logged; the row's count stays unchanged.
        LogUtil.d("dog", e.getMessage());
    }

    @Override
    public void onNext(ReportPushReceivedResult reportPushReceivedResult) {
        LogUtil.d("dog", pushMsgTAG.getReceived_platform() + " reportPushReceived success");

        try {
            // Matches msg_id and received_platform together, since one message can have a row per
            // channel.
            PushMsgTAG _pushMsgTAG = db.findFirst(Selector.from(PushMsgTAG.class).
                    where("msg_id", "=", pushMsgTAG.getMsg_id()).
                    and("received_platform", "=", pushMsgTAG.getReceived_platform()));
            // With no matching row nothing is updated.
            if (_pushMsgTAG != null) {
                _pushMsgTAG.setReported(_pushMsgTAG.getReported() + 1);
                db.update(_pushMsgTAG);
            }
        } catch (DbException aE) {
            aE.printStackTrace();
        }

    }
}
