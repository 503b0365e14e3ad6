/*
 * Tests the shop manager screens against the stub server. They cover the summary reached from the
 * main tab, the info screen's single- and multi-line editors for name, phone and introduction, and
 * the logo change through camera and crop. They also cover the store preview and share link, and
 * saving the store QR code to the gallery. Saved values are checked on shop 1 through shop(),
 * while text views show what the app reloaded. openManager, directly or through openShopInfo, must
 * run before manager is used, and the test plays the camera and crop screens through the intents
 * the info screen starts.
 */
package com.velvolor.app.youcun.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.ui.activities.EditMultiLineActivity;
import com.velvolor.app.youcun.ui.activities.EditSingleActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.activities.ShopInfoActivity;
import com.velvolor.app.youcun.ui.activities.ShopManagerActivity;
import com.velvolor.app.youcun.ui.activities.ShopQrCodeActivity;
import com.velvolor.app.youcun.ui.activities.WebViewActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop summary, its info screen with the text editors, logo, store page, share and QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopManagerTest extends ShopTestBase {

    /**
     * Set by openManager or the main-tab test; the name test later checks that this summary
     * reloads.
     */
    private ShopManagerActivity manager;

    private JsonObject shop() {
        // Shop 1 of the stub server's "shops" list, the shop the logged-in user manages.
        return Data.byId(Data.list(server.section("shop"), "shops"), 1);
    }

    private ShopManagerActivity openManager() {
        logIn();
        manager = launch(ShopManagerActivity.class);
        // The name appears only once the summary has loaded, so waiting for it makes the screen
        // ready for clicks.
        waitForText((TextView) manager.findViewById(R.id.shop_name), "有村优选小店");
        return manager;
    }

    private ShopInfoActivity openShopInfo() {
        click(openManager().findViewById(R.id.shop_info_layout));
        // The manager stays open under the info screen, so edits made there can be seen reaching
        // the summary.
        return follow(manager, ShopInfoActivity.class);
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void shopSummaryFromTheShopTab() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.shop_manager_layout) != null);
        click(main.findViewById(R.id.shop_manager_layout));
        manager = follow(main, ShopManagerActivity.class);
        waitForText(text(manager, R.id.shop_name), "有村优选小店");
        waitForPicture((ImageView) manager.findViewById(R.id.shop_logo));
        // Loading the summary stores the shop id and channel code in the app's settings.
        assertEquals(1, SettingUtil.getShopId());
        assertEquals("QD110101A", SettingUtil.getChannelsCode());
    }

    @Test
    public void editShopNameSavesAndTheSummaryReloads() {
        ShopInfoActivity info = openShopInfo();
        assertEquals("有村优选小店", text(info, R.id.shop_name_value).getText().toString());
        assertEquals("北京市北京市东城区", text(info, R.id.shop_address_value).getText().toString());
        assertEquals("010-12345678", text(info, R.id.shop_user_kf_value).getText().toString());

        click(info.findViewById(R.id.shop_name_layout));
        EditSingleActivity editor = follow(info, EditSingleActivity.class);
        assertEquals("编辑店铺名称", text(editor, R.id.title).getText().toString());
        EditText edit = (EditText) editor.findViewById(R.id.edit_info);
        assertEquals("有村优选小店", edit.getText().toString());
        type(edit, " 有村鲜货铺 ");
        click(editor.findViewById(R.id.save));
        returnResult(info, editor);

        waitForText(text(info, R.id.shop_name_value), "有村鲜货铺");
        assertEquals("有村鲜货铺", Data.str(shop(), "shopName"));
        // The summary screen underneath reloads the new name as well.
        waitForText(text(manager, R.id.shop_name), "有村鲜货铺");

        // An empty name: the back end refuses it and the row keeps the name.
        click(info.findViewById(R.id.shop_name_layout));
        editor = follow(info, EditSingleActivity.class);
        // Clearing the field sends an empty name.
        click(editor.findViewById(R.id.clear_image));
        click(editor.findViewById(R.id.save));
        returnResult(info, editor);
        waitForToast("店铺名称不能为空");
        assertEquals("有村鲜货铺", text(info, R.id.shop_name_value).getText().toString());
        // The server keeps the last good name.
        assertEquals("有村鲜货铺", Data.str(shop(), "shopName"));
    }

    @Test
    public void singleLineEditorForThePhoneNumber() {
        ShopInfoActivity info = openShopInfo();
        click(info.findViewById(R.id.shop_user_tel_layout));
        EditSingleActivity editor = follow(info, EditSingleActivity.class);
        EditText edit = (EditText) editor.findViewById(R.id.edit_info);
        // The phone editor accepts digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        click(editor.findViewById(R.id.cancel));
        returnResult(info, editor);
        // Cancel returns RESULT_CANCELED, and the info screen changes nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        click(info.findViewById(R.id.shop_user_tel_layout));
        editor = follow(info, EditSingleActivity.class);
        edit = (EditText) editor.findViewById(R.id.edit_info);
        // "139" is too short to be a phone number, so the save is refused and the server keeps
        // 13800000001.
        type(edit, "139");
        click(editor.findViewById(R.id.save));
        returnResult(info, editor);
        waitForToast("请输入正确的联系电话");
        assertEquals("13800000001", Data.str(shop(), "phoneNumber"));

        click(info.findViewById(R.id.shop_user_tel_layout));
        editor = follow(info, EditSingleActivity.class);
        type((EditText) editor.findViewById(R.id.edit_info), "13900000009");
        click(editor.findViewById(R.id.save));
        returnResult(info, editor);
        waitForText(text(info, R.id.shop_user_tel_value), "13900000009");
        assertEquals("13900000009", Data.str(shop(), "phoneNumber"));
    }

    @Test
    public void multiLineEditorForTheIntroduction() {
        ShopInfoActivity info = openShopInfo();
        click(info.findViewById(R.id.shop_des_layout));
        EditMultiLineActivity editor = follow(info, EditMultiLineActivity.class);
        assertEquals("编辑店铺简介", text(editor, R.id.title).getText().toString());
        EditText edit = (EditText) editor.findViewById(R.id.edit_info);
        // Three spaces count as blank text.
        type(edit, "   ");
        click(editor.findViewById(R.id.save));
        assertFalse("a blank text is not saved", editor.isFinishing());

        type(edit, "产地直发，当天现摘。");
        click(editor.findViewById(R.id.save));
        returnResult(info, editor);
        waitForText(text(info, R.id.shop_des_value), "产地直发，当天现摘。");
        assertEquals("产地直发，当天现摘。", Data.str(shop(), "shopIntroduce"));
    }

    @Test
    public void changeLogoWithCameraAndCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShopInfoActivity info = openShopInfo();
        String oldLogo = Data.str(shop(), "logoPath");

        click(info.findViewById(R.id.shop_logo));
        // The popup's first entry starts the camera with a file Uri for its output.
        click(popup().findViewById(R.id.position_one));
        Intent camera = startedFor(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // fileOf maps the Uri to a file; a content Uri whose first segment is "cache" or "files"
        // lands in that app folder, otherwise in external storage. An orange JPEG is written there
        // as a camera would.
        writePicture(fileOf(photo), Color.ORANGE);
        // The camera returns OK with no data, so the app must read the picture from its own output
        // Uri; idle() lets it start the crop.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        idle();

        Intent crop = startedFor(info);
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A crop that hands back no picture.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("裁剪图片失败");

        // The real crop result writes a blue picture to the crop's output Uri and names that Uri
        // in the result.
        writePicture(fileOf(cropped), Color.BLUE);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // logoPath changes only after the upload has finished, and the server then holds the new
        // file.
        waitFor(() -> !oldLogo.equals(Data.str(shop(), "logoPath")));
        assertTrue(server.hasFile(Data.str(shop(), "logoPath")));
        waitForPicture((ImageView) info.findViewById(R.id.shop_logo));
    }

    @Test
    public void previewAndShareTheStore() throws Exception {
        openManager();
        click(manager.findViewById(R.id.prew_store_layout));
        Intent page = shadowOf(manager).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The store page link is the server's base URL with h5/shop.html?shopId=1; the share and
        // the QR code carry the same link.
        String link = server.baseUrl() + "h5/shop.html?shopId=1";
        assertEquals(link, page.getStringExtra("url"));
        assertEquals("有村优选小店", page.getStringExtra("title"));
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes the whole response one token, so next() returns the full
            // page.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("有村优选小店") && html.contains("农家土鸡蛋 30枚"));
        }

        click(manager.findViewById(R.id.extension_store_layout));
        ShareActivity share = follow(manager, ShareActivity.class);
        ShareInfo shareInfo = share.getIntent().getParcelableExtra("shareInfo");
        assertEquals(link, shareInfo.getShareUrl());
        assertEquals("有村优选小店", shareInfo.getShareTitle());
        assertEquals("村里的新鲜土货，产地直发。", shareInfo.getShareSummary());
        // The share picture is the shop's seed logo, as a display URL from the server.
        assertEquals(server.displayUrl("upload/seed-shop1.jpg"), shareInfo.getSharePicPaths());
    }

    @Test
    public void qrCodeIsShownAndSavedToTheGallery() throws Exception {
        openManager();
        click(manager.findViewById(R.id.qrcode_store_layout));
        ShopQrCodeActivity qr = follow(manager, ShopQrCodeActivity.class);
        // The QR code image loads through Glide before the save button is tried.
        waitForPicture((ImageView) qr.findViewById(R.id.shop_qr_image));

        // a gallery folder that can't be written (/proc takes no new files): the save is reported as failed
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The gallery folder was emptied by keepPictureFolder, so deleting it succeeds and frees
        // the path for a symbolic link.
        assertTrue(pictures.delete());
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
        click(qr.findViewById(R.id.save_qr_btn));
        waitForToast("保存图片失败");
        // Deleting the link removes it, not /proc, so the next save finds no folder at that path.
        assertTrue(pictures.delete());

        click(qr.findViewById(R.id.save_qr_btn));
        waitForToast("保存图片成功");
        // Exactly one file is expected, because keepPictureFolder cleared the gallery before the
        // test.
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The saved picture's pixels are decoded with ZXing, and its text must be the store link.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "h5/shop.html?shopId=1", text);
        assertNotEquals(0, saved[0].length());
    }
}
