/*
 * Shows one article as a RecyclerView whose header holds the article body in a FastWebView, the
 * author, doctor and hospital cards and a list of recommended articles; the rows are comments,
 * with an empty-comment footer. initData builds the header and reads the optional URL extra, then
 * reqeustData starts three requests: article detail, comment page and suggestions. The detail
 * response fills the shared articleDetailBean and the header, and loads the web view if no URL
 * came in the intent. Like, follow, favorite and comment actions update that bean in place and
 * redraw, AnyEvent posts from the bus patch comments or follow state, and finish returns the bean.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ryan.github.view.FastWebView;
import com.ryan.github.view.config.FastCacheMode;
import com.tencent.sonic.sdk.SonicSession;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleCommendAdapter;
import com.sollario.jiuyihao.adapter.CommentAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CommentMoudle;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.apiService.moudle.VideoMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.ArticleDetailBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.FollowStatusBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.EditCommendDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle.ResponeThrowable;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.lisenner.CommendCallBack;
import com.sollario.jiuyihao.lisenner.MJavascriptInterface;
import com.sollario.jiuyihao.sonic.SonicSessionClientImpl;
import com.sollario.jiuyihao.umeng.ShareUtilCallBack;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.umeng.UMShareUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LinkAppendUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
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
 * Serves as click listener for the header views, comment-list callback (delete, load more, adapter
 * access), comment-dialog listener, empty-view retry handler and share callback, so most user
 * actions arrive through the overridden methods below.
 */
