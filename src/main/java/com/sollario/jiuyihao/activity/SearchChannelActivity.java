/*
 * Searches two channel lists passed in through the launching intent and returns the chosen channel
 * to the caller. Typing non-empty text calls searchContent, while the keyboard search action, the
 * search button and a history tag call touchActionSearch. Both filter the "my" list and the
 * flattened "other" list by name, then show the matches in two three-column grids or show an empty
 * notice. The keyWords field is shared across these paths, so the history entry saved when a
 * result is tapped is the text last searched. Tapping a result ends the activity with result code
 * 101, carrying the item and a type marking which grid it came from.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ChannelOtherAdapter;
import com.sollario.jiuyihao.adapter.ChannelSearchAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchChannelActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    EditText etSearch;
    @BindView(R.id.rv_mychannel)
    RecyclerView rvMychannel;
    @BindView(R.id.tv_other)
    RecyclerView tvOther;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;
    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.container)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String keyWords;
    private ChannelSearchAdapter myAdapter;
    private ChannelOtherAdapter otherAdapter;
    private List<ChannlBean> resultMychannl;
    private List<ChannlBean> resultOtherChannl;
    private List<ChannlBean> myList;
    private List<MyCategoryBean.OtherListBean> otherList;
    /**
     * History strings stored under the "channel" key; the tag click listener reads this field on
     * every tap, so it stays in step with the list reloaded by setHistoryTagList.
     */
    private List<String> list;
    /**
     * Reloads history and binds a fresh tag adapter to it; the history group is visible only when
     * at least one entry exists, otherwise it is INVISIBLE and so still keeps its layout space.
     */
    private void setHistoryTagList(){
        list=SearchHistryUtil.getSearchHistory("channel");
        if (list!=null&&list.size()>0){
            group1.setVisibility(View.VISIBLE);
        }else {
            group1.setVisibility(View.INVISIBLE);
        }
        tagView.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated with the flow layout as parent for its layout params but
                // not attached; the TextView is returned to the TagFlowLayout.
                TextView tv = (TextView) LayoutInflater.from(SearchChannelActivity.this).inflate(R.layout.item_tag_text, tagView,false);
                tv.setText(s);
                return tv;
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.search_chanel;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // Both adapters start with no data and are filled later through replaceData; they must
        // exist before setAdapterListner registers click handlers on them.
        myAdapter = new ChannelSearchAdapter(null);
        GridLayoutManager grid1 = new GridLayoutManager(this, 3);
        rvMychannel.setLayoutManager(grid1);
        rvMychannel.setAdapter(myAdapter);
        otherAdapter=new ChannelOtherAdapter(null);
        GridLayoutManager grid2=new GridLayoutManager(this,3);
        tvOther.setLayoutManager(grid2);
        tvOther.setAdapter(otherAdapter);
        setAdapterListner();
        // Unchecked casts: the caller must put a ChannlBean list under "my" and an OtherListBean
        // list under "other"; a missing extra leaves the field null, and the getters then return
        // null, which the searches treat as no matches.
        myList=(List<ChannlBean>) getIntent().getSerializableExtra("my");
        otherList=(List<MyCategoryBean.OtherListBean>) getIntent().getSerializableExtra("other");
        setHistoryTagList();
        // A tag tap copies the entry into the field and moves the cursor to its end; setting the
        // text also fires the watcher's searchContent, then touchActionSearch runs and saves the
        // entry to history again.
        tagView.setOnTagClickListener((view, position, parent) -> {
            etSearch.setText(list.get(position));
            etSearch.setSelection(list.get(position).length());
            touchActionSearch();
            return true;
        });
        setSearchLisener();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                touchActionSearch();
                return true;
            }
            return false;
        });
        // The watcher is already attached, so setting empty text runs its empty branch, which
        // hides the results, shows the history group and requests the keyboard.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // The keyboard is opened 100 ms later through the decor view's message queue, not
        // immediately inside initData.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalTools.openSoftInput( etSearch,SearchChannelActivity.this);
            }
        },100);
    }

    private void setSearchLisener(){
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty edit refilters at once; emptying the field resets to the history
                // view, hides the empty notice and both result groups, and reopens the keyboard.
                if (!TextUtils.isEmpty(charSequence)){
                    searchContent();
                }else {
                    tvEmpty.setVisibility(View.GONE);
                    group.setVisibility(View.INVISIBLE);
                    group2.setVisibility(View.INVISIBLE);
                    group1.setVisibility(View.VISIBLE);
                    constraintLayout.setVisibility(View.INVISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    GlobalTools.openSoftInput(etSearch,SearchChannelActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Live filtering used by the text watcher: unlike touchActionSearch it neither saves history
     * nor hides the keyboard. Example: with my-channel names "Eye Care", "Eyelid" and "Skin",
     * typing "Eye" leaves two items in the first grid; matching uses String.contains, so it is
     * case-sensitive.
     */
    private void searchContent(){
        keyWords =etSearch.getText().toString();
        resultMychannl=getMyChannl(keyWords);
        resultOtherChannl=getOtherChannl(keyWords);
        // History is hidden as soon as any text is searched, whether or not anything matches.
        group1.setVisibility(View.GONE);

        // A null list (no source data) and an empty match list count the same; only when both
        // sources have nothing is the empty notice shown, with the keyboard kept open for
        // retyping.
        if ((resultMychannl==null||resultMychannl.size()<=0)&&(resultOtherChannl==null||resultOtherChannl.size()<=0)){
            group.setVisibility(View.INVISIBLE);
            group2.setVisibility(View.INVISIBLE);
            constraintLayout.setVisibility(View.INVISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            GlobalTools.openSoftInput( etSearch,SearchChannelActivity.this);
            return;
        }
        constraintLayout.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Each grid's group is shown only if its own source matched, so one section can appear
            // alone; for example, matches only in the other list show group2 and remove group.
            if (resultMychannl!=null&&resultMychannl.size()>0){
                group.setVisibility(View.VISIBLE);
                myAdapter.replaceData(resultMychannl);
            }else {
                group.setVisibility(View.GONE);
            }
            if (resultOtherChannl!=null&&resultOtherChannl.size()>0){
                group2.setVisibility(View.VISIBLE);
                otherAdapter.replaceData(resultOtherChannl);
            }else {
                group2.setVisibility(View.GONE);
            }

    }

    private void setAdapterListner() {
        // Both listeners save the current keyWords to history when it is non-empty, then return
        // the tapped item under "channl"; type 1 marks the my-channel grid and type 2 the other
        // grid, both with result code 101.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(keyWords)){
                SearchHistryUtil.saveSearchHistory(keyWords,"channel");//保存搜索历史
            }
            Intent intent=new Intent();
            intent.putExtra("type",1);
            intent.putExtra("channl",myAdapter.getItem(position));
            setResult(101,intent);
            finish();
        });
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(keyWords)){
                SearchHistryUtil.saveSearchHistory(keyWords,"channel");//保存搜索历史
            }
            Intent intent=new Intent();
            intent.putExtra("type",2);
            intent.putExtra("channl",otherAdapter.getItem(position));
            setResult(101,intent);
            finish();
        });
    }

    /**
     * Explicit search. Focusability is turned on first so the field can take focus even after an
     * earlier search switched it off; with empty text nothing more happens.
     */
    private void touchActionSearch(){
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            // Switching focusability off and clearing focus takes the cursor out of the field
            // while results are shown; the edit_text case in onViewClicked turns it back on.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            //搜索
            resultMychannl=getMyChannl(keyWords);
            resultOtherChannl=getOtherChannl(keyWords);
            if ((resultMychannl==null||resultMychannl.size()<=0)&&(resultOtherChannl==null||resultOtherChannl.size()<=0)){
                group.setVisibility(View.INVISIBLE);
                group2.setVisibility(View.INVISIBLE);
                group1.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.INVISIBLE);
                // With no matches the field is made focusable again and the keyboard reopened so
                // the user can retype.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput( etSearch,SearchChannelActivity.this);
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
            if (resultMychannl!=null&&resultMychannl.size()>0){
                group.setVisibility(View.VISIBLE);
                myAdapter.replaceData(resultMychannl);
            }else {
                group.setVisibility(View.GONE);
            }
            if (resultOtherChannl!=null&&resultOtherChannl.size()>0){
                group2.setVisibility(View.VISIBLE);
                otherAdapter.replaceData(resultOtherChannl);
            }else {
                group2.setVisibility(View.GONE);
            }
            group1.setVisibility(View.GONE);
            // Only a search that found something is saved to history here; the keyboard is hidden
            // after that.
            SearchHistryUtil.saveSearchHistory(keyWords,"channel");//保存搜索历史
            GlobalTools.hideSoftKeyboard(SearchChannelActivity.this, etSearch);

        }

    }

    /**
     * Returns null when there is no source list, else the filtered list, which may be empty;
     * callers check for both.
     */
    private List<ChannlBean> getMyChannl(String key) {
        if (myList != null && myList.size() > 0) {
                   return Stream.of(myList).filter(value->value.getName().contains(key)).collect(Collectors.toList());
        }
        return null;
    }
    /**
     * Flattens each OtherListBean into its SubDeptListBean entries and those into their ChannlBean
     * categories before filtering by name. Example: two entries, each with two sub-departments of
     * three categories, give 12 candidates to filter. A null or empty source gives null, as in
     * getMyChannl.
     */
    private List<ChannlBean> getOtherChannl(String key) {
        if (otherList != null && otherList.size() > 0) {
            return Stream.of(otherList).flatMap(new Function<MyCategoryBean.OtherListBean, Stream<MyCategoryBean.OtherListBean.SubDeptListBean>>() {
                @Override
                public Stream<MyCategoryBean.OtherListBean.SubDeptListBean> apply(MyCategoryBean.OtherListBean o) {
                    return Stream.of(o.getSubDeptList());
                }
            }).flatMap(new Function<MyCategoryBean.OtherListBean.SubDeptListBean, Stream<ChannlBean>>() {
                @Override
                public Stream<ChannlBean> apply(MyCategoryBean.OtherListBean.SubDeptListBean s) {
                    return Stream.of(s.getCategoryList());
                }
            }).filter(value->value.getName().contains(key)).collect(Collectors.toList());

        }
        return null;
    }

    /**
     * Handles the four views named in the annotation: the search text, the back icon, the field
     * itself and the clear-history link.
     */
    @OnClick({ R.id.imageView2, R.id.textView, R.id.tv_clear_histry,R.id.edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView:
                touchActionSearch();
                break;
            case R.id.imageView2:
                finish();
                break;
            case R.id.edit_text:
                // Restores the focusability that touchActionSearch removed, so a tap on the field
                // allows editing again.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                GlobalTools.openSoftInput(etSearch,this);
                break;
            case R.id.tv_clear_histry:
                // Clears the "channel" history and rebinds the tags, which hides the history group
                // when nothing is left.
                SearchHistryUtil.clearSearchHistory("channel");
                setHistoryTagList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing through ToastTools once the screen is destroyed.
        ToastTools.cancel();
    }
}
