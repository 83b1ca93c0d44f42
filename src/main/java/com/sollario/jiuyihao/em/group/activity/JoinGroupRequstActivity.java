/*
 * Runs the screen where a user asks to join a group chat. It fills the page from the GroupChatBean
 * passed under the "groupid" extra, then waits for a tap on the request button. On a tap it
 * fetches the live EMGroup, which is stored in the group field, and sends a join request; the join
 * result callback then reads that stored group. A public group that needs no approval is joined at
 * once: a local notice message is saved, the join is reported to the backend and the chat opens.
 * Other groups show a pending-approval toast, and failures are reported as JSON.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.MD5;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.siberiadante.toastutils.ToastUtil;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.ReportGroupBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.contact.viewmodels.PublicGroupViewModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JoinGroupRequstActivity extends BaseInitActivity {
    @BindView(R.id.img_header)
    ImageView imageView;
    //群名称
    @BindView(R.id.tv_gname)
    TextView tvGnaem;
    @BindView(R.id.img_doctor)
    ImageView imgDoctor;
    //医生名称
    @BindView(R.id.doc_name)
    TextView tvDocName;
    //医生擅长
    @BindView(R.id.tv_doc_title)
    TextView tvDocTitle;
    //医院名称
    @BindView(R.id.tv_hos)
    TextView tvHosName;
    //申请理由
    @BindView(R.id.et_reason)
    EditText editText;
    //最大50
    @BindView(R.id.tv_hint_text)
    TextView tvReasonNum;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout;
    //擅长
    @BindView(R.id.tv_instruction)
    TextView tvInstruction;

    /**
     * Upper limit on the length of the application reason; the TextWatcher trims input past it.
     */
    private int maxSize = 50;
    private GroupChatBean groupChatBean;
    private GroupDetailViewModel detailViewModel;
    private PublicGroupViewModel publicViewModel;
    /**
     * Set only when the group fetch succeeds; the join callbacks read it, so it must be filled
     * before the join result arrives.
     */
    private EMGroup group;
    /**
     * Event bus from MessageViewModel; posting "message_change" here tells other screens that a
     * locally saved message was added.
     */
    private LiveDataBus messageChange;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_requst;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("加入群聊");
        //可以滚动
        tvInstruction.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra stored under "groupid" is the whole GroupChatBean, not just an id; setUiData
        // dereferences it at once.
        groupChatBean = (GroupChatBean) getIntent().getSerializableExtra("groupid");
        setUiData(groupChatBean);
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        publicViewModel = new ViewModelProvider(this).get(PublicGroupViewModel.class);
        messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        //监听申请请求
        publicViewModel.getJoinObserv().observe(this, response -> {
            // Fires after publicViewModel.joinGroup, which only runs from the group-fetch success
            // below, so group is already set when this runs.
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    //上报成功加入 没有用户username
                    searchHotReport(getSuccessJson(group.getGroupId(), data));
                    dismissLoading();
                    //公开群且无需审核
                    if (group.isPublic() && !group.isMemberOnly()) {
                        //公开群 发送加入模拟信息
                        updateGroup(group.getGroupId(), new EMValueCallBack<EMGroup>() {
                            @Override
                            public void onSuccess(EMGroup emGroup) {
                                String groupName = emGroup.getGroupName();
                                // Builds a fake received text message from the current user,
                                // marked with em_notification_type, so the new conversation shows
                                // a join notice without a server message.
                                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setFrom(EMClient.getInstance().getCurrentUser());
                                message.setTo(emGroup.getGroupId());
                                message.setMsgId(UUID.randomUUID().toString());
                                message.setAttribute("em_notification_type", true);
                                message.addBody(new EMTextMessageBody(getString(R.string.demo_group_listener_onAutoAcceptInvitationFromGroup, groupName)));
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().saveMessage(message);
                                EaseIM.getInstance().getNotifier().vibrateAndPlayTone(message);
                                EaseEvent easeEvent = EaseEvent.create("message_auto_accept", EaseEvent.TYPE.MESSAGE);
                                messageChange.with("message_change").postValue(easeEvent);
                                ToastUtils.showLong("已加入" + groupName);
                                // reportGroup closes this activity itself, on server success or on
                                // a network error.
                                reportGroup(group.getGroupId());
                                //删除ext
                                DemoHelper.getInstance().deleteExtById(MD5.encrypt2MD5(group.getGroupId()
                                        + EMClient.getInstance().getCurrentUser()));
                                ChatActivity.actionStart(JoinGroupRequstActivity.this, group.getGroupId(), 2);
                            }

                            @Override
                            public void onError(int i, String s) {
                            }
                        });
                    } else {
                        ToastUtil.showLayout(LayoutInflater.from(JoinGroupRequstActivity.this).inflate(R.layout.toast_view, null),
                                200, Gravity.CENTER);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    //失败数据上报
                    searchHotReport(getFaidJson(group.getGroupId(), errorCode, message));
                    dismissLoading();
                    // For error code 601 the user is sent into the chat with the real gid; a
                    // notice message is saved only if no local conversation exists yet, so
                    // repeated visits do not pile up notices.
                    if (errorCode == 601) {
                        ChatActivity.actionStart(JoinGroupRequstActivity.this, groupChatBean.getRealGid(), 2);
                        if (group != null && DemoHelper.getInstance().getConversation(group.getGroupId(),
                                EMConversation.EMConversationType.GroupChat, false) == null) {
                            EMMessage message1 = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            message1.setChatType(EMMessage.ChatType.GroupChat);
                            message1.setFrom(EMClient.getInstance().getCurrentUser());
                            message1.setTo(group.getGroupId());
                            message1.setMsgId(UUID.randomUUID().toString());
                            message1.setAttribute("em_notification_type", true);
                            message1.addBody(new EMTextMessageBody(getString(R.string.demo_group_goback)));
                            message1.setStatus(EMMessage.Status.SUCCESS);
                            EMClient.getInstance().chatManager().saveMessage(message1);
                            EaseIM.getInstance().getNotifier().vibrateAndPlayTone(message1);
                            EaseEvent easeEvent = EaseEvent.create("message_auto_accept", EaseEvent.TYPE.MESSAGE);
                            messageChange.with("message_change").postValue(easeEvent);
                        }
                        // Other error codes keep this screen open so the user can retry.
                        JoinGroupRequstActivity.this.finish();
                    }
                }
            });
        });
        editText.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged so afterTextChanged can check the length of the new text.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates on every change, before the limit is applied.
                tvReasonNum.setText(getResources().getString(R.string.input_max_join, s.length()));
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                if (temp.length() > maxSize) {
                    // When the text is too long, this removes the selected range plus the
                    // character just before the cursor. With no selection and 51 characters, start
                    // and end are both 51, so the range 50..51 is deleted and the text goes back
                    // to 50.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // Setting the trimmed Editable again also triggers this watcher once more; by
                    // then the length is within the limit, so no further trimming happens.
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                }
            }
        });
        //获取到群信息
        detailViewModel.getGroupObservable().observe(this, response -> {
            // Fires after the click handler's getGroup call.
            parseResource(response, new OnResourceParseCallback<EMGroup>() {
                @Override
                public void onSuccess(EMGroup data) {
                    group = data;
                    String message = editText.getText().toString();
                    // A non-empty reason gets "_" and the requestJson payload added to it. An
                    // empty reason, which is allowed for groups needing no approval, is sent as
                    // the empty string with no payload.
                    if (!TextUtils.isEmpty(message)) {
                        message = message + "_" + requestJson(group.getGroupId());
                    }
                    publicViewModel.joinGroup(data, message);
                }
            });
        });
    }

    /**
     * Builds the failure report: code, gid and the error message, serialised as one JSON object.
     */
    private String getFaidJson(String gid, int code, String message) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("gid", gid);
        hashMap.put("message", message);
        return GsonUtils.toJson(hashMap);
    }

    private String getSuccessJson(String gid, boolean isSuccess) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("gid", gid);
        // The data flag from the join callback picks between the success and failure message text.
        String message = isSuccess ? "加入群聊成功" : "加入群聊失败";
        hashMap.put("message", message);
        return GsonUtils.toJson(hashMap);
    }

    /**
     * 热点清单上报
     *
     * @param json
     */
    private void searchHotReport(final String json) {
        // Fire-and-forget: the category argument is "3", both results are ignored and a new
        // CompositeDisposable is created on each call.
        SearchMoudle.searchRecord(json, null, "3"
                , new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse response) {
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    }
                }
                , new CompositeDisposable());
    }

    /**
     * Serialises the same four fields that reportGroup sends (gid, joinMethod from the App
     * singleton, uid and nickname) so they travel inside the join reason.
     */
    private String requestJson(String groupId) {
        ReportGroupBean groupBean = new ReportGroupBean();
        groupBean.gid = groupId;
        groupBean.joinMethod = App.getInstance().joinMethod;
        groupBean.uid = UserVoUtil.getUserInfo().getUid();
        groupBean.userNikeName = UserVoUtil.getUserInfo().getNickname();
        return GsonUtils.toJson(groupBean);
    }

    /**
     * 上报群信息
     */
    private void reportGroup(String groupId) {
        ReportGroupBean groupBean = new ReportGroupBean();
        groupBean.gid = groupId;
        groupBean.joinMethod = App.getInstance().joinMethod;
        groupBean.uid = UserVoUtil.getUserInfo().getUid();
        groupBean.userNikeName = UserVoUtil.getUserInfo().getNickname();
        // The activity is finished on server success or on a network error; only a server-side
        // failure keeps the screen open and shows the server's message.
        GroupChatMoudle.rptuserjoin(groupBean, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    JoinGroupRequstActivity.this.finish();
                } else {
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                JoinGroupRequstActivity.this.finish();
            }
        }, new CompositeDisposable());
    }

    /**
     * 加载群信息
     *
     * @param bean
     */
    private void setUiData(GroupChatBean bean) {
        // Bean texts are parsed as HTML, so markup from the server renders as styled text.
        tvGnaem.setText(Html.fromHtml(bean.getGname()));
        tvDocName.setText(Html.fromHtml(bean.getDoctorName()));
        tvDocTitle.setText(Html.fromHtml(bean.getTitle()));
        tvHosName.setText(Html.fromHtml(bean.getHospitalName()));
        tvInstruction.setText(Html.fromHtml(bean.getGoodat()));
        List<String> us = bean.getMembers();
        List<String> urls = new ArrayList<>();
        if (null != us && !us.isEmpty()) {
            for (int i = 0; i < us.size(); i++) {
                // Only the first nine member ids are used; for 12 members the loop still visits
                // all 12 but adds just 9 URLs.
                if (i < 9)
                    urls.add(EaseCommonUtils.getBaseAvatarUrl(us.get(i), bean.getGid()));
            }
        }
        if (!urls.isEmpty()) {
            // The first member's avatar goes into the doctor image view, chosen before the
            // duplicates are removed.
            ImageLoaderUtil.getInstance().loadImage(this, urls.get(0), imgDoctor, R.drawable.icon_g_default);
            // Duplicate URLs are removed before combining, so 9 URLs with two the same give an
            // 8-tile grid.
            List distinctUrls = EaseCommonUtils.delRepeat1(urls);
            String[] strings = (String[]) distinctUrls.toArray(new String[distinctUrls.size()]);
            CombineBitmap.init(this).setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(bean.getGid())
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setUrls(strings)
                    .setImageView(imageView)
                    .build();
        }
        //如果需要审核则显示验证理由
        if (bean.getMembersOnly() == 1) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_request)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_request) {
            // Nothing happens if the extra was missing.
            if (groupChatBean == null) return;
            //U+: V2_qun_cell_jiaru
            UAUmentUtil.getInstance().onUmengEvent(this, "V2_qun_cell_jiaru", groupChatBean.getGname());
            if (groupChatBean.getMembersOnly() == 1) {
                //校验申请理由
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showLong("请输入申请理由");
                    return;
                }
            }
            // The loading dialog stays up until one of the join callbacks dismisses it.
            showLoading(getString(R.string.request), false);
            // Only starts the chain: the group fetch triggers the join request through the
            // observers in initData.
            detailViewModel.getGroup(groupChatBean.getRealGid());
        }
    }
}
