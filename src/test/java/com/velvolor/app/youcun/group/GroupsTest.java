/*
 * Tests drive the shop's product group screens: listing and paging, adding with a refused
 * duplicate name, deleting, renaming and re-sorting, listing and removing a group's products,
 * assigning a product to groups, and choosing groups as a shelving share scope. Each test logs in
 * and opens a screen. It then moves on through clicks, followed activities and returnResult for
 * screens that reply. The helpers read the stub server's group and product arrays while holding
 * the server's lock, the same lock the paging test takes while adding groups. rows() finds the
 * list by a shared id on every screen, unwraps the pull-to-refresh wrapper, and waits for an exact
 * row count.
 */
package com.velvolor.app.youcun.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.AddGroupActivity;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.EditSingleActivity;
import com.velvolor.app.youcun.ui.activities.GoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.GroupInfoActivity;
import com.velvolor.app.youcun.ui.activities.GroupIngActivity;
import com.velvolor.app.youcun.ui.activities.GroupingInfoActivity;
import com.velvolor.app.youcun.ui.activities.PacketEditingActivity;
import com.velvolor.app.youcun.ui.activities.SelectedGroupInfoActivity;
import com.velvolor.app.youcun.ui.activities.WaresActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.GroupModule;
import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's product groups (seed: 1 新鲜水果 [301], 2 禽蛋肉类 [101], 3 店长推荐 [101, 301]).
 */
public class GroupsTest extends AppTestBase {

    // ------------------------------------------------------------------ list, paging

    @Test
    public void listsTheShopsGroupsBySort() {
        // Groups are listed by their sort value. The count label shows how many products each
        // group holds, for example 1 for group 1's [301] and 2 for 店长推荐's [101, 301].
        logIn();
        WaresActivity wares = launch(WaresActivity.class);
        click(wares.findViewById(R.id.grouping_layout));
        GroupIngActivity groups = follow(wares, GroupIngActivity.class);
        ListView list = rows(groups, 3);
        assertEquals("新鲜水果", text(list, 0, R.id.peasant_user_name));
        assertEquals("共1件", text(list, 0, R.id.numberTx));
        assertEquals("店长推荐", text(list, 2, R.id.peasant_user_name));
        assertEquals("共2件", text(list, 2, R.id.numberTx));
        assertEquals(3, GroupModule.groupsOf(server, 1).size());
    }

    /**
     * With 22 extra groups, shop 1 has 25 in all. The first load shows 20, one pull adds the
     * remaining 5, and a further pull stops because the last page was short.
     */
    @Test
    public void pagesTwentyGroupsAtATimeAndStopsAfterAShortPage() {
        // Holds the server's lock while changing its groups array, as the read helpers do.
        synchronized (server) {
            JsonArray all = GroupModule.groups(server);
            for (int i = 0; i < 22; i++) {
                // Ids from 100 to 121 and sorts from 10 to 31 place the added groups after the
                // seeded ones.
                all.add(Data.object("id", 100 + i, "shopId", 1, "groupName", "分组" + i, "sort", 10 + i,
                        "productIds", new JsonArray()));
            }
        }
        logIn();
        GroupIngActivity groups = launch(GroupIngActivity.class);
        PullToRefreshListView view = (PullToRefreshListView) groups.findViewById(R.id.order_fragment_whole_listview);
        rows(groups, 20);
        // pull(view, true) asks for the next page, so the count goes from 20 to 20 + 5 = 25.
        pull(view, true);
        rows(groups, 25);
        pull(view, true);
        // The second page held 5 rows, fewer than 20, so the next pull does not leave the list
        // refreshing and adds no rows.
        assertFalse("a short page ends paging", view.isRefreshing());
        assertEquals(25, view.getRefreshableView().getAdapter().getCount());
    }

    // ------------------------------------------------------------------ add, delete

