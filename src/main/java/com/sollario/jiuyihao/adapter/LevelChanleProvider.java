/*
 * Binds one hospital channel row in a node-based list and decides what a tap on that row does,
 * based on the channel's link type. The tap can open a phone-number sheet, a web page or share
 * dialog, an app-store link, a WeChat or Alipay mini-program, or the in-app doctor list. The owner
 * sets the hospital name, id and orderDisable before rows are bound, because convert and the
 * dialogs read them at bind and tap time. Calling out goes through a fixed chain:
 * showPhoneNumberSheet, then the CALL_PHONE permission, then showDiglog to confirm, then
 * callPhone. Most tap branches also report the tap through clickChanlUplaod.
 */
package com.sollario.jiuyihao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.beans.ChannelListBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.ShareChannelDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.umeng.AlipayMiniProgramUtils;
import com.sollario.jiuyihao.umeng.WXLaunchMiniUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;

public class LevelChanleProvider extends BaseNodeProvider {

    /**
     * Used as a prefix in the share dialog title and passed to the doctor list screen.
     */
    private String hospitalName;
    /**
     * Used only when the link type is "0" or empty, to open the in-app doctor list.
     */
    private String hospitalId;
    /**
     * The value 1 shows each row's bottom block. In showChannelDialog it also selects the
     * record-centre URL and title instead of the booking link.
     */
    private int orderDisable;
    /**
     * Requested before dialing, because callPhone uses ACTION_CALL, which places the call
     * directly.
     */
    private String[] permission = {android.Manifest.permission.CALL_PHONE};

    public int getOrderDisable() {
        return orderDisable;
    }

