// Stand-in for com.zenvora.library.OnFinishListener (floating-pictures view library, not served by any registry).
package com.zenvora.library;

public interface OnFinishListener {
    void onFinish(boolean success);
}
