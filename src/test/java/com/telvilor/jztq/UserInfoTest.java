package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.LoginActivity;
import com.telvilor.jztq.ui.activity.mine.UserInfoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile page, reached after a code login from the Mine tab: each edit reads back from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Before
    public void server() throws Exception {
        Steps.server();
    }

    @Test
    public void nicknameThenGenderInOneVisitBothReadBack() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        MainActivity main = app.runUntil(MainActivity.class, 6000);
        main.findViewById(R.id.mine_ll).performClick();
        app.run(500);
        main.findViewById(R.id.headImg).performClick();
        LoginActivity login = app.runUntil(LoginActivity.class, 2000);
        // A number no other test uses keeps the code lookup from matching another test's log line.
        String phone = Steps.phone();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        app.run(1500);
        // Steps.code gives the last six-digit code logged for this phone, or null if none was
        // logged.
        String code = Steps.code(phone);
        assertNotNull("the server sent a code", code);
        ((EditText) login.findViewById(R.id.code)).setText(code);
        login.findViewById(R.id.button).performClick();
        app.run(1500);
        assertTrue(login.isFinishing());

        UserInfoActivity info = open(app, main);
        info.findViewById(R.id.name_ll).performClick();
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.content)).setText("新昵称");
        nickname.findViewById(R.id.sure).performClick();
        app.run(1500);
        info.findViewById(R.id.gender_ll).performClick();
        // name2 is the dialog choice expected to read back as the gender text asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.name2).performClick();
        app.run(1500);
        info.findViewById(R.id.birthday_ll).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.datePicker)).updateDate(2000, 2, 7);
        birthday.findViewById(R.id.confirmButton).performClick();
        app.run(1500);
        // After the page's button, a new profile page is opened to read back the edited values.
        info.findViewById(R.id.button).performClick();

        info = open(app, main);
        assertEquals("新昵称", Steps.text(info, R.id.name));
        assertEquals("男", Steps.text(info, R.id.gender));
        assertEquals("2000-3-7", Steps.text(info, R.id.birthday));
    }

    /** The Mine tab's avatar opens the profile page of a logged-in user. */
    private static UserInfoActivity open(AppRunner app, MainActivity main) throws Exception {
        app.current = main;
        main.findViewById(R.id.headImg).performClick();
        UserInfoActivity info = app.runUntil(UserInfoActivity.class, 2000);
        app.run(1000);
        return info;
    }
}
