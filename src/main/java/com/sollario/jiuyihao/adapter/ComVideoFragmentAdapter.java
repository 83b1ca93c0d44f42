/*
 * Serves one video-list page per channel in a view pager, keyed by channel id, which is both the
 * page title and the fragment's type id. notifyDataSetChanged assigns a permanent numeric item id
 * to each new channel id before the pager re-places its fragments, then records the current title
 * order in preIds. getItemPosition compares a fragment's recorded index with its current one: same
 * index keeps it, a different index moves it there, and absence drops it. Unlike the news adapter,
 * each fragment is also created with its page position.
 */
package com.sollario.jiuyihao.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComVideoFragmentAdapter extends FragmentPagerAdapter {

    private VideoListFragment currentFragment;
    List<ChannlBean> channels;

    public ComVideoFragmentAdapter(FragmentManager fm, List<ChannlBean> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public int getItemPosition(Object object) {
        VideoListFragment newsListFragment = (VideoListFragment) object;
        newsListFragment.getTypeId();
        // Read before preIds is rebuilt, so this is the fragment's index in the previous title
        // order.
        int preIndex = preIds.indexOf(newsListFragment.getTypeId());
        int index = -1;
        for (int i = 0, size = getCount(); i < size; i++) {
            if (getPageTitle(i).equals(newsListFragment.getTypeId())) {
                index = i;
                break;
            }
        }
        //fragment的typeId存在的情况下
        if (index != -1) {
            if (index == preIndex) {
                return POSITION_UNCHANGED;
            } else {
                // A moved fragment is reported at its new index; for example channel c at old
                // index 2 and new index 1 returns 1.
                return index;
            }
        } else {
            //fragment的typeId不存在的情况下，返回-2
            return POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position is fixed when the fragment is created; if this channel moves later, the
        // fragment is reused and keeps the old number.
        return VideoListFragment.newInstance(channels.get(position).getId(),position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    int id = 1;
    Map<String, Integer> IdsMap = new HashMap<>();
    List<String> preIds = new ArrayList<>();

    @Override
    public void notifyDataSetChanged() {
        // Keys already present keep their id, so a channel's item id stays the same across
        // reorders and the pager can reuse its fragment.
        for (ChannlBean channel : channels) {
            if (!IdsMap.containsKey(channel.getId())) {
                IdsMap.put(channel.getId(), id++);
            }
        }
        super.notifyDataSetChanged();
        preIds.clear();
        for (int i = 0, size = getCount(); i < size; i++) {
            preIds.add((String) getPageTitle(i));
        }

    }

    @Override
    public long getItemId(int position) {
        return IdsMap.get(getPageTitle(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getId();
    }

    public VideoListFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (VideoListFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
