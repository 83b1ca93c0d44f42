/*
 * Runs a keyword search in two states. While the field has focus, the history and hot-word tags
 * are shown and the result container is hidden. Once a search runs, focus is cleared and
 * SearchNewsFragment in the container shows the results. Every way of searching (history tag, hot
 * tag, the keyboard's search action, tv_search) first sets mHotWordId and then goes through
 * touchActionSearch. That method saves the keyword to the "history_news" history, reports it with
 * typeId, and calls the fragment's doSearch. Hot words load from the network and fall back to the
 * copy PreferenceUtil cached. The focus listener is what links focus to container visibility, so
 * the order of the focus calls matters.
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
import com.sollario.jiuyihao.fragment.SearchNewsFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 内容搜索: search history and hot words until a search is made, then the video and disease
 * results of SearchNewsFragment. The "key_words" extra is the int index of the tab to open on
 * (IntentUtil.startSearchNewActivity).
 */
public class SearchNesActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    @BindView(R.id.ll_histry)
    LinearLayout llHistry;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tagView_hot)
    TagFlowLayout tagViewHot;

    /**
     * History strings behind tagView. Tag positions index into this list, so it is replaced only
     * in setHistoryTagList, together with the adapter that shows it.
     */
    private List<String> list;
    /**
     * Stays null until the hot words load. Besides filling tagViewHot, it is what getHotWordId
     * searches to match typed keywords.
     */
    private List<HotWordBean> hotWordList;
    private String keyWords;
    /**
     * Created on the first empty search and reused afterwards.
     */
    private SigonBtnDialog sigonBtnDialog;
    /**
     * Created once in initData and added to the container; touchActionSearch and the focus
     * listener both use this instance.
     */
    private SearchNewsFragment searchNewsFragment;
    /**
     * Preference file "search_hot". The hot-word list is stored under the key of the same name.
     */
    private PreferenceUtil preferenceUtil;
    /**
     * "" when the keyword is not one of the loaded hot words.
     */
    private String mHotWordId = "";
    /**
     * Assigned only here. The same "1" is sent when fetching hot words and when reporting a
     * search.
     */
    private String typeId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_nes;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        preferenceUtil = new PreferenceUtil(App.getInstance(), "search_hot");
        // The launcher puts the tab index as an int under "key_words".
        int index = getIntent().getIntExtra("key_words", 0);
        // Fills the history tags before any listener is set. The listeners read list only when a
        // tag is tapped.
        setHistoryTagList();

        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history keyword that also appears among the loaded hot words is reported with
                // that word's id; otherwise it is reported with "".
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                mHotWordId = getHotWordId(list.get(position));
                touchActionSearch();
                return true;
            }
        });
        tagViewHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (hotWordList != null && hotWordList.size() > 0) {
                    etSearch.setText(hotWordList.get(position).getName());
                    etSearch.setSelection(hotWordList.get(position).getName().length());
                    mHotWordId = hotWordList.get(position).getId();
                    touchActionSearch();
                }
                return true;
            }
        });
        // Editing hides the results and cancels their requests; leaving the field shows them.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    if (searchNewsFragment != null) {
                        searchNewsFragment.cancleRequst();
                    }
                } else {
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
                // The clear button is visible only while the field has text, including text set by
                // code through setText.
                imgClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHotWordId = getHotWordId(v.getText().toString());
                    touchActionSearch();
                    return true;
                }
                // Returning false leaves every other editor action to its default handling.
                return false;
            }
        });
        // The focus listener is already installed, so requestFocus below runs its hasFocus branch
        // and hides the container. searchNewsFragment is still null at that point, which is why
        // the listener checks for null.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // Starts with no keyword and opens on tab index. It is added to a container that is hidden
        // until the first search clears focus.
        searchNewsFragment = SearchNewsFragment.newInstance(null, index);
        getSupportFragmentManager().beginTransaction().add(R.id.container, searchNewsFragment).commit();

        // The keyboard request is posted 100 ms later on the decor view, so the field is attached
        // and focused when the keyboard is asked for.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalTools.openSoftInput(etSearch, SearchNesActivity.this);
            }
        }, 100);
        getHotWords(typeId);
    }

    /**
     * Scans the loaded hot words in order and returns the id of the first exact name match.
     * Example: with [{id "a1", "flu"}, {id "a2", "cold"}], "cold" gives "a2" and "cough" gives "".
     * An unloaded or empty list also gives "".
     */
    private String getHotWordId(String name) {
        if (hotWordList != null && hotWordList.size() > 0) {
            for (int i = 0; i < hotWordList.size(); i++) {
                if (TextUtils.equals(name, hotWordList.get(i).getName())) {
                    return hotWordList.get(i).getId();
                }
            }
        }
        return "";
    }

    private void setHotList(List<HotWordBean> hotList) {
        // Each call installs a new adapter, so the tag row is fully replaced by hotList.
        tagViewHot.setAdapter(new TagAdapter<HotWordBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                // Only the first hot word gets the highlighted layout.
                if (position == 0) {
                    // Inflating with the parent but attachToRoot false gives the tag its layout
                    // params and leaves attaching to TagFlowLayout.
                    View view = LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_hot_text, tagViewHot, false);
                    TextView tvHot = view.findViewById(R.id.tv_hot);
                    tvHot.setText(s.getName());
                    return view;
                } else {
                    TextView tv = (TextView) LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_text, tagViewHot, false);
                    tv.setText(s.getName());
                    return tv;
                }
            }
        });
    }

    private void setHistoryTagList() {
        // Reread from storage each time, so the tags show what SearchHistryUtil holds after any
        // save or clear.
        list = SearchHistryUtil.getSearchHistory("history_news");
        // Null or empty history hides the history block and the clear button and shows
        // tv_no_search instead.
        if (list != null && list.size() > 0) {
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
                TextView tv = (TextView) LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * A non-empty keyword is saved to history, reported, and searched; an empty one shows a hint.
     */
    private void touchActionSearch() {
        // Making the field focusable again and focusing it runs the listener's hasFocus branch.
        // That hides the previous results and cancels the fragment's pending requests before the
        // new search. With an empty keyword the field simply stays focused.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            // Clearing the focus shows the results through the focus listener.
            etSearch.setFocusable(false);
            // With focus turned off, the field cannot take focus back on its own. The results stay
            // visible until an et_search tap restores focus.
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            // History is saved and the tags rebuilt before the search, so the keyword already
            // appears among the history tags when the user comes back.
            SearchHistryUtil.saveSearchHistory(keyWords, "history_news");
            setHistoryTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            // Uses the mHotWordId that each caller set just before calling this method.
            searchHotReport(keyWords, mHotWordId, typeId);
            searchNewsFragment.doSearch(keyWords);
        } else {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new SigonBtnDialog(this);
            sigonBtnDialog.setMessage("请输入要搜索的关键字");
            sigonBtnDialog.setTitle("提示");
        }
        sigonBtnDialog.show();
    }

    @OnClick({R.id.et_search, R.id.img_back, R.id.img_clear, R.id.tv_clear_histry, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // After a search the field is not focusable, so a tap alone would not focus it.
                // This restores focusability, focus (which hides the results through the listener)
                // and the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch, SearchNesActivity.this);
                break;
            case R.id.img_back:
                // With text present, back clears it and returns to history instead of closing.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                } else {
                    etSearch.setText("");
                    // Clearing the text does not change focus, so the container is hidden here
                    // directly instead of through the focus listener.
                    container.setVisibility(View.GONE);
                }
                break;
            case R.id.img_clear:
                etSearch.setText("");
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch, SearchNesActivity.this);
                break;
            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory("history_news");
                setHistoryTagList();
                break;
            case R.id.tv_search:
                // Same outcome as touchActionSearch's own empty check, but the hint is shown
                // without first refocusing the field.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showHintDialog();
                } else {
                    mHotWordId = getHotWordId(etSearch.getText().toString());
                    touchActionSearch();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are shown, Back clears the text and returns to the history view.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (container.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                container.setVisibility(View.GONE);
                // Returning false without calling super keeps the activity open. The next Back,
                // with results hidden, reaches super and closes it.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, using the same field the search used.
        GlobalTools.hideSoftKeyboard(this, etSearch);
    }

    /**
     * Hot words of the type; a failure shows the ones cached under "search_hot".
     */
    private void getHotWords(String type) {
        SearchMoudle.hotWordsList(type, new OnHttpParseResponse<BaseResponse<List<HotWordBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HotWordBean>> baseObjectBean) {
                if (baseObjectBean.isSuccess()) {
                    // hotWordList takes any successful result, even an empty one. Only a non-empty
                    // result replaces the tags and overwrites the cache, so an empty reply keeps
                    // the old tags but stops getHotWordId from matching.
                    hotWordList = baseObjectBean.getResult();
                    if (hotWordList != null && hotWordList.size() > 0) {
                        setHotList(hotWordList);
                        preferenceUtil.setDataList("search_hot", hotWordList);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // On failure, the list saved by the last non-empty success is used. If nothing was
                // saved, the hot tags stay empty.
                hotWordList = preferenceUtil.getDataHot("search_hot");
                if (hotWordList != null && hotWordList.size() > 0) {
                    setHotList(hotWordList);
                }
            }
        }, mCompositeDisposable);
    }

    private void searchHotReport(String keyword, String wordId, String type) {
        // Fire and forget: the reply and any failure are both ignored, and a failed report never
        // affects the search itself.
        SearchMoudle.searchRecord(keyword, wordId, type, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseObjectBean) {

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {

            }
        }, mCompositeDisposable);
    }
}
