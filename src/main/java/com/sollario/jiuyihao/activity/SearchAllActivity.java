/*
 * A search screen where the user types a keyword or taps a saved-history or hot-word tag, and the
 * results are shown by an embedded SearchAllFragment. initData wires the listeners, loads the
 * history tags, adds the fragment to the container and fetches the hot words. Every search path
 * sets mHotWordId first and then goes through touchActionSearch. That method saves the history,
 * refreshes the tags, reports the search and calls doSearch on the fragment. The results container
 * follows editor focus: it is hidden while the editor is focused and shown once focus leaves it.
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
import android.widget.LinearLayout;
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
import com.sollario.jiuyihao.fragment.SearchAllFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchAllActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;
    @BindView(R.id.tv_clear_histry)
    TextView     tvClearHistry;
    @BindView(R.id.tv_no_search)
    TextView     tvNoSearch;
    @BindView(R.id.ll_histry)
    LinearLayout llHistry;
    @BindView(R.id.img_clear)
    ImageView    imgClear;
    @BindView(R.id.tv_search)
    TextView     tvSearch;
    @BindView(R.id.tagView_hot)
    TagFlowLayout tagView_hot;

    /**
     * History strings loaded from SearchHistryUtil under the "history_news" key; tag click
     * positions index straight into this list.
     */
    private List<String>     list;
    private List<String>     hotList;
    /**
     * Hot words from the server or, after a failed request, from the preference cache; stays null
     * until either arrives.
     */
    private List<HotWordBean> hotWordList;
    private String            keyWords;
    private SigonBtnDialog   sigonBtnDialog;
    private String           defaultSearch;

    private SearchAllFragment searchAllFragment;
    private PreferenceUtil preferenceUtil;
    /**
     * Hot-word id sent with the search report; "" when the keyword matches no hot word name.
     */
    private String mHotWordId="";
    /**
     * Type sent both when fetching hot words and when reporting a search.
     */
    private String typeId="1";

    @Override
    protected void initData() {
        // Preferences named "search_hot" cache the last non-empty hot-word list, which is read
        // back when the fetch fails.
        preferenceUtil=new PreferenceUtil(App.getInstance(),"search_hot");
        // Passed to SearchAllFragment.newInstance; defaults to 0 when the intent has no "index"
        // extra.
        int index = getIntent().getIntExtra("index", 0);
        setHistoryTagList();

        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                // A history entry whose text equals a hot word's name is reported with that hot
                // word's id.
                mHotWordId=getHotWordId(list.get(position));
                touchActionSearch();
                return true;
            }
        });
        tagView_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(hotWordList!=null&&hotWordList.size()>0){
                    etSearch.setText(hotWordList.get(position).getName());
                    etSearch.setSelection(hotWordList.get(position).getName().length());
                    mHotWordId=hotWordList.get(position).getId();
                    touchActionSearch();
                }
                return true;
            }
        });
        // Gaining focus hides the results and cancels the fragment's pending request.
        // touchActionSearch clears focus, which brings the results back.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    if (searchAllFragment!= null) {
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
                // The clear icon is visible only while the editor holds text.
                if (!TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHotWordId=getHotWordId(v.getText().toString());
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });
        // The focus listener is already attached here, so this focus request hides the container.
        // searchAllFragment is still null at this point, which is why the listener checks it.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        searchAllFragment = SearchAllFragment.newInstance(null, index);

        getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();

        // The keyboard is opened 100 ms later through a post on the decor view, not in the same
        // pass as the focus request.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalTools.openSoftInput(etSearch, SearchAllActivity.this);
            }
        },100);
        // getHospitalList loads the hot-word tags for typeId.
        getHospitalList(typeId);
    }

    // Returns the id of the hot word with the given name, or "" if it is not a hot word
    private String getHotWordId(String name){
        // Exact, case-sensitive match via TextUtils.equals; with duplicate names the first entry's
        // id wins.
        if(hotWordList!=null&&hotWordList.size()>0){
            for(int i=0;i<hotWordList.size();i++){
                if(TextUtils.equals(name,hotWordList.get(i).getName())){
                    return hotWordList.get(i).getId();
                }
            }
        }
        return "";
    }

    private void setHotList(List<HotWordBean> hotList) {
        // Views are inflated against the history tag layout as parent, with attachToRoot false.
        // The first hot word gets item_tag_hot_text and the rest get item_tag_text. For example,
        // [A, B, C] styles only A as the leading hot tag.
        tagView_hot.setAdapter(new TagAdapter<HotWordBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                if (position==0){
                    View view = LayoutInflater.from(SearchAllActivity.this).inflate(R.layout.item_tag_hot_text, tagView, false);
                    TextView tv_hot = view.findViewById(R.id.tv_hot);
                    tv_hot.setText(s.getName());
                    return view;
                }else {
                    TextView tv = (TextView) LayoutInflater.from(SearchAllActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                    tv.setText(s.getName());
                    return tv;
                }

            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden after super.finish() has run.
        GlobalTools.hideSoftKeyboard(this,etSearch);
    }

    private void setHistoryTagList() {
        list = SearchHistryUtil.getSearchHistory("history_news");
        // A null or empty history shows the "no search" text and hides both the clear button and
        // the history block.
        if (list != null&&list.size()>0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
            llHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
            llHistry.setVisibility(View.GONE);
        }
        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchAllActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }
        });

    }

    /**
     * Focusability is restored before the text is read, because an earlier search left the editor
     * unfocusable.
     */
    private void touchActionSearch() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            // Making the editor unfocusable before clearFocus keeps focus from landing back on it.
            // The focus listener then sees hasFocus false and shows the results container.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            // History is saved before setHistoryTagList re-reads it, so the new keyword appears in
            // the tags immediately.
            SearchHistryUtil.saveSearchHistory(keyWords, "history_news");
            setHistoryTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            // The report uses the mHotWordId set by the caller. For example, typing a word that no
            // hot word has and pressing search sends it with "".
            searchHotReport(keyWords,mHotWordId,typeId);
            searchAllFragment.doSearch(keyWords);
        } else {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        // The dialog is built once and reused on later empty searches.
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new SigonBtnDialog(this);
            sigonBtnDialog.setMessage("请输入要搜索的关键字");
            sigonBtnDialog.setTitle("提示");
            sigonBtnDialog.show();
        } else {
            sigonBtnDialog.show();
        }
    }

    @OnClick({R.id.et_search, R.id.img_back, R.id.img_clear, R.id.tv_clear_histry,
            R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap restores focusability, which a search turned off, and opens the keyboard.
            // Gaining focus hides the results.
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch,SearchAllActivity.this);
                break;
            case R.id.img_back:
                // Back with an empty editor leaves the screen. Otherwise it only clears the text
                // and hides the results.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                } else {
                    etSearch.setText("");
                    container.setVisibility(View.GONE);

                }
                break;
            case R.id.img_clear:
                // The requestFocus helper also empties the editor, so the clear icon resets the
                // query and hides the results through the focus listener.
                requestFocus();
                GlobalTools.openSoftInput(etSearch,SearchAllActivity.this);
                break;
            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory("history_news");
                setHistoryTagList();
                break;
            case R.id.tv_search:
                // This check is repeated in touchActionSearch, but here an empty query shows the
                // dialog without changing focus.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showHintDialog();
                } else {
                    mHotWordId=getHotWordId(etSearch.getText().toString());
                    touchActionSearch();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While results are visible, hardware back clears the query and hides the results
            // instead of closing the screen. Otherwise the default handling applies.
            if (container.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                container.setVisibility(View.GONE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private void requestFocus() {
        // Emptying the text also hides the clear icon through the text watcher.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }
    private void getHospitalList(String type){
        SearchMoudle.hotWordsList(type, new OnHttpParseResponse<BaseResponse<List<HotWordBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HotWordBean>> baseObjectBean) {
                // A successful, non-empty result is rendered and cached. A successful empty list
                // replaces hotWordList but leaves the tags and the cache untouched.
                if(baseObjectBean.isSuccess()){
                    hotWordList=baseObjectBean.getResult();
                    if(hotWordList!=null&&hotWordList.size()>0){
                        setHotList(hotWordList);
                        preferenceUtil.setDataList("search_hot",hotWordList);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // On failure, the hot words last cached on a success are shown if any exist.
                hotWordList=preferenceUtil.getDataHot("search_hot");
                if(hotWordList!=null&&hotWordList.size()>0){
                    setHotList(hotWordList);
                }
            }
        },mCompositeDisposable);

    }
    private void searchHotReport(String keyword,String wordId,String type){
        // The search report is fire-and-forget: both callbacks ignore the outcome, and the
        // fragment's search does not wait for it.
        SearchMoudle.searchRecord(keyword, wordId, type, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseObjectBean) {

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {

            }
        },mCompositeDisposable);
    }
}