    @Test
    public void addsAGroupAndTheServerRefusesASecondOfTheSameName() {
        // A new group needs both a name and a sort. Sort 0 puts the group at row 0. A second group
        // with the same name is refused by the server, and the count stays at 4.
        logIn();
        GroupIngActivity groups = launch(GroupIngActivity.class);
        rows(groups, 3);
        AddGroupActivity add = openAddGroup(groups);
        type((EditText) add.findViewById(R.id.edit_info), "特价专区");
        click(add.findViewById(R.id.save));
        assertFalse("save needs a sort too", add.isFinishing());
        type((EditText) add.findViewById(R.id.edit_sort), "0");
        click(add.findViewById(R.id.save));
        // Passes the add screen's result back to the group list, which then sends the add request.
        returnResult(groups, add);
        waitForToast("添加成功");
        ListView list = rows(groups, 4);
        assertEquals("特价专区", text(list, 0, R.id.peasant_user_name));
        assertEquals(0, Data.integer(named("特价专区"), "sort"));

        add = openAddGroup(groups);
        type((EditText) add.findViewById(R.id.edit_info), "特价专区");
        type((EditText) add.findViewById(R.id.edit_sort), "5");
        click(add.findViewById(R.id.save));
        returnResult(groups, add);
        waitForToast("分组名称已存在");
        rows(groups, 4);
        assertEquals(4, GroupModule.groupsOf(server, 1).size());
    }

    @Test
    public void deletesAGroupAfterConfirming() {
        // Deleting needs a confirmation; afterwards the first row is 禽蛋肉类 and the server no longer
        // has 新鲜水果.
        logIn();
        GroupIngActivity groups = launch(GroupIngActivity.class);
        ListView list = rows(groups, 3);
        click(row(list, 0).findViewById(R.id.peasant_user_delete_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该分组?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.sure));
        waitForToast("删除成功");
        list = rows(groups, 2);
        assertEquals("禽蛋肉类", text(list, 0, R.id.peasant_user_name));
        assertEquals(null, named("新鲜水果"));
    }

    // ------------------------------------------------------------------ detail, rename, sort

    @Test
    public void showsAGroupRenamesItAndChangesItsSort() {
        // Group 1's info screen shows its name, product count and sort. A blank entry leaves each
        // value unchanged. A new name keeps id 1, and sort 9 moves the group to the last of the
        // three rows.
        logIn();
        GroupIngActivity groups = launch(GroupIngActivity.class);
        ListView list = rows(groups, 3);
        click(row(list, 0).findViewById(R.id.peasant_user_edit_layout));
        GroupingInfoActivity info = follow(groups, GroupingInfoActivity.class);
        TextView name = (TextView) info.findViewById(R.id.nameButton);
        waitForText(name, "新鲜水果");
        assertEquals("1件", ((TextView) info.findViewById(R.id.goodsButton)).getText().toString());
        TextView sort = (TextView) info.findViewById(R.id.sortButton);
        assertEquals("1", sort.getText().toString());

        // a blank name is not taken; a new one is, and the list shows it
        EditSingleActivity edit = openEditor(info, R.id.nameRlayout, "新鲜水果");
        type((EditText) edit.findViewById(R.id.edit_info), "");
        click(edit.findViewById(R.id.save));
        returnResult(info, edit);
        assertEquals("新鲜水果", name.getText().toString());
        edit = openEditor(info, R.id.nameRlayout, "新鲜水果");
        type((EditText) edit.findViewById(R.id.edit_info), "时令水果");
        click(edit.findViewById(R.id.save));
        returnResult(info, edit);
        waitForText(name, "时令水果");
        // The list behind the info screen reloads as well, so its row 0 is polled for the new
        // name.
        waitForRowText(list, 0, "时令水果");
        assertEquals(1, Data.integer(named("时令水果"), "id"));

        // a blank sort is not taken; 9 moves the group to the end of the list
        edit = openEditor(info, R.id.sortRlayout, "1");
        type((EditText) edit.findViewById(R.id.edit_info), "");
        click(edit.findViewById(R.id.save));
        returnResult(info, edit);
        assertEquals("1", sort.getText().toString());
        edit = openEditor(info, R.id.sortRlayout, "1");
        type((EditText) edit.findViewById(R.id.edit_info), "9");
        click(edit.findViewById(R.id.save));
        returnResult(info, edit);
        waitForText(sort, "9");
        assertEquals("时令水果", name.getText().toString());
        waitForRowText(list, 2, "时令水果");
        assertEquals(9, Data.integer(named("时令水果"), "sort"));
    }

