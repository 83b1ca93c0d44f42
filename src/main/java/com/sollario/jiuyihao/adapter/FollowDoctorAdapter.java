/*
 * Shows one row per followed doctor and turns a tap into a chat or VIP home page launch. The
 * constructor registers the adapter as its own item click listener. onItemClick reads the tapped
 * DoctorInfoBean and passes its id to joinSingleChat, which sends logged-out users to login and
 * otherwise calls getClinicDetail. That request runs asynchronously through
 * GroupOrderMoudle.subMedia. Its success callback picks the destination from the result's VIP flag
 * and the isSingleChat mode fixed at construction, while paging comes from UpLoadingMoudle via
 * addLoadMoreModule.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/*关注 医生 适配器*/
public class FollowDoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener {
    private Fragment fragment;
    /**
     * When true, tapping a VIP doctor opens a chat directly; when false it opens the doctor's VIP
     * home page instead.
     */
    private boolean isSingleChat;
    public FollowDoctorAdapter(List<DoctorInfoBean> data, Fragment fragment, boolean isSingleChat) {
        super(R.layout.item_follow_doctor, data);
        this.fragment=fragment;
        this.isSingleChat=isSingleChat;
        // Without this self-registration onItemClick is never called and tapping a row does
        // nothing.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoBean item) {
        ImageView imageView=helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImageConers(getContext(),item.getHeadImgUrl(),5,imageView,R.mipmap.bg_doctor);
        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.title, item.getTitle());
        // Stays empty on API levels below 24 (N), because the stream code that fills it only runs
        // from N upward.
        String str="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Empty parts are dropped before joining with a space: hospital "A" and dept "B" give
            // "A B", hospital "A" and an empty dept give "A".
            str= Stream.of(item.getHospitalName(),item.getDeptName())
                    .filter(s->!TextUtils.isEmpty(s)) // 列表过滤空字符串
                    .collect(Collectors.joining(" ")); // 拼接

        }
        helper.setText(R.id.tv_adress_dept, str);
        String goodat=item.getGoodat();
        if(!TextUtils.isEmpty(goodat)){
            // A leading "擅长" is stripped so the label added below is not printed twice;
            // substring(2) removes exactly those two characters, so "擅长内科" becomes "内科".
            if(goodat.startsWith("擅长")){
                goodat=goodat.substring(2);
            }
        }
        String str2="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             // The label "擅长:" is never empty, so only the specialty can be replaced: a null or
             // empty specialty gives "擅长: 暂无", and "内科" gives "擅长: 内科".
             str2= Stream.of("擅长:",goodat)
                    .map(s->{
                        if(TextUtils.isEmpty(s)){
                            return "暂无";

                        }
                        return s;
                    }) // 空字符串替换为"暂无"
                    .collect(Collectors.joining(" ")); // 拼接

        }else {
            // Below API 24 the specialty is shown without the label, with the prefix already
            // removed, and may be null.
            str2=goodat;
        }
        helper.setText(R.id.tv_goode, str2);
        // The tv_duodian badge is visible only when the doctor has a non-empty ddDoctorId.
        if(TextUtils.isEmpty(item.getDdDoctorId())){
            helper.getView(R.id.tv_duodian).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_duodian).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new UpLoadingMoudle(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        DoctorInfoBean bean=(DoctorInfoBean)adapter.getItem(i);
        joinSingleChat(getContext(),bean.getDoctorId(),bean.getDoctorName());

    }

    /**
     * Logged-out users go to the login screen. A logged-in user whose getUserInfo returns null
     * gets no navigation at all.
     */
    public void joinSingleChat(Context context, String id, String name) {
        if (!UserVoUtil.isLogin()) {
            IntentUtil.startLoginActivity(context);
            return;
        }
        if (UserVoUtil.getUserInfo() != null) {
            // isPchat is true on this path, so the callback's second VIP branch, which needs
            // isPchat false, is not reached from here.
            getClinicDetail(context, id, true,null);
        }
    }
    /**
     * The doctor's clinic info is fetched before any navigation, so the screen change happens only
     * inside the callbacks below.
     */
    private void getClinicDetail(Context context, String doctorId, boolean isPchat, PrivateChatInfoBean imDataBean) {
        //根据医生id先获取门诊信息
        GroupOrderMoudle.subMedia(null,doctorId, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> response) {
                if (response.isSuccess()) {
                    GroupOrderInfoBean result = response.getResult();
                    // A non-VIP result ends here with no navigation and no message.
                    if (result.isVipMember() && isPchat) {
                        if(isSingleChat){
                            ChatActivity.actionStart(context,result.getDoctorUid(),1);
                        }else {
                            IntentUtil.startDoctorVipHomeActivity(context,result);
                        }
                    }else if(result.isVipMember()&&!isPchat&&!isSingleChat){
                        IntentUtil.startDoctorVipHomeActivity(context,result);
                    }
                } else {
                    // A request that reaches the server but is rejected shows the server's
                    // message.
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Network or parsing failures are passed with their code and message to the shared
                // ErrorCode handler.
                ErrorCode.Error.handleError(responeThrowable.code, context, responeThrowable.message);
            }
        }, new CompositeDisposable());
    }
}
