// Stand-in for com.zenvora.library.FinishStatus (floating-pictures view library, not served by any
// registry): where a floating picture settles when the float ends, and its rotation there.
package com.zenvora.library;

import android.graphics.Point;

public class FinishStatus {
    final Point point;
    final float rotation;

    public FinishStatus(Point point, float rotation) {
        this.point = point;
        this.rotation = rotation;
    }
}
