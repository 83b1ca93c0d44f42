/*
 * Shows a bottom-sheet dialog with one comment as a list header and its replies as a paged list
 * below it. onViewCreated finds the list and calls initCommentList, which binds the header, builds
 * the adapter and requests page 0. Later pages come through onLoadMore. Tapping the reply area or
 * a reply's own reply action stores a reply target in fields and opens EditCommendDialog. Its ok
 * callback posts the text with that stored target and inserts the new reply at the top of the
 * list. Voting and deleting call CommentMoudle, and every request is added to the
 * CompositeDisposable passed in by the host.
 */
package com.sollario.jiuyihao.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.CommentReplyAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.ReplayCommentBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.EditCommendDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.refresh.RefreshLisener;
import com.sollario.jiuyihao.refresh.RefreshManager;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

public class ReplyCommentFragment extends BottomSheetDialogFragment implements CommentReplyAdapter.CommendCallBack, EditCommendDialog.SelectedLisenner, View.OnClickListener, RefreshLisener<PtrFrameLayout, BaseQuickAdapter> {
    /**
     * Distance in pixels between the top of the screen and the top of the sheet. It only affects
     * the sheet if it is set before onStart.
     */
    private int topOffset = 0;
    private BottomSheetBehavior<FrameLayout> behavior;
    private RecyclerView mRecyclerView;
    private CommentReplyAdapter mAdapter;

    /**
     * Owned by the host; this class only adds its requests to it and never disposes it.
     */
    private CompositeDisposable compositeDisposable;
    private CommetBean mComment;
    private EditCommendDialog mDialog;
    private String mNewsId;
    private String mNewsType;
    /**
     * commentId and commentSubId together mark the reply target that comment() sends. commentSubId
     * is null when replying to the top comment.
     */
    private String commentId;
    private String commentSubId;
    private String replayNickName;
    /**
     * Shown on the locally built reply after a successful post. These are set only by
     * commentFloor.
     */
    private String replayContent;
    private LinearLayoutManager linearLayoutManager;
    //<editor-fold defaultstate="collapsed" desc="刷新相关">
    private RefreshManager manager;
    /**
     * Current page index; requests start at 0 and onLoadMore overwrites it with the page it is
     * given.
     */
    private int mCurrentPage = 0;

