/*
 * A help screen opened from the add step's text link. It sets its title after ButterKnife.bind,
 * and any click routed to onViewClicked closes it, which returns to the screen that opened it.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Tells how to reset a camera whose light does not blink red; back to the add step afterwards.
 */
public class NoRedLightActivity extends BaseActivity {
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivBlueLight;
    ImageView ivReset;
    TextView textView4;

    public static void toNoRedLightActivity(Context context) {
        context.startActivity(new Intent(context, NoRedLightActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_red_light);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scan_light_not_right);
    }

    /**
     * Ignores which view was tapped; every tap simply finishes.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
