/*
 * Shows one video's detail page: the video plays in the shared ListPlayer.get() player, and a
 * header shows the author, like, favorite and follow toggles, related videos and a paged comment
 * list. initData reads the VideoBean from the intent, sizes a 16:9 player area and starts playback
 * if the bean has a URL. It then calls requestDetail, whose EmptyView2 callback loads the detail
 * and the first comment page. The detail response fills videoDetailBean, and the like, favorite,
 * share and author-area clicks do nothing while that field is null. OrientationSensor callbacks
 * and the system auto-rotate setting move the player between the portrait container and a
 * landscape layer, while isLandScape follows onConfigurationChanged. EventBus AnyEvent ids 8, 9
 * and 10 keep comments and follow state in step with other screens, and finish returns
 * videoDetailBean with result code 100.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.efs.sdk.base.core.util.Log;
import com.gyf.immersionbar.BarHide;
import com.kk.taurus.playerbase.entity.DataSource;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.CommentAdapter;
import com.sollario.jiuyihao.adapter.VideoCommendListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.apiService.moudle.VideoMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.FollowStatusBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.beans.VideoDetailBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.EditCommendDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.lisenner.CommendCallBack;
import com.sollario.jiuyihao.umeng.ShareUtilCallBack;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.umeng.UMShareUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.OrientationSensor;
import com.sollario.jiuyihao.util.StatusBarUtils;
import com.sollario.jiuyihao.util.TitleBarUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.videoPlaer.play.OnHandleListener;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.RoundImageView;
import com.sollario.jiuyihao.weight.SmoothLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 播放视频画面
 * </pre>
 */
