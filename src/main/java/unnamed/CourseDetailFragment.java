/*
 * Shows one course: a header image, a four-page tab pager of child fragments, and a bottom bar for
 * choosing or withdrawing from its classes. initView reads the course id, selection id and choice
 * flag from the arguments and builds the pager. initData then calls doRequest, whose callback
 * stores courseDetail, loads the image, pushes the detail into the live pages, retitles tab 3 and
 * redraws the bottom bar. The bar's button either opens class choice with request code 8001, whose
 * successful result triggers a reload, or confirms and runs quitCourse with the ids gathered by
 * setSelectedClasses. courseDetail is shared by the bar, the button and the adapter, which passes
 * it to pages created later.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseClassChoiceActivity;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseClassInfoBean;
import com.prilemex.course.bean.CCourseDetailBean;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailFragment extends BaseFragment2 {

    public String logTag = "CourseDetailFragment";
    /**
     * These are the tab labels, and their length is the page count. Index 3 is retitled from the
     * loaded detail.
     */
    public String[] tabTitles = {"课程详情", "相关资料", "课程评价", "开课班次"};
    public ViewPager viewPager = null;
    public SlidingTabLayout tabLayout;
    /**
     * selectId, courseId and enableChoice are filled from the fragment arguments in initView, then
     * passed on to every child page and request.
     */
    public String selectId = null;
    public String courseId = null;
    public ImageView courseImage = null;
    public boolean enableChoice = false;
    public CCourseDetailBean courseDetail;
    public LinearLayout bottomLayout;
    public TextView bottomDescView;
    public TextView bottomOpView;
    /**
     * Filled only by setSelectedClasses while the course is selected; quitCourse reads it.
     */
    public List<CCourseClassInfoBean> selectedClasses;
    public CoursePagerAdapter pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void initView(View v) {
        Bundle args = getArguments();
        selectId = args.getString(CourseDetailActivity.ARG_COURSE_SELECT_ID);
        courseId = args.getString(CourseDetailActivity.ARG_COURSE_ID_KEY);
        enableChoice = args.getBoolean(CourseDetailActivity.ARG_COURSE_ENABLE_CHOICE);
        viewPager = (ViewPager) v.findViewById(R.id.fragment_tab_pager);
        pagerAdapter = new CoursePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout)v. findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.course_tab_indicator, android.R.id.text1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(
                getResources().getColor(R.color.course_indicator));

        tabLayout.setDistributeEvenly(true);

        courseImage = (ImageView)v.findViewById(R.id.img_course);

        bottomLayout = (LinearLayout) v.findViewById(R.id.ll_bot);
        bottomDescView = (TextView) v.findViewById(R.id.txt_bot_desc);
        bottomOpView = (TextView) v.findViewById(R.id.st_bot_op);
        bottomOpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomOpClick();
            }
        });
        // Without choice enabled the bar starts hidden, but refreshBottomBar still shows it once
        // the course turns out to be selected.
        if (!enableChoice) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Bundle getBundle() {
        // Child pages take their arguments from the activity's extras. When the intent has none,
        // an empty bundle is attached, so getItem never receives null.
        Bundle args = getActivity().getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
            getActivity().getIntent().putExtras(args);
        }
        return  args;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 8001 is the class-choice screen started by onBottomOpClick. A successful return
        // reloads the detail and raises static flags so the listed fragments refresh on their next
        // check. The case falls through only into an empty default.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8001:
                    doRequest(courseId);
                    CourseMarkFragment.scoreDirty = true;
                    CourseDetailClassFragment.needsLoad = true;
                    CourseSelectionDetailFragment.needsRefresh = true;
                default:break;
            }
        }
    }

    @Override
    public void initData() {
        doRequest(courseId);
    }

    public final void doRequest(String courseId) {
        LogUtil.debug(logTag, "courseId=" + courseId);
        // The "0" argument and selectId are passed as they are. A callback with a null bean is
        // ignored, which leaves the previous detail in place.
        CourseApi.getCourseDetail(getActivity(), UserSession.getInstance().getToken(), courseId,
                "0", selectId,  new CourseApi.CourseDetailCallback() {
            @Override
            public void onCourseDetail(CCourseDetailBean detailBean) {
                if (detailBean != null) {
                    courseDetail = detailBean;
                    Picasso.with(getContext()).load(detailBean.getFace_url())
                            .placeholder(R.drawable.image_placeholder).into(courseImage);
                    updateFragmentsDetail(detailBean);
                    // Selection flag 1 means the course is selected: tab 3 becomes the user's own
                    // classes and the strip is re-bound so it redraws its labels. Flag 0 restores
                    // the default title without re-binding, and any other value leaves the title
                    // unchanged.
                    if (detailBean.getSelection_flag() == 1) {
                        tabTitles[3] = "我的班次";
                        tabLayout.setViewPager(viewPager);
                    } else if (detailBean.getSelection_flag() == 0) {
                        tabTitles[3] = "开课班次";
                    }
                    pagerAdapter.notifyDataSetChanged();
                    refreshBottomBar();
                }
            }
        });
    }

    public final void quitCourse() {
        // Builds a comma-separated id list; for example, classes with ids 12, 15 and 20 give
        // "12,15,20". The break before the last separator avoids a trailing comma. An empty but
        // non-null list sends an empty string.
        if (selectedClasses == null) {
            ToastUtil.showErrorToast(getContext(), "没有可退选的班次");
            return;
        }
        String ids = "";
        for (int i = 0; i < selectedClasses.size(); ++i) {
            ids += selectedClasses.get(i).id;
            if (i == selectedClasses.size() - 1) {
                break;
            }
            ids += ",";
        }
        CourseApi.cancelCourse(getContext(),
                UserSession.getInstance().getToken(), ids, new CourseApi.OperationCallback() {
            @Override
            public void onResult(boolean success, String message) {
                // Nothing happens here on failure. On success the activity closes and the
                // selection list is flagged to refresh.
                if (success) {
                    ToastUtil.showToast(getContext(), "退选成功");
                    getActivity().finish();
                    CourseSelectionDetailFragment.needsRefresh = true;
                }
            }
        });
    }

    public final void refreshBottomBar() {
        // Requires courseDetail to be loaded. A selected course always shows the bar; otherwise
        // the bar's content is updated only when choice is enabled.
        if (courseDetail.getSelection_flag() == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (!enableChoice) {
            return;
        }
        if (courseDetail.getSelection_flag() == 1) {
            bottomDescView.setText("已选择该课程");
            bottomOpView.setText("退选");
            // Selected classes are fetched only for a real selection id, one that is neither empty
            // nor "0". Otherwise selectedClasses stays null and quitCourse reports that there is
            // nothing to withdraw.
            if(!TextUtils.isEmpty(selectId) && !selectId.equals("0")) {
                // 我的已选班次
                CourseApi.getCourseClassInfoByFilter(getContext(), UserSession.getInstance().getToken(),
                        selectId, courseId, "1", "1000",
                        "0", "1",
                        new CourseApi.ClassInfoCallback() {
                    @Override
                    public void callback(List<CCourseClassInfoBean> classInfo) {
                        setSelectedClasses(classInfo);
                    }
                });
            }
        } else {
            // Shows the class count and the enrolled/total users, the latter in a colored font
            // span. For example, 3 classes with 12 of 40 users renders as 共开设3个班次，已报 12/40.
            bottomDescView.setText(Html.fromHtml("共开设" + courseDetail.getSelection_class_count() + "个班次，已报" +
            "<font color='#ea6d11'> " + courseDetail.getSelection_user_count() + "/" +
                    courseDetail.getAll_user_count() + "</font>"));
            bottomOpView.setText("点击选课");
        }
    }

    public final void onBottomOpClick() {
        // Requires courseDetail to be loaded. Flag 0 starts class choice with request code 8001,
        // the code onActivityResult reacts to. Flag 1 asks for confirmation first and calls
        // quitCourse only from the confirm button.
        if (courseDetail.getSelection_flag() == 0) {
            // 选课
            Intent toClassChoice = new Intent(getContext(), CourseClassChoiceActivity.class);
            Bundle args = new Bundle();
            args.putString(ClassListFragment.COURSE_ID_KEY, courseId);
            args.putString(ClassListFragment.SELECT_ID_KEY, selectId);
            toClassChoice.putExtras(args);
            getActivity().startActivityForResult(toClassChoice, 8001);
        } else if (courseDetail.getSelection_flag() == 1) {
            // 退选
            DialogUtil.showImageDialog(getContext(), R.drawable.icon_del_alert, "确认退选该课程?", "取消", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            quitCourse();
                        }
                    });
        }
    }

    public final void updateFragmentsDetail(CCourseDetailBean detailBean) {
        // Only pages that are already instantiated, with a recorded tag, receive the new detail in
        // their arguments; pages created later get courseDetail from getItem instead.
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment != null) {
                fragment.getArguments().putParcelable("coursedetail", detailBean);
                fragment.setUserVisibleHint(true);
            }
        }
    }

    public final void setSelectedClasses(List<CCourseClassInfoBean> classInfo) {
        // Ignores null results, and keeps the list only while the loaded course is still marked
        // selected.
        if (classInfo == null) {
            return;
        }
        if (courseDetail.getSelection_flag() == 1) {
            selectedClasses = classInfo;
        } else if (courseDetail.getSelection_flag() == 0){

        }
    }

    /**
     * FragmentPagerAdapter creates each page once and later finds it again by tag. Recording those
     * tags per position lets the outer fragment reach pages that are already live.
     */
    public class CoursePagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> tagsByPosition;

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            tagsByPosition = new HashMap<>();
        }

        public Fragment getFragment(int index) {
            // Returns null for positions never instantiated, or whose fragment the manager no
            // longer holds.
            String tag = tagsByPosition.get(index);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int i) {
            LogUtil.debug(logTag, "getItem" + i);
            // Each page gets the activity extras plus both ids, and also the detail once it has
            // loaded.
            Bundle args = getBundle();
            args.putString(CourseDetailActivity.ARG_COURSE_SELECT_ID, selectId);
            args.putString(CourseDetailActivity.ARG_COURSE_ID_KEY, courseId);
            if (courseDetail != null) {
                args.putParcelable("coursedetail", courseDetail);
            }
            if (i == 0) {
                return Fragment.instantiate(getContext(), CourseDetailDescFragment.class.getName(), args);
            } else if (i == 1) {
                return Fragment.instantiate(getContext(), CourseRelatedDataFragment.class.getName(),
                        args);
            } else if (i == 2) {
                // Page 2 depends on user type: type 1 gets CourseEvaluationFragment, and every
                // other type gets CourseEvaluateFragment.
                if (UserSession.getInstance().getUserType() == 1) {
                    return Fragment.instantiate(getContext(), CourseEvaluationFragment.class.getName(),
                            args);
                }
                return Fragment.instantiate(getContext(), CourseEvaluateFragment.class.getName(),
                        args);
            } else if (i == 3) {
                return Fragment.instantiate(getContext(), CourseDetailClassFragment.class.getName(),
                        args);
            }
            // Positions beyond 3 have no page; getCount keeps positions within 0 to 3.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtil.debug(logTag, "instantiateItem" + position);
            // The superclass returns either the existing fragment or a new one from getItem; in
            // both cases its tag is recorded.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                tagsByPosition.put(position, tag);
            }
            return object;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            LogUtil.debug(logTag, "startUpdate");
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range, and uppercasing leaves these Chinese titles
            // unchanged.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }

}
