/*
 * Drives the Mine tab and the account screens it opens: login by code, login by password,
 * registration, and unbinding a phone from Settings. askCode types a phone, asks for a code and
 * reads it back through Steps.code. codeLogin and register chain askCode into a full login or
 * registration. userId shows the Mine tab again and parses the displayed id. Tests compare ids
 * from before and after a login to tell which account the app's token now belongs to. Steps.phone
 * supplies the phone for each flow.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.BindPhoneActivity;
import com.telvilor.jztq.ui.activity.mine.LoginActivity;
import com.telvilor.jztq.ui.activity.mine.RegisterActivity;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import com.telvilor.jztq.ui.dialog.TipDialog;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab and the account screens it opens: login by code and by password, register, unbind. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;
    /**
     * The LoginActivity last opened by a helper or a test; a test works on it after register
     * returns.
     */
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        Steps.server();
        app.launch();
        main = app.runUntil(MainActivity.class, 6000);
        // Opens the Mine tab once per test; userId shows it again whenever a fresh read is needed.
        main.findViewById(R.id.mine_ll).performClick();
        app.run(1500);
    }

    /** The id the Mine tab shows, after showing the tab again (which reloads it from the server). */
    private String userId() throws Exception {
        // Points app.current back at main before clicking its tabs, because earlier steps may have
        // left it on another screen.
        app.current = main;
        main.findViewById(R.id.home_ll).performClick();
        main.findViewById(R.id.mine_ll).performClick();
        app.run(1500);
        // Takes the digits after "用户ID：", so "用户ID：1024" gives "1024". If no id is shown, it fails
        // and prints the whole screen text.
        Matcher m = Pattern.compile("用户ID：(\\d+)").matcher(app.visibleText());
        assertTrue(app.visibleText(), m.find());
        return m.group(1);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and waits for the server's answer. */
    private String askCode(Activity a, String phone) throws Exception {
        type(a, R.id.phone, phone);
        a.findViewById(R.id.getCode).performClick();
        // Waits for the request to be answered before Steps.code reads the code sent to this
        // phone.
        app.run(1000);
        return Steps.code(phone);
    }

    /** The login screen, as Settings' phone row opens it for a user without a phone. */
    private LoginActivity openLogin() throws Exception {
        app.current = main;
        // Starts LoginActivity directly from main, instead of going through the Settings row.
        main.startActivity(new Intent(main, LoginActivity.class));
        return app.runUntil(LoginActivity.class, 1000);
    }

    private void codeLogin(String phone) throws Exception {
        login = openLogin();
        type(login, R.id.code, askCode(login, phone));
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        // A finishing login screen is the sign that the code was accepted.
        assertTrue(login.isFinishing());
    }

    private RegisterActivity register(String phone) throws Exception {
        main.findViewById(R.id.headImg).performClick();
        login = app.runUntil(LoginActivity.class, 1000);
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = app.runUntil(RegisterActivity.class, 1000);
        // The code is requested on the register screen itself; the password "secret1" is the one
        // the password-login test uses later.
        type(register, R.id.code, askCode(register, phone));
        type(register, R.id.password, "secret1");
        register.findViewById(R.id.button).performClick();
        app.run(1000);
        // Success is read from the latest dialog's content; on failure the message shows the
        // screen text.
        assertTrue(app.visibleText(), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.content)).getText().toString().contains("注册成功"));
        return register;
    }

    @Test
    public void overviewShowsTheUserFromTheServer() throws Exception {
        String id = userId();
        String text = app.visibleText();
        // A fresh user is shown as "番友" followed by the id, with 0 coins and a vip count of 0/3.
        assertTrue(text, text.contains("番友" + id) && text.contains("金币：0"));
        assertEquals("0/3", ((TextView) main.findViewById(R.id.vipNum)).getText().toString());
        main.findViewById(R.id.mineTop).performClick();
        app.run(500);
        // The user is not bound to a phone, so tapping the top area opens the login screen.
        assertTrue("the top area opens the login screen", app.current instanceof LoginActivity);
    }

    @Test
    public void codeLoginStaysOnAWrongCodeAndANewPhoneMovesToItsOwnAccount() throws Exception {
        String before = userId();
        main.findViewById(R.id.headImg).performClick();
        login = app.runUntil(LoginActivity.class, 1000);
        String phone = Steps.phone(), code = askCode(login, phone);
        // Chooses a code sure to differ from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        assertFalse("a wrong code leaves the user on the screen", login.isFinishing());
        type(login, R.id.code, code);
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Settings' phone row still reads the cached user without a phone: it opens the login screen.
        app.current = main;
        main.findViewById(R.id.set).performClick();
        app.runUntil(SetActivity.class, 1000).findViewById(R.id.phone).performClick();
        login = app.runUntil(LoginActivity.class, 1000);
        // A second phone that is new to the server logs in from the Settings row.
        String other = Steps.phone();
        type(login, R.id.code, askCode(login, other));
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        assertTrue(login.isFinishing());
        assertNotEquals("the device's account has the first phone: the token now belongs to the second one's", before, userId());
    }

    @Test
    public void codeButtonComesBackWhenNoCodeIsSent() throws Exception {
        String taken = Steps.phone();
        // Binds taken to the device's account through a code login.
        codeLogin(taken);
        codeLogin(Steps.phone()); // a new phone: the token moves to an account of its own, so taken is another's
        login = openLogin();
        // "1380000" has seven digits, so no code is sent and the button must stay enabled.
        askCode(login, "1380000");
        assertTrue("refused as malformed", login.findViewById(R.id.getCode).isEnabled());
        // taken now belongs to another account, so a TipDialog asks before a code is sent; closing
        // it must re-enable the button.
        askCode(login, taken);
        Steps.shown(TipDialog.class).findViewById(R.id.close).performClick();
        assertTrue("取消 at the question", login.findViewById(R.id.getCode).isEnabled());

        login.findViewById(R.id.register).performClick();
        RegisterActivity register = app.runUntil(RegisterActivity.class, 1000);
        askCode(register, "1380000");
        assertTrue("refused as malformed", register.findViewById(R.id.getCode).isEnabled());
        askCode(register, taken);
        // Here the question is dismissed with back instead of close; the short run lets the
        // dismissal take effect.
        Steps.shown(TipDialog.class).onBackPressed();
        app.run(100);
        assertTrue("back at the question", register.findViewById(R.id.getCode).isEnabled());
    }

    @Test
    public void registeredPhoneLogsInByPasswordAfterAWrongOne() throws Exception {
        String phone = Steps.phone();
        RegisterActivity register = register(phone);
        // Closes the success dialog, then finishes the register screen to return to the login
        // screen kept in login.
        Steps.tapDialog(R.id.close);
        register.finish();
        app.current = login;
        // Switches the login screen to its password mode before typing the phone and password.
        login.findViewById(R.id.passwordLogin).performClick();
        type(login, R.id.phone, phone);
        type(login, R.id.password, "wrong1");
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        assertFalse("a wrong password leaves the user on the screen", login.isFinishing());
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.button).performClick();
        app.run(1000);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenUnbindFromSettings() throws Exception {
        String phone = Steps.phone();
        register(phone);
        // Sure on the success dialog leads back to MainActivity, which is awaited again.
        Steps.tapDialog(R.id.sure);
        main = app.runUntil(MainActivity.class, 2000);
        main.findViewById(R.id.set).performClick();
        SetActivity set = app.runUntil(SetActivity.class, 1000);
        // A user with a bound phone sees the unbind text in Settings' phone row.
        assertEquals("解绑手机", ((TextView) set.findViewById(R.id.phoneTxt)).getText().toString());
        set.findViewById(R.id.phone).performClick();
        BindPhoneActivity unbind = app.runUntil(BindPhoneActivity.class, 1000);
        // No phone is typed: the code goes to the bound phone, and it is read with that phone
        // number.
        unbind.findViewById(R.id.getCode).performClick();
        app.run(1000);
        type(unbind, R.id.code, Steps.code(phone));
        unbind.findViewById(R.id.button).performClick();
        // Confirms the unbind in the dialog that the button raises.
        Steps.tapDialog(R.id.sure);
        app.run(1000);
        assertTrue(unbind.isFinishing());
        // Closes Settings so that the next click opens a new SetActivity, which reads the user
        // after the reload.
        set.finish();

        userId(); // the Mine tab reloads the user from the server
        main.findViewById(R.id.set).performClick();
        set = app.runUntil(SetActivity.class, 1000);
        assertEquals("绑定手机", ((TextView) set.findViewById(R.id.phoneTxt)).getText().toString());
    }
}
