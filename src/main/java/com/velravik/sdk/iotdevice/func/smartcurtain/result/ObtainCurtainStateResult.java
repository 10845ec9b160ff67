/*
 * Parses the reply to a curtain state query. The fillData hook, overridden from
 * IotReportCmdResult, splits the report's long data into CurtainTrack objects, three longs per
 * track. getCurrentCurtainTrackList exposes the resulting list.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

public class ObtainCurtainStateResult extends IotReportCmdResult {

    private List<CurtainTrack> mCurtainTrackList;

    public ObtainCurtainStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // When the reply or its long data is null, mCurtainTrackList stays null, so callers must
        // allow for a null list.
        if (result == null || result.getLongDatas() == null) {
            return;
        }
        mCurtainTrackList = separateTrackFromLongList(result.getLongDatas());
    }

    private List<CurtainTrack> separateTrackFromLongList(List<Long> list) {
        if (list == null){
            return null;
        }
        List<CurtainTrack> trackList = new ArrayList<>();
        // Each track takes slots i*3, i*3+1 and i*3+2. For example, [1, 1, 0, 2, 3, 50] yields
        // track 1 OPEN with value 0 and track 2 STOP with value 50. Leftover longs that do not
        // fill a group are skipped.
        int count = list.size() / 3;
        for (int i = 0; i < count; i++) {
            CurtainTrack track = new CurtainTrack();
            track.setTrackNo(list.get(i * 3).intValue());
            // A state code outside 0 to 3 becomes a null trackState rather than an error.
            track.setTrackState(CurtainTrack.TrackState.getTrackState((list.get(i * 3 + 1)).intValue()));
            track.setTrackStateValue(list.get(i * 3 + 2).intValue());
            trackList.add(track);
        }
        return trackList;
    }

    public List<CurtainTrack> getCurrentCurtainTrackList() {
        return mCurtainTrackList;
    }

    private void setCurtainTrackList(List<CurtainTrack> list) {
        mCurtainTrackList = list;
    }
}
