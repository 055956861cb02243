/*
 * Shows a list of videos in a dialog pinned to the right edge at full height, fed by a Parcelable
 * list passed in the arguments under "list". Once the view exists it builds the adapter and starts
 * a worker thread that fetches each video's info through VideoInfoUtil and posts it to
 * UpdateHandler. The handler copies the bitmap and time onto the matching item and refreshes the
 * adapter on the handler's thread. Item clicks and dismissal go to optional listeners set by the
 * host.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.exo.R;
import com.player.exo.adapter.VideoListAdapter;
import com.player.exo.bean.VideoInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表对话框
 *
 */
public class VideoListFragment extends DialogFragment {

    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that creates the fragment; handleMessage does not read the activity it wraps.
     */
    public UpdateHandler handler = new UpdateHandler(getActivity());

    /**
     * Set in onViewCreated, so any method that reads it before then finds null.
     */
    public List<VideoInfoBean> videoList;
    /**
     * Replacement info delivered by a what=1 message and matched to videoList by index in
     * refreshData.
     */
    public List<VideoInfoBean> loadedVideos;
    public ImageView backImage;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable beans or the
     * cast throws.
     */
    public static VideoListFragment newInstance(List<VideoInfoBean> list) {
        VideoListFragment videoListFragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    /**
     * 更新当前视频的状态
     *
     */
    public void updateCurrent(int position) {
        // Exactly one item is flagged when position is in range; for example, size 3 and position
        // 1 gives false, true, false. An out-of-range position clears every flag.
        for (int i=0; i<videoList.size(); i++){
            if(i==position){
                videoList.get(i).setCurrent(true);
            }else{
                videoList.get(i).setCurrent(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public final class UpdateHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public UpdateHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=0 updates one item and what=1 replaces all info; no code in this class sends
            // what=1.
            switch (msg.what){
                case 0:
                    if(msg.obj instanceof Object[]){
                        // msg.obj holds {Integer index, VideoInfoBean}, as built in
                        // startVideoInfoLoading, and the index is unboxed back to int.
                        int  index = (int ) ((Object[])msg.obj)[0];
                        VideoInfoBean videoInfoBean = (VideoInfoBean) ((Object[])msg.obj)[1];
                        // A null info bean from VideoInfoUtil leaves that item unchanged.
                        if(videoInfoBean != null){
                            videoList.get(index).setBitmap(videoInfoBean.getBitmap());
                            videoList.get(index).setTime(videoInfoBean.getTime());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1:
                    loadedVideos = (List<VideoInfoBean>) msg.obj;
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    public final void refreshData() {
        // loadedVideos must hold at least as many items as videoList, matched by position;
        // setNewData then hands the updated list back to the adapter.
        for (int i=0; i<videoList.size(); i++){
            videoList.get(i).setTime(loadedVideos.get(i).getTime());
            videoList.get(i).setBitmap(loadedVideos.get(i).getBitmap());
        }
        adapter.setNewData(videoList);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 取消标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉黑色边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.video_list_fragment, container, false);
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当Dialog消失的时候触发事件
     */
    public DismissCallback dismissCallback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback always receives true.
        if (dismissCallback != null) {
            dismissCallback.onDismissed(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A zero dim leaves the activity behind the dialog fully visible, while the gravity and
        // size settings pin the dialog to the right edge at full height.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 对话框背影半透明度
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.RIGHT;
        // 高度全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the content reach the window edges, so the content alone
        // sets the width.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.video_list_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // videoList must be read before the adapter is built and the loader thread starts, since
        // both use it.
        videoList = bundle.getParcelableArrayList("list");
        backImage = view.findViewById(R.id.video_list_back_img);
        backImage.setOnClickListener(v->getDialog().dismiss());
        adapter = new VideoListAdapter(videoList);
        recyclerView.setAdapter(adapter);
        startVideoInfoLoading();
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            notifyItemClick(adapter, view1,position);
        });
    }

    /**
     * Runs on a new thread so that each VideoInfoUtil call may block. It sends one what=0 message
     * per item in list order and reads videoList without synchronisation.
     */
    public final void startVideoInfoLoading(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                for (int i=0; i<videoList.size(); i++){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = new Object[]{i, VideoInfoUtil.getVideoInfo(videoList.get(i).getUrl())};
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Forwards just the clicked position to the listener, if one is set.
     */
    private void notifyItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position){
        if(itemClickListener != null){
            itemClickListener.onItemClick(position);
        }
    }


    public ItemClickListener itemClickListener;
    public interface ItemClickListener{
        void onItemClick(int position);
    }


    public interface DismissCallback {
        void onDismissed(boolean isDismissed);
    }
}
