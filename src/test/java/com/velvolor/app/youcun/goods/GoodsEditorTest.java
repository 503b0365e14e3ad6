/*
 * Robolectric tests that fill in the self-run and distribution goods editors through their real
 * screens, submit the form, and then read the stub server's product data to check what was stored.
 * The private helpers each drive one part of the form: category wheels in a popup window, the
 * delivery range through FreightActivity coming back as a new intent, and freight and pictures as
 * faked activity results. Every test logs in before launching a screen. The publish tests find
 * their product with newest(), which takes the last entry of the server's product list.
 */
package com.velvolor.app.youcun.goods;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.wheel.WheelView;
import com.velvolor.app.youcun.ui.activities.CarouselPictureActivity;
import com.velvolor.app.youcun.ui.activities.DetailsPictureActivity;
import com.velvolor.app.youcun.ui.activities.EditorDistributionActivity;
import com.velvolor.app.youcun.ui.activities.EditorGoodsActivity;
import com.velvolor.app.youcun.ui.activities.FreightActivity;
import com.velvolor.app.youcun.ui.activities.FreightOptionActivity;
import com.velvolor.app.youcun.ui.activities.GoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.WaresActivity;
import com.velvolor.app.youcun.ui.widget.MarqueeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing and editing goods (EditorGoodsActivity, EditorDistributionActivity). */
public class GoodsEditorTest extends AppTestBase {

