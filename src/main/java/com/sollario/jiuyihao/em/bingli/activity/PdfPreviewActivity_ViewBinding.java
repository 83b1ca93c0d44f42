/*
 * Assigns PdfPreviewActivity's emptyView2 and mWebView fields from views found by id, and clears
 * them on unbind. The one-argument constructor searches the window's decor view. A missing view or
 * a view of the wrong type makes findRequiredViewAsType fail. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
    this.target = target;

    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView2 = null;
    target.mWebView = null;
  }
}
