/*
 * Wires SearchAllDoctorFragment's views and click handlers from an inflated view tree and tears
 * them down again. The constructor looks up each required view by id, stores it on the fragment,
 * and keeps the clickable ones in its own fields so unbind can remove their listeners later. A tap
 * on the list view calls the fragment's no-argument onViewClicked, while the three tab views pass
 * the tapped view to onViewClicked(View).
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

public class SearchAllDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private SearchAllDoctorFragment target;

  private View mRecyclerViewView;

  private View tlZongHeView;

  private View tlSortView;

  private View tlCityView;

  public SearchAllDoctorFragment_ViewBinding(final SearchAllDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.tvSeletedCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvSeletedCity'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'reacyleView' and method 'onViewClicked'");
    target.reacyleView = Utils.castView(view, R.id.mRecyclerView, "field 'reacyleView'", RecyclerView.class);
    mRecyclerViewView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // ll_content is cast to TextView here, so the layout element with that id must be a TextView
    // or the cast fails.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
    tlZongHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_sort, "method 'onViewClicked'");
    tlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_city, "method 'onViewClicked'");
    tlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllDoctorFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeletedCity = null;
    target.reacyleView = null;
    target.tvZonghe = null;
    target.tvSort = null;
    target.llContent = null;
    target.mLlContainer = null;

    // Listeners are removed as well as references cleared, so the views no longer call into the
    // released fragment.
    mRecyclerViewView.setOnClickListener(null);
    mRecyclerViewView = null;
    tlZongHeView.setOnClickListener(null);
    tlZongHeView = null;
    tlSortView.setOnClickListener(null);
    tlSortView = null;
    tlCityView.setOnClickListener(null);
    tlCityView = null;
  }
}
