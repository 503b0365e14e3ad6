/*
 * Tests cover picking goods into a product group, searching orders and adding a remark to one, the
 * per-type search history of SearchActivity, and ticking reasons on the report screen. Screens are
 * reached by clicking views and following the activity started by the click; results for
 * start-for-result screens are faked through the Robolectric shadow. Assertions read toasts, view
 * state, the stub server's JSON, and the history stored through SettingUtil.
 */
package com.velvolor.app.youcun.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.EditRemarksActivity;
import com.velvolor.app.youcun.ui.activities.GoodsReportActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.PacketEditingActivity;
import com.velvolor.app.youcun.ui.activities.SearchActivity;
import com.velvolor.app.youcun.ui.activities.SearchGoodsActivity;
import com.velvolor.app.youcun.ui.activities.SearchResultsPageActivity;
import com.velvolor.app.youcun.ui.activities.SelectGoodsActivity;
import com.velvolor.app.youcun.ui.activities.WaresActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.Figures;
import stubserver.GroupModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking goods for a group, searching orders, search history, the report screen. */
public class SearchTest extends AppTestBase {

    /**
     * Polls until the adapter holds exactly the given count and at least one child view is laid
     * out, so row reads find real views.
     */
    private void waitForRows(final ListView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    /**
     * Goes through a freshly launched WaresActivity on every call. Each call therefore yields a
     * new SearchActivity, whose history list reflects what was stored by earlier searches.
     */
    private SearchActivity openGoodsSearch() {
        WaresActivity wares = launch(WaresActivity.class);
        click(wares.findViewById(R.id.search_layout));
        return follow(wares, SearchActivity.class);
    }

    private static int historyRows(SearchActivity search) {
        ListView history = (ListView) search.findViewById(R.id.history_list);
        // Footer views are subtracted so the clear-history footer is not counted. For example, two
        // keys plus one footer give an adapter count of 3 and a result of 2. A list without an
        // adapter counts as 0.
        return history.getAdapter() == null ? 0 : history.getAdapter().getCount() - history.getFooterViewsCount();
    }

    /**
     * Group 2's selector lists 7 shop products. Saving with nothing ticked is refused. A product
     * marked 已下架 can still be ticked, and saving it adds product 102 to the group.
     */
    @Test
    public void addGoodsToAGroup() {
        logIn();
        PacketEditingActivity packet = launch(PacketEditingActivity.class, new Intent().putExtra("titles", "禽蛋肉类").putExtra("id", 2));
        click(packet.findViewById(R.id.choiceBt));
        SelectGoodsActivity select = follow(packet, SelectGoodsActivity.class);
        ListView goods = ((PullToRefreshListView) select.findViewById(R.id.order_fragment_whole_listview)).getRefreshableView();
        waitForRows(goods, 7);
        click(select.findViewById(R.id.save));
        assertEquals("请选择商品", lastToast());
        // Row 4 is the honey product, which is off shelf.
        View honey = GoodsListTest.row(goods, 4);
        assertEquals("百花土蜂蜜 500克", GoodsListTest.text(honey, R.id.on_sale_text1));
        assertEquals("已下架", GoodsListTest.text(honey, R.id.status_tx));
        click(honey.findViewById(R.id.choice_layout));
        click(select.findViewById(R.id.save));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return select.isFinishing();
            }
        });
        // The group at index 1 of shop 1's groups is checked with a substring match on its
        // productIds JSON text.
        assertTrue(GroupModule.groupsOf(server, 1).get(1).get("productIds").toString().contains("102"));
    }

    /**
     * An empty order search is refused with a prompt. Searching by order number finds one order,
     * and the remark typed into EditRemarksActivity is saved on the server.
     */
    @Test
    public void searchOrdersAndRemarkOne() {
        logIn();
        OrderActivity orders = launch(OrderActivity.class);
        click(orders.findViewById(R.id.search_layout));
        SearchActivity search = follow(orders, SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入订单号、收货人姓名或手机号", lastToast());
        type(input, "YC20001002");
        // Once text is typed, the search_cancle button runs the search and opens the results page.
        click(search.findViewById(R.id.search_cancle));
        SearchResultsPageActivity results = follow(search, SearchResultsPageActivity.class);
        // The results screen reuses the history_list id for its pull-to-refresh order list.
        ListView rows = ((PullToRefreshListView) results.findViewById(R.id.history_list)).getRefreshableView();
        waitForRows(rows, 1);
        View row = GoodsListTest.row(rows, 0).findViewById(R.id.button_layout);
        assertEquals("提醒发货", GoodsListTest.text(row, R.id.order_fragment1_button1));
        click(row.findViewById(R.id.order_fragment1_button2));
        // The remark button starts EditRemarksActivity for a result; its reply is faked with the
        // remark text.
        ShadowActivity.IntentForResult editor = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(EditRemarksActivity.class.getName(), editor.intent.getComponent().getClassName());
        shadowOf(results).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("content", "周末送达"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The save happens asynchronously, so the test polls the server's order with id 2
                // until its saleRemark matches.
                return "周末送达".equals(Data.str(Data.byId(Figures.orders(server), 2), "saleRemark"));
            }
        });
    }

    /**
     * After searching 苹果, 鸡蛋 and 苹果, the goods search keeps two keys. The repeated 苹果 adds no row
     * and does not move ahead, so 鸡蛋 stays at row 0. Clearing the history empties both the list
     * and the stored history.
     */
    @Test
    public void eachSearchTypeKeepsAndClearsItsOwnHistory() {
        logIn();
        SearchActivity search = openGoodsSearch();
        assertEquals(0, historyRows(search));
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        // a blank key typed and sent with the button is not searched nor kept
        type(input, "   ");
        click(search.findViewById(R.id.search_cancle));
        assertEquals("请输入商品名称", lastToast());
        // No activity was started, which shows the blank key was not searched.
        assertNull(shadowOf(search).getNextStartedActivity());
        for (String key : new String[]{"苹果", "鸡蛋", "苹果"}) {
            type(input, key);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            // getNextStartedActivity also removes the intent it returns, so each loop pass reads
            // the intent that its own search started.
            assertEquals(SearchGoodsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }

        search = openGoodsSearch();
        ListView history = (ListView) search.findViewById(R.id.history_list);
        assertEquals(2, historyRows(search));
        // getView(0, null, history) builds row 0 afresh from the adapter instead of reading a
        // laid-out child.
        assertEquals("鸡蛋", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.hist_tv)).getText().toString());
        // the market search (type 3) and the order search (type 0) have their own history
        SearchActivity market = launch(SearchActivity.class, new Intent().putExtra("type", 3));
        assertEquals(0, historyRows(market));
        SearchActivity orders = launch(SearchActivity.class, new Intent().putExtra("types", 0));
        assertEquals(0, historyRows(orders));

        // Clicking the row at position 1 reruns the search for its key and passes the key on as
        // titleName.
        history.performItemClick(history.getChildAt(1), 1, 1);
        idle();
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals("苹果", again.getStringExtra("titleName"));

        search = openGoodsSearch();
        history = (ListView) search.findViewById(R.id.history_list);
        // The last child is the clear-history footer; clicking it opens a confirmation dialog.
        click(history.getChildAt(history.getChildCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals(0, historyRows(search));
        // The stored list read through SettingUtil.getSearchAgencyOrderHistory must be empty too,
        // and a new search screen must show no rows.
        assertTrue(SettingUtil.getSearchAgencyOrderHistory().isEmpty());
        assertEquals(0, historyRows(openGoodsSearch()));
    }

    /**
     * The report screen for product 202 lists 20 reasons labelled from 举报理由0 upwards. Clicking a
     * reason's layout toggles its tick on and off.
     */
    @Test
    public void reportScreenTicksReasons() {
        logIn();
        GoodsReportActivity report = launch(GoodsReportActivity.class, new Intent().putExtra("productId", 202));
        android.widget.LinearLayout reasons = (android.widget.LinearLayout) report.findViewById(R.id.report_reason_addlayout);
        assertEquals(20, reasons.getChildCount());
        View first = reasons.getChildAt(0);
        assertEquals("举报理由0", GoodsListTest.text(first, R.id.reason_tx));
        click(first.findViewById(R.id.layout));
        assertTrue(first.findViewById(R.id.choice_image).isSelected());
        click(first.findViewById(R.id.layout));
        assertFalse(first.findViewById(R.id.choice_image).isSelected());
    }
}
