/*
 * Drives a RecyclerView grid of media thumbnails with an optional camera tile at position 0.
 * pictures holds every item and selectedPictures holds the chosen ones, and both are compared by
 * path, not by object. Taps go through toggleSelection(), which enforces maxSelectNum, keeps the
 * 1-based order numbers in LocalMedia in step, redraws the item and reports the new selection to
 * the listener. Other taps go to the listener for preview or for taking a photo. When showCamera
 * is true, each media index is its adapter position minus one.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib2.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择列表适配器，可带拍照入口
 */
public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the camera tile; getItemViewType() returns 2 for every media item.
     */
    private static final int VIEW_HOLDER_CAMERA = 1;
    public Context context;
    public boolean showCamera = true;
    public List<LocalMedia> pictures = new ArrayList<>();
    public List<LocalMedia> selectedPictures = new ArrayList<>();
    public int maxSelectNum;
    /**
     * Mode 2 hides the check area and sends every item tap to onPictureClick.
     */
    public int mode = 1;
    public boolean checkable = false;
    public boolean previewEnabled = false;
    public int placeholderRes;
    /**
     * Thumbnails are decoded at 150 by 150 pixels with center crop, and the disk cache keeps the
     * transformed result.
     */
    public RequestOptions requestOptions;
    public boolean showNumber;
    /**
     * Values 1 and 2 choose which "maximum reached" toast text toggleSelection shows; any other
     * value shows none.
     */
    public int chooseMode;
    public boolean centerCrop;
    public boolean enableSound;
    public SoundPool soundPool;
    public int soundId;

    public PictureSelectionListener listener;

    public PictureAdapter(Context context, boolean enableCrop, boolean showCamera, int maxSelectNum, int mode,
                          boolean checkable, boolean previewEnabled, int placeholderRes, boolean showNumber,
                          int chooseMode, boolean enableSound, SoundPool soundPool, int soundId) {
        this.requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .override(150, 150);
        this.context = context;
        this.mode = mode;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
        this.checkable = checkable;
        this.previewEnabled = previewEnabled;
        this.placeholderRes = placeholderRes;
        this.showNumber = showNumber;
        this.chooseMode = chooseMode;
        this.centerCrop = enableCrop;
        this.enableSound = enableSound;
        this.soundPool = soundPool;
        this.soundId = soundId;
    }


    public void setPictures(List<LocalMedia> pictures) {
        // Keeps the caller's list itself, so later changes to it appear only after another notify
        // call.
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    public void setSelectedPictures(List<LocalMedia> selectedPictures) {
        this.selectedPictures = selectedPictures;
        notifyDataSetChanged();
        // Runs after the full refresh so each selected entry gets its number from its place in the
        // new list.
        refreshNumbers();//序号更新
        if (listener != null) {
            listener.onChange(this.selectedPictures);
        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView picture;
        public TextView check;
        public LinearLayout llCheck;
        public TextView tvDuration;
        public RelativeLayout rlDuration;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            picture = (ImageView) itemView.findViewById(R.id.picture);
            check = (TextView) itemView.findViewById(R.id.check);
            llCheck = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            rlDuration = (RelativeLayout) itemView.findViewById(R.id.rl_duration);
        }
    }


    public final void toggleSelection(ImageViewHolder holder, LocalMedia picture) {
        // The decision comes from the check view's selected state, not from list membership, so
        // the bound view state must match selectedPictures.
        boolean isChecked = holder.check.isSelected();//当前被点击的rb是否被选中
        // The limit applies only to adding. With maxSelectNum 9 and 9 items selected, tapping an
        // unselected item shows a toast and returns, while tapping a selected one still removes
        // it.
        if (selectedPictures.size() >= maxSelectNum && !isChecked) {
            switch (chooseMode) {
                case 1:
                    Toast.makeText(context, context.getString(R.string.picture_message_max_num, maxSelectNum),
                            Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(context, context.getString(R.string.picture_message_video_max_num, maxSelectNum),
                            Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            return;
        }
        if (isChecked) {//选中后，再次点击（取消操作）
            for (LocalMedia p : selectedPictures) {
                if (p.getPath().equals(picture.getPath())) {
                    // Breaks right after removing because continuing a for-each over a list that
                    // has just changed would throw ConcurrentModificationException.
                    selectedPictures.remove(p);//选中集合移除
                    // Removing the first of three numbered picks renumbers the remaining two as 1
                    // and 2.
                    refreshNumbers();//更新序号
                    break;
                }
            }
        } else {//准备选中
            selectedPictures.add(picture);
            // The new pick's number is the list size after adding, so a third pick gets 3.
            picture.setNum(selectedPictures.size());
            playSound();//播放声音
        }
        notifyItemChanged(holder.getAdapterPosition());

        setItemSelected(holder, !isChecked, true);
        if (listener != null) {
            listener.onChange(selectedPictures);
        }

    }


    /**
     * Matches by path, so a different LocalMedia object with the same path counts as selected;
     * paths must be non-null.
     */
    public boolean isSelected(LocalMedia image) {
        for (LocalMedia media : selectedPictures) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选中序号
     *
     * @param holder
     * @param image
     */
    public final void updateNumber(ImageViewHolder holder, LocalMedia image) {
        // Cleared first so a recycled holder shows no stale number when the item is not selected.
        holder.check.setText("");
        for (LocalMedia media : selectedPictures) {
            if (media.getPath().equals(image.getPath())) {
                // Copies the number from the selected entry into this object, since the two may be
                // different instances with the same path.
                image.setNum(media.getNum());
                holder.check.setText(String.valueOf(image.getNum()));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (pos < 0) return;
        if (getItemViewType(pos) == 1) {//相机
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            cameraHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
        } else {//其他
            final ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // Skips the camera tile: with showCamera, adapter position 3 maps to pictures index 2.
            final LocalMedia picture = pictures.get(showCamera ? pos - 1 : pos);
            // refreshNumbers() later calls notifyItemChanged with this stored position.
            picture.position = viewHolder.getAdapterPosition();//存储更新位置 通知更新时不用notifyDataSetChanged()
            final String path = picture.getPath();
            final int type = picture.getType();
            viewHolder.check.setBackgroundResource(placeholderRes);

            if (mode == 2) {
                viewHolder.llCheck.setVisibility(View.GONE);
            } else {
                viewHolder.llCheck.setVisibility(View.VISIBLE);
            }
            if (showNumber) {//设置序号模式
                updateNumber(viewHolder, picture);
            }
            // false means no animation on bind; the animation plays only for a user toggle.
            setItemSelected(viewHolder, isSelected(picture), false);//选中不播放动画
            // Type 2 items show a duration badge; any other type hides it.
            if (type == 2) {
                Glide.with(context).load(path).apply(requestOptions).into(viewHolder.picture);
                long duration = picture.getDuration();
                if (viewHolder.rlDuration.getVisibility() == View.GONE) {
                    viewHolder.rlDuration.setVisibility(View.VISIBLE);
                }
                viewHolder.tvDuration.setText("时长：" + formatDuration(duration));
            } else {
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(requestOptions)
                        .into(viewHolder.picture);
                if (viewHolder.rlDuration.getVisibility() == View.VISIBLE) {
                    viewHolder.rlDuration.setVisibility(View.GONE);
                }
            }
            // The check area gets a click handler only when checking or preview is enabled.
            if (checkable || previewEnabled) {
                viewHolder.llCheck.setOnClickListener(new View.OnClickListener() {//整体RadioButton点击
                    @Override
                    public void onClick(View view) {
                        if (!(ClickUtils.isFastDoubleClick())) {
                            toggleSelection(viewHolder, picture);
                        }
                    }
                });
            }
            viewHolder.view.setOnClickListener(new View.OnClickListener() {//整个条目点击
                @Override
                public void onClick(View v) {
                    // Type 2 items open preview when mode is 2 or preview is on, and type 1 items
                    // do so when mode is 2 or checkable is on. Anything else toggles selection,
                    // with ClickUtils.isFastDoubleClick() filtering repeated taps.
                    if (type == 2 && (mode == 2 || previewEnabled) && listener != null) {
                        int realPos = showCamera ? pos - 1 : pos;
                        listener.onPictureClick(picture, realPos);
                    } else if (type == 1 && (mode == 2 || checkable) && listener != null) {
                        int realPos = showCamera ? pos - 1 : pos;
                        listener.onPictureClick(picture, realPos);//大图预览
                    } else if (!(ClickUtils.isFastDoubleClick())) {
                        toggleSelection(viewHolder, picture);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == VIEW_HOLDER_CAMERA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item_camera, parent, false);
            return new CameraViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_image_grid_item, parent, false);
        return new ImageViewHolder(view);
    }

    public final void playSound() {
        if (enableSound) {
            // Plays at left volume 0.1 and right volume 0.5, priority 0, loop 1 (one repeat) at
            // normal rate; soundPool must be set whenever enableSound is true.
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1);
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public CameraViewHolder(View itemView) {
            super(itemView);
            view = itemView;

        }
    }

    public void setItemSelected(ImageViewHolder holder, boolean isChecked, boolean islight) {
        holder.check.setSelected(isChecked);
        if (isChecked) {
            // islight is true only when called from toggleSelection(), so binding never animates.
            if (islight) {
                Animation anim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.modal_in);//播放动画
                holder.check.startAnimation(anim);
            }
            // Selected thumbnails get a SRC_ATOP filter built from the image_overlay2 resource,
            // and unselected ones get one built from image_overlay.
            holder.picture.setColorFilter(ColorUtil.b(context, R.color.image_overlay2), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.picture.setColorFilter(ColorUtil.b(context, R.color.image_overlay), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the camera tile.
        return showCamera ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return VIEW_HOLDER_CAMERA;
        }
        return 2;
    }


    /**
     * Both getters return the live lists, so a caller's changes affect the adapter directly,
     * without a notify.
     */
    public List<LocalMedia> getPictures() {
        return pictures;
    }

    public List<LocalMedia> getSelectedPictures() {
        return selectedPictures;
    }

    public static interface PictureSelectionListener {
        void onChange(List<LocalMedia> selectedImages);

        void onPictureClick(LocalMedia image, int position);

        void onTakePhoto();
    }

    public void setListener(PictureSelectionListener listener) {
        this.listener = listener;
    }

    public final void refreshNumbers() {
        // Does nothing when numbers are not shown. Otherwise it renumbers from 1 to n in selection
        // order and refreshes each item at its last bound position.
        if (!showNumber) return;
        int n = selectedPictures.size();
        for (int i = 0; i < n; i++) {
            LocalMedia picture = selectedPictures.get(i);
            picture.setNum(i + 1);
            notifyItemChanged(picture.position);
        }
    }

    /**
     * 格式化时长
     *
     * @param d
     * @return
     */
    public String formatDuration(long d) {
        String duration = "";
        long ms = 1000;
        long ss = 1000 * 60;
        // Rounds to whole seconds before splitting, e.g. 125400 ms becomes 125 s and then "02:05",
        // and 600000 ms becomes "10:00". Minutes are not capped, so 3725000 ms gives "62:05".
        long minute = Math.round((double) d / ms) / (ss / ms);
        long second = Math.round((double) d / ms) % (ss / ms);
        if (minute < 10) {
            duration += "0";
        }
        duration += minute + ":";
        if (second < 10) {
            duration += "0";
        }
        duration += second;
        return duration;
    }
}
