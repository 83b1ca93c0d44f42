/*
 * Routes a user who asks to join a group chat. It first asks GroupManagerHelper to update the
 * known group id and opens ChatActivity when that reports success. Otherwise it falls back to a
 * signup request through GroupOrderMoudle.subMedia and sends the user to a join, VIP or payment
 * screen based on the reply. The entry point is getClinicDetail, and a GroupChatBean takes
 * precedence over a GroupBean. A GroupChatBean may also offer a backup id, which is tried second.
 * All state travels through method arguments, apart from the join method written to the App
 * singleton before the request.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.util.GroupManagerHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 加群申请提交
 */
public class JoinGroupHelper {

    // 单例模式
    private static volatile JoinGroupHelper instance;

    private JoinGroupHelper() {
    }

    /**
     * Lazily creates the single instance with double-checked locking, and the volatile field makes
     * the published instance visible to other threads. The helper holds no per-call fields, so
     * concurrent calls do not share data.
     */
    public static JoinGroupHelper getInstance() {
        if (instance == null) {
            synchronized (JoinGroupHelper.class) {
                if (instance == null) {
                    instance = new JoinGroupHelper();
                }
            }
        }
        return instance;
    }


    // 获取病例群详情
    public void getClinicDetail(Context context, GroupChatBean groupChatBean, GroupBean groupBean,
                                String gid, String doctorId, String joinMethod) {
        // On the GroupChatBean path the ids come from the bean itself, and gid is used only when
        // just a GroupBean is given.
        updateGroupStatus(gid, context, groupChatBean, groupBean, doctorId, joinMethod);
    }


    /**
     * 更新群组状态并处理加入群组的逻辑。
     *
     * @param gid            群组ID
     * @param context        上下文
     * @param groupChatBean  群组聊天对象
     * @param groupBean      群组对象
     * @param doctorId       医生ID
     * @param joinMethod     加入方式
     */
    private void updateGroupStatus(String gid, Context context, GroupChatBean groupChatBean,
                                   GroupBean groupBean, String doctorId, String joinMethod) {
        // 判断groupChatBean是否为空
        if (groupChatBean != null) {
            // 处理GroupChatBean对象
            handleGroupChatBean(gid, context, groupChatBean, groupBean, doctorId, joinMethod);
        } else if (groupBean != null) {
            // 处理GroupBean对象
            handleGroupBean(gid, context, groupChatBean, groupBean, doctorId, joinMethod);
        } else {
            // 如果两者都为空，则显示Toast提示
            ToastUtils.showLong("群组信息为空，无法加入群组");
        }
    }

/**
 * 处理群聊信息并尝试更新群组ID，根据返回结果决定后续操作。
 *
 * @param gid            主群组ID
 * @param context        上下文
 * @param groupChatBean  群聊信息对象
 * @param groupBean      群组信息对象
 * @param doctorId       报名医生id
 */
    private void handleGroupChatBean(String gid, Context context, GroupChatBean groupChatBean, GroupBean groupBean, String doctorId, String joinMethod) {
        // 获取备用群组ID
        String backGid = groupChatBean.getBackGid();
        // 获取主群组ID
        String finalGid = groupChatBean.getGid();

        // 更新群组ID
        GroupManagerHelper.getInstance().updateGroup(finalGid, new GroupManagerHelper.EmValueCallBack() {
            @Override
            public void onSuccess(boolean success) {
                // updateGroup was called with groupChatBean.getGid(), and chat opens with the same
                // gid.
                if (success) {
                    // 更新成功，启动聊天页面
                    ChatActivity.actionStart(context, finalGid, 2);
                } else {
                    // 更新失败，处理备用群组ID
                    checkBackupGroupId(backGid, finalGid, context, groupChatBean, groupBean, doctorId, joinMethod);
                }
            }

            // An error from the update is handled the same way as a false result, so the backup id
            // is tried next.
            @Override
            public void onError(int code, String error) {
                // 更新失败，处理备用群组ID
                checkBackupGroupId(backGid, finalGid, context, groupChatBean, groupBean, doctorId, joinMethod);
            }
        });
    }

