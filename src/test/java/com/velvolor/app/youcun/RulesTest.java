/*
 * Checks, without screens, the rules that shared app classes keep: the result transformer in
 * RxUtil, how a presenter tracks subscriptions, the keys SettingUtil reads and writes, and the
 * phone and password checks in AppUtil. Each test builds its own inputs and asserts on them
 * directly.
 */
package com.velvolor.app.youcun;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Subscription;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the shell classes carry, as their comments state them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Parses a JSON reply with Gson; the anonymous TypeToken subclass keeps the generic argument,
     * so the result field comes back as a String.
     */
    private static Response<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<Response<String>>() {
        }.getType());
    }

    /**
     * Runs one parsed reply through the result transformer and returns the subscriber that
     * recorded the values and errors that came out.
     */
    private static TestSubscriber<String> unwrap(String json) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        Observable.just(response(json)).compose(RxUtil.<String>handleResultTransformer()).subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void handleResultUnwrapsSuccessFailsWithTheServerTextAndKeepsNull() {
        unwrap("{\"success\":true,\"info\":\"ok\",\"result\":\"r\"}").assertValue("r");

        // A refused reply gives no value, and its first error is an ApiException whose msg is the
        // server's info text.
        TestSubscriber<String> failed = unwrap("{\"success\":false,\"info\":\"密码错误\"}");
        failed.assertNoValues();
        assertEquals("密码错误", ((ApiException) failed.getOnErrorEvents().get(0)).msg);

        // A successful reply with no result field emits one null value instead of an error.
        TestSubscriber<String> empty = unwrap("{\"success\":true,\"info\":\"ok\"}");
        empty.assertValue(null);
        empty.assertNoErrors();
    }

    /** A presenter whose subscriptions the test can add. */
    private static class Probe extends BasePresenter<Object> {
        Probe() {
            // The presenter gets a null view, since these checks only touch its subscription
            // bookkeeping.
            super(null);
        }

        void add(Subscription subscription) {
            addSubscription(subscription);
        }
    }

    @Test
    public void presenterCancelsItsSubscriptionsOnDetachAndAnyAddedLater() {
        // detaching before anything was added is harmless (the composite is made lazily)
        new Probe().detachView();

        Probe presenter = new Probe();
        // A subscription to a subject that never emits stays open until it is cancelled, so any
        // change in its state comes from the presenter.
        Subscription running = PublishSubject.create().subscribe();
        presenter.add(running);
        assertFalse(running.isUnsubscribed());
        presenter.detachView();
        assertTrue(running.isUnsubscribed());
        // Once the presenter is detached, anything added later is cancelled as soon as it is
        // added.
        Subscription later = PublishSubject.create().subscribe();
        presenter.add(later);
        assertTrue(later.isUnsubscribed());
    }

    @Test
    public void settingsAreReadUnderTheKeyTheyAreWrittenUnder() {
        // No value matches the name of its setter, so a getter that read another setter's key
        // would return a different string and fail.
        SettingUtil.setUserSessionId("S1");
        SettingUtil.setLogin(true);
        SettingUtil.setSearchHistory("orders");
        SettingUtil.setGoodsHistory("refunds");
        SettingUtil.setSearchAgencyOrderHistory("goods");
        SettingUtil.setShopHistory("agent");
        assertEquals("S1", SettingUtil.getUserSessionId());
        assertTrue(SettingUtil.isLogin());
        assertEquals("orders", SettingUtil.getSearchHistory());
        assertEquals("refunds", SettingUtil.getGoodsHistory());
        assertEquals("goods", SettingUtil.getSearchAgencyOrderHistory());
        assertEquals("agent", SettingUtil.getShopHistory());
    }

    @Test
    public void phoneIsElevenDigitsFromOneAndPasswordSixToTwelve() {
        // Boundary cases: ten digits, a leading 2 and a letter are refused; passwords of 6 and 12
        // characters pass, and 5 and 13 fail.
        assertTrue(AppUtil.isValidPhone("13800000001"));
        assertFalse(AppUtil.isValidPhone("1380000000"));
        assertFalse(AppUtil.isValidPhone("23800000001"));
        assertFalse(AppUtil.isValidPhone("1380000000a"));
        assertTrue(AppUtil.isValidPassword("123456"));
        assertTrue(AppUtil.isValidPassword("123456789012"));
        assertFalse(AppUtil.isValidPassword("12345"));
        assertFalse(AppUtil.isValidPassword("1234567890123"));
    }
}
