/*
 * Searches famous doctors within a selected city, starting from the "city_current" intent extra or
 * from id "0" when none is given. The list fragment is created with that city id and added once to
 * the container. The screen opens in editing mode with the keyboard showing and the "dd_history"
 * tags visible. Focus on the box hides the results and swaps the city button for a search button;
 * losing focus reverses both. Submitting saves the keyword, rebuilds the tags and calls the
 * fragment's doSearch. Picking a new city through request code 200 updates the label and the
 * fragment, and sets the same city as this screen's result.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.fragment.DdDoctorListFragment;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchDdListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.tagView)
    TagFlowLayout tagView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private String keyWords;
    /**
     * History entries in tag display order, so a tag's click position indexes it directly;
     * reloaded after every save or clear.
     */
    private List<String> list;

    private DdDoctorListFragment doctorListFragment;
    /**
     * Current city: shown on the city button, handed to the city picker, and returned to the
     * caller once it changes.
     */
    private BasicDataBean basicCityBean;

    private SigonBtnDialog sigonBtnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searh_ddlist;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        basicCityBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        // A missing extra falls back to a local city with id "0" and the name shown on the button,
        // so basicCityBean is never null after this point.
        if (basicCityBean == null) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvSeletedCity.setText(basicCityBean.getName());
        tvTitleCenter.setText("搜索名医");
        // The fragment is bound to the starting city id here; later city changes reach it through
        // upDateCity instead of a new instance.
        doctorListFragment = DdDoctorListFragment.newInstance(basicCityBean.getId());
        setTagList();
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                touchActionSearch();
                return true;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Editing mode hides the results and shows the search button in place of the city
                // button; leaving focus restores the results and the city button.
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvSeletedCity.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    tvSeletedCity.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the focus listener, this only toggles the clear icon; the button swap
                // depends on focus, not on the text.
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
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });

        getSupportFragmentManager().beginTransaction().add(R.id.container, doctorListFragment).commit();

        // Clearing the box and requesting focus opens the screen in editing mode, with the history
        // tags visible and the results hidden by the focus listener.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // Asks the window to show the soft keyboard on entry so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * On a non-empty keyword this saves it, refreshes the tags, hides the keyboard, sets the
     * buttons back to city mode directly and searches. An empty keyword only shows the prompt
     * dialog, which is created once and then reused.
     */
    private void touchActionSearch() {
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(true);

            SearchHistryUtil.saveSearchHistory(keyWords, "dd_history");
            setTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            tvSearch.setVisibility(View.GONE);
            tvSeletedCity.setVisibility(View.VISIBLE);
            doctorListFragment.doSearch(keyWords);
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


    @OnClick({R.id.title_back, R.id.img_clear, R.id.tv_search, R.id.tv_seleted_city, R.id.rl_search, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_search:
                // Here the search button always submits, with no cancel mode, because it is only
                // visible while the box has focus.
                touchActionSearch();
                break;
            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory("dd_history");
                setTagList();
                break;
            case R.id.img_clear:
                // The same sequence as initData's entry into editing mode: clearing the box and
                // refocusing it brings the history tags back over the results.
                etSearch.setText("");
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.tv_seleted_city:
                // Opens the city list with the current city; the choice comes back through
                // onActivityResult.
                IntentUtil.startCityListActivity(SearchDdListActivity.this, basicCityBean, "maCity");
                break;
        }
    }

    private void setTagList() {
        // Null or empty history shows the no-history text and hides the clear button; a new
        // adapter is set each time so the tags match the reloaded list.
        list = SearchHistryUtil.getSearchHistory("dd_history");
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
                TextView tv = (TextView) LayoutInflater.from(SearchDdListActivity.this).inflate(R.layout.item_tag_text,
                        tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; a null data intent is ignored and the current city is
        // kept.
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
            // The picked city is also set as this activity's result under "city_current" with
            // result code 200, so the caller receives the new city when this screen closes.
            Intent intent = new Intent();
            intent.putExtra("city_current", basicCityBean);
            setResult(200, intent);
            tvSeletedCity.setText(basicCityBean.getName());
            // Passes only the new city id on; the fragment's upDateCity decides how to reload with
            // it.
            doctorListFragment.upDateCity(basicCityBean.getId());
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every exit path, since initData forces it visible on entry.
        super.finish();
        GlobalTools.hideSoftKeyboard(this, etSearch);
    }
}
