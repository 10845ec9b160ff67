/*
 * Choose opens the system content picker for images. onActivityResult copies the chosen content
 * into a cache file, shows it decoded, and hands the file's path to the presenter. The presenter
 * answers through notifySetPortraitState. SUCCESS sets RESULT_OK and closes the screen; any other
 * text is shown under the picture.
 */
package com.dorbevo.camera.account.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISetPortraitPresenter;
import com.dorbevo.camera.account.presenter.SetPortraitPresenterImpl;
import com.dorbevo.camera.account.view.ISetPortraitView;
import com.dorbevo.camera.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sets the account's portrait from a picture the user chooses.
 */
public class SetPortraitActivity extends BaseActivity implements ISetPortraitView, View.OnClickListener {
    /**
     * This is the only request code here; it tells onActivityResult that the reply comes from the
     * picker.
     */
    private static final int REQUEST_PICTURE = 1;

    private ImageView ivPortrait;
    private TextView tvResult;

    private ISetPortraitPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_portrait);
        ivPortrait = findViewById(R.id.ivPortrait);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnChoose).setOnClickListener(this);
        mPresenter = new SetPortraitPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    /**
     * The chosen picture is copied into the cache, where the presenter reads it from.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request, or a reply without a content address leaves the
        // screen unchanged.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The file name is fixed, so each pick overwrites the previous copy in the cache
        // directory.
        File file = new File(getCacheDir(), "portrait");
        // Try-with-resources closes both streams whether the copy finishes or throws.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // The content is copied in chunks of up to 8192 bytes; the loop ends once read returns
            // -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening, reading or writing shows the exception's message and
            // skips the upload.
            tvResult.setText(e.getMessage());
            return;
        }
        // decoded here, so a file that is no picture shows nothing instead of failing in the view
        ivPortrait.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // The presenter receives the file's path, not the decoded bitmap.
        mPresenter.setPortrait(file.getAbsolutePath());
    }

    @Override
    public void showLoadingDialog() {
        showLoading(false);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void notifySetPortraitState(String result) {
        if ("SUCCESS".equals(result)) {
            setResult(RESULT_OK);
            finish();
        } else {
            tvResult.setText(result);
        }
    }
}
