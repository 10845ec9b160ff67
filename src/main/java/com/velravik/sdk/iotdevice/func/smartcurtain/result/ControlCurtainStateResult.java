/*
 * Parses the reply to a curtain control command. The fillData hook, overridden from IotRunResult,
 * splits the reply's long arguments into CurtainTrack objects, three longs per track.
 * getCurrentCurtainTrackList then exposes that list.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlCurtainStateResult extends IotRunResult {

    private List<CurtainTrack> mCurtainTrackList;

    public ControlCurtainStateResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply or null argument list leaves the track list null, not empty.
        if (result == null || result.getLongArgs() == null) {
            return;
        }
        setCurtainTrackList(separateTrackFromLongList(result.getLongArgs()));
    }

    private List<CurtainTrack> separateTrackFromLongList(List<Long> list) {
        if (list == null){
            return null;
        }
        List<CurtainTrack> trackList = new ArrayList<>();
        // Integer division drops any incomplete trailing group. For example, 7 longs give 2 tracks
        // and the seventh value is ignored, while fewer than 3 give an empty list.
        int count = list.size() / 3;
        for (int i = 0; i < count; i++) {
            CurtainTrack track = new CurtainTrack();
            track.setTrackNo(list.get(i * 3).intValue());
            // An unrecognised state code gives the track a null state, but its number and value
            // are still set.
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
