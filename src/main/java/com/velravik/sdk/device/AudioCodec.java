/*
 * Turns G.711 bytes into 16-bit little-endian PCM, one sample per input byte. openDecoder stores
 * the data code, isDecoderInited compares against it, and decode picks the A-law or u-law table
 * from it, so openDecoder must run before decode.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.DataCode;

/**
 * Decodes device audio to 16-bit little-endian PCM. G.711 A-law and u-law are decoded; any other
 * code is refused (decode returns -1).
 */
class AudioCodec {
    private int codec = -1;

    boolean isDecoderInited(int dataCode) {
        return codec == dataCode;
    }

    void openDecoder(int dataCode) {
        codec = dataCode;
    }

    int decode(byte[] in, int inLen, byte[] out) {
        boolean alaw = codec == DataCode.G711A.intVal() || codec == DataCode.ULAW.intVal();
        // out needs two bytes per input byte, so 160 input bytes need 320.
        if (!alaw && codec != DataCode.G711U.intVal() || in == null || out.length < inLen * 2) {
            return -1;
        }
        for (int i = 0; i < inLen; i++) {
            int s = alaw ? alaw2linear(in[i]) : ulaw2linear(in[i]);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        return inLen * 2;
    }

    private static int alaw2linear(byte b) {
        int a = (b ^ 0x55) & 0xff;
        int t = (a & 0x0f) << 4;
        int seg = (a & 0x70) >> 4;
        // For example, b=0xD5 gives a=0x80, segment 0 and t=8; the sign bit is set, so the sample
        // is +8.
        if (seg == 0) {
            t += 8;
        } else {
            t = (t + 0x108) << (seg - 1);
        }
        return (a & 0x80) != 0 ? t : -t;
    }

    private static int ulaw2linear(byte b) {
        int u = ~b & 0xff;
        // For example, b=0xFF gives u=0 and t=0x84; the sign bit is clear, so the sample is
        // 0x84-0x84=0.
        int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
        return (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
    }
}
