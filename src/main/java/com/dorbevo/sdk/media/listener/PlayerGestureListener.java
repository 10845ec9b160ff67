package com.dorbevo.sdk.media.listener;

/**
 * Swipe and tap gestures recognised on the player view.
 */
public interface PlayerGestureListener {
    /**
     * The move callbacks carry no distance or speed, only the direction.
     */
    void onMoveLeft();

    void onMoveRight();

    void onMoveUp();

    void onMoveDown();

    void onTouchUp();

    void onSingleClick();

    void onDoubleClick();
}
