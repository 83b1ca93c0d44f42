package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchChannelActivity;
import com.sollario.jiuyihao.adapter.OtherChannlAdapter;
import com.sollario.jiuyihao.beans.SectionChannelBean;
import com.sollario.jiuyihao.dialog.ChannelLocationFragment;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.fragment.NewsListFragment;
import com.sollario.jiuyihao.lisenner.ItemDragHelperCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 首页 tab shows one news tab per channel of the user; the channel editor adds, drags,
 * removes and searches channels, and on closing the order reaches the backend and the tabs.
 */
public class ChannelsTest extends ContentTestBase {

    @Test
    public void editedChannelsReachTheBackendAndTheTabs() {
        MainActivity main = launchSignedIn("13910000001");
        NewsFragment news = fragment(main, NewsFragment.class);
        View tabs = news.getView().findViewById(R.id.tab_indicator);
        waitUntil("the user's channels as tabs", () -> texts(tabs).equals(Arrays.asList("推荐", "心血管", "消化", "骨科")));

        // a channel's tab lists that channel's articles
        tapText(tabs, "消化");
        String channelFirst = api("article/articleList?typeId=2&pageNo=0").getAsJsonArray("result")
                .get(0).getAsJsonObject().get("name").getAsString();
        RecyclerView channel = channelPage(news, "2").getView().findViewById(R.id.rv_my_collection);
        waitUntil("the channel's articles", () -> position(channel, channelFirst) >= 0);
        assertEquals(-1, position(channel, "高血压患者的日常饮食"));
        assertFalse(texts(channel).contains("置顶"));

        tap(news.getView().findViewById(R.id.iv_operation));
        ChannelLocationFragment editor = ChannelLocationFragment.getInstance();
        View dialog = editor.getView();
        RecyclerView my = dialog.findViewById(R.id.my_rv), other = dialog.findViewById(R.id.other_rv);
        OtherChannlAdapter others = (OtherChannlAdapter) other.getAdapter();
        waitUntil("the channels the user has not added", () -> others.getData().size() > 0);

        // add 呼吸 from the other channels: it goes third, after 推荐 and the first
        tap(row(other, otherPosition(others, "呼吸")).itemView);
        assertEquals(Arrays.asList("推荐", "心血管", "呼吸", "消化", "骨科"), texts(tabs));

        // a long press starts edit mode and the drag; dragging 骨科 onto 心血管's place
        row(my, 4).itemView.findViewById(R.id.rlItemView).performLongClick();
        new ItemDragHelperCallBack(editor).onMove(my, row(my, 4), row(my, 1));
        idle();
        assertEquals(Arrays.asList("推荐", "骨科", "心血管", "呼吸", "消化"), texts(tabs));

        // in edit mode a tap sends a channel back to the others
        tap(row(my, 4).itemView);
        assertEquals(Arrays.asList("推荐", "骨科", "心血管", "呼吸"), texts(tabs));

        // the search screen finds a channel among the others and hands it back
        pass();
        tap(dialog.findViewById(R.id.img_search));
        Intent request = shadowOf(main).peekNextStartedActivity();
        SearchChannelActivity search = next(main, SearchChannelActivity.class);
        assertTrue(search.findViewById(R.id.edit_text).isShown());
        ((EditText) search.findViewById(R.id.edit_text)).setText("妇");
        RecyclerView found = search.findViewById(R.id.tv_other);
        tap(row(found, 0).itemView);
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        assertEquals(Arrays.asList("推荐", "骨科", "妇科", "心血管", "呼吸"), texts(tabs));

        // the button over the other channels brings their list back to the top
        other.scrollToPosition(others.getData().size() - 1);
        relayout(other);
        tap(dialog.findViewById(R.id.share_image));
        relayout(other);
        assertEquals(0, ((GridLayoutManager) other.getLayoutManager()).findFirstVisibleItemPosition());

        tap(dialog.findViewById(R.id.img_close));
        waitUntil("the order saved for the user", () -> names(apiAsUser("myCategory/bar?newsType=0")).equals(Arrays.asList("骨科", "妇科", "心血管", "呼吸")));
        assertEquals(Arrays.asList("推荐", "骨科", "妇科", "心血管", "呼吸"), texts(tabs));

        // the next start reads the saved order back
        MainActivity again = launch();
        View tabsAgain = fragment(again, NewsFragment.class).getView().findViewById(R.id.tab_indicator);
        waitUntil("the saved channels as tabs", () -> texts(tabsAgain).equals(Arrays.asList("推荐", "骨科", "妇科", "心血管", "呼吸")));
    }

    private static NewsListFragment channelPage(NewsFragment news, String typeId) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment && typeId.equals(((NewsListFragment) f).getTypeId())) {
                return (NewsListFragment) f;
            }
        }
        throw new AssertionError("no page of channel " + typeId);
    }

    private static int otherPosition(OtherChannlAdapter adapter, String name) {
        List<SectionChannelBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHeader && name.equals(data.get(i).channlBean.getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not among the other channels");
    }

    private static List<String> names(com.google.gson.JsonObject answer) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonObject("result").getAsJsonArray("myList")) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }
}
