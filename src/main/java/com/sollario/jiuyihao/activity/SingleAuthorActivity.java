/*
 * Private-chat pass screen that shows the yearly original price and an optional discounted price
 * from the PrivateChatInfoBean passed in the intent, renders a tappable agreement link, and on
 * activation creates an order and opens payment. initView reads the extras and initData then
 * formats the prices from them, so the intent must carry "private_chat_info" or bindUiData fails
 * on null. Activation requires the agreement checkbox and forwards the created order plus docUid
 * to the pay screen.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SingleChatOrderMoudle;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.SingleChatOrderBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

//私聊通行证授权
public class SingleAuthorActivity extends BaseInitActivity {

    /**
     * Read from the "doc_uid" extra and passed unchanged to the payment screen.
     */
    private String docUid;
    @BindView(R.id.original_price_text)
    TextView tvOriginalPrice;

    @BindView(R.id.discount_price_text)
    TextView tvDiscountPrice;

    private PrivateChatInfoBean privateChatInfoBean;

    @BindView(R.id.vip_xy)
    TextView tvXieYi;

    @BindView(R.id.checkBox1)
    CheckBox checkBox1;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_siglechat_v;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("私聊通行证");
        docUid = getIntent().getStringExtra("doc_uid");
        privateChatInfoBean = (PrivateChatInfoBean) getIntent().getSerializableExtra("private_chat_info");
    }

    @Override
    protected void initData() {
        super.initData();
        bindUiData();

    }

    private void bindUiData() {
        String nowAmount = privateChatInfoBean.getOrderAmount();
        // A discount applies when orderAmount is neither empty nor "0". For example, original 199
        // with amount 99 gives a struck-through "原价¥199/年" and a visible special-price line, while
        // amount "0" gives plain original text and hides the second line.
        boolean discount = false;
        if (!TextUtils.isEmpty(nowAmount) && !"0".equals(nowAmount)) {
            discount = true;
        }
        String content = String.format("原价¥%s/年", privateChatInfoBean.getOrderOriAmount());
        if (discount) {
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new StrikethroughSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(spannableString);
        } else {
            tvOriginalPrice.setText(content);
        }
        tvDiscountPrice.setVisibility(discount ? View.VISIBLE : View.GONE);
        // Set even when the view is hidden, so an empty amount leaves the hidden view holding a
        // price with nothing after ¥.
        tvDiscountPrice.setText(String.format("限时特惠价：¥%s/年", nowAmount));
        setupAgreementText();
    }

    private void setupAgreementText() {
        String agreement0 = "同意《私聊通行证协议》";
        SpannableString agreement = new SpannableString(agreement0);
        // Offset 2 skips the two leading characters "同意", so the colour and the click cover only
        // the bracketed title.
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#1890ff")), 2, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UAUmentUtil.getInstance().onUmengEvent(SingleAuthorActivity.this, "V2_siliao_xieyi", "私聊通行证协议");
                IntentUtil.startWebActivity(SingleAuthorActivity.this, "https://res.example/terms/私聊通行证用户协议.html", "私聊通行证协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link coloured but removes the default underline.
                ds.setUnderlineText(false);
            }
        }, 2, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieYi.setText(agreement);
        // Appended after setText, so this trailing text carries neither span and cannot be tapped.
        tvXieYi.append("及免责条款");
        // The transparent highlight hides the press flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        tvXieYi.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.activate_now_button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activate_now_button) {
            // Order creation is blocked until the agreement box is ticked.
            if (!checkBox1.isChecked()) {
                showToast("请先阅读并同意协议");
                return;
            }
            getDpgOrder();
        }
    }

    private void getDpgOrder() {
        showLoading();
        // Loading is dismissed on both success and error. A success with a null result shows the
        // server message, and a non-success response only dismisses loading. Errors go to
        // ErrorCode.Error.handleError with their code and message. A new CompositeDisposable is
        // passed on each call and not kept.
        SingleChatOrderMoudle.dpgpayOrder(new OnHttpParseResponse<BaseResponse<SingleChatOrderBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<SingleChatOrderBean> baseResponse) {
                dismissLoading();
                if (baseResponse.isSuccess()) {
                    SingleChatOrderBean singleChatOrderBean = baseResponse.getResult();
                    if (singleChatOrderBean != null) {
                        IntentUtil.startPaySingleOrderActivity(SingleAuthorActivity.this, singleChatOrderBean, docUid);
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ErrorCode.Error.handleError(responeThrowable.code, SingleAuthorActivity.this, responeThrowable.message);
            }
        }, new CompositeDisposable());
    }
}
