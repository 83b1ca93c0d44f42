/*
 * Binds comment rows: avatar, formatted time, expandable text, nickname, vote count and icon, a
 * delete button only on the user's own comments, and a reply count. Row taps open the comment
 * detail screen with the news type and id given to the constructor, delete taps go to the
 * CommendCallBack, and vote taps go to voteNews. voteNews calls CommentMoudle with the shared
 * CompositeDisposable and, on success, updates the bean and redraws the same vote view through
 * updateLikeUi. Paging comes from the UpLoadingMoudle returned by addLoadMoreModule.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.lisenner.CommendCallBack;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.ExpandTextView;
import com.sollario.jiuyihao.weight.RoundImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommetBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives delete requests; the adapter itself does not remove the row.
     */
    private CommendCallBack commendCallBack;
    /**
     * Passed into every vote request so the owner of this disposable holds those requests.
     */
    private CompositeDisposable compositeDisposable;
    private String newsType;
    private String newsId;
    private int etvWidth;

    public CommentAdapter(List<CommetBean> data, CommendCallBack callback, CompositeDisposable compositeDisposable, String newsId, String newsType) {
        super(R.layout.item_comment, data);
        commendCallBack = callback;
        this.compositeDisposable = compositeDisposable;
        this.newsId = newsId;
        this.newsType = newsType;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommetBean item) {
        RoundImageView headerView = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadimgurl(), headerView, R.mipmap.icon_login_n);
        ExpandTextView etv = helper.getView(R.id.tv_comment_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(DateUtil.format(item.getReleaseTime()));
        // The expanded state is kept on the bean, so a recycled row shows each comment as the user
        // last left it.
        etv.setText(item.getContent(), item.isExpanded(), new ExpandTextView.Callback() {
            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onLoss() {
            }

            @Override
            public void onCollapseClick() {
                // The collapse and expand taps run the same toggle, flipping the stored flag and
                // pushing it to the view.
                item.setExpanded(!item.isExpanded());
                etv.setChanged(item.isExpanded());
            }

            @Override
            public void onExpandClick() {
                item.setExpanded(!item.isExpanded());
                etv.setChanged(item.isExpanded());
            }
        });
        helper.setText(R.id.tv_comment_title, item.getNickname());
        TextView tvVote = helper.getView(R.id.tv_comment_vote);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        // A missing or "0" count shows the word label instead of a number.
        if (TextUtils.isEmpty(item.getVoteNum()) || TextUtils.equals("0", item.getVoteNum())) {
            tvVote.setText("赞");
        } else {
            tvVote.setText(item.getVoteNum());
        }
        // Only the flag "1" shows delete; any other value, including null, hides it.
        if ("1".equals(item.getMyCommentFlg())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it matches the row's
                // current place after inserts or removals.
                commendCallBack.deleteComment(helper.getAdapterPosition(), item);
            }
        });
        // Same icon rule as updateLikeUi, applied when the row is bound.
        if (TextUtils.equals("1", item.getVoteFlg())) {
            tvVote.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tvVote.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        tvVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteNews(item, tvVote);
            }
        });

        TextView tvReply = helper.getView(R.id.tv_hf);
        item.getReplyCommentList();
        // With replies, for example 3, the text reads "3回复" on a rounded background; with none it
        // shows a plain label on white.
        if (item.getReplyNum() > 0) {
            tvReply.setBackgroundResource(R.drawable.shape_r10_d6d3);
            tvReply.setText(item.getReplyNum() + "回复");
        } else {
            tvReply.setBackgroundColor(Color.parseColor("#ffffff"));
            tvReply.setText("· 回复");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startCommentDetailActivity(getContext(), newsType, newsId,item.getCommentId());
            }
        });
    }

    /**
     * Empties the list the adapter holds in place, then redraws everything.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the user's vote. The button stays disabled until the response arrives, so repeated
     * taps cannot send a second request. On error or an unsuccessful reply it is re-enabled and
     * the item is left unchanged.
     */
    private void voteNews(CommetBean comment, TextView tvLike) {
        tvLike.setEnabled(false);
        // A vote flag of "1" means the user has already voted, so this tap withdraws the vote.
        if (TextUtils.equals("1", comment.getVoteFlg())) {
            CommentMoudle.unvoteComment(comment.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        comment.setVoteFlg("0");
                        // An empty count counts as 0; "5" becomes "4" here.
                        int num = (TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum())) - 1;
                        comment.setVoteNum(num + "");
                        updateLikeUi(comment, tvLike);
                    }
                    // Re-enabled whether or not the server reported success.
                    tvLike.setEnabled(true);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    tvLike.setEnabled(true);
                }
            }, compositeDisposable);
        } else {
            CommentMoudle.voteComment(comment.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        comment.setVoteFlg("1");
                        // "3" becomes "4"; an empty count becomes "1".
                        int num = (TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum())) + 1;
                        comment.setVoteNum(num + "");
                        updateLikeUi(comment, tvLike);
                    }
                    tvLike.setEnabled(true);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    tvLike.setEnabled(true);
                }
            }, compositeDisposable);
        }
    }

    /**
     * Redraws only the given TextView with the bean's new flag and count, without rebinding the
     * row.
     */
    private void updateLikeUi(CommetBean comment, TextView tvLike) {
        if (TextUtils.equals("1", comment.getVoteFlg())) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        if (TextUtils.isEmpty(comment.getVoteNum()) || TextUtils.equals("0", comment.getVoteNum())) {
            tvLike.setText("赞");
        } else {
            tvLike.setText(comment.getVoteNum());
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new UpLoadingMoudle(adapter);
    }
}
