/*
 * Describes a camera by eye position, look-at target and up vector, and builds the view matrix
 * with Matrix.setLookAtM. It keeps the construction-time values as a final baseline for reset,
 * plus a lazily created stack for paired save and restore calls. interpolate blends each of the
 * nine components of two cameras on its own.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

public class ViewAction implements IAction {
	public float eyeX, eyeY, eyeZ;
	public float lookAtX, lookAtY, lookAtZ;
	public float upX, upY, upZ;

	/**
	 * Final baseline for reset, fixed once in a constructor; save and restore never change it.
	 */
	private final float feyeX, feyeY, feyeZ;
	private final float flookAtX, flookAtY, flookAtZ;
	private final float fupX, fupY, fupZ;
	
	private Stack<ViewAction> mStack;

	public ViewAction() {
		// The fields still hold their default 0 here, so every baseline is 0. reset on such an
		// instance, including one returned by interpolate, sets all nine components to 0.
		this.feyeX = eyeX;
		this.feyeY = eyeY;
		this.feyeZ = eyeZ;

		this.flookAtX = lookAtX;
		this.flookAtY = lookAtY;
		this.flookAtZ = lookAtZ;

		this.fupX = upX;
		this.fupY = upY;
		this.fupZ = upZ;
	}

	public ViewAction(float ex, float ey, float ez, float lx, float ly,
			float lz, float ux, float uy, float uz) {
		super();
		this.eyeX = ex;
		this.eyeY = ey;
		this.eyeZ = ez;
		this.lookAtX = lx;
		this.lookAtY = ly;
		this.lookAtZ = lz;
		this.upX = ux;
		this.upY = uy;
		this.upZ = uz;

		this.feyeX = eyeX;
		this.feyeY = eyeY;
		this.feyeZ = eyeZ;

		this.flookAtX = lookAtX;
		this.flookAtY = lookAtY;
		this.flookAtZ = lookAtZ;

		this.fupX = upX;
		this.fupY = upY;
		this.fupZ = upZ;
	}

	@Override
	public void reset() {
		this.eyeX = feyeX;
		this.eyeY = feyeY;
		this.eyeZ = feyeZ;

		this.lookAtX = flookAtX;
		this.lookAtY = flookAtY;
		this.lookAtZ = flookAtZ;

		this.upX = fupX;
		this.upY = fupY;
		this.upZ = fupZ;
	}
	
	@Override
	public ViewAction clone() {
		return new ViewAction(eyeX, eyeY, eyeZ, lookAtX, lookAtY, lookAtZ, upX, upY, upZ);
	}

	@Override
	public float[] matrix() {
		float[] d = new float[16];
		// setLookAtM writes all 16 entries, so this identity is overwritten.
		Matrix.setIdentityM(d, 0);
		Matrix.setLookAtM(d, 0, eyeX, eyeY, eyeZ, lookAtX, lookAtY, lookAtZ,
				upX, upY, upZ);
		return d;
	}
	
	@Override
	public void save(){
		if (mStack == null) {
			mStack = new Stack<>();
		}
		// The pushed clone also takes the current values as its own baseline, which copyOf ignores
		// on restore.
		mStack.push(clone());
	}
	
	@Override
	public void restore(){
		if (mStack == null || mStack.empty()) {
			throw new FishEyeException(getClass().getName()
					+ " : restore must match a save");
		}
		copyOf(mStack.pop());
	}
	
	private void copyOf(ViewAction action){
		this.eyeX = action.eyeX;
		this.eyeY = action.eyeY;
		this.eyeZ = action.eyeZ;
		this.lookAtX = action.lookAtX;
		this.lookAtY = action.lookAtY;
		this.lookAtZ = action.lookAtZ;
		this.upX = action.upX;
		this.upY = action.upY;
		this.upZ = action.upZ;
	}

	public static ViewAction interpolate(ViewAction start, ViewAction end,
			float offset) {
		// This instance comes from the no-arg constructor, so its baseline is all zeros and not
		// the blended camera.
		ViewAction action = new ViewAction();
		action.eyeX = OpenglTool.interpolate(start.eyeX, end.eyeX, offset);
		action.eyeY = OpenglTool.interpolate(start.eyeY, end.eyeY, offset);
		action.eyeZ = OpenglTool.interpolate(start.eyeZ, end.eyeZ, offset);
		action.lookAtX = OpenglTool
				.interpolate(start.lookAtX, end.lookAtX, offset);
		action.lookAtY = OpenglTool
				.interpolate(start.lookAtY, end.lookAtY, offset);
		action.lookAtZ = OpenglTool
				.interpolate(start.lookAtZ, end.lookAtZ, offset);
		action.upX = OpenglTool.interpolate(start.upX, end.upX, offset);
		action.upY = OpenglTool.interpolate(start.upY, end.upY, offset);
		action.upZ = OpenglTool.interpolate(start.upZ, end.upZ, offset);

		return action;
	}

}
