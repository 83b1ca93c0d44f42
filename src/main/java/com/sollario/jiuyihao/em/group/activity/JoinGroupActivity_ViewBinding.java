/*
 * Binds JoinGroupActivity's views by id, routes clicks on the add button to its onClick, and
 * clears them all again in unbind. The constructor must run before the activity uses its view
 * fields, and unbind works only once.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class JoinGroupActivity_ViewBinding implements Unbinder
{
  private JoinGroupActivity target;

  private View tvAddView;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout.
   */
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source)
  {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing tv_add reports both.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start two joins.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
  }

  @Override
  public void unbind()
  {
    JoinGroupActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvGroupName = null;
    target.tvAdd = null;
    target.tvHint = null;
    target.etReason = null;

    // Removing the listener stops the button from calling back into an unbound activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
