/*
 * Binds reply comments into list rows, each showing an avatar, a formatted time, the author name,
 * the content as styled HTML with an optional quoted reply, and a like counter. Row taps and
 * delete taps go to a CommendCallBack supplied by the host. Like taps are handled here: voteNews
 * sends a vote or unvote request registered in the host's CompositeDisposable, and on success it
 * updates the bean in place and redraws the same TextView through updateLikeUi. Expand and shrink
 * events from ExpandableTextView record each view's state under its Integer tag, and load-more
 * comes from UpLoadingMoudle.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.beans.ReplayCommentBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentReplyAdapter  extends BaseQuickAdapter <ReplayCommentBean,BaseViewHolder> implements ExpandableTextView.OnExpandListener, LoadMoreModule {
    /**
     * Maps the Integer tag of an ExpandableTextView to its expand state at the last expand or
     * shrink event; onExpand and onShrink write it.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    private CommendCallBack commendCallBack;
    /**
     * Supplied by the host and passed to every vote and unvote request this adapter makes, so the
     * host decides when those subscriptions are disposed.
     */
    private CompositeDisposable compositeDisposable;

    public CommentReplyAdapter(List<ReplayCommentBean> data, CommendCallBack commendCallBack, CompositeDisposable compositeDisposable) {
        super(R.layout.item_replay_comment, data);
        this.commendCallBack = commendCallBack;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplayCommentBean item) {
        final RoundImageView roundImg=helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getHeadimgurl(),roundImg,R.mipmap.icon_login_n);
        final TextView tv_comment_content=helper.getView(R.id.tv_comment_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        String releaseTime = item.getReleaseTime();
        tvTime.setText(DateUtil.format(releaseTime));
        // getCommentContent builds markup that Html.fromHtml turns into styled text, so the
        // colored reply segment appears only when replied-to content exists.
        tv_comment_content.setText(Html.fromHtml(getCommentContent(item.getNickname(), item.getReplyNicknme(), item.getContent(),item.getReplyContent())));
        helper.setText(R.id.tv_comment_title,item.getNickname());
        final TextView tv_share=helper.getView(R.id.tv_comment_vote);
        final TextView tv_delete=helper.getView(R.id.tv_delete);
        // An empty count or "0" shows the label 赞 instead of a number; updateLikeUi applies the
        // same rule, so a freshly bound row and a row redrawn after voting look the same.
        if (TextUtils.isEmpty(item.getVoteNum()) || TextUtils.equals("0", item.getVoteNum())) {
            tv_share.setText("赞");
        } else {
            tv_share.setText(item.getVoteNum());
        }

        // Both branches set visibility because a recycled holder keeps the state left by the
        // previous row; only a flag of exactly "1" shows delete.
        if (TextUtils.equals("1", item.getMyCommentFlg())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               // The position is read when the tap happens, not at bind time, so earlier removals
               // are reflected; RecyclerView returns NO_POSITION if the holder is no longer bound.
               commendCallBack.deleteComment(helper.getAdapterPosition(),item);
            }
        });

        // The icon follows the same voteFlg rule that updateLikeUi uses.
        if (TextUtils.equals("1", item.getVoteFlg())) {
            tv_share.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tv_share.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The TextView captured here is the one the asynchronous response later redraws
                // and re-enables.
                voteNews(item, tv_share);
            }
        });

        TextView tv_reply=helper.getView(R.id.tv_hf);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                    commendCallBack.commentFloor(item);
            }
        });
    }

    /**
     * Example: content "ok", pname "A" and pcontent "hi" give "ok<font color='#19A3E3'> 回复 A:
     * </font>hi"; an empty or null pcontent returns just "ok".
     */
    private String getCommentContent(String username, String pname, String content, String pcontent) {
        if (TextUtils.isEmpty(pcontent)) {
            return content;
        }
        return content + "<font color='#19A3E3'> 回复 " + pname + ": </font>" + pcontent;
    }

    /**
     * Empties the backing list in place, then redraws every row.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

        private int etvWidth;
    /**
     * Disabling the view stops further taps on it until either the success or the error callback
     * re-enables it, so a row has at most one request in flight through this view.
     */
    private void voteNews(final ReplayCommentBean comment, final TextView tvLike) {
        tvLike.setEnabled(false);
        // A voteFlg of "1" means the comment is already liked, so the tap unvotes; any other value
        // votes.
        if (TextUtils.equals("1", comment.getVoteFlg())) {
            CommentMoudle.unvoteComment(comment.getCommentId(), comment.getCommentSubId(),
                    new OnHttpParseResponse<BaseResponse>() {
                        @Override
                        public void onSuccessResponse(BaseResponse response) {
                            // The bean changes only when the server reports success; a failed
                            // response, like an error, just re-enables the view.
                            if (response.isSuccess()) {
                                comment.setVoteFlg("0");
                                // Example: a count of "3" becomes "2" after a successful unvote.
                                int i = TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum());
                                comment.setVoteNum((i - 1) + "");
                                updateLikeUi(comment, tvLike);
                            }
                            tvLike.setEnabled(true);
                        }
                        @Override
                        public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                            tvLike.setEnabled(true);
                        }
                    }, compositeDisposable
            );
        } else {
            CommentMoudle.voteComment(comment.getCommentId(), comment.getCommentSubId(),
                    new OnHttpParseResponse<BaseResponse>() {
                        @Override
                        public void onSuccessResponse(BaseResponse response) {
                            if (response.isSuccess()) {
                                comment.setVoteFlg("1");
                                // An empty count counts as 0, so an empty count becomes "1" and
                                // "3" becomes "4".
                                int i = TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum());
                                comment.setVoteNum((i + 1) + "");
                                updateLikeUi(comment, tvLike);
                            }
                            tvLike.setEnabled(true);
                        }
                        @Override
                        public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                            tvLike.setEnabled(true);

                        }
                    },compositeDisposable
            );
        }
    }

    /**
     * Redraws the icon and the count text from the bean's current vote state after a successful
     * request.
     */
    private void updateLikeUi(ReplayCommentBean bean,TextView tvLike) {
        if (TextUtils.equals("1", bean.getVoteFlg())) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        if (TextUtils.isEmpty(bean.getVoteNum()) || TextUtils.equals("0", bean.getVoteNum())) {
            tvLike.setText("赞");
        } else {
            tvLike.setText(bean.getVoteNum());
        }
    }

    /**
     * Records the state only when the view's tag is an Integer, and keys the entry by that tag.
     */
    @Override
    public void onExpand(ExpandableTextView view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer){
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer){
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    /**
     * Implemented by the host: commentFloor receives row taps, and deleteComment receives the
     * current adapter position plus the bean.
     */
    public interface  CommendCallBack{
        void commentFloor(ReplayCommentBean bean);
        void deleteComment(int position, ReplayCommentBean replayComment);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
