/*
 * Runs a search screen where the user types a keyword or taps a history or hot-word tag. The
 * keyword is saved to a local history list and handed to one of two result fragments hosted in the
 * container frame. initData wires the listeners, picks the fragment from the "index" intent extra,
 * and fetches hot words from the server, falling back to a locally cached copy when the request
 * fails. Focus on the search box decides which panel shows: while the box has focus the container
 * is hidden, and a search that clears focus shows it again.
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
import com.sollario.jiuyihao.em.conversation.SearchConversationListFragment;
import com.sollario.jiuyihao.em.group.fragment.DoctorGroupChatFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchDgroupActivity extends BaseActivity {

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
     * History keywords stored under "history_news". They are reloaded after every save or clear,
     * so a tag position always indexes the list the adapter was built from.
     */
    private List<String> list;
    private String keyWords;
    private String defaultSearch;
    private SigonBtnDialog sigonBtnDialog;
    /**
     * Id of the hot word whose name equals the searched text, or "" when no hot word matches.
     */
    private String mHotWordId = "";
    /**
     * Category id sent with the hot-words request in initData.
     */
    private String typeId = "1";

    /**
     * setFragMentType creates at most one of these two fragments. touchActionSearch checks the
     * conversation fragment first.
     */
    private SearchConversationListFragment converSationListFragment;
    private DoctorGroupChatFragment searchAllFragment;
    private PreferenceUtil preferenceUtil;
    private List<String> hotList;
    /**
     * Server hot words or the cached copy. It stays null until the request returns, so tag clicks
     * and getHotWordId guard against null and empty.
     */
    private List<HotWordBean> hotWordList;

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
        // Preferences named "search_hot" cache the hot-word list so it can still be shown when the
        // request fails.
        preferenceUtil = new PreferenceUtil(App.getInstance(), "search_hot");
        // A missing extra gives 0, which selects the conversation search fragment.
        int index = getIntent().getIntExtra("index", 0);
        setHistoryTagList();

        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes list directly, because setHistoryTagList builds the adapter
                // from the same list reference.
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                mHotWordId = getHotWordId(list.get(position));
                touchActionSearch();
                return true;
            }
        });

        tagView_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Hot tags only exist once hotWordList is filled. The guard also covers a click
                // arriving before then.
                if (hotWordList != null && hotWordList.size() > 0) {
                    etSearch.setText(hotWordList.get(position).getName());
                    etSearch.setSelection(hotWordList.get(position).getName().length());
                    mHotWordId = hotWordList.get(position).getId();
                    touchActionSearch();
                }
                return true;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides results and cancels the group fragment's pending request, so
                // stale results do not load while the user edits. Losing focus, as
                // touchActionSearch does, shows them.
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    if (searchAllFragment != null) {
                        searchAllFragment.cancleRequst();
                    }
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(sequence)) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Other actions return false
                // so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHotWordId = getHotWordId(v.getText().toString());
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });
        // Start empty and focused, so the container is hidden and the history and hot-word panels
        // are what the user first sees.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        setFragMentType(index);
        // Opening the keyboard is posted to the decor view with a 100 ms delay instead of being
        // called directly here.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalTools.openSoftInput(etSearch, SearchDgroupActivity.this);
            }
        }, 100);
        // Hot words load asynchronously. Until they arrive, hotWordList is null and getHotWordId
        // returns "".
        getHospitalList(typeId);
    }


    /**
     * Index 0 adds the conversation fragment, 1 adds the group fragment with "1", and 2 adds it
     * with "0". Any other value adds nothing, so a search then reaches no fragment.
     */
    private void setFragMentType(int index) {
        switch (index) {
            case 0:
                converSationListFragment = new SearchConversationListFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container, converSationListFragment).commit();
                break;
            case 1:
                searchAllFragment = DoctorGroupChatFragment.newInstance("1");
                getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();
                break;
            case 2:
                searchAllFragment = DoctorGroupChatFragment.newInstance("0");
                getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();
                break;
        }
    }

    /**
     * The first hot tag uses its own layout and sets text on the inner tv_hot view. Every other
     * tag inflates item_tag_text as a bare TextView.
     */
    private void setHotList(List<HotWordBean> list) {
        tagView_hot.setAdapter(new TagAdapter<HotWordBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean s) {
                if (position == 0) {
                    View view = LayoutInflater.from(SearchDgroupActivity.this).inflate(R.layout.item_tag_hot_text,
                            tagView, false);
                    TextView tv = view.findViewById(R.id.tv_hot);
                    tv.setText(s.getName());
                    return view;
                } else {
                    TextView tv = (TextView) LayoutInflater.from(SearchDgroupActivity.this).inflate(R.layout.item_tag_text,
                            tagView, false);
                    tv.setText(s.getName());
                    return tv;
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish so it does not stay open over the previous
        // screen.
        GlobalTools.hideSoftKeyboard(this, etSearch);
    }

    /**
     * Reloads history and shows either the clear-history button (non-empty list) or the no-search
     * hint (null or empty list).
     */
    private void setHistoryTagList() {
        list = SearchHistryUtil.getSearchHistory("history_news");
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }

        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchDgroupActivity.this).inflate(R.layout.item_tag_text,
                        tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * The box first regains focus, so an empty keyword leaves it focused with results hidden. A
     * non-empty keyword makes the box unfocusable and clears focus, which lets the focus listener
     * show the container. The keyword is then saved to history, the tags are refreshed, the
     * keyboard is hidden, and the keyword is dispatched. The box stays unfocusable until the user
     * taps it (see the et_search case).
     */
    private void touchActionSearch() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            SearchHistryUtil.saveSearchHistory(keyWords, "history_news");
            setHistoryTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            // The conversation fragment wins if both were set. In practice setFragMentType creates
            // only one.
            if (converSationListFragment != null) {
                converSationListFragment.doSearch(keyWords);
            } else if (searchAllFragment != null) {
                searchAllFragment.doSearch(keyWords);
            }

        } else {
            showHintDialog();
        }
    }

    /**
     * The dialog is built once on first use and reused afterwards, so title and message are set
     * only at creation.
     */
    private void showHintDialog() {
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new SigonBtnDialog(this);
            sigonBtnDialog.setMessage("请输入要搜索的关键字");
            sigonBtnDialog.setTitle("提示");
            sigonBtnDialog.show();
        } else {
            sigonBtnDialog.show();
        }
    }

    @OnClick({R.id.img_clear, R.id.img_back, R.id.et_search, R.id.tv_search, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With an empty box, back leaves the screen. Otherwise it clears the text and hides
            // results, staying on the search screen.
            case R.id.img_back:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                } else {
                    etSearch.setText("");
                    container.setVisibility(View.GONE);
                }
                break;
            case R.id.img_clear:
                // Clears the text and restores focus through the helper below, then reopens the
                // keyboard.
                requestFocus();
                GlobalTools.openSoftInput(etSearch, SearchDgroupActivity.this);
                break;
            case R.id.et_search:
                // Restores the focusability that touchActionSearch removed, so a tap after a
                // search can edit again.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch, SearchDgroupActivity.this);
                break;
            // Wipes the stored history and refreshes the tags, which switches the panel to the
            // no-search hint.
            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory("history_news");
                setHistoryTagList();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    getHotWordId(etSearch.getText().toString());
                    touchActionSearch();
                } else {
                    showHintDialog();
                }
                break;
        }
    }

    /**
     * When results are showing, the first back press clears the box and hides the container
     * instead of going to super.onKeyDown. Later presses, with the container hidden, take the
     * default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (container.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                container.setVisibility(View.GONE);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);

    }


    /**
     * Clears text and makes the box focusable again, so gaining focus hides the container through
     * the focus listener.
     */
    private void requestFocus() {
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }

    /**
     * Fetches hot words for the given category. The request is tracked by mCompositeDisposable. A
     * successful non-empty result is shown and also written to the cache.
     */
    private void getHospitalList(String id) {
        SearchMoudle.hotWordsList(id, new OnHttpParseResponse<BaseResponse<List<HotWordBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HotWordBean>> listBaseResponse) {
                // An unsuccessful response leaves the previous tags in place and does not fall
                // back to the cache. Only onErrorResponse does that.
                if (listBaseResponse.isSuccess()) {
                    hotWordList = listBaseResponse.getResult();
                    if (hotWordList != null && hotWordList.size() > 0) {
                        setHotList(hotWordList);
                        //更新本地缓存数据
                        preferenceUtil.setDataList("search_hot", hotWordList);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On a network or parse error, the last cached list is shown instead, if there is
                // one.
                hotWordList = preferenceUtil.getDataHot("search_hot");
                if (hotWordList != null && hotWordList.size() > 0) {
                    setHotList(hotWordList);
                }
            }
        }, mCompositeDisposable);

    }

    /**
     * Linear scan returning the id of the first hot word whose name exactly equals word
     * (case-sensitive). If hotWordList is [{name "a", id "7"}], then "a" gives "7", while "A", a
     * miss, or a null or empty list gives "".
     */
    private String getHotWordId(String word) {
        if (hotWordList != null && hotWordList.size() > 0) {
            for (int i = 0; i < hotWordList.size(); i++) {
                if (TextUtils.equals(word, hotWordList.get(i).getName())) {
                    return hotWordList.get(i).getId();
                }
            }
        }
        return "";
    }
}
