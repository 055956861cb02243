package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.R;
import com.base.library.greendroid.widget.ProgressWheel;

public class PictureDetailFragment extends BaseFragment2 {

  public ImageView imageView;
  public ProgressWheel loadingView;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_picture_detail;
  }

  @Override
  public void initView(View view) {
    imageView = view.findViewById(R.id.image_view);
    loadingView = view.findViewById(R.id.frg_web_loading_view);
  }

  @Override
  public void initData() {
    showLoading();
    // The fragment must be created with arguments holding "key_url". Without arguments,
    // getArguments() returns null and this line throws.
    String url = getArguments().getString("key_url");

    // A successful load shows the image and hides the wheel; a failed one only hides the wheel.
    // onLoadCleared does nothing, so the last drawable stays in the view.
    Glide.with(requireContext())
        .load(url)
        .into(new CustomTarget<Drawable>() {
          @Override
          public void onResourceReady(@NonNull Drawable resource,
                                      @Nullable Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            unShowLoading();
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            unShowLoading();
          }
        });
  }

  public final void unShowLoading() {
    loadingView.setVisibility(View.INVISIBLE);
  }

  public final void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    loadingView.setProgress(0);
    loadingView.setCallback(this::onLoadingProgress);
  }

  /**
   * Flips the wheel between 0 and 1 at each end of a sweep, so it keeps cycling until the image
   * load ends.
   */
  private void onLoadingProgress(float progress) {
    if (progress == 0) {
      loadingView.setProgress(1);
    } else if (progress == 1) {
      loadingView.setProgress(0);
    }
  }
}
