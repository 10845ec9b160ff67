/*
 * Connects the rename screen to the device model. Both operations show the loading dialog,
 * subscribe to an observable from the model, pass the outcome to the view, and hide the dialog
 * when the stream completes or fails. getCameraAlias reads the current alias, and rename sets a
 * new one.
 */
package com.dorbevo.camera.setting.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.setting.model.IRenameModel;
import com.dorbevo.camera.setting.model.RenameModelImpl;
import com.dorbevo.camera.setting.view.IRenameView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RenamePresenterImpl implements IRenamePresenter {
    private IRenameModel mRenameModel;
    private IRenameView mRenameView;

    /**
     * The model is built here rather than passed in, so each presenter owns its own
     * RenameModelImpl instance.
     */
    public RenamePresenterImpl(IRenameView renameView) {
        this.mRenameView = renameView;
        this.mRenameModel = new RenameModelImpl();
    }

    public void getCameraAlias(String uid) {
        this.mRenameView.showLoadingDialog();
        // No observeOn is applied here, so view callbacks run on whatever thread the model's
        // observable emits on.
        this.mRenameModel.getDevice(uid).subscribe(new Subscriber<Device>() {
            public void onCompleted() {
                RenamePresenterImpl.this.mRenameView.hideLoadingDialog();
            }

            // A failed lookup only hides the dialog; the view gets no alias and no message.
            public void onError(Throwable e) {
                RenamePresenterImpl.this.mRenameView.hideLoadingDialog();
            }

            public void onNext(Device device) {
                RenamePresenterImpl.this.mRenameView.onShowAlias(device.getAlias());
            }
        });
    }

    public void rename(String uid, String newDeviceAlias) {
        this.mRenameView.showLoadingDialog();
        // observeOn moves every callback to the Android main thread before it touches the view.
        this.mRenameModel.rename(uid, newDeviceAlias).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SetDeviceAliasResult>() {
            public void onCompleted() {
                RenamePresenterImpl.this.mRenameView.hideLoadingDialog();
            }

            // A thrown error yields the same localized rename_failed text as an unsuccessful
            // result, so the view cannot tell the two apart.
            public void onError(Throwable e) {
                RenamePresenterImpl.this.mRenameView.hideLoadingDialog();
                RenamePresenterImpl.this.mRenameView.onRenameResult(DorbevoApplication.get().getString(R.string.rename_failed));
            }

            public void onNext(SetDeviceAliasResult setDeviceAliasResult) {
                // The view treats "SUCCESS" as the success marker; anything else is shown as an error message
                if (setDeviceAliasResult.success()) {
                    RenamePresenterImpl.this.mRenameView.onRenameResult("SUCCESS");
                } else {
                    RenamePresenterImpl.this.mRenameView.onRenameResult(DorbevoApplication.get().getString(R.string.rename_failed));
                }
            }
        });
    }
}
