/*
 * Gives each view transform property a static setter and, except for the pivots, a getter. Each
 * call goes to nineoldandroids' AnimatorProxy when AnimatorProxy.NEEDS_PROXY is true and otherwise
 * to LegacyViewProperty, which calls View's own accessors. There are ten setters and eight
 * getters, so pivotX and pivotY can be written but not read. Callers such as DepthPageTransformer2
 * use it so the same animation code runs on either path.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Reads and writes view properties, either through a proxy or directly on the view.
 */
public final class ViewPropertyCompat {

    /**
     * Alpha runs from 0, fully transparent, to 1, opaque.
     */
    public static void setAlpha(View view, float value) {
        // AnimatorProxy.NEEDS_PROXY is read on every call, so each setter and getter picks its
        // path at call time, not once per view.
        if (AnimatorProxy.NEEDS_PROXY) {
            // Each property uses its own setter and getter on AnimatorProxy.wrap(view).
            AnimatorProxy.wrap(view).setAlpha(value);
        } else {
            LegacyViewProperty.setAlpha(view, value);
        }
    }

    /**
     * The pivot is the point, in the view's own pixels, that scaling and rotation turn around;
     * setting half the width, as DepthPageTransformer2 does, centers it horizontally.
     */
    public static void setPivotX(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setPivotX(value);
        } else {
            LegacyViewProperty.setPivotX(view, value);
        }
    }

    /**
     * Vertical pivot in the view's pixels, counted down from its top edge.
     */
    public static void setPivotY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setPivotY(value);
        } else {
            LegacyViewProperty.setPivotY(view, value);
        }
    }

    /**
     * Rotation is in degrees about the axis facing the screen, and positive values turn clockwise.
     */
    public static void setRotation(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setRotation(value);
        } else {
            LegacyViewProperty.setRotation(view, value);
        }
    }

    /**
     * Degrees of tilt about the horizontal axis through the pivot.
     */
    public static void setRotationX(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setRotationX(value);
        } else {
            LegacyViewProperty.setRotationX(view, value);
        }
    }

    /**
     * Degrees of turn about the vertical axis through the pivot.
     */
    public static void setRotationY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setRotationY(value);
        } else {
            LegacyViewProperty.setRotationY(view, value);
        }
    }

    /**
     * A value of 1 is natural size; 0.5 draws the view at half width, shrunk toward pivotX,
     * without changing its layout bounds.
     */
    public static void setScaleX(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleX(value);
        } else {
            LegacyViewProperty.setScaleX(view, value);
        }
    }

    /**
     * Vertical scale about pivotY; 0.75 leaves three quarters of the height.
     */
    public static void setScaleY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleY(value);
        } else {
            LegacyViewProperty.setScaleY(view, value);
        }
    }

    /**
     * Pixels added to the laid-out left position; for a 1080-pixel page at position -0.5,
     * DepthPageTransformer2 passes -540.
     */
    public static void setTranslationX(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationX(value);
        } else {
            LegacyViewProperty.setTranslationX(view, value);
        }
    }

    /**
     * Pixels added to the laid-out top position; positive values move the view down.
     */
    public static void setTranslationY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationY(value);
        } else {
            LegacyViewProperty.setTranslationY(view, value);
        }
    }

    /**
     * Each getter tests the same flag as the setters, so it reads from the place the matching
     * setter writes to.
     */
    public static float getAlpha(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getAlpha()
                : LegacyViewProperty.getAlpha(view);
    }

    public static float getRotation(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getRotation()
                : LegacyViewProperty.getRotation(view);
    }

    public static float getRotationX(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getRotationX()
                : LegacyViewProperty.getRotationX(view);
    }

    public static float getRotationY(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getRotationY()
                : LegacyViewProperty.getRotationY(view);
    }

    public static float getScaleX(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getScaleX()
                : LegacyViewProperty.getScaleX(view);
    }

    public static float getScaleY(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getScaleY()
                : LegacyViewProperty.getScaleY(view);
    }

    /**
     * Returns only the current offset, not the laid-out position plus the offset.
     */
    public static float getTranslationX(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getTranslationX()
                : LegacyViewProperty.getTranslationX(view);
    }

    public static float getTranslationY(View view) {
        return AnimatorProxy.NEEDS_PROXY
                ? AnimatorProxy.wrap(view).getTranslationY()
                : LegacyViewProperty.getTranslationY(view);
    }

    /*
     * Direct access to the view's own property accessors.
     */
    public static final class LegacyViewProperty {

        /**
         * Reached from the outer class only when NEEDS_PROXY is false; each method passes straight
         * through to the View method of the same name.
         */
        public static float getAlpha(View view) {
            return view.getAlpha();
        }

        public static float getRotation(View view) {
            return view.getRotation();
        }

        public static float getRotationX(View view) {
            return view.getRotationX();
        }

        public static float getRotationY(View view) {
            return view.getRotationY();
        }

        public static float getScaleX(View view) {
            return view.getScaleX();
        }

        public static float getScaleY(View view) {
            return view.getScaleY();
        }

        public static float getTranslationX(View view) {
            return view.getTranslationX();
        }

        public static float getTranslationY(View view) {
            return view.getTranslationY();
        }

        public static void setAlpha(View view, float value) {
            view.setAlpha(value);
        }

        /**
         * The pivot setters have no matching getters in this class or in the outer one.
         */
        public static void setPivotX(View view, float value) {
            view.setPivotX(value);
        }

        public static void setPivotY(View view, float value) {
            view.setPivotY(value);
        }

        public static void setRotation(View view, float value) {
            view.setRotation(value);
        }

        public static void setRotationX(View view, float value) {
            view.setRotationX(value);
        }

        public static void setRotationY(View view, float value) {
            view.setRotationY(value);
        }

        public static void setScaleX(View view, float value) {
            view.setScaleX(value);
        }

        public static void setScaleY(View view, float value) {
            view.setScaleY(value);
        }

        public static void setTranslationX(View view, float value) {
            view.setTranslationX(value);
        }

        public static void setTranslationY(View view, float value) {
            view.setTranslationY(value);
        }
    }

}
