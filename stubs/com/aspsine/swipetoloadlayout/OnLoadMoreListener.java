// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (Aspsine SwipeToLoadLayout, not served by Maven Central).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
