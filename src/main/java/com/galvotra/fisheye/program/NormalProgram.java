/*
 * A program whose shader sources are empty arrays and whose frame update and clear do nothing.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.IUpdate;

public class NormalProgram extends AbsProgram implements IUpdate {
    @Override
    public void update(byte[] mTextY, byte[] mTextU, byte[] mTextV, int width, int height) {

    }

    @Override
    public void clear() {

    }

    @Override
    protected byte[] vsh() {
        return new byte[0];
    }

    @Override
    protected byte[] fsh() {
        return new byte[0];
    }
}
