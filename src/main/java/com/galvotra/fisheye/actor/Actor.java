/*
 * conduct takes clones of the model, projection and view actions, and perform multiplies their
 * matrices into one projection*view*model matrix. conduct must run before perform, because the
 * fields are null until then.
 */
package com.galvotra.fisheye.actor;

import android.opengl.Matrix;

import com.galvotra.fisheye.action.IAction;

public class Actor implements IActor {
	private IAction model;
	private IAction projection;
	private IAction view;

	@Override
	public void conduct(IAction model, IAction projection, IAction view) {
		this.model = model.clone();
		this.projection = projection.clone();
		this.view = view.clone();
	}

	@Override
	public float[] perform() {
		float[] result = new float[16];
		float[] modelView = new float[16];
		Matrix.setIdentityM(result, 0);
		// model" = view * model
		Matrix.multiplyMM(modelView, 0, view.matrix(), 0, model.matrix() , 0);
		// result = proj * model"
		Matrix.multiplyMM(result, 0, projection.matrix(), 0, modelView, 0);
		return result;
	}

}
