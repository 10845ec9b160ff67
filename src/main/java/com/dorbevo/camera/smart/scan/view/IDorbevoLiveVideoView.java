/*
 * Live-video view contract that adds nothing to IBaseView.
 */
package com.dorbevo.camera.smart.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IDorbevoLiveVideoView extends IBaseView {
}