@BindEventBus
public class ArticlDetailActivity extends BaseActivity implements View.OnClickListener, CommendCallBack, EditCommendDialog.SelectedLisenner,
        EmptyView2.NetRetryClickLisener, ShareUtilCallBack {

    public static final String PARAM_MODE = "param_mode";
    /**
     * Intent extra key for an optional article URL; when present the web view is loaded in
     * initData instead of waiting for the detail response.
     */
    public static final String PARAM_URL = "param_url";
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_comend)
    ImageView imgComend;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.ll_commend)
    LinearLayout llCommend;
    /**
     * Inflated in iniHeaderUi and set as the comment adapter's header, so it sits at adapter
     * position 0 and the first comment is at position 1.
     */
    private View mHeaderView;
    private TextView mTvAutherName;
    private TextView mTvVideoTitle;
    private TextView mTvSubTime;
    private RoundImageView mImgHeader;
    private TextView mTvFollow;
    private TextView mTvLike;
    private RelativeLayout mRlLike;
    /**
     * Built in code in initData and attached to mWebContainer only once a URL is known, either
     * from the intent or from the detail response.
     */
    private FastWebView mWebView;
    private RelativeLayout mRlAuthor;
    private RelativeLayout mRlCicle;
    private RelativeLayout mRlWx;
    private View mRlDoctor;
    private View mRlHospital;
    private View mLlCommend;
    private RoundImageView mImgDoctorHeader;
    private TextView mTvDoctorTitle;
    private TextView mTvDoctroDept;
    private TextView mTvDoctorGoode;
    private RoundImageView mImgHospitalHeader;
    private TextView mTvHospitalTitle;
    private TextView mTvYiBao;
    private TextView mTvZh;
    private TextView mTvGroup;
    private TextView mTvCommentCount;
    private RecyclerView mRvCommentList;
    private TextView mTvHospitalLevel;
    /**
     * Recommended-articles adapter inside the header; its data is replaced wholesale by
     * getSuggestList.
     */
    private ArticleCommendAdapter articleCommendListAdapter;
    /**
     * Comment page index, starting at 0; onLoadMore overwrites it with the page the adapter asks
     * for, and reqeustData reuses it on retry.
     */
    private int mCurrentPage = 0;
    /**
     * Main adapter whose data is the comment list; the header view and the empty-comment footer
     * are attached around that data.
     */
    private CommentAdapter articDetailAdapter;
    /**
     * Footer shown only while the comment data list is empty, toggled by setCommendEmptyStatus.
     */
    private View empatyView;
    /**
     * Null until the first successful detail request; onClick ignores every header click while it
     * is null, and like, follow and favorite flags are mutated on this same object.
     */
    private ArticleDetailBean articleDetailBean;
    private LinearLayout mLlTitle;
    private RelativeLayout mRvDoctor;
    private RoundImageView mDoctorRound;
    private TextView mDName;
    private TextView mDeptName;
    private TextView mHosDeptName;
    private String authorType;
    /**
     * Starts as the intent URL and is replaced by the detail response's article URL, so a later
     * retry reloads the server URL.
     */
    private String mToUrl;
    private Intent intent;
    private LinearLayoutManager linearLayout;
    /**
     * Posts the delayed empty-view update from the progress callback; onDestroy clears and nulls
     * it, which the null check in onProgressChanged relies on.
     */
    private Handler handler = new Handler();
    private ShareDialog shareDialog;
    private EditCommendDialog commendDialog;
    private SonicSession sonicSession;
    SonicSessionClientImpl sonicSessionClient = null;
    /**
     * Parcelable from the launching intent under "item_data"; its article id drives the detail,
     * comment and suggestion requests and is read without a null check, so the intent must carry
     * it.
     */
    private ArticleBean articleBean;
    private CommentAdapter commentAdapter;
    private FrameLayout mWebContainer;
    /**
     * Used here only for scrollToPosition with linearLayout to jump to the first comment.
     */
    private SmoothLinearLayout smoothLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articl_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // Must run before any request, because reqeustData and the adapter constructor both read
        // the article id from this bean.
        articleBean = getIntent().getParcelableExtra("item_data");
        // FastCacheMode.NORMAL is chosen here; the view is created up front so both the intent
        // path and the detail path can configure and attach the same instance.
        mWebView = new FastWebView(this);
        mWebView.setCacheMode(FastCacheMode.NORMAL);
        smoothLayout = new SmoothLinearLayout(this);
        tvTitleCenter.setText(getResources().getString(R.string.app_name));
        // Reads mToUrl from the intent; it has to come before the isEmpty check below that decides
        // whether the page loads now.
        iniSonic();
        // Must precede iniCommendListAdapter and the addView below, since both use views
        // (mRvCommentList, mWebContainer) found in the inflated header.
        iniHeaderUi();

        // With an intent URL the page is configured, loaded and attached immediately; otherwise
        // getArticDetail does the same after the detail arrives.
        if (!TextUtils.isEmpty(mToUrl)) {
            iniWebSetting();
            mWebContainer.addView(mWebView);
        }
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this)
        ;

        commendDialog = new EditCommendDialog(this);
        commendDialog.setSeletedLisenner(this);
        empatyView = LayoutInflater.from(this).inflate(R.layout.empty_comment, null);

        // Depends on iniHeaderUi having found mRvCommentList inside the header.
        iniCommendListAdapter();

        // Starts with null data; the list is filled by getCommentList, and the article id and "0"
        // are handed to the adapter for its own comment calls.
        articDetailAdapter = new CommentAdapter(null, this,
                mCompositeDisposable, articleBean.getArticleId(),"0");

        linearLayout = new LinearLayoutManager(this);
        mRecyclerVeiw.setLayoutManager(linearLayout);
        // The header at index 0 shifts every comment by one adapter position, which is why
        // scrolling targets position 1 and deleteComment subtracts 1.
        articDetailAdapter.setHeaderView(mHeaderView);
        articDetailAdapter.setFooterView(empatyView);
        mRecyclerVeiw.setAdapter(articDetailAdapter);
        // Clients and the image JavaScript interface are attached here, after iniWebSetting has
        // already issued loadUrl.
        if (!TextUtils.isEmpty(mToUrl)) {
            iniWebView();
        }
        // Runs for both paths, because the detail, comments and suggestions are needed even when
        // the page URL came from the intent.
        reqeustData();
    }

    /**
     * Only reads the URL extra into mToUrl and keeps the intent in a field.
     */
    private void iniSonic() {
        intent = getIntent();
        mToUrl=intent.getStringExtra(PARAM_URL);

    }

    /**
     * Links the page to native code: registers the "imagelistener" interface that the injected
     * script calls, injects that script when the page finishes, and on full progress either shows
     * the no-network state or, 100 ms later, reports success to the empty view.
     */
    private void iniWebView() {

        mWebView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null leaves every resource request to the WebView's normal loading.
                return null;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Done on page finish so the script can find the article's image nodes in the
                // loaded DOM.
                addImageClickListener(view);

            }

            @Override
            public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // After the load is cancelled, the mixed-content mode is also set to compatibility
                // on API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.getSettings().setMixedContentMode(
                            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading; earlier progress values are ignored.
                if (newProgress == 100) {
                    if (!NetUtils.isNetworkAvailable(ArticlDetailActivity.this)) {
                        emptyView2.showNoNet();
                    } else {
                        // handler is null after onDestroy, so a late progress callback posts
                        // nothing.
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    emptyView2.responseEmptyView(true, null);
                                }
                            }, 100);
                        }
                    }
                }
            }

        });
        if (mWebView != null) {
            // clearCache(true) also removes disk-cached files, so each screen opening fetches the
            // page afresh.
            mWebView.clearCache(true);
        }
    }

    /**
     * Enables JavaScript and DOM and database storage, disables saved passwords and form data,
     * fits the page to width, then loads mToUrl passed through LinkAppendUtil.getLinkUrl; callers
     * attach the view to its container after this.
     */
    private void iniWebSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);

        // Strictly greater than 21, so API 21 itself keeps the default mixed-content mode here.
        if (android.os.Build.VERSION.SDK_INT > 21)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        if (!TextUtils.isEmpty(mToUrl)) {
            mWebView.loadUrl(LinkAppendUtil.getLinkUrl(mToUrl));
        }

    }

    /**
     * The recommended list lives inside the header of the outer RecyclerView, hence
     * FullyLinearLayoutManager, with a 0.8f divider between items.
     */
    private void iniCommendListAdapter() {
        articleCommendListAdapter = new ArticleCommendAdapter(ArticlDetailActivity.this, null);
        mRvCommentList.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvCommentList.addItemDecoration(new DividerItemDecoration(this, 0.8f));
        mRvCommentList.setAdapter(articleCommendListAdapter);

    }

    /**
     * Hands the empty view a callback; its syncBack starts the detail, comment-page and suggestion
     * requests together, and noLogin does nothing.
     */
    private void reqeustData() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getArticDetail(articleBean.getArticleId());
                // Uses mCurrentPage, so a retry after paging reloads the last requested page
                // rather than page 0.
                getCommentList(mCurrentPage);
                getSuggestList(articleBean.getArticleId());
            }

            @Override
            public void noLogin() {

            }
        });
    }


    /**
     * 注入js函数监听
     */
    private void addImageClickListener(WebView view) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        view.loadUrl("javascript:(function(){" +
                "var imgList = document.getElementsByClassName(\"p-con\")[0].getElementsByTagName(\"img\"); " +
                "var array=new Array(); " +     // 数组，接收数据；按照获取到的 imgList个数创建数组
                " for(var j=0;j<imgList.length;j++){ " +
                "array[j]=imgList[j].src;" +
                " } " +
                " for(var i=0;i<imgList.length;i++)" +
                "  { " +
                " imgList[i].onclick=function()" +
                "    {" +
                "      window.imagelistener.openImage(this.src,array);" +
                "    }" +
                "  }" +
                "})()");
    }

    /**
     * Inflates the header once and caches every child view used by the binding methods; each
     * clickable child is routed to onClick.
     */
    private void iniHeaderUi() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_aticle_detail, null);
        mTvAutherName = mHeaderView.findViewById(R.id.tv_auther_name);
        mTvVideoTitle = mHeaderView.findViewById(R.id.tv_video_title);
        mTvSubTime = mHeaderView.findViewById(R.id.tv_sub_time);
        mImgHeader = mHeaderView.findViewById(R.id.img_header);
        mTvFollow = mHeaderView.findViewById(R.id.tv_follow);
        mTvLike = mHeaderView.findViewById(R.id.tv_like);
        mRlLike = mHeaderView.findViewById(R.id.rl_like);
        // Container for the FastWebView, which is added in code rather than declared in the
        // layout.
        mWebContainer=mHeaderView.findViewById(R.id.web_view);
        mRlCicle = mHeaderView.findViewById(R.id.rl_share_cicle);
        mRlWx = mHeaderView.findViewById(R.id.rl_share_wx);
        mLlCommend = mHeaderView.findViewById(R.id.commend);
        mRlDoctor = mHeaderView.findViewById(R.id.rl_doctor);
        mRlHospital = mHeaderView.findViewById(R.id.rl_hospital);
        mImgDoctorHeader = mHeaderView.findViewById(R.id.img_doctor_header);
        mTvDoctorTitle = mHeaderView.findViewById(R.id.tv_doctor_title);
        mRlAuthor = mHeaderView.findViewById(R.id.rl_author);
        mTvDoctroDept = mHeaderView.findViewById(R.id.tv_doctor_dept);
        mTvDoctorGoode = mHeaderView.findViewById(R.id.tv_doctor_goode);
        mImgHospitalHeader = mHeaderView.findViewById(R.id.img_hospital_header);
        mTvHospitalTitle = mHeaderView.findViewById(R.id.tv_hospital_title);
        mTvHospitalLevel = mHeaderView.findViewById(R.id.tv_level);
        mTvYiBao = mHeaderView.findViewById(R.id.tv_yibao);
        mTvZh = mHeaderView.findViewById(R.id.tv_zh);
        mTvGroup = mHeaderView.findViewById(R.id.tv_group);
        mTvCommentCount = mHeaderView.findViewById(R.id.tv_commet_count);
        mRvCommentList = mHeaderView.findViewById(R.id.rv_comment_list);
        mLlTitle = mHeaderView.findViewById(R.id.ll_title);
        mRvDoctor = mHeaderView.findViewById(R.id.rl_d);

        mDoctorRound = mHeaderView.findViewById(R.id.img_doctor_round);
        mDName = mHeaderView.findViewById(R.id.tv_doctor_name);
        mDeptName = mHeaderView.findViewById(R.id.tv_d_dept);
        mHosDeptName = mHeaderView.findViewById(R.id.tv_d_name);


        // Every header click goes to onClick, which does nothing until articleDetailBean has
        // loaded.
        mRlDoctor.setOnClickListener(this);
        mRlHospital.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mRlLike.setOnClickListener(this);
        mRlCicle.setOnClickListener(this);
        mRlAuthor.setOnClickListener(this);
        mRlWx.setOnClickListener(this);
        mRvDoctor.setOnClickListener(this);
    }

    /**
     * Fills the doctor card; example: name "A", title "B", hospital "H", dept "D" gives "A  B" and
     * "H  D", and an empty title gives "A  ".
     */
    private void bindDoctor(ArticleDetailBean bean) {
        if (bean == null || bean.getAuthorInfo() == null) {
            return;
        }
        AuthorInfoBean authorInfo = bean.getAuthorInfo();

        String authorName = authorInfo.getAuthorName();
        String doctorTitle = authorInfo.getDoctorTitle();
        String deptName = authorInfo.getDeptName();
        mTvDoctorTitle.setText(authorName + "  " +
                (TextUtils.isEmpty(doctorTitle) ? "" : doctorTitle));
        mTvDoctroDept.setText(authorInfo.getHospitalName() + "  " + (TextUtils.isEmpty(deptName) ? "" : deptName));
        // Prefixes the specialty text with a fixed label before the value.
        mTvDoctorGoode.setText("擅长：" + authorInfo.getDoctorGoodat());

        ImageLoaderUtil.getInstance().loadImage(ArticlDetailActivity.this,
                authorInfo.getAuthorLogoUrl(),
                mImgDoctorHeader,
                R.mipmap.bg_doctor);

    }

    /**
     * Fills the hospital card; the bean is dereferenced directly, which holds here because it is
     * only called with a loaded detail bean.
     */
    private void bindHospital(ArticleDetailBean bean) {

        AuthorInfoBean authorInfo = bean.getAuthorInfo();
        if (authorInfo != null) {
            mTvHospitalTitle.setText(authorInfo.getAuthorName());
            ImageLoaderUtil.getInstance().loadImage(ArticlDetailActivity.this,
                    authorInfo.getAuthorLogoUrl(),
                    mImgHospitalHeader,
                   R.mipmap.icon_default);
            mTvHospitalLevel.setText(authorInfo.getLevel());
            // Only the exact flag "1" shows the tag; null or any other value hides it.
            if ("1".equals(authorInfo.getYibaoFlag())) {
                mTvYiBao.setVisibility(View.VISIBLE);
            } else {
                mTvYiBao.setVisibility(View.GONE);
            }
            mTvZh.setText(authorInfo.getHospitalType());
        }

    }

    /**
     * Chooses which card the lower header shows from the author type: empty counts as 0, 0 shows
     * the doctor card and a doctor heading, 1 the hospital card and a hospital heading, 2 hides
     * the title row, and other numbers change nothing.
     */
    private void commend(String type) {

        // A non-numeric type makes Integer.parseInt throw NumberFormatException; for example "1"
        // picks the hospital card.
        int index = Integer.parseInt(TextUtils.isEmpty(type) ? "0" : type);
        switch (index) {
            case 0:
                mRlDoctor.setVisibility(View.VISIBLE);
                mTvGroup.setText("相关医生");
                break;
            case 1:
                mRlHospital.setVisibility(View.VISIBLE);
                mTvGroup.setText("相关医院");
                break;
            case 2:
                mLlTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Records a browse of the article; both outcomes are ignored, so a failure leaves the screen
     * unchanged.
     */
    private void newsBrowser(String articleId, String type) {
        MediaMoudle.newsbrowse(articleId, type, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {

            }

            @Override
            public void onErrorResponse(ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);

    }

    /**
     * Central refresh: on success it stores the bean, attaches and loads the web view if no URL
     * was known, binds the header, like, favorite, doctor, hospital, comment count and card
     * choice, then records the browse; the error path does nothing.
     */
    private void getArticDetail(String articleId) {
        VideoMoudle.articleInfo(articleId, new OnHttpParseResponse<BaseResponse<ArticleDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ArticleDetailBean> response) {
                if (response.isSuccess()) {
                    articleDetailBean = response.getResult();
                    authorType = articleDetailBean.getAuthorType();
                    // After the first pass mToUrl normally holds the article URL, so a later
                    // refresh (event 7) skips this block instead of adding the web view to the
                    // container again.
                    if (TextUtils.isEmpty(mToUrl)) {
                        mToUrl = articleDetailBean.getArticleUrl();
                        iniWebSetting();
                        mWebContainer.addView(mWebView);
                        iniWebView();
                    }
                    // Overwrites even an intent-supplied URL, so noNetRetry later reloads the
                    // server's article URL.
                    mToUrl = articleDetailBean.getArticleUrl();
                    setHeaderUi(articleDetailBean);
                    updateLikeUi(articleDetailBean);
                    updateCollection(articleDetailBean);
                    bindDoctor(articleDetailBean);
                    bindHospital(articleDetailBean);
                    // Seeds the badge and header count from the server; local comment add and
                    // delete then adjust from the badge text.
                    setCommentCount(articleDetailBean.getCommentNum());

                    // Uses the authorType field just set from the response to pick the card.
                    commend(authorType);
                    if (articleDetailBean != null) {
                        newsBrowser(articleDetailBean.getArticleId(), "0");
                    }
                }
            }

            @Override
            public void onErrorResponse(ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }

    /**
     * Loads recommended articles for the header list, replacing any previous data; errors are
     * ignored.
     */
    private void getSuggestList(String articleId) {
        VideoMoudle.suggestList5(articleId, new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ArticleBean>> response) {
                if (response.isSuccess()) {
                    articleCommendListAdapter.replaceData(response.getResult());
                }
            }

            @Override
            public void onErrorResponse(ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }

    /**
     * Picks the upper author row from the author type: "0" shows the doctor row, "1" and "2" show
     * the shared author row with hospital or media data, and null or other values show neither;
     * the follow button is bound in every case.
     */
    private void setHeaderUi(ArticleDetailBean bean) {
        if (bean != null) {
            mTvVideoTitle.setText(bean.getName());
            String authorType = bean.getAuthorType();
            switch (authorType == null ? "" : authorType) {
                case "0":
                    mRvDoctor.setVisibility(View.VISIBLE);
                    bindDoctorData(bean);
                    break;
                case "1":
                    mRlAuthor.setVisibility(View.VISIBLE);
                    bindHospitalData(bean);
                    break;
                case "2":
                    mRlAuthor.setVisibility(View.VISIBLE);
                    bindMeidaData(bean);
                    break;
            }
            bindFocus(bean);
        }
    }

    /**
     * Fills the shared author row with the media author's name and logo when author info is
     * present.
     */
    private void bindMeidaData(ArticleDetailBean bean) {

        if (bean.getAuthorInfo() != null) {
            mTvAutherName.setText(bean.getAuthorInfo().getAuthorName());
            ImageLoaderUtil.getInstance().loadImage(ArticlDetailActivity.this,
                    bean.getAuthorInfo().getAuthorLogoUrl(),
                    mImgHeader,
                    R.mipmap.bg_doctor);
        }
    }

    /**
     * Fills the same author row as bindMeidaData, with the same fields and placeholder image.
     */
    private void bindHospitalData(ArticleDetailBean bean) {
        if (bean.getAuthorInfo() != null) {
            mTvAutherName.setText(bean.getAuthorInfo().getAuthorName());
            ImageLoaderUtil.getInstance().loadImage(ArticlDetailActivity.this,
                    bean.getAuthorInfo().getAuthorLogoUrl(),
                    mImgHeader,
                    R.mipmap.bg_doctor);
        }

    }

    /**
     * Fills the doctor row; example: hospital "H" and dept "D" give "H\t\tD", only dept gives "D",
     * only hospital keeps "H", and both empty give "".
     */
    private void bindDoctorData(ArticleDetailBean bean) {

        if (bean == null || bean.getAuthorInfo() == null) {
            return;
        }
        mDName.setText(bean.getAuthorInfo().getAuthorName());
        ImageLoaderUtil.getInstance().loadImage(ArticlDetailActivity.this,
                bean.getAuthorInfo().getAuthorLogoUrl(),
                mDoctorRound,
                R.mipmap.bg_doctor);
        mDeptName.setText(bean.getAuthorInfo().getDoctorTitle());

        String hospitalName = bean.getAuthorInfo().getHospitalName();
        String deptName = bean.getAuthorInfo().getDeptName();

        if (!TextUtils.isEmpty(hospitalName) && !TextUtils.isEmpty(deptName)) {
            hospitalName = hospitalName + "\t\t" + deptName;
        } else if (TextUtils.isEmpty(hospitalName) && !TextUtils.isEmpty(deptName)) {
            hospitalName = deptName;
        } else if (TextUtils.isEmpty(hospitalName) && TextUtils.isEmpty(deptName)) {
            hospitalName = "";
        }

        mHosDeptName.setText(hospitalName);

    }

    /**
     * Styles the follow button from the subscribe flag: "1" shows the followed text in grey on an
     * outlined shape, anything else the follow text in white on a filled shape.
     */
    private void bindFocus(ArticleDetailBean bean) {
        if (bean == null || bean.getAuthorInfo() == null) {
            return;
        }

        if (TextUtils.equals("1", bean.getAuthorInfo().getAuthorSubscribeFlag())) {
            mTvFollow.setText("已关注");
            mTvFollow.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            mTvFollow.setBackgroundResource(R.drawable.shape_r8s1_8c8e8e);

        } else {
            mTvFollow.setTextColor(Color.WHITE);
            mTvFollow.setText("+关注");
            mTvFollow.setBackgroundResource(R.drawable.shape_r8_ffffff);

        }

    }

    /**
     * Every header click ends here; the early return means no action works until the detail has
     * loaded.
     */
    @Override
    public void onClick(View v) {
         if (articleDetailBean == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_doctor:
                if (articleDetailBean != null) {
                    AuthorInfoBean authorInfo = articleDetailBean.getAuthorInfo();
                    if (authorInfo != null) {
                        IntentUtil.startNewDoctorHomeActivity(this,
                                authorInfo.getHospitalId(),
                                authorInfo.getAuthorId(),
                                authorInfo.getDdDoctorId(),
                                authorInfo.getAuthorName(),
                                authorInfo.getDoctorTitle(),
                                authorInfo.getHospitalName());
                    }
                }
                break;
            case R.id.rl_hospital:
                // Reads the author info without a null check; this branch relies on the detail
                // response carrying author info.
                IntentUtil.startHospitalDtailActivity(this, articleDetailBean.getAuthorInfo().getAuthorId(), 0);
                break;
            case R.id.tv_follow:
                if (articleDetailBean != null) {
                    // Follow and like both require login; otherwise the login dialog is shown and
                    // nothing is sent.
                    if (UserVoUtil.isLogin()) {
                        requstFollow(articleDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(ArticlDetailActivity.this, "请登录后进行访问");
                    }

                }
                break;
            case R.id.rl_like:
                if (articleDetailBean != null) {
                    if (UserVoUtil.isLogin()) {
                        voteNews(articleDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(ArticlDetailActivity.this, "请登录后进行访问");
                    }
                }
                break;
            case R.id.rl_share_cicle:
                // Shares to WeChat Moments with the article URL plus a fixed query suffix, the
                // article name as title, the share_description string and the first cover image.
                new UMShareUtil(this, this, articleDetailBean.getArticleUrl()+"?appId=jyh", articleDetailBean.getName(), getResources().getString(R.string.share_description),
                        getThubImg())
                        .startReShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_share_wx:

                new UMShareUtil(this, this, articleDetailBean.getArticleUrl()+"?appId=jyh", articleDetailBean.getName(), getResources().getString(R.string.share_description),
                        getThubImg())
                        .startReShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_author:
            // The author row and the doctor row both log the same analytics event and open the
            // media home page with the author info, author type and 1.
            case R.id.rl_d:
                //统计名医详情点击
                UAUmentUtil.getInstance().onUmengEvent(ArticlDetailActivity.this, "article_doctor","多媒体医生主页文章");

                IntentUtil.startMediaHomeActivity(ArticlDetailActivity.this, articleDetailBean.getAuthorInfo(),
                        articleDetailBean.getAuthorType(),1);

                break;
        }
    }

    /**
     * Cover URLs are ';'-separated; example: "a.jpg;b.jpg" gives "a.jpg", and an empty or null
     * cover gives null.
     */
    private String getThubImg() {

        return TextUtils.isEmpty(articleDetailBean.getCoverUrl()) ? null : articleDetailBean.getCoverUrl().split(";")[0];
    }

    /**
     * Toggles following: the button is disabled until either callback re-enables it; the current
     * flag picks unsubscribe or subscribe, and on success the flag flips, the button is restyled
     * and an event 10 is posted.
     */
    private void requstFollow(ArticleDetailBean item) {
        mTvFollow.setEnabled(false);
        String index = item.getAuthorType();
        // Flag "1" means the author is followed, so the same tap unsubscribes.
        if (TextUtils.equals("1", item.getAuthorInfo().getAuthorSubscribeFlag())) {
            MediaMoudle.unSubAllMedia(index, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    mTvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        bindFocus(item);
                        // The bus delivers this to other screens and also back to
                        // receiveVisitEvent here, which reapplies the same status.
                        sendFollowEvent(item.getAuthorId(), "0");
                    }
                }

                @Override
                public void onErrorResponse(ResponeThrowable throwable) {
                    mTvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);

        } else {
            MediaMoudle.subAllMedia(index, item.getAuthorId(),
                    new OnHttpParseResponse<BaseResponse>() {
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
                        public void onErrorResponse(ResponeThrowable throwable) {
                            mTvFollow.setEnabled(true);
                        }
                    }, mCompositeDisposable);

        }
    }

    /**
     * Sends a like for the article; the bean's vote flag and count are updated locally on success,
     * and both like controls are re-enabled by either callback.
     */
    private void voteNews(ArticleDetailBean item) {
        mRlLike.setEnabled(false);
        imgLike.setEnabled(false);
        String articleId = item.getArticleId();
        // Likes are one-way: once the flag is "1" no request is sent.
        if (TextUtils.equals("1", item.getVoteFlg())) {
            return;
        }
        MediaMoudle.voteNews(articleId, "0",
                new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse response) {
                        mRlLike.setEnabled(true);
                        imgLike.setEnabled(true);
                        if (response.isSuccess()) {
                            item.setVoteFlg("1");
                            String s = item.getVoteNum();
                            // Empty counts parse as 0; example: "12" becomes "13", and an empty
                            // string becomes "1".
                            int voteCount = Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s);
                            voteCount++;
                            item.setVoteNum(voteCount + "");
                            updateLikeUi(item);

                        }
                    }

                    @Override
                    public void onErrorResponse(ResponeThrowable throwable) {
                        mRlLike.setEnabled(true);
                        imgLike.setEnabled(true);
                    }
                }, mCompositeDisposable);
    }

    /**
     * Posts a comment; on success the returned bean is marked as the user's own, given the current
     * user's avatar, nickname and the typed text, inserted as the first comment, scrolled into
     * view, and the badge count is incremented; a failed response shows the server message.
     */
    private void comment(String content) {

        CommentMoudle.commentNews(articleDetailBean.getArticleId(), content, "0",
                null, null, new OnHttpParseResponse<BaseResponse<CommetBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CommetBean> response) {
                if (response.isSuccess()) {
                    CommetBean commetBean = response.getResult();
                    commetBean.setMyCommentFlg("1");
                    UserVo userInfo = UserVoUtil.getUserInfo();
                    commetBean.setHeadimgurl(userInfo.getHeadimgurl());
                    commetBean.setNickname(userInfo.getNickname());
                    commetBean.setContent(content);
                    // Data index 0 is adapter position 1 because of the header, matching the
                    // scroll target below.
                    articDetailAdapter.addData(0, commetBean);
                    smoothLayout.scrollToPosition(1,linearLayout);
                    String msgcount = tvMsgCount.getText().toString();
                    // The count is taken from the badge text, which setCommentCount keeps in step;
                    // example: badge "4" becomes "5", an empty badge becomes "1".
                    int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount);
                    count++;

                    setCommentCount(count + "");
                    setCommendEmptyStatus();
                } else {
                    ToastTools.showLongToast(ArticlDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }

    /**
     * Shows the footer only when the comment data list is empty; called after every change to that
     * list.
     */
    private void setCommendEmptyStatus() {
        List<CommetBean> beans = articDetailAdapter.getData();
        if (beans.size() > 0) {
            empatyView.setVisibility(View.GONE);
        } else {
            empatyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the favorite: flag "1" unfavorites, anything else favorites; the icon is disabled
     * until either callback and is redrawn only on success.
     */
    private void collection(ArticleDetailBean bean) {

        imgCollection.setEnabled(false);
        String articleId = bean.getArticleId();
        if (TextUtils.equals("1", bean.getFavoriteFlg())) {
            MediaMoudle.unfavoriteNews(articleId, "0",
                    new OnHttpParseResponse<BaseResponse>() {
                        @Override
                        public void onSuccessResponse(BaseResponse response) {
                            imgCollection.setEnabled(true);
                            if (response.isSuccess()) {
                                bean.setFavoriteFlg("0");
                                updateCollection(bean);
                            }
                        }

                        @Override
                        public void onErrorResponse(ResponeThrowable throwable) {
                            imgCollection.setEnabled(true);
                        }
                    }, mCompositeDisposable);
        } else {
            MediaMoudle.favoriteNews(articleId, "0",
                    new OnHttpParseResponse<BaseResponse>() {
                        @Override
                        public void onSuccessResponse(BaseResponse response) {
                            imgCollection.setEnabled(true);
                            if (response.isSuccess()) {
                                bean.setFavoriteFlg("1");
                                updateCollection(bean);
                            }
                        }

                        @Override
                        public void onErrorResponse(ResponeThrowable throwable) {
                            imgCollection.setEnabled(true);
                        }
                    }, mCompositeDisposable);
        }
    }


    /**
     * Reads the flag from the articleDetailBean field, not the parameter; every caller here passes
     * that same object.
     */
    private void updateCollection(ArticleDetailBean bean) {
        if (TextUtils.equals("1", articleDetailBean.getFavoriteFlg())) {
            imgCollection.setImageResource(R.mipmap.iocn_collection_p);
        } else {
            imgCollection.setImageResource(R.mipmap.iocn_collection_n);
        }
    }

    /**
     * Draws liked or not-liked styling on the header pill, its text and the bottom-bar icon from
     * the vote flag, then shows the vote count text.
     */
    private void updateLikeUi(ArticleDetailBean item) {
        if (TextUtils.equals("1", item.getVoteFlg())) {
            mRlLike.setBackgroundResource(R.drawable.shape_r17s1_e51c23);
            mTvLike.setTextColor(Color.parseColor("#e51c23"));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.icon_like_p),
                    null,
                    null,
                    null);
            imgLike.setImageResource(R.mipmap.icon_like_p);
        } else {
            mRlLike.setBackgroundResource(R.drawable.shape_r17s1_8c8e8e);
            mTvLike.setTextColor(Color.parseColor("#8c8e8e"));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.icon_like_n),
                    null,
                    null,
                    null);
            imgLike.setImageResource(R.mipmap.icon_like_n);
        }
        mTvLike.setText(item.getVoteNum());
    }

    /**
     * Views bound by ButterKnife from the activity layout (toolbar and bottom bar), as opposed to
     * the header views handled in onClick.
     */
    @OnClick({R.id.title_back, R.id.img_collection, R.id.img_like, R.id.img_share, R.id.rl_edit,
             R.id.rl_comend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Unlike onClick, these branches check for a loaded bean themselves, so a tap before
            // loading does nothing.
            case R.id.img_collection:
                if (articleDetailBean != null) {
                    if (UserVoUtil.isLogin()) {
                        collection(articleDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(ArticlDetailActivity.this, "请登录后进行访问");
                    }
                }
                break;
            case R.id.img_like:
                if (articleDetailBean != null) {
                    if (UserVoUtil.isLogin()) {
                        voteNews(articleDetailBean);
                    } else {
                        LoginDialogUtil.showLoginDialog(ArticlDetailActivity.this, "请登录后进行访问");
                    }
                }
                break;
            case R.id.img_share:
                shareData();
                break;
            case R.id.rl_edit:
                if (UserVoUtil.isLogin()) {
                    if (commendDialog != null) {
                        commendDialog.show();
                    }

                } else {
                    LoginDialogUtil.showLoginDialog(ArticlDetailActivity.this, "请登录后进行访问");
                }
                break;
            case R.id.rl_comend:
                // Position 1 is the first comment after the header.
                smoothLayout.scrollToPosition(1,linearLayout);
                break;

        }
    }

    /**
     * Creates the share dialog lazily and only shows it once the detail has loaded, passing the
     * article URL, name, description, first cover image and the URL again.
     */
    private void shareData() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (articleDetailBean != null) {
            shareDialog.setShareData(articleDetailBean.getArticleUrl(),
                    articleDetailBean.getName(),
                    getResources().getString(R.string.share_description),
                    getThubImg(),
                    articleDetailBean.getArticleUrl());
            shareDialog.show();
        }
    }

    @Override
    public void shareSuccess(SHARE_MEDIA share_media, String platform_name) {

    }

    @Override
    public void shareFailed(int err_code) {

    }

    @Override
    public void shareCancel() {

    }


    /**
     * Called by the comment dialog with the text the user entered.
     */
    @Override
    public void ok(String content) {
        comment(content);
    }


    /**
     * Reloads the page if a URL is known and repeats all three requests.
     */
    @Override
    public void noNetRetry() {
        if (!TextUtils.isEmpty(mToUrl)) {
            mWebView.loadUrl(LinkAppendUtil.getLinkUrl(mToUrl));
        }
        reqeustData();
    }

    /**
     * Fills the comment list assuming pages of 20: page 0 with 12 items sets the list and ends
     * loading; page 0 with 20 sets the list and enables more; page 2 with 5 appends and completes
     * without ending; an empty or null result ends loading.
     */
    private void getCommentList(int pageIndex) {
        CommentMoudle.commentList(articleBean.getArticleId(), String.valueOf(pageIndex), "0", new OnHttpParseResponse<BaseResponse<List<CommetBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<CommetBean>> response) {
                if (response.isSuccess()) {
                    List<CommetBean> result = response.getResult();
                    if (result != null && result.size() > 0) {
                        // A short first page means no more comments exist, so load-more is closed
                        // at once.
                        if (result.size() < 20 && pageIndex == 0) {
                            articDetailAdapter.setList(result);
                            articDetailAdapter.getLoadMoreModule().loadMoreEnd();

                        } else {
                            if (pageIndex == 0) {
                                articDetailAdapter.setList(result);

                            } else if (pageIndex > 0) {
                                articDetailAdapter.addData(result);
                            }
                            articDetailAdapter.getLoadMoreModule().loadMoreComplete();
                            articDetailAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else {
                        articDetailAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs after every response, successful or not, so the footer matches the current
                // data.
                setCommendEmptyStatus();
            }

            @Override
            public void onErrorResponse(ResponeThrowable throwable) {
                manager.pageCutDown();
                // The error path leaves the existing list untouched and only marks the load-more
                // footer as failed.
                articDetailAdapter.getLoadMoreModule().loadMoreFail();
            }
        }, mCompositeDisposable);
    }

    /**
     * Called from the comment adapter's load-more; storing the page lets reqeustData reuse it.
     */
    @Override
    public void onLoadMore(int pageIndex) {
        mCurrentPage = pageIndex;
        getCommentList(pageIndex);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return articDetailAdapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerVeiw;
    }


    /**
     * 回退
     */
    @Override
    public void finish() {
        // The caller gets result code 100 with the current detail bean under "status", which is
        // null if the detail never loaded, so it can read back updated like, favorite and follow
        // flags.
        Intent intent = new Intent();
        intent.putExtra("status", articleDetailBean);
        setResult(100, intent);
        super.finish();
    }


    /**
     * position is the adapter position including the header; after confirmation it becomes a data
     * index, for example 3 becomes 2.
     */
    @Override
    public void deleteComment(int position, CommetBean commetBean) {

        final DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示").setMessage("确定删除此评论？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        deletedComment(commetBean.getCommentId(), position - 1);
                    }
                });

        doubleDialog.show();

    }

    /**
     * Hides the badge for empty, null or "0" and shows it otherwise; example: "5" shows badge 5
     * and header text "评论(5)".
     */
    private void setCommentCount(String count) {
        if (TextUtils.isEmpty(count) || TextUtils.equals("0", count)) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setVisibility(View.VISIBLE);

        }
        // Visibility is already decided, so null only needs turning into "0" for the texts.
        count = count == null ? "0" : count;
        mTvCommentCount.setText("评论(" + count + ")");
        tvMsgCount.setText(count);
    }

    /**
     * On a successful delete, removes the comment at the given data index, decrements the badge
     * count and refreshes the footer; a failed response shows the server message and errors are
     * ignored.
     */
    private void deletedComment(String commentId, int position) {

        CommentMoudle.uncommentNews(commentId, null,
                new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            articDetailAdapter.remove(position);
                            String msgcount = tvMsgCount.getText().toString();
                            // Example: badge "3" becomes "2"; an empty badge becomes "-1".
                            int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount) - 1;
                            setCommentCount(count + "");
                        } else {
                            ToastTools.showLongToast(ArticlDetailActivity.this, response.getMessage());
                        }
                        setCommendEmptyStatus();
                    }

                    @Override
                    public void onErrorResponse(ResponeThrowable throwable) {

                    }
                }, mCompositeDisposable);
    }


    /**
     * Runs on the main thread, so the adapter and views can be changed directly; the event id
     * selects the branch and the payload type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {

        int fromId = event.getFromID();

        // Event 8 carries a comment id string; only the first matching comment is removed, with
        // badge and footer updated.
        if (fromId == 8) {
            String commentId = (String) event.getDiscribe();
            List<CommetBean> commetBeans = articDetailAdapter.getData();

            for (int i = 0; i < commetBeans.size(); i++) {
                CommetBean commetBean = commetBeans.get(i);
                if (commentId.equals(commetBean.getCommentId())) {

                    articDetailAdapter.remove(i);
                    String msgcount = tvMsgCount.getText().toString();
                    int count = Integer.parseInt(TextUtils.isEmpty(msgcount) ? "0" : msgcount) - 1;
                    setCommentCount(count + "");
                    setCommendEmptyStatus();
                    return;
                }
            }
        } else if (fromId == 7) {
            // Event 7 re-fetches the article detail only; comments and suggestions are not
            // reloaded.
            if (articleBean != null) {
                getArticDetail(articleBean.getArticleId());
            }
        } else if (fromId == 9) {
            // Event 9 carries a comment bean; its reply count, vote count and vote flag are copied
            // onto the matching row, then the list is redrawn.
            CommetBean commetBean = (CommetBean) event.getDiscribe();

            List<CommetBean> commetBeans = articDetailAdapter.getData();

            for (int i = 0; i < commetBeans.size(); i++) {
                CommetBean commetBean2 = commetBeans.get(i);
                if (commetBean.getCommentId().equals(commetBean2.getCommentId())) {
                    commetBean2.setReplyNum(commetBean.getReplyNum());
                    commetBean2.setVoteNum(commetBean.getVoteNum());
                    commetBean2.setVoteFlg(commetBean.getVoteFlg());
                    articDetailAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if(fromId==10){
            // Event 10 carries a follow status; it is applied only when its id equals the loaded
            // article's author id.
            FollowStatusBean followStatusBean=(FollowStatusBean) event.getDiscribe();
            String followStatus = followStatusBean.getFollowStatus();
            String  id=followStatusBean.getId();

             if(articleDetailBean!=null&&articleDetailBean.getAuthorId().equals(id)){
                 articleDetailBean.getAuthorInfo().setAuthorSubscribeFlag(followStatus);
                bindFocus(articleDetailBean);
            }

        }


    }

    /**
     * Posts event 10 on the default bus; receiveVisitEvent here handles the same id.
     */
    private void sendFollowEvent(String authorId, String status) {
        FollowStatusBean followStatusBean=new FollowStatusBean();
        followStatusBean.setFollowStatus(status);
        followStatusBean.setId(authorId);
        EventBus.getDefault().post(new AnyEvent(10, followStatusBean));

    }


    @Override
    protected void onDestroy() {

        // sonicSession is destroyed and cleared only if one was set.
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }

        super.onDestroy();
        // Drops the pending delayed empty-view runnable so it cannot run after destroy, and
        // nulling the handler stops onProgressChanged from posting new ones.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        if(mWebView!=null){
            mWebView.clearCache(true);
        }
    }

}
