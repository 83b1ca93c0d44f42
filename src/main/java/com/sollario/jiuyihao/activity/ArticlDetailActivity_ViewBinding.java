/*
 * Connects an ArticlDetailActivity to the views in its layout. The constructor looks up each
 * required view by id, stores most of them in the activity's fields, and sends clicks from six
 * views to the activity's onViewClicked(View). It keeps its own references to those six clickable
 * views so that unbind can detach their listeners later. unbind may run only once after
 * construction: it clears the activity's view fields and the listeners, and a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class ArticlDetailActivity_ViewBinding implements Unbinder {
  private ArticlDetailActivity target;

  private View collectionView;
  private View likeView;
  private View titleBackView;
  private View editView;
  private View commendView;
  private View shareView;

  /**
   * The one-argument form searches from the window's decor view, which covers the whole window.
   * The activity's layout must therefore already be set, or the first required lookup fails.
   */
  public ArticlDetailActivity_ViewBinding(ArticlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlDetailActivity_ViewBinding(final ArticlDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the given class. A layout missing any of these ids
    // therefore fails here instead of leaving a null field to fail later.
    target.imgComend = Utils.findRequiredViewAsType(source, R.id.img_comend, "field 'imgComend'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    View view;
    // A view that is both stored and clickable is found once and then cast. The same instance
    // serves as the field, carries the listener and is kept for cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCollection' and method 'onViewClicked'");
    target.imgCollection = Utils.castView(view, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    collectionView = view;
    // All six listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by the view's id. DebouncingOnClickListener ignores further clicks until its
    // re-enable step runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onViewClicked'");
    target.imgLike = Utils.castView(view, R.id.img_like, "field 'imgLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCommend = Utils.findRequiredViewAsType(source, R.id.ll_commend, "field 'llCommend'", LinearLayout.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);
    // title_back, rl_edit, rl_comend and img_share are wired only for clicks and get no activity
    // field. This class holds the only references kept here for removing their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comend, "method 'onViewClicked'");
    commendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlDetailActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail fast with this exception
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not dereference them.
    target.imgComend = null;
    target.tvMsgCount = null;
    target.imgCollection = null;
    target.imgLike = null;
    target.llCommend = null;
    target.emptyView2 = null;
    target.tvTitleCenter = null;
    target.mRecyclerVeiw = null;

    // Each anonymous listener captures the activity, so a view still holding one would keep the
    // activity reachable. That is why every listener is removed before its reference is dropped.
    collectionView.setOnClickListener(null);
    collectionView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    commendView.setOnClickListener(null);
    commendView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
