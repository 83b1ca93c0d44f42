/*
 * Covers a page with one placeholder state: a loading view, a not-logged-in prompt with a login
 * action, a no-network image that retries on tap, or a configurable empty state. The constructors
 * inflate base_view_empty_action and cache its parts. init(Activity, ...) supplies the icon,
 * texts, custom action, retry callback and activity that showDefault, the retry tap and the
 * default login jump rely on, so it is expected to run first. requestEmptyView picks the state
 * before a request and responseEmptyView after it. Both route to the show* methods, which switch
 * between mEmptyRoot and mLoadingRoot.
 */
package com.sollario.jiuyihao.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.util.UserVoUtil;

/**
 * @Description: 空页视图
 */
public class EmptyView2 extends LinearLayout implements View.OnClickListener {
    private View mLoadingRoot;
    private LinearLayout mEmptyRoot;
    private ImageView mEmptyImg;
    private TextView mEmptyTxt;
    private TextView mEmptyAction;
    /**
     * Starts at 0. init overwrites it only with a value of zero or more, and setTopPadding
     * overwrites it when the value changes.
     */
    private int mTopPadding;// 顶部内边距
    private int mResIdIcon;// 空数据icon
    private int mResIdTxt;// 空数据文字描述
    /**
     * A value of 0 makes showDefault hide the action button.
     */
    private int mResIdActionTxt;// 空数据Action文字
    /**
     * When set through setActionLogin, this replaces the default login jump in showLogin.
     */
    private OnClickListener mActionLogin;
    private OnClickListener mActionCustom;
    private NetRetryClickLisener mNetRetry;
    /**
     * Used only by the default login action to start the login screen.
     */
    private Activity mActivity;

    public static final int NO_NET = 1;// 无网络
    public static final int NO_LOGIN = 2;// 未登录
    public static final int LOAD_DATA = 3;// 加载数据

    public EmptyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView2(Context context) {
        super(context);
        init(context);
    }

