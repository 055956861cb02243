/*
 * Shows the device's local videos in a grid and lets the user pick up to a limit, browsing by
 * folder through a popup. initView reads the limit from the arguments and wires the buttons.
 * initData sets up the shared VideoRepository and starts VideoFolderLoader, whose onFoldersLoaded
 * callback fills the grid and folder list. Selection changes arrive in onVideoSelected, which
 * updates the preview button and done label and passes the selection to the host activity. Done
 * sets the selection as the activity result and signals SelectDoneListener.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.AttachSelectVideoPreviewActivity;
import com.ixmeno.attach.util.selectimagevideo.VideoFolder;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.List;

public class VideoSelectFragment extends BaseFragment2 implements VideoFolderLoader.FolderLoadListener, VideoGridAdapter.OnVideoSelectListener, VideoRepository.SelectionListener  {
    /**
     * Defaults to 9; initParam overrides it from the "limit_nr" argument. It is narrowed to int
     * when handed to the repository, so values beyond the int range wrap.
     */
    public long limit = 9;
    /**
     * Counts applied folder loads; only the first onFoldersLoaded call sets up the grid.
     */
    public int dataLoadCount = 0;
    public GridView gridView;
    public TextView previewView;
    public Button folderButton;
    public TextView doneButton;
    public VideoGridAdapter videoAdapter;
    public FolderAdapter folderAdapter;
    public RelativeLayout bottomBar;
    public VideoRepository videoSelector;
    public FolderPopup folderPopup;
    /**
     * Null until the loader reports back; the folder button checks this to show a no-videos toast.
     */
    public List<VideoFolder> folders;
    public VideoSelectCallback selectedVideosListener;
    public SelectDoneListener selectCallback;

    @Override
	public int getLayoutResId() {
		return R.layout.fragment_attach_select_local_video;
	}

    @Override
	public void initView(View view) {
        initParam();
        gridView = (GridView) view.findViewById(R.id.select_local_video_gridview);
        previewView = (TextView) view.findViewById(R.id.select_local_video_preview);
        doneButton = (TextView) view.findViewById(R.id.select_local_video_ok);
        folderButton = (Button) view.findViewById(R.id.btn_dir);
        bottomBar = (RelativeLayout) view.findViewById(R.id.select_local_video_bottom);
        videoAdapter = new VideoGridAdapter(getActivity(), null);
        folderAdapter = new FolderAdapter(getActivity(), null);

        // Deal with widget
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttachSelectVideoPreviewActivity.class);
                intent.putExtra("selected_video_position", 0);
                intent.putExtra("extra_video_items", videoSelector.getSelectedVideos());
                // The preview is started on the activity with request code 1002, so the result
                // goes to the activity; onActivityResult refreshes the grid if it reaches this
                // fragment.
                getActivity().startActivityForResult(intent, 1002);
            }
        });
		/*选择视频*/
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected a toast is shown; otherwise the selection is set as the
                // result with code 1003 before selectDone is called.
                if (videoSelector.getSelectedCount() == 0) {
                    ToastUtil.show(getActivity(), "请选择至少一个视频");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_items", videoSelector.getSelectedVideos());
                    getActivity().setResult(1003, intent);
                    selectCallback.selectDone();
                }
            }
        });
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(folders==null){
                    Toast.makeText(getActivity(),"您的手机没有视频",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new popup is built on every click, so isShowing below is asked of that fresh
                // instance.
                showFolderPopup();
                folderAdapter.setFolders(folders);

                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.showAtLocation(bottomBar, Gravity.NO_GRAVITY, 0, 0);
                    // A non-zero adapter position is lowered by one before going to the popup, so
                    // position 3 sets index 2, while 0 stays 0.
                    int index = folderAdapter.getSelectedPosition();
                    if (index != 0) {
                        index--;
                    }
                    folderPopup.setCurrentIndex(index);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the grid so selection changes made in the preview show up.
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The host activity must implement both VideoSelectCallback and SelectDoneListener,
        // otherwise these casts throw.
        selectedVideosListener = (VideoSelectCallback) getActivity();
        selectCallback = (SelectDoneListener) getActivity();
        videoSelector = VideoRepository.getInstance();
        videoSelector.loadVideos();
        videoSelector.setSelectionEnabled(true);
        videoSelector.setLimit((int) limit);
        videoSelector.addSelectionListener(this);
        // Called once with no video to set the preview button state and the done label, for
        // example showing 0/9, before anything is picked; it reads previewView and doneButton, so
        // initView must already have run.
        onVideoSelected(0, null, false);
        // The loader is not kept; its results come back through onFoldersLoaded.
        new VideoFolderLoader(getActivity(), null, this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the shared repository so it stops calling back into this destroyed
        // fragment.
        videoSelector.removeSelectionListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoAdapter.notifyDataSetChanged();
    }

    public final void initParam(){
        limit = 9;
        BaseBundle bundle = getArguments();
        if(bundle != null){
            // A missing "limit_nr" keeps 9.
            limit = bundle.getLong("limit_nr",limit);
        }
    }

    /*设置文件夹抽屉*/
    // The folder set drawer
    public final void showFolderPopup() {
        folderPopup = new FolderPopup(getActivity(), folderAdapter);
        folderPopup.setOnFolderItemClickListener(new FolderPopup.OnItemClickListener() {
            // The chosen position goes both to the folder adapter and to the repository's current
            // folder before the grid is refilled and scrolled to the top.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderAdapter.setSelectedPosition(position);
                videoSelector.setCurrentFolder(position);
                folderPopup.dismiss();
                VideoFolder folder = (VideoFolder) parent.getAdapter().getItem(position);
                if (null != folder) {
                    videoAdapter.setVideos(folder.videos);
                    folderButton.setText(folder.name);
                }
                gridView.smoothScrollToPosition(0);
            }
        });
        // The popup height is taken from the grid's current height.
        folderPopup.setHeight(gridView.getHeight());
    }

    @Override
    public void onFoldersLoaded(List<VideoFolder> folders) {
        // The folder list is refreshed on every call, but the grid, adapter listener and
        // repository folders are set only on the first load.
        this.folders = folders;
        if (this.dataLoadCount == 0) { //如果是第一次加载
            videoSelector.setFolders(folders);
            // With no folders the grid gets null videos; otherwise it starts on the first folder.
            if(folders.size() == 0){
                videoAdapter.setVideos(null);
            }else{
                videoAdapter.setVideos(folders.get(0).videos);
            }
            videoAdapter.setListener(this);
            gridView.setAdapter(videoAdapter);

            folderAdapter.setFolders(folders);

            this.dataLoadCount++;
        }
    }

    @Override
    public void onVideoClicked(View videoView, VideoItem video, int position) {
        Intent intent = new Intent(getActivity(), AttachSelectVideoPreviewActivity.class);
        intent.putExtra("selected_video_position", position);
        // A clicked video opens the preview over the shown folder's videos, positioned at the
        // clicked item.
        intent.putExtra("extra_video_items", videoSelector.getAllVideos());
        getActivity().startActivityForResult(intent, 1002);
    }

    @Override
    public void onVideoSelected(int position, VideoItem video, boolean isCheck) {
        // The preview button is enabled only while at least one video is selected.
        if (videoSelector.getSelectedCount() > 0) {
            previewView.setEnabled(true);
        } else {
            previewView.setEnabled(false);
        }
        selectedVideosListener.getSelectedVideos(videoSelector.getSelectedVideos());
        // The label shows the selected count over the repository limit, for example 2 of 9 as 2/9.
        doneButton.setText("完成（" + videoSelector.getSelectedCount() + "/" + videoSelector.getLimit() + ")");
    }
}
