/*
 * Shows local media in a four-column grid and queues the checked items for upload to a chosen
 * folder. fragmentType picks the list from LocalMediaCache: 0 for not yet uploaded, 1 for
 * uploaded, 2 for all images. initView reads the arguments and sets up the grid, and initData then
 * loads the list into a MediaAdapter, so initView must run first. Uploading checks the
 * destination, gathers the checked items, starts one UploadTask per item and finishes the host
 * activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDriveDirectorySelectActivity;
import com.ixmeno.attach.activity.SkySchoolDirectorySelectActivity;
import com.ixmeno.attach.bean.UploadResource;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadAlbumFragment extends BaseFragment2 implements MediaAdapter.OnMediaCheckedListener, View.OnClickListener {
    public List<LocalMedia> mediaList;
    public MediaAdapter adapter;
    public int spanCount = 4;
    public RecyclerView recyclerView;
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Read from the "fragmentType" argument; a value other than 0, 1 or 2 leaves mediaList null.
     */
    public int fragmentType = 0;
    public int selectedCount = 0;
    public int parentId = 0;   // 文件夹目录ID
    public String folderName;  // 文件夹名
    /**
     * The value 5 selects the school branch: schoolId from the session, the school folder picker,
     * and an admin check before uploading to the root folder.
     */
    public long orgType = 0;
    public long schoolId = 0;
    public TextView folderNameView;
    /**
     * Static, so shared by every instance; set elsewhere and cleared in onResume by the matching
     * fragment type.
     */
    public static boolean needRefreshMine = false;
    public static boolean needRefreshShared = false;
    public boolean uploading = false;//是否在上传

    public UploadAlbumFragment() {
        // Keeps this fragment instance across configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        if (fragmentType == 0) {
            mediaList = LocalMediaCache.getInstance(getContext()).getUnuploadedMedia();
        } else if (fragmentType == 1) {
            mediaList = LocalMediaCache.getInstance(getContext()).getUploadedMedia();
        } else if (fragmentType == 2) {
            mediaList = LocalMediaCache.getInstance(getContext()).getAllImages();
        }
        adapter = new MediaAdapter(getContext(), mediaList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(View view) {
        fragmentType = getArguments().getInt("fragmentType", 0);
        parentId = getArguments().getInt("parentid", 0);
        folderName = getArguments().getString("foldname");
        orgType = getArguments().getLong("org_type", 0);
        // Reset on each initView and filled only for orgType 5, so other types upload with
        // schoolId 0.
        schoolId = 0;
        if (this.orgType == 5) {
            schoolId = UserSession.getInstance().getSchoolId();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtil.dp2px(getContext(), 4.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        view.findViewById(R.id.st_upload).setOnClickListener(this);
        folderNameView = view.findViewById(R.id.st_dst_fold);
        folderNameView.setOnClickListener(this);

        if (folderName != null && !folderName.isEmpty()) {
            folderNameView.setText(folderName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // 1001 is the request code openDirectorySelect uses; the returned folder id
                // replaces parentId and defaults to 0 when missing.
                parentId = data.getIntExtra("parentid", 0);
                String foldName = data.getStringExtra("foldname");
                folderNameView.setText(foldName);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_fragment_album_upload;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.st_dst_fold) {
            openDirectorySelect();
        } else if (id == R.id.st_upload) {
            uploadSelected();
        }
    }

    @Override
    public void onMediaCheckedListener() {
        // Check changes are passed up only when the host activity implements the same listener.
        if (getActivity() instanceof MediaAdapter.OnMediaCheckedListener) {
            ((MediaAdapter.OnMediaCheckedListener) getActivity()).onMediaCheckedListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared only by the fragment type it belongs to; the adapter is refreshed
        // at the end in every case, which requires initData to have run.
        if (fragmentType == 0 && needRefreshMine) {
            needRefreshMine = false;
            adapter.notifyDataSetChanged();
        }
        if (fragmentType == 1 && needRefreshShared) {
            needRefreshShared = false;
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    public final void openDirectorySelect() {
        Intent intent = new Intent(getActivity(), SkyDriveDirectorySelectActivity.class);
        if (orgType == 5) {
            intent = new Intent(getActivity(), SkySchoolDirectorySelectActivity.class);
        }
        getActivity().startActivityForResult(intent, 1001);
    }

    /**
     * Rebuilds selectedMedia from the checked items in mediaList, so repeated presses never add
     * duplicates.
     */
    public final void collectSelected() {
        selectedMedia.clear();
        for (LocalMedia media : mediaList) {
            if (media.isChecked()) {
                UploadResource resource = new UploadResource();
                resource.setUrl(media.getPath());
                selectedMedia.add(media);
            }
        }
        selectedCount = selectedMedia.size();
    }

    public final void uploadSelected() {
        if (uploading) {
            ToastUtil.showToast(getContext(), "正在上传...");
            return;
        }
        // Example: orgType 5 with parentId still 0 and is_sky_school_admin 0 stops with a prompt
        // to pick a folder, while an admin may upload to the root.
        if (this.orgType == 5 && this.parentId == 0) {
            int isAdmin = UserSession.getInt("is_sky_school_admin", 0);
            if (isAdmin == 0) {
                ToastUtil.showToast(getContext(), "请选择上传目录");
                return;
            }
        }

        collectSelected();
        if (selectedCount == 0) {
            ToastUtil.showToast(getContext(), "请选择需要上传的资源");
            return;
        }

        // Set before the tasks start, so a second press shows the in-progress message instead of
        // queuing the same files again.
        uploading = true;
        for (LocalMedia media : selectedMedia) {
            uploadMedia(UserSession.getInstance().getToken(), media);
        }
        ToastUtil.showToast(getContext(), "已添加至上传列表");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public final void uploadMedia(String token, LocalMedia media) {
        Map<String, String> params = ApiRequestParams2.uploadBySuffixName(token);
        String url = ApiConfig.baseUrl + "/index.php?";
        for (Map.Entry<String, String> item : params.entrySet()) {
            // Entries with an empty key or value are skipped; each kept value is URL-encoded and
            // followed by '&'.
            if (TextUtils.isEmpty(item.getKey()) || TextUtils.isEmpty(item.getValue())) continue;
            try {
                url += item.getKey() + "=" + URLEncoder.encode(item.getValue()) + "&";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the final character: the trailing '&', or the '?' when no parameter was added.
        // Example: entries a="1" and b="" give baseUrl + "/index.php?a=1".
        url = url.substring(0, url.length() - 1);

        File file = new File(media.getPath());
        // parentId is passed as text along with orgType and schoolId, so each task carries the
        // destination chosen at the time of the press.
        UploadTask task = new UploadTask(getActivity(), parentId + "", this.orgType, schoolId, media);
        task.upload(file, url);
    }

}
