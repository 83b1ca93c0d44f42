/*
 * Runs a search screen that shows saved history tags and server-provided hot words as two tag
 * flows, and shows results in an embedded fragment placed in `container`. A search can start from
 * a history tag, a hot tag, the keyboard's search action or the search button; all four paths
 * reach touchActionSearch. touchActionSearch saves the keyword under "history_news", rebuilds the
 * history tags and passes the keyword to the fragment's doSearch. Focus on the input decides what
 * is visible: gaining focus hides the results and calls the fragment's cancleRequst, and losing
 * focus shows them again. Hot words are fetched once in initData, and a cached copy under
 * "search_hot" is used when the request fails.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HotWordBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.em.group.fragment.DoctorSingleChatFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchScActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;
    @BindView(R.id.tagView_hot)
    TagFlowLayout tagView_hot;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;

    /**
     * Result fragment, created and added to `container` in initData; touchActionSearch calls
     * doSearch on it.
     */
    private DoctorSingleChatFragment searchAllFragment;
    private SigonBtnDialog sigonBtnDialog;
    private String keyWords;
    /**
     * History keywords loaded by setHistoryTagList; the history tag listener indexes into this
     * list by position, so it must match the adapter built from it.
     */
    private List<String> list;
    /**
     * Hot words from the server, or from the preference cache after an error; null until the
     * request finishes, which is why every reader checks it first.
     */
    private List<HotWordBean> hotWordList;
    private List<String> hotList;
    private PreferenceUtil preferenceUtil;
    private String defaultSearch; //默认搜索词
    /**
     * Id of the hot word whose name matches the searched text, or "" when none matches.
     */
    private String mHotWordId = "";
    private String typeId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dpg;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        //热搜词缓存
        preferenceUtil = new PreferenceUtil(App.getInstance(), "search_hot");
        getIntent().getIntExtra("index", 0);
        // Loads the history before the listener below, which reads `list`.
        setHistoryTagList();

        // Fills the input with the tapped entry and puts the cursor at its end. It then looks up a
        // hot-word id by name, so a history entry that is also a hot word carries that id.
        // Returning true consumes the tap.
        tagView.setOnTagClickListener((view, position, parent) -> {
            etSearch.setText(list.get(position));
            etSearch.setSelection(list.get(position).length());
            mHotWordId = getHotWordId(list.get(position));
            touchActionSearch();
            return true;
        });

        // Unlike history taps, the id comes straight from the tapped bean, with no name lookup.
        tagView_hot.setOnTagClickListener((view, position, parent) -> {
            if (hotWordList != null && hotWordList.size() > 0) {
                etSearch.setText(hotWordList.get(position).getName());
                etSearch.setSelection(hotWordList.get(position).getName().length());
                mHotWordId = hotWordList.get(position).getId();
                touchActionSearch();
            }

            return true;
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus means the user is editing again, so any search still loading in the
                // fragment is cancelled.
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    if (null != searchAllFragment) {//取消正在搜索的网络请求
                        searchAllFragment.cancleRequst();
                    }
                }else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the input holds text.
                if (!TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.VISIBLE);
                }else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the IME search action is handled here; other actions return false and keep their
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//回车键
                mHotWordId = getHotWordId(v.getText().toString());
                touchActionSearch(); //搜索事件处理
                return true;
            }
            return false;
        });

        // Starts with an empty, focused input, so the focus listener keeps the results container
        // hidden until a search runs.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        //添加搜索结果页
        searchAllFragment = DoctorSingleChatFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();
        // The 100 ms post on the decor view delays opening the keyboard until after initData has
        // returned.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalTools.openSoftInput(etSearch, SearchScActivity.this);
            }
        }, 100);

        getHospitalList(typeId);
    }

    /**
     * The first hot word uses the item_tag_hot_text layout and sets its text on tv_hot; every
     * other word uses the plain item_tag_text layout.
     */
    private void setHotList(List<HotWordBean> hotList) {
        tagView_hot.setAdapter(new TagAdapter<HotWordBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                //如果是第一个，显示为热搜
                if (position == 0) {
                    View view = LayoutInflater.from(SearchScActivity.this).inflate(R.layout.item_tag_hot_text, tagView, false);
                    TextView tv = view.findViewById(R.id.tv_hot);
                    tv.setText(s.getName());
                    return view;
                }else {
                    TextView tv = (TextView) LayoutInflater.from(SearchScActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                    tv.setText(s.getName());
                    return tv;
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        GlobalTools.hideSoftKeyboard(this, etSearch);
    }

    /**
     * Reloads history from SearchHistryUtil, then rebuilds the tag adapter. A null or empty result
     * shows tvNoSearch and hides the clear-history button.
     */
    private void setHistoryTagList() {
        List<String> searchHistory = SearchHistryUtil.getSearchHistory("history_news");
        //获取搜索历史
        this.list = searchHistory;

        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        }else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
        //历史
        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchScActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }

        });
    }

    /**
     * If the input was not focused, requesting focus first fires the focus listener, which hides
     * the results and cancels a running request. With a non-empty keyword, focusability is then
     * removed and focus cleared, which fires the listener again and shows the container. After
     * that the keyword is saved, the tags are reloaded, the keyboard is hidden and the fragment
     * searches. Empty text only shows the hint dialog.
     */
    private void touchActionSearch() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString(); //输入要搜索的关键字
        if (!TextUtils.isEmpty(keyWords)) {
            //清空edittext焦点

            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            SearchHistryUtil.saveSearchHistory(keyWords, "history_news");
            setHistoryTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            searchAllFragment.doSearch(keyWords);
        }else {
            showHintDialog();
        }
    }

    /**
     * The dialog is built once, with its message and title set at creation, and the same instance
     * is shown on later calls.
     */
    private void showHintDialog() {
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new SigonBtnDialog(this);
            sigonBtnDialog.setMessage("请输入要搜索的关键字");
            sigonBtnDialog.setTitle("提示");
            sigonBtnDialog.show();
        }else {
            sigonBtnDialog.show();
        }
    }

    @OnClick({R.id.img_clear, R.id.tv_search, R.id.tv_clear_histry, R.id.et_search, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the focusability that touchActionSearch removed, so tapping the input after
            // a search resumes editing.
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch, this);
                break;
            case R.id.img_back:
                // With empty text the arrow leaves the screen; otherwise it only clears the text
                // and hides the results.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                }else {
                    etSearch.setText("");
                    container.setVisibility(View.GONE);
                }
                break;
            case R.id.img_clear:
                // Calls this class's private requestFocus, which also empties the input.
                this.requestFocus();
                GlobalTools.openSoftInput(etSearch, this);
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showHintDialog();
                }else {
                    getHotWordId(etSearch.getText().toString());
                    touchActionSearch();
                }
                break;
            case R.id.tv_clear_histry:
                // Clears the stored history, then rebuilds the tags so tvNoSearch appears.
                SearchHistryUtil.clearSearchHistory("history_news");
                setHistoryTagList();
                break;
        }
    }

    /**
     * 优化搜索时，返回键时先取消输入状态
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While results are showing, the first back press clears the text and hides them. It
            // returns without calling super, so the base handling for this key-down is skipped.
            if (container.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                container.setVisibility(View.GONE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empties the input and gives it focus; when focus changes, the listener hides the results
     * container.
     */
    private void requestFocus() {
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }

    /**
     * 获取热搜词列表，失败时读取缓存
     */
    private void getHospitalList(String typeId) {
        // Passing mCompositeDisposable from BaseActivity ties the request to the activity's
        // disposables. A successful, non-empty result is shown and written to the cache. A
        // response that is not a success, or that is empty, leaves the hot tags and the cache
        // unchanged.
        SearchMoudle.hotWordsList(typeId, new OnHttpParseResponse<BaseResponse<List<HotWordBean>>>(){
            @Override
            public void onSuccessResponse(BaseResponse<List<HotWordBean>> response) {
                if (response.isSuccess()) {
                    hotWordList = response.getResult();
                    if (hotWordList != null && hotWordList.size() > 0) {
                        setHotList(hotWordList);
                        preferenceUtil.setDataList("search_hot", hotWordList);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // On error the cached list is shown; an empty or missing cache leaves the hot tags
                // unset.
                hotWordList = preferenceUtil.getDataHot("search_hot");
                if (hotWordList != null && hotWordList.size() > 0) {
                    setHotList(hotWordList);
                }
            }
        }, mCompositeDisposable);

    }

    /**
     * Looks for an exact name match with TextUtils.equals and returns the id of the first match.
     * For example, if the list holds a word named "a" with id "7", then "a" gives "7" and "b"
     * gives "". A null or empty list also gives "".
     */
    private String getHotWordId(String name) {
        if (hotWordList !=null && hotWordList.size() > 0) {
            for(int i=0;i<hotWordList.size();i++){
                if (TextUtils.equals(name, hotWordList.get(i).getName())) {
                    return hotWordList.get(i).getId();
                }
            }
        }
        return "";
    }

}
