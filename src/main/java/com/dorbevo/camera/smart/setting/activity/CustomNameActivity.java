/*
 * Custom-name entry screen, started for a result. It shows the caller's title, and its Done button
 * trims the typed text and returns it with RESULT_OK.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.util.ToastUtil;

/**
 * Lets the user type a camera name of their own; the name goes back to the caller under
 * "INTENT_KEY_NICK_NAME"; an empty name is refused with the screen's message.
 */
public class CustomNameActivity extends BaseActivity {

    /**
     * The caller gets this requestCode back in its onActivityResult, together with the typed name.
     */
    public static void toCustomNameActivity(Activity activity, int requestCode, int type, String title, String model) {
        Intent intent = new Intent(activity, CustomNameActivity.class);
        intent.putExtra("TITLE", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        setTitle(getCurrentIntent().getStringExtra("TITLE"));
        final EditText name = (EditText) findViewById(R.id.etNickName);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces counts as empty and is refused.
                String text = name.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(CustomNameActivity.this, R.string.name_device_enter_custom_name);
                    return;
                }
                // A result is set only here; leaving any other way gives the caller
                // RESULT_CANCELED with no data.
                setResult(RESULT_OK, new Intent().putExtra("INTENT_KEY_NICK_NAME", text));
                finish();
            }
        });
    }
}
