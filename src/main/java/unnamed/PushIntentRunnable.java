/*
 * Holds a context and an intent so that the push SDK's PushMessageHandler.b can be called with
 * them later, on whichever thread runs this.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.PushMessageHandler;

public class PushIntentRunnable implements Runnable {
  public final Context context;
  public final Intent intent;

  public PushIntentRunnable(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    PushMessageHandler.b(context, intent);
  }
}
