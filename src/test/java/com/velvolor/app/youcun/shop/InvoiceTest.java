/*
 * Drives the shop's wait-send order screen against the stub server. The tests cover opening it
 * from the main tab or directly, saving and deleting a seller remark, building a shipping note
 * through the logistics company picker, and reloading the list by a pull after a failed first
 * load. Tests read or change an order through order(id) before the UI acts, and check it again
 * afterwards. The helpers share the invoices field, so openInvoices, or the first test's own
 * route, must run before list() or openRemark.
 */
package com.velvolor.app.youcun.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.EditRemarksActivity;
import com.velvolor.app.youcun.ui.activities.InvoiceManagementActivity;
import com.velvolor.app.youcun.ui.activities.LogisticsCompanyActivity;
import com.velvolor.app.youcun.ui.activities.LogisticsCompanyListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wait-send orders with their seller remarks, and the shipping note. */
public class InvoiceTest extends ShopTestBase {

    /**
     * Set by openInvoices or by following from MainActivity; list() dereferences it, so calling
     * the helpers earlier fails with a NullPointerException.
     */
    private InvoiceManagementActivity invoices;

    /**
     * The order object with this id from the stub server's "orders" section; the tests both edit
     * it and assert on it.
     */
    private JsonObject order(int id) {
        return Data.byId(Data.list(server.section("orders"), "orders"), id);
    }

    /**
     * The inner ListView of the pull-to-refresh wrapper, which holds the adapter and the row
     * children the tests inspect.
     */
    private ListView list() {
        return ((PullToRefreshListView) invoices.findViewById(R.id.listview)).getRefreshableView();
    }

    private InvoiceManagementActivity openInvoices() {
        logIn();
        invoices = launch(InvoiceManagementActivity.class);
        // Two rows are the stub data's two wait-send orders, ids 1 and 2; while the adapter is
        // missing or holds another count, the wait goes on.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        return invoices;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the row lacks that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private EditRemarksActivity openRemark(int position) {
        // (the detail lines hold a refund button of the same id)
        click(row(list(), position).findViewById(R.id.button_layout).findViewById(R.id.order_fragment1_button1));
        // The editor's result is handed back later with returnResult(invoices, editor), after its
        // keep or delete click.
        return follow(invoices, EditRemarksActivity.class);
    }

