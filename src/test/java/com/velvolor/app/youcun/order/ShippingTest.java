/*
 * Drives partial shipping of seeded orders from the order list through the quantity screen
 * (DeliverGoodsActivity) and the courier screen (DeliveryLogisticsActivity), then checks the stub
 * server's order status, delivery time and shipment records. Each parcel goes through the same
 * steps: send() types a count and confirms, pickCompany() turns the courier wheel, the number is
 * typed or scanned, tapSend() and confirm submit, and sent() waits for the courier screen to close
 * and passes its result back. Other tests void a shipment from ShippingRecordActivity, recover
 * from a failed load through an EventBus event, and read a parcel's tracking steps.
 */
package com.velvolor.app.youcun.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.wheel.WheelView;
import com.velvolor.app.youcun.event.CancellationOfShipmentEvent;
import com.velvolor.app.youcun.ui.activities.CheckLogisticsActivity;
import com.velvolor.app.youcun.ui.activities.DeliverGoodsActivity;
import com.velvolor.app.youcun.ui.activities.DeliveryLogisticsActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.ScanningActivity;
import com.velvolor.app.youcun.ui.activities.ShippingRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shipping an order in parts (quantities, courier company and number, typed or scanned),
 * its shipping records, voiding one, and tracking a parcel (seed: YC20001001 waits for 2 boxes of
 * eggs; YC20001004 and YC20001007 were sent).
 */
public class ShippingTest extends OrderTestBase {

    // ------------------------------------------------------------------ shipping

    @Test
    public void shipsAnOrderInTwoParcels() throws Exception {
        logIn();
        // Tab 3 holds the two orders waiting to ship; the shop's own order YC20001001 is row 1.
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("intType", 3));
        ListView list = rows(orders, 2);
        assertEquals("YC20001001", text(list, 1, R.id.order_whole_item1_text1));
        // On a common order the first status button opens the quantity screen, not a reminder.
        click(button(list, 1, R.id.order_fragment1_button1));
        DeliverGoodsActivity deliver = follow(orders, DeliverGoodsActivity.class);

        ListView lines = rows(deliver, R.id.listview, 1);
        // The line was ordered twice (x2) and none has gone yet, so two units are left to ship.
        assertEquals("x2", text(lines, 0, R.id.number_tx));
        assertEquals("已发货数  0", text(lines, 0, R.id.historical_shipment_tx));
        // Sends 1 of the 2 units, so one stays unshipped after this parcel.
        DeliveryLogisticsActivity logistics = send(deliver, lines, "1");
        pickCompany(logistics, 0);
        assertEquals("顺丰速运", textOf(logistics, R.id.logistics_company_tx));
        type((EditText) logistics.findViewById(R.id.courier_edt), "SF1000000001");
        tapSend(logistics);
        confirm("确定发货?");
        sent(deliver, logistics);

        lines = rows(deliver, R.id.listview, 1);
        // After the first parcel the shipped count is 1 and the order still waits to ship, because
        // one unit is left.
        waitForText((TextView) row(lines, 0).findViewById(R.id.historical_shipment_tx), "已发货数  1");
        assertEquals("WAIT_SELLER_SEND_GOODS", Data.str(order("YC20001001"), "status"));

        // The second parcel carries the last unit, so the quantity screen shows its empty view
        // afterwards.
        logistics = send(deliver, lines, "1");
        pickCompany(logistics, 1);
        type((EditText) logistics.findViewById(R.id.courier_edt), "ZT2000000002");
        tapSend(logistics);
        confirm("确定发货?");
        sent(deliver, logistics);
        waitForEmpty(deliver);

