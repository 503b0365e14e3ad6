/*
 * Walks the farmer-purchase screens by tapping controls and checking which activity each tap
 * starts, turning the started intent's component name back into a class. Most tests reach a screen
 * from PeasantIncomeActivity through fromMenu(), and lists are expected to hold five rows as soon
 * as the looper is idle. The add-farmer test drives one form through a wheel popup, an address
 * chain delivered with newIntent, a text screen's result, and the avatar path: permission refusal,
 * then camera or gallery, then crop, with the picture files written by the test itself.
 */
package com.velvolor.app.youcun.peasant;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.ui.activities.AddPeasantActivity;
import com.velvolor.app.youcun.ui.activities.AddPeasantProductActivity;
import com.velvolor.app.youcun.ui.activities.ChooseCityActivity;
import com.velvolor.app.youcun.ui.activities.ChooseDisActivity;
import com.velvolor.app.youcun.ui.activities.ChooseProvinceActivity;
import com.velvolor.app.youcun.ui.activities.EditMultiLineActivity;
import com.velvolor.app.youcun.ui.activities.EditPeasantProductActivity;
import com.velvolor.app.youcun.ui.activities.PeasantIncomeActivity;
import com.velvolor.app.youcun.ui.activities.PeasantManagerActivity;
import com.velvolor.app.youcun.ui.activities.PeasantProductBuyManagerActivity;
import com.velvolor.app.youcun.ui.activities.PeasantProductSaleRecordActivity;
import com.velvolor.app.youcun.ui.activities.PeasantScanActivity;
import com.velvolor.app.youcun.ui.activities.SelectPeasantActivity;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The farmer-purchase screens. They keep nothing and call no server: each works as the screen it
 * is and opens the next as the code routes it. The menu has no route; it is started directly.
 */
public class PeasantTest extends AppTestBase {

    @Test
    public void menuOpensFarmersPurchasesAndSaleRecords() {
        PeasantIncomeActivity menu = launch(PeasantIncomeActivity.class);
        // opened() takes the intent off the queue, so each assertion sees only the screen its own
        // tap started.
        assertEquals(PeasantManagerActivity.class, opened(menu, menu.findViewById(R.id.peasant_user_manager_layout)));
        assertEquals(PeasantProductBuyManagerActivity.class, opened(menu, menu.findViewById(R.id.peasant_product_manager_layout)));
        assertEquals(PeasantProductSaleRecordActivity.class, opened(menu, menu.findViewById(R.id.peasant_sale_manager_layout)));
    }

    @Test
    public void farmersListOpensAFarmersCodeAndTheAddForm() {
        PeasantManagerActivity farmers = fromMenu(R.id.peasant_user_manager_layout, PeasantManagerActivity.class);
        // The farmers list shows five rows.
        ListView list = rows(farmers, R.id.peasant_user_list, 5);
        assertEquals(AddPeasantActivity.class, opened(farmers, rightAction(farmers)));
        // Any row's code button opens PeasantScanActivity; row 1 is used here and row 0 in the
        // test below.
        click(list.getChildAt(1).findViewById(R.id.peasant_user_scan_layout));
        follow(farmers, PeasantScanActivity.class);
    }

