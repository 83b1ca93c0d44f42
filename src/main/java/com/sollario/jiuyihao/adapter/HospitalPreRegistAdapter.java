/*
 * Shows a tree of PreRegistLv1 groups, PreRegistLv2 entries and ChannelListBean nodes as one
 * expandable list. getItemType maps each node's class to a view type, and each type is drawn by a
 * provider registered in the constructor; the two level providers span the full row. Hospital and
 * ordering settings pass straight through to the channel provider.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.beans.ChannelListBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;

import java.util.List;

public class HospitalPreRegistAdapter extends BaseNodeAdapter {
    /**
     * View type ids returned by getItemType; each provider's getItemViewType must return the value
     * matching its node class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Created at field initialisation, before the constructor body registers it, so the setters
     * below reach the same registered provider whenever they are called.
     */
    private LevelChanleProvider levelChanleProvider = new LevelChanleProvider();


    public void setOrderDisable(int orderDisable) {
        levelChanleProvider.setOrderDisable(orderDisable);
    }

    public void setHospitalName(String hospitalName) {
        levelChanleProvider.setHospitalName(hospitalName);
    }

    public void setHospitalId(String hospitalId) {
        levelChanleProvider.setHospitalId(hospitalId);
    }
    public HospitalPreRegistAdapter(List<BaseNode> data) {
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
        return -1;
    }

}
