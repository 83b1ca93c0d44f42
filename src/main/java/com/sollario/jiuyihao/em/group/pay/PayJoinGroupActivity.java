/*
 * Shows the offer to open a doctor's exclusive membership and starts ordering it. The intent
 * supplies a GroupOrderInfoBean and an optional doctor uid. Whether that uid is empty decides
 * between the single-doctor card and the group card, and both cards are filled either way. Group
 * members load through GroupContactViewModel, and the observer set up in initView turns their
 * avatars into one combined group image. Tapping the order button asks the server for a
 * DpgOrderBean and opens PayGroupOrderActivity with it and the same doctor uid. initData relies on
 * initView having already created contactViewModel.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PayJoinGroupActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.constraint_group)
    ConstraintLayout constraintGroup;
    @BindView(R.id.constraint_sigle)
    ConstraintLayout constraintSigle;
    @BindView(R.id.title)
    TextView tvDoctorVip;
    /**
     * 用组成员头像拼成的群组头像
     */
    @BindView(R.id.gorup_img)
    ImageView imageView;
    @BindView(R.id.vip_xy)
    TextView textViewVipXy;
    @BindView(R.id.group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.header)
    ImageView imageViewHeader;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_title)
    TextView tvDocTitle;
    @BindView(R.id.tv_dept_hos)
    TextView tvDocDepHos;
    /**
     * Comes from the "groupid" extra. The setters check it for null, but initData and the click
     * handler use it directly, so it must be present.
     */
    private GroupOrderInfoBean groupOrderInfo;
    private GroupContactViewModel contactViewModel;

    /**
     * An empty or null value selects the group layout. The value is passed unchanged to the order
     * screen.
     */
    private String docUid;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * Fills the single-doctor card: name, title, hospital and department line, and avatar.
     */
    private void setSigleDate(GroupOrderInfoBean groupOrderInfo) {
        if (groupOrderInfo != null) {
            tvDocName.setText(groupOrderInfo.getDoctorName());
            tvDocTitle.setText(groupOrderInfo.getTitle());
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                // Joins the non-empty values with one space. For example, hospital "H" and
                // department "" give "H", and if both are empty the view keeps its layout text.
                // Because this uses Stream, the line is only set on API 24 and above.
                String deptHos = Stream.of(groupOrderInfo.getHospitalName(), groupOrderInfo.getDeptName()).filter(VALUE -> !TextUtils.isEmpty(VALUE)).collect(Collectors.joining(" "));
                if (!TextUtils.isEmpty(deptHos)) tvDocDepHos.setText(deptHos);
            }
            //设置头像
            ImageLoaderUtil.getInstance().loadImageConers(this, EaseCommonUtils.getBaseAvatarUrl(groupOrderInfo.getDoctorUid(),null),5,imageViewHeader,R.mipmap.icon_default);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        groupOrderInfo = (GroupOrderInfoBean) getIntent().getSerializableExtra("groupid");
        docUid = getIntent().getStringExtra("doc_uid");
        updateLayoutVisibility();
        setUiData(groupOrderInfo);
        setSigleDate(groupOrderInfo);
        // The member list arrives through the observer registered in initView, so that observer
        // must be in place before this call.
        contactViewModel.getGroupMemberNoUser(groupOrderInfo.getGid());
    }

    private void updateLayoutVisibility() {
        if (TextUtils.isEmpty(docUid)){
            constraintSigle.setVisibility(View.GONE);
            constraintGroup.setVisibility(View.VISIBLE);
        }else{
            constraintSigle.setVisibility(View.VISIBLE);
            constraintGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void noNetRetry() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("开通专属会员");
        // Created here because initData calls into it later; the observer feeds the loaded members
        // to setCombineGroup.
        contactViewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);
        contactViewModel.getGroupNoDataMember().observe(this, listResource -> {
            parseResource(listResource, new OnResourceParseCallback<List<EaseUser>>() {
                @Override
                public void onSuccess(List<EaseUser> data) {
                    setCombineGroup(data);
                }

                @Override
                public void onLoading(List<EaseUser> data) {
                    super.onLoading(data);
                }
            });
        });
    }

    private void setCombineGroup(List<EaseUser> data) {
        ArrayList<String> list = new ArrayList<>();
        // At most nine avatars are taken, so a 12-member group uses its first nine. The loop stops
        // early for smaller lists.
        for (int i = 0; i < data.size() && i < 9; i++) {
            list.add(EaseCommonUtils.getBaseAvatarUrl(data.get(i).getUsername(), null));
        }
        // With no members, no combined image is built and imageView keeps what it already shows.
        if (list.size() > 0) {
            List<String> urls = EaseCommonUtils.delRepeat1(list);
            // Builds a grid image of 40 size units with gaps of 2 from the avatar URLs, tagged
            // with the group id, and places it into imageView.
            CombineBitmap.init(this)
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(groupOrderInfo.getGid())
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setUrls(urls.toArray(new String[urls.size()]))
                    .setImageView(imageView)
                    .build();

        }
    }

    /**
     * Does nothing for a null bean. Otherwise it fills the title, group name, price and agreement
     * text from the bean.
     */
    private void setUiData(GroupOrderInfoBean data) {
        if (data != null) {
            setNameAndTitle(data.getDoctorName());
            setGroupName(data.getGname());
            setVipPrice(data.getVipAmount());
            setVipXieY();
        }
    }

    private void setVipXieY() {
        String message = "点击开通会员即表示同意" + "《会员服务协议》";
        // The colour and click spans both run from the bracketed agreement title to the end of the
        // text, so only that part acts as a link.
        int startIndex = message.indexOf("《会员服务协议》");
        SpannableString styledString = new SpannableString(message);
        styledString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890ff")), startIndex, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledString.setSpan(new ClickableSpan() {
            // Logs an analytics event, then opens the agreement page in the in-app web screen.
            @Override
            public void onClick(View view) {
                UAUmentUtil.getInstance().onUmengEvent(PayJoinGroupActivity.this
                        , "V2_huiyuan_xieyi", "会员服务协议");
                IntentUtil.startWebActivity(PayJoinGroupActivity.this, "https://res.example/terms/会员服务协议.html", "会员服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so only the underline is removed. The link colour comes
                // from the ForegroundColorSpan instead of the default link colour.
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        }, startIndex, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewVipXy.setText(styledString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textViewVipXy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the price with two decimals and a per-year suffix. For example, "199" becomes
     * "199.00元/年" and "9.5" becomes "9.50元/年". If the text cannot be parsed as a number, the price
     * falls back to "0.00元/年".
     */
    private void setVipPrice(String vipAmount) {

        try {
            tvVipPrice.setText("会员服务费：");
            double amount = Double.parseDouble(vipAmount);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            String format = decimalFormat.format(amount);
            String vipPrice = format + "元/年";
            tvVipPrice.append(vipPrice);
        } catch (NumberFormatException e) {
            tvVipPrice.append("0.00元/年");
            e.printStackTrace();
        }

    }

    /**
     * The text reads: doctor name, the 医生 suffix, " | ", then 专属会员.
     */
    private void setNameAndTitle(String doctorName) {
        tvDoctorVip.setText(doctorName);
        tvDoctorVip.append("医生");
        tvDoctorVip.append(" | ");
        tvDoctorVip.append("专属会员");
    }

    private void setGroupName(String gname) {
        tvGroupName.setText(gname);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipprice_setting;
    }

    protected static AntiShake util = new AntiShake();

    @OnClick(R.id.bl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bl:
                // The loading indicator shown here is dismissed in both callbacks of getDpgOrder.
                showLoading();
                getDpgOrder(groupOrderInfo.getGid(), groupOrderInfo.getDoctorId());
                break;
        }
    }

    /**
     * The order screen opens only when the response succeeds and carries a non-null order. A
     * successful response without an order shows its message as a toast, and an unsuccessful
     * response only dismisses the indicator. Network and server errors go to
     * ErrorCode.Error.handleError with their code and message.
     */
    private void getDpgOrder(String gid, String doctorId) {
        GroupOrderMoudle.dpgpayOrder(gid, doctorId, new OnHttpParseResponse<BaseResponse<DpgOrderBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DpgOrderBean> response) {
                dismissLoading();
                if (response.isSuccess()) {
                    DpgOrderBean pay = response.getResult();
                    if (pay != null) {
                        IntentUtil.startPayGroupOrderActivity(PayJoinGroupActivity.this, pay,
                                docUid);
                    } else {
                        showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                dismissLoading();
                ErrorCode.Error.handleError(throwable.code, PayJoinGroupActivity.this, throwable.message);
            }
        }, new CompositeDisposable());
    }
}
