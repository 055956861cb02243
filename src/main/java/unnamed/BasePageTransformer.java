package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: transformPage hands each page on to onTransform, which hands it
 * on to applyTransform. A subclass overrides the step that it needs.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }

    public void onTransform(View view, float position) {
        applyTransform(view, position);
    }

    public void applyTransform(View view, float position) {
    }
}
