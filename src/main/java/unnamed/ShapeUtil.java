package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Solid and framed rounded backgrounds made in code, for colours that come from the server.
 */
public class ShapeUtil {

    /** Corner radius of a button background, in dp. */
    public static final int BUTTON_RADIUS_DP = 22;

    /**
     * A button background: a rounded rectangle filled with the colour.
     */
    public static GradientDrawable createBackground(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(BUTTON_RADIUS_DP * density);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * An input background: filled with fillColor, framed with frameColor, corners of radius
     * pixels, the frame strokeWidth pixels wide.
     */
    public static GradientDrawable createShape(int fillColor, int frameColor, int radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, frameColor);
        return drawable;
    }
}
