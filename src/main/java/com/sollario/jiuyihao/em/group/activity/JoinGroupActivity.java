/*
 * Joins the group passed in the intent and reacts to the outcome. initData reads the GroupBean and
 * loads the group to fill the header with its name and a collage of up to nine avatars, and to
 * decide whether a reason is required. A click fetches the group through GroupDetailViewModel.
 * That observer stores it in group and calls joinGroup, whose observer reports the outcome and
 * then either shows a toast layout or writes a local notice message and opens ChatActivity. group
 * must be set by the detail observer before the join observer runs, since both of its paths read
 * it.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.sollario.jiuyihao.beans.ReportGroupBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.contact.viewmodels.PublicGroupViewModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 加入群聊
 */
public class JoinGroupActivity extends BaseInitActivity
{
    /**
     * Read from the "groupid" intent extra in initData, which the caller must supply; its gid
     * drives the header load, the fetch on click, the chat start on error and the extension key.
     */
    private GroupBean groupBean;
    private GroupDetailViewModel detailViewModel;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * 是不是群主可以审核
     */
    private boolean isMemberOnly;
    @BindView(R.id.et_reason)
    EditText etReason;
    /**
     * 加入原因
     */
    private String reason;

    private PublicGroupViewModel publicViewModel;

    /**
     * Set only by the group-detail observer just before joinGroup, so the join observer,
     * getSuccessJson and getFaidJson can read its id and isMemberOnly flag.
     */
    private EMGroup group;

