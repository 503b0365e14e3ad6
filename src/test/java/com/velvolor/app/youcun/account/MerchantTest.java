/*
 * Drives the merchant onboarding screens under Robolectric against the stub back end held in
 * server, then checks both the views and the JSON records the stub keeps. Each step acts on a
 * screen, lets the main looper run, and reads the next started intent to reach the following
 * screen. InfoOrAddressActivity is opened with an integer type extra that sets its mode: 0 for a
 * new authentication, 2 for refilling a rejected one, and 1 when ShopManagerActivity opens it for
 * the return address. A region is chosen by walking three picker activities. The district picker
 * ends the walk with a CLEAR_TOP intent, which is delivered back to the open info screen through
 * newIntent. The last test answers the gallery and crop requests itself before it creates a shop.
 */
package com.velvolor.app.youcun.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.wheel.WheelView;
import com.velvolor.app.youcun.ui.activities.ChooseCityActivity;
import com.velvolor.app.youcun.ui.activities.ChooseDisActivity;
import com.velvolor.app.youcun.ui.activities.ChooseProvinceActivity;
import com.velvolor.app.youcun.ui.activities.CreateShopActivity;
import com.velvolor.app.youcun.ui.activities.EditSingleActivity;
import com.velvolor.app.youcun.ui.activities.InfoOrAddressActivity;
import com.velvolor.app.youcun.ui.activities.InfoSubmitSuccessActivity;
import com.velvolor.app.youcun.ui.activities.LoginActivity;
import com.velvolor.app.youcun.ui.activities.ShopManagerActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.imagechoose.MultiImageSelectorActivity;
import stubserver.AccountModule;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant authentication, wait for audit, return address, region picker, create shop. */
public class MerchantTest extends AppTestBase {

    /**
     * Two lookups against the stub's live account data: first the user row by phone, then the
     * merchant row by that user's merchantsId. The result therefore reflects whatever the app last
     * submitted for that user.
     */
    private JsonObject merchantOf(String phone) {
        JsonObject user = Data.find(Data.list(server.section("account"), "users"), "phone", phone);
        return Data.byId(Data.list(server.section("account"), "merchants"), Data.integer(user, "merchantsId"));
    }

    private ActivityController<InfoOrAddressActivity> infoScreen(int type) {
        // The type extra selects the screen's mode; the tests here pass 0 for a new merchant and 2
        // for a rejected one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoOrAddressActivity.class).putExtra("type", type);
        ActivityController<InfoOrAddressActivity> controller = Robolectric.buildActivity(InfoOrAddressActivity.class, intent).setup();
        // setup() runs the create, start and resume callbacks. The idle call then lets work posted
        // during them run before the caller reads any view.
        idle();
        return controller;
    }

