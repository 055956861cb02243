/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the wristband look-up (openapi/Card/
 * getUserInfoByCard, a band's Bluetooth name sent as serial_mac): the account of the user who
 * wears that band, as the data file's [bands] section pairs them, with that user's classes under
 * "class" (the name the user bean reads) as the timetable's class picker lists them (see Groups);
 * none for a band it doesn't know.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Bands {

    private Bands() {
    }

    static Map<String, Object> answer(BackendServer.Call call, Accounts accounts, Groups groups) {
        if (!"Card".equals(call.mod) || !"getUserInfoByCard".equals(call.act)) {
            return null;
        }
        for (Map<String, Object> band : accounts.section("bands")) {
            if (call.param("serial_mac").equals(String.valueOf(band.get("serial_mac")))) {
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                Map<String, Object> wearer = new LinkedHashMap<>(accounts.byUid(band.get("uid")));
                BackendServer.Call classes = new BackendServer.Call();
                classes.mod = "Curriculum";
                classes.act = "getClassListByUserType";
                wearer.put("class", groups.handle(classes, wearer, "").get("data"));
                out.put("data", wearer);
                return out;
            }
        }
        return Wire.answer(Accounts.FAILED, "未找到手环的用户");
    }
}
