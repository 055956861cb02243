/*
 * Notification.Builder subclass that keeps its Context, looks up view ids by resource name, and
 * takes a colour as a string. Its setCustomContentView and addExtras overrides go through the
 * Compat methods, which call the superclass versions, so the overrides do not recurse. build runs
 * the prepareBuild hook just before the superclass build.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

@SuppressLint("NewApi")
public class CompatNotificationBuilder extends Notification.Builder{
    public Context context;

    /**
     * A null or empty name returns 0 without calling getIdentifier, and getIdentifier itself also
     * returns 0 when no resource matches.
     */
    public int getResourceId(Resources resources, String name, String defType, String defPackage) {
        return TextUtils.isEmpty(name) ? 0 : resources.getIdentifier(name, defType, defPackage);
    }

    public CompatNotificationBuilder(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Looks the name up as an "id" resource in the stored context's own package.
     */
    public final int findViewIdByName(String name) {
        return getResourceId(getContext().getResources(), name, "id", getContext().getPackageName());
    }

    @Override
    public Notification build() {
        prepareBuild();
        return super.build();
    }

    public Context getContext() {
        return this.context;
    }

    public CompatNotificationBuilder addExtrasCompat(Bundle bundle) {
         super.addExtras(bundle);
         return this;
    }


    public CompatNotificationBuilder setCustomContentViewCompat(RemoteViews remoteViews) {
        // API 24 and up use setCustomContentView, and older levels fall back to setContent.
        if (Build.VERSION.SDK_INT >= 24) {
            super.setCustomContentView(remoteViews);
        } else {
            super.setContent(remoteViews);
        }
        return this;
    }

    public CompatNotificationBuilder setColor(String color) {
        if(!TextUtils.isEmpty(color)) {
            try {
                // A bad colour string fails in parseColor and is only logged, and the builder is
                // still returned.
                super.setColor(Color.parseColor(color));
            } catch (Exception e) {
                LogUtil2.log("fail to set color. " + e);
            }
        }
        return this;
    }

    /**
     * Empty here, and build calls it before every super.build.
     */
    public void prepareBuild() {
    }

    @Override
    public Notification.Builder setCustomContentView(RemoteViews remoteViews) {
        return setCustomContentViewCompat(remoteViews);
    }

    @Override
    public Notification.Builder addExtras(Bundle extras) {
        return addExtrasCompat(extras);
    }
}
