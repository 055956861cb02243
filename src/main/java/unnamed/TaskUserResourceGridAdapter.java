package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskUserResourceGridItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 作用：附件上传表格
 */
public class TaskUserResourceGridAdapter  extends BaseListAdapter<TaskUserResourceGridItemBean> {

    private final String logTag = "TaskUserResourceGridAdapter";

    private ResourceHelper resourceHelper;

    /** 《原始列表索引，图片列表索引》 */
    private HashMap<Integer, Integer> imageIndexMap;

    /**
     * Read only while cells are bound, so it must not be null, since getView unboxes it.
     */
    private Boolean deleteMode = false;

    /**
     * Does not refresh the grid, so the caller must trigger a rebind (for example
     * notifyDataSetChanged) before delete icons appear or disappear.
     */
    public void setDeleteMode(Boolean mode){
        this.deleteMode = mode;
    }

    protected OnImageItemClickListener listener;

    public TaskUserResourceGridAdapter(Context context, List<TaskUserResourceGridItemBean> list, OnImageItemClickListener listener) {
        super(context, list);
        this.listener = listener;
        // The context must be an Activity or this cast throws; the same context is cast again in
        // click handlers to open viewers.
        this.resourceHelper = new ResourceHelper((Activity) context);
    }

    /**
     * 重新构建“原始图片总索引，图片列表索引”
     * @param uploadResourceArrayList
     */
    private void buildImageIndexMap(List<TaskUserResourceGridItemBean> uploadResourceArrayList){
        // A new map is built on every call, so entries from earlier list contents never linger.
        // For types ["1","2","1"] the result is {0:0, 2:1}.
        this.imageIndexMap = new HashMap<>();
        int i = 0, j = 0;
        while (i < uploadResourceArrayList.size()){
            // Every item's uploadResource must be non-null here, unlike in getView, which checks
            // it.
            if(uploadResourceArrayList.get(i).uploadResource.getUploadType().equals("1")){
                this.imageIndexMap.put(i, j);
                j++;
            }
            i++;
        }
    }

