/*
 * Drives the drugstore page of the seek tab from start to finish. Location and call permissions
 * are granted, the page is opened, and a location and a two-store search result are handed in
 * through the page's own listener methods. The test then checks the card, the route intent and the
 * call intent. The page keeps one selected store in the card, and tapping a list row replaces it.
 * The route and call buttons both act on that selection, so the order of the taps matters.
 * Switching to another label shows the bottom bar again.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.fragment.DrugstoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The 寻医 tab's 药店 page hides the bottom bar and lists the drugstores around the user,
 * with the chosen one in the card over the map, its route in the map app (the AMap web page here)
 * and its numbers to call. The fix and the stores come from AMap's location and POI services,
 * which need a device and AMap's cloud: the test gives the page their answers through the SDK's
 * own listeners; the map view itself draws nothing here.
 */
public class DrugstoresTest extends CareTestBase {

    @Test
    public void drugstorePageHidesTheBarListsTheStoresAndRoutesAndCalls() {
        // The permissions are granted before launch so that the page's location and calling paths
        // do not stop at a permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity main = launchOnSeekTab();
        tap(label(seekTab(main).getView(), "药店"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom_bar).getVisibility());
        DrugstoreFragment page = fragment(main, DrugstoreFragment.class);

        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.9219);
        here.setLongitude(116.4431);
        here.setCityCode("010");
        // The location goes in before the search result, because the route's "from" part is built
        // from it: 116.4431,39.9219 in the asserted address is this longitude, then this latitude.
        page.onLocationChanged(here);
        ArrayList<PoiItem> stores = new ArrayList<>();
        stores.add(store("1", "朝阳大药房", "朝阳区示例路1号", 39.9225, 116.4440, 120, ""));
        stores.add(store("2", "仁心药店", "朝阳区示例路9号", 39.9260, 116.4500, 860, "010-00000301;010-00000302"));
        // The result is handed straight to the search callback, with every paged-query argument
        // left null. The list holds the two stores built below.
        page.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, stores), 1000);
        idle();
        View card = page.getView().findViewById(R.id.rl_container);
        // The 120 m store is both first in the list and the nearer one, so it fills the card
        // before any tap.
        assertEquals("the nearest store in the card", "朝阳大药房", ((TextView) card.findViewById(R.id.tv_drug_name)).getText().toString());

        // Tapping the second store's row moves the selection, and the card's name changes to
        // match.
        tap(row(page.getView().findViewById(R.id.recyclerview), "仁心药店"));
        assertEquals("仁心药店", ((TextView) card.findViewById(R.id.tv_drug_name)).getText().toString());
        tap(card.findViewById(R.id.tv_route));
        String route = startedIntent(main).getDataString();
        // The target is the selected store's point written as longitude then latitude. 116.4500
        // and 39.9260 print as 116.45 and 39.926, which is why the check uses contains with those
        // short forms.
        assertTrue(route, route.startsWith("https://uri.amap.com/navigation?from=116.4431,39.9219") && route.contains("to=116.45,39.926"));

        // The second store's tel holds two numbers joined by ';', so calling opens a dialog to
        // choose one. The test picks the second number and confirms with tv_ok.
        tap(card.findViewById(R.id.tv_call));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "010-00000302");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent call = startedIntent(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries "tel:" followed by exactly the chosen number.
        assertEquals("tel:010-00000302", call.getDataString());

        tap(label(seekTab(main).getView(), "会员"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom_bar).getVisibility());
    }

    /**
     * Builds a POI with the fields the page reads: position, name, address, distance in metres,
     * and a tel string that may be empty or hold several numbers joined by ';'.
     */
    private static PoiItem store(String id, String name, String address, double lat, double lon, int metres, String tel) {
        PoiItem poi = new PoiItem(id, new LatLonPoint(lat, lon), name, address);
        poi.setDistance(metres);
        poi.setTel(tel);
        return poi;
    }
}
