/*
 * Robolectric tests drive the shop's product screens through taps and typed text against the stub
 * server held by the base class. They check toasts, the labels the product editor shows, and what
 * the server stores afterwards. Each test logs in first. It then either opens the product editor
 * through openEditor or launches a detail screen directly. From there it moves on by following the
 * activity the last tap started and handing results back to the screen that started it. The
 * editor's controller is kept in a field so that answers arriving as fresh intents can be
 * delivered to the same editor.
 */
package com.velvolor.app.youcun.shop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.wheel.WheelView;
import com.velvolor.app.youcun.ui.activities.DistributionRangeActivity;
import com.velvolor.app.youcun.ui.activities.EditAfficheActivity;
import com.velvolor.app.youcun.ui.activities.EditorGoodsActivity;
import com.velvolor.app.youcun.ui.activities.FreightActivity;
import com.velvolor.app.youcun.ui.activities.FreightOptionActivity;
import com.velvolor.app.youcun.ui.activities.GoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.ImageBrowseActivity;
import com.velvolor.app.youcun.ui.activities.LogisticsFallsActivity;
import com.velvolor.app.youcun.ui.activities.SelectedGoodsDetailActivity;
import com.velvolor.app.youcun.ui.activities.SelectedLogisticsFallsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's notice, freight, delivery range, the market's delivery areas and the image browser. */
public class GoodsOptionsTest extends ShopTestBase {

    /**
     * The controller is kept, not just the activity, because the delivery-range answers come back
     * as started intents, and only the controller's newIntent can deliver them to this editor.
     */
    private ActivityController<EditorGoodsActivity> editor;

    /**
     * Logs in before the editor is built, so the screen is created with a session. It also sets
     * the editor field, so any test that uses editor must call this first.
     */
    private EditorGoodsActivity openEditor() {
        logIn();
        editor = Robolectric.buildActivity(EditorGoodsActivity.class,
                new Intent().putExtra("title", "发布自营商品")).setup();
        idle();
        return editor.get();
    }

    /**
     * Casts without a check, so passing a view that is not a TextView throws ClassCastException
     * and fails the test.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * A notice of only a space is rejected with a toast. A real notice is saved, makes the detail
     * screen show its modified row, is passed to the editor when it is reopened, and is stored on
     * the stub server's product 101.
     */
    @Test
    public void productNoticeIsSaved() {
        logIn();
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, new Intent().putExtra("productId", 101));
        View edit = detail.findViewById(R.id.editor_layout);
        // Waits until the asynchronously loaded detail screen has made the row visible and given
        // it a listener, so the click lands on a live row.
        waitFor(() -> edit.getVisibility() == View.VISIBLE && edit.hasOnClickListeners());
        click(edit);
        EditAfficheActivity affiche = follow(detail, EditAfficheActivity.class);
        assertEquals("编辑店铺公告", text(affiche.findViewById(R.id.title)));
        EditText notice = (EditText) affiche.findViewById(R.id.edit_info);
        assertEquals("每日现捡，当天发货", notice.getText().toString());
        // A single space rather than empty text, so the toast also shows that blank text is
        // treated as empty.
        type(notice, " ");
        click(affiche.findViewById(R.id.save));
        assertEquals("公告内容不能为空", lastToast());