    // ------------------------------------------------------------------ a group's products

    @Test
    public void listsAGroupsProducts() {
        // Opening 店长推荐 lists its two products. The expected texts are built from the server's own
        // product, stock and sales data.
        logIn();
        GroupIngActivity groups = launch(GroupIngActivity.class);
        ListView list = rows(groups, 3);
        click(row(list, 2).findViewById(R.id.layout));
        PacketEditingActivity packets = follow(groups, PacketEditingActivity.class);
        assertEquals("店长推荐", ((TextView) packets.findViewById(R.id.title)).getText().toString());
        ListView products = rows(packets, 2);
        JsonObject egg = product(101);
        assertEquals(Data.text(egg, "name"), text(products, 0, R.id.on_sale_text1));
        JsonObject sku = Data.items(egg, "skus").get(0).getAsJsonObject();
        assertEquals("库存 " + Data.integer(sku, "stock") + "  销量" + sale(101), text(products, 0, R.id.on_sale_text));
        // Data.money(...).doubleValue() is concatenated, so the expected price uses Java's double
        // formatting; 12.5, for example, becomes "￥12.5", not "￥12.50".
        assertEquals("￥" + Data.money(sku, "salePrice").doubleValue(), text(products, 0, R.id.moneyTx));
        assertEquals(Data.text(product(301), "name"), text(products, 1, R.id.on_sale_text1));
    }

    /**
     * For group 3, holding [101, 301], edit mode is toggled by cancel_layout. Removing with
     * nothing ticked is refused and leaves edit mode. Select-all is cleared when edit mode is left
     * and entered again, and removing the ticked row 0 leaves [301].
     */
    @Test
    public void removesTickedProductsFromAGroup() {
        logIn();
        Intent intent = new Intent().putExtra("titles", "店长推荐").putExtra("id", 3);
        PacketEditingActivity packets = launch(PacketEditingActivity.class, intent);
        ListView products = rows(packets, 2);
        View edit = packets.findViewById(R.id.cancel_layout);
        View selectAll = packets.findViewById(R.id.all_choice_image);

        // nothing ticked: the server refuses and the screen leaves edit mode
        click(edit);
        // The bottom bar bottonRlayoutOne is visible only while editing.
        assertEquals(View.VISIBLE, packets.findViewById(R.id.bottonRlayoutOne).getVisibility());
        click(packets.findViewById(R.id.agreeBt));
        waitForToast("请选择要移除的商品");
        assertEquals(View.GONE, packets.findViewById(R.id.bottonRlayoutOne).getVisibility());
        // The list is waited on again because the refusal path reloads it.
        products = rows(packets, 2);

        // select-all, then cancel: editing again starts with nothing ticked
        click(edit);
        click(selectAll);
        assertTrue(selectAll.isSelected());
        click(edit);
        click(edit);
        assertFalse(selectAll.isSelected());

        click(row(products, 0).findViewById(R.id.choice_image));
        click(packets.findViewById(R.id.agreeBt));
        waitForToast("移除成功");
        products = rows(packets, 1);
        assertEquals(Data.text(product(301), "name"), text(products, 0, R.id.on_sale_text1));
        assertEquals("[301]", Data.items(Data.byId(GroupModule.groups(server), 3), "productIds").toString());
    }

    // ------------------------------------------------------------------ assigning a product's groups

