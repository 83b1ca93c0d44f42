// Stand-in for CombineBitmap (com.othershe.combinebitmap): size helper.
package com.othershe.combinebitmap.helper;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
