/*
 * Searches the doctors of one hospital by keyword and keeps past keywords as tappable tags. A
 * search starts from the keyboard search key, the search button or a history tag, and all three go
 * through touchActionSearch. That method saves the keyword, resets paging and calls Request, which
 * hands the network call to the shared empty view. getDeptDoctorList then replaces or extends the
 * adapter's rows depending on the page. The list is hidden while the search box has focus, so the
 * history panel shows while typing and the results show after a search.
 */
package com.sollario.jiuyihao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalDocAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Implements EmptyView2.NetRetryClickLisener so the empty view's retry action lands in noNetRetry,
 * which repeats the current page.
 */
public class SearchDoctorActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.tagView)
    TagFlowLayout tagView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    /**
     * Keywords read back from history under "linya_history"; tag click positions index into this
     * list, so it must match the tags currently shown.
     */
    private List<String> list;
    private String hospitalId;
    private SigonBtnDialog sigonBtnDialog;
    /**
     * Last submitted keyword. Every page request and retry reads it, not the box text, so
     * load-more keeps using it even if the user has since edited the box.
     */
    private String keyWord;
    private HospitalDocAdapter adapter;
    /**
     * Page index of the latest request; 0 means a fresh search whose rows replace the adapter's
     * data.
     */
    private int mCurrentPage = 0;
    private String keywords = "";
    /**
     * Sent unchanged as the department argument of every doctor-list call.
     */
    private String deptId = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_doctor;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f1f1f1;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("科室医生介绍");
        hospitalId = getIntent().getStringExtra("hosipitalId");
        adapter = new HospitalDocAdapter(null);
        adapter.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter shadows the field, so rows are read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HosDocBean hosDocBean = (HosDocBean) this.adapter.getData().get(position);
            IntentUtil.startNewDoctorHomeActivity(this, hospitalId, hosDocBean.getDoctorId(), hosDocBean.getDdDoctorId(), hosDocBean.getDoctorName(),
                    hosDocBean.getTitle(), hosDocBean.getHospitalName());
        });
        mEmptyView.init(this, DensityUtil.dip2px(this, 96), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);

        setTagList();
        // Tapping a tag copies its keyword into the box and puts the cursor at its end before
        // searching, so the tag search also goes through the history update.
        tagView.setOnTagClickListener((view, position, parent) -> {
            etSearch.setText(list.get(position));
            etSearch.setSelection(list.get(position).length());
            touchActionSearch();
            return true;
        });

        // While the box is focused the results list is GONE and the history tags underneath are
        // visible. Dropping focus brings the results back.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only when the box holds text. The setText("") at the end of
                // initData therefore starts with the icon hidden.
                if (TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });
        // Starts empty and focused, so the focus listener hides the list and the history panel is
        // what first appears.
        etSearch.setText("");
        etSearch.setFocusable(true);//获取焦点
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();//强制获得焦点，编辑框
    }

    private void setTagList() {
        list = SearchHistryUtil.getSearchHistory("linya_history");
        // A null or empty history shows the no-search hint and hides the clear-history link. Any
        // saved keyword does the reverse.
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }

        // Rebuilds the tag adapter from the freshly read list on each call, so adding or clearing
        // history only shows after setTagList runs again.
        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchDoctorActivity.this)
                        .inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @OnClick({R.id.title_back, R.id.img_clear, R.id.tv_search, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_clear:
                // Emptying and refocusing the box hides the results list through the focus
                // listener, which brings the history back.
                etSearch.setText("");
                etSearch.setFocusable(true);//获取焦点
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();//强制获得焦点，编辑框
                break;
            case R.id.tv_search:
                touchActionSearch();
                break;
            case R.id.tv_clear_histry:
                // Clears the stored history, then rereads it so the tags and hint switch to the
                // empty state.
                SearchHistryUtil.clearSearchHistory("linya_history");
                setTagList();
                break;
        }
    }

    /**
     * The page parameter shadows the field, and the callback captures this value, so syncBack
     * always loads the page asked for here.
     */
    private void Request(int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDeptDoctorList(hospitalId, keyWord, mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void touchActionSearch() {
        // An empty box opens the prompt dialog instead and leaves the current results and page
        // untouched.
        keyWord = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWord)) {
            // Clearing before the request keeps old rows from showing under the new keyword while
            // page 0 loads.
            adapter.clearData();
            // Removing focusability drops focus, and the focus listener then shows the results
            // list. Re-enabling touch focus lets the user tap the box again.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(true);
            SearchHistryUtil.saveSearchHistory(keyWord, "linya_history");
            setTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            // Every new search starts from page 0, so the response replaces rather than appends.
            mCurrentPage = 0;
            Request(mCurrentPage);
        } else {
            // The dialog is built once on the first empty search and reused afterwards.
            if (sigonBtnDialog == null) {
                sigonBtnDialog = new SigonBtnDialog(this);
                sigonBtnDialog.setMessage("请输入要搜索的关键字");
                sigonBtnDialog.setTitle("提示");
                sigonBtnDialog.show();
            } else {
                sigonBtnDialog.show();
            }
        }
    }

    private void getDeptDoctorList(String hospitalId, String keyword, int mCurrentPage) {
        // The page is sent as a string, for example page 2 becomes "2".
        HospitalMoudle.ghDoctorList(mCurrentPage + "", deptId, hospitalId, keyword, new OnHttpParseResponse<BaseResponse<List<HosDocBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HosDocBean>> response) {
                if (response.isSuccess()) {
                    List<HosDocBean> deartments = response.getResult();
                    if (deartments != null && deartments.size() > 0) {
                        // Page 0 replaces the rows and later pages append. A non-empty page marks
                        // loading done and keeps load-more on, so the next scroll asks for the
                        // next page.
                        if (mCurrentPage == 0) {
                            adapter.setList(deartments);
                        } else if (mCurrentPage > 0) {
                            adapter.addData(deartments);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // A failed or unsuccessful response skips this branch. An empty result
                        // ends load-more, so scrolling stops requesting pages.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }

                // Runs even when the response is not successful. The empty view gets only whether
                // any rows exist, so an empty first page shows the doctor empty state.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // Rolls the shared page counter back and marks load-more failed, so the same page
                // can be asked for again. Existing rows stay.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, e);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void onLoadMore(int mCurrentPage) {
        // Records the page before requesting it, so a later retry through noNetRetry repeats this
        // page.
        this.mCurrentPage = mCurrentPage;
        Request(mCurrentPage);

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    @Override
    public void noNetRetry() {
        // Retries with the last requested page and the stored keyWord.
        Request(mCurrentPage);
    }
}
