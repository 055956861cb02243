package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.utils.WXFileUtils;

/**
 * Base of the screens whose content is a Weex page: the script that getWeexAssertFile names is read
 * from the app's assets and handed to the Weex renderer when the screen is created.
 */
public abstract class BaseWeexActivity extends AppCompatActivity {
    public WXSDKInstance instance;

    /** Path of the page's script inside the app's assets. */
    public abstract String getWeexAssertFile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
                setContentView(view);
            }

            @Override
            public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            }

            @Override
            public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
            }
        });
        instance.render(WXFileUtils.loadAsset(getWeexAssertFile(), this), null, null);
    }

    @Override
    protected void onDestroy() {
        if (instance != null) {
            instance.onActivityDestroy();
        }
        super.onDestroy();
    }
}
