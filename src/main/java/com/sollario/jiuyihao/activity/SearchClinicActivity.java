/*
 * Clinic search screen that passes the typed query to an embedded ClinicListFragment, which is
 * created for the city given under "city_current" and added to the container. Focus on the field
 * decides the layout: while focused, results are hidden and the search button replaces the city
 * label. touchActionSearch saves the keyword to the "clinic_history" list, refreshes the history
 * tags, hides the keyboard and calls doSearch on the fragment. A city picked in another screen
 * updates the label, the fragment's city and this activity's own result.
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
import com.sollario.jiuyihao.fragment.ClinicListFragment;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchClinicActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;

    @BindView(R.id.tagView)
    TagFlowLayout tagView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private String keyWords;
    private BasicDataBean basicCityBean;
    private ClinicListFragment doctorListFragment;
    private SigonBtnDialog sigonBtnDialog;
    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_clinic;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // Without a city extra a default bean with id "0" is built, so the fragment always
        // receives a city id.
        basicCityBean=(BasicDataBean) getIntent().getSerializableExtra("city_current");
        if (basicCityBean==null){
            basicCityBean=new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvSeletedCity.setText(basicCityBean.getName());
        tvTitleCenter.setText("找诊所");
        // The fragment is created before the listeners so touchActionSearch can use it; it is
        // added to the container at the end of initData.
        doctorListFragment=ClinicListFragment.newInstance(basicCityBean.getId());
        setTagList();
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag tap fills the field with the history entry, puts the cursor at its end and
                // searches right away.
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                touchActionSearch();
                return true;
            }
        });
        // Focus swaps the views: a focused field hides the result container and city label and
        // shows the search button, and losing focus reverses this. touchActionSearch relies on
        // this by removing focusability.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    container.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvSeletedCity.setVisibility(View.GONE);
                }else {
                    container.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    tvSeletedCity.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the clear icon follows the text; typing does not start a search here.
                if (TextUtils.isEmpty(charSequence)) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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

        // The fragment is added after all listeners are set; the field is then emptied and
        // focused, and the window is asked to show the keyboard.
        getSupportFragmentManager().beginTransaction().add(R.id.container,doctorListFragment).commit();
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gains focus, rather than
        // opening it directly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @OnClick({2131363455, 2131362561, 2131364082, 2131364094, 2131363201, 2131363754})
    public void onViewClicked(View view) {
        // The cases match by R.id: back, search, clear-history, clear icon and city label; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_search:
                touchActionSearch();
                break;

            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory("clinic_history");
                setTagList();
                break;
            case R.id.img_clear:
                // Emptying the field hides the clear icon through the watcher, and refocusing it
                // hides the results again through the focus listener.
                etSearch.setText("");
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            // Opens the city list with the current city and the "clinicCity" tag; onActivityResult
            // handles a returned city under request code 200.
            case R.id.tv_seleted_city:
                //选择城市
                IntentUtil.startCityListActivity(this,basicCityBean,"clinicCity");

                break;
            default:
                break;
        }
    }


    /**
     * Reads the field; empty text only shows a prompt dialog. Example: typing "dental" and
     * pressing search saves "dental" to history, redraws the tags and hands "dental" to the
     * fragment.
     */
    private void touchActionSearch() {
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            // Switching focusability off drops focus, so the focus listener shows the result
            // container again; turning touch-mode focusability back on lets a later tap resume
            // editing.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(true);
            //搜索
            SearchHistryUtil.saveSearchHistory(keyWords,"clinic_history");
            setTagList();
            GlobalTools.hideSoftKeyboard(SearchClinicActivity.this, etSearch);
            tvSearch.setVisibility(View.GONE);
            tvSeletedCity.setVisibility(View.VISIBLE);
            doctorListFragment.doSearch(keyWords);
        } else {
            // The dialog is built and given its message and title on the first empty search, then
            // reused.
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
     * Reloads "clinic_history", shows either the clear link or the no-history text, and rebinds
     * the tags; the tag click listener reads this same list field.
     */
    private void setTagList() {
        list = SearchHistryUtil.getSearchHistory("clinic_history");
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        }else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
        tagView.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchClinicActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with data is handled: the chosen city replaces the current one, is
        // returned to this activity's caller as result 200, and its id is passed to the fragment.
        if (requestCode==200&&data!=null){
            basicCityBean= (BasicDataBean) data.getSerializableExtra("city_current");
            Intent intent=new Intent();
            intent.putExtra("city_current",basicCityBean);
            setResult(200,intent);
            tvSeletedCity.setText(basicCityBean.getName());
            doctorListFragment.upDateCity(basicCityBean.getId());
        }
    }

    @Override
    public void finish() {
        super.finish();
        GlobalTools.hideSoftKeyboard(this,etSearch);
    }
}
