package unnamed;

import com.ixmeno.attach.bean.UserOpBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The handwriting operations of one explanation, in the order they were made. saveTo writes them
 * one JSON object a line, with the keys UserOpBean.parseFromJson reads back for each kind.
 */
public class UserOpLog {

    public final ArrayList<UserOpBean> ops = new ArrayList<>();

    public void add(UserOpBean op) {
        ops.add(op);
    }

    public ArrayList<UserOpBean> getOps() {
        return ops;
    }

    public void saveTo(String path) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            for (UserOpBean op : ops) {
                out.write(toJson(op).toString());
                out.write("\n");
            }
        } catch (IOException | JSONException e) {
            LogUtil.error("UserOpLog", "save failed " + e);
        }
    }

    public static JSONObject toJson(UserOpBean op) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("tp", op.tp);
        obj.put("t", op.t);
        if (op.tp.equals("p")) {
            obj.put("from", op.from);
            obj.put("to", op.to);
        } else if (op.tp.equals("style")) {
            obj.put("w", op.w);
            obj.put("alpha", op.alpha);
            obj.put("p", op.p);
            obj.put("c", op.c);
            obj.put("bg_x", op.bg_x);
            obj.put("bg_y", op.bg_y);
        } else if (op.tp.equals("playback")) {
            obj.put("state", op.state);
        } else if (op.tp.equals("s")) {
            obj.put("type", op.type);
            obj.put("point", op.point);
            obj.put("point2", op.point2);
            obj.put("p", op.p);
        } else if (op.tp.equals("undo") || op.tp.equals("redo")) {
            obj.put("p", op.p);
        } else if (op.tp.equals("i")) {
            obj.put("p", op.p);
            obj.put("itp", op.itp);
            obj.put("name", op.name);
            obj.put("frame", op.frame);
            obj.put("tag", op.tag);
        }
        return obj;
    }
}
