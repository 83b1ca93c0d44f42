/*
 * Shows one comment with its paged replies and lets the user like the comment, reply to it or to
 * one of its replies, and delete the comment or a reply. initData reads the news id, news type and
 * comment id from the intent. It then builds a list whose header shows the comment and whose
 * footer is an empty-replies view, and loads the detail and the first page of replies together.
 * Replies and deletions update the list in place and are counted in replyNumChange, and finish
 * reports the comment with its adjusted reply count over EventBus. The reply-target fields must be
 * set by commentFloor or a tap on the reply bar before the edit dialog's ok calls comment.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.utils.ContextUtil;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.CommentReplyAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.ReplayCommentBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.EditCommendDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailActivity extends BaseActivity implements CommentReplyAdapter.CommendCallBack, EditCommendDialog.SelectedLisenner, View.OnClickListener, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_comment)
    RelativeLayout rvComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    private CommentReplyAdapter commentReplyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * newsId and newsType are only passed on when posting a reply; commetId is the comment this
     * screen shows, used for the detail, the reply pages and deletion.
     */
    private String newsId;
    private String commetId;
    private String newsType;
    private EditCommendDialog commendDialog;
    private RoundImageView roundImageView;
    private TextView tvTitle;
    private TextView tvCommentVote;
    private TextView tvContent;
    private TextView tvDelete;
    private TextView tvTime;
    /**
     * Stays null until the detail request succeeds; finish and the reply-bar click check for this.
     */
    private CommetBean commetBean;
    /**
     * commentSubId, commentId and the replay fields further down name what the next reply answers;
     * they are filled just before the edit dialog opens and read when the server confirms the
     * reply.
     */
    private String commentSubId;
    private String commentId;
    private View empatyView;
    /** Replies added less replies deleted on this screen. */
    private int replyNumChange;


    @Override
    protected void initData() {
        // Inflated before initCommentList because that method adds this view as the list footer.
        empatyView = LayoutInflater.from(this).inflate(R.layout.empty_replay_comment, null);
        newsId = getIntent().getStringExtra("news_id");
        newsType = getIntent().getStringExtra("news_type");
        // The extras are read before the requests start, because both requests use commetId.
        commetId = getIntent().getStringExtra("comment_key");


        emptyView2.init(this, -1, R.mipmap.icon_default,
                R.string.empty_txt_data, 0, null, this);

        initCommentList();
        requestCommendDetail();
    }

    private void initCommentList() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_comment_header,
                null);
        commendDialog = new EditCommendDialog(this);
        commendDialog.setSeletedLisenner(this);
        // The header views must be found before iniLisenner attaches click listeners to them;
        // until then those fields are null.
        iniHeaderView(headerView);
        iniLisenner();
        // The adapter starts with no data; the first reply page fills it through setList.
        commentReplyAdapter = new CommentReplyAdapter(null, this, mCompositeDisposable);
        linearLayoutManager = new LinearLayoutManager(ContextUtil.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // With the header in place, adapter position 0 is the comment itself and reply i sits at
        // position i + 1. deletedComment and comment rely on this offset.
        commentReplyAdapter.addHeaderView(headerView);
        commentReplyAdapter.addFooterView(empatyView);
        mRecyclerView.setAdapter(commentReplyAdapter);


    }


    /**
     * The empty view runs syncBack to start loading. noNetRetry calls this again, which repeats
     * both requests for the page last stored in mCurrentPage.
     */
    private void requestCommendDetail() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCommentList(mCurrentPage);
                getCommentDetail(commetId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Only this request drives the empty view, so the screen's loaded or error state reflects the
     * comment detail and not the reply list.
     */
    private void getCommentDetail(String pid) {
        CommentMoudle.commentInfo(pid, new OnHttpParseResponse<BaseResponse<CommetBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CommetBean> response) {
                if (response.isSuccess()) {
                    commetBean = response.getResult();

                    if (commetBean != null) {
                        bindHeaderData(commetBean);
                    }

                    // When isSuccess is false the empty view is not told anything and stays in
                    // whatever state it was in.
                    emptyView2.responseEmptyView(commetBean != null, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                emptyView2.responseEmptyView(false, throwable);
            }
        }, mCompositeDisposable);

    }

    /**
     * The footer shows only while there are no replies, for example after the last reply is
     * deleted.
     */
    private void setCommendEmptyStatus() {
        if (commentReplyAdapter.getData().size() > 0) {
            empatyView.setVisibility(View.GONE);
        } else {
            empatyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page index for getCommentList, starting at 0; onLoadMore overwrites it with the index it is
     * given.
     */
    private int mCurrentPage = 0;

    private void getCommentList(int index) {
        CommentMoudle.replyList(commetId, String.valueOf(index), new OnHttpParseResponse<BaseResponse<List<ReplayCommentBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ReplayCommentBean>> response) {
                if (response.isSuccess()) {

                    List<ReplayCommentBean> replayCommentBeanList = response.getResult();
                    if (replayCommentBeanList != null && replayCommentBeanList.size() > 0) {

                        // Page 0 with fewer than 20 replies, for example 12, replaces the list and
                        // ends loading more. Page 0 with 20 or more replaces the list and keeps
                        // loading on. A later page with any non-empty result is appended.
                        if (replayCommentBeanList.size() < 20 && index == 0) {

                            commentReplyAdapter.setList(replayCommentBeanList);
                            commentReplyAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            if (index == 0) {
                                commentReplyAdapter.setList(replayCommentBeanList);
                            } else if (index > 0) {
                                commentReplyAdapter.addData(replayCommentBeanList);

                            }
                            commentReplyAdapter.getLoadMoreModule().loadMoreComplete();
                            commentReplyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else {
                        commentReplyAdapter.getLoadMoreModule().loadMoreEnd();//加载结束，显示没有更多数据
                    }
                    setCommendEmptyStatus();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // On failure the load-more row switches to its failed state so the user can
                // trigger the page again.
                manager.pageCutDown();
                commentReplyAdapter.getLoadMoreModule().loadMoreFail();
            }
        }, mCompositeDisposable);
    }

    private void bindHeaderData(CommetBean commetBean) {
        ImageLoaderUtil.getInstance().loadImage(ContextUtil.getContext(), commetBean.getHeadimgurl(), roundImageView, R.mipmap.icon_login_n);
        tvTitle.setText(commetBean.getNickname());
        // An empty or "0" count shows the fixed like label instead of a number; updateLikeUi uses
        // the same rule after a vote.
        if (!TextUtils.isEmpty(commetBean.getVoteNum()) && !TextUtils.equals("0", commetBean.getVoteNum())) {
            tvCommentVote.setText(commetBean.getVoteNum());
        } else {
            tvCommentVote.setText("赞");
        }

        // A vote flag of "1" means the current user has liked the comment, which picks the pressed
        // icon.
        if (TextUtils.equals("1", commetBean.getVoteFlg())) {
            tvCommentVote.setCompoundDrawablesWithIntrinsicBounds(ContextUtil.getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tvCommentVote.setCompoundDrawablesWithIntrinsicBounds(ContextUtil.getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }

        tvTime.setText(DateUtil.format(commetBean.getReleaseTime()));
        tvContent.setText(commetBean.getContent());

        // The delete button appears only when the server marks the comment as the user's own
        // ("1").
        if ("1".equals(commetBean.getMyCommentFlg())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    private void iniLisenner() {
        tvCommentVote.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        rvComment.setOnClickListener(this);

    }

    private void iniHeaderView(View view) {
        roundImageView = view.findViewById(R.id.img_header);
        tvCommentVote = view.findViewById(R.id.tv_comment_vote);
        tvTitle = view.findViewById(R.id.tv_comment_title);
        tvContent = view.findViewById(R.id.tv_comment_content);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvTime = view.findViewById(R.id.tv_time);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void ok(String txt) {
        comment(txt);
    }


    @Override
    public void deleteComment(int deletePosition, ReplayCommentBean replayCommentBean) {

        deleteComment(replayCommentBean.getCommentSubId(), deletePosition);
    }

    @Override
    public void commentFloor(ReplayCommentBean replayCommentBean) {

        // Replying to a reply stores that reply's ids and its author and text, so the reply built
        // in comment shows whom it answers.
        if (UserVoUtil.isLogin()) {
            commentSubId = replayCommentBean.getCommentSubId();
            commentId = replayCommentBean.getCommentId();
            replayNickName = replayCommentBean.getNickname();
            replayContent = replayCommentBean.getContent();
            if (commendDialog != null) {
                commendDialog.setHintText("回复 " + replayCommentBean.getNickname());
                commendDialog.show();
            }
        } else {
            LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_vote:
                voteNews(commetBean, tvCommentVote);
                break;
            case R.id.rv_comment:
                if (UserVoUtil.isLogin()) {
                    // Until the comment has loaded there is nothing to reply to.
                    if (commetBean == null) {
                        break;
                    }
                    // Replying to the comment itself clears the sub id and the quoted name and
                    // text left over from any earlier reply to a reply.
                    commentId = commetBean.getCommentId();
                    commentSubId = null;
                    replayNickName = null;
                    replayContent = null;
                    if (commendDialog != null) {
                        commendDialog.setHintText("回复 " + commetBean.getNickname());
                        commendDialog.show();
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
            case R.id.tv_delete:

                // A null sub id marks the whole comment for deletion; the position is unused on
                // that path.
                deleteComment(null, 0);
                break;
        }
    }

    /**
     * 点赞评论
     */
    private void voteNews(final CommetBean commetBean, final TextView tvLike) {
        // The like view stays disabled until the request answers, either way, so repeated taps
        // cannot send overlapping vote and unvote calls.
        tvLike.setEnabled(false);
        if (TextUtils.equals("1", commetBean.getVoteFlg())) {
            CommentMoudle.unvoteComment(commetBean.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        commetBean.setVoteFlg("0");
                        // An empty count is treated as 0. For example, a liked comment with "3"
                        // becomes "2" and flag "0" after unvoting.
                        int likeretNum = TextUtils.isEmpty(commetBean.getVoteNum()) ? 0 : Integer.parseInt(commetBean.getVoteNum());
                        likeretNum--;
                        commetBean.setVoteNum(likeretNum + "");
                        updateLikeUi(commetBean, tvLike);
                    }
                    tvLike.setEnabled(true);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    tvLike.setEnabled(true);
                }
            }, mCompositeDisposable);

        } else {
            CommentMoudle.voteComment(commetBean.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        commetBean.setVoteFlg("1");
                        // For example, a count of "" becomes "1" with flag "1"; the view is
                        // redrawn from the updated bean.
                        int likeretNum = TextUtils.isEmpty(commetBean.getVoteNum()) ? 0 : Integer.parseInt(commetBean.getVoteNum());
                        likeretNum++;
                        commetBean.setVoteNum(likeretNum + "");
                        updateLikeUi(commetBean, tvLike);
                    }
                    tvLike.setEnabled(true);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    tvLike.setEnabled(true);
                }
            }, mCompositeDisposable);

        }
    }

    private void updateLikeUi(CommetBean commetBean, TextView tv) {
        if (TextUtils.equals("1", commetBean.getVoteFlg())) {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextUtil.getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextUtil.getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }

        if (!TextUtils.isEmpty(commetBean.getVoteNum()) && !TextUtils.equals("0", commetBean.getVoteNum())) {
            tv.setText(commetBean.getVoteNum());
        } else {
            tv.setText("赞");
        }

    }

    /**
     * Nothing is sent until the user confirms in the dialog; the callback captures the id and
     * position passed here.
     */
    private void deleteComment(String commentSubId, int deletePosition) {

        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示").setMessage("确定删除此评论？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                deletedComment(commetId, commentSubId, deletePosition);
            }
        });
        doubleDialog.show();

    }


    private String replayNickName;
    private String replayContent;

    /**
     * 回复评论
     *
     * @param txt
     */
    private void comment(String txt) {
        // The target fields are read when the request is sent, and the reply-name fields again
        // when the response arrives.
        CommentMoudle.commentNews(newsId, txt, newsType, commentSubId, commentId, new OnHttpParseResponse<BaseResponse<CommetBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CommetBean> response) {
                if (response.isSuccess()) {
                    CommetBean commetBean = response.getResult();
                    // The new row is built locally from the server's ids and time plus the
                    // signed-in user's name and avatar, so the list does not have to be reloaded.
                    ReplayCommentBean replayCommentBean = new ReplayCommentBean();
                    replayCommentBean.setMyCommentFlg("1");
                    UserVo userInfo = UserVoUtil.getUserInfo();
                    replayCommentBean.setCommentSubId(commetBean.getCommentSubId());
                    replayCommentBean.setHeadimgurl(userInfo.getHeadimgurl());
                    replayCommentBean.setNickname(userInfo.getNickname());
                    replayCommentBean.setReplyNicknme(replayNickName);
                    replayCommentBean.setReplyContent(replayContent);
                    replayCommentBean.setContent(txt);
                    replayCommentBean.setCommentId(commetBean.getCommentId());
                    replayCommentBean.setReplyId(commetBean.getReplyId());
                    replayCommentBean.setReleaseTime(commetBean.getReleaseTime());
                    // The newest reply goes to data index 0. Scrolling to adapter position 1 shows
                    // it just below the header.
                    commentReplyAdapter.addData(0, replayCommentBean);
                    replyNumChange++;
                    linearLayoutManager.scrollToPositionWithOffset(1, 0);
                    setCommendEmptyStatus();

                } else {
                    ToastTools.showLongToast(ContextUtil.getContext(), response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }


    /**
     * 删除评论
     */
    private void deletedComment(String commentId, String commentSubId, int position) {
        CommentMoudle.uncommentNews(commentId, commentSubId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    // Deleting the whole comment closes the screen. finish posts event 9 with the
                    // comment first, then event 8 carries the deleted comment's id.
                    if (commentSubId == null) {
                        finish();
                        EventBus.getDefault().post(new AnyEvent(8, commentId));
                    } else {
                        // The position given by the adapter counts the header, so one is
                        // subtracted to reach the data index; for example, row 3 removes data item
                        // 2.
                        commentReplyAdapter.remove(position - 1);
                        replyNumChange--;
                    }
                    setCommendEmptyStatus();
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }

    @Override
    public void finish() {
        // Nothing is posted when the detail never loaded.
        if (commetBean != null) {
            // The detail's count, with the replies added and deleted here; pages never loaded
            // still count.
            commetBean.setReplyNum(commetBean.getReplyNum() + replyNumChange);
            EventBus.getDefault().post(new AnyEvent(9, commetBean));
        }
        super.finish();
    }

    @Override
    public void onLoadMore(int index) {
        // Stored before the request so that a later retry from the empty view asks for the same
        // page.
        mCurrentPage = index;
        getCommentList(index);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return commentReplyAdapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    @Override
    public void noNetRetry() {
        requestCommendDetail();
    }
}
