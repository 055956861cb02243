/*
 * Page transform that enlarges pages as they leave the center. Each page scales by |position| + 1
 * about its center and fades as 1 - |position|, so position 0.5 gives scale 1.5 and alpha 0.5.
 * Pages beyond ±1 are fully transparent.
 */
package unnamed;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {
    @Override
    public void onTransform(View view, float position) {
        float scaleFactor = Math.abs(position) + 1;
        // 动画效果
        ViewPropertyCompat.setScaleX(view, scaleFactor);
        ViewPropertyCompat.setScaleY(view, scaleFactor);
        //设置缩放支点
        ViewPropertyCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewPropertyCompat.setPivotY(view, view.getHeight() * 0.5f);

        //视图透明度，小于-1和大于1都是隐藏
        ViewPropertyCompat.setAlpha(view, position < -1f || position > 1f ? 0f : 1f - (scaleFactor - 1));
        // 接近完全移出左侧时按位置平移视图
        if (position < -0.9) {
            ViewPropertyCompat.setTranslationX(view, view.getWidth() * position);
        }
    }
}
