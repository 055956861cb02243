/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file answers the wristband look-up (openapi/Card/
 * getUserInfoByCard, a band's Bluetooth name sent as serial_mac): the account of the user who
 * wears that band, as the data file's [bands] section pairs them; none for a band it doesn't know.
 */
package backend;

import java.util.Map;

final class Bands {

    private Bands() {
    }

    static Map<String, Object> answer(BackendServer.Call call, Accounts accounts) {
        if (!"Card".equals(call.mod) || !"getUserInfoByCard".equals(call.act)) {
            return null;
        }
        for (Map<String, Object> band : accounts.section("bands")) {
            if (call.param("serial_mac").equals(String.valueOf(band.get("serial_mac")))) {
                Map<String, Object> out = Wire.answer(Accounts.OK, "");
                out.put("data", accounts.byUid(band.get("uid")));
                return out;
            }
        }
        return Wire.answer(Accounts.FAILED, "未找到手环的用户");
    }
}
