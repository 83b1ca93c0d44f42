/*
 * Form for registering an offline merchant of one service category near a hospital, with a name,
 * an address, at least one landline or mobile number and one to five images. City code, hospital
 * id and category code arrive as intent extras and are passed unchanged to
 * HospitalMoudle.nearShopUpload. Images are picked through PhotoHelper and come back through an
 * activity-result launcher. analyticalSelectResults then writes them into the grid adapter, and
 * tapping a thumbnail opens a full-screen preview. After validation in onViewClicked,
 * upLoadShopInfo submits everything and clears the form on success.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.dialog.ExampleDlalog;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.em.common.picture.GridImageAdapter;
import com.sollario.jiuyihao.em.common.picture.MyExternalPreviewEventListener;
import com.sollario.jiuyihao.engine.PhotoHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AddShopActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_phone_mobile)
    EditText etPhoneMobile;
    @BindView(R.id.tv_shoe_type)
    TextView tvShoeType;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private GridImageAdapter adapter;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    /**
     * Upper limit for images, applied both to the adapter and to the picker.
     */
    private int maxSelectNum = 5;

    /**
     * List handed to the adapter at construction; the submit button requires it to be non-empty,
     * and a successful upload empties it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String shopClass;
    private String cityCode;
    private String hospitalId;
    private ExampleDlalog exampleDlalog;
    private ActivityResultLauncher<Intent> launcherResult;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop;
    }

    @Override
    protected void initData() {
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created first, before any picker can be opened.
        launcherResult = createActivityResultLauncher();
        KeyBoradHelper.controlKeyboardLayout(root, bottomSheet);
        cityCode = getIntent().getStringExtra("city");
        hospitalId = getIntent().getStringExtra("hosipitalId");
        shopClass = getIntent().getStringExtra("shopclass");
        setShopClass(shopClass);
        // Four columns with vertical scrolling turned off, plus disabled nested scrolling, so the
        // grid does not scroll by itself.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, selectList);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // Passes the current adapter data and the launcher; the picked list comes back in
                // the launcher callback and replaces, rather than extends, the grid contents.
                PhotoHelper.getInstance().openPictre(AddShopActivity.this, false, false, true, maxSelectNum, adapter.getData(), launcherResult);
            }

            @Override
            public void deleteItem() {


            }

            @Override
            public void onItemClick(View v, int position) {

                // Preview events are routed to a MyExternalPreviewEventListener built on the same
                // adapter.
                PictureSelector.create(AddShopActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(adapter))
                        .startActivityPreview(position, true, adapter.getData());
            }
        });

    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            // Cancelled or failed picks, meaning any result code other than RESULT_OK, leave the
            // current images as they are.
            if (resultCode == RESULT_OK) {
                ArrayList<LocalMedia> mediaList = PictureSelector.obtainSelectorList(result.getData());
                analyticalSelectResults(mediaList);
            }
        });
    }

    /**
     * Media whose width or height is 0 get their size read from the file at their path, as an
     * image or a video according to MIME type; other types keep 0.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getBaseContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getBaseContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        runOnUiThread(() -> {
            // Worked example with the maximum of 5: if 2 images were shown and 5 are picked,
            // positions 0 to 2 (old size plus one) are reported removed and 5 inserted; if 3 are
            // picked, only the 2 old positions are reported removed before 3 are inserted.
            boolean isAdddElement = result.size() == adapter.getSelectMax();//是否要添加Item
            int oldSize = adapter.getData().size();
            adapter.notifyItemRangeRemoved(0, isAdddElement ? oldSize + 1 : oldSize);
            adapter.getData().clear();

            adapter.getData().addAll(result);
            adapter.notifyItemRangeInserted(0, result.size());
        });
    }

    /**
     * Maps category codes "0" to "4" to their display names for the title and the type label; any
     * other code leaves shopName null.
     */
    public void setShopClass(String shopClass) {

        String shopName = null;
        if (TextUtils.equals("0", shopClass)) {
            shopName = "陪诊";
        } else if (TextUtils.equals("1", shopClass)) {
            shopName = "陪护";
        } else if (TextUtils.equals("2", shopClass)) {
            shopName = "救护车";
        } else if (TextUtils.equals("3", shopClass)) {
            shopName = "小卖部";
        } else if (TextUtils.equals("4", shopClass)) {
            shopName = "丧葬";
        }
        tvTitleCenter.setText(shopName + "-线下商户入驻");
        tvShoeType.setText(shopName);


    }

    /**
     * A rejected submission toasts the server message and keeps the form as it is; a network error
     * only hides the progress.
     */
    public void upLoadShopInfo(String address, String cityCode, String hosipitalId,
                               List<LocalMedia> mList, String name, String phone, String shopClass) {

        showProgress();
        HospitalMoudle.nearShopUpload(address, cityCode, hosipitalId, mList,
                name, phone, shopClass, new OnHttpParseResponse<BaseResponse>() {


                    @Override
                    public void onSuccessResponse(BaseResponse bean) {
                        hideProgress();
                        if (bean.isSuccess()) {
                            ToastTools.showToast(AddShopActivity.this, "提交成功");
                            etAdress.setText("");
                            etName.setText("");
                            etPhone.setText("");
                            etPhoneMobile.setText("");


                            // Text fields and images are cleared only after the server reports
                            // success, so a failed attempt can be resubmitted unchanged.
                            selectList.clear();

                            adapter.notifyDataSetChanged();
                        } else {
                            ToastTools.showToast(AddShopActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                        hideProgress();
                    }
                }, mCompositeDisposable);
    }


    @OnClick({R.id.title_back, R.id.btn_commit, R.id.tv_exzmple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_commit:
                // Checks run in order and stop at the first failure: name, address, at least one
                // number, then the format of each number given.
                String phone = null;
                String name = etName.getText().toString();
                String address = etAdress.getText().toString();
                String hplone = etPhone.getText().toString();
                String mobile = etPhoneMobile.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastTools.showToast(this, "请输入商户名字");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    ToastTools.showToast(this, "请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(hplone) && TextUtils.isEmpty(mobile)) {
                    ToastTools.showToast(this, "至少输入一个电话");
                    return;
                }
                // With both numbers, the landline must pass checkPhone and the mobile
                // isMobileExact, and they are joined as "landline;mobile"; with only one, that
                // number is checked and sent alone.
                if (!TextUtils.isEmpty(hplone) && !TextUtils.isEmpty(mobile)) {
                    if (!RegexUtils.checkPhone(hplone)) {
                        ToastTools.showToast(this, "请输入正确的电话号");
                        return;
                    }
                    if (!RegexUtils.isMobileExact(mobile)) {
                        ToastTools.showToast(this, "请输入正确的手机号");

                        return;
                    }
                    phone = hplone + ";" + mobile;
                } else if (!TextUtils.isEmpty(hplone) && TextUtils.isEmpty(mobile)) {
                    if (!RegexUtils.checkPhone(hplone)) {
                        ToastTools.showToast(this, "请输入正确的电话号");
                        return;
                    }
                    phone = hplone;
                } else if (TextUtils.isEmpty(hplone) && !TextUtils.isEmpty(mobile)) {
                    if (!RegexUtils.isMobileExact(mobile)) {
                        ToastTools.showToast(this, "请输入正确的手机号");
                        return;
                    }
                    phone = mobile;
                }
                // Images are checked last, so a missing image is reported only when all text
                // fields are valid; the keyboard is hidden before uploading.
                if (selectList != null && selectList.size() > 0) {
                    GlobalTools.hideSoftInput(this);
                    upLoadShopInfo(address, cityCode, hospitalId, selectList, name, phone, shopClass);
                } else {
                    ToastTools.showToast(this, "请上传图片");
                }


                break;

            case R.id.tv_exzmple:
                // The example dialog is created once and shown again on later taps.
                if (exampleDlalog == null) {
                    exampleDlalog = new ExampleDlalog(this);
                    exampleDlalog.show();
                } else {
                    exampleDlalog.show();
                }

                break;
        }
    }


}
