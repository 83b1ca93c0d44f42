/*
 * Runs a doctor search that starts straight away with the keyword passed in the launching intent
 * and shows the results in an embedded fragment. The user can then refine the search by typing or
 * by tapping a saved-history tag or a hot tag. Focus on the search box switches between two modes:
 * while it is focused, the results container is hidden and the tag lists show through; once it
 * loses focus, the results show again. Every non-empty search goes through touchActionSearch,
 * which saves the keyword under "history_doctor", rebuilds the history tags and asks the fragment
 * to search. The text button beside the box acts as either cancel or search, depending on the
 * label that the focus and text listeners keep updated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.fragment.SearchAllDoctorFragment;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class SearchCmdDoctorActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;
    @BindView(R.id.tagView_hot)
    TagFlowLayout tagView_hot;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    /**
     * Last submitted keyword; it starts as the "key_words" intent extra and is replaced by the box
     * contents on each non-empty search.
     */
    private String keyWords;
    /**
     * History entries in the order the tag adapter shows them, so a tag's click position indexes
     * straight into this list; reassigned on every setHistoryTagList call.
     */
    private List<String> list;
    private List<String> hotList;

    /**
     * Created and added to the container once in initData, then reused for every later search.
     */
    private SearchAllDoctorFragment searchAllFragment;


    /**
     * Built lazily on the first empty search and only re-shown after that.
     */
    private SigonBtnDialog sigonBtnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cmd_doctor;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f1f1f1;
    }

    @Override
    protected void initData() {
        keyWords = getIntent().getStringExtra("key_words");
        setHistoryTagList();
        setHotList();
        // Copying the tag into the box and putting the caret at its end makes a tag tap behave
        // exactly like typing that text and submitting it.
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                touchActionSearch();
                return true;
            }
        });
        tagView_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(hotList.get(position));
                etSearch.setSelection(hotList.get(position).length());
                touchActionSearch();
                return true;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    if (searchAllFragment != null) {
                        // Going back to editing cancels the fragment's outstanding requests, since
                        // the results it would load are hidden while the box has focus.
                        searchAllFragment.cancleAllreqeust();
                    }
                    // With focus, an empty box labels the button cancel and any text labels it
                    // search, so tapping it with text submits the search.
                    if (TextUtils.isEmpty(etSearch.getText())) {
                        tvSearch.setText("取消");
                    } else {
                        tvSearch.setText("搜索");
                    }
                } else {
                    container.setVisibility(View.VISIBLE);
                    // Without focus the label is always cancel; onViewClicked reads that label,
                    // together with non-empty text, as a request to edit again rather than to
                    // search.
                    tvSearch.setText("取消");
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for programmatic setText as well as typing, so the clear icon and the
                // label also follow the text set in initData and requestFocus.
                if (!TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.VISIBLE);
                    tvSearch.setText("搜索");
                } else {
                    imgClear.setVisibility(View.GONE);
                    tvSearch.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });

        GlobalTools.hideSoftInput(this);
        // The fragment receives the initial keyword through doSearch before it is added to the
        // container; later searches pass 0, 0 in place of -1, -1.
        searchAllFragment = SearchAllDoctorFragment.newInstance(1);
        searchAllFragment.doSearch(keyWords, -1, -1);
        getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();
        // Filling the box goes through the text watcher, which shows the clear icon, and
        // clearFocus then drops focus so the results view stays in front.
        etSearch.setText(keyWords);
        etSearch.setSelection(keyWords.length());
        clearFocus();
    }

    private void setHotList() {
        // Hot keywords come from a fixed resource array and are loaded once; Arrays.asList gives a
        // fixed-size list.
        hotList = Arrays.asList(getResources().getStringArray(R.array.search_hot));
        tagView_hot.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchCmdDoctorActivity.this).inflate(R.layout.item_tag_text,
                        tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    private void setHistoryTagList() {
        // The stored history may be null or empty; in that case the no-history text replaces the
        // clear-history button.
        list = SearchHistryUtil.getSearchHistory("history_doctor");
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on each call so the tag view reflects the list that was just
        // reloaded.
        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchCmdDoctorActivity.this).inflate(R.layout.item_tag_text,
                        tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * The steps run in this order: drop focus so the results show, save the keyword, rebuild the
     * tags so it appears among them, hide the keyboard, then search. An empty box only shows the
     * prompt dialog and leaves the current results as they are.
     */
    private void touchActionSearch() {
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            clearFocus();
            SearchHistryUtil.saveSearchHistory(keyWords, "history_doctor");
            setHistoryTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            searchAllFragment.doSearch(keyWords, 0, 0);
        } else {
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


    /**
     * For tv_search, an empty box closes the screen. With text and a cancel label, the tap returns
     * to editing. For example, after searching "abc" the box is unfocused and labelled cancel, so
     * tapping clears it and focuses it. With a search label, the tap submits.
     */
    @OnClick({R.id.img_clear, R.id.tv_search, R.id.rl_search, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                } else {
                    if (TextUtils.equals("取消", tvSearch.getText().toString())) {
                        requestFocus();
                    } else {
                        touchActionSearch();
                    }
                }
                break;
            case R.id.tv_clear_histry:
                // Clearing the stored history and then reloading it leaves an empty list, which
                // switches the view to the no-history text.
                SearchHistryUtil.clearSearchHistory("history_doctor");
                setHistoryTagList();
                break;
            case R.id.img_clear:
                requestFocus();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While results are visible, back clears the box and returns to editing instead of
            // leaving; from editing mode, back falls through to the default handling.
            if (container.getVisibility() == View.VISIBLE) {
                requestFocus();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clearing focus fires the focus listener's unfocused branch only if the box held focus, which
     * brings the results container back.
     */
    private void clearFocus() {
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(true);
        etSearch.clearFocus();
    }

    private void requestFocus() {
        // The text is emptied before focus is requested, so the watcher hides the clear icon and
        // the focus listener then sees an empty box and labels the button cancel.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }
}