        type(notice, "本周土鸡蛋买二送一");
        click(affiche.findViewById(R.id.save));
        waitForToast("保存成功");
        // Hands the notice screen's result to the detail screen; only after this is the
        // modified-notice row expected to be visible.
        returnResult(detail, affiche);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.affiche_modify_layout).getVisibility());
        click(edit);
        // The reopened editor receives the saved text as its "content" extra, and the next line
        // reads the same text from the server's "notice" field.
        assertEquals("本周土鸡蛋买二送一", follow(detail, EditAfficheActivity.class).getIntent().getStringExtra("content"));
        assertEquals("本周土鸡蛋买二送一", Data.str(Data.byId(Data.list(server.section("goods"), "products"), 101), "notice"));
    }

    /**
     * Flat freight is validated first: empty gives one toast, and 1000 (above 999.99) gives
     * another. Picking the template in row 1 makes its description the editor's freight label.
     * Reopening the screen shows that template still selected, and switching to a flat freight of
     * 8 changes the label to flat freight.
     */
    @Test
    public void freightTemplateOrFlatFreight() {
        click(openEditor().findViewById(R.id.freightRlayout));
        FreightOptionActivity option = follow(editor.get(), FreightOptionActivity.class);
        ListView templates = (ListView) option.findViewById(R.id.order_fragment_whole_listview);
        // The three templates come from the stub server, so rows are only touched once the adapter
        // holds all of them.
        waitFor(() -> templates.getAdapter() != null && templates.getAdapter().getCount() == 3);
        click(option.findViewById(R.id.grouping_layout));
        assertEquals("运费为空", lastToast());
        type((EditText) option.findViewById(R.id.nameEditTx), "1000");
        click(option.findViewById(R.id.grouping_layout));
        assertEquals("运费应在 0-999.99 之间", lastToast());

        // Choosing a template disables the flat-freight input, so the confirm tap that follows
        // succeeds despite the rejected 1000 still typed there.
        click(row(templates, 1).findViewById(R.id.layout));
        assertFalse(option.findViewById(R.id.nameEditTx).isEnabled());
        click(option.findViewById(R.id.grouping_layout));
        returnResult(editor.get(), option);
        assertEquals("按件计费：首件8元，续件2元", text(editor.get().findViewById(R.id.freightButton)));

        click(editor.get().findViewById(R.id.freightRlayout));
        option = follow(editor.get(), FreightOptionActivity.class);
        FreightOptionActivity second = option;
        ListView list = (ListView) second.findViewById(R.id.order_fragment_whole_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The template chosen in the first round must come back pre-selected when the screen is
        // opened again.
        assertTrue("the chosen template starts selected", row(list, 1).findViewById(R.id.choice_image).isSelected());
        // Switches back to flat freight before typing 8, the value the confirm then accepts.
        click(second.findViewById(R.id.choice_layout));
        type((EditText) second.findViewById(R.id.nameEditTx), "8");
        click(second.findViewById(R.id.grouping_layout));
        returnResult(editor.get(), second);
        assertEquals("统一运费", text(editor.get().findViewById(R.id.freightButton)));
    }

    /** The district row: the province wheel turned to 江苏省, the city wheel on its first city (南京市). */
    private LogisticsFallsActivity pickCity(DistributionRangeActivity regions) {
        // Sets the province wheel's item directly instead of turning it by touch, then confirms.
        // It is called once per district visit, because the district screen finishes after each
        // confirm.
        click(regions.findViewById(R.id.areaRlayout));
        View picker = popup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(9);
        click(picker.findViewById(R.id.sure));
        return follow(regions, LogisticsFallsActivity.class);
    }

    /**
     * Unlimited delivery comes back as a started intent, fed to the editor through newIntent.
     * Limited delivery leads through the region and district screens for the picked city, which
     * lists 11 districts. Confirming with nothing chosen only closes the screen, while one tap on
     * the item layout returns all eleven district names.
     */
    @Test
    public void deliveryRangeUnlimitedOrDistricts() {
        click(openEditor().findViewById(R.id.deliveryRlayout));
        FreightActivity range = follow(editor.get(), FreightActivity.class);
        click(range.findViewById(R.id.unlimitedRlayout));
        // getNextStartedActivity takes the intent the range screen started, and newIntent delivers
        // it to the existing editor instead of creating a new one.
        editor.newIntent(shadowOf(range).getNextStartedActivity());
        idle();
        assertEquals("不限", text(editor.get().findViewById(R.id.deliveryButton)));

        click(editor.get().findViewById(R.id.deliveryRlayout));
        range = follow(editor.get(), FreightActivity.class);
        click(range.findViewById(R.id.limitRlayout));
        DistributionRangeActivity regions = follow(range, DistributionRangeActivity.class);
        LogisticsFallsActivity falls = pickCity(regions);
        RecyclerView districts = (RecyclerView) falls.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(11, districts.getAdapter().getItemCount());
        assertEquals("玄武区", text(row(districts, 0).findViewById(R.id.nameTx)));

        // Nothing chosen: the screen closes and the product keeps its range.
        click(falls.findViewById(R.id.grouping_layout));
        assertTrue(falls.isFinishing());
        // No started intent means the editor is never reached, so its earlier range stays as it
        // was.
        assertNull(shadowOf(falls).getNextStartedActivity());

        falls = pickCity(regions);
        click(falls.findViewById(R.id.itemLayout));
        click(falls.findViewById(R.id.grouping_layout));
        // The districts arrive in a started intent for the editor, not a result, joined with
        // commas under "disBeanStr" in list order.
        Intent back = shadowOf(falls).getNextStartedActivity();
        assertEquals(EditorGoodsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("玄武区,秦淮区,建邺区,鼓楼区,浦口区,栖霞区,雨花台区,江宁区,六合区,溧水区,高淳区", back.getStringExtra("disBeanStr"));
        editor.newIntent(back);
        idle();
        assertEquals("限定范围", text(editor.get().findViewById(R.id.deliveryButton)));
    }

    /**
     * Product 202's delivery areas come from the stub server as two provinces. The back button
     * closes the areas screen. Tapping the first pager picture opens the image browser at "1/n",
     * and a tap on the photo hides its top bar.
     */
    @Test
    public void marketProductDeliveryAreasAndPictures() {
        logIn();
        SelectedGoodsDetailActivity detail = launch(SelectedGoodsDetailActivity.class, new Intent().putExtra("productId", 202));
        View scope = detail.findViewById(R.id.distribution_scope_layout);
        // the screen's own listener does nothing for this row until the product has loaded
        waitFor(() -> {
            // The click sits inside the polling condition so it is retried until a screen starts.
            // peekNextStartedActivity leaves the intent queued for follow to take.
            click(scope);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        SelectedLogisticsFallsActivity areas = follow(detail, SelectedLogisticsFallsActivity.class);
        RecyclerView grid = (RecyclerView) areas.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("北京市", text(row(grid, 0).findViewById(R.id.nameTx)));
        assertEquals("浙江省", text(row(grid, 1).findViewById(R.id.nameTx)));
        click(areas.findViewById(R.id.back_layout));
        assertTrue(areas.isFinishing());

        ViewGroup pager = (ViewGroup) detail.findViewById(R.id.child_listview_viewpager);
        click(pager.getChildAt(0));
        ImageBrowseActivity browser = follow(detail, ImageBrowseActivity.class);
        // n is the number of image URLs handed to the browser in "datas", so the counter is
        // checked against what the detail screen actually passed.
        int count = browser.getIntent().getStringArrayListExtra("datas").size();
        assertEquals("1/" + count, text(browser.findViewById(R.id.comment_num)));
        waitForPicture((android.widget.ImageView) ((ViewGroup) browser.findViewById(R.id.view_pager)).getChildAt(0));
        View photo = ((ViewGroup) browser.findViewById(R.id.view_pager)).getChildAt(0);
        // A raw down/up pair with the same down time goes through the photo's own touch handling.
        // The 1000 ms of looper time lets any delayed toggle run before the bar is checked.
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, browser.findViewById(R.id.topActionbar).getVisibility());
        click(browser.findViewById(R.id.back1));
        assertTrue(browser.isFinishing());
    }
}
