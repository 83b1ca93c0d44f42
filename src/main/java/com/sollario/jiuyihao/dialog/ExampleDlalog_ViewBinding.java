/*
 * Binds the example dialog's title, image, OK button, content panel and root view to its fields
 * and routes clicks on four of them to onViewClicked. The constructor finds each view under a root
 * view, casts it to the field's type and, for clickable ones, keeps it here and attaches a
 * debouncing listener. unbind may run once: it nulls the dialog's fields, then removes the
 * listeners and drops the kept views.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class ExampleDlalog_ViewBinding implements Unbinder {
  private ExampleDlalog target;

  private View imgViewExampleView;

  private View tvOkView;

  private View contentView;

  private View rootView;

  public ExampleDlalog_ViewBinding(ExampleDlalog target) {
    // The decor view of the dialog's window is searched, so binding must happen after the dialog's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ExampleDlalog_ViewBinding(final ExampleDlalog target, View source) {
    this.target = target;

    View view;
    // The title is only a field; a missing id or a view that is not a TextView makes binding
    // throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgView_example, "field 'imgViewExample' and method 'onViewClicked'");
    target.imgViewExample = Utils.castView(view, R.id.imgView_example, "field 'imgViewExample'", ImageView.class);
    imgViewExampleView = view;
    // Debouncing drops a second tap that comes before clicks are re-enabled, so a fast double tap
    // on the image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the content panel and the root behind it report clicks, so onViewClicked has to tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleDlalog target = this.target;
    // target doubles as the bound flag; null means unbind has already run and a second call is
    // refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgViewExample = null;
    target.tvOk = null;
    target.content = null;
    target.root = null;

    // Listeners are removed after the fields are cleared; each one holds the dialog, so this
    // releases it from the views.
    imgViewExampleView.setOnClickListener(null);
    imgViewExampleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