    /**
     * 检查备用群组ID并尝试更新，根据返回结果决定后续操作。
     *
     * @param backGid        备用群组ID
     * @param finalGid       主群组ID
     * @param context        上下文
     * @param groupChatBean  群聊对象
     * @param groupBean      群组信息对象
     * @param doctorId       报名医生id
     */
    private void checkBackupGroupId(String backGid, String finalGid, Context context, GroupChatBean groupChatBean, GroupBean groupBean, String doctorId, String joinMethod) {
        // 判断备用群组ID是否为空
        if (!TextUtils.isEmpty(backGid)) {
            // 更新备用群组ID
            GroupManagerHelper.getInstance().updateGroup(backGid, new GroupManagerHelper.EmValueCallBack() {
                @Override
                public void onSuccess(boolean success) {
                    // Here finalGid holds groupChatBean.getGid(), as passed by
                    // handleGroupChatBean. subMedia sends that value. On success, chat opens
                    // with backGid.
                    if (success) {
                        // 更新成功，启动聊天页面
                        ChatActivity.actionStart(context, backGid, 2);
                    } else {
                        // 更新失败，处理主群组ID
                        subMedia(finalGid, doctorId, context, groupChatBean, groupBean, joinMethod);
                    }
                }

                // An error here leads to the signup request with the main id, just as a false
                // result does.
                @Override
                public void onError(int code, String error) {
                    // 更新失败，处理主群组ID
                    subMedia(finalGid, doctorId, context, groupChatBean, groupBean, joinMethod);
                }
            });
        } else {
            // 备用群组ID为空，处理主群组ID
            subMedia(finalGid, doctorId, context, groupChatBean, groupBean, joinMethod);
        }
    }

    /**
     * 处理群组信息并尝试更新群组ID，根据返回结果决定后续操作。
     *
     * @param gid            主群组ID
     * @param context        上下文
     * @param groupChatBean  群聊信息对象
     * @param groupBean      群组信息对象
     * @param doctorId       报名医生id
     */
    private void handleGroupBean(String gid, Context context, GroupChatBean groupChatBean, GroupBean groupBean, String doctorId, String joinMethod) {
        // 更新群组ID
        GroupManagerHelper.getInstance().updateGroup(gid, new GroupManagerHelper.EmValueCallBack() {
            @Override
            public void onSuccess(boolean success) {
                // The GroupBean path has no backup id, so a false result or an error goes straight
                // to subMedia with the caller's gid.
                if (success) {
                    // 更新成功，启动聊天页面
                    ChatActivity.actionStart(context, gid, 2);
                } else {
                    // 更新失败，处理主群组ID
                    subMedia(gid, doctorId, context, groupChatBean, groupBean, joinMethod);
                }
            }

            @Override
            public void onError(int code, String error) {
                // 更新失败，处理主群组ID
                subMedia(gid, doctorId, context, groupChatBean, groupBean, joinMethod);
            }
        });
    }

    // 记录参与渠道到本地
    private void subMedia(String gid, String doctorId, Context context, GroupChatBean
            groupChatBean, GroupBean groupBean, String joinMethod) {
        // The join method is stored on the App singleton before the request, so it is set whether
        // the request succeeds or fails.
        App.getInstance().joinMethod = joinMethod;
        // All navigation after a failed update is decided in this response callback, not here.
        GroupOrderMoudle.subMedia(gid, doctorId, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> t) {
                handleSuccessResponse(t, context, groupChatBean, groupBean, joinMethod);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // Failures are handed to ErrorCode.Error.handleError with their code and message,
                // and no screen is opened.
                ErrorCode.Error.handleError(e.code, context, e.message);
            }

        }, new CompositeDisposable());
    }

    // 处理成功返回
    private void handleSuccessResponse(BaseResponse<GroupOrderInfoBean> t, Context context, GroupChatBean groupChatBean, GroupBean groupBean, String joinMethod) {
        // When isSuccess() is false, nothing is opened and only the server message is shown.
        if (t.isSuccess()) {
            GroupOrderInfoBean resultList = t.getResult();
            // For a free result, only the four listed join methods lead anywhere, and any other
            // value, null included, leaves the user where they are. For example, joinMethod "scan"
            // with only a GroupChatBean opens the join-request screen.
            if (resultList.isFree()) {
                // 仅扫码、点击、分享和广告方式加入时跳转
                if (TextUtils.equals("scan", joinMethod) || TextUtils.equals("click", joinMethod)
                        || TextUtils.equals("share", joinMethod) || TextUtils.equals("ad", joinMethod)) {

                    // context must be an Activity here, or the cast throws ClassCastException. If
                    // both beans are non-null, both screens are started, join-group first.
                    if (groupBean != null) {
                        IntentUtil.startJoinGroupActivity((Activity) context, groupBean);
                    }

                    if (groupChatBean != null) {
                        IntentUtil.startJoinGroupRequstActivity((Activity) context, groupChatBean);
                    }
                }
            } else {
                // VIP用户
                if (resultList.isVipMember()) {
                    // Non-free results split on isVipMember(). Members go to the doctor VIP home
                    // and everyone else to the payment screen, both receiving the returned
                    // GroupOrderInfoBean.
                    IntentUtil.startDoctorVipHomeActivity(context, resultList);
                } else {
                    // 付费群
                    IntentUtil.startPayjoinGroupActivity(context, resultList, null);
                }
            }
        } else {
            ToastUtils.showLong(t.getMessage());
        }
    }
}