    @Test
    public void waitSendOrdersFromTheShopTabAndARemark() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.invoice_manager_layout) != null);
        click(main.findViewById(R.id.invoice_manager_layout));
        invoices = follow(main, InvoiceManagementActivity.class);
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        View first = row(list(), 0);
        assertEquals("YC20001002", text(first, R.id.order_whole_item1_text1));
        assertEquals("待发货", text(first, R.id.order_whole_item_text2));
        assertEquals("合计:￥45.90(含运费￥6.00)", text(first, R.id.totalTx));
        assertEquals("红富士苹果 5斤", text(first, R.id.on_sale_text1));
        assertEquals("x1", text(first, R.id.order_fill_text3));
        // Order 2 has no remark yet, so its remark marker is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.remarks_image).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.refund_text).getVisibility());

        EditRemarksActivity editor = openRemark(0);
        // With no remark there is nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.delete_button).getVisibility());
        type((EditText) editor.findViewById(R.id.edit_info), " 加急，顺丰发 ");
        click(editor.findViewById(R.id.keep_button));
        returnResult(invoices, editor);
        waitForToast("备注保存成功");
        // The remark is stored trimmed: " 加急，顺丰发 " is saved without the spaces around it.
        assertEquals("加急，顺丰发", Data.str(order(2), "saleRemark"));
        // The row is fetched again, because the list may have rebuilt its rows after the save.
        assertEquals(View.VISIBLE, row(list(), 0).findViewById(R.id.remarks_image).getVisibility());
    }

    @Test
    public void remarkEditorDeletesARemark() {
        // The remark is seeded before the screen opens, so the loaded row 1 and its editor already
        // show it.
        order(1).addProperty("saleRemark", "老客户");
        openInvoices();
        EditRemarksActivity editor = openRemark(1);
        EditText edit = (EditText) editor.findViewById(R.id.edit_info);
        assertEquals("老客户", edit.getText().toString());
        // Two spaces count as blank, so keeping is disabled and the only way out here is to
        // delete.
        type(edit, "  ");
        assertFalse("a blank remark can't be kept", editor.findViewById(R.id.keep_button).isEnabled());

        click(editor.findViewById(R.id.delete_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        returnResult(invoices, editor);
        waitForToast("备注已删除");
        assertEquals("", Data.str(order(1), "saleRemark"));
        assertEquals(View.GONE, row(list(), 1).findViewById(R.id.remarks_image).getVisibility());
    }

    @Test
    public void shippingNoteForAllWaitSendOrders() {
        openInvoices();
        click(invoices.findViewById(R.id.choiceBt));
        LogisticsCompanyActivity logistics = follow(invoices, LogisticsCompanyActivity.class);
        // A confirm click before any company is chosen only raises a toast and leaves the screen
        // open.
        click(logistics.findViewById(R.id.choiceBt));
        assertEquals("请选择物流公司", lastToast());

        click(logistics.findViewById(R.id.goodsTypeRlayout));
        LogisticsCompanyListActivity companies = follow(logistics, LogisticsCompanyListActivity.class);
        ListView names = (ListView) companies.findViewById(R.id.listview);
        waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 7);
        assertEquals("中通快递", text(row(names, 1), R.id.name_tx));
        click(row(names, 1).findViewById(R.id.layout));
        returnResult(logistics, companies);
        assertEquals("中通快递", ((TextView) logistics.findViewById(R.id.goodsTypeButton)).getText().toString());

        click(logistics.findViewById(R.id.choiceBt));
        waitForToast("发货单FH00000001已生成，共2个订单");
        returnResult(invoices, logistics);
        // Both orders are still listed after the note is made.
        waitFor(() -> list().getAdapter().getCount() == 2);
        for (int id : new int[]{1, 2}) {
            assertEquals("INVOICE", Data.str(order(id), "sendType"));
            assertEquals("ZTO", Data.str(order(id), "logisticsCompanyCode"));
        }
        // The first note stored in the logistics section carries both order numbers.
        JsonElement note = Data.list(server.section("logistics"), "invoices").get(0);
        assertEquals(2, note.getAsJsonObject().getAsJsonArray("orderNos").size());
        assertFalse(invoices.isFinishing());
    }

    @Test
    public void shippingNoteRefusedWhenTheOrdersWereSentMeanwhile() {
        openInvoices();
        click(invoices.findViewById(R.id.choiceBt));
        LogisticsCompanyActivity logistics = follow(invoices, LogisticsCompanyActivity.class);
        click(logistics.findViewById(R.id.goodsTypeRlayout));
        LogisticsCompanyListActivity companies = follow(logistics, LogisticsCompanyListActivity.class);
        ListView names = (ListView) companies.findViewById(R.id.listview);
        waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 7);
        click(row(names, 0).findViewById(R.id.layout));
        returnResult(logistics, companies);

        for (int id : new int[]{1, 2}) {
            // The statuses change after the company is picked and before confirming, so the server
            // finds no order left to ship and stores no note.
            order(id).addProperty("status", "WAIT_BUYER_CONFIRM_GOODS");
        }
        click(logistics.findViewById(R.id.choiceBt));
        waitForToast("无可发货订单");
        assertFalse(logistics.isFinishing());
        assertEquals(0, Data.list(server.section("logistics"), "invoices").size());
    }

    @Test
    public void listReloadsByPullAfterAFailedLoad() throws Exception {
        logIn();
        // The port is kept so the restarted server answers at the address the app already uses;
        // the test logs in again against the fresh server.
        int port = server.getPort();
        server.stop();
        invoices = launch(InvoiceManagementActivity.class);
        // The request fails: the loading dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server = new StubServer().start(port);
        logIn();

        // The finger pulls the list down from its top.
        PullToRefreshListView pull = (PullToRefreshListView) invoices.findViewById(R.id.listview);
        // Per PullToRefreshBase, a pull down from the list's start shows half the finger travel,
        // so it must reach 120dp to pass the 60dp threshold and call onPullDownToRefresh.
        pull(pull, false);
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        assertTrue(invoices.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE);
    }
}
