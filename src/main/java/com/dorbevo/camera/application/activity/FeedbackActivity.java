/*
 * Collects feedback and sends it through FeedbackPresenterImpl, which answers through the
 * IFeedbackView callbacks here. The presenter supplies the feedback types, which are shown as
 * radio buttons. Gallery pictures are copied into the cache directory. On send, no pictures means
 * a direct postFeedback; otherwise the pictures are uploaded first and onUploadPicturesSuccess
 * submits the feedback with their URLs.
 */
package com.dorbevo.camera.application.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.application.presenter.FeedbackPresenterImpl;
import com.dorbevo.camera.application.presenter.IFeedbackPresenter;
import com.dorbevo.camera.application.view.IFeedbackView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.db.dao.UserRegionService;
import com.dorbevo.camera.smart.db.entity.CountryCodeEntity;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.network.base.bean.entity.FeedbackType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: its type, the text, a phone number or e-mail to answer to, and pictures from the
 * phone's gallery, which are uploaded before the feedback is sent.
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    /**
     * Request code that ties onActivityResult to the gallery pick.
     */
    private static final int REQUEST_PICTURE = 1;

    private IFeedbackPresenter mPresenter;
    private RadioGroup rgType;
    private EditText etContent;
    private EditText etContact;
    private EditText etEmail;
    private TextView tvPictures;
    private View btnSend;
    /**
     * Cache-file paths of the copied pictures, in pick order; their count also numbers the next
     * copy's file name.
     */
    private final List<String> mPicturePaths = new ArrayList<>();

    public static void toFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.feedback_title);
        rgType = findViewById(R.id.rgFeedbackType);
        etContent = findViewById(R.id.etFeedbackContent);
        etContact = findViewById(R.id.etFeedbackContact);
        etEmail = findViewById(R.id.etFeedbackEmail);
        tvPictures = findViewById(R.id.tvFeedbackPictures);
        btnSend = findViewById(R.id.btnFeedbackSend);
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnFeedbackPicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mPresenter = new FeedbackPresenterImpl(this);
        mPresenter.loadFeedbackInfo();
    }

    private void send() {
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(this, R.string.feedback_content_empty);
            return;
        }
        // Disabled so a second tap cannot send twice; here only onFeedbackFailed enables it again,
        // while success closes the screen.
        btnSend.setEnabled(false);
        if (mPicturePaths.isEmpty()) {
            mPresenter.postFeedback(getFeedbackType(), countryCode(), content, etContact.getText().toString().trim(), etEmail.getText().toString().trim());
        } else {
            // mUid and mUserAccount are not declared here and come from BaseActivity; the text
            // fields are read again once the upload succeeds.
            mPresenter.upLoadPictures(mUid, mUserAccount, mPicturePaths);
        }
    }

    /** The phone code of the account's region, if it was stored at sign-up; else 0. */
    private int countryCode() {
        CountryCodeEntity region = UserRegionService.getInstance().getUserRegionByAccount(mUserAccount);
        String code = region == null ? null : region.getCountryCode();
        // Example: a stored "86" gives 86, while null, "" or "+86" (not all digits) gives 0.
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code) ? Integer.parseInt(code) : 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // the picture is copied, so that it can be uploaded whatever the gallery gives
        File picture = new File(getCacheDir(), "feedback_" + mPicturePaths.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream, writing each chunk of
            // up to 8192 bytes as it is read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            ToastUtil.showToast(this, R.string.feedback_picture_failed);
            return;
        }
        // The file name used the list size before this add, so the first copy is feedback_0.jpg
        // and the second feedback_1.jpg.
        mPicturePaths.add(picture.getPath());
        tvPictures.setText(getResources().getQuantityString(R.plurals.feedback_pictures, mPicturePaths.size(), mPicturePaths.size()));
    }

    @Override
    public void onLoadFeedbackTypes(List<FeedbackType> types) {
        // The presenter's answer can arrive after the screen is gone, so each callback returns
        // early once the activity is destroyed.
        if (isDestroyed()) return;
        rgType.removeAllViews();
        for (FeedbackType type : types) {
            RadioButton button = new RadioButton(this);
            // The button id is the feedback type id, which getFeedbackType reads back as the
            // checked id; the first type is preselected.
            button.setId(type.getId());
            button.setText(type.getName());
            rgType.addView(button);
        }
        if (!types.isEmpty()) {
            rgType.check(types.get(0).getId());
        }
    }

    @Override
    public int getFeedbackType() {
        // Returns the checked button's id, which is the type id, or -1 when no button is checked,
        // as with an empty type list.
        return rgType.getCheckedRadioButtonId();
    }

    @Override
    public void onUploadPicturesSuccess(List<String> pictureUrls) {
        if (isDestroyed()) return;
        // The fields are read at this point, so edits made during the upload are what gets
        // submitted.
        mPresenter.submitFeedback(this, etContent.getText().toString().trim(), etContact.getText().toString().trim(),
                etEmail.getText().toString().trim(), null, pictureUrls);
    }

    @Override
    public void onFeedbackSuccess() {
        if (isDestroyed()) return;
        ToastUtil.showToast(this, R.string.feedback_sent);
        finish();
    }

    @Override
    public void onFeedbackFailed(String errorMsg) {
        if (isDestroyed()) return;
        btnSend.setEnabled(true);
        ToastUtil.showToast(this, errorMsg);
    }
}
