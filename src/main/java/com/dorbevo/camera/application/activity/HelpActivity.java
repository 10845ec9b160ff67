/*
 * A static launcher opens the help screen, and onCreate fills in its title and wires two buttons.
 * The back arrow closes the screen, and the feedback button opens the feedback screen on top of
 * it.
 */
package com.dorbevo.camera.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * The help page: how to add a camera, read alarms and share devices; feedback is sent from it.
 */
public class HelpActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras, so the help screen needs
     * nothing passed in.
     */
    public static void toHelpActivity(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.message_screen_help);
        // Only finish() is called here; the base class's onDestroy then takes the screen off the
        // activity stack.
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.toFeedbackActivity(HelpActivity.this);
            }
        });
    }
}