    //</editor-fold>
    public ReplyCommentFragment(CompositeDisposable compositeDisposable, CommetBean comment, String newsId,String type) {
        this.compositeDisposable = compositeDisposable;

        this.mComment = comment;
        this.mNewsId = newsId;
        this.mNewsType=type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //设置Dialog 布局
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        //设置Dialog的参数
        Window window = dialog.getWindow();
        window.getAttributes();

        // 软键盘弹出时不调整窗口
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 设置统一的Dialog出现消失动画
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Window dialogWindow = getDialog().getWindow();
        Objects.requireNonNull(dialogWindow);
        dialogWindow.setDimAmount(0f);
        BottomSheetDialog dialog = (BottomSheetDialog)getDialog();
        // Looks up the material bottom-sheet container by its library id. The height and behavior
        // steps are skipped if it is absent.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Makes the sheet fill the screen minus topOffset, rather than wrapping its content.
            layoutParams.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);
            // With a peek height of 0, the collapsed state shows nothing, so the callback treats
            // collapsing as closing.
            behavior.setPeekHeight(0);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        ReplyCommentFragment.this.dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            // Opens the sheet fully right away; without this it would start at the zero peek
            // height and be invisible.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }
    }

    /**
     * Returns the default display's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    //获取弹框高度（屏幕高度减去顶部偏移）
    private int getHeight() {
        int height;
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(point);
                height = point.y - getTopOffset();
            } else {
                height = 1920;
            }
        } else {
            height = 1920;
        }
        return height;
    }

    /**
     * 设置弹框距离顶部的距离，单位是像素
     *
     * @return int
     */
    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * 获取弹框的BottomSheetBehavior
     *
     * @return BottomSheetBehavior<FrameLayout>
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }


    /**
     * Order matters here. The header views must be found before iniLisenner and iniData use them.
     * The adapter and layout manager must exist before the header and footer are attached and
     * before the first request's response arrives.
     */
    private void initCommentList() {

        View headerLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_header, null);
        mDialog = new EditCommendDialog(getContext());
        mDialog.setSeletedLisenner(this);
        iniHeaderView(headerLayout);
        iniLisenner();
        iniData();
        // Starts with no data; the first replyList response fills it.
        mAdapter = new CommentReplyAdapter(null, this, compositeDisposable);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header takes adapter position 0, so reply number n sits at adapter position n+1.
        mAdapter.addHeaderView(headerLayout);

        mAdapter.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
        mRecyclerView.setAdapter(mAdapter);
        bindHeaderData(mComment);


        //<editor-fold defaultstate="collapsed" desc="刷新控件">
        manager = new RefreshManager(this);
        //</editor-fold>
        getCommentList(mCurrentPage);
    }

    private void iniLisenner() {
        mCommentVote.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

    }

    private void iniData() {
        ImageLoaderUtil.getInstance().loadImage(getContext(), mComment.getHeadimgurl(), roundImageView, R.mipmap.icon_default);
        mTitle.setText(mComment.getNickname());
        // An empty or "0" vote count shows the word 赞 instead of a number, the same rule
        // updateLikeUi uses.
        if (TextUtils.isEmpty(mComment.getVoteNum()) || TextUtils.equals("0", mComment.getVoteNum())) {
            mCommentVote.setText("赞");
        } else
            mCommentVote.setText(mComment.getVoteNum());

        // A vote flag of "1" means the current user has liked the comment, and it selects the
        // pressed icon.
        if (TextUtils.equals("1", mComment.getVoteFlg())) {
            mCommentVote.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            mCommentVote.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        mContent.setText(mComment.getContent());
        // The delete action appears only for the current user's own comment, marked by "1".
        if ("1".equals(mComment.getMyCommentFlg())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

    }


    private RoundImageView roundImageView;
    private TextView mCommentVote;
    private TextView mTitle;
    private ExpandableTextView mContent;
    private TextView tvDelete;


    private void iniHeaderView(View headerLayout) {

        roundImageView = (RoundImageView) headerLayout.findViewById(R.id.img_header);
        mCommentVote = (TextView) headerLayout.findViewById(R.id.tv_comment_vote);
        mTitle = (TextView) headerLayout.findViewById(R.id.tv_comment_title);
        mContent = (ExpandableTextView) headerLayout.findViewById(R.id.tv_comment_content);
        tvDelete = (TextView) headerLayout.findViewById(R.id.tv_delete);
    }

    private void bindHeaderData(CommetBean mComment) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view must be found before initCommentList, which sets its layout manager and
        // adapter.
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        RelativeLayout rtLayout = view.findViewById(R.id.rv_comment);
        // Tapping this area starts a reply to the top comment.
        rtLayout.setOnClickListener(this);
        initCommentList();

        ImageView imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplyCommentFragment.this.dismiss();

            }
        });


    }

    @Override
    public void deleteComment(int position, ReplayCommentBean moudle) {
        // Forwards the reply's sub-id, so a confirmed delete removes only that reply, not the
        // whole thread.
        deleteComment(moudle.getCommentSubId(), position);
    }

    @Override
    public void commentFloor(ReplayCommentBean comment) {
        // Stores the target that the next comment() call will send. The dialog's ok callback reads
        // these fields later, so they must be set before show.
        commentSubId = comment.getCommentSubId();
        commentId = comment.getCommentId();
        replayNickName = comment.getNickname();
        replayContent = comment.getContent();
        if (mDialog != null) {
            mDialog.setHintText("回复 " + comment.getNickname());
            mDialog.show();
        }
    }

    /**
     * Asks for confirmation first; deletedComment runs only from the dialog's ok callback. It
     * always passes the top comment's id, with commentSubid choosing between one reply and the
     * whole comment.
     */
    private void deleteComment(String commentSubid, int position) {
        DoubleDialog dialog = new DoubleDialog(getContext());
        dialog.setTitle("提示").setMessage("确定删除此评论？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                deletedComment(mComment.getCommentId(), commentSubid, position);
            }
        });
        dialog.show();

    }

    private void comment(String content) {

        // Sends the text with whatever commentSubId and commentId the last reply action stored.
        CommentMoudle.commentNews(mNewsId, content, mNewsType, commentSubId, commentId, new OnHttpParseResponse<BaseResponse<CommetBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CommetBean> btResultInfo) {
                if (btResultInfo.isSuccess()) {
                    CommetBean data = btResultInfo.getResult();
                    // Builds the new reply locally from the server's sub-id and the cached user
                    // info, instead of reloading the list.
                    ReplayCommentBean moudle = new ReplayCommentBean();
                    moudle.setMyCommentFlg("1");

                    UserVo userVo = UserVoUtil.getUserInfo();

                    moudle.setCommentSubId(data.getCommentSubId());
                    moudle.setHeadimgurl(userVo.getHeadimgurl());
                    moudle.setNickname(userVo.getNickname());
                    moudle.setReplyNicknme(replayNickName);
                    moudle.setReplyContent(replayContent);
                    moudle.setContent(content);
                    // Index 0 in the adapter's data is adapter position 1, just below the header,
                    // and the scroll shows it there.
                    mAdapter.addData(0, moudle);
                    linearLayoutManager.scrollToPositionWithOffset(1, 0);
                } else {
                    // A failed post shows the server's message; a transport error does nothing.
                    ToastTools.showLongToast(getContext(), btResultInfo.getMessage());
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }

        }, compositeDisposable);
    }

    private void deletedComment(String commentId, String commentSubid, int position) {
        CommentMoudle.uncommentNews(commentId, commentSubid, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse btResultInfo) {

                if (btResultInfo.isSuccess()) {
                    // A null sub-id means the top comment was deleted, so the whole sheet closes.
                    // Otherwise one reply row is removed.
                    if (commentSubid == null) {
                        ReplyCommentFragment.this.dismiss();
                    } else {
                        // Subtracts one because the header row is counted in the passed position.
                        // For example, position 3 removes data index 2.
                        mAdapter.remove(position - 1);
                    }

                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, compositeDisposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_comment:

                commentId = mComment.getCommentId();
                // Clears any reply target from an earlier tap, so the reply goes to the top
                // comment.
                commentSubId = null;
                if (mDialog != null) {
                    mDialog.setHintText("回复 " + mComment.getNickname());
                    mDialog.show();
                }

                break;
            case R.id.tv_comment_vote:
                voteNews(mComment, mCommentVote);
                break;
            case R.id.tv_delete:
                // Null sub-id and position 0 mean deleting the top comment itself.
                deleteComment(null, 0);
                break;


        }
    }


    @Override
    public void ok(String content) {
        comment(content);
    }

    /**
     * Toggles the like state on the server first. The bean and the label change only after a
     * successful response.
     */
    private void voteNews(CommetBean comment, TextView tvLike) {
        if (TextUtils.equals("1", comment.getVoteFlg())) {//若1：已赞 更新为未赞
            CommentMoudle.unvoteComment(comment.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse btResultInfo) {
                    if (btResultInfo.isSuccess()) {
                        comment.setVoteFlg("0");
                        // Expects getVoteNum() to hold a decimal integer; empty text counts as 0,
                        // and parseInt throws on non-numeric text. Example: "3" becomes "2".
                        int likeNum = (TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum())) - 1;
                        comment.setVoteNum(likeNum + "");
                        updateLikeUi(comment, tvLike);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

                }
            }, compositeDisposable);
        } else {
            CommentMoudle.voteComment(comment.getCommentId(), null, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse btResultInfo) {
                    if (btResultInfo.isSuccess()) {
                        comment.setVoteFlg("1");
                        // Example: an empty count becomes "1", and "4" becomes "5".
                        int likeNum = (TextUtils.isEmpty(comment.getVoteNum()) ? 0 : Integer.parseInt(comment.getVoteNum())) + 1;
                        comment.setVoteNum(likeNum + "");
                        updateLikeUi(comment, tvLike);
                    }

                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

                }
            }, compositeDisposable);
        }
    }

    /**
     * Example: unliking a count of "1" gives "0", so the label falls back to 赞 with the unpressed
     * icon.
     */
    private void updateLikeUi(CommetBean comment, TextView tvLike) {
        if (TextUtils.equals("1", comment.getVoteFlg())) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
        }
        if (!TextUtils.isEmpty(comment.getVoteNum()) && !TextUtils.equals("0", comment.getVoteNum()))
            tvLike.setText(comment.getVoteNum());
        else tvLike.setText("赞");

    }


    @Override
    public PtrFrameLayout getRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh(int currentPage) {
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Keeps the page index the refresh manager asked for, so it stays in step with the
        // requests.
        mCurrentPage = currentPage;
        getCommentList(currentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    private void getCommentList(int currentPage) {
        // The page index goes to the server as a decimal string.
        CommentMoudle.replyList(mComment.getCommentId(), String.valueOf(currentPage), new OnHttpParseResponse<BaseResponse<List<ReplayCommentBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ReplayCommentBean>> btResultInfo) {
                if (btResultInfo.isSuccess()) {
                    List<ReplayCommentBean> data = btResultInfo.getResult();
                    // An empty or null page ends paging. If that happens on page 0, the previous
                    // list is left as it was.
                    if (data != null && data.size() > 0) {
                        // Page 0 replaces the list and later pages are appended.
                        if (currentPage == 0) {//重新加载
                            mAdapter.replaceData(data);
                        } else if (currentPage > 0) {//更多
                            mAdapter.addData(data);

                        }
                        mAdapter.getLoadMoreModule().loadMoreComplete();//本次加载完成
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);//允许加载更多
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd(); //数据加载完毕
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Calls the manager's pageCutDown, then marks this load as failed in the adapter's
                // load-more footer.
                manager.pageCutDown();
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }, compositeDisposable);
    }


}
