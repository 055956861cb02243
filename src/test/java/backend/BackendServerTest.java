package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the backend stand-in over HTTP with requests shaped like the app's. */
public class BackendServerTest {

    private BackendServer backend;
    private final HttpClient client = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A form POST as the app's client sends it: base params plus the call's, values not escaped. */
    private JsonObject post(String path, String token, String... fields) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("platform", "android");
        params.put("app_version", "1.0");
        params.put("_v", String.valueOf(System.currentTimeMillis()));
        params.put("token", token);
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .header("User-Agent", "android")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8))
                .build();
        String answer = client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    private static String encrypted(String password) {
        return Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void logsInSeededAccountAndRefusesWrongPasswordAndToken() throws Exception {
        JsonObject login = post("/interface/User/smartLoginByNode", "",
                "username", "teacher01", "ey", "1", "password", encrypted("teach123"));
        assertEquals(0, login.get("error_code").getAsInt());
        assertEquals(10001, login.getAsJsonObject("user").get("uid").getAsInt());
        String token = login.get("token").getAsString();
        assertFalse(token.isEmpty());

        JsonObject info = post("/interface/User/getUserInfoByToken", token);
        assertEquals("teacher01", info.getAsJsonObject("data").get("login").getAsString());

        JsonObject wrong = post("/interface/User/smartLoginByNode", "",
                "username", "teacher01", "ey", "1", "password", encrypted("nope"));
        assertEquals(10001, wrong.get("error_code").getAsInt());
        assertEquals("密码错误", wrong.get("error_msg").getAsString());

        assertEquals(30001, post("/interface/User/getUserInfoByToken", token + "x").get("error_code").getAsInt());
    }

    @Test
    public void createdRecordIsListedAndFilteredByItsModule() throws Exception {
        String token = post("/interface/User/loginByUid", "", "username", "teacher01", "password", "teach123")
                .get("token").getAsString();
        JsonObject created = post("/office/LeaveAjax/createOfficeLeave", token, "reason", "sick day", "class_id", "5");
        assertEquals(0, created.get("error_code").getAsInt());
        post("/office/LeaveAjax/createOfficeLeave", token, "reason", "trip", "class_id", "6");

        JsonObject list = post("/office/LeaveAjax/getOfficeLeaveList", token, "class_id", "5", "page", "1", "num", "10");
        assertEquals(1, list.get("count").getAsInt());
        JsonArray data = list.getAsJsonArray("data");
        assertEquals("sick day", data.get(0).getAsJsonObject().get("reason").getAsString());
        assertEquals(created.get("id").getAsLong(), data.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, post("/office/LeaveAjax/getLeaveTypeList", token).get("count").getAsInt()); // the seeded type only
    }
}
