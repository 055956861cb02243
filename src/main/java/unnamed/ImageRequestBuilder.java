package unnamed;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestBuilder;

/**
 * Builds one image request of a {@link RequestManager}: a request of the image library for the
 * resource class, started from the manager's default options and transition.
 *
 * @param <TranscodeType> The type of resource the request delivers.
 */
public class ImageRequestBuilder<TranscodeType> {

  public final Glide glide;
  public final RequestManager requestManager;
  public final Class<TranscodeType> transcodeClass;
  public RequestBuilder<TranscodeType> request;

  public ImageRequestBuilder(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    this.glide = glide;
    this.requestManager = requestManager;
    this.transcodeClass = transcodeClass;
    request = com.bumptech.glide.Glide.with(context).as(transcodeClass)
        .apply(requestManager.getDefaultRequestOptions())
        .transition(requestManager.getTransitionOptions(transcodeClass));
  }

  @CheckResult
  @NonNull
  public ImageRequestBuilder<TranscodeType> apply(@NonNull AppRequestOptions options) {
    request = request.apply(options);
    return this;
  }

  @CheckResult
  @NonNull
  public ImageRequestBuilder<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
    request = request.load(resourceId);
    return this;
  }

  @CheckResult
  @NonNull
  public ImageRequestBuilder<TranscodeType> loadGeneric(@Nullable Object model) {
    request = request.load(model);
    return this;
  }

  @CheckResult
  @NonNull
  public ImageRequestBuilder<TranscodeType> loadString(@Nullable String url) {
    request = request.load(url);
    return this;
  }
}
