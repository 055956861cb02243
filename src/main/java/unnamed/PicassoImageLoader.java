/*
 * Weex image adapter that loads a URL into an ImageView with Picasso on the UI thread.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class PicassoImageLoader implements IWXImgLoaderAdapter {
    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        // The work is wrapped in a Runnable posted to the UI thread with delay 0; all checks run then, not
        // at call time.
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(imageView == null || imageView.getLayoutParams() == null){
                    return;
                }
                // An empty or null URL clears the current bitmap instead of loading anything.
                if(TextUtils.isEmpty(url)) {
                    imageView.setImageBitmap(null);
                    return;
                }
                String temp = url;

                // Protocol-relative URLs starting with // get an http: prefix, so Picasso receives
                // a full URL.
                if(url.startsWith("//")){
                    temp = "http:" + url;
                }

                // A view without a positive size in its layout params, including MATCH_PARENT and
                // WRAP_CONTENT, which are negative constants, loads nothing and keeps its previous
                // image.
                if(imageView.getLayoutParams().width<=0 || imageView.getLayoutParams().height <=0){
                    return;
                }else{
                    Picasso.with(com.taobao.weex.b.g()).load(temp).into(imageView);
                }
            }
        }, 0);

    }
}