    public void setOrderDisable(int orderDisable) {
        this.orderDisable = orderDisable;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hospital_channl;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast needs every node given to this provider to be a ChannelListBean.
        ChannelListBean channelListBean = (ChannelListBean) item;
        helper.setText(R.id.tv_pre_type, channelListBean.getName());
        ImageLoaderUtil.getInstance().loadImage(getContext(), channelListBean.getLogoUrl(), helper.getView(R.id.img_icon));
        String appointPeriod = channelListBean.getAppointPeriod();
        String appointUpdateTime = channelListBean.getAppointUpdateTime();
        String appointRatio = channelListBean.getAppointRatio();
        //判断是否展示底部信息
        if (orderDisable == 1) {
            helper.getView(R.id.rl_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
        }
        //判断底部预约信息
        if (TextUtils.isEmpty(channelListBean.getChannelId())) {
            helper.getView(R.id.tv_out_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pre_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_aount).setVisibility(View.GONE);
            helper.setText(R.id.tv_pre_time, "就医号官方");
            helper.setText(R.id.tv_out_time, "100%专家本人");
        } else {
            // "--" is treated the same as an empty value, so the label is hidden. For example,
            // appointPeriod "7" displays as "可约7".
            if (!"--".equals(appointPeriod) && !TextUtils.isEmpty(appointPeriod)) {
                helper.getView(R.id.tv_pre_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_pre_time, "可约" + appointPeriod);
            } else {
                helper.getView(R.id.tv_pre_time).setVisibility(View.GONE);
            }
            if (!"--".equals(appointUpdateTime) && !TextUtils.isEmpty(appointUpdateTime)) {
                helper.getView(R.id.tv_out_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_out_time, appointUpdateTime + "放号");
            } else {
                helper.getView(R.id.tv_out_time).setVisibility(View.GONE);
            }
            if (!"--".equals(appointRatio) && !TextUtils.isEmpty(appointRatio)) {
                helper.getView(R.id.tv_aount).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_aount, appointRatio + "号源");
            } else {
                helper.getView(R.id.tv_aount).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_time, "上次使用时间：" + channelListBean.getLastUseTime());
        }
        // The listener is set again on every bind, so a recycled view always acts on its current
        // bean.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl = channelListBean.getLinkUrl();
                String linkType = channelListBean.getLinkType();
                String phoneNumber = channelListBean.getPhoneNumber();
                String channelId = channelListBean.getChannelId();
                String useScene = channelListBean.getUseScene();
                //电话(多个电话)
                if ("1".equals(linkType)) {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        String[] phoneNumberArray = phoneNumber.split(";");
                        showPhoneNumberSheet(phoneNumberArray);
                        clickChanlUplaod(channelId);
                    }
                    //网址点击跳转网页
                } else if ("2".equals(linkType)) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        // When useScene is "1", a share dialog is shown instead of opening the
                        // link.
                        if (TextUtils.equals("1", useScene)) {
                            showChannelDialog(channelListBean);
                        } else {
                            IntentUtil.startWebGhActivity(getContext(), linkUrl, "就医号", channelListBean.getLogoUrl(), channelListBean.getNameShort());
                        }
                        clickChanlUplaod(channelId);
                    }
                    // APP下载 点击跳转商店
                } else if ("3".equals(linkType)) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        // Only the first ";"-separated segment of linkUrl is opened.
                        String[] data = linkUrl.split(";");
                        showAppDownLoadSheet(data[0], "医院App下载");
                        clickChanlUplaod(channelId);
                    }
                    //微信小程序
                } else if ("4".equals(linkType)) {
                    WXLaunchMiniUtil.openWxMiniProgram(getContext(), linkUrl, channelListBean.getPhoneNumberText());
                    clickChanlUplaod(channelId);
                    //内部小程序
                } else if ("0".equals(linkType) || TextUtils.isEmpty(linkType)) {
                    IntentUtil.startDdSjDoctorListActivity(getContext(), hospitalId, hospitalName);
                    //支付宝小程序
                } else if ("5".equals(linkType)) {
                    AlipayMiniProgramUtils.jumpToMiniProgram(getContext(), linkUrl, channelListBean.getPhoneNumberText(), null);
                }
            }
        });
    }

    /**
     * Builds a title such as "A-B【点击挂号】" from hospital "A" and channel "B". The prefix is dropped
     * when the hospital name is empty. When orderDisable is 1, the centre link and 【查看挂号记录】 are
     * used instead.
     */
    public void showChannelDialog(ChannelListBean bean) {
        String shareLinkUrl = "";
        String title = "";
        String namePrefix;
        if (TextUtils.isEmpty(hospitalName)) {
            namePrefix = "";
        } else {
            namePrefix = hospitalName + "-";
        }
        if (orderDisable == 1) {
            shareLinkUrl = bean.getCenterLinkUrl();
            title = namePrefix + bean.getName() + "【查看挂号记录】";
        } else {
            shareLinkUrl = bean.getLinkUrl();
            title = namePrefix + bean.getName() + "【点击挂号】";
        }
        ShareChannelDialog dialog = new ShareChannelDialog(getContext());
        dialog.setOrderFlag(orderDisable);
        dialog.setShareData(shareLinkUrl, title, getContext().getResources().getString(R.string.share_description), bean.getLogoUrl(), null, bean);
        dialog.show();
    }

    /**
     * 拨打电话
     */
    public void showPhoneNumberSheet(String[] phoneNumberArray) {
        // Actions are added in array order, so the click position indexes straight back into
        // phoneNumberArray.
        ActionDialog dialog = new ActionDialog(getContext());
        for (int i = 0; i < phoneNumberArray.length; i++) {
            dialog.addAction(phoneNumberArray[i]);
        }
        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog dialog, ActionDialog.ActionItem item, int position) {
                // The cast assumes the provider's context is an Activity. If the permission is
                // refused, the flow stops with no message.
                RxPremissionsHelper rxPremissionsHelper = new RxPremissionsHelper((Activity) getContext(), permission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        // Choosing position 1 from "111;222" asks to confirm "222".
                        showDiglog(phoneNumberArray[position]);
                    }

                    @Override
                    public void refuse() {
                    }
                });
                rxPremissionsHelper.setMessage("拨打电话");
                rxPremissionsHelper.requstPermission(getContext().getString(R.string.call_permission), getContext().getString(R.string.call_permission_ins), R.mipmap.icon_location);
            }

            @Override
            public void onCancelItemClick(ActionDialog dialog) {

            }
        });
        dialog.show();

    }

    /**
     * 下载app
     */
    public void showAppDownLoadSheet(String linkUrl, String dialogName) {
        // Both entries open the same linkUrl with ACTION_VIEW, so the choice between them does not
        // change the target.
        ActionDialog dialog = new ActionDialog(getContext());
        dialog.addAction("安卓APP下载");
        dialog.addAction("IOSAPP下载");
        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog dialog, ActionDialog.ActionItem actionItem, int i) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(linkUrl);
                intent.setData(content_url);
                getContext().startActivity(intent);
            }

            @Override
            public void onCancelItemClick(ActionDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Dials only after the user presses ok in the confirmation dialog.
     */
    private void showDiglog(String phoneNumber) {
        DoubleDialog doubleDialog = new DoubleDialog(getContext());
        doubleDialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNumber + "吗？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        callPhone(phoneNumber);
                    }
                });
        doubleDialog.show();
    }

    /**
     * 打电话
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is put into a "tel:" URI as given, for example "tel:222".
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        getContext().startActivity(intent);
    }


    //点击渠道上传
    private void clickChanlUplaod(String channelId) {
        OrderMoudle.multichannel(channelId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onSuccessResponse(BaseResponse response) {

            }
        }, null);
    }
}
