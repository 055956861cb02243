/*
 * Assembles an r01 instance from optional parts. build fills each still-null field with a default,
 * then passes them all to the r01 constructor together with an er2 built from requestListener.
 * Defaults are created in dependency order: the pools and the memory cache take their sizes from
 * memorySizeCalculator, and the Glide Engine takes the memory cache, the disk cache factory and
 * the executors.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RequestEngineBuilder {

  public final Map<Class<?>, t54<?, ?>> transformations = new ArrayMap<>();

  public mn bitmapPool;
  public nc arrayPool;
  public zs1 memoryCache;
  public Engine engine;
  public u01 sourceExecutor;
  public u01 diskCacheExecutor;
  public u01 animationExecutor;
  public dt1 memorySizeCalculator;
  public u10 connectivityMonitorFactory;
  public int logLevel = Log.INFO;
  public hr2 requestOptionsFactory = new hr2();
  @Nullable public er2.b requestListener;
  public boolean isLoggingRequestOriginsEnabled;
  public boolean isMemoryCacheEnabled;
  public xd0.a diskCacheFactory;
  @Nullable public List<br2<Object>> defaultRequestListeners;

  @NonNull
  public r01 build(@NonNull Context context) {
    // Defaults replace only null fields and are stored back on the builder, so a second build
    // reuses the same instances.
    if (sourceExecutor == null) {
      sourceExecutor = u01.f();
    }

    if (diskCacheExecutor == null) {
      diskCacheExecutor = u01.d();
    }

    if (animationExecutor == null) {
      animationExecutor = u01.b();
    }

    if (memorySizeCalculator == null) {
      memorySizeCalculator = new dt1.a(context).a();
    }

    if (connectivityMonitorFactory == null) {
      connectivityMonitorFactory = new qa0();
    }

    if (bitmapPool == null) {
      // A positive size from memorySizeCalculator.b() gets an ao1 of that size; zero or a negative
      // value falls back to nn.
      int size = memorySizeCalculator.b();
      if (size > 0) {
        bitmapPool = new ao1(size);
      } else {
        bitmapPool = new nn();
      }
    }

    if (arrayPool == null) {
      arrayPool = new zn1(memorySizeCalculator.a());
    }

    if (memoryCache == null) {
      memoryCache = new ho1(memorySizeCalculator.d());
    }

    if (diskCacheFactory == null) {
      diskCacheFactory = new sc1(context);
    }

    if (engine == null) {
      engine =
          new Engine(
              memoryCache,
              diskCacheFactory,
              diskCacheExecutor,
              sourceExecutor,
              u01.h(),
              animationExecutor,
              isMemoryCacheEnabled);
    }

    // A null list becomes an empty one. A supplied list is wrapped read-only, so writes through
    // the wrapper fail, but later changes to the caller's list still show through.
    if (defaultRequestListeners == null) {
      defaultRequestListeners = Collections.emptyList();
    } else {
      defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
    }

    er2 requestManagerFactory =
        new er2(requestListener);

    return new r01(
        context,
        engine,
        memoryCache,
        bitmapPool,
        arrayPool,
        requestManagerFactory,
        connectivityMonitorFactory,
        logLevel,
        requestOptionsFactory.K(),
        transformations,
        defaultRequestListeners,
        isLoggingRequestOriginsEnabled);
  }

  public void setRequestListener(@Nullable er2.b requestListener) {
    this.requestListener = requestListener;
  }
}
