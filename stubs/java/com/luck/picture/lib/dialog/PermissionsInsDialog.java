// Stand-in for PermissionsInsDialog (com.luck.picture.lib.dialog, missing from the served
// PictureSelector v3.11.1): an XPopup card at the top of the screen explaining why a permission
// is asked for (icon, title, explanation) while the system request is on screen.
package com.luck.picture.lib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PermissionsInsDialog extends CenterPopupView {
    private String title;
    private String ins;
    private int icon;

    public PermissionsInsDialog(Context context) {
        super(context);
        popupInfo.hasShadowBg = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams(View content) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        int margin = XPopupUtils.dp2px(getContext(), 12);
        lp.setMargins(margin, margin * 3, margin, 0);
        return lp;
    }

    @Override
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected View createContentView() {
        Context c = getContext();
        int pad = XPopupUtils.dp2px(c, 12);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        root.setBackground(bg);
        if (icon != 0) {
            ImageView iv = new ImageView(c);
            iv.setImageResource(icon);
            int size = XPopupUtils.dp2px(c, 32);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = pad;
            root.addView(iv, lp);
        }
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(c);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        texts.addView(tvTitle);
        TextView tvIns = new TextView(c);
        tvIns.setText(ins);
        tvIns.setTextSize(14);
        tvIns.setTextColor(Color.DKGRAY);
        texts.addView(tvIns);
        root.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return root;
    }
}