    /**
     * Taken from MessageViewModel; a "message_change" event is posted on it after each locally
     * saved notice message.
     */
    private LiveDataBus messageChange;
    private GroupContactViewModel contactViewModel;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initData()
    {
        super.initData();
        groupBean = (GroupBean) getIntent().getSerializableExtra("groupid");
        contactViewModel=new ViewModelProvider(this).get(GroupContactViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        publicViewModel = new ViewModelProvider(this).get(PublicGroupViewModel.class);
        messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();

        // Join result. It arrives only after the detail observer has called joinGroup, so group is
        // already set here. Success and failure are each sent as a JSON record through
        // searchHotReport before the loading dialog is dismissed.
        publicViewModel.getJoinObserv().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean request)
                {
                    searchHotReport(getSuccessJson(group.getGroupId(), request));
                    dismissLoading();

                    // For a private or members-only group only a toast layout is shown and the
                    // screen stays open. Only a public group that is not members-only goes on to
                    // load the group again and enter the chat.
                    if (!group.isPublic() || group.isMemberOnly())
                    {
                        View inflate = LayoutInflater.from(JoinGroupActivity.this).inflate(R.layout.toast_view, null);
                        ToastUtil.showLayout(inflate, 200, Gravity.CENTER);

                    }
                    else
                    {
                        // The failure callback below does nothing, so on error the screen stays as
                        // it is with loading already dismissed.
                        updateGroup(group.getGroupId(), new EMValueCallBack<EMGroup>()
                        {
                            @Override
                            public void onSuccess(EMGroup groupBean)
                            {
                                String name = groupBean.getGroupName();
                                // reportGroup finishes this activity once its request returns, on
                                // success or failure, so the ChatActivity started below is left on
                                // top.
                                reportGroup(groupBean.getGroupId());
                                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                message.setChatType(EMMessage.ChatType.GroupChat);
                                message.setFrom(EMClient.getInstance().getCurrentUser());
                                message.setTo(groupBean.getGroupId());
                                message.setMsgId(UUID.randomUUID().toString());
                                // The message is built as a received, already-successful group
                                // message flagged with em_notification_type and only saved to the
                                // local store, so the chat shows a notice line without anything
                                // being sent.
                                message.setAttribute("em_notification_type", true);
                                message.addBody(new EMTextMessageBody(getString(R.string.demo_group_listener_onAutoAcceptInvitationFromGroup, name)));
                                message.setStatus(EMMessage.Status.SUCCESS);
                                EMClient.getInstance().chatManager().saveMessage(message);
                                EaseIM.getInstance().getNotifier().vibrateAndPlayTone(message);
                                EaseEvent event = EaseEvent.create("message_auto_accept", EaseEvent.TYPE.MESSAGE);
                                messageChange.with("message_change").postValue(event);
                                // The key is the MD5 of the intent's gid followed by the current
                                // user id; for example, gid "g1" and user "u1" hash the string
                                // "g1u1".
                                DemoHelper.getInstance().deleteExtById(
                                        MD5.encrypt2MD5(JoinGroupActivity.this.groupBean.getGid()+ EMClient.getInstance().getCurrentUser()));//删除本地扩展数据
                                ChatActivity.actionStart(JoinGroupActivity.this, group.getGroupId(), 2);
                            }

                            @Override
                            public void onError(int i, String s)
                            {

                            }
                        });

                    }

                }

                @Override
                public void onError(int error, String message)
                {
                    super.onError(error, message);
                    // The failure record carries code, gid, isMemberOnly and the error text.
                    searchHotReport(getFaidJson(group.getGroupId(), error, message));
                    dismissLoading();
                    // Only code 601 leads into the chat; any other code leaves the user on this
                    // screen after the base error handling.
                    if (error == 601)
                    {
                        if (group != null)
                        {
                            EMConversation conversation = DemoHelper.getInstance().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat, false);
                            // A notice is added only when getConversation returns null, so a group
                            // that already has a local conversation gets no extra line.
                            if (conversation == null)
                            {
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
                                EaseEvent event = EaseEvent.create("message_auto_accept", EaseEvent.TYPE.MESSAGE);
                                messageChange.with("message_change").postValue(event);
                            }
                        }
                        // Unlike the success path, this uses the intent's gid and finishes this
                        // screen at once.
                        ChatActivity.actionStart(JoinGroupActivity.this, groupBean.getGid(), 2);
                        finish();
                    }
                }
            });
        });

        //本地拼图群聊的群用户头像
        updateGroup(groupBean.getGid(), new EMValueCallBack<EMGroup>()
        {
            @Override
            public void onSuccess(EMGroup groupBean)
            {
                // The header is filled on the UI thread because this code touches views.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Kept for onClick, which then demands a reason; the reason box is shown
                        // and focused only for such groups.
                        isMemberOnly = groupBean.isMemberOnly();
                        if (isMemberOnly)
                        {
                            etReason.setVisibility(View.VISIBLE);
                            etReason.requestFocus();
                        }
                        tvGroupName.setText(groupBean.getGroupName());
                        List<String> members = groupBean.getMembers();
                        List<String> admins = groupBean.getAdminList();
                        // The order becomes owner, admins, then members. For example, owner O,
                        // admins [A] and members [M1..M10] give [O, A, M1..M10], and the loop
                        // below keeps O, A and M1..M7.
                        members.addAll(0, admins);
                        members.add(0, groupBean.getOwner());
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The i < 9 check caps the collage at nine URLs and breaks out at the
                        // tenth.
                        for (int i = 0; i < members.size(); i++)
                        {
                            if (i < 9)
                            {
                                String imageUrl = EaseCommonUtils.getBaseAvatarUrl(members.get(i), JoinGroupActivity.this.groupBean.getGid());
                                arrayList.add(imageUrl);
                            }
                            else
                            {
                                break;
                            }
                        }
                        // With an empty list nothing is drawn and imgAvatar keeps its layout
                        // image.
                        if (arrayList.size() > 0)
                        {
                            // The list returned by delRepeat1 gives the URLs; CombineBitmap draws
                            // them into imgAvatar at size 40 with gap 2, using icon_g_default as
                            // placeholder.
                            List<String> strings = EaseCommonUtils.delRepeat1(arrayList);
                            CombineBitmap.init(JoinGroupActivity.this)
                                    .setLayoutManager(new WechatLayoutManager())
                                    .setSize(40)
                                    .setGap(2)
                                    .setGroupId(JoinGroupActivity.this.groupBean.getGid())
                                    .setPlaceholder(R.drawable.icon_g_default)
                                    .setGapColor(Color.parseColor("#dcdddf"))
                                    .setUrls(strings.toArray(new String[strings.size()]))
                                    .setImageView(imgAvatar)
                                    .build();
                        }

                    }
                });
            }

            @Override
            public void onError(int i, String s)
            {

            }
        });
        detailViewModel.getGroupObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EMGroup>()
            {
                @Override
                public void onSuccess(EMGroup request)
                {
                    group = request;
                    // A reason exists only when onClick demanded one, and it becomes reason + "_"
                    // + the requestJson output, for example "hello_{...}". The field is
                    // overwritten, and a new click reads it from etReason again. For other groups
                    // it stays null.
                    if (!TextUtils.isEmpty(reason))
                    {
                        reason = reason + "_" + requestJson(group.getGroupId());
                    }
                    publicViewModel.joinGroup(request, reason);
                }

            });
        });

        // The hint view is hidden, so only the group name and button show.
        tvAdd.setText("加入群聊");
        tvHint.setVisibility(View.GONE);
    }

    @Override
    protected void initSystemFit()
    {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * Sends the join record to the server, then closes the screen on either result; each call
     * makes a new CompositeDisposable that is not kept.
     */
    private void reportGroup(String groupId)
    {
        ReportGroupBean reportGroupBean = new ReportGroupBean();
        reportGroupBean.gid = groupId;
        reportGroupBean.joinMethod = App.getInstance().joinMethod;
        reportGroupBean.uid = UserVoUtil.getUserInfo().getUid();
        reportGroupBean.userNikeName = UserVoUtil.getUserInfo().getNickname();
        GroupChatMoudle.rptuserjoin(reportGroupBean, new OnHttpParseResponse<BaseResponse>()
        {
            @Override
            public void onSuccessResponse(BaseResponse result)
            {
                finish();
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable)
            {
                finish();
            }
        }, new CompositeDisposable());
    }

    /**
     * Both callbacks ignore the outcome, so a failed record never affects the join flow.
     */
    private void searchHotReport(String json)
    {
        SearchMoudle.searchRecord(json, null, "3", new OnHttpParseResponse<BaseResponse>()
        {
            @Override
            public void onSuccessResponse(BaseResponse result)
            {

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable)
            {

            }
        }, new CompositeDisposable());
    }

    /**
     * Serialises gid, the group's isMemberOnly flag and the join result; it reads group, so it
     * runs only after the detail observer has set it.
     */
    private String getSuccessJson(String gid, boolean request)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("isMemberOnly", group.isMemberOnly());
        map.put("result", request);

        return GsonUtils.toJson(map);
    }

    /**
     * Same as getSuccessJson but with the error code and text in place of the result.
     */
    private String getFaidJson(String gid, int code, String error)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("gid", gid);
        map.put("isMemberOnly", group.isMemberOnly());
        map.put("error", error);

        return GsonUtils.toJson(map);
    }

    /**
     * Same fields as reportGroup, returned as JSON to be appended to the reason.
     */
    private String requestJson(String groupId)
    {
        ReportGroupBean reportGroupBean = new ReportGroupBean();
        reportGroupBean.gid = groupId;
        reportGroupBean.joinMethod = App.getInstance().joinMethod;
        reportGroupBean.uid = UserVoUtil.getUserInfo().getUid();
        reportGroupBean.userNikeName = UserVoUtil.getUserInfo().getNickname();
        return GsonUtils.toJson(reportGroupBean);
    }

    @OnClick(R.id.tv_add)
    public void onClick()
    {
        // Members-only groups need a non-empty reason; an empty one shows a toast and returns
        // before any request.
        if (isMemberOnly)
        {
            reason = etReason.getText().toString();
            if (TextUtils.isEmpty(reason))
            {
                ToastUtils.showLong("请输入申请理由");
                return;
            }
        }
        // The loading dialog stays until the join observer dismisses it; the group is fetched
        // again on each click, and the detail observer then performs the join.
        showLoading(getString(R.string.request),false);
        detailViewModel.getGroup(groupBean.getGid());
    }
}
