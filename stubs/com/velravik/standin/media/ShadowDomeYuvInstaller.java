// Stands in for the native drawing of com.galvotra.fisheye.install.DomeYuvInstaller (the fisheye
// library): nothing is rendered for real, so drawing and freeing the mesh do nothing, and a mesh
// rebuild is left to the next frame, which builds the skeleton again.
package com.velravik.standin.media;

import com.galvotra.fisheye.install.DomeYuvInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DomeYuvInstaller.class)
public class ShadowDomeYuvInstaller {
    @Implementation
    protected void rebuild(long handle) {
    }

    @Implementation
    protected void nativeRender(long handle, int program, int muMVPMatrixHandle, float[] MVPMatrix,
                                int maPositionHandle, float[] verts, int ma_TexCoordHanddle, float[] textures,
                                int mTextureIdY, int mu_yHandle, int mTextureIdU, int mu_uHandle,
                                int mTextureIdV, int mu_vHandle, short[] indices) {
    }

    @Implementation
    protected void nativeDestroy() {
    }
}