@BindEventBus
public class VideoDetailActivity extends BaseActivity implements OnHandleListener, CommendCallBack, View.OnClickListener, EditCommendDialog.SelectedLisenner, ShareUtilCallBack, VideoCommendListAdapter.SwitchVideoCallBack, EmptyView2.NetRetryClickLisener {
    /**
     * Cover image shown under the player. iniVideoParmas gives it the same 16:9 size as
     * mPlayerContainer, and iniVideo loads the current video's cover into it.
     */
    @BindView(R.id.img_video_cover)
    ImageView imageView;
    /**
     * Portrait host for the shared player. iniVideo, attathScreen, switchVideo and
     * onActivityResult all attach ListPlayer.get() here.
     */
    @BindView(R.id.layoutContainer)
    RelativeLayout mPlayerContainer;
    /**
     * Landscape host for the player. attathLand makes it visible and attaches the player to it;
     * attathScreen hides it again and moves the player back to mPlayerContainer.
     */
    @BindView(R.id.layoutLand)
    RelativeLayout mPlayerLand;
    /**
     * Single list for the whole lower page: mHeaderView sits at adapter position 0 and comments
     * follow it. That is why scrolling to position 1 lands on the newest comment.
     */
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_header)
    RoundImageView mImgHeader;
    @BindView(R.id.tv_auther_name)
    TextView mTvAutherName;
    @BindView(R.id.tv_sub_time)
    TextView mTvSubTime;
    @BindView(R.id.tv_instruction)
    TextView mTvInstruction;
    @BindView(R.id.tv_hospital_guahao)
    TextView tvHosGh;
    @BindView(R.id.tv_hospital_title)
    TextView mTvHospitalTitle;
    @BindView(R.id.img_hospital_header)
    RoundImageView mImgHospitalHeader;
    @BindView(R.id.publish_time)
    TextView mTvHospitalSubTime;
    @BindView(R.id.img_doctor_header)
    RoundImageView mImgDoctorHeader;
    @BindView(R.id.tv_doctor_title)
    TextView mTvDoctorTitle;
    @BindView(R.id.tv_doctor_dept)
    TextView mTvDoctroDept;
    @BindView(R.id.tv_d_dept)
    TextView tvDeptName;

    @BindView(R.id.tv_doctor_goode)
    TextView mTvDoctorGoode;
    /**
     * Follow button whose text and color bindFocus sets from the author's subscribe flag.
     * requstFollow disables it until its request answers in either callback.
     */
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_comend)
    ImageView imgComend;
    /**
     * Favorite button. collection disables it for the length of one request, so a second tap
     * cannot start a second toggle before the first one answers.
     */
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    /**
     * Comment badge whose text also serves as the running comment total. comment, deletedComment
     * and the id 8 event parse it back to an int before adjusting it by one.
     */
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_instruction)
    View mViewInstruction;
    @BindView(R.id.rl_hospital)
    View mRlHospital;
    @BindView(R.id.rl_doctor)
    View mRlDoctor;
    @BindView(R.id.tv_go_guahao)
    TextView mTvGh;
    @BindView(R.id.rl_media)
    View mMediaView;
    @BindView(R.id.ll_commend)
    LinearLayout llCommend;
    /**
     * This field and the six below live in mHeaderView and are looked up in iniHeaderUi, so they
     * stay null until that method runs. iniCommendListAdapter depends on mCommendRecycle, which
     * sets the call order in initData.
     */
    private TextView mTvLike;
    private TextView mTvVideoTitle;
    private TextView mTvCommentCount;
    private RecyclerView mCommendRecycle;
    private RelativeLayout mRlLike;
    private RelativeLayout mRlCicle;
    private RelativeLayout mRlWx;


    /**
     * Comment list adapter, created in initData with mHeaderView as its header. Its data indexes
     * therefore run one lower than the list positions.
     */
    CommentAdapter adapter;
    /**
     * Status bar spacer. initData sets its height, landscape hides it, and portrait shows it
     * again.
     */
    @BindView(R.id.status)
    View mView;

    /**
     * Enabled in onStart and disabled in onStop and finish. It reports to onOrientationListener.
     */
    private OrientationSensor mOrientationSensor;
    /**
     * Set only in onConfigurationChanged, so it follows the orientation the system applied, not
     * the one last requested through toggleScreen.
     */
    private boolean isLandScape;//是否横屏，默认是竖屏
    /**
     * Holds the system ACCELEROMETER_ROTATION value read by getLoacGrivaty. Only the value 1 lets
     * the sensor callbacks rotate the page. If the setting is missing, the previous value stays,
     * which starts at 0.
     */
    private int screenchange;//0横竖屏锁死，1id自动适应

    /**
     * Comment input dialog. It hands the entered text back through ok(String).
     */
    private EditCommendDialog commendDialog;
    private ShareDialog shareDialog;
    private LinearLayoutManager linearLayoutManager;
    private VideoBean mVideoBean;
    private View mHeaderView;
    private View empatyView;

    private SmoothLinearLayout smoothLinearLayout;
    /**
     * Set by onCompete and cleared by restart. While it is true, onResume does not resume the
     * player and onActivityResult does not restart playback.
     */
    private boolean isComplete = false;
    private String authorType;

    /**
     * Null until the first successful detail response, and replaced on each later one. Like,
     * favorite, follow and share read and update it, and finish returns it to the caller.
     */
    private VideoDetailBean videoDetailBean;
    private VideoCommendListAdapter videoCommendListAdpater;//相关评论列表
    /**
     * Intent flag "go_on_play". When true, iniVideo attaches the player but does not start a new
     * DataSource, so the player keeps whatever it already holds.
     */
    private boolean goOnPlay;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    /**
     * Comment page last requested. getCommentList replaces the list for page 0 and appends for
     * pages above 0. switchVideo and noNetRetry reset it to 0.
     */
    private int mCurrentPage = 0;

    /**
     * Both callbacks re-read the auto-rotate setting first, so a change to it applies on the next
     * sensor event. They act only while the player is in playback state, and they move the player
     * into the target container before requesting the new orientation.
     */
    private OrientationSensor.OnOrientationListener onOrientationListener = new OrientationSensor.OnOrientationListener() {
        /**
         *  横向
         */
        @Override
        public void onLandScape(int orientation) {
            getLoacGrivaty();
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState()) {
                attathLand();
                setRequestedOrientation(orientation);
            }
        }

        /**
         *  竖向
         */
        @Override
        public void onPortrait(int orientation) {
            getLoacGrivaty();
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState()) {
                attathScreen();
                // Going back to portrait also brings back the status spacer that landscape hid.
                mView.setVisibility(View.VISIBLE);
                setRequestedOrientation(orientation);
            }
        }
    };


    /**
     * The order here matters. iniHeaderUi must run before iniCommendListAdapter, which uses
     * mCommendRecycle, and before mHeaderView becomes the adapter header. The intent must carry
     * "item_data". When its bean has no URL, playback starts later from getVideoDetail.
     */
    @Override
    protected void initData() {
        smoothLinearLayout = new SmoothLinearLayout(this);
        // Keeps the display awake while this page is shown, so video playback is not interrupted
        // by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        commendDialog = new EditCommendDialog(this);
        commendDialog.setSeletedLisenner(this);
        StatusBarUtils.setStatusHeight(mView, this);
        iniHeaderUi();
        iniCommendListAdapter();
        // Passing this as the retry listener routes the empty view's retry action to noNetRetry.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, VideoDetailActivity.this);
        goOnPlay = getIntent().getBooleanExtra("go_on_play", false);
        mVideoBean = getIntent().getParcelableExtra("item_data");
        iniVideoParmas();
        // Playback starts at once only when the intent's bean already has a URL; otherwise
        // getVideoDetail builds a bean from the detail and calls iniVideo.
        if (!TextUtils.isEmpty(mVideoBean.getVideoUrl())) iniVideo(mVideoBean);
        requestDetail(mVideoBean.getVideoId());

        mOrientationSensor = new OrientationSensor(this, onOrientationListener);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailActivity.this.finish();
            }
        });
        empatyView = LayoutInflater.from(this).inflate(R.layout.empty_comment, null);
        // The trailing "1" matches the code this class passes to its browse, vote, favorite,
        // comment post and comment list requests.
        adapter = new CommentAdapter(null, this, mCompositeDisposable, mVideoBean.getVideoId(), "1");
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header becomes adapter position 0, ahead of every comment. The comment positions
        // used elsewhere (scroll to 1, delete at position - 1) depend on it.
        adapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Records a view of the video. Both callbacks are empty, so the outcome never changes the
     * page. getVideoDetail calls it once per successful detail load.
     */
    private void newsBrowser(String videoId, String type) {
        MediaMoudle.newsbrowse(videoId, type, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * 初始化视频组件
     */
    private void iniVideoParmas() {
        // Width is the screen width and height is width * 9 / 16, truncated to an int. For
        // example, 1080 px gives 607.5, which becomes 607. The cover image below gets the same
        // size so it exactly covers the player area.
        ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) ((layoutParams.width * 9f) / 16f);
        mPlayerContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams2.height = (int) ((layoutParams2.width * 9f) / 16f);
        imageView.setLayoutParams(layoutParams2);
    }

    /**
     * 初始化视频
     */
    private void iniVideo(VideoBean bean) {
        ImageLoaderUtil.getInstance().loadImage(this, bean.getCoverUrl(), imageView);
        ListPlayer.get().setReceiverConfigState(this, 3);
        ListPlayer.get().attachContainer(mPlayerContainer);
        ListPlayer.get().setOnHandleListener(this);
        ListPlayer.get().updateGroupValue("controller_top_enable", false);
        ListPlayer.get().updateGroupValue("detail_video", true);
        // goOnPlay keeps its intent value for the activity's lifetime, so switchVideo calls play
        // itself after iniVideo instead of relying on this branch.
        if (!goOnPlay) {
            DataSource dataSource = new DataSource(bean.getVideoUrl());
            dataSource.setTitle(bean.getName());
            ListPlayer.get().play(dataSource);
        }
        ListPlayer.get().updateGroupValue("share_video", bean);
    }

    /**
     * Decides from the adapter's data count, which excludes the header. With no comments the empty
     * view is shown; with one or more it is hidden.
     */
    private void setCommendEmptyStatus() {
        if (adapter.getData().size() > 0) {
            empatyView.setVisibility(View.GONE);
        } else {
            empatyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Related-video list inside the header. Tapping an item calls back into switchVideo through
     * SwitchVideoCallBack.
     */
    private void iniCommendListAdapter() {
        videoCommendListAdpater = new VideoCommendListAdapter(null);
        videoCommendListAdpater.setSwitchVideoCallBack(this);
        mCommendRecycle.setLayoutManager(new FullyLinearLayoutManager(this));
        mCommendRecycle.addItemDecoration(new DividerItemDecoration(this, 0.8f));
        mCommendRecycle.setAdapter(videoCommendListAdpater);
    }

    /**
     * 作者评论
     *
     * @param type 0：普通用户 1：医院 2：多媒体 3：医生
     */
    private void commend(String type) {
        // A null or empty type counts as 0, so the doctor panel shows.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }

        // All three author panels are hidden first, so switching between videos by different
        // author types never leaves two panels visible.
        mRlDoctor.setVisibility(View.GONE);

        mRlHospital.setVisibility(View.GONE);
        mMediaView.setVisibility(View.GONE);

        // Throws NumberFormatException for non-numeric text. A number outside 0–3 leaves all three
        // panels hidden. Type 2 also hides the instruction block, and the other cases leave its
        // visibility as it was.
        int type2 = Integer.parseInt(type);
        switch (type2) {
            case 0:
            case 3:
                mRlDoctor.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlHospital.setVisibility(View.VISIBLE);
                break;
            case 2:
                mMediaView.setVisibility(View.VISIBLE);
                mViewInstruction.setVisibility(View.GONE);
                break;

        }
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.img_collection, R.id.img_like, R.id.rl_edit, R.id.rl_comend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                shareData();
                break;
            case R.id.img_collection: //收藏
                if (videoDetailBean != null) {
                    if (UserVoUtil.isLogin()) {
                        collection(videoDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                    }
                }
                break;
            case R.id.img_like: //点赞
                if (videoDetailBean != null) {
                    if (UserVoUtil.isLogin()) {
                        voteNews(videoDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                    }
                }
                break;
            case R.id.rl_comend:
                // Position 1 is the first comment, because the header holds position 0.
                smoothLinearLayout.scrollToPosition(1, linearLayoutManager);
                break;

            case R.id.rl_edit:
                if (UserVoUtil.isLogin()) {
                    if (commendDialog != null) {
                        commendDialog.show();
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
        }
    }

    /**
     * 动态点赞
     */
    private void voteNews(VideoDetailBean item) {
        if (item == null) {
            return;
        }
        String videoId = item.getVideoId();
        if (!TextUtils.equals("1", item.getVoteFlg())) {
            MediaMoudle.voteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        item.setVoteFlg("1");
                        String voteNum = item.getVoteNum();
                        int count = Integer.parseInt(TextUtils.isEmpty(voteNum) ? "0" : voteNum);
                        item.setVoteNum((++count) + "");
                        updateLikeUi(item);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                }
            }, mCompositeDisposable);
        }
    }

    /**
     * 收藏
     */
    private void collection(VideoDetailBean item) {
        // Toggles by the current flag: "1" sends an unfavorite and anything else a favorite. The
        // flag flips and the icon is redrawn only on a successful response. Either callback
        // enables the button again.
        imgCollection.setEnabled(false);
        String videoId = item.getVideoId();
        if (TextUtils.equals("1", item.getFavoriteFlg())) {
            MediaMoudle.unfavoriteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    imgCollection.setEnabled(true);
                    if (response.isSuccess()) {
                        item.setFavoriteFlg("0");
                        updateCollection(item);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    imgCollection.setEnabled(true);
                }
            }, mCompositeDisposable);
        } else {
            MediaMoudle.favoriteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    imgCollection.setEnabled(true);
                    if (response.isSuccess()) {
                        item.setFavoriteFlg("1");
                        updateCollection(item);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    imgCollection.setEnabled(true);
                }
            }, mCompositeDisposable);
        }
    }

    /**
     * Chooses the pressed or normal icon from videoDetailBean's favorite flag. Every caller passes
     * videoDetailBean itself, so the field and the parameter are the same object.
     */
    private void updateCollection(VideoDetailBean bean) {
        if (TextUtils.equals("1", videoDetailBean.getFavoriteFlg())) {
            imgCollection.setImageResource(R.mipmap.iocn_collection_p);
        } else {
            imgCollection.setImageResource(R.mipmap.iocn_collection_n);
        }
    }

    /**
     * Updates both like views together: the header pill (background, text color and icon) and the
     * bottom icon. The count text is set to the raw vote number string.
     */
    private void updateLikeUi(VideoDetailBean bean) {
        String voteFlg = bean.getVoteFlg();
        String voteNum = bean.getVoteNum();
        if (TextUtils.equals("1", voteFlg)) {
            mRlLike.setBackgroundResource(R.drawable.shape_r17s1_e51c23);
            mTvLike.setTextColor(Color.parseColor("#e51c23"));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_p), null, null, null);
            imgLike.setImageResource(R.mipmap.icon_like_p);
        } else {
            mRlLike.setBackgroundResource(R.drawable.shape_r17s1_8c8e8e);
            mTvLike.setTextColor(Color.parseColor("#8c8e8e"));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_n), null, null, null);
            imgLike.setImageResource(R.mipmap.icon_like_n);

        }
        mTvLike.setText(voteNum);
    }

    /**
     * The share dialog is created once and reused. It is filled and shown only after the detail
     * has loaded, with a link built from the video id, the name, a fixed description and the
     * cover.
     */
    private void shareData() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (videoDetailBean != null) {
            shareDialog.setShareData(ShareLinkManager.ShareVideoLink(videoDetailBean.getVideoId()), videoDetailBean.getName(), getResources().getString(R.string.share_description), videoDetailBean.getCoverUrl(), null);
            shareDialog.show();
        }
    }


    /**
     * Settings.System ACCELEROMETER_ROTATION is 1 when the system's auto-rotate is on. When the
     * setting is missing, the stack trace is printed and screenchange keeps its last value.
     */
    private void getLoacGrivaty() {
        try {
            screenchange = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ListPlayer.get().updateGroupValue("isLandscape", isLandScape);
        if (isLandScape) {
            mView.setVisibility(View.GONE);
            if (App.isNavigationBar) {
                mImmersionBar.reset().hideBar(BarHide.FLAG_HIDE_BAR).init();
            } else {
                TitleBarUtil.hideSupportActionBar(this);
            }
        } else {
            mView.setVisibility(View.VISIBLE);
            if (App.isNavigationBar) {
                mImmersionBar.reset().statusBarDarkFont(true).init();
            }

        }
    }

    @Override
    public void finish() {
        ListPlayer.get().stop();
        ListPlayer.get().updateGroupValue("show_error", "error");
        mOrientationSensor.disable();
        Intent intent = new Intent();
        intent.putExtra("status", videoDetailBean);
        setResult(100, intent);
        super.finish();


    }

    /**
     * Requests the opposite of the current isLandScape. isLandScape itself changes only once
     * onConfigurationChanged reports the new orientation.
     */
    private void toggleScreen() {
        setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * 返回键  横屏时竖屏
     */
    @Override
    public void onBackPressed() {
        if (isLandScape) {
            attathScreen();
            toggleScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回键 横屏时竖屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No key code is checked here, so any key pressed in landscape returns the player to
        // portrait and returns false. In portrait the key goes to the default handling.
        if (isLandScape) {
            attathScreen();
            toggleScreen();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isComplete) {
            if (ListPlayer.get().getState() == 6)
                return;
            if (ListPlayer.get().isInPlaybackState())
                ListPlayer.get().resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ListPlayer.get().getState() == 6)
            return;
        if (ListPlayer.get().isInPlaybackState())
            ListPlayer.get().pause();

    }

    @Override
    protected void onStart() {
        super.onStart();
        ListPlayer.get().attachActivity(this);
        mOrientationSensor.enable();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationSensor.disable();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onToggleScreen() {
        if (isLandScape) {
            attathScreen();
        } else {
            attathLand();
        }
        toggleScreen();
    }


    /**
     * 当前视频播放完成，横屏时切回竖屏
     */
    @Override
    public void onCompete() {
        isComplete = true;
        if (isLandScape) {
            attathScreen();
            toggleScreen();
        }
    }

    /**
     * 监听播放完成后点击刷新的回调
     */
    @Override
    public void restart() {
        isComplete = false;
    }

    /**
     * 播放器切换到横屏容器
     */
    public void attathLand() {
        mPlayerLand.setVisibility(View.VISIBLE);
        ListPlayer.get().attachContainer(mPlayerLand);
    }

    /**
     * 播放器切换回竖屏容器
     */
    public void attathScreen() {
        mPlayerLand.setVisibility(View.GONE);
        ListPlayer.get().attachContainer(mPlayerContainer);
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Inflates the list header and collects its views. Clicks on both the ButterKnife-bound author
     * views and the header views all go to onClick(View).
     */
    private void iniHeaderUi() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_video_detail, null);
        mTvLike = mHeaderView.findViewById(R.id.tv_like);
        mRlLike = mHeaderView.findViewById(R.id.rl_like);
        mRlCicle = mHeaderView.findViewById(R.id.rl_share_cicle);
        mRlWx = mHeaderView.findViewById(R.id.rl_share_wx);
        mTvVideoTitle = mHeaderView.findViewById(R.id.tv_video_title);
        mCommendRecycle = mHeaderView.findViewById(R.id.mRvCommend);
        mTvCommentCount = mHeaderView.findViewById(R.id.tv_commet_count);
        mRlDoctor.setOnClickListener(this);
        mRlHospital.setOnClickListener(this);
        mMediaView.setOnClickListener(this);
        mTvGh.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mRlLike.setOnClickListener(this);
        mRlCicle.setOnClickListener(this);
        mRlWx.setOnClickListener(this);
        tvHosGh.setOnClickListener(this);


    }

    /**
     * EmptyView2 drives the first load. In syncBack the detail and the comment page at
     * mCurrentPage are requested together, so callers set mCurrentPage to 0 before calling this
     * method. Only the detail response reports back to the empty view.
     */
    private void requestDetail(String videoId) { //首次加载
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getVideoDetail(videoId);
                getCommentList(mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getVideoDetail(String videoId) {
        // Fills the page from a successful detail response. It stores the bean, records the view,
        // loads related videos and binds the header, like, favorite, comment count and author
        // panel. The video starts here only when the intent's bean had no URL.
        VideoMoudle.videoInfo(videoId, new OnHttpParseResponse<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<VideoDetailBean> response) {
                if (response.isSuccess()) {
                    videoDetailBean = response.getResult();
                    if (videoDetailBean != null) {
                        newsBrowser(videoDetailBean.getVideoId(), "1");
                    }
                    authorType = videoDetailBean.getAuthorType();
                    List<VideoBean> videoBeans = response.getResult().getVideoSuggestList();
                    videoCommendListAdpater.replaceData(videoBeans);
                    setHeaderUi(videoDetailBean);
                    updateLikeUi(videoDetailBean);
                    updateCollection(videoDetailBean);
                    setCommentCount(videoDetailBean.getCommentNum());
                    commend(authorType);
                    // The new VideoBean copies four fields from the detail. mVideoBean keeps the
                    // intent's bean, so later comment requests still use its video id.
                    if (TextUtils.isEmpty(mVideoBean.getVideoUrl())) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setVideoId(videoDetailBean.getVideoId());
                        videoBean.setVideoUrl(videoDetailBean.getVideoUrl());
                        videoBean.setCoverUrl(videoDetailBean.getCoverUrl());
                        videoBean.setName(videoDetailBean.getName());
                        iniVideo(videoBean);
                    }
                    // The empty view switches to content only after the detail has bound. A
                    // network failure hands the throwable to the empty view instead.
                    emptyView2.responseEmptyView(true, null);
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                emptyView2.responseEmptyView(false, throwable);
            }
        }, mCompositeDisposable);
    }

    private void setHeaderUi(VideoDetailBean bean) {
        // Binds the title and follow state. It then fills the panel matching the author type: "0"
        // and "3" use the doctor panel, "1" the hospital panel and "2" the media panel. Any other
        // type fills no panel.
        if (bean != null) {
            mTvVideoTitle.setText(bean.getName());
            bindFocus(bean);
            switch (bean.getAuthorType()) { //  0：普通用户 1：医院 2：多媒体 3：医生
                case "0":
                case "3":
                    bindDoctorData(bean);
                    break;
                case "1":
                    bindHospitalData(bean);
                    break;
                case "2":
                    bindMeidaData(bean);
                    break;
            }
        }
    }

    /**
     * A subscribe flag of "1" shows "已关注" in grey; any other value shows "关注" in red. Nothing
     * changes when there is no author info.
     */
    private void bindFocus(VideoDetailBean bean) {
        AuthorInfoBean authorInfo = bean.getAuthorInfo();
        if (authorInfo != null) {
            if (TextUtils.equals("1", authorInfo.getAuthorSubscribeFlag())) {
                mTvFollow.setText("已关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.color_646464));
            } else {
                mTvFollow.setTextColor(getResources().getColor(R.color.color_f20d0d));
                mTvFollow.setText("关注");
            }

        }
    }

    /**
     * Media authors use the top author views: name, formatted release time and logo. The doctor
     * specialty text goes into the instruction block.
     */
    private void bindMeidaData(VideoDetailBean bean) {
        AuthorInfoBean authorInfo = bean.getAuthorInfo();
        if (authorInfo != null) {
            mTvAutherName.setText(authorInfo.getAuthorName());
            mTvSubTime.setText(DateUtil.format(bean.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(this, authorInfo.getAuthorLogoUrl(), mImgHeader, R.mipmap.bg_doctor);
            mTvInstruction.setText(authorInfo.getDoctorGoodat());
        }

    }

    /**
     * Hospital authors show no instruction text, so the block is cleared here.
     */
    private void bindHospitalData(VideoDetailBean bean) {
        AuthorInfoBean authorInfo = bean.getAuthorInfo();
        if (authorInfo != null) {
            mTvHospitalTitle.setText(authorInfo.getAuthorName());
            ImageLoaderUtil.getInstance().loadImage(this, authorInfo.getAuthorLogoUrl(), mImgHospitalHeader, R.mipmap.icon_default);
            mTvHospitalSubTime.setText(DateUtil.format(bean.getReleaseTime()));
            mTvInstruction.setText("");
        }

    }

    /**
     * Empty title or department shows as an empty string. The department line is hospital name,
     * two spaces, then department, for example "X医院  内科". The release line reads "发布于 " followed
     * by the formatted time.
     */
    private void bindDoctorData(VideoDetailBean bean) {
        AuthorInfoBean authorInfo = bean.getAuthorInfo();
        if (authorInfo != null) {
            String authorName = authorInfo.getAuthorName();
            String title = authorInfo.getDoctorTitle();
            String deptName = authorInfo.getDeptName();
            mTvInstruction.setText("擅长：" + bean.getAuthorInfo().getDoctorGoodat());
            mTvDoctorTitle.setText(TextUtils.isEmpty(authorName) ? "" : authorName);
            tvDeptName.setText(TextUtils.isEmpty(title) ? "" : title);
            mTvDoctroDept.setText(authorInfo.getHospitalName() + "  " + (TextUtils.isEmpty(deptName) ? "" : deptName));
            mTvDoctorGoode.setText("发布于 " + DateUtil.format(bean.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(this, authorInfo.getAuthorLogoUrl(), mImgDoctorHeader, R.mipmap.bg_doctor);

        }
    }

    /**
     * Toggles the follow state by the author's subscribe flag, with the author type and id as the
     * request target. On success it flips the flag, redraws the button and broadcasts the new
     * status. Either callback enables the button again.
     */
    private void requstFollow(VideoDetailBean item) {
        mTvFollow.setEnabled(false);
        String authorType = item.getAuthorType();
        if (TextUtils.equals("1", item.getAuthorInfo().getAuthorSubscribeFlag())) {
            MediaMoudle.unSubAllMedia(authorType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    mTvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        bindFocus(item);
                        sendFollowEvent(item.getAuthorId(), "0");
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    mTvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        } else {
            MediaMoudle.subAllMedia(authorType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    mTvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("1");
                        bindFocus(item);
                        sendFollowEvent(item.getAuthorId(), "1");
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    mTvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        }

    }

    /**
     * Posts AnyEvent id 10 with the author id and new status. receiveVisitEvent handles the same
     * id, so this page also rebinds to the status it just set.
     */
    private void sendFollowEvent(String id, String status) {
        FollowStatusBean bean = new FollowStatusBean();
        bean.setFollowStatus(status);
        bean.setId(id);
        EventBus.getDefault().post(new AnyEvent(10, bean));
    }

    @Override
    public void onClick(View v) {
        if (videoDetailBean == null)
            return;
        switch (v.getId()) {
            case R.id.rl_hospital:
            case R.id.rl_doctor:
            case R.id.rl_media:
                UAUmentUtil.getInstance().onUmengEvent(this, "video_doctor", "多媒体医生主页视频");
                if (videoDetailBean != null) {
                    IntentUtil.startMediaHomeActivity(this, videoDetailBean.getAuthorInfo(), videoDetailBean.getAuthorType(), 2);
                }
                break;
            case R.id.tv_follow:
                if (UserVoUtil.isLogin()) {
                    if (videoDetailBean != null) {
                        requstFollow(videoDetailBean);
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
            case R.id.rl_like:
                if (UserVoUtil.isLogin()) {
                    voteNews(videoDetailBean);
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }

                break;
            case R.id.rl_share_cicle:
                new UMShareUtil(this, this, ShareLinkManager.ShareVideoLink(videoDetailBean.getVideoId()), videoDetailBean.getName(), getResources().getString(R.string.share_description), videoDetailBean.getCoverUrl()).startReShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_share_wx:
                new UMShareUtil(this, this, ShareLinkManager.ShareVideoLink(videoDetailBean.getVideoId()), videoDetailBean.getName(), getResources().getString(R.string.share_description), videoDetailBean.getCoverUrl()).startReShare(SHARE_MEDIA.WEIXIN);
                break;
            // Registration buttons route by author type: "0" and "3" go to the doctor home and "1"
            // to the hospital detail page. Type "2" and any other type do nothing.
            case R.id.tv_go_guahao:
            case R.id.tv_hospital_guahao:
                // 0：普通用户 1：医院 2：多媒体 3：医生
                switch (videoDetailBean.getAuthorType()) {
                    case "0":
                    case "3":
                        if (videoDetailBean != null) {
                            navigateToDoctorHome(videoDetailBean.getAuthorInfo());
                        }
                        break;
                    case "1":
                        IntentUtil.startHospitalDtailActivity(this, videoDetailBean.getAuthorInfo().getAuthorId(), 0);
                        break;
                }
                break;

        }
    }

    /**
     * 跳转到医生主页
     */
    private void navigateToDoctorHome(AuthorInfoBean authorInfo) {
        String ddDoctorId = authorInfo.getDdDoctorId();
        String hospitalId = authorInfo.getHospitalId();
        String authorId = authorInfo.getAuthorId();

        if (!TextUtils.isEmpty(ddDoctorId)) {
            IntentUtil.startDDcotrInfoActivity(this, ddDoctorId, authorInfo.getAuthorName());
        } else if (!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(authorId)) {
            // 普通医生使用新版医生主页
            IntentUtil.startNewDoctorHomeCopyActivity(this, hospitalId, authorId);
        } else {
            // 参数不完整，显示错误提示
            Log.e("VideoDetail", "Invalid parameters for doctor home: hospitalId=" + hospitalId + ", authorId=" + authorId);
            ToastTools.showLongToast(this, "暂无法查看医生主页");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListPlayer.get().destroy();
    }


    @Override
    public void onLoadMore(int currentPage) {
        mCurrentPage = currentPage;
        getCommentList(currentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }


    /**
     * Posts a comment on mVideoBean's video. The returned comment is filled locally with the
     * user's avatar, nickname and text, then inserted at data index 0 and scrolled to, which is
     * list position 1. A failed response shows its message; a network error is silent.
     */
    private void comment(String commentcontent) {
        CommentMoudle.commentNews(mVideoBean.getVideoId(), commentcontent, "1", null, null, new OnHttpParseResponse<BaseResponse<CommetBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CommetBean> response) {
                if (response.isSuccess()) {
                    CommetBean commetBean = response.getResult();
                    commetBean.setMyCommentFlg("1");
                    UserVo userInfo = UserVoUtil.getUserInfo();
                    commetBean.setHeadimgurl(userInfo.getHeadimgurl());
                    commetBean.setNickname(userInfo.getNickname());
                    commetBean.setContent(commentcontent);
                    adapter.addData(0, commetBean);
                    smoothLinearLayout.scrollToPosition(1, linearLayoutManager);
                    // The new total comes from the badge text, so tvMsgCount must hold a plain
                    // integer or be empty (read as 0); "4" becomes "5".
                    String msgcount = tvMsgCount.getText().toString();
                    int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount);
                    setCommentCount((++count) + "");
                    setCommendEmptyStatus();
                } else {
                    ToastTools.showLongToast(VideoDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

            }

        }, mCompositeDisposable);
    }

    /**
     * The badge is hidden for null, empty or "0". The text always gets a value, with null shown as
     * "0": for example "3" gives "评论(3)" and badge "3".
     */
    private void setCommentCount(String count) {
        if (!TextUtils.isEmpty(count) && !TextUtils.equals("0", count)) {
            tvMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }

        if (count == null) {
            count = "0";
        }

        mTvCommentCount.setText("评论(" + count + ")");
        tvMsgCount.setText(count);
    }


    /**
     * position is a data index without the header. On success the comment is removed and the badge
     * count drops by one, with empty read as 0. The empty-state check runs after any server
     * response.
     */
    private void deletedComment(String commentId, final int position) {
        CommentMoudle.uncommentNews(commentId, null, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    adapter.remove(position);
                    String msgcount = tvMsgCount.getText().toString();
                    int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount);
                    setCommentCount((--count) + "");
                } else {
                    ToastTools.showLongToast(VideoDetailActivity.this, response.getMessage());
                }
                setCommendEmptyStatus();
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }


    @Override
    public void ok(String content) {
        comment(content);

    }

    @Override
    public void switchVideo(VideoBean videoBean) {
        mVideoBean = videoBean;
        iniVideo(mVideoBean);
        mRecyclerView.scrollToPosition(0);
        DataSource dataSource = new DataSource(mVideoBean.getVideoUrl());
        dataSource.setTitle(mVideoBean.getName());
        ListPlayer.get().play(dataSource);
        ListPlayer.get().attachContainer(mPlayerContainer);
        commend(videoBean.getAuthorType());
        mCurrentPage = 0;
        adapter.clearData();
        requestDetail(mVideoBean.getVideoId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        int fromID = event.getFromID();
        if (fromID == 9) {
            CommetBean commetBean = (CommetBean) event.getDiscribe();
            List<CommetBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (commetBean.getCommentId().equals(data.get(i).getCommentId())) {
                    CommetBean bean = data.get(i);
                    bean.setReplyNum(commetBean.getReplyNum());
                    bean.setVoteNum(commetBean.getVoteNum());
                    bean.setVoteFlg(commetBean.getVoteFlg());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (fromID == 8) {
            String commentId = (String) event.getDiscribe();
            List<CommetBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (commentId.equals(data.get(i).getCommentId())) {
                    adapter.remove(i);
                    String msgcount = tvMsgCount.getText().toString();
                    int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount);
                    setCommentCount((--count) + "");
                    setCommendEmptyStatus();
                    break;
                }
            }
        } else if (fromID == 10) {
            FollowStatusBean bean = (FollowStatusBean) event.getDiscribe();
            String followStatus = bean.getFollowStatus();
            String authorId = bean.getId();
            if (videoDetailBean != null && videoDetailBean.getAuthorId().equals(authorId)) {
                videoDetailBean.getAuthorInfo().setAuthorSubscribeFlag(followStatus);
                bindFocus(videoDetailBean);
            }
        }


    }

    @Override
    public void deleteComment(int position, CommetBean commetBean) {
        DoubleDialog dialog = new DoubleDialog(this);
        dialog.setTitle("提示").setMessage("确定删除此评论？").setInnerListener(
                new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        // 列表含头部，数据下标需减一
                        deletedComment(commetBean.getCommentId(), position - 1);
                    }
                }
        );
        dialog.show();

    }

    /**
     * On success, a non-empty page replaces the list when it is page 0 and appends when it is
     * above 0, then re-enables load more. A null or empty page ends load more. A failure calls
     * manager.pageCutDown and marks the adapter's load-more state as failed.
     */
    private void getCommentList(int currentPage) {
        CommentMoudle.commentList(mVideoBean.getVideoId(), String.valueOf(currentPage), "1", new OnHttpParseResponse<BaseResponse<List<CommetBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<CommetBean>> response) {
                if (response.isSuccess()) {
                    List<CommetBean> result = response.getResult();
                    if (result != null && result.size() > 0) {
                        if (currentPage == 0) {
                            adapter.setList(result);
                        } else if (currentPage > 0) {
                            adapter.addData(result);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    setCommendEmptyStatus();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();

            }

        }, mCompositeDisposable);
    }


    @Override
    public void noNetRetry() {
        mCurrentPage = 0;
        if (mVideoBean != null) {
            requestDetail(mVideoBean.getVideoId());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (!isComplete){
                isComplete = false;
                ListPlayer.get().attachContainer(mPlayerContainer);
                ListPlayer.get().setOnHandleListener(VideoDetailActivity.this);
                DataSource dataSource = new DataSource(mVideoBean.getVideoUrl());
                dataSource.setTitle(mVideoBean.getName());
                ListPlayer.get().play(dataSource);
            }

        }
    }

    /**
     * Share results are ignored. This callback and the two below are empty.
     */
    @Override
    public void shareSuccess(SHARE_MEDIA platform_type, String share_media_type) {

    }

    @Override
    public void shareFailed(int errorcode) {

    }

    @Override
    public void shareCancel() {

    }
}
