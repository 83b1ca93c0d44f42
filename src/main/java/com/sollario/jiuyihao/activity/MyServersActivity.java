/*
 * Shows a four-column grid of services grouped under section headers, loaded from the service-list
 * request once the empty view calls back into getData. Tapping a service opens its link in a
 * browser, a WeChat mini program or an Alipay mini program, chosen by its link type. A service
 * with neither a link URL nor an original id shows a "not yet open" prompt. When
 * PreferenceManager's isShengmingFServerirstShow flag is set, initView also fetches a disclaimer
 * into userSmingBeans. While that flag is set, taps show the disclaimer dialog instead of opening
 * the service. A retry from the empty view repeats the whole load through firstRequest.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.MyServersAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.HospitalAllServerBean;
import com.sollario.jiuyihao.beans.HospitalServerListBean;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.beans.UserSmingBeans;
import com.sollario.jiuyihao.dialog.LodingDialog;
import com.sollario.jiuyihao.dialog.ServerShengMingServerDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.AlipayMiniProgramUtils;
import com.sollario.jiuyihao.umeng.WXLaunchMiniUtil;
import com.sollario.jiuyihao.updateManager.ResRequestManager;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更多服务界面
 */
public class MyServersActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener{

    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView2 emptyView;
    private MyServersAdapter myServersAdapter;
    /**
     * Disclaimer response parsed in requestDisclaimerDoctor. It stays null until that request
     * succeeds and parses, and while it is null, taps made under the preference flag do nothing.
     */
    private UserSmingBeans userSmingBeans;
    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myservers_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("服务");
        // Passing this as the last argument registers the activity as the retry listener, so
        // noNetRetry is called from the empty view.
        emptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        iniAdapter();
       // This is the same flag that startTijianActivity checks, so the disclaimer is fetched
       // exactly when taps are going to need it.
       if(PreferenceManager.getInstance().isShengmingFServerirstShow()) {
          requestDisclaimerDoctor();
       }
    }

    public  void requestDisclaimerDoctor() {
        ResRequestManager.getInstance().requestDisclaimerService(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp callback thread. Only the parse and the field
                // write are posted to the main thread, so userSmingBeans is written on the thread
                // that reads it during click handling.
                final String s = response.body().string();
                //主线程中来进行处理
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A parse failure is swallowed and leaves userSmingBeans as it was, which
                        // keeps taps under the flag silent.
                        try {
                            userSmingBeans = GsonUtils.fromJson(s,UserSmingBeans.class);
                        }catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    private void showServerShengMingDialog(String resulet) {

        ServerShengMingServerDialog  serverShengMingServerDialog = new ServerShengMingServerDialog(this);
        serverShengMingServerDialog.setShengMing(resulet);
        new XPopup.Builder(this)
                .asCustom(serverShengMingServerDialog)
                .show();
    }

    private void iniAdapter() {

        myServersAdapter = new MyServersAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(myServersAdapter);
        myServersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only entries whose object is a HospitalAllServerBean react to a tap; any other
                // entry, such as one without a service bean, is ignored.
                SectionMenuBean item = (SectionMenuBean) adapter.getItem(position);
                Object o = item.getObject();
               if (o instanceof HospitalAllServerBean) {
                   HospitalAllServerBean serverBean = (HospitalAllServerBean) o;
                 startTijianActivity(serverBean);
               }
            }
        });
    }

    LodingDialog dialog;
    private void showLoadingDialog() {
        dialog = new LodingDialog(this);
        new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
    }



    private  void startTijianActivity(HospitalAllServerBean serverBean) {

        if(serverBean!=null) {

            // An entry counts as openable if it has either a link URL or an original id. For
            // example, a WeChat entry with only an id still passes this check.
            boolean needJumpWebView = !TextUtils.isEmpty(serverBean.getSevLinkUrl())||!TextUtils.isEmpty(serverBean.getSevOriId());
            if(!needJumpWebView) {

                if(serverBean!=null) {
                    showHintDialog();
                }
                return;
            }

            if(!PreferenceManager.getInstance().isShengmingFServerirstShow()) {
                // Link type "1" opens the URL, "2" passes the id and path to WeChat, and "3"
                // passes them to Alipay. Any other value does nothing.
                switch (serverBean.getSevLinkType()) {
                    case "1":
                        startBrowserActivity(serverBean.getSevLinkUrl());
                        break;
                    case "2":
                        WXLaunchMiniUtil.openWxMiniProgram(this,serverBean.getSevOriId(),serverBean.getSevLinkUrl()); //即小程序原始id,跳转的路径
                        break;
                    case "3":
                        AlipayMiniProgramUtils.jumpToMiniProgram(this,serverBean.getSevOriId(),serverBean.getSevLinkUrl(),null);
                        break;
                }
            }else {
                // Before the disclaimer response arrives, the tap is ignored. After it arrives,
                // the dialog appears only when the response code is "0".
                if(userSmingBeans ==null) {
                    return;
                }
                //弹窗声明
                if (userSmingBeans.getCode().equals("0")) {
                   showServerShengMingDialog(userSmingBeans.getResult());
                }
            }


        }else {
            showHintDialog();
        }

    }
    private  void  startBrowserActivity(String url) {
        // ACTION_VIEW with the parsed URL leaves the choice of handling app to the system.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void showHintDialog() {

        // The confirm callback is empty, so the dialog only informs the user and nothing follows
        // from either button.
        new XPopup.Builder(this)
                .asConfirm("温馨提示", "暂未开通", "取消", "确定",
                        () -> {

                        }, null, true, R.layout.common_center_confirm)
                .show();
    }

    @Override
    protected void initData() {
        super.initData();
        firstRequest();
    }

    /**
     * Flattens groups into one list: a header entry (typeName, typeId), then one entry per service
     * carrying the service and its index within the group. For example, groups of 2 and 1 services
     * give 5 entries: header, 0, 1, header, 0.
     */
    private List<SectionMenuBean> getMenuData(List<HospitalServerListBean> serverListBeans ) {

        List<SectionMenuBean> sectionMenuBeans = new ArrayList<>();
        for(int i=0;i<serverListBeans.size();i++) {
            HospitalServerListBean  serverListBean = serverListBeans.get(i);

            SectionMenuBean  sectionMenuBean = new SectionMenuBean(true,serverListBean.getTypeName(),serverListBean.getTypeId());
            sectionMenuBeans.add(sectionMenuBean);
             List<HospitalAllServerBean> serviceList = serverListBean.getServiceList();
             for(int j = 0; j<serviceList.size();j++) {
                 SectionMenuBean  menuBean2 = new SectionMenuBean(false,serviceList.get(j),j);
                 sectionMenuBeans.add(menuBean2);
             }
        }

        return sectionMenuBeans;
    }

    private void firstRequest() {
        // getData runs only from syncBack, so the empty view decides when the request goes out.
        emptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData();
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void getData() {

        CompositeDisposable disposable = new CompositeDisposable();
        GroupChatMoudle.servicelist(new OnHttpParseResponse<BaseResponse<List<HospitalServerListBean>>>() {

            @Override
            public void onSuccessResponse(BaseResponse<List<HospitalServerListBean>> serverListBeans) {
                // The empty view is switched to content before the success flag is checked. When
                // isSuccess is false, the grid keeps its previous list.
                emptyView.responseEmptyView(true, null);
                if(serverListBeans.isSuccess()) {
                    List<HospitalServerListBean> result = serverListBeans.getResult();
                    myServersAdapter.setList(getMenuData(result));
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The error goes to the empty view, and the adapter is left untouched.
                emptyView.responseEmptyView(true, responeThrowable);

            }
        },disposable);

    }

    @Override
    public void noNetRetry() {
        // A retry repeats the whole load through the empty view; the disclaimer request is not
        // repeated.
        firstRequest();
    }
}
