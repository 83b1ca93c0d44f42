/*
 * Shows places found by a map search as list rows with name, distance and address, and lets the
 * user call or navigate to each one. A call goes through an action sheet of the place's numbers,
 * then a CALL_PHONE permission request, then a confirmation dialog, and ends by starting a direct
 * call. The route button passes the origin from setLp and the place's coordinates to a navigation
 * helper. Tapping a row reports its position to the registered InnerClick.
 */
package com.sollario.jiuyihao.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.OpenMapUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.StringUtil;

import java.util.List;

public class DrugAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Start point for route navigation, which setLp must supply before a route button is tapped.
     */
    private LatLonPoint lp;

    /**
     * Empties the backing list in place and redraws every row.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();

    }

    public void setInnerClick(InnerClick innerClick) {
        this.innerClick = innerClick;
    }

    private InnerClick innerClick;

    public void setLp(LatLonPoint lp) {
        this.lp = lp;
    }

    public DrugAdapter(List<PoiItem> data) {
        super(R.layout.item_drug_poi, data);


    }


    /**
     * Runs each time a row is bound, so recycled holders get new listeners that act on the current
     * item.
     */
    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {


        helper.setText(R.id.tv_drug_name, item.getTitle());
        helper.setText(R.id.tv_drug_distance, StringUtil.m2km(item.getDistance()));

        helper.setText(R.id.tv_drug_ad, item.getSnippet());
        item.getTypeDes();
        String tel = item.getTel();
        // Hides the call button when the place has no phone number, whether that value is null or
        // empty.
        if (TextUtils.isEmpty(tel)) {
            helper.getView(R.id.tv_call).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_call).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One string can hold several numbers separated by semicolons, so "a;b" becomes
                // two entries in the sheet.
                String[] phoneNumberArray = tel.split(";");
                showPhoneNumberSheet(phoneNumberArray);
            }
        });
        helper.getView(R.id.tv_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtil.openGaoDeNavi(getContext(), lp.getLatitude(), lp.getLongitude(), "", item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle());

            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerClick != null) {
                    // getAdapterPosition reads the position when the row is tapped, not when it
                    // was bound, so it stays correct after rows above it are inserted or removed.
                    innerClick.clickPosition(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Adds one entry per number in array order, so the tapped position indexes back into the same
     * array.
     */
    public void showPhoneNumberSheet(final String[] phoneNumberArray) {
        ActionDialog dialog = new ActionDialog(getContext());
        for (int i = 0; i < phoneNumberArray.length; i++) {
            dialog.addAction(phoneNumberArray[i]);
        }
        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog d, ActionDialog.ActionItem item, final int position) {
                // The adapter's context must be an Activity for this cast to work.
                RxPremissionsHelper rxPremissionsHelper = new RxPremissionsHelper((Activity) getContext(), permission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        // The confirmation dialog appears only after permission is granted, and a
                        // refusal does nothing.
                        showDiglog(phoneNumberArray[position]);

                    }

                    @Override
                    public void refuse() {

                    }
                });
                rxPremissionsHelper.setMessage("拨打电话");
                rxPremissionsHelper.requstPermission(getContext().getString(R.string.call_permission), getContext().getString(R.string.call_permission_ins), R.mipmap.icon_location);
            }

            @Override
            public void onCancelItemClick(ActionDialog d) {
            }
        });
        dialog.show();
    }


    private void showDiglog(final String phoneNumber) {

        DoubleDialog doubleDialog = new DoubleDialog(getContext());
        doubleDialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNumber + "吗？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                // The call is placed only when the user confirms.
                callPhone(phoneNumber);
            }
        });
        doubleDialog.show();

    }

    private String[] permission = new String[]{Manifest.permission.CALL_PHONE};


    public void callPhone(String phoneNum) {
        // ACTION_CALL dials at once without opening the dialer, which is why CALL_PHONE is
        // requested first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getContext().startActivity(intent);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Gives the library's paging support the project's own load-more module.
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface InnerClick {
        void clickPosition(int position);
    }

}
