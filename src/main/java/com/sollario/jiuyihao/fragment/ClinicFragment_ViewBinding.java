/*
 * Binds a ClinicFragment's views to its fields and sends clicks on its recycler view and three tab
 * views to the fragment's onViewClicked methods. The constructor looks up each view by id inside
 * the given source view. It keeps a reference to every view that gets a listener so that unbind
 * can detach them. unbind clears the target's fields and listeners and may run only once per
 * binding.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class ClinicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ClinicFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the recycler view.
   */
  private View recyclerViewClick;

  private View zongHeTab;

  private View sortTab;

  private View cityTab;

  public ClinicFragment_ViewBinding(final ClinicFragment target, View source) {
    this.target = target;

    target.tvSeletedCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvSeletedCity'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'reacyleView' and method 'onViewClicked'");
    target.reacyleView = Utils.castView(view, R.id.mRecyclerView, "field 'reacyleView'", RecyclerView.class);
    recyclerViewClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The recycler view calls the no-argument overload, while the three tabs call the overload
        // that takes the clicked view and switch on its id.
        target.onViewClicked();
      }
    });
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // Tab views get no field on the target; they are held here only for unbind.
    view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
    zongHeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_sort, "method 'onViewClicked'");
    sortTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_city, "method 'onViewClicked'");
    cityTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicFragment target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeletedCity = null;
    target.reacyleView = null;
    target.tvZonghe = null;
    target.tvSort = null;
    target.llContent = null;
    target.mLlContainer = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    recyclerViewClick.setOnClickListener(null);
    recyclerViewClick = null;
    zongHeTab.setOnClickListener(null);
    zongHeTab = null;
    sortTab.setOnClickListener(null);
    sortTab = null;
    cityTab.setOnClickListener(null);
    cityTab = null;
  }
}
