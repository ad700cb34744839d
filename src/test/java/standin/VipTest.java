package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

/** Gold coins, VIP and play permission of the backend stand-in. */
public class VipTest {
    private final Client c;
    private final String token;

    public VipTest() throws Exception {
        c = new Client();
        token = c.login("box-a");
    }

    @After
    public void close() {
        c.close();
    }

    private JsonObject user() throws Exception {
        return c.post(token, "/api/user/findUserInfo").getAsJsonObject("data");
    }

    @Test
    public void coinsBuyVipDaysOnlyWhenEnoughAndAdsGrantNone() throws Exception {
        JsonObject refused = c.post(token, "/api/vip/purchaseMembership", "packageId", "1");
        assertEquals(400, refused.get("code").getAsInt());
        assertTrue(refused.get("message").getAsString().startsWith("金币不足"));
        for (int i = 0; i < 3; i++) c.post(token, "/api/vip/giftMembership");
        c.post(token, "/api/AD/incentiveCallback");
        assertFalse(user().get("isVip").getAsBoolean());

        for (int day = 0; day < 5; day++) {
            if (day > 0) c.later(Duration.ofDays(1));
            c.post(token, "/api/task/signIn", "dates", "");
            c.post(token, "/api/task/collectingTasks", "types", "激励");
        }
        assertEquals("100", user().get("goldCoin").getAsString());
        assertEquals(200, c.post(token, "/api/vip/purchaseMembership", "packageId", "1").get("code").getAsInt());
        JsonObject u = user();
        assertTrue(u.get("isVip").getAsBoolean());
        assertEquals("2024-05-15 12:00:00", u.get("vipTime").getAsString());
        assertEquals("0", u.get("goldCoin").getAsString());
    }

    @Test
    public void freePlaysPerDayGrowWithRewardAds() throws Exception {
        for (int i = 0; i < 3; i++) assertEquals(200, c.post(token, "/api/video/openPlay").get("code").getAsInt());
        assertEquals(510, c.post(token, "/api/video/openPlay").get("code").getAsInt());
        JsonObject permission = c.post(token, "/api/user/determineWhetherTheVideoCanBePlayed").getAsJsonObject("data");
        assertFalse(permission.get("bool").getAsBoolean());
        assertEquals("3/3", permission.get("played").getAsString() + "/" + permission.get("max").getAsString());

        c.post(token, "/api/AD/incentiveCallback");
        assertEquals(200, c.post(token, "/api/video/openPlay").get("code").getAsInt());
        assertEquals(510, c.post(token, "/api/video/openPlay").get("code").getAsInt());
        c.later(Duration.ofDays(1));
        assertEquals(200, c.post(token, "/api/video/openPlay").get("code").getAsInt());
    }
}