    /**
     * Casts straight to TextView, so an id belonging to another view type fails with a
     * ClassCastException rather than an assertion message.
     */
    private TextView view(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Picks parent and child catalog in the category wheels. */
    private void pickCategory(Activity editor, int parent, int child) {
        // Clicking the category row opens the wheel popup, and the wheels and the confirm button
        // are then looked up in the newest window. The parent wheel is set before the child wheel.
        // Positions are zero-based, so (1, 0) gives what the self-run test asserts as 粮油副食  米面杂粮.
        click(editor.findViewById(R.id.goodsTypeRlayout));
        ((WheelView) GoodsListTest.popup(editor, R.id.options1)).setCurrentItem(parent);
        ((WheelView) GoodsListTest.popup(editor, R.id.options2)).setCurrentItem(child);
        click(GoodsListTest.popup(editor, R.id.sure));
    }

    /** Delivery range 不限 through FreightActivity, which brings the editor back (CLEAR_TOP, singleTop). */
    private void pickUnlimitedRange(Activity editor) {
        click(editor.findViewById(R.id.deliveryRlayout));
        FreightActivity range = follow(editor, FreightActivity.class);
        click(range.findViewById(R.id.unlimitedRlayout));
        // FreightActivity answers by starting the editor again instead of setting a result. The
        // test therefore takes that started intent, checks that it targets the editor's own class,
        // and hands it to the existing editor instance through onNewIntent; idle() then lets the
        // editor handle it on the main looper.
        Intent back = shadowOf(range).getNextStartedActivity();
        assertEquals(editor.getClass().getName(), back.getComponent().getClassName());
        new Instrumentation().callActivityOnNewIntent(editor, back);
        idle();
    }

    /** Hands the results FreightOptionActivity and the two picture screens give back. */
    private void pickFreightAndPictures(Activity editor, Intent freight, String picture) {
        // Each click starts a screen for a result and must be followed by its giveResult, because
        // giveResult takes the next recorded start and checks its class. The single picture is
        // built from JSON with a relative submitUrl and an absolute displayUrl under the stub
        // server's base URL, and the same list answers both the carousel screen and the details
        // picture screen.
        click(editor.findViewById(R.id.freightRlayout));
        giveResult(editor, FreightOptionActivity.class, freight);
        ArrayList<UpLoadFileResp> pictures = new ArrayList<>();
        pictures.add(new Gson().fromJson("{\"submitUrl\":\"" + picture + "\",\"displayUrl\":\"" + server.baseUrl() + picture + "\"}", UpLoadFileResp.class));
        click(editor.findViewById(R.id.carouselRlayout));
        giveResult(editor, CarouselPictureActivity.class, new Intent().putParcelableArrayListExtra("carouselPictureInfos", pictures));
        click(editor.findViewById(R.id.detailsRlayout));
        giveResult(editor, DetailsPictureActivity.class, new Intent().putParcelableArrayListExtra("detailsPictureInfos", pictures));
    }

    private void giveResult(Activity activity, Class<?> screen, Intent result) {
        // Takes the next recorded startActivityForResult of this activity, asserts that it targets
        // the expected screen, and delivers RESULT_OK with the given data back to the activity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
    }

    private void clickChip(Activity editor, String name) {
        // Only the children the RecyclerView has laid out are searched, so a chip scrolled out of
        // view is not found. The first chip whose name_tx matches is clicked on its layout view,
        // and when nothing matches the test fails with an AssertionError.
        RecyclerView chips = (RecyclerView) editor.findViewById(R.id.rv_list);
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (name.equals(((TextView) chip.findViewById(R.id.name_tx)).getText().toString())) {
                click(chip.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    /**
     * Reads the key field of the parameter row at this child index of the parameter container.
     */
    private static String keyOf(LinearLayout rows, int row) {
        return ((EditText) rows.getChildAt(row).findViewById(R.id.keyEdit)).getText().toString();
    }

    private void waitUntilFinishing(final Activity activity) {
        // Polls through AppTestBase.waitFor until finish() has been called on the activity; the
        // tests use this to see that a successful submit closed the editor.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private JsonObject newest() {
        // Assumes a new product is appended at the end of the server's list. The list is fetched
        // twice, once for its size and once for the element.
        return Market.products(server).get(Market.products(server).size() - 1).getAsJsonObject();
    }

    @Test
    public void publishASelfRunProduct() {
        logIn();
        WaresActivity wares = launch(WaresActivity.class);
        click(wares.findViewById(R.id.choiceBt));
        EditorGoodsActivity editor = follow(wares, EditorGoodsActivity.class);
        // A submit on the empty form reports the missing category first.
        click(editor.findViewById(R.id.sellTx));
        assertEquals("请选择商品类目", lastToast());

        pickCategory(editor, 1, 0);
        assertEquals("粮油副食  米面杂粮", view(editor, R.id.goodsTypeButton).getText().toString());
        type((EditText) editor.findViewById(R.id.nameEditTx), "东北五常稻花香米");
        type((EditText) editor.findViewById(R.id.product_profile_eTx), "今年新米，颗粒饱满，口感香糯");
        type((EditText) editor.findViewById(R.id.place_of_productionETx), "黑龙江五常");
        // With category, name, profile and origin filled in, the next missing field reported is
        // the delivery range.
        click(editor.findViewById(R.id.sellTx));
        assertEquals("请选择配送范围", lastToast());
        pickUnlimitedRange(editor);
        assertEquals("不限", view(editor, R.id.deliveryButton).getText().toString());
        pickFreightAndPictures(editor, new Intent().putExtra("type", 0).putExtra("templateName", "0"), "upload/seed-rice.jpg");
        // Ticking the 保质期 chip adds a parameter row whose key is already filled with the chip
        // name, so only its value needs typing.
        clickChip(editor, "保质期");
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.addParameterLayout);
        assertEquals("保质期", keyOf(rows, 0));
        type((EditText) rows.getChildAt(0).findViewById(R.id.valueEdit), "12个月");
        type((EditText) editor.findViewById(R.id.priceEdt), "65.5");
        type((EditText) editor.findViewById(R.id.inventoryEdt), "30");
        // sellTx submits the product for sale, which the assertions below see as status UP and
        // saleType SELF.
        click(editor.findViewById(R.id.sellTx));
        waitForToast("发布成功");
        waitUntilFinishing(editor);

        JsonObject product = newest();
        assertEquals("东北五常稻花香米", Data.str(product, "name"));
        assertEquals("SELF", Data.str(product, "saleType"));
        assertEquals("UP", Data.str(product, "status"));
        // catId 21 is what the stub server stores for wheel positions (1, 0). The typed price 65.5
        // comes back as the two-decimal string 65.50.
        assertEquals(21, Data.integer(product, "catId"));
        JsonObject sku = Data.items(product, "skus").get(0).getAsJsonObject();
        assertEquals("65.50", Data.str(sku, "salePrice"));
        assertEquals(30, Data.integer(sku, "stock"));
        assertEquals("12个月", Data.str(Data.items(product, "customProps").get(0).getAsJsonObject(), "propValue"));
    }

    @Test
    public void editFromTheDetailDropsAnUntickedParameter() {
        logIn();
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, new Intent().putExtra("productId", 101));
        waitForText(view(detail, R.id.goodsNameTx), "农家土鸡蛋 30枚");
        ((MarqueeView) detail.findViewById(R.id.mMarqueeView)).stopScroll();
        // The detail screen's edit entry opens the self-run editor for product 101, which loads
        // the stored fields; the wait on the name below ensures they are loaded before they are
        // overwritten.
        click(detail.findViewById(R.id.editLayout));
        EditorGoodsActivity editor = follow(detail, EditorGoodsActivity.class);
        EditText name = (EditText) editor.findViewById(R.id.nameEditTx);
        waitForText(name, "农家土鸡蛋 30枚");
        type(name, "农家散养土鸡蛋 30枚");
        // 存储方式 is ticked on the loaded product, so clicking its chip unticks it, and the save
        // below keeps only 保质期 in customProps.
        clickChip(editor, "存储方式");
        // Looked up inside addSpecLayoutTwo so that this layout's inventoryEdt is used, and not
        // the first view with that id elsewhere in the editor.
        EditText stock = (EditText) editor.findViewById(R.id.addSpecLayoutTwo).findViewById(R.id.inventoryEdt);
        // Saved so that the stored stock can be typed back after the rejected value.
        String kept = stock.getText().toString();
        type(stock, "99999999999");
        click(editor.findViewById(R.id.holdTx));
        // a stock beyond the int range is refused, not saved as the old one
        assertEquals("商品库存不能为空", lastToast());
        type(stock, kept);
        click(editor.findViewById(R.id.holdTx));
        waitForToast("保存成功");
        waitUntilFinishing(editor);

        JsonObject egg = GoodsListTest.product(server, 101);
        assertEquals("农家散养土鸡蛋 30枚", Data.str(egg, "name"));
        assertEquals("UP", Data.str(egg, "status"));
        assertEquals(1, Data.items(egg, "customProps").size());
        assertEquals("保质期", Data.str(Data.items(egg, "customProps").get(0).getAsJsonObject(), "propName"));
        // The unchanged sku id 1011 shows that the save updates the existing sku instead of
        // creating a new one.
        assertEquals(1011, Data.integer(Data.items(egg, "skus").get(0).getAsJsonObject(), "id"));
    }

    @Test
    public void deletingARowAfterAnotherWasDeletedRemovesThatRow() {
        logIn();
        EditorGoodsActivity editor = launch(EditorGoodsActivity.class, new Intent().putExtra("title", "发布自营商品"));
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.addParameterLayout);
        // Adds three rows, typing each key into the row just appended at the end of the container.
        for (String key : new String[]{"产区", "等级", "颜色"}) {
            click(editor.findViewById(R.id.addParameterBtn));
            type((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.keyEdit), key);
        }
        // Trace: [产区, 等级, 颜色] becomes [等级, 颜色] after deleting row 0, then [等级, 颜色, 口感] after the
        // next add. Deleting child 2 must then remove that newest row, leaving [等级, 颜色].
        click(rows.getChildAt(0).findViewById(R.id.delete));
        click(editor.findViewById(R.id.addParameterBtn));
        type((EditText) rows.getChildAt(2).findViewById(R.id.keyEdit), "口感");
        click(rows.getChildAt(2).findViewById(R.id.delete));
        assertEquals(2, rows.getChildCount());
        assertEquals("等级", keyOf(rows, 0));
        assertEquals("颜色", keyOf(rows, 1));
    }

    @Test
    public void publishADistributionProductIntoTheWarehouse() {
        logIn();
        WaresActivity wares = launch(WaresActivity.class);
        click(wares.findViewById(R.id.distributionBt));
        EditorDistributionActivity editor = follow(wares, EditorDistributionActivity.class);
        // Picks wheel positions (3, 1) in the distribution editor, which uses the same category
        // popup as the self-run editor.
        pickCategory(editor, 3, 1);
        type((EditText) editor.findViewById(R.id.nameEditTx), "农家手工宽粉 2斤");
        type((EditText) editor.findViewById(R.id.product_profile_eTx), "红薯淀粉手工制作，久煮不烂");
        type((EditText) editor.findViewById(R.id.place_of_productionETx), "河北张家口");
        pickUnlimitedRange(editor);
        // The freight result carries type 1 with template id 3 and the name 江浙沪包邮, which the
        // editor shows on freightButton.
        pickFreightAndPictures(editor, new Intent().putExtra("type", 1).putExtra("id", 3).putExtra("templateName", "江浙沪包邮"), "upload/seed-noodle.jpg");
        assertEquals("江浙沪包邮", view(editor, R.id.freightButton).getText().toString());
        type((EditText) editor.findViewById(R.id.wholesalePriceEdt), "30");
        type((EditText) editor.findViewById(R.id.retailPriceEdt), "25");
        type((EditText) editor.findViewById(R.id.inventoryEdts), "50");
        // depotTx is refused while the wholesale price of 30 is above the retail price of 25, and
        // it passes once the wholesale price is 18. The accepted product is stored DOWN with
        // saleType SELFANDDISTRIBUTION, and its prices come back as two-decimal strings.
        click(editor.findViewById(R.id.depotTx));
        assertEquals("批发价格不能大于零售价格", lastToast());
        type((EditText) editor.findViewById(R.id.wholesalePriceEdt), "18");
        click(editor.findViewById(R.id.depotTx));
        waitForToast("已放入仓库");
        waitUntilFinishing(editor);

        JsonObject product = newest();
        assertEquals("农家手工宽粉 2斤", Data.str(product, "name"));
        assertEquals("SELFANDDISTRIBUTION", Data.str(product, "saleType"));
        assertEquals("DOWN", Data.str(product, "status"));
        JsonObject sku = Data.items(product, "skus").get(0).getAsJsonObject();
        assertEquals("18.00", Data.str(sku, "wholesalePrice"));
        assertEquals("25.00", Data.str(sku, "salePrice"));
        // 42 is the catId stored for wheel positions (3, 1), and bussMouldId carries the freight
        // template id 3 handed back earlier.
        assertEquals(42, Data.integer(product, "catId"));
        assertEquals(3, Data.integer(product, "bussMouldId"));
    }

    @Test
    public void editADistributionProduct() {
        logIn();
        // Opened directly with the extras the editor reads for editing: productId 103 and its
        // current status DOWN. Waiting for the retail field to show 26.0 ensures the stored
        // product has loaded before the field is overwritten.
        EditorDistributionActivity editor = launch(EditorDistributionActivity.class,
                new Intent().putExtra("title", "编辑商品").putExtra("productId", 103).putExtra("status", "DOWN"));
        EditText retail = (EditText) editor.findViewById(R.id.retailPriceEdt);
        waitForText(retail, "26.0");
        type(retail, "28");
        // holdTx saves without changing the status, so 103 stays DOWN, keeps its 包装方式 parameter
        // and is not flagged as deleted.
        click(editor.findViewById(R.id.holdTx));
        waitForToast("保存成功");
        JsonObject noodle = GoodsListTest.product(server, 103);
        assertEquals("28.00", Data.str(Data.items(noodle, "skus").get(0).getAsJsonObject(), "salePrice"));
        assertEquals("DOWN", Data.str(noodle, "status"));
        boolean found = false;
        for (JsonElement prop : Data.items(noodle, "customProps")) {
            // The |= lets any property named 包装方式 set found, whatever its position in the list.
            found |= "包装方式".equals(Data.str(prop.getAsJsonObject(), "propName"));
        }
        assertTrue(found);
        assertFalse(Data.bool(noodle, "deleted"));
    }
}