    public EmptyView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EmptyView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent, so its root layout params are supplied here as
        // -1, -1 (MATCH_PARENT in both directions).
        View v = LayoutInflater.from(context).inflate(R.layout.base_view_empty_action,null);
        this.addView(v, new LinearLayout.LayoutParams(-1, -1));
        initView(v);
    }

    /**
     * @param activity      用于跳转登录
     * @param topPadding    顶部内边距，小于0时不修改
     * @param iconRes       空数据icon
     * @param txtRes        空数据文字描述
     * @param iconTxtRes    空数据Action文字，为0时不显示
     * @param clickLisener  自定义Action点击事件
     * @param netRetry      添加无网络点击回调
     */
    public void init(Activity activity,int topPadding, int iconRes, int txtRes, int iconTxtRes, OnClickListener clickLisener, NetRetryClickLisener netRetry) {
        this.mActivity = activity;
        // A negative value keeps the current padding.
        if (topPadding >= 0) {
            mTopPadding = topPadding;
        }
        mResIdIcon = iconRes;
        mResIdTxt = txtRes;
        mResIdActionTxt = iconTxtRes;
        mActionCustom = clickLisener;
        mNetRetry = netRetry;
        // With a positive padding, the content sits that far below the top and is centred only
        // horizontally; otherwise it is centred both ways.
        if (mTopPadding > 0) {
            mEmptyRoot.setPadding(0, mTopPadding, 0, 0);
            mEmptyRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            mEmptyRoot.setGravity(Gravity.CENTER);
        }
    }

    private ImageView mImgLoading;
    private AnimationDrawable animationDrawable;// 加载数据
    private void initView(View v) {
        mLoadingRoot = v.findViewById(R.id.loading_view);
        // This lookup searches this view rather than v; it finds the image because init added v
        // before calling initView.
        mImgLoading = (ImageView) findViewById(R.id.img_loadding);

        mEmptyRoot = (LinearLayout) v.findViewById(R.id.empty_root);
        mEmptyImg = (ImageView) v.findViewById(R.id.empty_img);
        mEmptyTxt = (TextView) v.findViewById(R.id.empty_txt);
        mEmptyAction = (TextView) v.findViewById(R.id.empty_action);

        mEmptyRoot.setPadding(0, mTopPadding, 0, 0);
        mEmptyRoot.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置顶部内边距
     */
    public void setTopPadding(int padging) {
        // Returns early when the value is unchanged. The show* methods pass mTopPadding itself, so
        // their calls return here without touching the layout.
        if (padging == mTopPadding){
            return;
        }
        mTopPadding = padging;
        mEmptyRoot.setPadding(0, mTopPadding, 0, 0);
        mEmptyRoot.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置空视图为未登录视图
     */
    public void showLogin() {
        setVisibility(View.VISIBLE);
        mEmptyRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);

        setTopPadding(mTopPadding);//设置顶部边距

        mEmptyImg.setImageResource(R.mipmap.empty_icon_login);
        mEmptyTxt.setText(R.string.empty_txt_not_login);
        // INVISIBLE keeps the text's space in the layout while only the login action label shows.
        mEmptyTxt.setVisibility(View.INVISIBLE);
        mEmptyAction.setText(R.string.empty_action_txt_login);
        mEmptyAction.setVisibility(View.VISIBLE);

        // A listener from setActionLogin takes priority over the built-in jump to the login
        // screen.
        if (null != mActionLogin){
            mEmptyAction.setOnClickListener(mActionLogin);
        }else{
            mEmptyAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转登录
                    IntentUtil.startLoginActivity(mActivity);
                }
            });
        }

        // Removes any click listener on the whole view, so only the action button reacts.
        setOnClickListener(null);
    }

    /**
     * 设置空视图为加载数据视图
     */
    public void showLoading() {
        // The loading animation is started only when a drawable exists and it is not already
        // running.
        if (null != animationDrawable){
            if (!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }

        setVisibility(View.VISIBLE);
        mEmptyAction.setVisibility(View.GONE);
        mEmptyRoot.setVisibility(View.GONE);
        mLoadingRoot.setVisibility(View.VISIBLE);

    }

    /**
     * 设置空视图为无网络显示
     */
    public void showNoNet() {
        if (null != animationDrawable){
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
        setVisibility(View.VISIBLE);
        mEmptyRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);

        setTopPadding(mTopPadding);//设置顶部边距

        mEmptyImg.setImageResource(R.drawable.empty_icon_no_net);
        mEmptyTxt.setText(R.string.empty_txt_no_net);
        mEmptyTxt.setVisibility(View.VISIBLE);
        mEmptyAction.setVisibility(View.GONE);
        // In this state, tapping the image goes to onClick, which shows loading and calls the
        // retry callback given to init.
        mEmptyImg.setOnClickListener(this);
    }

    /**
     * 设置空视图为默认视图
     */
    public void showDefault() {
        if (null != animationDrawable){
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
        setVisibility(View.VISIBLE);
        mEmptyRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);

        setTopPadding(mTopPadding);//设置顶部边距

        mEmptyImg.setImageResource(mResIdIcon);
        mEmptyTxt.setText(mResIdTxt);
        mEmptyTxt.setVisibility(View.VISIBLE);


        // A zero action-text id means no button. Otherwise the button gets the custom listener
        // from init.
        if (mResIdActionTxt == 0) {
            mEmptyAction.setVisibility(View.GONE);
        } else {
            mEmptyAction.setText(mResIdActionTxt);
            mEmptyAction.setOnClickListener(mActionCustom);
            mEmptyAction.setVisibility(View.VISIBLE);
        }
        setOnClickListener(null);
    }

    /**
     * 设置空视图为自定义视图
     *
     * @param icon       ico的resid
     * @param txt        文字描述ResId
     * @param actionText 操作文字ResId
     * @param action     操作点击事件View.OnClickListener
     */
    private void showCustomView(int icon, int txt, int actionText, OnClickListener action) {
        setVisibility(View.VISIBLE);
        mEmptyImg.setImageResource(icon);
        mEmptyTxt.setText(txt);
        if (actionText != 0) {
            mEmptyAction.setText(actionText);
            mEmptyAction.setOnClickListener(action);
        }
    }

    /**
     * 重写登录Action逻辑
     */
    public void setActionLogin(OnClickListener onClickListener) {
        this.mActionLogin = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Only the empty-state image is handled; it is the view showNoNet registers with this
        // listener.
        switch (view.getId()) {
            case R.id.empty_img:
                showLoading();
                mNetRetry.noNetRetry();
                break;
        }
    }

    /**
     * 不显示点击事件按钮
     */
    public void setGone() {
        mEmptyAction.setVisibility(View.GONE);
    }

    // 网络请求接口
    public interface ISyncBack {
        void noLogin();
        void syncBack();
    }

    public interface NetRetryClickLisener {
        void noNetRetry();
    }

    /**
     * 设置EmptyView请求数据
     *
     * @param showLoading 是否显示加载“数据中...”
     * @param isLogin     是否需要登录
     * @param syncBack    网络请求接口
     */
    public void requestEmptyView(boolean showLoading, boolean isLogin, ISyncBack syncBack) {
        // The login check comes first: when login is required and the user is not logged in, the
        // login state is shown, noLogin is called, and syncBack is not called.
        if (isLogin && !UserVoUtil.isLogin()) {
            // 请求登录
            setVisibility(View.VISIBLE);
            this.showLogin();
            syncBack.noLogin();
        } else if (!NetUtils.isNetworkAvailable(this.getContext())) {
            // With no network, the no-net state is shown, yet both callbacks still run, noLogin
            // and then syncBack.
            setVisibility(View.VISIBLE);
            this.showNoNet();
            syncBack.noLogin();
            syncBack.syncBack();
        } else {
            // The whole view is hidden first. showLoading makes it visible again, so with
            // showLoading false the view stays hidden while the request runs.
            setVisibility(View.GONE);
            if (showLoading) {
                this.showLoading();
            }
            // 请求网络接口
            syncBack.syncBack();
        }
    }

    /**
     * 设置EmptyView响应数据
     *
     * @param isSuccess 是否有数据
     * @param respone   出错信息
     *                  {@linkplain ExceptionHandle.ResponeThrowable}
     */
    public void responseEmptyView(boolean isSuccess, ExceptionHandle.ResponeThrowable respone) {
        // On success the view is hidden. Otherwise a null error gives the default state.
        if (isSuccess) {
            setVisibility(View.GONE);// 有数据-隐藏空页视图
        } else {// 无数据
            setVisibility(View.VISIBLE);
            if (null == respone) {// 默认错误
                this.showDefault();
            } else {// 错误显示
                // Error code 1000006 shows the login state, 1002 shows the no-network state, and
                // any other code falls back to the default state.
                switch (respone.code) {
                    case 1000006:// 未登陆
                        this.showLogin();
                        break;
                    case 1002:// 网络未连接
                        this.showNoNet();
                        break;
                    default:
                        this.showDefault();
                        break;
                }
            }
        }
    }
}
