// Stand-in for com.google.android.flexbox.FlexWrap (Google FlexboxLayout, not served by Maven Central).
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
