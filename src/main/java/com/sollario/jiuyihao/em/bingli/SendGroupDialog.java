/*
 * Shows a confirmation dialog for sending a record to a group. The constructor only stores the
 * record name, group name, member ids, group id and a number. The initData override writes these
 * into the views bound from dialog_send_group and draws a combined avatar of up to nine members.
 * The OK button calls the listener set through setInnerListener and then cancels the dialog;
 * Cancel only cancels. The listener must therefore be set before the user can tap OK.
 */
package com.sollario.jiuyihao.em.bingli;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.dialog.DoubleDialog;

import java.util.ArrayList;
import java.util.List;

public class SendGroupDialog extends BaseDialog {
    @BindView(R.id.img_head)
    ImageView imageViewHead;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_bingli_name)
    TextView tvBingLiName;
    @BindView(R.id.tv_visit_num)
    TextView tvVisitNum;

    private String bingLiName;
    private String groupName;
    private List<String> memberList;
    private int maxNum;
    private String groupId;

    /**
     * Only stores the values; no view is touched until initData runs.
     */
    public SendGroupDialog(Context context, String bingLiName, String groupName, List<String> memberList, String groupId, int maxNum) {
        super(context);
        this.bingLiName = bingLiName;
        this.groupName = groupName;
        this.memberList = memberList;
        this.groupId = groupId;
        this.maxNum = maxNum;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        tvGroupName.setText(groupName);
        tvBingLiName.setText(bingLiName);
        // maxNum is the format argument of R.string.select_max_dialog; for example, 5 is formatted
        // into that string.
        tvVisitNum.setText(getContext().getString(R.string.select_max_dialog, maxNum));

        // With a null or empty member list no composite image is built, and img_head keeps what
        // the layout gives it.
        if (memberList != null && !memberList.isEmpty()) {
            List<String> strings = new ArrayList<>();
            List<String> strList = EaseCommonUtils.delRepeat1(memberList);
            for (int i = 0; i < strList.size(); i++) {
                // Only the first nine entries get an avatar URL: twelve members yield nine URLs,
                // and five yield five.
                if (i < 9) {
                    strings.add(EaseCommonUtils.getBaseAvatarUrl(strList.get(i), null));
                }
            }
            // Builds the composite for groupId into imageViewHead at size 40, with a gap of 2 in
            // #dcdddf and icon_g_default as the placeholder.
            CombineBitmap.init(getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(groupId)
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setUrls(strings.toArray(new String[strings.size()]))//网络图片url
                    .setImageView(imageViewHead)
                    .build();
        }
    }

    private DoubleDialog.InnerListener innerListener;

    public void setInnerListener(DoubleDialog.InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_group;
    }

    /**
     * A click on root matches no case in the switch and does nothing.
     */
    @OnClick({R.id.root, R.id.tv_ok, R.id.tv_canlce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_canlce:
                cancel();
                break;
            // The listener runs before cancel, and a null listener still lets OK close the dialog.
            case R.id.tv_ok:
                if (null != innerListener) {
                    innerListener.ok();
                }
                cancel();
                break;
        }
    }

    public interface InnerListener {
        void ok();
    }
}
