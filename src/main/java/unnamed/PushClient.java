/*
 * Hands received push messages to the messenger client for its context, and reads the subscribed
 * topic from the push settings.
 */
package unnamed;

import android.content.Context;

/**
 * 推送客户端
 */
public class PushClient implements PushHandler {
	public Context context;

	public PushClient(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onReceive(com.xiaomi.push.ip message, com.xiaomi.push.hq messager, com.xiaomi.push.id listener) {
		MessengerClient.from(context)
				.handle(message, messager, listener);
	}

	@Override
	public String getTopic() {
		return PushSettings.from(context).getTopic();
	}

}
