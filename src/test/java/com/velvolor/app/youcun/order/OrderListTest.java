/*
 * Drives OrderActivity against the stub server's seeded orders for shop 1 and checks what each
 * list row shows. The "intType" extra picks the list tab and "types" picks the order type, and the
 * drop-down menu can change the type after launch. After a UI action such as saving or deleting a
 * remark or sending a reminder, the test reads the same order back through order() to prove the
 * change reached the server's data. The detail test runs as one chain: each step works on the
 * screen the step before it opened, so the order of steps matters.
 */
package com.velvolor.app.youcun.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.EditRemarksActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.ui.adapter.ListDropDownAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Data;
import stubserver.Figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order lists by type and tab, the seller remark, the ship reminder of agent orders and
 * one order's detail (seed: shop 1 has orders YC20001001..007, YC20001002 is a PROXY order;
 * refunds TK20001004, TK20001005; rights case WQ20001005).
 */
public class OrderListTest extends OrderTestBase {

    // ------------------------------------------------------------------ lists

    @Test
    public void listsOrdersByTabAndByTypeFromTheDropDown() {
        logIn();
        // the shop home's 待发货 counter: type 0, tab 3
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("types", 0).putExtra("intType", 3));
        // The expected row count comes from the seed through Figures.waitSendCount for shop 1, not
        // from a fixed number, so changing the seed does not break this check; rows() keeps
        // polling until the adapter holds exactly that many rows.
        ListView list = rows(orders, Figures.waitSendCount(server, 1));
        assertEquals("YC20001002", text(list, 0, R.id.order_whole_item1_text1));
        assertEquals("待发货", text(list, 0, R.id.order_whole_item_text2));
        // The same button id reads 提醒发货 on the proxy order YC20001002 and 发货 on the shop's own
        // order YC20001001, so the label depends on the order's type.
        assertEquals("提醒发货", button(list, 0, R.id.order_fragment1_button1).getText().toString());
        assertEquals("YC20001001", text(list, 1, R.id.order_whole_item1_text1));
        assertEquals("发货", button(list, 1, R.id.order_fragment1_button1).getText().toString());
        assertEquals("合计:￥39.80(含运费￥0.00)", text(list, 1, R.id.totalTx));

        // Position 1 of the drop-down switches the list to refunds, and the expected count follows
        // the seeded refund array.
        pickType(orders, 1);
        list = rows(orders, Figures.refunds(server).size());
        assertEquals("YC20001004", text(list, 0, R.id.order_whole_item1_text1));
        assertEquals("等待卖家处理", text(list, 0, R.id.order_whole_item_text2));
        // A refund row's total line shows both the trade amount and the refunded amount, here
        // ￥59.70 and ￥19.90.
        assertEquals("交易金额:￥59.70    退款金额:￥19.90", text(list, 0, R.id.totalTx));
        assertEquals("退款中", text(list, 0, R.id.refund_text));

        // Position 2 shows rights cases; the seed has one, WQ20001005.
        pickType(orders, 2);
        list = rows(orders, 1);
        assertEquals("维权中", text(list, 0, R.id.order_whole_item_text2));

