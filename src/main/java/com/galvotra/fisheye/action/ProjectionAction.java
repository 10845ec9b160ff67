/*
 * Describes a projection by six clip bounds and a type, FRUSTUM or ORTHO, and builds the matching
 * matrix. The bounds given at construction are kept as a baseline that reset returns to, apart
 * from the stack that save and restore use for temporary changes. interpolate blends two instances
 * and makes the blend its own baseline.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

public class ProjectionAction implements IAction {
	public static final int FRUSTUM = 0;
	public static final int ORTHO = 1;

	public float left, right;
	public float bottom, top;
	public float near, far;

	/**
	 * Values other than FRUSTUM or ORTHO make matrix return the identity.
	 */
	public int projectionType = FRUSTUM;

	/**
	 * Baseline bounds for reset. Only the six-float constructor and interpolate set them, so an
	 * instance from the no-arg constructor resets to all zeros.
	 */
	private float fleft, fright;
	private float fbottom, ftop;
	private float fnear, ffar;
	
	private Stack<ProjectionAction> mStack;

	public ProjectionAction() {
	}

	public ProjectionAction(float left, float right, float bottom, float top,
			float near, float far) {
		super();
		this.left = left;
		this.right = right;
		this.bottom = bottom;
		this.top = top;
		this.near = near;
		this.far = far;
		this.fleft = left;
		this.fright = right;
		this.fbottom = bottom;
		this.ftop = top;
		this.fnear = near;
		this.ffar = far;
	}

	@Override
	public void reset() {
		left = fleft;
		right = fright;
		bottom = fbottom;
		top = ftop;
		near = fnear;
		far = ffar;
	}
	
	@Override
	public ProjectionAction clone() {
		ProjectionAction action=new ProjectionAction(left, right, bottom, top, near, far);
		action.projectionType = projectionType;
		return action;
	}

	@Override
	public float[] matrix() {
		float[] d = new float[16];
		// frustumM and orthoM fill all 16 entries, so this identity survives only when
		// projectionType matches neither constant.
		Matrix.setIdentityM(d, 0);
		if (projectionType == FRUSTUM) {
			Matrix.frustumM(d, 0, left, right, bottom, top, near, far);
		} else if (projectionType == ORTHO) {
			Matrix.orthoM(d, 0, left, right, bottom, top, near, far);
		}
		return d;
	}
	
	/**
	 * Copies the six bounds only; the baseline and projectionType stay as they are.
	 */
	private void copyOf(ProjectionAction action){
		this.left=action.left;
		this.right = action.right;
		this.bottom = action.bottom;
		this.top = action.top;
		this.near = action.near;
		this.far = action.far;
	}

	@Override
	public void save() {
		if (mStack == null) {
			mStack = new Stack<>();
		}
		mStack.push(clone());
	}

	@Override
	public void restore() {
		// An unmatched restore throws a FishEyeException that names this class.
		if (mStack == null || mStack.empty()) {
			throw new FishEyeException(getClass().getName()
					+ " : restore must match a save");
		}
		copyOf(mStack.pop());
	}

	public static ProjectionAction interpolate(ProjectionAction start,
			ProjectionAction end, float offset) {
		ProjectionAction action = new ProjectionAction();
		action.left = OpenglTool.interpolate(start.left, end.left, offset);
		action.right = OpenglTool.interpolate(start.right, end.right, offset);
		action.top = OpenglTool.interpolate(start.top, end.top, offset);
		action.bottom = OpenglTool.interpolate(start.bottom, end.bottom, offset);
		action.near = OpenglTool.interpolate(start.near, end.near, offset);
		action.far = OpenglTool.interpolate(start.far, end.far, offset);
		
		// The blended bounds become the baseline, so reset on the result returns to this blend
		// rather than to either input.
		action.fleft=action.left;
		action.fright = action.right;
		action.fbottom = action.bottom;
		action.ftop = action.top;
		action.fnear = action.near;
		action.ffar = action.far;
		
		return action;
	}

}
