/*
 * Robolectric tests for the seller's own goods: the two WaresActivity tabs, the per-row popup
 * actions, the detail screen, paging and search. A test first waits until a tab's list holds the
 * expected number of data rows. It then scrolls a data position into view, opens that row's popup
 * menu, finds the entry in the newest window and accepts the confirmation dialog. Finally it
 * checks both the screen and the product stored on the stub server. Row indices assume the
 * server's seed order, and several static helpers are package-visible because GoodsEditorTest
 * reuses them.
 */
package com.velvolor.app.youcun.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.EditAfficheActivity;
import com.velvolor.app.youcun.ui.activities.GoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.ImageBrowseActivity;
import com.velvolor.app.youcun.ui.activities.ModifyInventoryActivity;
import com.velvolor.app.youcun.ui.activities.SearchActivity;
import com.velvolor.app.youcun.ui.activities.SearchGoodsActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.activities.WaresActivity;
import com.velvolor.app.youcun.ui.fragments.GoodsFragment;
import com.velvolor.app.youcun.ui.widget.MarqueeView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own goods (WaresActivity, GoodsFragment, GoodsDetailActivity and what they open). */
public class GoodsListTest extends AppTestBase {

    /**
     * Returns the inner ListView of the fragment's pull-to-refresh view. The fragment's view must
     * already exist, because getView() is dereferenced directly.
     */
    static ListView listOf(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.order_fragment_whole_listview)).getRefreshableView();
    }

    /** The list of the WaresActivity tab (0 出售中, 1 仓库中). */
    private static ListView tab(WaresActivity wares, int tab) {
        // Counts only GoodsFragment instances, in fragment manager order, because the && skips
        // index++ for other fragments. For tab 1, the first GoodsFragment compares 0 and bumps
        // index to 1, and the second compares 1 and is returned. A tab whose fragment is not yet
        // in the manager fails with an AssertionError.
        int index = 0;
        for (Fragment fragment : wares.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsFragment && index++ == tab) {
                return listOf(fragment);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    void waitForRows(final ListView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count includes header and footer views, so they are subtracted
                // before comparing data rows. For example, one header, no footer and a count of 4
                // gives 3 rows. At least one laid-out child is required when rows is positive,
                // while Math.min(rows, 1) lets an empty list pass with no children.
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows
                        && list.getChildCount() >= Math.min(rows, 1);
            }
        });
    }

    /** The shown row (list child) at this data position, scrolled into view. */
    static View row(ListView list, int position) {
        // Adapter positions include the header views, so the data position is shifted by the
        // header count before selecting. The main looper is then idled so the list lays out that
        // position. ListView keeps only visible children, so the child index is the adapter
        // position minus the first visible one. For example, data position 2 with one header
        // selects position 3, and if 3 becomes the first visible position, the child index is 0.
        list.setSelection(position + list.getHeaderViewsCount());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A view of the popup window shown last. */
    static View popup(Activity activity, int id) {
        // The window manager shadow keeps every added window root. Walking them from the last one
        // added means the most recent popup answers first, and an id found in no window fails with
        // an AssertionError.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no popup view");
    }

    /** Confirms the MyAlertDialog shown last, checking its question. */
    void confirm(String question) {
        // findViewById called on the content view returns that view itself when the ids match, so
        // text() reads the dialog's own content TextView; clicking sure then confirms.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.findViewById(R.id.content), R.id.content));
        click(dialog.findViewById(R.id.sure));
    }

    static JsonObject product(stubserver.StubServer server, int id) {
        // Looks the product up by id in the stub server's product list, so it reflects what the
        // app has stored at that moment.
        return Data.byId(Market.products(server), id);
    }

    private WaresActivity wares() {
        logIn();
        return launch(WaresActivity.class);
    }

    @Test
    public void ownGoodsByTabWithCounts() {
        logIn();
        final MainActivity main = launch(MainActivity.class);
        // Waits until the goods manager entry can be found before clicking it, since findViewById
        // returns null until MainActivity has that view.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.goods_manager_layout) != null;
            }
        });
        click(main.findViewById(R.id.goods_manager_layout));
        WaresActivity wares = follow(main, WaresActivity.class);
        TextView number = (TextView) wares.findViewById(R.id.number_tx);
        // The counter text belongs to the selected tab: it shows 3 on sale here, and after
        // switching to tab 1 the same view reads the warehouse count of 4.
        waitForText(number, "出售中的商品数量:3");
        ListView onSale = tab(wares, 0);
        waitForRows(onSale, 3);
        assertEquals("红富士苹果 5斤", text(row(onSale, 0), R.id.on_sale_text1));
        assertEquals("￥39.90", text(row(onSale, 0), R.id.moneyTx));

        ((ViewPager) wares.findViewById(R.id.order_frag_viewpager)).setCurrentItem(1);
        waitForText(number, "仓库中的商品数量:4");
        ListView depot = tab(wares, 1);
        waitForRows(depot, 4);
        // the agent copy whose supplier took the product down says so
        assertEquals("供货商已下架该商品", text(row(depot, 3), R.id.downDes_tx));
        assertEquals("审核未通过", text(row(depot, 1), R.id.audit_status_tx));
    }

    @Test
    public void takeOffTheShelfMovesTheItemToTheWarehouse() {
        WaresActivity wares = wares();
        ListView onSale = tab(wares, 0);
        waitForRows(onSale, 3);
        // Data row 2 of the on-sale tab is product 101 in the seed. Its more_image opens the
        // popup, whose batch_off_the_shelf entry reads 下架 for an item on sale.
        click(row(onSale, 2).findViewById(R.id.more_image));
        assertEquals("下架", ((TextView) popup(wares, R.id.batch_off_the_shelf)).getText().toString());
        click(popup(wares, R.id.batch_off_the_shelf));
        confirm("确认要下架该商品?");
        waitForToast("下架成功");
        assertEquals("DOWN", Data.str(product(server, 101), "status"));
        // Once the server marks 101 DOWN, the list reloads to 2 rows and the counter follows.
        waitForRows(onSale, 2);
        waitForText((TextView) wares.findViewById(R.id.number_tx), "出售中的商品数量:2");
    }

    @Test
    public void putOnTheShelfBySaleType() throws Exception {
        WaresActivity wares = wares();
        ((ViewPager) wares.findViewById(R.id.order_frag_viewpager)).setCurrentItem(1);
        ListView depot = tab(wares, 1);
        waitForRows(depot, 4);
        // self-run: on sale at once
        click(row(depot, 2).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_off_the_shelf));
        confirm("确认要上架该商品?");
        waitForToast("上架成功");
        assertEquals("UP", Data.str(product(server, 102), "status"));
        waitForRows(depot, 3);
        // self+distribution: the platform audits it first
        click(row(depot, 1).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_off_the_shelf));
        confirm("确认要上架该商品?");
        waitForToast("审核中，请等待!!");
        assertEquals("AUDITING", Data.str(product(server, 103), "auditStatus"));
        waitForRows(depot, 3);
        // A second tap while the product is auditing shows a toast straight away, with no
        // confirmation dialog, which is why confirm is not called.
        click(row(depot, 1).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_off_the_shelf));
        assertEquals("审核中，请等待!", lastToast());
        // the platform's back office passes it: on sale and in the market
        java.net.HttpURLConnection operator = (java.net.HttpURLConnection) new java.net.URL(
                server.baseUrl() + "operator/auditProduct?productId=103&status=PASS").openConnection();
        // The stub server's operator endpoint passes the audit over plain HTTP, outside the app;
        // afterwards the product reads UP and is listed in the market.
        operator.setRequestMethod("POST");
        assertEquals(200, operator.getResponseCode());
        assertEquals("UP", Data.str(product(server, 103), "status"));
        assertTrue(Market.isListed(product(server, 103)));
        // an agent copy whose supplier took it down cannot go up again
        click(row(depot, 2).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_off_the_shelf));
        confirm("确认要上架该商品?");
        waitForToast("商家已下架不能重新上架");
        // an agent copy whose product is in the market goes up with new prices
        click(row(depot, 0).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_off_the_shelf));
        confirm("确认要上架该商品?");
        // Instead of showing a toast, this agent copy starts DistributionShelvesActivity for
        // product 305 with isShelvesAgain set.
        Intent next = shadowOf(wares).getNextStartedActivity();
        assertEquals(DistributionShelvesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(305, next.getIntExtra("productId", 0));
        assertTrue(next.getBooleanExtra("isShelvesAgain", false));
    }

    @Test
    public void deleteFromTheDetailAndAnAgentCopyFromTheList() {
        logIn();
        // Product 102 is in the warehouse, so the detail's shelves button reads 上架 once the
        // product has loaded, which is what this wait checks.
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, new Intent().putExtra("productId", 102));
        waitForText((TextView) detail.findViewById(R.id.shelvesTx), "上架");
        click(detail.findViewById(R.id.deleteLayout));
        confirm("确认要删除该商品?");
        waitForToast("删除成功");
        // Deleting from the detail screen finishes it, and the server keeps the product with its
        // deleted flag set.
        assertTrue(detail.isFinishing());
        assertTrue(Data.bool(product(server, 102), "deleted"));

        WaresActivity wares = launch(WaresActivity.class);
        ((ViewPager) wares.findViewById(R.id.order_frag_viewpager)).setCurrentItem(1);
        ListView depot = tab(wares, 1);
        // With 102 deleted, the warehouse shows 3 rows, and data row 2 is the agent copy stored as
        // product 304.
        waitForRows(depot, 3);
        click(row(depot, 2).findViewById(R.id.more_image));
        click(popup(wares, R.id.batch_delete));
        confirm("确认要删除该商品?");
        // The server flag is waited on first, then the list's reload to 2 rows, and only then is
        // the toast checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Data.bool(product(server, 304), "deleted");
            }
        });
        waitForRows(depot, 2);
        assertEquals("删除成功", lastToast());
    }

    @Test
    public void shareAnItemOnSale() {
        WaresActivity wares = wares();
        ListView onSale = tab(wares, 0);
        waitForRows(onSale, 3);
        click(row(onSale, 2).findViewById(R.id.more_image));
        // The popup entry with id batch_istop opens ShareActivity. Its ShareInfo carries the
        // title, an h5 product URL and the absolute picture URL, both URLs built on the stub
        // server's base URL.
        click(popup(wares, R.id.batch_istop));
        ShareActivity share = follow(wares, ShareActivity.class);
        ShareInfo info = share.getIntent().getParcelableExtra("shareInfo");
        assertEquals("农家土鸡蛋 30枚", info.getShareTitle());
        assertEquals(server.baseUrl() + "h5/product.html?productId=101", info.getShareUrl());
        assertEquals(server.baseUrl() + "upload/seed-egg.jpg", info.getSharePicPaths());
    }

    @Test
    public void detailShowsTheItemAndOpensItsPictures() {
        WaresActivity wares = wares();
        ListView onSale = tab(wares, 0);
        waitForRows(onSale, 3);
        // Clicking the row body (layout) rather than more_image opens the detail screen.
        click(row(onSale, 2).findViewById(R.id.layout));
        GoodsDetailActivity detail = follow(wares, GoodsDetailActivity.class);
        waitForText((TextView) detail.findViewById(R.id.goodsNameTx), "农家土鸡蛋 30枚");
        ((MarqueeView) detail.findViewById(R.id.mMarqueeView)).stopScroll();
        // Reading through the decor view searches the whole window for each id. For an item on
        // sale, the shelves button reads 下架, and the parameter list holds 2 entries.
        assertEquals("￥19.90", text(detail.getWindow().getDecorView(), R.id.goodsPriceTx));
        assertEquals("120", text(detail.getWindow().getDecorView(), R.id.stockTx));
        assertEquals("7", text(detail.getWindow().getDecorView(), R.id.soldTx));
        assertEquals("下架", text(detail.getWindow().getDecorView(), R.id.shelvesTx));
        ListView props = (ListView) detail.findViewById(R.id.canshu_list);
        assertEquals(2, props.getAdapter().getCount());
        ViewPager carousel = (ViewPager) detail.findViewById(R.id.child_listview_viewpager);
        // Clicking the first carousel page opens ImageBrowseActivity, which receives the absolute
        // picture URLs in the datas extra.
        click(carousel.getChildAt(0));
        ImageBrowseActivity browse = follow(detail, ImageBrowseActivity.class);
        assertEquals(server.baseUrl() + "upload/seed-egg.jpg", browse.getIntent().getStringArrayListExtra("datas").get(0));
    }

    @Test
    public void noticeDeleteAndAdd() {
        logIn();
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, new Intent().putExtra("productId", 101));
        View marquee = detail.findViewById(R.id.mMarqueeView);
        // The test polls until the marquee is visible, which it only becomes once the product has
        // loaded and its notice is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return marquee.getVisibility() == View.VISIBLE;
            }
        });
        ((MarqueeView) marquee).stopScroll(); // its frame timing divides by a glyph width the test fonts lack
        click(detail.findViewById(R.id.affiche_delete_layout));
        confirm("确定要删除公告吗？");
        waitForToast("删除成功");
        // Deleting the notice stores an empty notice on the server and brings back the add-notice
        // entry.
        assertEquals("", Data.str(product(server, 101), "notice"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.affiche_editor_layout).getVisibility());

        click(detail.findViewById(R.id.affiche_editor_layout));
        EditAfficheActivity editor = follow(detail, EditAfficheActivity.class);
        click(editor.findViewById(R.id.save));
        // Saving an empty notice is refused with a toast, without closing the editor.
        assertEquals("公告内容不能为空", lastToast());
        type((EditText) editor.findViewById(R.id.edit_info), "端午节期间正常发货");
        click(editor.findViewById(R.id.save));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        assertEquals("端午节期间正常发货", Data.str(product(server, 101), "notice"));
        // Robolectric does not carry the editor's result back on its own, so the detail's pending
        // start-for-result is answered with the result intent the editor set. The detail then
        // shows the marquee again and hides the add-notice entry.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.affiche_editor_layout).getVisibility());
    }

    @Test
    public void changeStock() {
        WaresActivity wares = wares();
        ListView onSale = tab(wares, 0);
        waitForRows(onSale, 3);
        // Row 2 is product 101. Its modify_inventory entry opens a screen listing one row per sku,
        // here the single 30枚装 sku.
        click(row(onSale, 2).findViewById(R.id.more_image));
        click(popup(wares, R.id.modify_inventory));
        ModifyInventoryActivity modify = follow(wares, ModifyInventoryActivity.class);
        final ListView skus = (ListView) modify.findViewById(R.id.listview);
        waitForRows(skus, 1);
        assertEquals("规格：30枚装", text(row(skus, 0), R.id.spec_tx));
        // Typing 88 and saving stores a stock of 88 on the first sku and finishes the screen.
        type((EditText) row(skus, 0).findViewById(R.id.inventoryEdts), "88");
        click(modify.findViewById(R.id.holdTx));
        waitForToast("修改成功");
        assertEquals(88, Data.integer(Data.items(product(server, 101), "skus").get(0).getAsJsonObject(), "stock"));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void listsPageByTwentyAndPullUpLoadsTheNextPage() {
        // Adds 22 deep copies of product 101 with ids 400 to 421 and an old createTime, so the
        // on-sale tab holds 25 items: 3 seeded plus 22. deepCopy leaves the seeded product itself
        // unchanged.
        for (int i = 0; i < 22; i++) {
            JsonObject copy = product(server, 101).deepCopy();
            copy.addProperty("id", 400 + i);
            copy.addProperty("createTime", "2000-01-01 00:00:00");
            Market.products(server).add(copy);
        }
        WaresActivity wares = wares();
        ListView onSale = tab(wares, 0);
        // The first page stops at 20 rows. The ListView's grandparent is the
        // PullToRefreshListView, and the pull with true loads the next page, bringing the list to
        // all 25.
        waitForRows(onSale, 20);
        PullToRefreshListView pull = (PullToRefreshListView) onSale.getParent().getParent();
        pull(pull, true);
        waitForRows(onSale, 25);
    }

    @Test
    public void searchOwnGoodsByName() {
        WaresActivity wares = wares();
        click(wares.findViewById(R.id.search_layout));
        SearchActivity search = follow(wares, SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        type(input, "苹果");
        // IME_ACTION_SEARCH on the input starts the search, and idle() lets SearchGoodsActivity be
        // started before it is followed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchGoodsActivity results = follow(search, SearchGoodsActivity.class);
        // The results screen's first fragment uses the same list layout, so listOf reaches its
        // ListView, and only 红富士苹果 5斤 matches 苹果.
        ListView list = listOf(results.getSupportFragmentManager().getFragments().get(0));
        waitForRows(list, 1);
        assertEquals("红富士苹果 5斤", text(row(list, 0), R.id.on_sale_text1));
    }
}
