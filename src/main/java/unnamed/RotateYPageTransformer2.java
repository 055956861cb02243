/*
 * Flips pages around their vertical center line, turning 180 degrees per page of offset.
 */
package unnamed;

import android.view.View;

public class RotateYPageTransformer2 extends BasePageTransformer {


	@Override
	public void transformPage(View page, float position) {

		//Rotation的计算
		final float rotation = 180f * position;

		//旋转超过90度时隐藏页面，只需要在这里设置一下透明度：
		if (rotation > 90f || rotation < -90f) {
			// Position 0.6 gives 108 degrees and lands here, hidden; 0.5 gives exactly 90 and
			// stays visible.
			ViewPropertyCompat.setAlpha(page, 0f);
		} else {
			ViewPropertyCompat.setAlpha(page, 1f);
		}

		//Pivot的计算
		ViewPropertyCompat.setPivotY(page, page.getHeight() * 0.5f);
		ViewPropertyCompat.setPivotX(page, page.getWidth() * 0.5f);
		ViewPropertyCompat.setRotationY(page, rotation);
	}
}
