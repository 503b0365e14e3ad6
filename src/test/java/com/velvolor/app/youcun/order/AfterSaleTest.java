/*
 * Drives the seller's after-sales screens against the stub server and checks both the UI and the
 * server's stored data. Each scenario logs in, opens an activity, follows the activities it
 * starts, waits for text or dialogs to appear and then reads the seeded refunds or rights cases
 * back from the server. The refund test walks TK20001004 from waiting for the seller, through the
 * return-address step, to the money dialog. The refusal test ends on the after-sales record, and
 * the rights tests resolve case 1 in full or attach a seller proof picture. Two private helpers
 * read the refund and wait for a dialog.
 */
package com.velvolor.app.youcun.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ProcessListBean;
import com.velvolor.app.youcun.ui.activities.EditRightsInfoActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.RecordActivity;
import com.velvolor.app.youcun.ui.activities.RefundProcessingActivity;
import com.velvolor.app.youcun.ui.activities.RefusedRefundActivity;
import com.velvolor.app.youcun.ui.activities.RightsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.nereo.imagechoose.MultiImageSelectorActivity;
import stubserver.Data;
import stubserver.Figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A refund with returned goods (address, then the money, split in the dialog), refusing
 * one, the after-sales record, and a rights case (seed: TK20001004 waits for the seller, goods to
 * come back; TK20001005 was refused and its buyer opened rights case 1).
 */
public class AfterSaleTest extends OrderTestBase {

    // ------------------------------------------------------------------ refund with returned goods

    @Test
    public void sendsTheReturnAddressThenAgreesWithTheSplitTheDialogChecks() {
        logIn();
        // the shop home's 退款 counter: type 1, tab 1
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("types", 1).putExtra("intType", 1));
        // The expected row count is whatever the stub server reports for tab 1, so seed changes
        // don't break the check; row 0 is expected to be the seeded TK20001004 refund, which the
        // later server asserts read.
        ListView list = rows(orders, Figures.refundCount(server, 1));
        click(row(list, 0).findViewById(R.id.ordre_fragment1_layout));
        RefundProcessingActivity refund = follow(orders, RefundProcessingActivity.class);
        // The title text is waited for first so the field asserts below don't run against a screen
        // that is still empty.
        waitForText((TextView) refund.findViewById(R.id.titleNameTx), "等待卖家处理");
        assertEquals("退款退货", textOf(refund, R.id.orderTypeTx));
        assertEquals("19.90元", textOf(refund, R.id.moneyTx));
        assertEquals("拒绝退货申请", textOf(refund, R.id.refuseBt));

        // On a goods-return refund the first agree only sends the return address: the server
        // status becomes WRITE_LOGISTICS and the same button is relabeled for the money step.
        click(refund.findViewById(R.id.agreeBt));
        waitForText((TextView) refund.findViewById(R.id.titleNameTx), "等待买家退货");
        assertEquals("WRITE_LOGISTICS", Data.str(refund(), "refundStatus"));
        assertTrue(Data.str(refund(), "returnAddress").contains("东华门街道88号 退货处"));
        assertEquals("同意买家退款", textOf(refund, R.id.agreeBt));

        // The second press of the relabeled button opens the split dialog instead of finishing the
        // refund.
        click(refund.findViewById(R.id.agreeBt));
        Dialog share = waitForDialog(R.id.addViewLayout);
        assertEquals("本订单为普通订单", ((TextView) share.findViewById(R.id.orderType)).getText().toString());
        // The dialog shows 59.70 in its money field, while the amount typed below must equal the
        // refund's 19.90.
        assertEquals("59.70", ((TextView) share.findViewById(R.id.moneyTx)).getText().toString());
        EditText amount = (EditText) share.findViewById(R.id.editETx);
        // Typing 20 against a 19.90 refund makes the sure button raise the mismatch toast, and the
        // dialog stays open for a second try.
        type(amount, "20");
        click(share.findViewById(R.id.sure));
        assertEquals("合计退款金额不等于退款总金额", lastToast());
        type(amount, "19.90");
        // a second point typed inside the amount is taken out again, not the amount's last digit
        amount.getText().insert(1, ".");
        assertEquals("19.90", amount.getText().toString());
        click(share.findViewById(R.id.sure));
        waitForText((TextView) refund.findViewById(R.id.titleNameTx), "退款成功");
        // Once the refund is finished the adas view is hidden.
        assertEquals(View.GONE, refund.findViewById(R.id.adas).getVisibility());

