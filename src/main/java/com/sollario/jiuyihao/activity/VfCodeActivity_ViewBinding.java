/*
 * Binds VfCodeActivity's phone text, code-input widget and code view to its fields. It sends
 * clicks on tv_vfcode and title_back through debounced listeners into onViewClicked(View), which
 * tells the two apart by the view it receives. unbind clears the three fields and both listeners,
 * and it may be called only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.VerificationCodeEditText;

public class VfCodeActivity_ViewBinding implements Unbinder {
    private VfCodeActivity target;

    /**
     * These two fields keep the clickable views so that unbind can detach their listeners.
     * tv_vfcode is also stored in tvVfcode.
     */
    private View view7f0a0937;
    private View view7f0a067f;

    public VfCodeActivity_ViewBinding(VfCodeActivity target) {
        // Searches the whole window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public VfCodeActivity_ViewBinding(final VfCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The lookup fails unless vf_input is the app's VerificationCodeEditText, so the layout
        // must use that class for this id.
        target.vfInput = Utils.findRequiredViewAsType(source, R.id.vf_input, "field 'vfInput'", VerificationCodeEditText.class);
        // A single lookup fills the tvVfcode field and also becomes a click source.
        view = Utils.findRequiredView(source, R.id.tv_vfcode, "field 'tvVfcode' and method 'onViewClicked'");
        target.tvVfcode = Utils.castView(view, R.id.tv_vfcode, "field 'tvVfcode'", TextView.class);
        view7f0a0937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is bound only for its click, and view7f0a067f is the binding's only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VfCodeActivity target = this.target;
        // Throws on a second call, since target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.vfInput = null;
        target.tvVfcode = null;

        // Detaching the listeners releases the target that each anonymous listener captured.
        view7f0a0937.setOnClickListener(null);
        view7f0a0937 = null;
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
