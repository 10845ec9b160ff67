/*
 * Shows a grid of preset camera names plus a "customize" tile and returns the picked name to the
 * caller. toRenameDeviceActivity starts it for a result, passing the current name and model;
 * onCreate binds views, then reads both extras. A touch-down on a tile turns its icon blue, and a
 * touch-up turns it white and either closes with that preset name or opens CustomNameActivity. The
 * custom screen's reply comes back through onActivityResult. Every exit goes through the
 * overridden finish, which always hands back mName as the result.
 */
package com.dorbevo.camera.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.setting.activity.CustomNameActivity;
import com.dorbevo.camera.util.DialogUtils;

public class RenameDeviceActivity extends BaseActivity {
	@BindView(R.id.ivLeft)
	ImageView ivLeft;

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.ivRight)
	ImageView ivRight;

	@BindView(R.id.tvFrontDoor)
	TextView tvFrontDoor;

	@BindView(R.id.tvOffice)
	TextView tvOffice;

	@BindView(R.id.tvLivingRoom)
	TextView tvLivingRoom;

	@BindView(R.id.tvGarage)
	TextView tvGarage;

	@BindView(R.id.tvBabyRoom)
	TextView tvBabyRoom;

	@BindView(R.id.tvKitchen)
	TextView tvKitchen;

	@BindView(R.id.tvBackyard)
	TextView tvBackyard;

	@BindView(R.id.tvCustomize)
	TextView tvCustomize;

	/**
	 * Name handed back to the caller. It starts as the name from the launching intent and is
	 * replaced by a preset or custom choice; finish() sends whatever it holds at that moment.
	 */
	private String mName;
	private String mDeviceModel;

	private DialogUtils.OnClickInputDialogListener inputDialogListener = new DialogUtils.OnClickInputDialogListener() {
		@Override
		public void onClickSave(String name) {
			mName = name;
			finish();
		}

		@Override
		public void onClickCancel() {
		}
	};

	/**
	 * Callers must read the reply in their own onActivityResult under requestCode. The result uses
	 * the same "INTENT_KEY_DEVICE_NAME" key that carries the starting name in.
	 */
	public static void toRenameDeviceActivity(Activity activity, String name, String model, int requestCode)
	{
		Intent intent = new Intent(activity, RenameDeviceActivity.class);
		intent.putExtra("INTENT_KEY_DEVICE_NAME", name);
		intent.putExtra("IPC_MODEL", model);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_device);
		ButterKnife.bind(this);
		initData();
		initView();
	}

	private void initData()
	{
		// Without an intent, mName and mDeviceModel stay null, so finish() would return a null
		// name.
		if (getCurrentIntent() != null) {
			mName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
			mDeviceModel = getCurrentIntent().getStringExtra("IPC_MODEL");
		}

	}

	private void initView()
	{
		tvTitle.setText(R.string.add_camera_rename_your_camera);
	}

	/**
	 * Returning true consumes every touch event on these tiles, so they act only through the
	 * down/up handling below and never as ordinary clicks. Other actions, such as move or cancel,
	 * change nothing.
	 */
	@OnTouch({R.id.tvFrontDoor, R.id.tvOffice, R.id.tvLivingRoom, R.id.tvGarage,
			  R.id.tvBabyRoom, R.id.tvKitchen, R.id.tvBackyard, R.id.tvCustomize})
	public boolean onTouch(View view, MotionEvent event){
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				touchDownView(view);
				break;
			case MotionEvent.ACTION_UP:
				touchUpView(view);
				break;
			default:
				break;
		}

		return true;
	}

	private void touchDownView(View view) {
		switch(view.getId()) {
			case R.id.tvFrontDoor:
				setDrawableTop(tvFrontDoor, R.drawable.front_door_blue);
				break;
			case R.id.tvOffice:
				setDrawableTop(tvOffice, R.drawable.offic_blue);
				break;
			case R.id.tvLivingRoom:
				setDrawableTop(tvLivingRoom, R.drawable.living_room_blue);
				break;
			case R.id.tvGarage:
				setDrawableTop(tvGarage, R.drawable.garage_blue);
				break;
			case R.id.tvBabyRoom:
				setDrawableTop(tvBabyRoom, R.drawable.baby_room_blue);
				break;
			case R.id.tvKitchen:
				setDrawableTop(tvKitchen, R.drawable.kitchen_blue);
				break;
			case R.id.tvBackyard:
				setDrawableTop(tvBackyard, R.drawable.backyrad_blue);
				break;
			case R.id.tvCustomize:
				setDrawableTop(tvCustomize, R.drawable.add_cam_blue);
				break;
			default:
				break;
		}
	}

	/**
	 * Each of the seven preset tiles restores its white icon, sets the localized preset name, and
	 * closes. The customize tile instead opens CustomNameActivity with request code 5 and leaves
	 * this screen open until that reply arrives.
	 */
	private void touchUpView(View view) {
		switch(view.getId()) {
			case R.id.tvFrontDoor:
				setDrawableTop(tvFrontDoor, R.drawable.front_door_white);
				mName = getString(R.string.add_camera_front_door);
				finish();
				break;
			case R.id.tvOffice:
				setDrawableTop(tvOffice, R.drawable.offic_white);
				mName = getString(R.string.add_camera_office);
				finish();
				break;
			case R.id.tvLivingRoom:
				setDrawableTop(tvLivingRoom, R.drawable.living_room_white);
				mName = getString(R.string.add_camera_living_room);
				finish();
				break;
			case R.id.tvGarage:
				setDrawableTop(tvGarage, R.drawable.garage_white);
				mName = getString(R.string.add_camera_garage);
				finish();
				break;
			case R.id.tvBabyRoom:
				setDrawableTop(tvBabyRoom, R.drawable.baby_room_white);
				mName = getString(R.string.add_camera_baby_room);
				finish();
				break;
			case R.id.tvKitchen:
				setDrawableTop(tvKitchen, R.drawable.kitchen_white);
				mName = getString(R.string.add_camera_kitchen);
				finish();
				break;
			case R.id.tvBackyard:
				setDrawableTop(tvBackyard, R.drawable.backyrad_white);
				mName = getString(R.string.add_camera_backyard);
				finish();
				break;
			case R.id.tvCustomize:
				setDrawableTop(tvCustomize, R.drawable.add_cam_white);
				CustomNameActivity.toCustomNameActivity(RenameDeviceActivity.this, 5, 1, getString(R.string.add_camera_name_your_camera), mDeviceModel);
				break;
			default:
				break;
		}
	}

	@OnClick({R.id.ivLeft})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivLeft:
				// This runs the overridden finish(), so the caller still gets RESULT_OK, carrying
				// the unchanged starting name.
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 5 (the custom-name screen) is handled. A cancelled or data-less reply keeps
		// this screen open. An empty nickname keeps the current mName but still closes.
		switch(requestCode) {
			case 5:
				if(resultCode == RESULT_OK && data != null) {
					String customName = data.getStringExtra("INTENT_KEY_NICK_NAME");
					if(!TextUtils.isEmpty(customName)) {
						mName = customName;
					}
					finish();
				}
				break;
		}
	}

	private void setDrawableTop(TextView textView, int drawableRes){
		// A -1 resource or a null view is treated as a no-op.
		if (drawableRes == -1 || textView == null) {
			return;
		}

		Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
		// setCompoundDrawables draws with the drawable's own bounds, which are empty until set.
		// For example, a 48×48 minimum size gives bounds (0,0,48,48); without this call the icon
		// would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null,drawable,null,null);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("INTENT_KEY_DEVICE_NAME", mName);
		setResult(RESULT_OK, data);
		super.finish();
	}
}
