/*
 * Wraps the values of one notification as a PrefsStore.Callback: run passes the context, package
 * name, id, tag and Notification to com.xiaomi.push.service.e.C, and getKey derives the task's key
 * from the id and tag through e.t.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;

public class PushNotificationTask extends PrefsStore.Callback {
		public final int notifyId;
		public final String tag;
		public final Context context;
		public final String packageName;
		public final Notification notification;

		public PushNotificationTask(int id, String tag, Context ctx,
				String pkgName, Notification nf) {
			this.notifyId = id;
			this.tag = tag;
			this.context = ctx;
			this.packageName = pkgName;
			this.notification = nf;
		}

		@Override
		@TargetApi(19)
		public void run() {
			com.xiaomi.push.service.e.C(context, packageName, notifyId, tag, notification);
		}

		@Override
		public String getKey() {
			return com.xiaomi.push.service.e.t(notifyId, tag);
		}
	}