    @Test
    public void addFarmerFormTakesGradeAddressDescriptionAndAvatar() throws Exception {
        PeasantManagerActivity farmers = fromMenu(R.id.peasant_user_manager_layout, PeasantManagerActivity.class);
        click(rightAction(farmers));
        Intent next = shadowOf(farmers).getNextStartedActivity();
        // The form is built by hand from the recorded intent so the test keeps its controller,
        // which it needs later to deliver newIntent.
        ActivityController<AddPeasantActivity> screen = Robolectric.buildActivity(AddPeasantActivity.class, next).setup();
        AddPeasantActivity form = screen.get();
        type((EditText) form.findViewById(R.id.peastant_name), "王大山");

        // grade: the wheel starts on the third grade
        click(form.findViewById(R.id.peasant_leve));
        PopupWindow grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without turning the wheel takes its starting entry, which the form then shows
        // as 蓝卡户.
        click(grades.getContentView().findViewById(R.id.sure));
        assertEquals("蓝卡户", text(form, R.id.peasant_leve));

        // address: province, city, district; the last screen returns to the form (singleTop)
        click(form.findViewById(R.id.peasant_address));
        ChooseProvinceActivity provinces = follow(form, ChooseProvinceActivity.class);
        // Positions 9, 1 and 2 of the three address lists produce the asserted address text.
        pick(provinces, R.id.address_list, 9);
        ChooseCityActivity cities = follow(provinces, ChooseCityActivity.class);
        pick(cities, R.id.address_list, 1);
        ChooseDisActivity districts = follow(cities, ChooseDisActivity.class);
        pick(districts, R.id.address_list, 2);
        // The district screen starts the form again instead of returning a result, so the test
        // reads that intent.
        Intent back = shadowOf(districts).getNextStartedActivity();
        assertEquals(AddPeasantActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the intent to the existing form keeps the name and grade already typed.
        screen.newIntent(back);
        assertEquals("上海市 上海市 徐汇区", text(form, R.id.peasant_address));

        // description
        click(form.findViewById(R.id.peasant_dec));
        EditMultiLineActivity description = follow(form, EditMultiLineActivity.class);
        type((EditText) description.findViewById(R.id.edit_info), "种植高山茶叶二十亩");
        click(description.findViewById(R.id.save));
        // The description screen's result intent is fed to the form as the reply to the request
        // the form sent.
        shadowOf(form).receiveResult(description.getIntent(), Activity.RESULT_OK, shadowOf(description).getResultIntent());
        assertEquals("种植高山茶叶二十亩", text(form, R.id.peasant_dec));

        // avatar, camera: refused first (the host answers no), then granted
        chooseAvatar(form, R.id.position_one);
        // The camera permission is asked for through the platform's permission request activity,
        // seen here as the next started intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivity().getAction());
        // The request runs through a platform fragment tagged "RxPermissions"; calling its
        // callback with DENIED acts as the refusal.
        Fragment asker = form.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(form.getString(R.string.no_permissions), lastToast());
        // After a refusal no camera intent follows.
        assertNull(shadowOf(form).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chooseAvatar(form, R.id.position_one);
        // With the permission granted, the same choice goes straight to the image capture intent.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the photo where the camera was told to put it, then returns OK with no
        // data, since the picture is found through the output URI.
        writePicture(new File(photo.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        idle();

        Intent crop = shadowOf(form).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop writes back over the photo's own URI.
        assertEquals(photo, output);
        // The crop's input is the photo file written above, so it must not be empty.
        assertTrue("the crop gets the picture", new File(crop.getData().getPath()).length() > 0);
        writePicture(new File(output.getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        idle();
        // Passes as long as the crop-failure toast did not appear.
        assertFalse("裁剪图片失败".equals(lastToast()));

        // avatar, gallery: the picked picture goes to the crop screen
        chooseAvatar(form, R.id.position_two);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        File picked = new File(form.getCacheDir(), "picked.jpg");
        writePicture(picked);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The gallery screen replies with a "select_result" list of paths; one picked file is
        // enough.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
        // The picked file goes straight to the crop screen as its data.
        assertEquals(picked.getPath(), shadowOf(form).getNextStartedActivity().getData().getPath());
        assertFalse(form.isFinishing());
    }

    @Test
    public void farmerCodeScreenOpensTheAddForm() {
        PeasantManagerActivity farmers = fromMenu(R.id.peasant_user_manager_layout, PeasantManagerActivity.class);
        ListView list = rows(farmers, R.id.peasant_user_list, 5);
        click(list.getChildAt(0).findViewById(R.id.peasant_user_scan_layout));
        PeasantScanActivity code = follow(farmers, PeasantScanActivity.class);
        assertEquals(AddPeasantActivity.class, opened(code, rightAction(code)));
        // Child 0 of the title bar is the back control, and tapping it finishes the screen.
        click(((CommonTitleBar) code.findViewById(R.id.common_title_bar)).getChildAt(0));
        assertTrue(code.isFinishing());
    }

    @Test
    public void purchaseListOpensEditingSaleRecordsAndPicking() {
        PeasantProductBuyManagerActivity purchases = fromMenu(R.id.peasant_product_manager_layout, PeasantProductBuyManagerActivity.class);
        ListView list = rows(purchases, R.id.peasant_product_sale_list, 5);
        // Row 1 carries both the edit action and the sale-record action.
        View row = list.getChildAt(1);
        assertEquals(EditPeasantProductActivity.class, opened(purchases, row.findViewById(R.id.peasant_product_edit_layout)));
        assertEquals(PeasantProductSaleRecordActivity.class, opened(purchases, row.findViewById(R.id.peasant_product_sale_layout)));
        assertEquals(SelectPeasantActivity.class, opened(purchases, rightAction(purchases)));
    }

    @Test
    public void pickAFarmerGoesOnToTheirProducts() {
        PeasantProductBuyManagerActivity purchases = fromMenu(R.id.peasant_product_manager_layout, PeasantProductBuyManagerActivity.class);
        click(rightAction(purchases));
        SelectPeasantActivity pick = follow(purchases, SelectPeasantActivity.class);
        rows(pick, R.id.peasant_list, 5);
        click(pick.findViewById(R.id.select_all_layout));
        // Select-all starts no screen.
        assertNull(shadowOf(pick).getNextStartedActivity());
        assertEquals(AddPeasantActivity.class, opened(pick, rightAction(pick)));
        assertEquals(AddPeasantProductActivity.class, opened(pick, pick.findViewById(R.id.sure_x)));
    }

    @Test
    public void addProductsForAFarmerRemovesTheRowsDeleted() {
        SelectPeasantActivity pick = launch(SelectPeasantActivity.class);
        click(pick.findViewById(R.id.sure_x));
        AddPeasantProductActivity products = follow(pick, AddPeasantProductActivity.class);
        LinearLayout content = (LinearLayout) products.findViewById(R.id.content);
        // The product screen starts with 15 rows in its content layout.
        assertEquals(15, content.getChildCount());
        // Deleting child 2 before child 0 keeps the second index valid: after both, the original
        // rows 1 and 3 are children 0 and 1, and 15 − 2 = 13 remain.
        click(content.getChildAt(2).findViewById(R.id.delete));
        click(content.getChildAt(0).findViewById(R.id.delete));
        assertEquals(13, content.getChildCount());
        assertEquals("我爱你", ((TextView) content.getChildAt(0).findViewById(R.id.peastant_name)).getText().toString());
        assertEquals("这就是爱", ((TextView) content.getChildAt(1).findViewById(R.id.peastant_name)).getText().toString());
        click(products.findViewById(R.id.save));
        // Saving keeps the screen open.
        assertFalse(products.isFinishing());
        assertEquals(AddPeasantActivity.class, opened(products, rightAction(products)));
    }

    @Test
    public void editAFarmProduct() {
        PeasantProductBuyManagerActivity purchases = fromMenu(R.id.peasant_product_manager_layout, PeasantProductBuyManagerActivity.class);
        ListView list = rows(purchases, R.id.peasant_product_sale_list, 5);
        click(list.getChildAt(0).findViewById(R.id.peasant_product_edit_layout));
        EditPeasantProductActivity edit = follow(purchases, EditPeasantProductActivity.class);
        EditText amount = (EditText) edit.findViewById(R.id.peastant_produce_num);
        type(amount, "120");
        // The amount field keeps the typed 120 as it is.
        assertEquals("120", amount.getText().toString());
        assertEquals(AddPeasantActivity.class, opened(edit, rightAction(edit)));
    }

    @Test
    public void saleRecordsListTheRecords() {
        PeasantProductSaleRecordActivity records = fromMenu(R.id.peasant_sale_manager_layout, PeasantProductSaleRecordActivity.class);
        rows(records, R.id.peasant_product_sale_list, 5);
        click(((CommonTitleBar) records.findViewById(R.id.common_title_bar)).getChildAt(0));
        assertTrue(records.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T fromMenu(int row, Class<T> type) {
        // Each call launches a fresh menu, so tests share no screen state.
        PeasantIncomeActivity menu = launch(PeasantIncomeActivity.class);
        click(menu.findViewById(row));
        return follow(menu, type);
    }

    /** The screen the tap opened (and forgets it). */
    private Class<?> opened(Activity from, View control) throws AssertionError {
        click(control);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The started intent's component name is turned back into a class to compare with the
            // expected screen.
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so callers need no throws clause, and a missing
            // class fails the test.
            throw new AssertionError(e);
        }
    }

    /** The title bar's right-hand action (its text). */
    private static View rightAction(Activity activity) {
        // The title bar's third child is the right-hand action; child 0 is the back control.
        return ((CommonTitleBar) activity.findViewById(R.id.common_title_bar)).getChildAt(2);
    }

    private ListView rows(Activity activity, int id, int count) {
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        // Unlike the polling rows() of the order tests, this one runs the looper once and checks
        // right away.
        idle();
        assertEquals(count, list.getAdapter().getCount());
        // More than one laid-out child is required, so list.getChildAt(1) is there for the
        // callers.
        assertTrue(list.getChildCount() > 1);
        return list;
    }

    private void pick(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        idle();
        // The position is used both as a child index and as the adapter position, so this holds
        // only while the list's first visible position is 0.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Taps the avatar and the source (position_one: camera, position_two: gallery). */
    private void chooseAvatar(AddPeasantActivity form, int source) {
        click(form.findViewById(R.id.peasant_head));
        PopupWindow sources = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sources.getContentView().findViewById(source));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the camera (or the crop screen) writes: a small JPEG. */
    private static void writePicture(File file) throws Exception {
        // Creates the parent folders first, so the camera output path can be written even if its
        // folder is new.
        file.getParentFile().mkdirs();
        // A 600 × 400 solid bitmap saved as JPEG at quality 90 gives a small file that is never
        // empty, which the crop check relies on.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