    @Test
    public void putsAProductIntoGroupsFromItsDetail() {
        // Product 101's group screen first shows it ticked in row 1 and not in row 0. Unticking
        // row 1 and ticking row 2 through their other targets leaves nothing ticked, which is
        // refused. Ticking row 0 then saves the product into group 1 only.
        logIn();
        // built here, not by launch(), so that the test can close it: its notice marquee runs a thread
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("productId", 101)).setup();
        GoodsDetailActivity detail = screen.get();
        final View grouping = detail.findViewById(R.id.groupingLayoout);
        GroupInfoActivity choose = null;
        // The loop allows ten seconds of clicking and idling for the detail to load.
        long end = System.currentTimeMillis() + 10000;
        while (choose == null) {
            click(grouping);
            // peekNextStartedActivity leaves the intent in place so that follow can take it. A
            // click made before the detail has loaded starts nothing, so the loop idles and clicks
            // again.
            if (shadowOf(detail).peekNextStartedActivity() != null) {
                choose = follow(detail, GroupInfoActivity.class);
            } else {
                assertTrue("the detail did not load", System.currentTimeMillis() < end);
                idle();
            }
        }
        ListView list = rows(choose, 3);
        assertFalse(row(list, 0).findViewById(R.id.choice_image).isSelected());
        assertTrue(row(list, 1).findViewById(R.id.choice_image).isSelected());

        // info_layout and choice_layout both toggle a row's tick, as choice_image does.
        click(row(list, 1).findViewById(R.id.info_layout));
        click(row(list, 2).findViewById(R.id.choice_layout));
        click(choose.findViewById(R.id.choiceBt));
        assertEquals("请选择分组", lastToast());

