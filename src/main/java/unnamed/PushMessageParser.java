package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import java.util.ArrayList;
import java.util.List;

public interface PushMessageParser<T> {
    /**
     * Builds a BaseMode from the intent for the given switchType.
     */
    BaseMode parse(Context context, int switchType, Intent intent);

    /**
     * The messages a push intent carries: its extra "type" tells the kind, and a data message
     * (type 4103) takes its id, title and content from the extras. Null when the intent carries none.
     */
    static List<BaseMode> parse(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra("type", 0) != DataMessage.TYPE) {
            return null;
        }
        DataMessage message = new DataMessage();
        message.setMessageID(intent.getStringExtra("messageID"));
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        List<BaseMode> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }
}
