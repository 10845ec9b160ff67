// Stands in for the native snapshot decryption of com.velravik.sdk.device.service.cmd.snap.DecodeSnap:
// the stand-in serves alarm snapshots unencrypted, as one H.264 key frame per file.
package com.velravik.standin;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@Implements(DecodeSnap.class)
public class ShadowDecodeSnap {
    @Implementation
    protected static int danaclouddecodesnap(String srcFilePath, DecodedSnapInfo info) {
        File file = new File(srcFilePath);
        try {
            info.snap_data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return -1;
        }
        info.snap_codec = DataCode.H264.intVal();
        info.is_key_frame = true;
        info.clock_realtime = file.lastModified();
        return 0;
    }
}
