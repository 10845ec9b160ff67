package com.galvotra.fisheye.scene;

/**
 * Which dome scene is shown: the angle view, the part view, or the horizontal part view.
 */
public enum SceneMode {
    /**
     * Constant order matches the class comment: angle, part, horizontal part view.
     */
    DOME1, DOME2, DOME_HOR_NORMAL
}
