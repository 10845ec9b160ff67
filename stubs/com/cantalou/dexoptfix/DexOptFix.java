// Stand-in for com.cantalou.dexoptfix.DexOptFix (dexopt fix for Dalvik before API 21, not served by any
// registry). The app calls it only below API 21; on ART there is no dexopt to fix.
package com.cantalou.dexoptfix;

import android.content.Context;

public class DexOptFix {
    public static void fix(Context context) {
    }
}
