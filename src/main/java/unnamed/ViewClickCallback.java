/*
 * Callback that receives the View whose click it is bound to.
 */
package unnamed;

import android.view.View;

/**
 * 用于绑定View与点击事件用的回调接口
 */
public interface ViewClickCallback {

    void onViewClicked(View v);
}
