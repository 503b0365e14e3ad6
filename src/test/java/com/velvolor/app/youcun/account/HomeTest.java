/*
 * Drives the signed-in screens against the stub server: the home screen's tabs and its
 * press-back-twice exit, sharing the shop through a recording proxy of the WeChat API, the profile
 * and name editors, shelving goods from a supplier shop, the web page screen and the date picker.
 * Most tests log in, launch a screen, act on its views and then check both the screen and the
 * server's data sections. Where a real effect would end the JVM or leave the test, the private
 * field behind it is swapped by reflection.
 */
package com.velvolor.app.youcun.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.SelectedGoodsBean;
import com.velvolor.app.youcun.been.ShareInfo;
import com.velvolor.app.youcun.ui.activities.AboutActivity;
import com.velvolor.app.youcun.ui.activities.AppSettingActivity;
import com.velvolor.app.youcun.ui.activities.ChooseShopActivity;
import com.velvolor.app.youcun.ui.activities.DistributionShelvesActivity;
import com.velvolor.app.youcun.ui.activities.EditUserInfoActivity;
import com.velvolor.app.youcun.ui.activities.EditUserNameActivity;
import com.velvolor.app.youcun.ui.activities.EditorGoodsActivity;
import com.velvolor.app.youcun.ui.activities.NestActivity;
import com.velvolor.app.youcun.ui.activities.OrderActivity;
import com.velvolor.app.youcun.ui.activities.ShareActivity;
import com.velvolor.app.youcun.ui.activities.WebViewActivity;
import com.velvolor.app.youcun.ui.compoent.DoubleClickExitHelper;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stubserver.Data;
import stubserver.Figures;
import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, shop tab, profile tab, share, profile screens, supplier shop, web page, date picker. */
public class HomeTest extends AppTestBase {

    /**
     * Looks the field up on the object's runtime class only, so a field declared in a superclass
     * throws NoSuchFieldException here.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Reads the text of the view with this id under the root; the view must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the seeded user record itself. The profile test adds a nickname to it before launch
     * and relies on the server answering from this same object.
     */
    private JsonObject seededUser() {
        return Data.find(Data.list(server.section("account"), "users"), "phone", PHONE);
    }

    /** Home with the shop and profile tabs: each tab opens and works; back twice exits. */
    @Test
    public void homeTabsOpenAndBackTwiceExits() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // The tab host picks its first tab only after setup has run, so the test waits for a
        // current tag before reading it.
        waitFor(() -> tabs.getCurrentTabTag() != null);

        // shop tab: the counters summed by the back end
        assertEquals("店铺", tabs.getCurrentTabTag());
        View shop = main.findViewById(R.id.today_pay_tv).getRootView();
        // The counters come from a background request, so the test first waits for the to-ship
        // count; it then reads the refund and rights counts without waiting, expecting them to be
        // filled by then.
        waitForText((TextView) main.findViewById(R.id.order_dfh_num), String.valueOf(Figures.waitSendCount(server, 1)));
        assertEquals(String.valueOf(Figures.refundCount(server, 1)), text(shop, R.id.order_tk_num));
        assertEquals(String.valueOf(Figures.rightsCount(server, 1)), text(shop, R.id.order_wq_num));
        click(main.findViewById(R.id.order_dfh_layout));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The to-ship layout opens the order list with intType 3.
        assertEquals(3, orders.getIntExtra("intType", 0));

        // choose-goods tab: its pages are the market groups fetched into the catalog
        tabs.setCurrentTabByTag("选货");
        idle();
        ViewPager groups = (ViewPager) main.findViewById(R.id.order_frag_viewpager);
        // One page per market group in the server's goods section, in the server's order, so page
        // 0 is the first seeded group.
        assertEquals(Data.list(server.section("goods"), "marketGroups").size(), groups.getAdapter().getCount());
        assertEquals("新鲜水果", groups.getAdapter().getPageTitle(0).toString());

