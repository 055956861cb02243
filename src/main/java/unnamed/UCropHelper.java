package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.yalantis.ucrop.ui.PictureSingeUCropActivity;

/**
 * Builder class for easy creation of {@link UCropHelper} intent. {@link UCropHelper} constructor must contain reference
 * to both input and output image Uri's and can be preceded by {@link Options} object, containing
 * additional parameters.
 */

public class UCropHelper {

	/**
	 * Options for {@link UCropHelper}.
	 */
	public static class Options {
		/**
		 * One bundle collects every setter, so setting the same option again overwrites the
		 * earlier value.
		 */
		public final Bundle mOptionBundle = new Bundle();

		/**
		 * Set one of predefined or custom aspect ratio.
		 *
		 * @param aspectRatioX aspect ratio X
		 * @param aspectRatioY aspect ratio Y
		 */
		public void setAspectRatio(float aspectRatioX, float aspectRatioY) {
			// Keys are a mix of "com.yalantis.ucrop." names and bare names. The crop activity must
			// read exactly these strings; renaming one silently drops the option.
			mOptionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
			mOptionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
		}

		/**
		 * Maximum resulting image size.
		 *
		 * @param maxSizeX max width
		 * @param maxSizeY max height
		 */
		public void setMaxSize(int maxSizeX, int maxSizeY) {
			mOptionBundle.putInt("com.yalantis.ucrop.MaxSizeX", maxSizeX);
			mOptionBundle.putInt("com.yalantis.ucrop.MaxSizeY", maxSizeY);
		}

		/**
		 * Set a background color.
		 *
		 * @param color background color
		 */
		public void setBackgroundColor(int color) {
			mOptionBundle.putInt("backgroundColor", color);
		}

		/**
		 * Get optional arguments that can be used to override default style and default behavior parameters.
		 *
		 * @return bundle containing optional parameters
		 */
		@NonNull
		public Bundle getBundle() {
			return mOptionBundle;
		}

		public void setType(int type) {
			mOptionBundle.putInt("type", type);
		}

		public void setCircleDimmedLayer(boolean isCircle) {
			mOptionBundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", isCircle);
		}

		public void setCircularCut(boolean isCircularCut) {
			mOptionBundle.putBoolean("isCircularCut", isCircularCut);
		}

		/**
		 * IntRange only gives a lint check for values below 0; no upper bound is enforced here.
		 */
		public void setCompressionQuality(@IntRange(from = 0) int compressionQuality) {
			mOptionBundle.putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality);
		}

		public void setCallerId(int callerId) {
			mOptionBundle.putInt("EXTRA_UCROP_CALLER", callerId);
		}

		public void setImmersive(boolean isImmersive) {
			mOptionBundle.putBoolean("isImmersive", isImmersive);
		}

		public void setCompress(boolean isCompress) {
			mOptionBundle.putBoolean("isCompress", isCompress);
		}

		public void setTakePhoto(boolean isTakePhoto) {
			mOptionBundle.putBoolean("takePhoto", isTakePhoto);
		}

		public void setLeftDrawable(int leftDrawable) {
			mOptionBundle.putInt("leftDrawable", leftDrawable);
		}

		public void setRightColor(int rightColor) {
			mOptionBundle.putInt("rightColor", rightColor);
		}

		public void setShowCropFrame(boolean showCropFrame) {
			mOptionBundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", showCropFrame);
		}

		public void setShowCropGrid(boolean showCropGrid) {
			mOptionBundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", showCropGrid);
		}

		public void setStatusBarColor(int statusBarColor) {
			mOptionBundle.putInt("statusBar", statusBarColor);
		}

		public void setTitleColor(int titleColor) {
			mOptionBundle.putInt("titleColor", titleColor);
		}
	}

	public Intent intent;

	public Bundle extras;

	/**
	 * imagePath goes straight on the intent, while both Uris wait in extras until getIntent merges
	 * them.
	 */
	public UCropHelper(@NonNull Uri fileUri, @NonNull Uri loadUri, String imagePath) {
		intent = new Intent();
		intent.putExtra("imagepath", imagePath);
		extras = new Bundle();
		extras.putParcelable("com.yalantis.ucrop.InputUri", fileUri);
		extras.putParcelable("com.yalantis.ucrop.OutputUri", loadUri);
	}

	/**
	 * Set an uri to read image from.
	 *
	 * @param source    is an input uri, can be from any source
	 * @param based     output uri
	 * @param imagePath image path
	 */
	public static UCropHelper of(@NonNull Uri source, @NonNull Uri based, String imagePath) {
		return new UCropHelper(source, based, imagePath);
	}

	/**
	 * Set all options at once using {@link Options} class.
	 *
	 * @param options - UCropHelper options
	 * @return this {@link UCropHelper} instance
	 * @see #getIntent(Context)
	 */
	public UCropHelper withOptions(@NonNull Options options) {
		// putAll copies the options as they are now, so later changes to Options are not seen.
		// Calling this twice means the later values win for shared keys.
		extras.putAll(options.getBundle());
		return this;
	}

	/**
	 * Send the crop Intent from an Activity with request code 69.
	 */
	public void start(@NonNull Activity context) {
		// The result comes back with request code 69, which onActivityResult must match.
		start(context, 69);
	}

	/**
	 * Send the crop Intent from an Activity, with a custom request code
	 *
	 * @param requestCode request code to be delivered to {@link Activity#onActivityResult(int, int, Intent)}
	 */
	public void start(@NonNull Activity context, int requestCode) {
		context.startActivityForResult(getIntent(context), requestCode);
	}

	/**
	 * Get {@link Intent} to start {@link PictureSingeUCropActivity}
	 *
	 * @param context the Activity context.
	 */
	public Intent getIntent(@NonNull Context context) {
		// The same Intent is changed and returned each time, so repeated calls merge extras into
		// it again.
		intent.setClass(context, PictureSingeUCropActivity.class);
		intent.putExtras(extras);
		return intent;
	}
}
