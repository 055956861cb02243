package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听验证码短信：while registered, an incoming SMS that carries the sender's signature (the name
 * given to the constructor) hands its verification code (the first run of 4 to 8 digits) to the
 * callback.
 */
public class AuthHelper {

    public interface AuthCallback {
        void onMessage(String verifyCode);
    }

    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    public final String signature;
    public final AuthCallback callback;
    private BroadcastReceiver receiver;

    public AuthHelper(String signature, AuthCallback callback) {
        this.signature = signature;
        this.callback = callback;
    }

    /**
     * The code of a message from the signature's sender, null when the message has none.
     */
    public String findCode(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        if (!TextUtils.isEmpty(signature) && !message.contains(signature)) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(message);
        return matcher.find() ? matcher.group(1) : null;
    }

    public void register(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (messages == null) {
                    return;
                }
                StringBuilder body = new StringBuilder();
                for (SmsMessage message : messages) {
                    if (message != null && message.getMessageBody() != null) {
                        body.append(message.getMessageBody());
                    }
                }
                String code = findCode(body.toString());
                if (code != null && callback != null) {
                    callback.onMessage(code);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    public void unregister(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        receiver = null;
    }
}