        // Server-side effects: the refund is REFUND_SUCCESS with version 3, the order's first
        // detail line carries the same status, and the shop's tab-1 refund count falls to 0.
        JsonObject done = refund();
        assertEquals("REFUND_SUCCESS", Data.str(done, "status"));
        assertEquals(3, Data.integer(done, "version"));
        assertEquals("REFUND_SUCCESS", Data.str(Data.items(order("YC20001004"), "details").get(0).getAsJsonObject(), "refundStatus"));
        assertEquals(0, Figures.refundCount(server, 1));
    }

    // ------------------------------------------------------------------ refusal, after-sales record

    @Test
    public void refusesARefundWithAReasonAndShowsTheRecord() {
        logIn();
        // The refund is opened directly by its number, skipping the order list.
        RefundProcessingActivity refund = launch(RefundProcessingActivity.class, new Intent().putExtra("refundNo", "TK20001004"));
        waitForText((TextView) refund.findViewById(R.id.refuseBt), "拒绝退货申请");
        click(refund.findViewById(R.id.refuseBt));
        RefusedRefundActivity refuse = follow(refund, RefusedRefundActivity.class);
        // An empty reason is rejected with a toast before anything is sent.
        click(refuse.findViewById(R.id.order_fragment1_button1));
        assertEquals("退款理由不能为空", lastToast());
        type((EditText) refuse.findViewById(R.id.edit_info), "鸡蛋发货前已检查完好");
        click(refuse.findViewById(R.id.order_fragment1_button1));
        waitForToast("已拒绝退款申请");
        // After a successful refusal the reason screen finishes itself and the refund page shows
        // the refused state, with the typed reason in titleValueTx.
        assertTrue(refuse.isFinishing());
        waitForText((TextView) refund.findViewById(R.id.titleNameTx), "卖家拒绝退款");
        assertEquals("鸡蛋发货前已检查完好", textOf(refund, R.id.titleValueTx));
        assertEquals("若买家", textOf(refund, R.id.count_down_Tx1));
        assertEquals("SELLER_REFUSED", Data.str(refund(), "refundStatus"));

        click(refund.findViewById(R.id.record_layout));
        // The record lists two steps: first the buyer's application with reason, phone and proof
        // photos, then the seller's refusal with its reason.
        RecordActivity record = follow(refund, RecordActivity.class);
        ListView steps = rows(record, R.id.listView, 2);
        assertEquals("买家", text(steps, 0, R.id.titleTypeTx));
        assertEquals("退款原因：鸡蛋破损", text(steps, 0, R.id.Tx1));
        assertEquals("联系电话：13900000004", text(steps, 0, R.id.Tx5));
        assertEquals(View.VISIBLE, row(steps, 0).findViewById(R.id.photo_layout).getVisibility());
        assertEquals("卖家", text(steps, 1, R.id.titleTypeTx));
        assertEquals("拒绝原因：鸡蛋发货前已检查完好", text(steps, 1, R.id.Tx2));
    }

    /** A row reused for a seller step does not keep the buyer's proof photos. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsShowOnlyTheirOwnPhotos() {
        // The twelve steps alternate: even indexes are buyer steps carrying one proof path, odd
        // indexes are seller steps whose proof list is null.
        ArrayList<ProcessListBean> steps = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ProcessListBean step = new ProcessListBean();
            step.setOperateObject(i % 2 == 0 ? "BUYER" : "SELLER");
            step.setOperateType(i % 2 == 0 ? "WAIT_SELLER_CONFIRM" : "REFUSE_REFUND");
            step.setOperateObjectDesc(i % 2 == 0 ? "买家" : "卖家");
            step.setOperateTypeDesc(i % 2 == 0 ? "买家申请退款" : "卖家拒绝退款");
            step.setRefundFee(19.9);
            ArrayList<String> proofs = new ArrayList<>();
            proofs.add("upload/seed-egg.jpg");
            step.setProofList(i % 2 == 0 ? proofs : null);
            steps.add(step);
        }
        RecordActivity record = launch(RecordActivity.class, new Intent().putParcelableArrayListExtra("processList", steps));
        ListView list = rows(record, R.id.listView, 12);
        // the finger scrolls down the record: rows leaving at the top come back for new steps
        while (list.getLastVisiblePosition() < 11) {
            list.scrollListBy(120);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                boolean seller = "卖家".equals(((TextView) row.findViewById(R.id.titleTypeTx)).getText().toString());
                assertEquals(seller ? View.GONE : View.VISIBLE, row.findViewById(R.id.photo_layout).getVisibility());
            }
        }
    }

    // ------------------------------------------------------------------ rights case

    @Test
    public void agreesToARightsCaseForTheFullAmount() {
        logIn();
        // the shop home's 维权 counter: type 2, tab 1
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("types", 2).putExtra("intType", 1));
        // As with refunds, the expected length is the server's rights count for tab 1.
        ListView list = rows(orders, Figures.rightsCount(server, 1));
        click(row(list, 0).findViewById(R.id.ordre_fragment1_layout));
        RightsDetailsActivity rights = follow(orders, RightsDetailsActivity.class);
        waitForText((TextView) rights.findViewById(R.id.statusDescTx), "维权中");
        assertEquals("19.90", textOf(rights, R.id.refund_amount_Tx));
        // The seeded case carries one buyer photo, so buyers_photo_layout holds exactly one child.
        assertEquals(1, ((android.view.ViewGroup) rights.findViewById(R.id.buyers_photo_layout)).getChildCount());
        assertEquals("同意买家退款", textOf(rights, R.id.agreeBt));

        click(rights.findViewById(R.id.agreeBt));
        Dialog share = waitForDialog(R.id.addViewLayout);
        EditText amount = (EditText) share.findViewById(R.id.editETx);
        assertEquals("19.90", amount.getText().toString());
        // For the rights case the amount comes prefilled with the full 19.90 and is locked, so
        // sure sends it unchanged.
        assertTrue("a full refund is not split by hand", !amount.isEnabled());
        click(share.findViewById(R.id.sure));
        waitForText((TextView) rights.findViewById(R.id.statusDescTx), "卖家同意退款");
        assertEquals(View.GONE, rights.findViewById(R.id.adas).getVisibility());

        // Agreeing ends rights case 1 and completes TK20001005, the refused refund the case was
        // opened for, and clears the tab-1 rights count.
        JsonObject rightsCase = Data.byId(Figures.rights(server), 1);
        assertEquals("RIGHTS_END", Data.str(rightsCase, "status"));
        assertEquals("REFUND_SUCCESS", Data.str(Data.find(Figures.refunds(server), "refundNo", "TK20001005"), "status"));
        assertEquals(0, Figures.rightsCount(server, 1));
    }

    @Test
    public void uploadsTheSellersProofWithAPictureFromTheGallery() throws Exception {
        logIn();
        // Camera and storage permissions are granted before the picture chooser is reached, so any
        // runtime check of them on that path passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RightsDetailsActivity rights = launch(RightsDetailsActivity.class, new Intent().putExtra("rightsId", 1));
        waitForText((TextView) rights.findViewById(R.id.statusDescTx), "维权中");
        assertEquals("上传凭证", textOf(rights, R.id.refuseBt));
        click(rights.findViewById(R.id.refuseBt));
        final EditRightsInfoActivity edit = follow(rights, EditRightsInfoActivity.class);

        // the add slot -> gallery (the test plays the gallery)
        ListView slots = (ListView) edit.findViewById(R.id.photo_listview);
        // Slot 0's item_1 opens a popup; position_two chooses the gallery, which starts
        // MultiImageSelectorActivity with a limit of 5 pictures.
        click(slots.getChildAt(0).findViewById(R.id.item_1));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.position_two));
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(5, gallery.getIntExtra("max_select_count", 0));
        // A 40x30 JPEG is written to the cache dir so the path handed back points at a real,
        // decodable file that can be uploaded.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // The result is delivered to the edit screen as if the gallery had returned, with the
        // paths under select_result.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        final ListView list = slots;
        // Each poll idles the main looper for 100 ms so posted work can run; the wait ends when
        // the list has one slot and that slot's item_2 is visible.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getCount() == 1 && list.getChildCount() == 1
                        && list.getChildAt(0).findViewById(R.id.item_2).getVisibility() == View.VISIBLE;
            }
        });

        type((EditText) edit.findViewById(R.id.edit_info), "发货前拍照留存，鸡蛋完好");
        click(edit.findViewById(R.id.order_fragment1_button1));
        waitForToast("凭证提交成功");
        // Handing the edit screen's result back makes the rights page relabel its button and show
        // the submitted description.
        returnResult(rights, edit);
        waitForText((TextView) rights.findViewById(R.id.refuseBt), "修改凭证");
        assertEquals("发货前拍照留存，鸡蛋完好", textOf(rights, R.id.sellerDescriptionTx));

        JsonObject rightsCase = Data.byId(Figures.rights(server), 1);
        // Exactly one seller proof is stored, and the path it names exists as a file on the
        // server.
        assertEquals(1, Data.items(rightsCase, "sellerProofs").size());
        assertTrue(server.hasFile(Data.items(rightsCase, "sellerProofs").get(0).getAsString()));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject refund() {
        // The refund is looked up again on every call, so each read sees the server's current
        // state rather than an earlier snapshot.
        return Data.find(Figures.refunds(server), "refundNo", "TK20001004");
    }

    /** The dialog that shows a view of this id, once it is the latest one shown. */
    private Dialog waitForDialog(final int id) {
        // The condition requires the latest dialog to be showing and to contain the id, so an
        // older dialog or one with another layout doesn't end the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
