// Stand-in for SiberiaDante ToastUtils (com.siberiadante.toastutils): a toast showing a given view.
package com.siberiadante.toastutils;

import android.view.View;
import android.widget.Toast;

public class ToastUtil {

    /**
     * @param duration Toast.LENGTH_LONG for a long toast, anything else gives a short one
     * @param gravity  where on the screen (Gravity constants)
     */
    public static void showLayout(View view, int duration, int gravity) {
        Toast toast = new Toast(view.getContext().getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
