/*
 * Shows a two-column department picker: the left list holds parent departments loaded from
 * DoctorMoudle.deptClass, and the right list holds the sub-departments of the chosen parent.
 * Picking a parent swaps the right list's data, and picking a sub-department remembers the choice
 * and reports parent id, sub id and name to deptSelectLisener. Before display, the loaded data is
 * reshaped so that every parent starts with an id-0 "全部科室" entry and a synthetic id-0 parent
 * covering all sub-departments heads the list.
 */
package com.sollario.jiuyihao.em.group.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.em.base.BaseInitFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class GroupDeptFragment extends BaseInitFragment implements PopDeptParentAdapter.SeletedLisenner, PopDeptSubAdapter.SeletedLisenner {
    /**
     * This selection is fed back into the adapters when initData runs; seletChildId stores the
     * chosen sub-department's id.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;
    @BindView(R.id.rv_parent)
    RecyclerView recyclerViewParent;
    @BindView(R.id.rv_sub_child)
    RecyclerView recyclerViewChild;
   private PopDeptParentAdapter adapter;
    private PopDeptSubAdapter subApapter;
    private List<SubDeptBean.SubDeptListBean> deptSubList;
    private List<SubDeptBean> deptList;
    private deptSelectLisener deptSelectLisener;
    private String currentDeptCode,currentSubDeptCode;

    public GroupDeptFragment.deptSelectLisener getDeptSelectLisener() {
        return deptSelectLisener;
    }
    public void setDeptSelectLisener(GroupDeptFragment.deptSelectLisener deptSelectLisener) {
        this.deptSelectLisener = deptSelectLisener;
    }

    private void getDeptList(){
        DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<SubDeptBean>> info) {
                // An unsuccessful response leaves the lists as they were, and onErrorResponse does
                // nothing.
                if (info.isSuccess()){
                    deptList = info.getResult();
                    List<SubDeptBean.SubDeptListBean> subDeptListBeanList = new ArrayList<>();
                    List<SubDeptBean.SubDeptListBean> subDeptListBean = new ArrayList<>();
                    //添加全部科室id
                    for (int i = 0; i < deptList.size(); i++) {
                        List<SubDeptBean.SubDeptListBean> subDeptListBeans = deptList.get(i).getSubDeptList();
                        // Copying into the flat list before the per-parent "all" entry is inserted
                        // keeps those entries out of the synthetic parent's list; the copies are
                        // the same objects, so the parent tags set below apply to them too.
                        subDeptListBean.addAll(subDeptListBeans);
                        SubDeptBean.SubDeptListBean alldept = new SubDeptBean.SubDeptListBean();
                        alldept.setId(0);
                        alldept.setName("全部科室");
                        subDeptListBeans.add(0, alldept);
                        for (int j = 0; j < subDeptListBeans.size(); j++) {
                            subDeptListBeans.get(j).setParentId(deptList.get(i).getId());
                            subDeptListBeans.get(j).setParentName(deptList.get(i).getClassName());
                        }
                        subDeptListBeanList.addAll(subDeptListBeans);
                    }
                    SubDeptBean subDeptBeanAll = new SubDeptBean();
                    subDeptBeanAll.setId(0);
                    subDeptBeanAll.setClassName("全部科室");
                    SubDeptBean.SubDeptListBean alldept = new SubDeptBean.SubDeptListBean();
                    alldept.setId(0);
                    alldept.setName("全部科室");
                    subDeptListBean.add(0,alldept);
                    subDeptBeanAll.setSubDeptList(subDeptListBean);
                    // deptList is changed in place, so the synthetic parent sits at position 0 of
                    // the list the adapter receives.
                    deptList.add(0,subDeptBeanAll);
                    adapter.setList(deptList);
                }
            }
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable ex) {
            }
        },new CompositeDisposable());
    }

    @Override
    protected void initData() {
        super.initData();
        getDeptList();
        recyclerViewParent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request above returns asynchronously; the adapter starts from deptList as it stands
        // now and gets the loaded list later through setList.
        adapter = new PopDeptParentAdapter(deptList);
        recyclerViewParent.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        adapter.setSeletedLisenner(this);
        adapter.setmSeletedPos(seletParetPos);
        recyclerViewParent.setAdapter(adapter);

        recyclerViewChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        subApapter = new PopDeptSubAdapter(deptSubList);
        recyclerViewChild.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        subApapter.setSeletedLisenner(this);
        subApapter.setmSeletedPos(seletChildId);
        recyclerViewChild.setAdapter(subApapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_dept_classfiy;
    }



    @Override
    public void parentSeleted(SubDeptBean deptBean, int parentPos, List<SubDeptBean.SubDeptListBean> subDeptListBeans) {
        subApapter.setList(subDeptListBeans);
        subApapter.setParentPos(parentPos);
        subApapter.setParentId(deptBean.getId());
    }

    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean subBean, int parentPos, int subPos) {
        seletParetPos = parentPos;
        seletChildId = subBean.getId();
        currentDeptCode = String.valueOf(subBean.getParentId());
        currentSubDeptCode = String.valueOf(seletChildId);
        if (deptSelectLisener !=null){
            deptSelectLisener.deptSelet(currentDeptCode,currentSubDeptCode,subBean.getName());
        }
    }

    public interface deptSelectLisener{
        void deptSelet(String deptCode,String subDeptCode,String deptName);
    }
}