        // Position 3 keeps only agent orders, so of the two orders waiting to ship only YC20001002
        // is left.
        pickType(orders, 3);
        list = rows(orders, 1);
        assertEquals("YC20001002", text(list, 0, R.id.order_whole_item1_text1));
    }

    @Test
    public void pagesTwentyOrdersAtATimeAndStopsAfterAShortPage() {
        // The 21 extra orders are appended while holding the server object's monitor, so anything
        // else synchronized on it never sees a half-filled array.
        synchronized (server) {
            JsonArray all = Figures.orders(server);
            // i runs 0..20, giving ids 100..120, order numbers YC20091000..YC20091020 and minutes
            // 10..30, all waiting for payment, so they land in the tab that intType 1 opens.
            for (int i = 0; i < 21; i++) {
                all.add(Data.object("id", 100 + i, "orderNo", "YC2009" + (1000 + i), "shopId", 1, "orderType", "COMMON",
                        "status", "WAIT_BUYER_PAY", "createTime", "2020-01-01 10:" + (10 + i) + ":00",
                        "totalPayment", 19.9, "totalFreight", 0, "details", new JsonArray()));
            }
        }
        logIn();
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("intType", 1));
        // The tab now holds 22 orders (21 added plus the seeded ones that the later count
        // implies), yet the first load stops at 20: one page.
        ListView list = rows(orders, 20);
        // The seeded YC20001003 sorts ahead of every added order.
        assertEquals("YC20001003", text(list, 0, R.id.order_whole_item1_text1));
        // The refreshable ListView sits two levels below its PullToRefreshListView, so the test
        // climbs two parents to reach the pull view.
        PullToRefreshListView view = (PullToRefreshListView) list.getParent().getParent();
        pull(view, true);
        // The second page brings only the 2 remaining orders, 20 + 2 = 22.
        rows(orders, 22);
        // Because the last page held 2 rows, fewer than 20, this pull must start no load: the view
        // is not refreshing and the count stays at 22.
        pull(view, true);
        assertFalse("a short page ends paging", view.isRefreshing());
        assertEquals(22, list.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ seller remark, ship reminder

    @Test
    public void savesASellerRemarkFromTheListRow() {
        logIn();
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("types", 0).putExtra("intType", 3));
        ListView list = rows(orders, 2);
        // YC20001001 starts with no remark icon, so the VISIBLE check at the end proves the save
        // changed it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.remarks_image).getVisibility());
        click(button(list, 1, R.id.order_fragment1_button2));
        EditRemarksActivity edit = follow(orders, EditRemarksActivity.class);
        type((EditText) edit.findViewById(R.id.edit_info), "下午送到");
        click(edit.findViewById(R.id.keep_button));
        // The editor's result is handed back to the list screen, and that is what makes it save
        // and update the row.
        returnResult(orders, edit);
        waitForToast("备注保存成功");
        // The remark must reach the server's copy of the order, not only the row.
        assertEquals("下午送到", Data.str(order("YC20001001"), "saleRemark"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.remarks_image).getVisibility());
    }

    @Test
    public void remindsTheSupplierOfAnAgentOrder() {
        logIn();
        // Type 3 with tab 2 leaves one row, the agent order YC20001002.
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("types", 3).putExtra("intType", 2));
        ListView list = rows(orders, 1);
        click(button(list, 0, R.id.order_fragment1_button1));
        // confirm() fails unless the newest dialog shows exactly this text.
        confirm("确认提醒发货?");
        waitForToast("已提醒绿源农场供货店尽快发货");
        // One confirmed reminder leaves the order's remindCount at 1.
        assertEquals(1, Data.integer(order("YC20001002"), "remindCount"));
    }

    // ------------------------------------------------------------------ order detail

    @Test
    public void showsAnOrderCopiesTheRecipientDialsAndDeletesTheRemark() {
        logIn();
        // Tab 5 holds a single finished order, YC20001005.
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("intType", 5));
        ListView list = rows(orders, 1);
        click(row(list, 0).findViewById(R.id.ordre_fragment1_layout));
        OrderTakebackActivity detail = follow(orders, OrderTakebackActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.order_title);
        // The detail loads asynchronously, so the test waits for the title before it reads the
        // other fields.
        waitForText(title, "交易成功");
        assertEquals("YC20001005", textOf(detail, R.id.order_take_rlayout2_text_2));
        assertEquals("老客户", textOf(detail, R.id.remarksTx));
        assertEquals("￥19.90", textOf(detail, R.id.order_take_text_totalPayment));
        // For a finished order this section is shown, and the first button reads 发货记录.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_rlayout6).getVisibility());
        assertEquals("发货记录", textOf(detail, R.id.order_take_button1));

        // A single tap puts one clip item on the clipboard, joining the recipient, phone and
        // address in one string.
        click(detail.findViewById(R.id.copy_layout));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("收货人：周五  收货人电话：13900000005  收货地址：北京市北京市东城区建国门街道5号",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，快去粘贴吧", lastToast());

        // the host's dialer
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // The filter has to match an ACTION_DIAL intent with a tel: URI in the default category,
        // or no registered activity resolves it.
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        // The activity is added first, then given the filter, so the package manager can resolve
        // the dial intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        click(detail.findViewById(R.id.contact_merchant_layout));
        confirm("13900000005");
        // getNextStartedActivity removes the intent it returns, so a later call here would not see
        // it again.
        Intent dialed = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialed.getAction());
        assertEquals("tel:13900000005", dialed.getDataString());

        click(detail.findViewById(R.id.order_take_button2));
        EditRemarksActivity edit = follow(detail, EditRemarksActivity.class);
        // Deleting asks for confirmation in the editor before the result goes back to the detail
        // screen.
        click(edit.findViewById(R.id.delete_button));
        confirm("确定删除备注？");
        returnResult(detail, edit);
        waitForToast("备注已删除");
        // After deletion the whole remark section is hidden, not just emptied.
        assertEquals(View.GONE, detail.findViewById(R.id.remarks_Layout).getVisibility());
        assertEquals("", Data.str(order("YC20001005"), "saleRemark"));
    }

    // ------------------------------------------------------------------ helpers

    /** Picks an order type in the drop-down menu (0 所有, 1 退款, 2 维权, 3 代理). */
    private void pickType(OrderActivity orders, int type) {
        // The drop-down menu is found by its adapter type, so it is found wherever it sits under
        // the decor view.
        ListView menu = find(orders.getWindow().getDecorView(), ListView.class, ListDropDownAdapter.class);
        // The item view is built fresh from the adapter for that position, and the position and id
        // passed are both the type index; idle() then runs the pending work before the caller
        // reads rows.
        menu.performItemClick(menu.getAdapter().getView(type, null, menu), type, type);
        idle();
    }

    /**
     * Searches the tree depth-first, checking each view before its children, and returns the first
     * match.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, Class<?> adapterType) {
        // A null adapterType accepts any view of the class; otherwise the view's adapter must also
        // be an instance of adapterType.
        if (type.isInstance(view) && (adapterType == null
                || adapterType.isInstance(((AdapterView<?>) view).getAdapter()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no view in this subtree matched, and the loop above moves on to the next
        // sibling.
        return null;
    }
}
