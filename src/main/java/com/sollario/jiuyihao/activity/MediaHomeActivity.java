/*
 * Shows an author's home page for a doctor, hospital or media account. The type string from the
 * launching intent selects which header panel, share link and detail binder are used. initData
 * reads the intent, builds three tab fragments behind a MagicIndicator, and starts the detail
 * request through the empty view. The response fills the header and the follow button. Follow
 * changes update the shared autherDetail and are broadcast as AnyEvent id 10, which
 * receiveVisitEvent also consumes. Video playback goes through the ListPlayer singleton, which the
 * lifecycle callbacks, an orientation sensor and onConfigurationChanged drive, including a
 * landscape full-screen mode in mFullScreenContainer.
 */
package com.sollario.jiuyihao.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.base.core.util.Log;
import com.gyf.immersionbar.BarHide;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.AutherDetailBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.FollowStatusBean;
import com.sollario.jiuyihao.constants.Const;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.fragment.MediaHomeAllFragment;
import com.sollario.jiuyihao.fragment.MediaHomeArticlFragment;
import com.sollario.jiuyihao.fragment.MediaHomeVideoFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.OrientationSensor;
import com.sollario.jiuyihao.util.StatusBarUtils;
import com.sollario.jiuyihao.util.TitleBarUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.videoPlaer.play.OnHandleListener;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MediaHomeActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    /**
     * Used only by the error log in navigateToDoctorHome.
     */
    private static final String TAG = "VideoDetail";
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndictor;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fullScreenContainer)
    FrameLayout mFullScreenContainer;
    /**
     * Its height is set to the status bar height in initData, so the content starts below the bar.
     */
    @BindView(R.id.status)
    View statusView;
    /**
     * Header panel for doctor types "0" and "3". It starts hidden and is revealed only by
     * showAutherType, like mMediaH for type "1" and mMediaM for type "2".
     */
    @BindView(R.id.media_d)
    View mMediaD;
    @BindView(R.id.media_h)
    View mMediaH;
    @BindView(R.id.img_doctor_header)
    RoundImageView imgDoctorHeader;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_dept)
    TextView tvDoctorDept;
    /**
     * Counts from the detail response, written by bindDoctorData. The hospital and media panels
     * have matching views filled by their own binders.
     */
    @BindView(R.id.tv_doctor_articlCount)
    TextView tvDoctorArticlCount;@BindView(R.id.tv_doctor_videoCount)
    TextView tvDoctorVideoCount;@BindView(R.id.tv_doctor_fans)
    TextView tvDoctorFans;@BindView(R.id.tv_doctor_vote)
    TextView tvDoctorVote;@BindView(R.id.img_hospital_header)
    RoundImageView imgHospitalHeader;
    @BindView(R.id.tv_hospital_title)
    TextView tvHospitalTitle;@BindView(R.id.tv_hospital_articlCount)
    TextView tvHospitalArticlCount;@BindView(R.id.tv_hospital_videoCount)
    TextView tvHospitalVideoCount;
    @BindView(R.id.tv_hospital_vote)
    TextView tvHospitalVote;@BindView(R.id.tv_hospital_fans)
    TextView tvHospitalFans;@BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * Created in initData. shareData also creates it if it is still null.
     */
    private ShareDialog shareDialog;
    /**
     * Apart from back and the login prompt, each action reads autherDetail. Taps made before the
     * first successful detail response, while it is still null, do nothing.
     */
    @OnClick({R.id.title_back, R.id.tv_follow,R.id.doctor_info,
            R.id.tv_gh,R.id.hospital_visit,
            R.id.tv_hospital_gh, R.id.tv_share,
            R.id.img_right, R.id.tv_sheae_hospital})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_follow:
                // A logged-out user gets the login dialog instead of a request. A logged-in user
                // triggers a follow or unfollow chosen by the current subscribe flag.
                if (UserVoUtil.isLogin()) {
                    if (autherDetail != null){
                        requstFollow(autherDetail.getAuthorId());
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this,"请登录后进行访问");
                }
                break;
            // Both analytics events are sent on every tap. Then types "0" and "3" share the
            // navigateToDoctorHome routing, and any other type does nothing.
            case R.id.tv_gh:
                //文章页面预约医生
                UAUmentUtil.getInstance().onUmengEvent(this,"article_doctor_yuyue", "多媒体医生预约文章");
                //视频页面预约医生
                UAUmentUtil.getInstance().onUmengEvent(this,"video_doctor_yuyue","多媒体医生预约文章");
                if (autherDetail != null){
                    String authType = autherDetail.getAuthorType();
                    switch (authType){
                        case "0":
                            if (autherDetail != null){
                                navigateToDoctorHome(autherDetail.getAuthorInfo());
                            }
                            break;
                        case "3":
                            if (autherDetail != null){
                                navigateToDoctorHome(autherDetail.getAuthorInfo());
                            }
                            break;
                    }
                }
                break;
            // Opens the same hospital detail screen as hospital_visit. The only difference is the
            // last argument: 0 here, 1 there.
            case R.id.tv_hospital_gh:
                if (autherDetail != null)
                IntentUtil.startHospitalDtailActivity(this, autherDetail.getAuthorId(), 0);
                break;
            // All three share buttons use the URL prefix chosen in showAutherType for the current
            // type.
            case R.id.tv_share:
                shareData(showShareUrl);
                break;
            case R.id.img_right:
                shareData(showShareUrl);
                break;
            case R.id.tv_sheae_hospital:
                shareData(showShareUrl);
                break;
            case R.id.hospital_visit:
                if (autherDetail != null)
                    IntentUtil.startHospitalDtailActivity(this, autherDetail.getAuthorId(), 1);
                break;
            // Type "0" always opens the new doctor home with every author field. Type "3" prefers
            // the DD doctor page when ddDoctorId is non-empty and otherwise opens the copy home
            // page. That is the same order navigateToDoctorHome uses, but without its check for
            // empty ids.
            case R.id.doctor_info:
            if (autherDetail != null && autherDetail.getAuthorInfo() != null){
                String authType = autherDetail.getAuthorType();
                switch (authType){
                    case "0":
                        if (autherDetail != null){
                            AuthorInfoBean authorInfoBean = autherDetail.getAuthorInfo();
                            if (authorInfoBean != null){
                                IntentUtil.startNewDoctorHomeActivity(this,
                                        authorInfoBean.getHospitalId(),
                                        authorInfoBean.getAuthorId(),
                                        authorInfoBean.getDdDoctorId(),
                                        authorInfoBean.getAuthorName(),
                                        authorInfoBean.getDoctorTitle(),
                                        authorInfoBean.getHospitalName());
                            }
                        }
                        break;
                    case "3":
                        AuthorInfoBean authorInfoBean = autherDetail.getAuthorInfo();
                        if (authorInfoBean != null){
                            if (!TextUtils.isEmpty(authorInfoBean.getDdDoctorId())) {
                                IntentUtil.startDDcotrInfoActivity(this, authorInfoBean.getDdDoctorId(), authorInfoBean.getAuthorName());
                            } else {
                                IntentUtil.startNewDoctorHomeCopyActivity(this,authorInfoBean.getHospitalId(),authorInfoBean.getAuthorId());
                            }
                        }
                        break;
                }
            }
                break;

        }
    }

    /**
     * Picks the first usable target. A non-empty ddDoctorId goes to the DD doctor page. Otherwise
     * a non-empty hospitalId and authorId together go to the copy home page. Otherwise it logs and
     * shows a toast. Example: ddDoctorId "", hospitalId "12", authorId "" fails both tests, so the
     * user only sees the toast.
     */
    private void navigateToDoctorHome(AuthorInfoBean bean) {
        String ddDoctorId = bean.getDdDoctorId();
        String hospitalId = bean.getHospitalId();
        String authorId = bean.getAuthorId();
        if (!TextUtils.isEmpty(ddDoctorId)) {
            IntentUtil.startDDcotrInfoActivity(this, ddDoctorId, bean.getAuthorName());
        } else if (!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(authorId)) {
            IntentUtil.startNewDoctorHomeCopyActivity(this, hospitalId, authorId);
        } else {
            Log.e(TAG, "Invalid parameters for doctor home: hospitalId=" + hospitalId + ", authorId=" + authorId);
            ToastTools.showLongToast(this, "暂无法查看医生主页");
        }
    }


    /**
     * Does nothing until the detail has loaded. The title is the author name plus a suffix chosen
     * by type: the doctor-home suffix for "0" and "3", the plain-home suffix for "1" and "2", and
     * an empty title for any other type. The link is built by plain concatenation. Example: prefix
     * P and author id "42" give P + "42" + Const.APP_ID.
     */
    private void shareData(String url) {
        if (autherDetail == null) return;
        String title = "";
        switch (autherType) {
            case "0":
            case "3":
                title = autherDetail.getAuthorInfo().getAuthorName() + "医生主页";
                break;
            case "1":
                title = autherDetail.getAuthorInfo().getAuthorName() + "主页";
                break;
            case "2":
                title = autherDetail.getAuthorInfo().getAuthorName() + "主页";
                break;
        }
      String id =  autherDetail.getAuthorId();
        if (shareDialog == null) shareDialog = new ShareDialog(this);
        shareDialog.setShareData(url + id + Const.APP_ID, title, getResources().getString(R.string.share_description), autherDetail.getAuthorInfo().getAuthorLogoUrl(), null);
        if (autherDetail != null) shareDialog.show();
    }

    /**
     * Media header views, shown only for type "2" and filled by bindMeidia.
     */
    @BindView(R.id.media_m)
    View mMediaM;
    @BindView(R.id.img_media_header)
    RoundImageView imgMediaHeader;
    @BindView(R.id.tv_media_title)
    TextView tvMediaTitle;
    @BindView(R.id.tv_media_articlCount)
    TextView tvMediaArticlCount;@BindView(R.id.tv_media_videoCount)
    TextView tvMediaVideoCount;@BindView(R.id.tv_media_fans)
    TextView tvMediaFans;@BindView(R.id.tv_media_vote)
    TextView tvMediaVote;@BindView(R.id.tv_media_auther)
    TextView tvMediaAuther;@BindView(R.id.tv_jj)
    TextView tvJj;@BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.empty_3)
    EmptyView2 empty3;
    /**
     * Intent extra "key_words". The switches in this class treat "0" and "3" as doctor, "1" as
     * hospital and "2" as media.
     */
    private String autherType;
    /**
     * Intent extra "item_data". It supplies the initial title, the tab fragments' arguments and
     * the author id for loading and retrying.
     */
    private AuthorInfoBean authorInfoBean;
    private List<String> tabList;
    /**
     * Starting tab position from the intent extra "index", default 0.
     */
    private int index;
    /**
     * Null until the first successful detail response. The follow, navigation and share handlers
     * check it before use.
     */
    private AutherDetailBean autherDetail;
    /**
     * Share URL prefix set by showAutherType. It stays null for any type outside "0" to "3".
     */
    private String showShareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meida_home;
    }
    @Override
    protected void initData() {
         shareDialog = new ShareDialog(this);
        StatusBarUtils.setStatusHeight(statusView,this);
        authorInfoBean = getIntent().getParcelableExtra("item_data");
        autherType = getIntent().getStringExtra("key_words");
        index = getIntent().getIntExtra("index",0);
        tvTitleCenter.setText(authorInfoBean.getAuthorName());
        // Titles come by position from R.array.tab_media and must line up with the fragment order
        // in getFragmentList.
        tabList = Arrays.asList(getResources().getStringArray(R.array.tab_media));
        initMagicTabIndicator();
        ComFragmentAdapter adapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragmentList());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // Passing this as the last listener makes the empty view's retry call noNetRetry.
        empty3.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data,0, null,this);
        showAutherType(autherType);
        requestAutherDetail(authorInfoBean.getAuthorId(),autherType);
        // The sensor is created and enabled here. onStart enables it again, and onStop and
        // onDestroy disable it.
        mOrientationSensor = new OrientationSensor(this, onOrientationListener);
        mOrientationSensor.enable();
    }

    /**
     * Three pages in a fixed order: all, articles, videos. Each gets the same author bean and
     * type, and the video page also gets the value 2 as its first argument.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MediaHomeAllFragment.newInstance(authorInfoBean,autherType));
        fragments.add(MediaHomeArticlFragment.newInstance(authorInfoBean,autherType));
        fragments.add(MediaHomeVideoFragment.newInstance(2,authorInfoBean,autherType));
        return fragments;
    }

    /**
     * The network call is not made directly. The empty view runs it through its syncBack callback,
     * so loading and error states stay with the empty view. The noLogin callback does nothing.
     */
    private void requestAutherDetail(String autherId, String autheurType) {
        empty3.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getAutherDetail(autherId,autheurType);
            }
            @Override
            public void noLogin() {
            }
        });
    }

    private void initMagicTabIndicator() {
        mTabIndictor.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of an exception.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(tabList.get(index));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setNormalColor(Color.parseColor("#a0a0a0"));
                pagerTitleView.setSelectedColor(Color.parseColor("#080808"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 32));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#080808"));
                return linePagerIndicator;
            }
        });
        mTabIndictor.setNavigator(commonNavigator);
        // Swipes reach the indicator only through these three forwarded callbacks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Leaving a page stops the shared list player and records the new page index on it.
            // Clearing FLAG_KEEP_SCREEN_ON lets the screen sleep again once no video plays.
            @Override
            public void onPageSelected(int position) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mTabIndictor.onPageSelected(position);
                ListPlayer.get().stop();
                ListPlayer.get().setPlayPageIndex(position);
                ListPlayer.get().updateGroupValue("show_error","error");
            }



            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndictor.onPageScrollStateChanged(state);
            }
        });
    }




    /**
     * On success it stores the detail and replaces the title with the server's author name. It
     * then fills the panel for the type, the same panel showAutherType revealed, binds the follow
     * button and reports success to the empty view. If isSuccess is false, nothing on screen
     * changes. Errors go to the empty view with the throwable.
     */
    private void getAutherDetail(String autherId, String autherType) {
         MediaMoudle.mediaInfo(autherId, autherType, new OnHttpParseResponse<BaseResponse<AutherDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<AutherDetailBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    autherDetail = baseResponse.getResult();
                    tvTitleCenter.setText(autherDetail.getAuthorInfo().getAuthorName());
                    // Here autherType is the parameter, which shadows the field. Both callers pass
                    // the field's value, so they match.
                    switch (autherType) {
                        case "0":
                        case "3":
                            bindDoctorData(autherDetail);
                            break;
                        case "1":
                            bindHospital(autherDetail);
                            break;
                        case "2":
                            bindMeidia(autherDetail);
                            break;
                    }
                    bindFocus(autherDetail);
                    empty3.responseEmptyView(true, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                empty3.responseEmptyView(false, responeThrowable);
            }
        },mCompositeDisposable);
    }

    /**
     * Only the exact string "1" counts as followed and shows the grey "已关注" style. Any other
     * value, null included, shows the red "+关注" style, since TextUtils.equals accepts nulls.
     */
    private void bindFocus(AutherDetailBean autherDetail) {
        if (TextUtils.equals("1", autherDetail.getAuthorInfo().getAuthorSubscribeFlag())) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_r4_8c8e8e);

        } else {
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.shape_r4_e51c23);
        }
    }

    /**
     * The logo falls back to R.mipmap.bg_doctor, the same placeholder the doctor and media panels
     * use.
     */
    private void bindHospital(AutherDetailBean autherDetail) {
        AuthorInfoBean hospitalBean = autherDetail.getAuthorInfo();
        tvHospitalTitle.setText( hospitalBean.getAuthorName());
        ImageLoaderUtil.getInstance().loadImage(this, hospitalBean.getAuthorLogoUrl(),imgHospitalHeader, R.mipmap.bg_doctor);
        tvHospitalArticlCount.setText(autherDetail.getArticleNum());
        tvHospitalVideoCount.setText(autherDetail.getVideoNum());
        tvHospitalFans.setText(autherDetail.getFansNum());
        tvHospitalVote.setText(autherDetail.getVoteNum());
    }
    /**
     * Name and title are joined by two spaces, and an empty or null title becomes "". Example:
     * name "A" with a null title shows "A" followed by two spaces. Hospital and department are
     * joined the same way, but only the department is checked.
     */
    private void bindDoctorData(AutherDetailBean autherDetail) {
        
        AuthorInfoBean doctorBean = autherDetail.getAuthorInfo();
        String authorName = doctorBean.getAuthorName();
        String doctorTitle = doctorBean.getDoctorTitle();
        String deptName = doctorBean.getDeptName();
        tvDoctorTitle.setText(authorName+"  "+(TextUtils.isEmpty(doctorTitle) ? "" : doctorTitle));
        tvDoctorDept.setText(doctorBean.getHospitalName()+"  "+(TextUtils.isEmpty(deptName) ? "" : deptName));
        ImageLoaderUtil.getInstance().loadImage(this, doctorBean.getAuthorLogoUrl(),imgDoctorHeader, R.mipmap.bg_doctor);
        tvDoctorArticlCount.setText(autherDetail.getArticleNum());
        tvDoctorVideoCount.setText(autherDetail.getVideoNum());
        tvDoctorFans.setText(autherDetail.getFansNum());
        tvDoctorVote.setText(autherDetail.getVoteNum());
    }
    /**
     * Besides the common counts, the media panel also shows the author's certification text and
     * introduction.
     */
    private void bindMeidia(AutherDetailBean autherDetail) {
        AuthorInfoBean bean = autherDetail.getAuthorInfo();
        tvMediaTitle.setText(bean.getAuthorName());
        ImageLoaderUtil.getInstance().loadImage(this, bean.getAuthorLogoUrl(),imgMediaHeader, R.mipmap.bg_doctor);
        tvMediaArticlCount.setText(autherDetail.getArticleNum());
        tvMediaVideoCount.setText(autherDetail.getVideoNum());
        tvMediaFans.setText(autherDetail.getFansNum());
        tvMediaVote.setText(autherDetail.getVoteNum());
        tvMediaAuther.setText(autherDetail.getAuthorInfo().getAuthentification());
        tvJj.setText(autherDetail.getAuthorInfo().getIntroduction());
    }
    /**
     * Reveals one header panel and picks the share prefix. "3" uses SHARE_DOCTOR_3 and "0" uses
     * SHARE_DOCTOR. Type "2" also shows the right-hand share icon. Any other type reveals no panel
     * and leaves showShareUrl null.
     */
    private void showAutherType(String autherType) {
        switch (autherType) {
            case "0":
            case "3":
                mMediaD.setVisibility(View.VISIBLE);
                if (TextUtils.equals("3",autherType))showShareUrl = Const.SHARE_DOCTOR_3;
                else  showShareUrl = Const.SHARE_DOCTOR;
                break;
            case "1":
                mMediaH.setVisibility(View.VISIBLE);

                showShareUrl = Const.SHARE_HOSPITAL;
                break;
            case "2":
                showShareUrl = Const.SHARE_MEDIA;
                mMediaM.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                break;
        }
    }




    private void requstFollow(String id) {
        // Disabling the button blocks repeated taps. Every success and error callback below
        // re-enables it, so it cannot stay disabled after a response.
        tvFollow.setEnabled(false);
        // The current flag picks the direction: "1" sends an unsubscribe, anything else a
        // subscribe. Callers only reach this after checking that autherDetail is non-null.
        if (TextUtils.equals("1", autherDetail.getAuthorInfo().getAuthorSubscribeFlag())) {
            //取消关注
            MediaMoudle.unSubAllMedia(autherType, id, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse baseResponse) {
                    tvFollow.setEnabled(true);
                    if (baseResponse.isSuccess()) {
                        // The flag is flipped locally, not reloaded, so the button and the posted
                        // event reflect the new state at once.
                        autherDetail.getAuthorInfo().setAuthorSubscribeFlag("0");
                        bindFocus(autherDetail);
                        sendFollowEvent(autherDetail.getAuthorId(),autherDetail.getAuthorInfo().getAuthorSubscribeFlag());
                    }
                }
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // On failure the flag is left as it was, so the button keeps showing the
                    // previous state.
                    tvFollow.setEnabled(true);

                }
            },mCompositeDisposable);

        } else {
            //添加关注
            MediaMoudle.subAllMedia(autherType, id, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse baseResponse) {
                    tvFollow.setEnabled(true);
                    if (baseResponse.isSuccess()) {
                        autherDetail.getAuthorInfo().setAuthorSubscribeFlag("1");
                        bindFocus(autherDetail);
                        sendFollowEvent(autherDetail.getAuthorId(),autherDetail.getAuthorInfo().getAuthorSubscribeFlag());
                    }
                }
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    tvFollow.setEnabled(true);
                }
            },mCompositeDisposable);
        }
    }

    /**
     * The empty view's retry repeats the full detail request with the id and type from the
     * launching intent.
     */
    @Override
    public void noNetRetry() {
        requestAutherDetail(authorInfoBean.getAuthorId(), autherType);
    }

    /**
     * Holds the system accelerometer_rotation setting, where 1 means auto-rotate is on. It keeps
     * its previous value, initially 0, if reading the setting fails.
     */
    private int screenchange;
    /**
     * Updated only in onConfigurationChanged, so it reflects the applied orientation, not the one
     * just requested.
     */
    private boolean isLandScape;
    /**
     * Set by toDetail() and cleared by the next onVidioResume. While it is true, onPause does not
     * pause playback.
     */
    private boolean toDetail;
    private OrientationSensor mOrientationSensor;

    //获取当前横竖屏锁定状态，判断是否进行物理重力触发横竖屏相应逻辑
    private void getLoacGrivaty() {
        // A missing setting only prints the stack trace. screenchange then stays at its old value,
        // so sensor rotation stays off if it was never read.
        try {
            this.screenchange = Settings.System.getInt(this.getContentResolver(),
                    "accelerometer_rotation");
        } catch (Settings.SettingNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Because ListPlayer.get() returns one shared player, this activity resets its group values
     * and its own handler each time it returns to the front. Back goes through onBackPressed,
     * which leaves landscape first, and both the toggle and completion callbacks call
     * toggleScreen. Playback resumes only when the player is in a playback state and the user is
     * not coming back from a detail page.
     */
    private void onVidioResume() {
        ListPlayer.get().updateGroupValue("detail_video", false);
        ListPlayer.get().updateGroupValue("controller_top_enable", true);
        ListPlayer.get().setOnHandleListener(new OnHandleListener() {
            @Override
            public void restart() {
            }

            @Override
            public void onBack() {
                MediaHomeActivity.this.onBackPressed();
            }

            @Override
            public void onToggleScreen() {
                toggleScreen();
            }

            @Override
            public void onCompete() {
                toggleScreen();
            }
        });
        if (!toDetail && ListPlayer.get().isInPlaybackState()) {
            ListPlayer.get().resume();
        }
        toDetail = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVidioResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the player reports state 6, pause is skipped entirely.
        if (ListPlayer.get().getState() == 6){
            return;
        }
        if (!toDetail) ListPlayer.get().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationSensor.disable();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reattaches the shared player to this activity each time it becomes visible, then resumes
        // sensor listening that onStop turned off.
        ListPlayer.get().attachActivity(this);
        mOrientationSensor.enable();
    }


    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the activity.
        if (isLandScape) {
            toggleScreen();
        } else {
            super.onBackPressed();
        }
    }

    //标记即将进入详情页，暂停时不停止播放
    public void toDetail() {
        // The flag is consumed by the next onVidioResume, which resets it to false.
        toDetail = true;
    }

    //横竖屏切换
    private void toggleScreen() {
        // Requests the opposite of the current orientation. Example: while isLandScape is false it
        // requests SCREEN_ORIENTATION_LANDSCAPE. isLandScape itself changes only when
        // onConfigurationChanged runs.
        setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 关闭屏幕自动切换
    public void disableOrigentation(boolean disable) {
        // This only stops or restarts sensor callbacks. It does not change any orientation already
        // requested.
        if (disable) {
            mOrientationSensor.disable();
        } else {
            mOrientationSensor.enable();
        }
    }

    //屏幕当前旋转角度相关逻辑
    private OrientationSensor.OnOrientationListener onOrientationListener = new OrientationSensor.OnOrientationListener() {
        @Override
        public void onLandScape(int orientation) {
            getLoacGrivaty();
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState()) {
                setRequestedOrientation(orientation);
            }
        }

        @Override
        public void onPortrait(int orientation) {
            getLoacGrivaty();
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState()) {
                setRequestedOrientation(orientation);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mFullScreenContainer.setBackgroundColor(isLandScape ? Color.BLACK : Color.TRANSPARENT);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ListPlayer.get().setReceiverConfigState(this, 4);
            ListPlayer.get().attachContainer(mFullScreenContainer,false);
        }
        ListPlayer.get().updateGroupValue("controller_top_enable", true);
        ListPlayer.get().updateGroupValue("isLandscape", isLandScape);
        if (isLandScape) {
            if (App.isNavigationBar){
                mImmersionBar.reset()
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
            }else {
                TitleBarUtil.hideSupportActionBar(this);
            }
        } else {
            if (App.isNavigationBar){
                mImmersionBar
                        .reset()
                        .statusBarDarkFont(true)
                        .init();
            }else {
                TitleBarUtil.showSupportActionBar(this);
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrientationSensor.disable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key rotates to portrait, skips super.onKeyDown and returns false.
        // The same check is repeated in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandScape) {
                toggleScreen();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //接收关注状态变化事件，同步关注按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent anyEvent) {
        // Only fromID 10 is handled, and the cast relies on that id always carrying a
        // FollowStatusBean, as sendFollowEvent builds it. The flag is applied only when the
        // event's id equals the loaded author's id and the detail has already arrived.
        switch (anyEvent.getFromID()) {
            case 10:
                FollowStatusBean followStatusBean = (FollowStatusBean)anyEvent.getDiscribe();
                String followStatus = followStatusBean.getFollowStatus();
                String userID = followStatusBean.getId();
                if (autherDetail != null){
                    if (autherDetail.getAuthorId().equals(userID)){
                        autherDetail.getAuthorInfo().setAuthorSubscribeFlag(followStatus);
                        bindFocus(autherDetail);
                    }
                }
                break;
        }
    }
    /***
     *
     * @param authorId 作者ID
     * @param type 关注状态
     */
    private void sendFollowEvent(String authorId,String type){
        // type is the new subscribe flag, "0" or "1". The id 10 is the key receivers such as
        // receiveVisitEvent switch on.
        FollowStatusBean followStatusBean = new FollowStatusBean();
        followStatusBean.setFollowStatus(type);
        followStatusBean.setId(authorId);
        EventBus.getDefault().post(new AnyEvent(10,followStatusBean));
    }

    @Override
    public void finish() {
        // Sets the same "show_error" group value that a page change sets, after the activity has
        // been asked to finish.
        super.finish();
        ListPlayer.get().updateGroupValue("show_error","error");
    }
}
