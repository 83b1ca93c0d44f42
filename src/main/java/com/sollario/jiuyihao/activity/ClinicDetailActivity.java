/*
 * Shows one clinic's home page. The ClinicBean passed in the intent supplies the title, distance
 * and share data. Two requests started together fill a list header with the clinic's details and
 * the list body with its doctors. The header, footer and empty views are inflated by hand and
 * attached to the adapter, so their child views are looked up directly instead of bound. The
 * detail response drives the loading and error state and stores the phone numbers and data that
 * the call, map and instruction handlers read later. Calling goes in order: pick a number, get
 * CALL_PHONE granted, then confirm.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ClinicDetailDoctorAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClinicMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ClinicBean;
import com.sollario.jiuyihao.beans.ClinicDetailBean;
import com.sollario.jiuyihao.beans.ClinicDoctorBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.OpenMapUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * -门诊部首页
 */
public class ClinicDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    /**
     * Placeholder attached as a list footer when the doctor list comes back with no entries.
     */
    private View emptyView;
    /**
     * Footer added only when more than three doctors arrive; tapping it reveals the rest.
     */
    private View footerView;

    /**
     * Views found by hand inside the inflated header and footer, because they are not part of the
     * activity layout that view binding scans.
     */
    TextView tvVeri,tvMore,tvYibao,tvAdress,tvDistance,tvTime,tvDept,tvInstruction,tvClinicName;
    RelativeLayout itemAdress;
    ImageView imgHospital;
    private ClinicDetailDoctorAdapter adapter;
    /**
     * Complete doctor list from the last response; the footer click swaps it in for the three-item
     * preview.
     */
    private List<ClinicDoctorBean> resultList;
    private String[] permission = {Manifest.permission.CALL_PHONE};
    /**
     * Numbers from the detail response split on ';'. It stays null when none were given, which
     * keeps the call sheet from opening.
     */
    private String[] phoneNumberArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    private ShareDialog shareDialog;


    @Override
    protected void initData() {
        imgRight.setVisibility(View.VISIBLE);
        // The caller must pass a ClinicBean under the key "clinic"; it is dereferenced at once for
        // the title.
        clinicBean = getIntent().getParcelableExtra("clinic");
        tvTitleCenter.setText(clinicBean.getClinicName());

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_clinic, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_linic_footer, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_linic_header, null);
        // Must run before the distance lines below, because tvDistance is only assigned inside
        // iniHeaderView.
        iniHeaderView(headerView);

        tvMore = footerView.findViewById(R.id.tv_linic_more);
        // Expanding is one-way: the full list replaces the preview and the footer hides itself.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               adapter.replaceData(resultList);
               footerView.setVisibility(View.GONE);
            }
        });
        String distance = clinicBean.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            // The value is shown in km with one decimal: 2345 gives Math.round(23.45) = 23, then
            // 23 / 10 = 2.3km.
            int parseInt = Integer.parseInt(distance);
            double round = Math.round(parseInt / (double) 100) / (double) 10;
            // The value 99999999 leaves the text blank instead of showing a figure.
            tvDistance.setText(parseInt==99999999?"":round+"km");
        }


        // Starts with no rows; the header shows at once and doctor rows arrive from getDcotorList.
        adapter = new ClinicDetailDoctorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(headerView);
        adapter.setClinicName(clinicBean.getClinicName());
        mRecyclerView.setAdapter(adapter);

        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        requestClinicDetail();

    }

    private void requestClinicDetail() {
        // Both requests start together from syncBack. Only the clinic detail call reports back to
        // the empty view, so a failed doctor list leaves the header shown with no rows.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getClinicDetail();
                getDcotorList();
            }

            @Override
            public void noLogin() {
            }
        });
    }




    private ClinicBean clinicBean;
    private ClinicDetailBean clinicDetailBean;

    private void getClinicDetail() {
        ClinicMoudle.clinicHome(clinicBean.getClinicId(), new OnHttpParseResponse<BaseResponse<ClinicDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClinicDetailBean> response) {
                if (response.isSuccess()) {
                    clinicDetailBean = response.getResult();
                    // A string holding two numbers joined by ';' becomes a two-entry array, one
                    // sheet row per number.
                    phoneNumberArray = TextUtils.isEmpty(clinicDetailBean.getPhoneNumber()) ? null : clinicDetailBean.getPhoneNumber().split(";");
                    setUiData(clinicDetailBean);
                } else {
                    ToastTools.showLongToast(ClinicDetailActivity.this, response.getMessage());
                }
                // Runs after both success and a server-side failure message, so the page leaves
                // its loading state either way; only onErrorResponse passes an exception to the
                // empty view.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                emptyView2.responseEmptyView(false, e);
            }
        }, mCompositeDisposable);
    }

    private void getDcotorList() {
        ClinicMoudle.clinicDoctorList(clinicBean.getClinicId(), new OnHttpParseResponse<BaseResponse<List<ClinicDoctorBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ClinicDoctorBean>> response) {
                if (response.isSuccess()) {
                    resultList = response.getResult();
                    // Long lists are previewed: with five doctors, items 0 to 2 show and the
                    // footer offers the other two.
                    if (resultList.size()>3){
                        List<ClinicDoctorBean> currentList=new ArrayList<>();
                        for (int i=0;i<3;i++){
                            currentList.add(resultList.get(i));

                        }
                        adapter.addFooterView(footerView);
                        adapter.replaceData(currentList);
                    }else {
                        if (resultList.size()==0){
                            // The placeholder goes in as a footer so the header stays visible
                            // above it.
                            adapter.addFooterView(emptyView);
                        }else {
                            adapter.replaceData(response.getResult());
                        }


                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
            }
        }, mCompositeDisposable);
    }

    private void setUiData(ClinicDetailBean result) {
        if (result != null) {
            String logoUrl = result.getImgUrl();

            ImageLoaderUtil.getInstance().loadImage(this, logoUrl, imgHospital);
            tvClinicName.setText(TextUtils.isEmpty(result.getClinicName()) ? "" : result.getClinicName());

            // A badge shows only when its flag is exactly "1"; any other value, including null,
            // hides it.
            if (TextUtils.equals("1", result.getIsVerify())) {
                tvVeri.setVisibility(View.VISIBLE);
            } else {
                tvVeri.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", result.getYibaoFlag())) {
                tvYibao.setVisibility(View.VISIBLE);
            } else {
                tvYibao.setVisibility(View.GONE);
            }
            tvAdress.setText(TextUtils.isEmpty(result.getAddress()) ? "" : result.getAddress());
            tvTime.setText(TextUtils.isEmpty(result.getWorkTime()) ? "" : result.getWorkTime());
            tvDept.setText(TextUtils.isEmpty(result.getDeptNames()) ? "" : result.getDeptNames());
        }
    }

    private void iniHeaderView(View headerView) {
        tvVeri = headerView.findViewById(R.id.tv_veri);
        tvYibao = headerView.findViewById(R.id.tv_yibao);
        tvAdress = headerView.findViewById(R.id.tv_adress);
        tvDistance = headerView.findViewById(R.id.tv_distance);
        itemAdress = headerView.findViewById(R.id.item_adress);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvDept = headerView.findViewById(R.id.tv_dept);
        tvInstruction = headerView.findViewById(R.id.tv_instruction);
        imgHospital = headerView.findViewById(R.id.img_hospital);
        tvClinicName = headerView.findViewById(R.id.tv_clinic_name);

        // Map and instruction taps are ignored until getClinicDetail has stored clinicDetailBean,
        // since both read coordinates or the id from it.
        itemAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clinicDetailBean == null) {
                    return;
                }
                OpenMapUtil.markMap(ClinicDetailActivity.this,clinicDetailBean.getLongitude(),clinicDetailBean.getLatitude(),clinicDetailBean.getClinicName());
            }
        });
        tvInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clinicDetailBean == null) {
                    return;
                }
                IntentUtil.startClinicInstructionActivity(ClinicDetailActivity.this,String.valueOf(clinicDetailBean.getClinicId()));
            }
        });

    }


    @OnClick({R.id.img_right, R.id.title_back,  R.id.tv_yue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_right:
                shareData();
                break;

            case R.id.tv_yue:
                showPhoneNumberSheet();
                break;
        }
    }

    /**
     * The dialog is built once and reused. The share fields come from the intent's ClinicBean, so
     * sharing works before the detail request returns.
     */
    private void shareData() {
        if (shareDialog==null){
            shareDialog=new ShareDialog(ClinicDetailActivity.this);
        }
        if (clinicBean!=null){
            shareDialog.setShareData(ShareLinkManager.ShareclinicLink(clinicBean.getClinicId()),clinicBean.getClinicName(),getResources().getString(R.string.share_description),clinicBean.getLogoUrl(),null);
            shareDialog.show();
        }
    }

    public void showPhoneNumberSheet() {
        // Nothing opens until a detail response has supplied at least one number.
        if (phoneNumberArray == null) {
            return;
        }
        ActionDialog actionDialog = new ActionDialog(this);
        // Rows are added in array order, so the tapped position indexes phoneNumberArray directly.
        for (int i = 0; i < phoneNumberArray.length; i++) {
            actionDialog.addAction(phoneNumberArray[i]);
        }
        actionDialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onCancelItemClick(ActionDialog dialog) {

            }

            @Override
            public void onActionItemClick(ActionDialog dialog, ActionDialog.ActionItem item, final int position) {
                // The call permission is requested on each tap. Only a grant opens the
                // confirmation dialog; refusal does nothing.
                RxPremissionsHelper helper = new RxPremissionsHelper(ClinicDetailActivity.this, permission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        showDiglog(phoneNumberArray[position]);
                    }

                    @Override
                    public void refuse() {

                    }
                });
                helper.setMessage("拨打电话");
                helper.requstPermission(
                        getString(R.string.call_permission), //权限申请的标题
                        getString(R.string.call_permission_ins),     //打开权限的说明
                        R.mipmap.icon_location);         //头部的图片
            }
        });
        actionDialog.show();
    }

    /**
     * Asks the user to confirm the chosen number; only the OK button dials.
     */
    private void showDiglog(final String phoneNubmber) {
        DoubleDialog dialog = new DoubleDialog(this);
        dialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNubmber + "吗？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        callPhone(phoneNubmber);

                    }
                });
        dialog.show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String num) {
        // ACTION_CALL places the call straight away, so this is reached only after the permission
        // grant and the confirmation dialog.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void noNetRetry() {
        requestClinicDetail();
    }
}
