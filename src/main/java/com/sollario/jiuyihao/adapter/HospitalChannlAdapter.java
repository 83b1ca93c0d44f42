/*
 * Builds a tree list for featured registration channels by mapping each node class to an item
 * type. PreRegistLv1 and PreRegistLv2 nodes use the full-span Level1Provider and Level2Provider.
 * ChannelListBean nodes use levelChanleProvider, which is kept as a field so the three setters can
 * forward the order-disable flag, hospital name and hospital id to it.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.beans.ChannelListBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;

import java.util.List;

/*平台特色挂号*/
public class HospitalChannlAdapter extends BaseNodeAdapter {
    public void setOrderDisable(int isDisable){
        this.levelChanleProvider.setOrderDisable(isDisable);
    }
    public void setHospitalName(String hospitalName){
        this.levelChanleProvider.setHospitalName(hospitalName);
    }
    public void setHospitalId(String hospitalId){
        this.levelChanleProvider.setHospitalId(hospitalId);
    }
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * The instance is created when the field is initialised, so the setters work even before the
     * constructor has registered it.
     */
    private LevelChanleProvider levelChanleProvider=new LevelChanleProvider();
    public HospitalChannlAdapter(List<BaseNode> data) {
        super(data);
        addFullSpanNodeProvider(new Level1Provider());
        addFullSpanNodeProvider(new Level2Provider());
        addNodeProvider(levelChanleProvider);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof PreRegistLv1) {
            return TYPE_LEVEL_1;
        } else if (node instanceof PreRegistLv2) {
            return TYPE_LEVEL_2;
        } else if (node instanceof ChannelListBean) {
            return TYPE_LEVEL_0;
        }
        // Nodes of any other class get -1.
        return -1;
    }
}
