package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixmeno.attach.bean.UserInfoBean;

import java.io.IOException;

/**
 * Reads the user of a share record. The backend sends an object when there is a user, and an empty array, an
 * empty string or false when there is none: anything but an object reads as no user.
 */
public class UserInfoBeanAdapter extends TypeAdapter<UserInfoBean> {

    private final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, UserInfoBean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        gson.toJson(gson.toJsonTree(value), out);
    }

    @Override
    public UserInfoBean read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }
        JsonElement element = JsonParser.parseReader(in);
        return gson.fromJson(element, UserInfoBean.class);
    }
}
