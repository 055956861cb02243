/*
 * Shows an animated image from a bundle URL, optionally plays a bundled audio asset, and finishes
 * the host activity after showSecond seconds. initData loads the parameters first, then records
 * the start time; each heartbeat event compares elapsed whole seconds with showSecond.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.ixmeno.attach.R;

public class GifDetailFragment extends BaseFragment2 {
    public String url;
    public ImageView gifView;
    public String audioAsset;

    public long showSecond;
    public long startTime = 0;
    @Override
    public int getLayoutResId() {
        return R.layout.gif_detail_fragment;
    }

    @Override
    public void initData() {
        initParam();
        // Disk caching is turned off, so the image is fetched again on each display.
        Glide.with(getActivity()).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(gifView);
        if(!TextUtils.isEmpty(audioAsset)){
            MediaUtil.playAsset(getActivity(), audioAsset);
        }

        // Start time in whole seconds; while it is still 0 the heartbeat check stays off.
        startTime = System.currentTimeMillis()/1000;
    }

    @Override
    public void initView(View view) {
        gifView = (ImageView) view.findViewById(R.id.iv_gif);
    }

    public final void initParam(){
        url = "";
        audioAsset = "";
        showSecond = 3;

        if(getBundle()!=null){
            url = getBundle().getString("url");
            audioAsset = getBundle().getString("audio_asset");
            showSecond = getBundle().getLong("show_second", 3);
        }
    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean event) {
        if(event.eTag.equals("cron_service_heartbeat")){
            if(showSecond>0 && startTime>0){
                long endTime = System.currentTimeMillis()/1000;
                // The comparison is strict: with showSecond 3 and a start at second 100, the first
                // heartbeat at second 104 or later finishes the activity.
                if(endTime-startTime>showSecond){
                    getActivity().finish();
                }
            }
        }
    }
}
