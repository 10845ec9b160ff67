// Stand-in for com.google.android.flexbox.FlexDirection (Google FlexboxLayout, not served by Maven Central).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
