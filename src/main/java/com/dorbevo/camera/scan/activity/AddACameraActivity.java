/*
 * Reads the model from the IPC_MODEL extra in onCreate and passes it on unchanged to
 * ChooseWiFiActivity when the done button is pressed. A text link opens NoRedLightActivity for
 * reset help, and the back arrow closes this screen.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Step after choosing the model: the camera is reset, then the Wi-Fi it should join is chosen.
 */
public class AddACameraActivity extends BaseActivity {
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivState;
    TextView tvLightNoRight;
    LinearLayout container;
    ScrollView svAddCameraContainer;
    TextView tvAddCameraTip1;

    private String mDeviceType;

    /**
     * Keeps the model under IPC_MODEL; the later screens of this flow pass it on under the same
     * key.
     */
    public static void toAddACameraActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, AddACameraActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_a_camera);
        // Has to run after setContentView, because the fields are read from the inflated layout
        // and tvTitle is used straight after.
        ButterKnife.bind(this);
        mDeviceType = getCurrentIntent().getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.add_camera_title);
        tvLightNoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoRedLightActivity.toNoRedLightActivity(AddACameraActivity.this);
            }
        });
    }

    /**
     * The back arrow closes this screen and done goes on to the Wi-Fi choice; any other id falls
     * through without effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // This screen is not finished here, so backing out of the Wi-Fi choice returns to
                // it.
                ChooseWiFiActivity.toChooseWiFiActivity(this, mDeviceType);
                break;
        }
    }
}
