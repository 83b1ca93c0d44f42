/*
 * Connects a GroupManagerActivity to its layout: the constructor looks up each required view under
 * a root view and stores it in the activity's fields. Clickable views get a debouncing listener
 * that forwards every click to the activity's single onClick. The click targets are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind must be called
 * at most once, after the constructor; it nulls the activity fields and the listeners and then
 * refuses further calls.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  private GroupManagerActivity target;

  /**
   * Each viewNNNN field holds one view that received a click listener, so unbind can remove that
   * listener even for views with no field on the activity, such as the one bound from clv_gCode.
   */
  private View view1501;

  private View view1496;

  private View view1498;

  private View view1504;

  private View view1512;

  private View view1510;

  private View view1495;

  private View view1503;

  private View view1524;

  private View view1522;

  private View view1509;

  private View view1505;

  private View view1525;

  private View view1500;

  private View view1497;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    // Scratch slot reused for every view that gets a listener, copied into the matching viewNNNN
    // field before being reassigned.
    View view;
    // Required lookups throw an IllegalStateException naming the quoted field when the id is
    // absent from the source tree, and findRequiredViewAsType also fails if the view is not of the
    // given class.
    target.clvGroup = Utils.findRequiredViewAsType(source, R.id.clv_group, "field 'clvGroup'", ConstraintLayout.class);
    target.tvGPublic = Utils.findRequiredViewAsType(source, R.id.tv_gPublic, "field 'tvGPublic'", TextView.class);
    // Found once as a plain View and then cast, because the same instance is both stored on the
    // activity and given a listener.
    view = Utils.findRequiredView(source, R.id.clv_gPublic, "field 'clvGPublic' and method 'onClick'");
    target.clvGPublic = Utils.castView(view, R.id.clv_gPublic, "field 'clvGPublic'", ConstraintLayout.class);
    view1501 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a later main-thread pass, so a second tap on any bound view in the same burst is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onClick, so that method has to tell
        // the sources apart from p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_gWelcome, "field 'clvGWelcome' and method 'onClick'");
    target.clvGWelcome = Utils.castView(view, R.id.clv_gWelcome, "field 'clvGWelcome'", ConstraintLayout.class);
    view1496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGNickName = Utils.findRequiredViewAsType(source, R.id.tv_gNickName, "field 'tvGNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clv_gNickName, "field 'clvGNickName' and method 'onClick'");
    target.clvGNickName = Utils.castView(view, R.id.clv_gNickName, "field 'clvGNickName'", ConstraintLayout.class);
    view1498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener; the switches get no handler here, so any change
    // callbacks must be attached by the activity itself.
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.switchGroupDisable = Utils.findRequiredViewAsType(source, R.id.switch_group_disable, "field 'switchGroupDisable'", Switch.class);
    target.switchGroup = Utils.findRequiredViewAsType(source, R.id.switch_group, "field 'switchGroup'", Switch.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", Switch.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.clv_record, "field 'clvRecord' and method 'onClick'");
    target.clvRecord = Utils.castView(view, R.id.clv_record, "field 'clvRecord'", ConstraintLayout.class);
    view1504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_share_file, "field 'clvShareFile' and method 'onClick'");
    target.clvShareFile = Utils.castView(view, R.id.clv_share_file, "field 'clvShareFile'", ConstraintLayout.class);
    view1512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupMark = Utils.findRequiredViewAsType(source, R.id.tv_groupMark, "field 'tvGroupMark'", TextView.class);
    // The view with id tv_exit fills the field tvExitOrDis, and the quoted description uses the
    // field name, so error messages name tvExitOrDis rather than the id.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExitOrDis' and method 'onClick'");
    target.tvExitOrDis = Utils.castView(view, R.id.tv_exit, "field 'tvExitOrDis'", TextView.class);
    view1510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_gManager, "field 'groupManager' and method 'onClick'");
    target.groupManager = Utils.castView(view, R.id.clv_gManager, "field 'groupManager'", ConstraintLayout.class);
    view1495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_gWelcome is a separate TextView from the clickable clv_gWelcome row bound above; both
    // must exist in the layout.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_gWelcome, "field 'tvWelcome'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_gName, "field 'tvGroupName'", TextView.class);
    target.tvWelcomeShow = Utils.findRequiredViewAsType(source, R.id.tv_gWelcome_show, "field 'tvWelcomeShow'", TextView.class);
    target.tvPublicShow = Utils.findRequiredViewAsType(source, R.id.tv_gPublic_show, "field 'tvPublicShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clv_mu, "field 'constraintLayoutMu' and method 'onClick'");
    target.constraintLayoutMu = Utils.castView(view, R.id.clv_mu, "field 'constraintLayoutMu'", ConstraintLayout.class);
    view1503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_black, "field 'constraintLayoutBlack' and method 'onClick'");
    target.constraintLayoutBlack = Utils.castView(view, R.id.clv_black, "field 'constraintLayoutBlack'", ConstraintLayout.class);
    view1524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    // Typed to the app's EmptyView2, so the view at empty_view must be that class or a subclass.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    // From here on the views only get a listener: nothing is written to the activity, and the
    // viewNNNN field is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.clv_gCode, "method 'onClick'");
    view1522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_jubao, "method 'onClick'");
    view1509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_share, "method 'onClick'");
    view1505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_more, "method 'onClick'");
    view1525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_gName, "method 'onClick'");
    view1500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_gMark, "method 'onClick'");
    view1497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled up front while the activity's fields are still
    // cleared through it.
    GroupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view tree; activity code
    // that reads them afterward will see null.
    target.clvGroup = null;
    target.tvGPublic = null;
    target.clvGPublic = null;
    target.clvGWelcome = null;
    target.tvGNickName = null;
    target.clvGNickName = null;
    target.textView4 = null;
    target.switchGroupDisable = null;
    target.switchGroup = null;
    target.constraintLayout1 = null;
    target.switchTop = null;
    target.constraintLayout2 = null;
    target.clvRecord = null;
    target.clvShareFile = null;
    target.tvGroupMark = null;
    target.tvExitOrDis = null;
    target.groupManager = null;
    target.mRecyclerView = null;
    target.tvWelcome = null;
    target.tvGroupName = null;
    target.tvWelcomeShow = null;
    target.tvPublicShow = null;
    target.constraintLayoutMu = null;
    target.constraintLayoutBlack = null;
    target.constraintLayout5 = null;
    target.emptyView2 = null;

    // Each stored click target loses its listener, which also drops that listener's hold on the
    // activity, and the reference here is released.
    view1501.setOnClickListener(null);
    view1501 = null;
    view1496.setOnClickListener(null);
    view1496 = null;
    view1498.setOnClickListener(null);
    view1498 = null;
    view1504.setOnClickListener(null);
    view1504 = null;
    view1512.setOnClickListener(null);
    view1512 = null;
    view1510.setOnClickListener(null);
    view1510 = null;
    view1495.setOnClickListener(null);
    view1495 = null;
    view1503.setOnClickListener(null);
    view1503 = null;
    view1524.setOnClickListener(null);
    view1524 = null;
    view1522.setOnClickListener(null);
    view1522 = null;
    view1509.setOnClickListener(null);
    view1509 = null;
    view1505.setOnClickListener(null);
    view1505 = null;
    view1525.setOnClickListener(null);
    view1525 = null;
    view1500.setOnClickListener(null);
    view1500 = null;
    view1497.setOnClickListener(null);
    view1497 = null;
  }
}