        // mine tab: about and settings
        tabs.setCurrentTabByTag("我的");
        idle();
        click(main.findViewById(R.id.about_layout));
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.setting_layout));
        assertEquals(AppSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // back: the first press warns; a second one within 2 s takes the exit path (its process
        // kill is left out here, as it would end the test's JVM)
        final boolean[] exited = {false};
        // The helper is replaced with one whose exitApp only records the call, so the second back
        // press can reach the exit path without ending the JVM.
        setField(main, "doubleClickExitHelper", new DoubleClickExitHelper(main) {
            @Override
            public void exitApp() {
                exited[0] = true;
            }
        });
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出有村", lastToast());
        assertFalse(main.isFinishing());
        // The second press comes at once, well inside the two-second window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(exited[0]);
    }

    /** The shop tab's share action; the test plays WeChat. */
    @Test
    public void shareTheShopToWeChat() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        // The share label sits in the title bar among other children. The click is retried on each
        // poll until the screen has recorded a start, so the loop works whether the label is there
        // at launch or appears later.
        waitFor(() -> {
            ViewGroup bar = (ViewGroup) main.findViewById(R.id.common_title_bar);
            for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
                View child = bar.getChildAt(i);
                if (child instanceof TextView && "分享".equals(((TextView) child).getText().toString())) {
                    click(child);
                }
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(main).getNextStartedActivity();
        ShareInfo info = open.getParcelableExtra("shareInfo");
        assertEquals("有村优选小店", info.getShareTitle());
        ShareActivity share = launch(ShareActivity.class, open);
        List<Object> sent = new ArrayList<>();
        // Each sendReq request is recorded; calls that return boolean answer true and any other
        // call answers null, so the screen sees the send succeed.
        setField(share, "api", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if ("sendReq".equals(method.getName())) {
                sent.add(args[0]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        click(share.findViewById(R.id.share_weixin_session));
        waitFor(() -> share.isFinishing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The session button in the layout is expected to post to the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("有村优选小店", req.message.title);
        assertEquals(server.baseUrl() + "h5/shop.html?shopId=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail must be non-empty and no larger than 32768 bytes.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32768);
    }

    /** The profile screen (no route): stored values first, then the back end's. */
    @Test
    public void profileShowsAndRefreshes() {
        logIn();
        seededUser().addProperty("nickName", "张老板");
        EditUserInfoActivity profile = launch(EditUserInfoActivity.class);
        // The account field shows the stored phone at once, before any reply arrives.
        assertEquals(PHONE, text(profile.getWindow().getDecorView(), R.id.acount));
        waitForText((TextView) profile.findViewById(R.id.edit_user_name_value), "张老板");
        // The name from the back end is also written into the stored settings.
        assertEquals("张老板", SettingUtil.getUserName());
    }

    /** The name editor (no route): the nickname and the shop name. */
    @Test
    public void editNicknameAndShopName() {
        logIn();
        EditUserNameActivity nick = launch(EditUserNameActivity.class,
                new Intent().putExtra("type", 0).putExtra("content", "张店长"));
        assertEquals("编辑昵称", text(nick.getWindow().getDecorView(), R.id.title));
        EditText field = (EditText) nick.findViewById(R.id.edit_info);
        // Fourteen characters (ten, then two and two) exceed the eleven-character limit, so saving
        // is refused with a toast and no request is sent.
        type(field, "一二三四五六七八九十十一十二");
        click(nick.findViewById(R.id.save));
        assertEquals("昵称不能超过11字", lastToast());
        type(field, "张老板");
        click(nick.findViewById(R.id.save));
        // A valid save finishes the screen with RESULT_OK, hands back the new name, stores it in
        // the settings and changes the server's user record.
        waitFor(() -> nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("张老板", shadowOf(nick).getResultIntent().getStringExtra("content"));
        assertEquals("张老板", SettingUtil.getUserName());
        assertEquals("张老板", Data.str(seededUser(), "nickName"));

        // Type 1 edits the shop name instead; the change must land on the server's shop record
        // with id 1.
        EditUserNameActivity shop = launch(EditUserNameActivity.class,
                new Intent().putExtra("type", 1).putExtra("content", "有村优选小店"));
        assertEquals("编辑店铺名称", text(shop.getWindow().getDecorView(), R.id.title));
        type((EditText) shop.findViewById(R.id.edit_info), "有村鲜果店");
        click(shop.findViewById(R.id.save));
        waitFor(() -> shop.isFinishing());
        assertEquals("有村鲜果店", Data.str(Data.byId(Data.list(server.section("shop"), "shops"), 1), "shopName"));
    }

    /** A supplier shop's goods; putting one on the shelves marks its row. */
    @Test
    public void browseASupplierShopAndShelveAnItem() {
        logIn();
        ChooseShopActivity supplier = launch(ChooseShopActivity.class, new Intent().putExtra("shopId", 2)
                .putExtra("shopName", "绿源农场供货店").putExtra("shoplogo", "upload/seed-shop2.jpg"));
        ListView list = ((PullToRefreshListView) supplier.findViewById(R.id.order_fragment_whole_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The number of goods rows is the adapter count minus the header and footer views; for
        // example, a count of 7 with one header and one footer gives 5 rows and the label 商品5件.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertEquals("商品" + rows + "件", text(list, R.id.goods_number_tx));
        assertEquals("绿源农场供货店", text(list, R.id.shop_name_tx));

        // the first row not yet on my shelves
        int position = list.getHeaderViewsCount();
        while (((SelectedGoodsBean) list.getAdapter().getItem(position)).isPut()) {
            position++;
        }
        SelectedGoodsBean goods = (SelectedGoodsBean) list.getAdapter().getItem(position);
        // The row view is built fresh from the adapter, and its shelve icon is clicked as a finger
        // would.
        click(list.getAdapter().getView(position, null, list).findViewById(R.id.grounding_image));
        Intent shelve = shadowOf(supplier).getNextStartedActivity();
        assertEquals("UP", shelve.getStringExtra("status"));
        DistributionShelvesActivity shelves = launch(DistributionShelvesActivity.class, shelve);
        // The shelving screen loads the goods by request, so the test waits until the name is
        // shown before saving.
        waitFor(() -> !text(shelves.getWindow().getDecorView(), R.id.goods_name_tx).isEmpty());
        click(shelves.findViewById(R.id.holdTx));
        waitFor(() -> shelves.isFinishing());
        assertTrue(Market.isPut(server, goods.getProductId(), 1));
        // The same bean the adapter holds is expected to be marked as shelved, not just the server
        // record.
        assertTrue(goods.isPut());
    }

    /** Web page: it loads inside the app; links stay inside; the page's file input gets a picked file. */
    @Test
    public void webPageKeepsLinksInsideAndTakesAPickedFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        String page = server.baseUrl() + "h5/shop.html?shopId=1";
        WebViewActivity web = launch(WebViewActivity.class, new Intent().putExtra("url", page)
                .putExtra("title", "店铺预览").putExtra("isStateTitle", true));
        assertEquals("店铺预览", text(web.getWindow().getDecorView(), R.id.title));
        WebView view = (WebView) web.findViewById(R.id.webview_id);
        // The shadow records loads rather than rendering, so the last loaded URL shows what the
        // screen asked for.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        String link = server.baseUrl() + "h5/product.html?productId=101";
        // The client claims the link (returns true) and loads it into the same view, so the page
        // stays inside the app.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());

        // An array holds what the callback receives, because the lambda can only capture
        // effectively final locals.
        Uri[][] given = {null};
        // The parameters ask for one image file with capture off; the title, filename hint and
        // intent are null.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> given[0] = value, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
        idle();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked file comes back as the chooser's result data, and the screen is expected to
        // pass it to the callback as a one-element array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertEquals("file:///sdcard/DCIM/a.jpg", given[0][0].toString());

        click(web.findViewById(R.id.close_layout));
        assertTrue(web.isFinishing());
    }

    /** Date picker (no route): the time is handed to the screen that asked, in 24-hour form. */
    @Test
    public void pickDateAndTime() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now 15 o'clock
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // The offset moves local time to 15 o'clock: at 09 UTC, (15 − 9 + 24) % 24 = 6, so the
            // zone is GMT+6.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + ((15 - utcHour + 24) % 24)));
            NestActivity nest = launch(NestActivity.class, new Intent().putExtra("componentName", EditorGoodsActivity.class.getName()));
            click(nest.findViewById(R.id.ensure));
            Intent back = shadowOf(nest).getNextStartedActivity();
            assertEquals(EditorGoodsActivity.class.getName(), back.getComponent().getClassName());
            String time = back.getStringExtra("time");
            Calendar now = Calendar.getInstance();
            assertTrue(time, time.startsWith(now.get(Calendar.YEAR) + "-"));
            // The hour after the space must be 15; a 12-hour form would give 03.
            assertEquals(time, "15", time.split(" ")[1].split(":")[0]);
        } finally {
            // The default zone is restored even when an assertion fails, so later tests see the
            // original zone.
            TimeZone.setDefault(zone);
        }
    }
}
