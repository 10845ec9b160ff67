/*
 * Holds a model transform as nine floats (per-axis scale, translation and rotation angles) and
 * turns them into a 4x4 column-major matrix through android.opengl.Matrix. save pushes a copy of
 * the current values onto a stack and restore pops it back, so the calls must pair up in LIFO
 * order. interpolate builds a new instance blended between two others.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

public class ModelAction implements IAction {
	/**
	 * Volatile makes each field visible across threads on its own, but an update of all nine
	 * fields is not atomic.
	 */
	public volatile float scaleX;
	public volatile float scaleY;
	public volatile float scaleZ;

	public volatile float translateX;
	public volatile float translateY;
	public volatile float translateZ;

	public volatile float rotateX;
	public volatile float rotateY;
	public volatile float rotateZ;

	/**
	 * Saved snapshots for save and restore; stays null until the first save, and an instance
	 * returned by clone starts without one.
	 */
	private Stack<ModelAction> mStack;
	
	{
		// These defaults give an identity transform (unit scale, no translation, no rotation),
		// which the no-arg constructor relies on and reset repeats.
		scaleX=scaleY=scaleZ=1;
		
		translateX = translateY = translateZ = 0;
		
		rotateX=rotateY=rotateZ=0;
	}

	public ModelAction(float sx, float sy, float sz, float tx, float ty,
			float tz, float rx, float ry, float rz) {
		super();
		this.scaleX = sx;
		this.scaleY = sy;
		this.scaleZ = sz;
		this.translateX = tx;
		this.translateY = ty;
		this.translateZ = tz;
		this.rotateX = rx;
		this.rotateY = ry;
		this.rotateZ = rz;
	}
	
	public ModelAction() {
	}

	@Override
	public void reset() {
		scaleX=scaleY=scaleZ=1;
		
		translateX = translateY = translateZ = 0;
		
		rotateX=rotateY=rotateZ=0;
	}
	
	@Override
	public ModelAction clone() {
		return new ModelAction(scaleX, scaleY, scaleZ, translateX, translateY, translateZ, rotateX, rotateY, rotateZ);
	}

	@Override
	public float[] matrix() {
		float[] d = new float[16];
		Matrix.setIdentityM(d, 0);
		// Each Matrix call post-multiplies, giving Rx*Ry*Rz*S*T, so a vertex is translated first,
		// then scaled, then rotated about Z, Y and X in degrees. The translation is therefore
		// scaled too: with scaleX 2 and translateX 1, the origin ends up at x=2.
		Matrix.rotateM(d, 0, rotateX, 1.0f, 0, 0);
		Matrix.rotateM(d, 0, rotateY, 0, 1.0f, 0);
		Matrix.rotateM(d, 0, rotateZ, 0, 0, 1.0f);
		Matrix.scaleM(d, 0, scaleX, scaleY, scaleZ);
		Matrix.translateM(d, 0, translateX, translateY, translateZ);
		return d;
	}

	@Override
	public void save() {
		if (mStack == null || mStack == null) {
			mStack = new Stack<>();
		}
		mStack.push(clone());
	}

	@Override
	public void restore() {
		// A restore with no earlier save throws instead of leaving the values unchanged.
		if (mStack == null || mStack.empty()) {
			throw new FishEyeException(getClass().getName()
					+ " : restore must match a save ");
		}
		// Popping gives LIFO pairing, so nested save and restore calls unwind the innermost state
		// first.
		copyOf(mStack.pop());
	}
	
	private void copyOf(ModelAction action){
		this.scaleX = action.scaleX;
		this.scaleY = action.scaleY;
		this.scaleZ = action.scaleZ;
		this.translateX = action.translateX;
		this.translateY = action.translateY;
		this.translateZ = action.translateZ;
		this.rotateX = action.rotateX;
		this.rotateY = action.rotateY;
		this.rotateZ = action.rotateZ;
	}

	public static ModelAction interpolate(ModelAction start, ModelAction end,
			float offset) {
		ModelAction interp = new ModelAction();
		interp.scaleX = OpenglTool.interpolate(start.scaleX, end.scaleX, offset);
		interp.scaleY = OpenglTool.interpolate(start.scaleY, end.scaleY, offset);
		interp.scaleZ = OpenglTool.interpolate(start.scaleZ, end.scaleZ, offset);
		interp.translateX = OpenglTool.interpolate(start.translateX,
				end.translateX, offset);
		interp.translateY = OpenglTool.interpolate(start.translateY,
				end.translateY, offset);
		interp.translateZ = OpenglTool.interpolate(start.translateZ,
				end.translateZ, offset);
		interp.rotateX = OpenglTool
				.interpolate(start.rotateX, end.rotateX, offset);
		// Only the angles go through rangeRotate after blending; scale and translation are used
		// exactly as interpolated.
		interp.rotateX = OpenglTool.rangeRotate(interp.rotateX);
		interp.rotateY = OpenglTool
				.interpolate(start.rotateY, end.rotateY, offset);
		interp.rotateY = OpenglTool.rangeRotate(interp.rotateY);
		interp.rotateZ = OpenglTool
				.interpolate(start.rotateZ, end.rotateZ, offset);
		interp.rotateZ = OpenglTool.rangeRotate(interp.rotateZ);

		return interp;
	}

}