    /**
     * The cast to TextView also covers EditText and Button views, since both extend TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the address list that shows this name. */
    private void pick(Activity screen, String name) {
        ListView list = (ListView) screen.findViewById(R.id.address_list);
        ListAdapter adapter = list.getAdapter();
        // The loop starts at position 1, so row 0 is never matched. Each row is built through the
        // adapter rather than read from the list's children, so rows outside the visible area are
        // found too. The null convertView makes a fresh row on every pass.
        for (int position = 1; position < adapter.getCount(); position++) {
            View row = adapter.getView(position, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.address)).getText().toString())) {
                // performItemClick fires the list's item-click listener as a tap would, using the
                // adapter's id for that position.
                list.performItemClick(row, position, adapter.getItemId(position));
                idle();
                return;
            }
        }
        // Reached only when no row from position 1 onward shows the name; the message names the
        // missing row.
        throw new AssertionError("no row " + name);
    }

    /** As the user runs it: province, city, district; the picker hands the choice back to the screen. */
    private void pickRegion(ActivityController<InfoOrAddressActivity> info, String province, String city, String district) {
        // Tapping the address row starts the province picker; follow is then given the screen that
        // started it and the class it should have started.
        click(info.get().findViewById(R.id.addressRlayout));
        ChooseProvinceActivity provinces = follow(info.get(), ChooseProvinceActivity.class);
        pick(provinces, province);
        ChooseCityActivity cities = follow(provinces, ChooseCityActivity.class);
        pick(cities, city);
        ChooseDisActivity districts = follow(cities, ChooseDisActivity.class);
        pick(districts, district);
        // The district picker answers by starting InfoOrAddressActivity again rather than by
        // setting a result, so its answer is read from the picker's started-activity queue.
        Intent back = shadowOf(districts).getNextStartedActivity();
        assertEquals(InfoOrAddressActivity.class.getName(), back.getComponent().getClassName());
        // The mask test checks only the CLEAR_TOP bit, whatever other flags are set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // singleTop: Android hands the result to the open screen
        info.newIntent(back);
        // Lets the screen finish handling the new intent before the address label is read.
        idle();
    }

    @Test
    public void newMerchantSubmitsAuthenticationAndWaits() {
        logIn("13800000006", PASSWORD);
        ActivityController<InfoOrAddressActivity> controller = infoScreen(0);
        InfoOrAddressActivity info = controller.get();
        // An empty form fails on its first check, the name. The channel row then fails too,
        // because no region has been chosen yet.
        click(info.findViewById(R.id.login));
        assertEquals("姓名不能为空", lastToast());
        click(info.findViewById(R.id.channelRlayout));
        assertEquals("渠道列表为空，请选择地址后再选择渠道", lastToast());

        type((EditText) info.findViewById(R.id.nameEditTx), "孙八");
        type((EditText) info.findViewById(R.id.phoneEdiitTx), "13800000006");
        type((EditText) info.findViewById(R.id.detailedAddressEdiitTx), "西丽街道科技园1号");
        // The region is picked after the text fields are filled. The resulting label joins the
        // three names with single spaces.
        pickRegion(controller, "广东省", "深圳市", "南山区");
        assertEquals("广东省 深圳市 南山区", text(info, R.id.addressButton));

        // the channels of the region come from the back end; pick the first
        waitFor(() -> {
            click(info.findViewById(R.id.channelRlayout));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) pop.getContentView().findViewById(R.id.options1)).setCurrentItem(0);
        click(pop.getContentView().findViewById(R.id.sure));
        assertEquals("南山区农村服务站", text(info, R.id.channelTx));

        click(info.findViewById(R.id.login));
        // The submit goes to the back end, so the test waits for its toast rather than reading the
        // last one.
        waitForToast("提交认证信息成功");
        InfoSubmitSuccessActivity waiting = follow(info, InfoSubmitSuccessActivity.class);
        JsonObject merchant = merchantOf("13800000006");
        // The stub stores the new merchant with auditStatus INIT. The region code and county come
        // from the picker's answer, and the channel code from the first channel offered.
        assertEquals("INIT", Data.str(merchant, "auditStatus"));
        assertEquals("440305", Data.str(merchant, "belongRegion"));
        assertEquals("QD440305A", Data.str(merchant, "channelsCode"));
        assertEquals("南山区", Data.str(merchant, "county"));

        // the waiting screen offers another account, or leaves the app
        click(waiting.findViewById(R.id.changeTx));
        // changeTx starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        // A fresh waiting screen is launched because the first one has already started login. Its
        // login button finishes both this screen and the info screen behind it.
        waiting = launch(InfoSubmitSuccessActivity.class);
        click(waiting.findViewById(R.id.login));
        assertTrue(waiting.isFinishing());
        assertTrue(info.isFinishing());
    }

    @Test
    public void rejectedMerchantRefillsTheRejectedFields() {
        logIn("13800000005", PASSWORD);
        // Mode 2 loads the rejected merchant's record and marks which fields must be filled in
        // again.
        ActivityController<InfoOrAddressActivity> controller = infoScreen(2);
        InfoOrAddressActivity info = controller.get();
        EditText name = (EditText) info.findViewById(R.id.nameEditTx);
        // The record arrives asynchronously. Accepted fields such as the name are then shown
        // filled in and disabled.
        waitForText(name, "钱七");
        assertFalse(name.isEnabled());
        // The rejected fields come back empty, and their hint or label asks for them to be filled
        // in again.
        assertEquals("*请重新填写", ((EditText) info.findViewById(R.id.detailedAddressEdiitTx)).getHint().toString());
        assertEquals("*请重新填写", text(info, R.id.addressButton));

        type((EditText) info.findViewById(R.id.detailedAddressEdiitTx), "中关村大街1号");
        // the rejected region is not submitted again
        click(info.findViewById(R.id.login));
        // The detailed address is typed, but the region is still missing, so the submit stops at
        // this check.
        assertEquals("村站地址不能为空", lastToast());
        // the picker's answer (the picker is run in the test above)
        controller.newIntent(new Intent().putExtra("selectPro", "北京市").putExtra("selectCity", "北京市")
                .putExtra("selectDis", "海淀区").putExtra("belongRegion", "110108"));
        idle();
        // With a region set but no channel chosen, the submit raises a confirmation dialog instead
        // of sending.
        click(info.findViewById(R.id.login));
        // no channel chosen: the app asks first
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您当前没有选择渠道，是否确定？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.sure));
        waitForToast("提交认证信息成功");
        JsonObject merchant = merchantOf("13800000005");
        assertEquals("INIT", Data.str(merchant, "auditStatus"));
        assertEquals("中关村大街1号", Data.str(merchant, "address"));
        // Confirming without a channel stores an empty channel code.
        assertEquals("", Data.str(merchant, "channelsCode"));
        // The id stays 5, so the resubmission updated the existing merchant rather than creating
        // another one.
        assertEquals(5, Data.integer(merchant, "id"));
    }

    @Test
    public void aPickerOpenedWithoutALevelHandsBackTheProvince() {
        // The picker is given only a componentName extra and no level. Picking a province
        // therefore answers at once with selectPro instead of opening the city picker.
        ChooseProvinceActivity provinces = launch(ChooseProvinceActivity.class,
                new Intent().putExtra("componentName", InfoOrAddressActivity.class.getName()));
        pick(provinces, "广东省");
        Intent back = shadowOf(provinces).getNextStartedActivity();
        assertEquals(InfoOrAddressActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("广东省", back.getStringExtra("selectPro"));
    }

    @Test
    public void editTheReturnAddressAndKeepThePageOnRecreation() {
        logIn();
        ShopManagerActivity manager = launch(ShopManagerActivity.class);
        // The tap is repeated until an activity start is queued. peek leaves that intent in the
        // queue so the next step can take it.
        waitFor(() -> {
            click(manager.findViewById(R.id.sales_return_address_layout));
            return shadowOf(manager).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(manager).getNextStartedActivity();
        // Type 1 is the return-address mode.
        assertEquals(1, open.getIntExtra("type", -1));
        // The info screen is built from the very intent the manager sent, so it receives the app's
        // own extras.
        ActivityController<InfoOrAddressActivity> controller = Robolectric.buildActivity(InfoOrAddressActivity.class, open).setup();
        InfoOrAddressActivity info = controller.get();
        assertEquals("保存地址", text(info, R.id.login));
        EditText receiver = (EditText) info.findViewById(R.id.nameEditTx);
        waitForText(receiver, "张三");
        // In this mode the address is shown without spaces, unlike the new-merchant label.
        assertEquals("北京市北京市东城区", text(info, R.id.addressButton));

        // the page stays the return-address page when Android recreates it
        controller.recreate();
        // After recreate the controller holds a new activity instance, so every view must be
        // looked up again.
        info = controller.get();
        assertEquals("保存地址", text(info, R.id.login));
        waitForText((TextView) info.findViewById(R.id.nameEditTx), "张三");

        EditText phone = (EditText) info.findViewById(R.id.phoneEdiitTx);
        type(phone, "1380000");
        // A phone number that is too short is rejected locally with a toast.
        click(info.findViewById(R.id.login));
        assertEquals("请输入正确的手机号", lastToast());
        type((EditText) info.findViewById(R.id.nameEditTx), "李收货");
        type(phone, "13900000002");
        click(info.findViewById(R.id.login));
        waitForToast("保存退货地址成功");
        assertTrue(info.isFinishing());
        // The stub's return address for shop 1 keeps its region code, because the region was not
        // picked again.
        JsonObject address = Data.find(Data.list(server.section("shop"), "returnAddresses"), "shopId", 1);
        assertEquals("李收货", Data.str(address, "receiver"));
        assertEquals("13900000002", Data.str(address, "remindPhone"));
        assertEquals("110101", Data.str(address, "belongRegion"));
    }

    /**
     * Writes a blank 60 by 60 bitmap as a JPEG at quality 90 into the cache directory, replacing
     * any file with the same name. The app is thus given a readable image file.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // try-with-resources closes the stream before the file's path is handed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void passedMerchantCreatesTheShop() throws Exception {
        // The audit is set to PASS on the stub before login, so the session starts as a passed
        // merchant with no shop.
        server.module(AccountModule.class).audit("13800000004", "PASS");
        logIn("13800000004", PASSWORD);
        assertEquals(0, SettingUtil.getShopId());
        // Camera and storage permissions are granted up front for the picture flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateShopActivity create = launch(CreateShopActivity.class);
        // The shop address is filled in from the merchant's region, which arrives asynchronously.
        waitForText((TextView) create.findViewById(R.id.shop_address_value), "广东省深圳市南山区");
        click(create.findViewById(R.id.create_shop));
        assertEquals("请选择店铺图标", lastToast());

        // logo: gallery, then crop (the test plays both)
        click(create.findViewById(R.id.shop_logo));
        // The popup's second entry opens the gallery picker, as the asserted intent shows.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.position_two));
        Intent gallery = shadowOf(create).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery's answer is a select_result list holding one image path.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture("logo.jpg").getAbsolutePath()))));
        // The app answers the gallery by starting a crop request. That request's EXTRA_OUTPUT Uri
        // names the file where the cropped image is expected.
        Intent crop = shadowOf(create).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        cropped.getParentFile().mkdirs();
        // The test writes the crop's output itself at that path. renameTo returns false if the
        // move fails, and the assertion catches that.
        assertTrue(picture("cropped.jpg").renameTo(cropped));
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // The logo is handled asynchronously. Create is tapped until the missing-field toast moves
        // on to the shop name, which shows the logo was accepted.
        waitFor(() -> {
            click(create.findViewById(R.id.create_shop));
            return "请输入店铺名称".equals(lastToast());
        });

        // the shop name through its edit screen, the other fields as their edit screens answer
        click(create.findViewById(R.id.shop_name_layout));
        // The name row starts EditSingleActivity. The test runs that screen with the same intent,
        // saves, and passes its result code and data back to the create screen.
        Intent editName = shadowOf(create).getNextStartedActivity();
        EditSingleActivity edit = launch(EditSingleActivity.class, editName);
        type((EditText) edit.findViewById(R.id.edit_info), "南山鲜果铺");
        click(edit.findViewById(R.id.save));
        shadowOf(create).receiveResult(editName, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("南山鲜果铺", text(create, R.id.shop_name_value));
        // rows and values are parallel arrays: row i is answered with values[i] in a content
        // extra. The phone value has 10 digits, so the next create is refused; that row is then
        // answered again with 11 digits.
        int[] rows = {R.id.shop_des_layout, R.id.shop_address_layout, R.id.shop_user_name_layout, R.id.shop_user_tel_layout, R.id.shop_user_kf_layout};
        String[] values = {"当季水果", "西丽街道1号", "赵六", "1380000004", "0755-1234567"};
        for (int i = 0; i < rows.length; i++) {
            click(create.findViewById(rows[i]));
            shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("content", values[i]));
        }
        click(create.findViewById(R.id.create_shop));
        assertEquals("请输入正确的手机号", lastToast());
        click(create.findViewById(R.id.shop_user_tel_layout));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("content", "13800000004"));

        // Toasts are cleared so the null check below proves that the final create raised none.
        ShadowToast.reset();
        click(create.findViewById(R.id.create_shop));
        assertNull(lastToast());
        // A successful create finishes the screen and starts home.
        waitFor(() -> create.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // The new shop is found by the merchant's id 4. Its logoPath must name a file the stub
        // received.
        JsonObject shop = Data.find(Data.list(server.section("shop"), "shops"), "merchantsId", 4);
        assertEquals("南山鲜果铺", Data.str(shop, "shopName"));
        assertEquals("0755-1234567", Data.str(shop, "csTelNo"));
        assertTrue(server.hasFile(Data.str(shop, "logoPath")));
    }
}