        JsonObject order = order("YC20001001");
        // The status moves on to waiting for the buyer only once every unit has shipped.
        assertEquals("WAIT_BUYER_CONFIRM_GOODS", Data.str(order, "status"));
        JsonObject last = Data.find(shipments(), "logisticsNo", "ZT2000000002");
        assertEquals("中通快递", Data.str(last, "logisticsName"));
        // The order's delivery time is taken from the shipment that completed it.
        assertEquals(Data.str(last, "deliveryTime"), Data.str(order, "deliveryTime"));
        // the list's 待发货 tab reloaded through the refresh event
        assertEquals("YC20001002", text(rows(orders, 1), 0, R.id.order_whole_item1_text1));
    }

    @Test
    public void refusesMoreThanIsLeftAndAskForACount() {
        logIn();
        // Opened directly, so the screen gets the order number, id and status text only through
        // these extras.
        DeliverGoodsActivity deliver = launch(DeliverGoodsActivity.class, new Intent()
                .putExtra("orderNo", "YC20001001").putExtra("orderId", 1).putExtra("statusDesc", "待发货"));
        ListView lines = rows(deliver, R.id.listview, 1);
        // 3 is more than the 2 units left, so saving is refused.
        type((EditText) row(lines, 0).findViewById(R.id.this_shipment_etx), "3");
        click(deliver.findViewById(R.id.holdTx));
        assertEquals("发货数量不能大于未发货数量", lastToast());
        // A count of 0 is treated as no count at all.
        type((EditText) row(lines, 0).findViewById(R.id.this_shipment_etx), "0");
        click(deliver.findViewById(R.id.holdTx));
        assertEquals("请输入发货数量", lastToast());
    }

    @Test
    public void asksForCompanyAndNumberAndTakesAScannedNumber() throws Exception {
        logIn();
        DeliverGoodsActivity deliver = launch(DeliverGoodsActivity.class, new Intent()
                .putExtra("orderNo", "YC20001001").putExtra("orderId", 1).putExtra("statusDesc", "待发货"));
        // Sends both units at once, so this one parcel finishes the order.
        DeliveryLogisticsActivity logistics = send(deliver, rows(deliver, R.id.listview, 1), "2");
        // The courier company is checked before the number: with neither set, only the company
        // message appears.
        tapSend(logistics);
        assertEquals("请选择物流方式", lastToast());
        pickCompany(logistics, 2);
        tapSend(logistics);
        assertEquals("请输入或扫描快递单号", lastToast());

        // the scanner: the camera's frame shows a bar code
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        // With both permissions granted up front, the scan tap opens ScanningActivity without a
        // permission prompt.
        host.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(logistics.findViewById(R.id.scanning_layout));
        ScanningActivity scanning = follow(logistics, ScanningActivity.class);
        CaptureFragment camera = (CaptureFragment) scanning.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // A Code 128 bitmap of the number is fed to the capture fragment as if it were a camera
        // frame; true means it decoded the code.
        assertTrue(camera.handleFrame(barcode("YT3000000003")));
        // Passing the scanner's result back to the courier screen is what fills the number field.
        returnResult(logistics, scanning);
        assertEquals("YT3000000003", ((EditText) logistics.findViewById(R.id.courier_edt)).getText().toString());

        tapSend(logistics);
        confirm("确定发货?");
        waitForToast("发货成功");
        assertEquals("圆通速递", Data.str(Data.find(shipments(), "logisticsNo", "YT3000000003"), "logisticsName"));
        assertEquals("WAIT_BUYER_CONFIRM_GOODS", Data.str(order("YC20001001"), "status"));
    }

    // ------------------------------------------------------------------ shipping records, tracking

    @Test
    public void voidsAShipmentAndTheOrderWaitsToBeSentAgain() {
        logIn();
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("intType", 4));
        // Tab 4 lists two orders; YC20001007 is row 0 and has one parcel on record.
        ListView list = rows(orders, 2);
        assertEquals("YC20001007", text(list, 0, R.id.order_whole_item1_text1));
        click(button(list, 0, R.id.order_fragment1_button1));
        ShippingRecordActivity records = follow(orders, ShippingRecordActivity.class);
        ListView parcels = rows(records, R.id.listview, 1);
        assertEquals("物流公司：韵达快递", text(parcels, 0, R.id.logistic_companyTx));
        assertEquals("物流单号：YD4300012345678", text(parcels, 0, R.id.odd_numbersTx));
        assertEquals("发货数：1", text(parcels, 0, R.id.moneyTx));
        click(row(parcels, 0).findViewById(R.id.cancelTx));
        confirm("确定作废?");
        waitForToast("作废成功");
        waitForEmpty(records);
        // Voiding marks shipment 3 instead of removing it, sends the order back to waiting, and
        // clears its delivery time.
        assertTrue(Data.bool(Data.byId(shipments(), 3), "voided"));
        assertEquals("WAIT_SELLER_SEND_GOODS", Data.str(order("YC20001007"), "status"));
        assertEquals("", Data.text(order("YC20001007"), "deliveryTime"));
    }

    @Test
    public void hidesVoidingForAFinishedOrderAndRecoversFromAFailedLoad() {
        // logged out: the load fails; after logging in, the reload that DeliverGoods' back asks for works
        ShippingRecordActivity records = launch(ShippingRecordActivity.class, new Intent()
                .putExtra("orderNo", "YC20001005").putExtra("orderId", 5).putExtra("statusDesc", "已完成"));
        // No login yet, so the first load only shows this toast.
        waitForToast("请先登录");
        logIn();
        EventBus.getDefault().post(new CancellationOfShipmentEvent(1));
        ListView parcels = rows(records, R.id.listview, 1);
        assertEquals("物流公司：中通快递", text(parcels, 0, R.id.logistic_companyTx));
        // For a finished order the void action is hidden on every parcel row.
        assertEquals(View.GONE, row(parcels, 0).findViewById(R.id.cancelTx).getVisibility());
    }

    @Test
    public void tracksAParcelNewestFirst() {
        logIn();
        ShippingRecordActivity records = launch(ShippingRecordActivity.class, new Intent()
                .putExtra("orderNo", "YC20001004").putExtra("orderId", 4).putExtra("statusDesc", "已发货"));
        ListView parcels = rows(records, R.id.listview, 1);
        click(row(parcels, 0).findViewById(R.id.logisticsTx));
        CheckLogisticsActivity check = follow(records, CheckLogisticsActivity.class);
        // The count of 4 includes whatever header or footer views the list adds; the steps
        // themselves are read from the wrapped adapter below.
        final ListView track = rows(check, R.id.logistic_list, 4);
        waitForText((TextView) check.findViewById(R.id.logistic_statue), "运输中");
        assertEquals("顺丰速运", textOf(check, R.id.logistic_company));
        assertEquals("SF1234567890123", textOf(check, R.id.logistic_num));
        ListAdapter steps = ((HeaderViewListAdapter) track.getAdapter()).getWrappedAdapter();
        // Position 0 holds the newest step and position 2 the oldest, so the steps are listed
        // newest first.
        View newest = steps.getView(0, null, track);
        assertEquals("北京市 快件已到达 北京顺义集散中心 运输中",
                ((TextView) newest.findViewById(R.id.tv_logistic_tracking_address)).getText().toString());
        View oldest = steps.getView(2, null, track);
        assertEquals("北京市 卖家已发货，等待顺丰速运揽收 已发货",
                ((TextView) oldest.findViewById(R.id.tv_logistic_tracking_address)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private com.google.gson.JsonArray shipments() {
        // Shipments are kept as a list in the server's orders section, apart from the orders
        // themselves.
        return Data.list(server.section("orders"), "shipments");
    }

    /** Types the count of the first line, taps 发货 and confirms: the logistics screen opens. */
    private DeliveryLogisticsActivity send(DeliverGoodsActivity deliver, ListView lines, String count) {
        type((EditText) row(lines, 0).findViewById(R.id.this_shipment_etx), count);
        click(deliver.findViewById(R.id.holdTx));
        // This dialog asks with a full-width question mark, while the courier screen asks "确定发货?"
        // with an ASCII one; confirm compares the text exactly, so the two cannot be swapped.
        confirm("确认发货？");
        return follow(deliver, DeliveryLogisticsActivity.class);
    }

    private void waitForEmpty(final android.app.Activity activity) {
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The empty view shows once nothing is left to list, for example after the last
                // unit ships or the last parcel is voided.
                return activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The logistics screen closes with the server's answer, and the quantities screen reloads. */
    private void sent(DeliverGoodsActivity deliver, final DeliveryLogisticsActivity logistics) {
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing is how the courier screen reports that the server accepted the
                // shipment.
                return logistics.isFinishing();
            }
        });
        // The toast is read before returnResult, because passing the result back can make the
        // quantity screen reload.
        assertEquals("发货成功", lastToast());
        returnResult(deliver, logistics);
    }

    /** Taps 发货 (the screen drops a second tap within half a second). */
    private void tapSend(DeliveryLogisticsActivity logistics) throws InterruptedException {
        // 600 ms clears the screen's half-second window with 100 ms to spare, so this tap is not
        // dropped as a repeat of the last one.
        Thread.sleep(600);
        click(logistics.findViewById(R.id.holdTx));
    }

    /** Opens the courier wheel, turns it to the entry and takes it. */
    private void pickCompany(DeliveryLogisticsActivity logistics, int entry) {
        click(logistics.findViewById(R.id.logistics_company_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.options1)).setCurrentItem(entry);
        click(popup.getContentView().findViewById(R.id.sure));
    }

    private static Bitmap barcode(String text) throws Exception {
        // Encodes the text as a 400 × 120 Code 128 matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Pixels are stored row by row: with width 400, module (3, 2) lands at 2 × 400 + 3
                // = 803, opaque black when set, white otherwise.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
