package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

/** Sign-ins, make-ups and task claims of the backend stand-in (today is 2024-05-10). */
public class TaskTest {
    private final Client c;
    private final String token;

    public TaskTest() throws Exception {
        c = new Client();
        token = c.login("box-a");
    }

    @After
    public void close() {
        c.close();
    }

    private JsonObject records() throws Exception {
        return c.post(token, "/api/task/queryRecords").getAsJsonObject("data");
    }

    private int signIn(String date) throws Exception {
        return c.post(token, "/api/task/signIn", "dates", date).get("code").getAsInt();
    }

    @Test
    public void streakCountsMakeUpsWithinTheDailyLimit() throws Exception {
        assertNotEquals(200, signIn("2024-05-09"));
        assertEquals("10", c.post(token, "/api/task/signIn", "dates", "").getAsJsonObject("data").get("coinReward").getAsString());
        assertNotEquals(200, signIn(""));
        assertEquals("true", c.post(token, "/api/task/canASupplementarySignatureBeObtained").get("data").getAsString());
        for (String day : new String[]{"2024-05-09", "2024-05-08", "2024-05-07"}) assertEquals(200, signIn(day));
        assertNotEquals(200, signIn("2024-05-11"));
        assertEquals("false", c.post(token, "/api/task/canASupplementarySignatureBeObtained").get("data").getAsString());
        assertNotEquals(200, signIn("2024-05-06"));
        JsonObject r = records();
        assertEquals("4", r.get("continuous").getAsString());
        assertEquals(3, r.getAsJsonObject("buQian").get("todayCheckinCount").getAsInt());
        assertTrue(r.getAsJsonArray("list").get(6).getAsJsonObject().get("signed").getAsBoolean());
        assertFalse(r.getAsJsonArray("list").get(5).getAsJsonObject().get("signed").getAsBoolean());

        c.later(Duration.ofDays(1));
        r = records();
        assertFalse(r.get("toDayBool").getAsBoolean());
        assertEquals("4", r.get("continuous").getAsString());
        assertEquals(0, r.getAsJsonObject("buQian").get("todayCheckinCount").getAsInt());
        assertEquals(200, signIn(""));
        assertEquals(200, signIn("2024-05-06"));
        assertEquals("6", records().get("continuous").getAsString());
    }

    @Test
    public void tasksAreClaimedOnceADayAndTheWatchTaskAfterItsMinutes() throws Exception {
        assertNotEquals(200, c.post(token, "/api/task/collectingTasks", "types", "时长").get("code").getAsInt());
        String play = c.post(token, "/api/video/openPlay").get("data").getAsString();
        c.later(Duration.ofMinutes(31));
        c.post(token, "/api/video/endPlay", "recordsId", play, "sourceUrl", "u1");
        assertEquals("31", records().get("min").getAsString());
        assertEquals(1, records().get("sow").getAsInt());

        assertEquals(200, c.post(token, "/api/task/collectingTasks", "types", "时长").get("code").getAsInt());
        assertEquals(2, records().get("sow").getAsInt());
        assertNotEquals(200, c.post(token, "/api/task/collectingTasks", "types", "时长").get("code").getAsInt());
        assertEquals(200, c.post(token, "/api/task/collectingTasks", "types", "激励").get("code").getAsInt());
        assertTrue(records().get("jiliSow").getAsBoolean());
        assertEquals("30", c.post(token, "/api/user/findUserInfo").getAsJsonObject("data").get("goldCoin").getAsString());
    }
}