    private String getResourceUri(UploadResource uploadResource){
        String resourceUri = uploadResource.getUploadFace();
        if(TextUtils.isEmpty(resourceUri)){
            resourceUri = uploadResource.getUrl();
        }
        if (uploadResource.getIsUpload() == 1) { // 已上传
            resourceUri = uploadResource.getUploadUrl();
        }
        if(!ResourceHelper.checkHasScheme(resourceUri)){
            resourceUri = "file://" + resourceUri;
        }
        return resourceUri;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A fresh view is inflated and its children are looked up once; recycled views reuse the
        // holder from their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.task_adapter_user_resource_gird, null);
            holder.coverImage = (ImageView)view.findViewById(R.id.iv_cover);
            holder.deleteIcon = (ImageView)view.findViewById(R.id.iv_del);
            holder.playIcon = (ImageView)view.findViewById(R.id.iv_play);
            holder.annotateLayout = (LinearLayout) view.findViewById(R.id.ll_annotate);
            holder.annotateText = (TextView) view.findViewById(R.id.tv_annotate_nr);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TaskUserResourceGridItemBean item = mListData.get(position);
        // Records which item this possibly recycled cell now shows, so the delayed audio task can
        // tell whether the cell has moved on.
        holder.boundItem = item;

        if(item.uploadResource != null){
            if (item.uploadResource.getUploadType().equals("1")) { // 图片
                holder.playIcon.setVisibility(View.GONE);

                final ArrayList<String> urlArrayList = new ArrayList<>();
                final ArrayList<String> idArrayList = new ArrayList<>();
                // The cover shown in the cell prefers the raw cover value, without a scheme
                // prefix, and falls back to the fully resolved URI.
                String resourceUri = item.uploadResource.getUploadFace();
                if(TextUtils.isEmpty(resourceUri)){
                    resourceUri = getResourceUri(item.uploadResource);
                }

                // The resolved URI is used only to find this item's position among all image URIs
                // collected below.
                final String curImageFace = getResourceUri(item.uploadResource);

                int j = 0, index = -1;

                // Collects the resolved URIs and ids of every image in list order. index is the
                // first image whose URI equals this one, so duplicates map to their first
                // occurrence and -1 remains if nothing matches.
                for(TaskUserResourceGridItemBean taskUserResourceGridItemBean : mListData){
                    if(taskUserResourceGridItemBean.uploadResource.getUploadType().equals("1")){
                        String imageFace = getResourceUri(taskUserResourceGridItemBean.uploadResource);
                        idArrayList.add(taskUserResourceGridItemBean.uploadResource.getUploadId());
                        urlArrayList.add(imageFace);
                        if(index < 0 && curImageFace.equals(imageFace)){
                            index = j;
                        }
                        j++;
                    }
                }

                final String[] urlArr = urlArrayList.toArray(new String[urlArrayList.size()]);

                // A load failure is caught and logged so that the rest of the cell is still bound.
                try {
                    LogUtil.printf(logTag, "curImageFace = " + resourceUri);
                    Glide.with(mContext).load(resourceUri).thumbnail(0.1F).into(holder.coverImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    DeviceActionLogger.ignoreError(e);
                }

                String imageUrlStr = "";
                String imageIdStr = "";

                // Builds comma-joined upload URLs and ids of all images for the remote viewer, for
                // example "u1,u2" and "3,7"; the separator is added only once a value is present.
                for(TaskUserResourceGridItemBean taskUserResourceGridItemBean : mListData){
                    if(taskUserResourceGridItemBean.uploadResource.getUploadType().equals("1")){
                        if(!TextUtils.isEmpty(imageUrlStr)){
                            imageUrlStr += ",";
                        }
                        imageUrlStr += taskUserResourceGridItemBean.uploadResource.getUploadUrl();
                        if(!TextUtils.isEmpty(imageIdStr)){
                            imageIdStr += ",";
                        }
                        imageIdStr += taskUserResourceGridItemBean.uploadResource.getUploadId();
                    }
                }

                final String finalImageUrlStr = imageUrlStr;
                final String finalImageIdStr = imageIdStr;

                final int finalIndex = index;
                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = (Activity) mContext;

                        // Taps are ignored once the activity is finishing or destroyed, so no
                        // viewer is opened from a dead screen.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            if (SchemeUtil.isHttpUrl(item.uploadResource.getUploadUrl())) {
                                // The image index is rebuilt at tap time, so it reflects the list
                                // as it is now rather than at bind time.
                                buildImageIndexMap(mListData);
                                // Stays 0 when this position has no image entry. For position 2 in
                                // types ["1","2","1"], the map {0:0, 2:1} gives 1, and the viewer
                                // receives 2 because it is passed 1-based.
                                int currentIndex = 0;
                                Set<Integer> keys = imageIndexMap.keySet();
                                Iterator it = keys.iterator();
                                while(it.hasNext()) {
                                    Integer key = (Integer) it.next();
                                    if (key.intValue() == position) {
                                        currentIndex = imageIndexMap.get(key);
                                    }
                                }
                                resourceHelper.showImageList(finalImageUrlStr, finalImageIdStr, "", 0, "", currentIndex + 1, 1);
                            } else {
                                // Local images open in the array viewer with the 0-based index
                                // found while binding.
                                ResourceHelper.showImages((Activity) mContext, urlArr, finalIndex);
                            }

                        }
                    }
                });

                // Shows a badge counting annotations; tapping it opens all annotation images as a
                // list starting at the first.
                if(item.annotateList != null && item.annotateList.size() > 0){
                    holder.annotateLayout.setVisibility(View.VISIBLE);
                    holder.annotateText.setText(item.annotateList.size() + "张批注");
                    holder.annotateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // URLs and ids are joined with commas in the same order, so they stay
                            // paired by position.
                            String urls = "", ids="";
                            for(ResourceInfoBean resourceInfoBean : item.annotateList){
                                if(!TextUtils.isEmpty(urls)){
                                    urls += ",";
                                }
                                urls += resourceInfoBean.getUrl();
                                if(!TextUtils.isEmpty(ids)){
                                    ids += ",";
                                }
                                ids += resourceInfoBean.getId();
                            }
                            resourceHelper.showImageList(urls, ids, "", 0, "", 1, 1);
                        }
                    });
                }else{
                    holder.annotateLayout.setVisibility(View.GONE);
                }

            } else if (item.uploadResource.getUploadType().equals("2")) { // 视频

                holder.playIcon.setVisibility(View.VISIBLE);
                holder.annotateLayout.setVisibility(View.GONE);

                String videoUrl = item.uploadResource.getUrl(); // 本地视频
                String videoFace = item.uploadResource.getUploadFace();
                // Local videos default to 1 so they are playable; uploaded ones take the server
                // flag, and 0 shows a transcoding notice instead of playing.
                int transcodeFlag = 1;
                if (item.uploadResource.getIsUpload() == 1) { // 已上传
                    videoUrl = item.uploadResource.getUploadUrl();
                    transcodeFlag = item.uploadResource.getTranscode_flag();
                }

                if (!ResourceHelper.checkHasScheme(videoUrl)) {
                    videoUrl = "file://" + videoUrl;
                }
                // The cover gets a scheme prefix only when it is non-empty, so an empty cover
                // falls through to the default drawable.
                if (!TextUtils.isEmpty(videoFace) && !ResourceHelper.checkHasScheme(videoFace)) {
                    videoFace = "file://" + videoFace;
                }

                if (!TextUtils.isEmpty(videoFace)) {
                    if (mContext != null) {
                        Glide.with(mContext).load(videoFace).thumbnail(0.1F).into(holder.coverImage);
                    }
                } else {
                    holder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_video_06));
                }

                final String finalVideoUrl = videoUrl;
                final int finalTranscodeFlag = transcodeFlag;
                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalTranscodeFlag == 0) {
                            Toast.makeText(mContext, "视频转码中", Toast.LENGTH_SHORT).show();
                        } else {
                            // Remote videos open the resource detail screen by upload id; local
                            // ones play directly from the file URI.
                            if (SchemeUtil.isHttpUrl(finalVideoUrl)) {
                                resourceHelper.showResourceDetail(item.uploadResource.getUploadId(), 1);
                            } else {
                                ResourceHelper.showVideoUrl((Activity) mContext, finalVideoUrl, "视频播放");
                            }
                        }
                    }
                });

            } else if (item.uploadResource.getUploadType().equals("3")) { // 音频

                holder.playIcon.setVisibility(View.GONE);
                holder.annotateLayout.setVisibility(View.GONE);

                String audioUrl = item.uploadResource.getUrl(); // 本地音频
                if (item.uploadResource.getIsUpload() == 1) { // 已上传
                    audioUrl = item.uploadResource.getUploadUrl();
                }

                if (!ResourceHelper.checkHasScheme(audioUrl)) {
                    audioUrl = "file://" + audioUrl;
                }
                final String finalAudioUrl = audioUrl;

                // The audio placeholder is posted 30 ms later on the main looper. The boundItem
                // check skips it if the recycled cell has been rebound to another item in the
                // meantime.
                Handler handler = new Handler(mContext.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        if (holder.boundItem == item) holder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attach_cover_audio));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                }, 30);

                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remote audio opens the resource detail screen; local audio plays from
                        // the file URI.
                        if (SchemeUtil.isHttpUrl(finalAudioUrl)) {
                            resourceHelper.showResourceDetail(item.uploadResource.getUploadId(), 1);
                        } else {
                            ResourceHelper.showAudioUrl((Activity) mContext, finalAudioUrl, "音频播放");
                        }
                    }
                });
            }

            // Some layouts may lack the delete icon, so it is handled only when found.
            if(holder.deleteIcon != null){
                if(this.deleteMode){
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This removes from the adapter's own list, not a copy, using the
                            // position captured at bind time. notifyDataSetChanged then rebinds
                            // every cell so that captured positions are refreshed.
                            List<TaskUserResourceGridItemBean> removalList = mListData;
                            removalList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }else{
                    holder.deleteIcon.setVisibility(View.GONE);
                }
            }
        }


        return view;
    }

    /**
     * Caches a cell's child views and the item it currently displays, stored as the cell's tag.
     */
    private class ViewHolder {
        ImageView coverImage;
        ImageView deleteIcon;
        ImageView playIcon;
        LinearLayout annotateLayout;
        TextView annotateText;
        TaskUserResourceGridItemBean boundItem;


    }
}
