/*
 * Shows a form for a new group's name and introduction, with the count of members picked on an
 * earlier screen. initIntent reads the picked usernames before initView, which needs them for the
 * count. The 创建 button first checks that a name was typed. If so, it hides the keyboard and shows
 * a toast that group creation is not supported; nothing is sent anywhere.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;

/**
 * 新建群组: name and introduction of a group to be made with the members picked before
 * (GroupPrePickActivity, extra "newmembers"). The chat service behind the app offers no group
 * creation (groups are made on the server side), so "创建" checks the form and says so.
 */
public class NewGroupActivity extends BaseInitActivity {

    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.et_group_introduction)
    EditText etGroupIntroduction;
    @BindView(R.id.tv_group_members)
    TextView tvGroupMembers;

    private String[] newMembers;

    /**
     * Meant to be called with the picker's result array; a null array is allowed and shows as zero
     * members.
     */
    public static void actionStart(Context context, String[] newMembers) {
        Intent starter = new Intent(context, NewGroupActivity.class);
        starter.putExtra("newmembers", newMembers);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_group;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // Null when the extra is missing; initView counts that as zero.
        newMembers = intent.getStringArrayExtra("newmembers");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("新建群组");
        setRightText("创建");
        // Example: three picked usernames give "已选择3位成员".
        int count = newMembers == null ? 0 : newMembers.length;
        tvGroupMembers.setText("已选择" + count + "位成员");
        getTitleBar().setRightLayoutClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty and stops at the prompt.
            String name = etGroupName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入群名称");
                return;
            }
            // The keyboard is hidden only once the name check passes, so after the prompt the user
            // can keep typing.
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("暂不支持创建群组");
        });
    }
}
