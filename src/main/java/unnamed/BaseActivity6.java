package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the media preview screens: the settings its subclasses read while they build the
 * preview. The title bar is dark, the status bar is left as it is, a tap on a video plays no sound
 * and a chosen file is handed on as it is (no compression).
 */
public abstract class BaseActivity6 extends FragmentActivity {

    public Context mContext;
    public boolean isImmersive = false;
    public boolean clickVideo = false;
    public boolean isCompress = false;
    public int previewTopBgColor = Color.DKGRAY;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }
}
