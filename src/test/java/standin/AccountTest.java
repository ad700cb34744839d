package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

/** Users, tokens and verification codes of the backend stand-in. */
public class AccountTest {
    private static final String PHONE = "13800000000";
    private final Client c;

    public AccountTest() throws Exception {
        c = new Client();
    }

    @After
    public void close() {
        c.close();
    }

    @Test
    public void deviceLoginFindsTheDevicesUserAndTokensExpire() throws Exception {
        String first = c.login("box-a"), again = c.login("box-a"), other = c.login("box-b");
        assertNotEquals(first, again);
        assertEquals(c.userId(first), c.userId(again));
        assertNotEquals(c.userId(first), c.userId(other));
        assertFalse(c.post("unknown", "/api/user/loginValidAndUmid").getAsJsonObject("data").get("valid").getAsBoolean());
        assertEquals(401, c.post("unknown", "/api/user/findUserInfo").get("code").getAsInt());

        c.later(Duration.ofDays(31));
        assertFalse(c.post(first, "/api/user/loginValidAndUmid").getAsJsonObject("data").get("valid").getAsBoolean());
        assertEquals(401, c.post(first, "/api/user/findUserInfo").get("code").getAsInt());
    }

    @Test
    public void codesWaitBeforeResendExpireAndServeOnce() throws Exception {
        String token = c.login("box-a");
        String expired = c.code(token, PHONE);
        JsonObject resend = c.post(token, "/api/user/obtainVerificationCode", "phoneNumber", PHONE);
        assertEquals(500, resend.get("code").getAsInt());
        assertTrue(resend.get("message").getAsString().startsWith("验证码"));

        c.later(Duration.ofMinutes(6));
        assertEquals(400, c.post(token, "/api/user/bindPhone", "phoneNumber", PHONE, "password", "secret1", "code", expired).get("code").getAsInt());
        String code = c.code(token, PHONE);
        assertEquals("true", c.post(token, "/api/user/bindPhone", "phoneNumber", PHONE, "password", "secret1", "code", code).get("data").getAsString());
        assertEquals(PHONE, c.post(token, "/api/user/findUserInfo").getAsJsonObject("data").get("phone").getAsString());
        assertEquals(400, c.post(token, "/api/user/unbindPhoneNumber", "code", code).get("code").getAsInt());
    }

    @Test
    public void passwordAndCodeLoginRepointTheCurrentToken() throws Exception {
        String owner = c.login("box-owner");
        c.post(owner, "/api/user/bindPhone", "phoneNumber", PHONE, "password", "secret1", "code", c.code(owner, PHONE));
        String other = c.login("box-other");
        String otherUser = c.userId(other);
        JsonObject bound = c.post(other, "/api/user/checkPhoneNumberBoundByOtherAccount", "phoneNumber", PHONE).getAsJsonObject("data");
        assertFalse(bound.get("deviceBrand").isJsonNull());

        assertEquals(400, c.post(other, "/api/user/passwordLogin", "phone", PHONE, "password", "wrong").get("code").getAsInt());
        assertEquals(otherUser, c.userId(other));
        assertEquals(200, c.post(other, "/api/user/passwordLogin", "phone", PHONE, "password", "secret1").get("code").getAsInt());
        assertEquals(c.userId(owner), c.userId(other));

        String third = c.login("box-third");
        c.later(Duration.ofMinutes(2));
        assertEquals(200, c.post(third, "/api/user/verificationCodeLogin", "phone", PHONE, "code", c.code(third, PHONE)).get("code").getAsInt());
        assertEquals(c.userId(owner), c.userId(third));
    }
}
