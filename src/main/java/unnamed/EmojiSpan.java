/*
 * An abstract replacement span that sizes an emoji glyph to the text around it. getSize scales the
 * metadata's glyph dimensions so that the glyph height matches the paint's font height, stores the
 * scale and the scaled size in public fields, and returns the width. Drawing is left to
 * subclasses, which can read those fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiMetadata;

/**
 * An ReplacementSpan to draw an Emoji.
 */
@RequiresApi(19)
public abstract class EmojiSpan extends ReplacementSpan {

    public final Paint.FontMetricsInt mFontMetrics = new Paint.FontMetricsInt();
    @NonNull
    public final EmojiMetadata mMetadata;
    /**
     * Both sizes stay -1 until getSize first runs.
     */
    public short mWidth = -1;
    public short mHeight = -1;
    public float mScale = 1.0f;


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public EmojiSpan(final @NonNull EmojiMetadata metadata) {
        androidx.core.util.Preconditions.checkNotNull(metadata, "metadata cannot be null");
        mMetadata = metadata;
    }

    /**
     * This is where you update the size of your selected piece of text.
     *
     * {@inheritDoc}
     */
    @Override
    public int getSize(@NonNull Paint paint,
            @SuppressLint("UnknownNullness") CharSequence text,
            int start,
            int end,
            @Nullable Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(mFontMetrics);
        // With ascent -28, descent 7 and a metadata height of 70, the scale is 35 / 70 = 0.5, so a
        // glyph 70 wide reports a width of 35.
        mScale = Math.abs(mFontMetrics.descent - mFontMetrics.ascent) * 1.0f
                / mMetadata.getHeight();
        mHeight = (short) (mScale * mMetadata.getHeight());
        mWidth = (short) (mScale * mMetadata.getWidth());

        // Copies the paint's vertical metrics to the caller so the line keeps the text's own
        // height.
        if (fm != null) {
            fm.ascent = mFontMetrics.ascent;
            fm.descent = mFontMetrics.descent;
            fm.top = mFontMetrics.top;
            fm.bottom = mFontMetrics.bottom;
        }
        return mWidth;
    }

    /**
     * Returns the {@link EmojiMetadata} instance associated with this span.
     *
     * @return metadata instance
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final EmojiMetadata getMetadata() {
        return mMetadata;
    }

    /**
     * Width of the emoji in pixels.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final int getWidth() {
        return mWidth;
    }
}
