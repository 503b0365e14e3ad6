/*
 * Drives the sign-in screens against the stub server: logging in with bad and good input,
 * registering with an SMS code, and resetting a password. Screens are launched or followed from
 * the intent that the previous screen started. Each outcome is checked on the screen (dialog,
 * toast, next intent) and against the server's records: its account users, sessions and SMS codes.
 * The helpers below read those records and wait on the screen's next start.
 */
package com.velvolor.app.youcun.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.InfoOrAddressActivity;
import com.velvolor.app.youcun.ui.activities.LoginActivity;
import com.velvolor.app.youcun.ui.activities.RegisterActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password: the back end through the app's presenters. */
public class LoginTest extends AppTestBase {

    /**
     * Finds the server's user record with this phone; the registration test relies on it being
     * null before the account exists.
     */
    private JsonObject user(String phone) {
        return Data.find(Data.list(server.section("account"), "users"), "phone", phone);
    }

    /** Waits until the screen starts another one (the request is answered) and returns its intent. */
    private Intent waitForStart(android.app.Activity from) {
        // Peeking leaves the recorded start in place; the next call then takes it, so a later
        // check does not see it again.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reads the push alias that the app set, taken reflectively from the static alias field.
     */
    private static String pushAlias() throws Exception {
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    /**
     * Returns the content text of the latest dialog, or null when no dialog exists or the latest
     * one is not showing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void logInWithRightAndWrongPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.tx_phone_edit);
        EditText password = (EditText) login.findViewById(R.id.tx_pw_edit);
        TextView button = (TextView) login.findViewById(R.id.login);

        // A seven-digit phone fails the local check and shows a dialog; no request is sent.
        type(phone, "1380000");
        type(password, PASSWORD);
        click(button);
        assertEquals("请输入正确的手机号码", dialogText());

        type(phone, PHONE);
        type(password, "1234");
        click(button);
        assertEquals("请输入6-12位密码", lastToast());

        // A well-formed but wrong password is refused by the server. The toast arrives after a
        // background request, so the test waits for it.
        type(password, "654321");
        click(button);
        waitForToast("手机号或密码错误");
        assertFalse(SettingUtil.isLogin());

        type(password, PASSWORD);
        click(button);
        // The right password opens the main screen, closes the login screen, stores shop id 1 and
        // sets the push alias from the user record.
        Intent next = waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SettingUtil.isLogin());
        assertEquals(1, SettingUtil.getShopId());
        assertEquals("YC000001", pushAlias());
        // the stored session is the one the back end knows
        assertEquals(PHONE, Data.str(server.sessionUser(SettingUtil.getUserSessionId()), "phone"));
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.register));
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertEquals("立即注册", ((TextView) register.findViewById(R.id.commit)).getText().toString());
        EditText phone = (EditText) register.findViewById(R.id.tx_phone_edit);
        EditText code = (EditText) register.findViewById(R.id.tx_code_edit);
        EditText password = (EditText) register.findViewById(R.id.tx_pw_edit);

        // a registered phone gets no code
        type(phone, PHONE);
        click(register.findViewById(R.id.getcheckcode));
        waitForToast("该手机号已注册");

        String newPhone = "13900000009";
        type(phone, newPhone);
        click(register.findViewById(R.id.getcheckcode));
        // Waits until the server has recorded a register code for the new phone.
        waitFor(() -> server.smsCode("13900000009", "register") != null);
        String sent = server.smsCode(newPhone, "register");
        type(password, "abc123");
        // The typed code never matches the sent one: when the sent code is 000000 the test types
        // 111111, and otherwise it types 000000.
        type(code, sent.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.commit));
        waitForToast("验证码错误");
        // A wrong code leaves no user record behind.
        assertNull(user(newPhone));

        // With the right code, registration opens the info screen with type 0. The server stores
        // the password as typed, and the stored session belongs to the new phone.
        type(code, sent);
        click(register.findViewById(R.id.commit));
        Intent next = waitForStart(register);
        assertEquals(InfoOrAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("abc123", Data.str(user(newPhone), "password"));
        assertEquals(newPhone, Data.str(server.sessionUser(SettingUtil.getUserSessionId()), "phone"));
    }

    @Test
    public void resetTheForgottenPassword() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.find_password));
        RegisterActivity reset = follow(login, RegisterActivity.class);
        assertEquals("确定", ((TextView) reset.findViewById(R.id.commit)).getText().toString());
        type((EditText) reset.findViewById(R.id.tx_phone_edit), PHONE);
        // This screen asks for the code through the check layout, and the code is kept under the
        // passport purpose.
        click(reset.findViewById(R.id.check_rlayout));
        waitFor(() -> server.smsCode(PHONE, "passport") != null);
        type((EditText) reset.findViewById(R.id.tx_code_edit), server.smsCode(PHONE, "passport"));
        // A two-character password fails the local length check before any request is sent, so the
        // toast can be read at once.
        type((EditText) reset.findViewById(R.id.tx_pw_edit), "12");
        click(reset.findViewById(R.id.commit));
        assertEquals("请输入6-12位密码", lastToast());

        type((EditText) reset.findViewById(R.id.tx_pw_edit), "newpass1");
        click(reset.findViewById(R.id.commit));
        // A valid reset returns to the login screen with a toast and changes the password on the
        // server's user record.
        Intent next = waitForStart(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("更改成功，请重新登录", lastToast());
        assertEquals("newpass1", Data.str(user(PHONE), "password"));
    }
}
