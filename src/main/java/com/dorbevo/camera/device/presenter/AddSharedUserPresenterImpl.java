/*
 * Holds its view only through a weak reference and adds no methods of its own beyond the interface
 * it implements.
 */
package com.dorbevo.camera.device.presenter;

import com.dorbevo.camera.device.view.IAddSharedUserView;

import java.lang.ref.WeakReference;

public class AddSharedUserPresenterImpl implements IAddSharedUserPresenter {
    private WeakReference<IAddSharedUserView> addSharerViewInterfaceWeakReference;

    public AddSharedUserPresenterImpl(IAddSharedUserView iSharedUserView) {
        this.addSharerViewInterfaceWeakReference = new WeakReference<>(iSharedUserView);
    }
}
