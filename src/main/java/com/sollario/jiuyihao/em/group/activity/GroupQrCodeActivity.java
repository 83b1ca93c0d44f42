/*
 * Shows a group's QR business card: a tiled avatar built from up to nine member avatars, the group
 * name, and a QR code whose content is a base URL followed by the JSON of a GroupBean carrying the
 * group id, a fixed st of 3 and, when one is found, a doctor id from the group's extension.
 * initView builds everything once from the "groupid" intent extra. initData must run before the
 * save button is used, because it creates the permission helper. That helper's granted callback
 * snapshots the whole card layout into the album. onClick reaches that helper either directly or
 * through an explanation dialog.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.maning.mlkitscanner.scan.utils.ZXingUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.constants.IntentKey;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.em.group.bean.GroupExtBean;
import com.sollario.jiuyihao.util.RxPremissionsHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupQrCodeActivity extends BaseInitActivity {


    @BindView(R.id.img_group_avatar)
    ImageView imgGroupAvatar;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_name)
    TextView tvGroupName;
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;

    /**
     * Holds the generated QR image that initView places into imgQr.
     */
    private Bitmap bitmap;

    RxPremissionsHelper rxPremissionsHelper;
    /**
     * A single-entry array holding MANAGE_EXTERNAL_STORAGE, the same permission that onClick
     * checks with XXPermissions before choosing a path.
     */
    private String[] savePermission;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        savePermission = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        rxPremissionsHelper = new RxPremissionsHelper(GroupQrCodeActivity.this, savePermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                //保存图片
                ImageUtils.save2Album(ImageUtils.view2Bitmap(constraintLayout), Bitmap.CompressFormat.PNG);
                ToastUtils.showLong("已保存到手机相册");
            }

            @Override
            public void refuse() {

            }
        });
        rxPremissionsHelper.setIsShow(false);
        rxPremissionsHelper.setMessage(getResources().getString(R.string.read_never));
    }

    private void showPermisonDialog() {
        // The positive button issues the same helper request as the granted branch of onClick,
        // with the same title, text and icon. The negative button does nothing, so the user stays
        // on the card without saving.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.read_title))
                .setMessage(getResources().getString(R.string.read_ins_read))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        rxPremissionsHelper.requstPermission(getResources().getString(R.string.read_title), getResources().getString(R.string.read_ins), R.mipmap.icon_file);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群二维码名片");
        String groupId = getIntent().getStringExtra("groupid");
        String gname = GroupHelper.getGroupName(groupId);
        // group and curGroup hold the same lookup. curGroup drives the member-list fallback below,
        // and group drives the extension parse further down.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        EMGroup curGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        List<String> list = PreferenceManager.getInstance().getGroupUid(groupId, this);
        List<String> urls = new ArrayList<>();
        // Member ids are cached in preferences per group. When the cache is empty and the group is
        // known, the list is rebuilt as owner first, then admins, then ordinary members, and
        // written back so later visits read the cache.
        if ((list == null || list.size() == 0) && curGroup != null) {
            list = curGroup.getMembers();
            list.addAll(0, curGroup.getAdminList());
            list.add(0, curGroup.getOwner());
            PreferenceManager.getInstance().saveGroupUid(groupId, list, this);
        }

        //群组默认用群成员9张头像
        for (int i = 0; i < list.size(); i++) {
            if (i < 9) {
                String baseAvatarUrl = EaseCommonUtils.getBaseAvatarUrl(list.get(i), null);
                urls.add(baseAvatarUrl);
            } else {
                break;
            }
        }
        // When no ids produced URLs, no composite is built and imgGroupAvatar keeps whatever the
        // layout gives it.
        if (urls.size() > 0) {
            List<String> glist = EaseCommonUtils.delRepeat1(urls);
            // Tiles the avatars into one square of size 40 with 2-unit gaps in the given grey.
            // Icon_g_default fills in while images load.
            CombineBitmap.init(this)
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(groupId)
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setUrls(glist.toArray(new String[glist.size()]))
                    .setImageView(imgGroupAvatar)
                    .build();
        }


        GroupBean cbean = new GroupBean();
        String docId = null;

        if (group != null) {
            String ext = group.getExtension();
            // The extension is tried as JSON first. If parsing throws, the whole raw extension
            // string is used as the doctor id instead.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    GroupExtBean extBean = GsonUtils.fromJson(ext, GroupExtBean.class);
                    docId = extBean.getDoctorId();
                } catch (Exception e) {
                    docId = ext;
                }
            }
        }
        cbean.setGid(groupId);
        // st is always 3 for this card, whichever group is shown.
        cbean.setSt(3);
        // The id is only set when a non-empty doctor id was found. Otherwise cbean keeps
        // GroupBean's own default for it.
        if (!TextUtils.isEmpty(docId)) {
            cbean.setId(docId);
        }
        tvGroupName.setText(gname);
        String content = IntentKey.BASE_QR_URL + GsonUtils.toJson(cbean);
        // Encodes content at size 500 with the app logo bitmap passed in as an overlay.
        bitmap = ZXingUtils.createQRCodeImage(content,
                500,
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        imgQr.setImageBitmap(bitmap);
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        // Both branches end in the same rxPremissionsHelper request. When the permission is
        // missing, the dialog only adds a prompt that the user must accept first.
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            //没有权限，去申请权限
            //申请权限
            showPermisonDialog();
        } else {
            rxPremissionsHelper.requstPermission(getResources().getString(R.string.read_title), getResources().getString(R.string.read_ins), R.mipmap.icon_file);
        }

    }
}
