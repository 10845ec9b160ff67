/*
 * Empty marker interface that presenter interfaces can extend; it declares nothing.
 */
package com.dorbevo.camera.base.mvp;

public interface IBasePresenter {
}
