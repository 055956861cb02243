/*
 * Callbacks for a WXComponent's view becoming ready and for the component being attached or
 * detached.
 */
package unnamed;

import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

public interface ComponentListener {
    void onComponentViewReady(WXComponent component, View view);
    void onComponentAttached(WXComponent component);
    void onComponentDetached(WXComponent component);
}
