package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.AttachSelectImagePreviewActivity;
import com.ixmeno.attach.util.selectimagevideo.ImageFolder;
import com.ixmeno.attach.util.selectimagevideo.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The image page of the local media picker: the phone's images by folder in a grid, ticked up to
 * the "limit_nr" argument (default 9). The selection lives in ImageSelectorConfig, shared with
 * the preview screen; every change is told to the host (ImageSelectCallback), and done hands the
 * selection back through the host's SelectDoneListener.
 */
public class ImagePickerFragment extends BaseFragment2 implements ImageDataLoader.Callback, ImageSelectorConfig.OnImageSelectedListener {

    public long limit = 9;
    public GridView gridView;
    public TextView previewView;
    public TextView doneButton;
    public Button folderButton;
    public RelativeLayout bottomBar;
    public ImageGridAdapter3 imageAdapter;
    public ImageSelectorConfig imagePicker;
    public List<ImageFolder> folders;
    public int currentFolder = 0;
    public FolderPopup folderPopup;
    public ImageSelectCallback selectedImagesListener;
    public SelectDoneListener selectCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attach_select_local_video;
    }

    @Override
    public void initView(View view) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            limit = bundle.getLong("limit_nr", limit);
        }
        gridView = (GridView) view.findViewById(R.id.select_local_video_gridview);
        previewView = (TextView) view.findViewById(R.id.select_local_video_preview);
        doneButton = (TextView) view.findViewById(R.id.select_local_video_ok);
        folderButton = (Button) view.findViewById(R.id.btn_dir);
        bottomBar = (RelativeLayout) view.findViewById(R.id.select_local_video_bottom);
        imageAdapter = new ImageGridAdapter3();
        gridView.setAdapter(imageAdapter);

        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview(imagePicker.getSelectedItems(), 0);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePicker.getSelectedCount() == 0) {
                    ToastUtil.show(getActivity(), "请选择至少一张图片");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_image_items", imagePicker.getSelectedItems());
                    getActivity().setResult(1003, intent);
                    selectCallback.selectDone();
                }
            }
        });
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folders == null || folders.isEmpty()) {
                    Toast.makeText(getActivity(), "您的手机没有图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                showFolderPopup();
            }
        });
    }

    @Override
    public void initData() {
        // The host activity must implement both ImageSelectCallback and SelectDoneListener.
        selectedImagesListener = (ImageSelectCallback) getActivity();
        selectCallback = (SelectDoneListener) getActivity();
        imagePicker = ImageSelectorConfig.getInstance();
        imagePicker.reset();
        imagePicker.setMaxCount((int) limit);
        imagePicker.addOnImageSelectedListener(this);
        onImageSelected(0, null, false);
        new ImageDataLoader(getActivity(), null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (imagePicker != null) {
            imagePicker.removeOnImageSelectedListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        folders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        showFolder(0);
    }

    public final void showFolder(int index) {
        currentFolder = index;
        imagePicker.setCurrentPosition(index);
        if (folders != null && index < folders.size()) {
            imageAdapter.images = folders.get(index).images;
            folderButton.setText(folders.get(index).name);
        } else {
            imageAdapter.images = new ArrayList<>();
        }
        imageAdapter.notifyDataSetChanged();
        gridView.setSelection(0);
    }

    public final void showFolderPopup() {
        List<String> names = new ArrayList<>();
        for (ImageFolder folder : folders) {
            names.add(folder.name + "(" + (folder.images == null ? 0 : folder.images.size()) + ")");
        }
        folderPopup = new FolderPopup(getActivity(),
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        folderPopup.setOnFolderItemClickListener(new FolderPopup.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderPopup.dismiss();
                showFolder(position);
            }
        });
        folderPopup.setHeight(bottomBar.getHeight() > 0 ? bottomBar.getHeight() * 6 : ViewGroup.LayoutParams.WRAP_CONTENT);
        folderPopup.showAtLocation(bottomBar, Gravity.BOTTOM, 0, bottomBar.getHeight());
        folderPopup.setCurrentIndex(currentFolder);
    }

    public final void openPreview(ArrayList<ImageItem> items, int position) {
        Intent intent = new Intent(getActivity(), AttachSelectImagePreviewActivity.class);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_image_items", new ArrayList<>(items));
        getActivity().startActivityForResult(intent, 1002);
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        previewView.setEnabled(imagePicker.getSelectedCount() > 0);
        selectedImagesListener.getSelectedImages(imagePicker.getSelectedItems());
        doneButton.setText("完成（" + imagePicker.getSelectedCount() + "/" + imagePicker.getMaxCount() + ")");
        imageAdapter.notifyDataSetChanged();
    }

    /** The image grid: a thumbnail and a tick per image. */
    public class ImageGridAdapter3 extends BaseAdapter {
        public ArrayList<ImageItem> images = new ArrayList<>();

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_video_item, parent, false);
            }
            ImageView thumbView = convertView.findViewById(R.id.iv_thumb_video);
            final CheckBox checkBox = convertView.findViewById(R.id.cb_check);
            convertView.findViewById(R.id.tv_timelong).setVisibility(View.GONE);
            final ImageItem item = getItem(position);
            checkBox.setText("");
            checkBox.setChecked(imagePicker.isSelected(item));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked() && imagePicker.getSelectedCount() >= imagePicker.getMaxCount()) {
                        ToastUtil.show(getActivity(), "最多选择" + imagePicker.getMaxCount() + "张图片");
                        checkBox.setChecked(false);
                        return;
                    }
                    imagePicker.updateSelection(position, item, checkBox.isChecked());
                }
            });
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(images, position);
                }
            });
            Glide.with(getActivity()).load(item.path)
                    .apply(new RequestOptions().placeholder(R.drawable.image_view_loading_default).centerCrop())
                    .into(thumbView);
            return convertView;
        }
    }
}
