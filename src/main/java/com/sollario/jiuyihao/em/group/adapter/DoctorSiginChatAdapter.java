/*
 * Shows single doctors in a paged RecyclerView and starts a private chat when a row is tapped.
 * convert fills each row with the avatar, name, title, hospital plus department and a specialty
 * line, and passes the text through Html.fromHtml. A tap goes to joinSingleChat. That method sends
 * a logged-out user to login and otherwise calls getClinicDetail. The result of that request
 * either opens ChatActivity or shows one of two confirm dialogs, whose confirm button opens a
 * signup or payment screen.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.SingleDoctorBean;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DoctorSiginChatAdapter extends BaseQuickAdapter<SingleDoctorBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener {
    /**
     * The adapter registers itself as the item click listener, so every row tap reaches
     * onItemClick without outside wiring.
     */
    public DoctorSiginChatAdapter() {
        super(R.layout.item_doc_single_chat);
        this.setOnItemClickListener(this);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SingleDoctorBean item) {
        ImageView imgHead = helper.getView(R.id.img_avatar);
        ImageLoaderUtil.getInstance().loadImageConers(getContext(), item.getHeadImgUrl(), 5, imgHead, R.drawable.icon_avatar_default);
        // A null or empty name or title becomes "", so fromHtml is never given null, and any
        // markup in the text is rendered.
        helper.setText(R.id.tv_gname,Html.fromHtml(TextUtils.isEmpty(item.getName()) ? "" : item.getName()));
        helper.setText(R.id.tv_title, Html.fromHtml(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle()));
        // Hospital and department are joined with one space, and either one may be missing.
        // Hospital "A" with department "B" gives "A B", department "B" alone gives "B", and
        // neither gives "".
        String hos = TextUtils.isEmpty(item.getHospitalName()) ? "" : item.getHospitalName();
        if (!TextUtils.isEmpty(item.getDeptName())) {
            hos = hos.isEmpty() ? item.getDeptName() : hos + " " + item.getDeptName();
        }
        helper.setText(R.id.tv_hos, Html.fromHtml(hos));
        String goodat = item.getGoodat();
        // Strips a leading "擅长" ("good at") so the label is not doubled below; substring(2)
        // removes exactly those two characters.
        if (!TextUtils.isEmpty(goodat) && goodat.startsWith("擅长")){
            goodat = goodat.substring(2);
        }
        // On API 24 and above the stream puts the "擅长:" label back, separated by a space, and
        // turns an empty or null specialty into "暂无" ("none yet"). For example, "擅长X" gives "擅长:
        // X" and null gives "擅长: 暂无". Below API 24 the text is left without the label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                goodat = Stream.of("擅长:", goodat).map(item1 -> TextUtils.isEmpty(item1) ? "暂无" : item1)
                        .collect(Collectors.joining(" "));
        }
        helper.setText(R.id.tv_instruction,Html.fromHtml(TextUtils.isEmpty(goodat) ? "" : goodat));
    }
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies the app's UpLoadingMoudle as the load-more module the library uses for paging.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // Reads the doctor at the tapped position and passes its id and name on.
        joinSingleChat(getContext(),getItem(i).getId(),getItem(i).getName());
    }

    /**
     * A logged-out user is only sent to login. A logged-in user with non-null user info starts the
     * membership check as a private chat (isPchat true, no chat info bean). If getUserInfo returns
     * null, the tap does nothing.
     */
    public void joinSingleChat(Context context, String doctorId,String doctorName){
        if (!UserVoUtil.isLogin()){
            IntentUtil.startLoginActivity(context);
            return;
        }
        if (UserVoUtil.getUserInfo() != null){
            getClinicDetail(context,doctorId,true,null);
        }
    }

    /**
     * Confirm dialog titled "温馨提示" ("friendly reminder") with the buttons "取消" (cancel) and "开通"
     * (activate). Confirming opens the single-author screen with the given bean and doctor id.
     */
    private void showPchatHintDialog(PrivateChatInfoBean bean, String doctorId){
        new XPopup.Builder(getContext()).asConfirm("温馨提示",getContext().getString(R.string.show_pchat_hint),"取消",
                "开通", () -> IntentUtil.startSingleAuthorActivity(getContext(),bean,doctorId), null, false,R.layout.common_confirm).show();
    }

    /**
     * Sets the app-wide joinMethod field to "click" before the request is sent, then asks subMedia
     * for the doctor's group order info.
     */
    private void getClinicDetail(Context context, String doctorId, boolean isPchat,PrivateChatInfoBean privateChatInfoBean){
        App.getInstance().joinMethod = "click";
        GroupOrderMoudle.subMedia(null, doctorId, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>(){
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> response) {
                if (response.isSuccess()){
                    GroupOrderInfoBean body = response.getResult();
                    // The VIP flag and isPchat choose the branch. A member asking for a private
                    // chat goes straight to ChatActivity with the doctor's uid. In every
                    // non-member branch, the "V2_siliao_yisheng" Umeng event is logged before a
                    // dialog is shown.
                    if (body.isVipMember() && isPchat){
                        ChatActivity.actionStart(context,body.getDoctorUid(), 1);
                    }else if (body.isVipMember() && !isPchat){
                        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_yisheng","");
                    }else if (!body.isVipMember() && isPchat){
                        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_yisheng","");
                        // The VIP dialog is built from the response body's doctor name and id, not
                        // from the tapped row.
                        showVipHintDialog(body,body.getDoctorName(),body.getDoctorId());
                    }else if (!body.isVipMember() && !isPchat){
                        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_yisheng","");
                        showPchatHintDialog(privateChatInfoBean,body.getDoctorId());
                    }
                }else{
                    // An unsuccessful response shows its server message in a long toast and opens
                    // no screen.
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Transport or parsing errors go to ErrorCode.Error.handleError with the error
                // code and message.
                ErrorCode.Error.handleError(responeThrowable.code, context,responeThrowable.message);
            }
        }, new CompositeDisposable());
    }

    /**
     * The dialog text is show_pchat_hint3 formatted with the doctor's name. Confirming opens the
     * pay-to-join screen with the order info bean and doctor id.
     */
    private void showVipHintDialog(GroupOrderInfoBean bean, String doctorName,String doctorId){
        new XPopup.Builder(getContext()).asConfirm("温馨提示",getContext().getString(R.string.show_pchat_hint3,doctorName),"取消",
                "开通", () -> IntentUtil.startPayjoinGroupActivity(getContext(),bean,doctorId), null, false,R.layout.common_confirm).show();
    }

}
