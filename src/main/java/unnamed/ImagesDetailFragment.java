/*
 * Shows a swipeable set of images, one ImageDetailFragment2 page per URL, with a "current / total"
 * label and an optional bar of download, save and delete actions. initView builds the pager, its
 * adapter over the shared imageUrls list and the action bar from the arguments. initData adds the
 * single URL from the resource_info bean read in onCreate, while loadImages later replaces the
 * whole list. Each action broadcasts a file operation for currentUrl; delete first asks for
 * confirmation in a popup, and refushData handles the answer and closes the activity with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;
import com.ixmeno.attach.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ImagesDetailFragment extends BaseFragment2 implements View.OnClickListener, DeleteActionListener {
    public ArrayList<String> imageUrls;
    public ImagePagerAdapter adapter;
    public ViewPagerFixed pager;

    public LinearLayout indexLayout;
    public TextView indexText;

    /**
     * One-based number of the page on screen, kept in step by onPageSelected and normalized by
     * updateIndexText; it is 0 only when there are no images.
     */
    public int currentIndex;
    public int totalCount;
    public LinearLayout fileOpsLayout;
    public final String TAG = "ImagesDetailFragment";
    /**
     * URL named in every file-operation broadcast; set by initData or by loadImages from its args,
     * and not changed by paging.
     */
    public String currentUrl = "";
    public ResourceInfoBean resourceInfo;
    /**
     * Request code handed to the delete popup and compared in refushData to recognise its
     * confirmation.
     */
    public int deleteRequestType = 0;

    /**
     * Retaining the instance keeps the fields, including the URL list, across activity recreation
     * on configuration changes.
     */
    public ImagesDetailFragment() {
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        // Needs initView to have run, since it adds to the list and notifies the adapter created
        // there; only a bean whose type is at most 1 contributes its URL.
        if (resourceInfo != null && resourceInfo.getType() <= 1) {
            currentUrl = resourceInfo.getUrl();
            imageUrls.add(currentUrl);
            LogUtil.debug(TAG, "listData add url = " + currentUrl);
            // Example: on an empty list, adding this URL gives totalCount 1 and the label "1 / 1".
            currentIndex = 1;
            totalCount = imageUrls.size();
            updateIndexText();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View view) {
        pager = (ViewPagerFixed) view.findViewById(R.id.pager);
        imageUrls = new ArrayList<>();
        // The adapter keeps this same list object, so later edits to imageUrls followed by
        // notifyDataSetChanged reach the pager.
        adapter = new ImagePagerAdapter(getChildFragmentManager(), imageUrls);
        fileOpsLayout = (LinearLayout) view.findViewById(R.id.ll_bot_file_operations);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based; adding 1 makes page 0 show as "1 / n".
                currentIndex = position + 1;
                updateIndexText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indexLayout = (LinearLayout) view.findViewById(R.id.ll_images_index);
        indexText = (TextView) view.findViewById(R.id.tv_images_index);

        Bundle args = getArguments();
        if (args != null) {
            // Both flags default to false, so without them the action bar keeps its layout state.
            boolean enableFileOp = args.getBoolean("enableFileOp", false);
            boolean disableDeleteOp = args.getBoolean("disableDeleteOp", false);
            if (enableFileOp) {
                fileOpsLayout.setVisibility(View.VISIBLE);
                fileOpsLayout.findViewById(R.id.txt_download).setOnClickListener(this);
                fileOpsLayout.findViewById(R.id.txt_save).setOnClickListener(this);
                fileOpsLayout.findViewById(R.id.txt_delete).setOnClickListener(this);
                fileOpsLayout.findViewById(R.id.txt_delete_replace).setVisibility(View.GONE);
                // disableDeleteOp swaps the delete action for txt_delete_replace, which gets no
                // click listener here.
                if (disableDeleteOp) {
                    fileOpsLayout.findViewById(R.id.txt_delete).setVisibility(View.GONE);
                    fileOpsLayout.findViewById(R.id.txt_delete_replace).setVisibility(View.VISIBLE);
                } else {
                    fileOpsLayout.findViewById(R.id.txt_delete).setVisibility(View.VISIBLE);
                    fileOpsLayout.findViewById(R.id.txt_delete_replace).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Operation type codes sent by this fragment: 0 for download, 2 for save, and 1 only after
        // a confirmed delete.
        if (vId == R.id.txt_delete) {
            showDeleteDialog();
        } else if (vId == R.id.txt_save) {
            sendFileOperation(2);
        } else if (vId == R.id.txt_download) {
            sendFileOperation(0);
            // The hosting activity is told about downloads only when it implements
            // DownloadListener2.
            if (getActivity() instanceof DownloadListener2) {
                ((DownloadListener2) getActivity()).onDownloadFile();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when there are no arguments, in which case initData adds nothing.
            resourceInfo = args.getParcelable("resource_info");
        }
    }

    @Override
    public void refushData(SettingListBean listBean, int requestType) {
        // The popup reports back with the request code it was shown with; only the delete code
        // sends the delete broadcast and finishes the activity with RESULT_OK, returning the
        // intent it was started with.
        if (requestType == deleteRequestType) {
            sendFileOperation(1);
            Intent data =  getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    public class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than an exception.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);

            Bundle bundle = new Bundle();
            // Each page gets a fresh bean of type 1 carrying its URL, under the same resource_info
            // key this fragment reads in onCreate.
            ResourceInfoBean resourceInfo = new ResourceInfoBean();
            resourceInfo.setType(1);
            resourceInfo.setUrl(url);
            bundle.putParcelable("resource_info", resourceInfo);
            return ImageDetailFragment2.newInstance(bundle);
        }
    }

    public final void showDeleteDialog() {
        // This fragment is passed to the popup as its listener; the single confirmation entry has
        // id 1 and a fixed color.
        PlayerSettingPopup popup = new PlayerSettingPopup(getContext(),this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean con = new SettingListBean();
        con.setValue("确定删除");
        con.setId(1);
        con.setColor(Color.parseColor("#EB4A38"));
        list.add(con);
        popup.showSettingPopup(this.mView,list,deleteRequestType);
    }

    public final void updateIndexText() {
        // Clamps the index: an empty list shows "0 / 0", and a zero index with images present
        // becomes 1, so 3 images give "1 / 3".
        if (totalCount == 0) {
            currentIndex = 0;
        } else {
            currentIndex = currentIndex == 0 ? 1 : currentIndex;
        }
        indexText.setText(currentIndex + " / " + totalCount);
    }

    /**
     * Sends a broadcast whose action is SkyDriveFileOperationReceiver.receiverName, carrying the
     * URL, the type code and this fragment's name as the source; getContext() must be non-null, so
     * the fragment must be attached.
     */
    public final void sendFileOperation(int type) {
        Intent intent = new Intent();
        intent.setAction(SkyDriveFileOperationReceiver.receiverName);
        intent.putExtra("url", currentUrl);
        intent.putExtra("type", type);
        intent.putExtra("from", "ImagesDetailFragment");
        LogUtil.debug("kim", SkyDriveFileOperationReceiver.receiverName + ": type = " + type + ", url = " + currentUrl);
        getContext().sendBroadcast(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_images_detail;
    }

    public void loadImages(final FragmentManager fragmentManager, final ArrayList<String> urls, Bundle args) {
        // The list swap runs 100 ms later on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imageUrls == null) {
                    imageUrls = new ArrayList<>();
                } else {
                    // Clearing and refilling the existing list keeps the adapter, which shares it,
                    // pointing at the new URLs.
                    imageUrls.clear();
                }
                imageUrls.addAll(urls);
                // The file operations name the file by the url its args give.
                if (args != null) {
                    currentUrl = args.getString("url", currentUrl);
                }
                LogUtil.debug(TAG, "listData add urls = " + urls.toString());
                totalCount = imageUrls.size();
                updateIndexText();
                adapter.notifyDataSetChanged();
            }
        }, 100);
    }
}
