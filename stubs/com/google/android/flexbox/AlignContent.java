// Stand-in for com.google.android.flexbox.AlignContent (Google FlexboxLayout, not served by Maven Central).
package com.google.android.flexbox;

public interface AlignContent {
    int FLEX_START = 0;
    int CENTER = 2;
}
