/*
 * Validates the push callback arguments, then on a thread-pool task parses the intent into
 * messages. Each message is handed to every processor registered with HeytapPushManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

/**
 *  管理{@link PushMessageHandler2}的分发
 */

public class PushIntentDispatcher {

    /**
     * 解析intent并分发给MessageHandler
     *
     * @param context  android 上下文
     * @param intent   由push传过来的数据
     * @param service  接收消息的回调服务
     */
    public static void dispatchIntent(final Context context, final Intent intent, final IDataMessageCallBackService service) {
        // Each null argument is logged, and the method returns before any work is queued.
        if (context == null) {
            PushLogger.error("context is null , please check param of parseIntent()");
            return;
        }

        if (null == intent) {
            PushLogger.error("intent is null , please check param of parseIntent()");
            return;
        }

        if (null == service) {
            PushLogger.error("callback is null , please check param of parseIntent()");
            return;
        }
        // Work goes through ThreadPoolHelper.execute, so the processors need not have run by the
        // time dispatchIntent returns.
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {

                    // A null list means there is nothing to dispatch. Null messages and null
                    // processors are skipped, and each message goes to the processors in list
                    // order.
                    List<BaseMode> messageModeList = PushMessageParser.parse(context, intent);
                    if (null == messageModeList) {
                        return;
                    }
                    for (BaseMode messageMode : messageModeList) {
                        if (null == messageMode) {
                            continue;
                        }
                        for (MessageProcessor h : com.heytap.msp.push.HeytapPushManager.getInstance().getProcessors()) {
                            if (null == h) {
                                continue;
                            }
                            h.process(context, messageMode, service);
                        }
                    }
            }
        });
    }
}
