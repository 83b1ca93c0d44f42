/*
 * Handles a tap on a group-card chat message by sending the user either into the group chat or to
 * a join screen. onBubbleClick parses the card JSON stored in the message's "group_content"
 * attribute and hands its group id and card id to getClinicDetail. getClinicDetail asks
 * GroupManagerHelper whether the user already belongs to the group, and if not, fetches order info
 * through GroupOrderMoudle.subMedia. That order info chooses between a free join screen, a VIP
 * home screen and a paid join screen. Each tap also writes "share" into joinMethod on the shared
 * App instance.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.em.common.db.entity.GroupCardBean;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.util.GroupManagerHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ChatGroupCardViewHolder extends EaseChatRowViewHolder {
    public ChatGroupCardViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The attribute value is cast to String before parsing, so a non-string attribute fails
        // here rather than in Gson; the null check below skips cards that did not parse into an
        // object.
        GroupCardBean bean = GsonUtils.fromJson((String) message.getAttributes().get("group_content"), GroupCardBean.class);
        if (bean != null) {
            getClinicDetail(bean.getGid(), bean.getId());

        }


    }

    /**
     * The App-wide joinMethod flag is set on every call, before the membership lookup starts,
     * whether or not the user ends up on a join screen.
     */
    private void getClinicDetail(String gid, String id) {
        App.getInstance().joinMethod = "share";
        GroupManagerHelper.getInstance().updateGroup(gid, new GroupManagerHelper.EmValueCallBack() {
            @Override
            public void onSuccess(boolean isJoin) {
                // A member goes straight to ChatActivity for this group id; the order lookup is
                // only made for non-members.
                if (isJoin) {
                    ChatActivity.actionStart(getContext(), gid, 2);
                } else {
                    // A new CompositeDisposable is passed for each request and is not kept by this
                    // holder.
                    GroupOrderMoudle.subMedia(gid, id, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
                        @Override
                        public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> data) {

                            if (data.isSuccess()) {
                                GroupOrderInfoBean bean = data.getResult();
                                // Checks run in order: free first, then VIP, then paid. A result
                                // that is both free and VIP therefore opens the free join screen.
                                if (bean.isFree()) {
                                    GroupBean groupBean = new GroupBean();
                                    groupBean.setGid(gid);
                                    // Unlike the other two branches, this one casts the holder's
                                    // context to Activity, so it requires the row to be inflated
                                    // with an Activity context.
                                    IntentUtil.startJoinGroupActivity((Activity) getContext(), groupBean);
                                } else if (bean.isVipMember()) {
                                    IntentUtil.startDoctorVipHomeActivity(getContext(), bean);
                                } else {
                                    IntentUtil.startPayjoinGroupActivity(getContext(), bean, null);
                                }
                            } else {
                                // A response that arrives but reports failure only shows the
                                // server's message as a long toast.
                                ToastUtils.showLong(data.getMessage());
                            }
                        }

                        @Override
                        public void onErrorResponse(ExceptionHandle.ResponeThrowable ex) {
                            // Transport or parse failures are passed to
                            // ErrorCode.Error.handleError with their code and message.
                            ErrorCode.Error.handleError(ex.code, getContext(), ex.message);
                        }
                    }, new CompositeDisposable());

                }
            }

            // A failed membership update is ignored, so in that case the tap has no visible
            // effect.
            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

}
