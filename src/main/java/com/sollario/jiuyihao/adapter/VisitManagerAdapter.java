/*
 * Lists visit persons by name. In "seleted" mode, a tap returns the chosen person to the calling
 * Activity and closes it; in any other mode, a tap opens the add-person screen in edit mode for
 * that person.
 */
package com.sollario.jiuyihao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class VisitManagerAdapter extends BaseQuickAdapter<VisitPersonBean,BaseViewHolder> {
    private String action;
    public VisitManagerAdapter(List<VisitPersonBean> data,String action) {
        super(R.layout.item_visit_list,data);
        this.action = action;
    }

    @Override
    protected void convert( BaseViewHolder helper, final VisitPersonBean item) {
        helper.setText(R.id.tv_visit_name,item.getPersonName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is fixed by the constructor's action argument, and only the exact
                // string "seleted" selects.
                if (TextUtils.equals(action,"seleted")){
                    // The cast needs the adapter's context to be an Activity.
                    Activity activity = (Activity) getContext();
                    Intent intent = new Intent();
                    intent.putExtra("seleted", item);
                    // The caller gets result code 100 with the person under the extra "seleted".
                    activity.setResult(100,intent);
                    activity.finish();
                }else{
                    IntentUtil.startAddVisitPersonActivity(getContext(), "edit", item);
                }
            }
        });
    }
}
