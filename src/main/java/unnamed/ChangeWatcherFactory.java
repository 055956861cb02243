/*
 * Supplies Editable objects built by emoji2's SpannableBuilder around the hidden platform class
 * DynamicLayout$ChangeWatcher, falling back to the stock Editable.Factory when that class cannot
 * be loaded. getInstance lazily creates one shared factory using double-checked locking on
 * INSTANCE_LOCK.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChangeWatcherFactory extends Editable.Factory {
    @Nullable
    public static Class<?> changeWatcherClass;

    @SuppressLint("PrivateApi")
    public ChangeWatcherFactory() {
        try {
            // The class is loaded without being initialized, through this class's loader; the
            // result goes into a static field, so each construction overwrites the value shared by
            // all instances.
            changeWatcherClass =
                Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher",
                    false,
                    ChangeWatcherFactory.class.getClassLoader());
        } catch (Throwable ignored) {
            // the class is hidden platform API and may be missing; fall back to the default factory
        }

    }

    @Override
    public Editable newEditable(@NonNull CharSequence source) {
        return changeWatcherClass != null ? androidx.emoji2.text.SpannableBuilder.create(changeWatcherClass, source) : super.newEditable(source);
    }

    public static final Object INSTANCE_LOCK = new Object();
    @GuardedBy("INSTANCE_LOCK")
    public static volatile Editable.Factory instance;

    public static Editable.Factory getInstance() {
        // The volatile field plus the second check inside the lock means only one factory is built
        // even when threads race here.
        if (instance == null) {
            synchronized(INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new ChangeWatcherFactory();
                }
            }
        }

        return instance;
    }
}