        click(row(list, 0).findViewById(R.id.choice_image));
        click(choose.findViewById(R.id.choiceBt));
        waitForToast("保存成功");
        assertTrue(choose.isFinishing());
        // groupsHolding scans every group on the server, so [1] means no other group still holds
        // product 101.
        assertEquals(groupsHolding(101), list(1));
        screen.pause().stop().destroy();
    }

    /**
     * A group added from the assign screen for product 301 appears as row 3 because of its sort of
     * 4, and it starts unticked.
     */
    @Test
    public void addsAGroupWhileAssigning() {
        logIn();
        GroupInfoActivity choose = launch(GroupInfoActivity.class, new Intent().putExtra("productId", 301));
        rows(choose, 3);
        click(choose.findViewById(R.id.grouping_layout));
        AddGroupActivity add = follow(choose, AddGroupActivity.class);
        type((EditText) add.findViewById(R.id.edit_info), "有机蔬菜");
        type((EditText) add.findViewById(R.id.edit_sort), "4");
        click(add.findViewById(R.id.save));
        returnResult(choose, add);
        waitForToast("添加成功");
        ListView list = rows(choose, 4);
        assertEquals("有机蔬菜", text(list, 3, R.id.nameTx));
        assertFalse(row(list, 3).findViewById(R.id.choice_image).isSelected());
        assertEquals(4, Data.integer(named("有机蔬菜"), "sort"));
    }

    // ------------------------------------------------------------------ share scope

    @Test
    public void choosesShareScopeGroupsForShelving() {
        // Share scope is chosen for product 202. Confirming with none ticked is refused and the
        // picker stays open. Ticking groups 1 and 3 returns "[1,3]" and the names joined by a
        // comma.
        logIn();
        Intent intent = new Intent().putExtra("productId", 202).putExtra("status", "UP");
        DistributionShelvesActivity shelves = launch(DistributionShelvesActivity.class, intent);
        // The product name appearing shows that the shelves screen has loaded before the scope row
        // is clicked.
        waitForText((TextView) shelves.findViewById(R.id.goods_name_tx), Data.text(product(202), "name"));
        click(shelves.findViewById(R.id.distribution_scope_layout));
        SelectedGroupInfoActivity scope = follow(shelves, SelectedGroupInfoActivity.class);
        ListView list = rows(scope, 3);
        click(scope.findViewById(R.id.choiceBt));
        assertEquals("请选择分组", lastToast());
        assertFalse(scope.isFinishing());

        click(row(list, 0).findViewById(R.id.choice_image));
        click(row(list, 2).findViewById(R.id.info_layout));
        click(scope.findViewById(R.id.choiceBt));
        assertEquals("[1,3]", shadowOf(scope).getResultIntent().getStringExtra("groupingStr"));
        returnResult(shelves, scope);
        assertEquals("新鲜水果,店长推荐", ((TextView) shelves.findViewById(R.id.distribution_scope_tx)).getText().toString());

        // Launched with no intent extras, the picker gets no group list and shows the empty-groups
        // toast.
        launch(SelectedGroupInfoActivity.class);
        assertEquals("分组信息为空，请先添加分组", lastToast());
    }

    // ------------------------------------------------------------------ helpers

    private AddGroupActivity openAddGroup(GroupIngActivity groups) {
        click(groups.findViewById(R.id.grouping_layout));
        return follow(groups, AddGroupActivity.class);
    }

    /**
     * Opens the editor from the given info row and checks that it is prefilled with the value
     * currently shown.
     */
    private EditSingleActivity openEditor(GroupingInfoActivity info, int row, String shown) {
        click(info.findViewById(row));
        EditSingleActivity edit = follow(info, EditSingleActivity.class);
        assertEquals(shown, ((EditText) edit.findViewById(R.id.edit_info)).getText().toString());
        return edit;
    }


    /** The screen's list, once it shows this many rows. */
    private ListView rows(Activity activity, final int count) {
        View view = activity.findViewById(R.id.order_fragment_whole_listview);
        // Some screens wrap the list in a PullToRefreshListView and others use a plain ListView
        // under the same id.
        final ListView list = view instanceof PullToRefreshListView
                ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count must equal the given count exactly. At least two rows, or all
                // of them when fewer, must be laid out; a count of 0 needs an empty adapter only.
                return list.getAdapter() != null && list.getAdapter().getCount() == count
                        && list.getChildCount() >= Math.min(count, 2);
            }
        });
        return list;
    }

    /**
     * Polls because the list reloads asynchronously after an edit screen returns.
     */
    private void waitForRowText(final ListView list, final int position, final String name) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position && name.equals(text(list, position, R.id.peasant_user_name));
            }
        });
    }

    private static View row(ListView list, int position) {
        // Converts an adapter position to a child index by subtracting the first visible position;
        // a row that is not laid out gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }


    /**
     * Returns the group found by Data.find on groupName; the delete test expects null for a name
     * that is gone.
     */
    private JsonObject named(String name) {
        synchronized (server) {
            return Data.find(GroupModule.groups(server), "groupName", name);
        }
    }

    private JsonObject product(int id) {
        synchronized (server) {
            return Data.byId(Market.products(server), id);
        }
    }

    private int sale(int productId) {
        synchronized (server) {
            return stubserver.Figures.saleCount(server, productId);
        }
    }

    /**
     * Collects, in array order, the id of every group on the server, of any shop, whose productIds
     * contain the product. A group listing the id twice would appear twice.
     */
    private List<Integer> groupsHolding(int productId) {
        List<Integer> ids = new ArrayList<>();
        synchronized (server) {
            for (JsonElement group : GroupModule.groups(server)) {
                for (JsonElement id : Data.items(group.getAsJsonObject(), "productIds")) {
                    if (id.getAsInt() == productId) {
                        ids.add(Data.integer(group.getAsJsonObject(), "id"));
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Builds a List so it can be compared with groupsHolding through assertEquals, which compares
     * the elements in order.
     */
    private static List<Integer> list(Integer... ids) {
        List<Integer> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(id);
        }
        return list;
    }
}
