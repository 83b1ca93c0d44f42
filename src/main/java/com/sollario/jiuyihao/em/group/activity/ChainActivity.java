/*
 * Shows a group chain, a list of member entries started by an admin, and lets the current user
 * add, edit or drop their own entry before sending it. initData reads chainId from the Intent and
 * fetches the chain. On success the entries fill ChainAdapter, the header and title are set, and
 * isAdd records whether the user already had an entry at load time. The title bar's send button
 * runs sendChainMsg, which compares that load-time state with the adapter's current rows to decide
 * between submitting content and submitting a deletion. It then calls joinChain, which closes the
 * screen on success.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.ChainListBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.adapter.ChainAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ChainActivity extends BaseInitActivity {
    public static final String ACTION_CREAT = "creat";
    public static final String ACTION_ADD = "add";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_chain_info)
    TextView tvChainInfo;
    @BindView(R.id.et_title_content)
    EditText etTitleContent;
    @BindView(R.id.et_example)
    EditText etExample;

    @BindView(R.id.ll_example)
    LinearLayout ll_example;

    ChainAdapter chainAdapter;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    private String action;
    private String chainId, groupId;
    /**
     * Entries as last loaded from the server. The adapter's rows can differ once the user edits
     * them.
     */
    private List<ChainListBean.ChainBean> chainBeans;
    /**
     * Set by sendChainMsg right before joinChain and sent with the request. It is true only when
     * the user had an entry at load time and the adapter no longer holds one.
     */
    private boolean isDelete;
    /**
     * True when the loaded chain contained an entry with the logged-in user's uid.
     */
    private boolean isAdd;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("接龙结果");
        setRightText("发送");
        this.initAdapter();
        getTitleBar().setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChainMsg();
            }
        });
    }

    /**
     * Returns true if any entry's uid equals the logged-in user's uid. A null or empty list gives
     * false.
     */
    private boolean isExistItem(List<ChainListBean.ChainBean> dataBeans){
        boolean isExist = false;
        if (dataBeans != null&&dataBeans.size() != 0) {
            for (ChainListBean.ChainBean info : dataBeans) {
                if (info.getUid().equals(UserVoUtil.getUserInfo().getUid())) {
                    isExist = true;
                }
            }
        }
        return  isExist;
    }

    /**
     * Submits the current user's row content with the isDelete flag for chainId. Success shows a
     * toast and finishes the activity. A failed result or a network error only shows the message
     * and keeps the screen open for another try.
     */
    private void joinChain() {
        showLoading();
        GroupChatMoudle.dpguJoinchain(chainId, chainAdapter.getCurrentUserContent(), isDelete, new OnHttpParseResponse<BaseResponse<Boolean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<Boolean> baseResponse) {
                dismissLoading();
                if (baseResponse.isSuccess()) {
                    showToast("发送成功");
                    finish();
                } else {
                    ToastUtils.showShort(baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastUtils.showShort(responeThrowable.getMessage());
            }
        }, new CompositeDisposable());
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read under the keys chainId and groupid (lower-case i).
        chainId = getIntent().getStringExtra("chainId");
        groupId = getIntent().getStringExtra("groupid");
        // Title and sample are display-only, so both fields are locked before data arrives.
        setEditTextEnabled(etExample, false);
        setEditTextEnabled(etTitleContent, false);
        getDpguChain(chainId);
    }

    private void getDpguChain(String chainid) {
        showLoading();
        GroupChatMoudle.dpguChain(chainid, new OnHttpParseResponse<BaseResponse<ChainListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ChainListBean> baseResponse) {
                dismissLoading();
                // A null response or null result is dropped silently once loading is hidden. Only
                // a non-null result carrying a failure flag shows the server message.
                if (baseResponse != null && baseResponse.getResult() != null) {
                    if (baseResponse.isSuccess()) {
                        chainBeans = baseResponse.getResult().getData();
                        // Must come from the freshly loaded list, before any edit, because
                        // sendChainMsg compares it with the adapter's later rows.
                        isAdd = isExistItem(chainBeans);
                        chainAdapter.setList(chainBeans);

                        setUiData(baseResponse.getResult());
                    } else {
                        ToastUtils.showShort(baseResponse.getMessage());
                    }
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastUtils.showShort(responeThrowable.getMessage());
            }
        }, new CompositeDisposable());
    }

    /**
     * Switching enabled, focus, touch focus and cursor together keeps the text visible but
     * uneditable. Passing true restores all four.
     */
    private void setEditTextEnabled(EditText editText, boolean isEnable) {
        editText.setEnabled(isEnable);
        editText.setFocusable(isEnable);
        editText.setFocusableInTouchMode(isEnable);
        editText.setCursorVisible(isEnable);
    }

    private void initAdapter() {
        chainAdapter = new ChainAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chainAdapter);
        chainAdapter.setOnAddItemListener(new ChainAdapter.OnAddItemListener() {
            @Override
            public void onAdd(ChainListBean.ChainBean chainBean) {
            }

            @Override
            public void onDelete(ChainListBean.ChainBean chainBean) {
            }
        });
    }

    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add) {
            // Row creation is left to the adapter.
            chainAdapter.checkAndAddNewItem();
        }
    }

    /**
     * There are four cases. Had an entry and still has one: content must be non-empty, then it is
     * sent as an update. Had one and removed it: a deletion is sent with no content check. Had
     * none and still none: a toast is shown and nothing is sent. Had none and added one: content
     * must be non-empty, then it is sent. Every early return skips joinChain.
     */
    private void sendChainMsg() {
        if (isAdd) {
            if (isExistItem(chainAdapter.getData())) {
                String currentUserContent = chainAdapter.getCurrentUserContent();
                if (TextUtils.isEmpty(currentUserContent)) {
                    ToastUtils.showShort("请填写接龙内容");
                    return;
                }
                isDelete = false;
            } else {
                // The earlier entry is gone from the adapter, so the request removes it and
                // content is not checked.
                isDelete = true;
            }
        } else {
            isDelete = false;
            if (!isExistItem(chainAdapter.getData())) {
                ToastUtils.showShort("请填写接龙内容");
                return;
            }
            String currentUserContent = chainAdapter.getCurrentUserContent();
            if (TextUtils.isEmpty(currentUserContent)) {
                ToastUtils.showShort("请填写接龙内容");
                return;
            }
            isDelete = false;
        }

        joinChain();
    }

    private void sendChain() {
    }

    /**
     * Reveals the add button and shows the participant count from the loaded list, 0 when it is
     * null ("…共0人"). It fills the title only when non-empty and shows the sample row only when a
     * sample exists.
     */
    public void setUiData(ChainListBean baseResponse) {
        if (baseResponse == null) {
            return;
        }
        iv_add.setVisibility(View.VISIBLE);
        List<ChainListBean.ChainBean> chainBeans = baseResponse.getData();
        int size = 0;
        if (chainBeans != null) {
            size = chainBeans.size();
        }
        tvChainInfo.setText("由管理员发起接龙，参与接龙目前共" + size + "人");
        String title = baseResponse.getTitle();
        // An empty title leaves whatever the field already held.
        if (!TextUtils.isEmpty(title)) {
            etTitleContent.setText(title);
        }
        String example = baseResponse.getSample();
        if (!TextUtils.isEmpty(example)) {
            ll_example.setVisibility(View.VISIBLE);
            etExample.setText(example);
        } else {
            ll_example.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the window is torn down.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }
}
