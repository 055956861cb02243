/*
 * Shows a study document as a pager of images with a "current / total" counter. It reports study
 * progress through StudyLogger: code "2" when images are loaded and "3" once the last page is
 * reached, each with the start time in seconds. initView must run first: it reads the task, user,
 * link and resource ids from the arguments, builds the toolbar and creates imagePaths, which the
 * pager adapter keeps by reference. initData then adds the single URL from the resource_info
 * argument read in onCreate, while loadImages replaces the whole list; both refresh the counter
 * and the adapter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.view.ViewPagerFixed;
import com.prilemex.task.R;

import java.util.ArrayList;

public class StudyDocumentFragment extends BaseFragment2 implements PageStateCallbacks {

    public LinearLayout indexLayout;

    public ViewPagerFixed pager;

    public ArrayList<String> imagePaths;
    public ImagePagerAdapter pagerAdapter;
    public TextView indexText;
    public ResourceInfoBean resourceInfo;
    public int currentPosition;
    public int imageCount;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView titleView;
    public TextView doneButton;
    public String taskId;
    public String userId;
    public String linkId;
    public String resourceId;
    /**
     * Epoch time in whole seconds, so 5,500 ms becomes 5; it is reset in initView and in
     * loadImages.
     */
    public int startTime = 0;

    public StudyDocumentFragment() {
        // Retains this instance across configuration changes, so the ids and the image list
        // survive.
        setRetainInstance(true);
    }

    public void loadImages(FragmentManager fm, final ArrayList<String> images) {

        startTime = (int) (System.currentTimeMillis() / 1000.0);

        StudyLogger.log(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "2", "" + startTime);

        // The list update is posted 100 ms later on the current thread's looper, after the "2"
        // log; pagerAdapter must already exist when it runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // The adapter shares only the list created in initView; a list newly created here
                // would not be seen by it.
                if (imagePaths == null) {
                    imagePaths = new ArrayList<>();
                } else {
                    imagePaths.clear();
                }
                imagePaths.addAll(images);
                imageCount = imagePaths.size();
                updateIndexText();
                pagerAdapter.notifyDataSetChanged();
            }
        }, 100);

        // With zero or one image there is no later page to select, so completion ("3") is logged
        // right away.
        if (!(images.size() > 1)) {
            StudyLogger.log(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "3", "" + startTime);
        }

    }

    public final void updateIndexText() {
        // Clamps the 1-based position: no images gives "0 / 0", and an unset position with 3
        // images shows "1 / 3".
        if (imageCount == 0) {
            currentPosition = 0;
        } else if (currentPosition == 0) {
            currentPosition = 1;
        }

        indexText.setText(currentPosition + " / " + imageCount);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void initData() {
        // Without a resource_info argument the pager stays empty.
        if (resourceInfo == null) return;

        String imageUrl = resourceInfo.getUrl();
        imagePaths.add(imageUrl);

        currentPosition = 1;
        imageCount = imagePaths.size();

        updateIndexText();

        pagerAdapter.notifyDataSetChanged();
    }

    public final void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar grows by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar.
        toolbar.getLayoutParams().height =
                toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        backButton = (TextView) view.findViewById(R.id.txt_nav_back);
        titleView = (TextView) view.findViewById(R.id.txt_nav_title);
        titleView.setText("文档学习");
        doneButton = (TextView) view.findViewById(R.id.txt_nav_preview);
        doneButton.setText("完成");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and done both report RESULT_OK and close the activity.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        // For a light toolbar type, the text turns dark on a white background.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            backButton.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            titleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            doneButton.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initView(View view) {

        initToolbar(view);

        startTime = (int) (System.currentTimeMillis() / 1000.0);

        // Arguments must be present here, unlike in onCreate; missing ids default to "0".
        Bundle bundle = getArguments();
        taskId = bundle.getString("task_id", "0");
        userId = bundle.getString("user_id", "0");
        linkId = bundle.getString("link_id", "0");
        resourceId = bundle.getString("resource_id", "0");

        pager = (ViewPagerFixed) view.findViewById(R.id.pager);

        imagePaths = new ArrayList<>();
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager(), imagePaths);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                // Pages are 0-based and the counter is 1-based: selecting index 2 of 3 sets 3 and
                // logs completion, and it logs again each time the last page is reselected.
                StudyDocumentFragment.this.currentPosition = arg0 + 1;
                if (currentPosition == imageCount) {
                    StudyLogger.log(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "3", "" + startTime);
                }
                updateIndexText();

            }
        });

        indexLayout = (LinearLayout) view.findViewById(R.id.ll_images_index);
        indexText = (TextView) view.findViewById(R.id.tv_images_index);
        indexLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh ImageDetailFragment2 for each page and passes its URL inside a
     * ResourceInfoBean under the same resource_info key that the outer fragment reads.
     */
    public class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ArrayList<String> images;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {

            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {

            String imageUrl = images.get(position);
            Bundle args = new Bundle();

            ResourceInfoBean infoBean = new ResourceInfoBean();
            infoBean.setUrl(imageUrl);

            args.putParcelable("resource_info", infoBean);
            return ImageDetailFragment2.newInstance(args);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_study_document;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceInfo = bundle.getParcelable("resource_info");
        }
    }

}
