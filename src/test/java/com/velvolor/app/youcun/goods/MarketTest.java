/*
 * Robolectric tests drive the distribution market screens, then check what they show and what the
 * stub server holds afterwards. Helpers poll a ListView until its rows settle, find the 选货
 * fragment inside MainActivity, open a product detail by id, and find shop 1's copy of a market
 * product in the server's product array. Each test logs in, directly or through a helper, before
 * launching a screen. It then moves on by clicking a view and following the activity that the
 * click started. It ends by comparing the server's JSON with the prices and statuses it entered.
 */
package com.velvolor.app.youcun.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.SearchActivity;
import com.velvolor.app.youcun.ui.activities.SearchAgentGoodsActivity;
import com.velvolor.app.youcun.ui.activities.SelectedGoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.SelectedGroupInfoActivity;
import com.velvolor.app.youcun.ui.activities.SelectedLogisticsFallsActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.fragments.ChooseGoodsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.GroupModule;
import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The distribution market and agent copies (ChooseGoodsFragment, SelectedGoodsDetailActivity, DistributionShelvesActivity). */
public class MarketTest extends AppTestBase {

    /**
     * Polls until the list has an adapter holding exactly the given number of items and at least
     * one laid-out child view. The child check matters because later reads go through child views,
     * not adapter items. A list holding more items than expected never satisfies the wait.
     */
    private void waitForRows(final ListView view, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check comes first and short-circuits, because the list may have no
                // adapter until its data arrives.
                return view.getAdapter() != null && view.getAdapter().getCount() == rows && view.getChildCount() > 0;
            }
        });
    }

    /**
     * Polls until row 0 shows the given name. After a sort click the item count stays the same and
     * only the order changes, so a count wait alone cannot tell when the re-sorted data is on
     * screen.
     */
    private void waitForFirst(final ListView view, final String name) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getChildCount() > 0 && view.getAdapter().getCount() > 0
                        && name.equals(GoodsListTest.text(GoodsListTest.row(view, 0), R.id.goods_name_tx));
            }
        });
    }

    /** The 选货 tab of MainActivity, once the catalog is stored. */
    private ChooseGoodsFragment chooseGoods() {
        // MainActivity is launched after logging in; the test then finds the fragment through the
        // activity's fragment manager.
        logIn();
        final MainActivity main = launch(MainActivity.class);
        final TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The host must have a current tab before switching to one by tag, so this waits until the
        // tabs exist.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getCurrentTabTag() != null;
            }
        });
        // The tag string must match the tag MainActivity gives this tab; otherwise no
        // ChooseGoodsFragment is attached and the method throws below.
        tabs.setCurrentTabByTag("选货");
        // Lets the tab switch and its fragment transaction run, so the fragment appears in
        // getFragments().
        idle();
        // The first ChooseGoodsFragment found is returned; if none is attached, the AssertionError
        // fails the test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChooseGoodsFragment) {
                return (ChooseGoodsFragment) fragment;
            }
        }
        throw new AssertionError("no 选货 tab");
    }

    /** The list of the market page shown now. */
    private ListView page(ChooseGoodsFragment choose) {
        ViewPager pager = (ViewPager) choose.getView().findViewById(R.id.order_frag_viewpager);
        // The pager's current index is used as an index into the child fragment list, which
        // assumes that list is in page order.
        return GoodsListTest.listOf(choose.getChildFragmentManager().getFragments().get(pager.getCurrentItem()));
    }

    /**
     * Opens SelectedGoodsDetailActivity for one product id and returns it once the detail has
     * loaded.
     */
    private SelectedGoodsDetailActivity detail(int productId) {
        logIn();
        SelectedGoodsDetailActivity detail = launch(SelectedGoodsDetailActivity.class, new Intent().putExtra("productId", productId));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty product name is the sign that the detail request has completed and
                // filled the screen.
                return ((TextView) detail.findViewById(R.id.goodsNameTx)).getText().length() > 0;
            }
        });
        return detail;
    }

    /**
     * Scans every server product for one with shopId 1 whose sourceProductId is the market
     * product's id. It returns the first match, or null when no copy has been made yet.
     */
    private JsonObject copyOf(int sourceId) {
        for (JsonElement element : Market.products(server)) {
            JsonObject product = element.getAsJsonObject();
            if (Data.integer(product, "shopId") == 1 && Data.integer(product, "sourceProductId") == sourceId) {
                return product;
            }
        }
        return null;
    }

    /**
     * The tests check only the first SKU of a product.
     */
    private static JsonObject sku(JsonObject product) {
        return Data.items(product, "skus").get(0).getAsJsonObject();
    }

    /**
     * Only row 0's price field is changed; the other SKU rows keep their prices.
     */
    private void setPrice(ListView rows, String price) {
        type((EditText) GoodsListTest.row(rows, 0).findViewById(R.id.set_price_etx), price);
    }

    /**
     * The first pager page holds one fruit product; page 1 holds three grain products whose first
     * row depends on the sort chosen in the header.
     */
    @Test
    public void marketByCategoryAndSort() {
        // Clicking the price header twice brings back the first order seen. Clicking the sales
        // header then puts 稻花香大米 first.
        ChooseGoodsFragment choose = chooseGoods();
        ListView fruit = page(choose);
        waitForRows(fruit, 1);
        View apple = GoodsListTest.row(fruit, 0);
        assertEquals("红富士苹果 5斤", GoodsListTest.text(apple, R.id.goods_name_tx));
        assertEquals("销量  1件", GoodsListTest.text(apple, R.id.sales_volume_tx));
        assertEquals("成本  ￥25.00", GoodsListTest.text(apple, R.id.cost_tx));

        ((ViewPager) choose.getView().findViewById(R.id.order_frag_viewpager)).setCurrentItem(1);
        // Runs the pending page change so that page() picks the fragment for index 1.
        idle();
        ListView grain = page(choose);
        waitForRows(grain, 3);
        // Waits for the unsorted order first, so the next check cannot pass on rows loaded before
        // the click.
        waitForFirst(grain, "压榨菜籽油 5L");
        click(choose.getView().findViewById(R.id.price_tx));
        waitForFirst(grain, "张家口农家小米 5斤");
        click(choose.getView().findViewById(R.id.price_tx));
        waitForFirst(grain, "压榨菜籽油 5L");
        click(choose.getView().findViewById(R.id.sales_volume_tx));
        waitForFirst(grain, "稻花香大米 10斤");
    }

    /**
     * Searching the market for 米 must open SearchAgentGoodsActivity with exactly the two rice and
     * millet products, in this order.
     */
    @Test
    public void searchTheMarket() {
        ChooseGoodsFragment choose = chooseGoods();
        // Waiting for the first page ensures the fragment has loaded before its search bar is
        // clicked.
        waitForRows(page(choose), 1);
        click(choose.getView().findViewById(R.id.search_layout));
        SearchActivity search = follow(choose.getActivity(), SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        type(input, "米");
        // Sending IME_ACTION_SEARCH acts like pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchAgentGoodsActivity results = follow(search, SearchAgentGoodsActivity.class);
        // The results list lives in the results activity's first fragment.
        ListView rows = GoodsListTest.listOf(results.getSupportFragmentManager().getFragments().get(0));
        waitForRows(rows, 2);
        assertEquals("稻花香大米 10斤", GoodsListTest.text(GoodsListTest.row(rows, 0), R.id.goods_name_tx));
        assertEquals("张家口农家小米 5斤", GoodsListTest.text(GoodsListTest.row(rows, 1), R.id.goods_name_tx));
    }

    /**
     * Row 1 of the grain page opens the detail for 稻花香大米. The checks cover its price, the
     * free-shipping text shown in the stock field, the sold count and the limited distribution
     * scope.
     */
    @Test
    public void marketDetailFromTheList() {
        ChooseGoodsFragment choose = chooseGoods();
        ((ViewPager) choose.getView().findViewById(R.id.order_frag_viewpager)).setCurrentItem(1);
        ListView grain = page(choose);
        // No idle() follows setCurrentItem here; this wait covers both the page switch and its
        // data load.
        waitForRows(grain, 3);
        click(GoodsListTest.row(grain, 1).findViewById(R.id.layout));
        SelectedGoodsDetailActivity detail = follow(choose.getActivity(), SelectedGoodsDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.goodsNameTx);
        waitForText(name, "稻花香大米 10斤");
        assertEquals("￥42.00", ((TextView) detail.findViewById(R.id.goodsPriceTx)).getText().toString());
        assertEquals("包邮", ((TextView) detail.findViewById(R.id.stockTx)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.soldTx)).getText().toString());
        // The add-to-warehouse button is visible for a market product that has no copy yet.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.depot_tx).getVisibility());
        assertEquals("限定范围", ((TextView) detail.findViewById(R.id.distribution_scope_tx)).getText().toString());
        // Clicking the scope row passes the product's delivery areas on to
        // SelectedLogisticsFallsActivity.
        click(detail.findViewById(R.id.distribution_scope_layout));
        SelectedLogisticsFallsActivity areas = follow(detail, SelectedLogisticsFallsActivity.class);
        // The extra is compared through its String.valueOf form, so the province order must match
        // as well.
        assertEquals("[北京市, 浙江省]", String.valueOf(areas.getIntent().getSerializableExtra("distribution")));
    }

    /**
     * Confirming the warehouse dialog makes a copy of product 202 for shop 1. The copy is a proxy
     * sale, starts DOWN and keeps 59.00 as its price.
     */
    @Test
    public void addAMarketProductToTheWarehouse() {
        SelectedGoodsDetailActivity detail = detail(202);
        click(detail.findViewById(R.id.depot_tx));
        // ShadowDialog returns the most recently shown dialog, which is the confirmation opened by
        // the click.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // View.findViewById matches the view itself, so passing the content view together with its
        // own id reads that view's text.
        assertEquals("确认将该商品加入仓库?", GoodsListTest.text(dialog.findViewById(R.id.content), R.id.content));
        click(dialog.findViewById(R.id.sure));
        // The shelve button becoming visible marks that the add request has finished and the
        // screen has updated.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.shelves_tx).getVisibility() == View.VISIBLE;
            }
        });
        JsonObject copy = copyOf(202);
        assertEquals("PROXY", Data.str(copy, "saleType"));
        assertEquals("DOWN", Data.str(copy, "status"));
        assertEquals("59.00", Data.str(sku(copy), "salePrice"));
        // Market.isPut(server, 202, 1) is asserted to be true for product 202 and shop 1 once the
        // add is confirmed.
        assertTrue(Market.isPut(server, 202, 1));
    }

    /**
     * Shelving product 204 opens a screen with one row per SKU. A price below cost is refused with
     * a toast, while 49.9 goes through. The chosen share group must then hold the new copy, and
     * the detail screen moves on to sharing.
     */
    @Test
    public void shelveAMarketProductWithMyPricesThenShare() {
        SelectedGoodsDetailActivity detail = detail(204);
        click(detail.findViewById(R.id.shop_tx));
        DistributionShelvesActivity shelves = follow(detail, DistributionShelvesActivity.class);
        ListView rows = (ListView) shelves.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both SKU rows to be laid out as child views, not just the adapter count
                // of 2.
                return rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2;
            }
        });
        View row = GoodsListTest.row(rows, 0);
        assertEquals("60件", GoodsListTest.text(row, R.id.stocks_tx));
        assertEquals("￥30.00", GoodsListTest.text(row, R.id.cost_price_tx));
        assertEquals("45.00", GoodsListTest.text(row, R.id.set_price_etx));
        // 29 is below the row's cost of 30.00, so saving shows the cost warning and does not
        // shelve.
        setPrice(rows, "29");
        click(shelves.findViewById(R.id.holdTx));
        assertEquals("售价不能小于成本价", lastToast());
        setPrice(rows, "49.9");

        click(shelves.findViewById(R.id.distribution_scope_layout));
        // Takes the pending start-for-result request so that its intent can be checked and
        // answered.
        ShadowActivity.IntentForResult picker = shadowOf(shelves).getNextStartedActivityForResult();
        assertEquals(SelectedGroupInfoActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker receives the shop's three seeded groups as parcelables.
        assertEquals(3, picker.intent.getParcelableArrayListExtra("groupInfoBeanList").size());
        // receiveResult passes this result to the shelves screen's onActivityResult, as if the
        // picker had returned with group 1 ticked.
        shadowOf(shelves).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("groupingStr", "[1]").putExtra("stringBuffer", "新鲜水果"));
        click(shelves.findViewById(R.id.holdTx));
        waitForToast("上架成功");

        JsonObject copy = copyOf(204);
        assertEquals("UP", Data.str(copy, "status"));
        // The 49.9 typed in is stored with two decimals as 49.90.
        assertEquals("49.90", Data.str(sku(copy), "salePrice"));
        List<JsonObject> groups = GroupModule.groupsOf(server, 1);
        // The first group in shop 1's list must hold the copy's id. The check is a substring match
        // on the JSON text of productIds.
        assertTrue(groups.get(0).get("productIds").toString().contains(String.valueOf(Data.integer(copy, "id"))));
        // After shelving, ShareActivity is started from the detail screen, not from the shelves
        // screen, and carries the product title.
        ShareActivity share = follow(detail, ShareActivity.class);
        ShareInfo info = share.getIntent().getParcelableExtra("shareInfo");
        assertEquals("山林干香菇 500克", info.getShareTitle());
    }

    /**
     * Product 305 is reshelved directly with isShelvesAgain and status UP. The product itself, not
     * a copy, is checked on the server afterwards.
     */
    @Test
    public void reshelveAnAgentCopyWithNewPrices() {
        logIn();
        DistributionShelvesActivity shelves = launch(DistributionShelvesActivity.class, new Intent()
                .putExtra("productId", 305).putExtra("productName", "压榨菜籽油 5L").putExtra("firstPic", "upload/seed-oil.jpg")
                .putExtra("isShelvesAgain", true).putExtra("status", "UP"));
        ListView rows = (ListView) shelves.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2;
            }
        });
        // The field is prefilled with the SKU's current price before it is edited.
        assertEquals("92.00", GoodsListTest.text(GoodsListTest.row(rows, 0), R.id.set_price_etx));
        setPrice(rows, "95");
        click(shelves.findViewById(R.id.holdTx));
        waitForToast("上架成功");
        // A successful reshelve closes the screen.
        assertTrue(shelves.isFinishing());
        JsonObject oil = GoodsListTest.product(server, 305);
        assertEquals("UP", Data.str(oil, "status"));
        assertEquals("95.00", Data.str(sku(oil), "salePrice"));
    }
}
