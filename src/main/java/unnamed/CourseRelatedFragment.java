/*
 * Shows one course's detail as a flat list of typed rows, and sends the like, collect and follow
 * actions raised by the rows' adapter to the server. initView must run first: it creates listData
 * and an adapter that shares that same list. initData then reads the course from the fragment
 * arguments once and appends rows through buildListItems. Row clicks open a related course screen
 * or a courseware resource, chosen by the row's view type. Each action callback rewrites a flag on
 * the course bean once the server answers, then calls onRefresh so the adapter redraws.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.bean.UserInfoParcelBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.activity.WeiKeDetailActivity;
import com.prilemex.task.bean.course.CourseDetailCourseWareBean;
import com.prilemex.task.bean.course.CourseDetailInfoBean;
import com.prilemex.task.bean.course.CourseDetailListBean;
import com.prilemex.task.bean.course.CourseDetailRelateBean;

import java.util.ArrayList;
import java.util.List;

public class CourseRelatedFragment extends BaseFragment2 implements CourseDetailAdapter2.OnCourseActionListener,AdapterView.OnItemClickListener {
    public static final String TAG = LogUtil.buildTag(CourseRelatedFragment.class);

    public PullToRefreshListView listView;
    public CourseDetailAdapter2 adapter = null;

    /**
     * The same list instance is handed to the adapter in initView, so rows appended here appear
     * after notifyDataSetChanged; it stays null until initView runs.
     */
    public List<CourseDetailListBean> listData = null;
    public CourseDetailInfoBean courseDetail;
    /**
     * tabType picks the numeric type sent with like and collect requests, and sourceType is passed
     * to every CourseApi2 and also gates following; initData resets them to 5 and 0.
     */
    public int tabType = 5;
    public int sourceType = 0;


    @Override
    public void onAgreeClick(final CourseDetailInfoBean courseBaseBean) {
        // With tabType 5 this gives 6, with 6 it gives 9, and any other value falls back to 6;
        // since initData sets tabType to 5, the usual value is 6.
        int type = tabType == 5 ? 6 :(tabType == 6 ? 9 : 6);
        // Only flags 0 and 1 send a request; any other value leaves the bean untouched.
        switch (courseBaseBean.getAgree_flag()) {
            case 0:
                new CourseApi2(sourceType).addSupport(getActivity(), UserSession.getInstance().getToken(), "" + type, ""
                        + courseBaseBean.getId(), new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        // The flag changes only after the server answers, so the row keeps its old
                        // state until then.
                        courseBaseBean.setAgree_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        // On failure the flag is written back to its value before the click and
                        // the list is redrawn.
                        courseBaseBean.setAgree_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
            case 1:
                // A flag of 1 removes the like, using the same type and id strings that were used
                // to add it.
                new CourseApi2(sourceType).deleteSupport(getActivity(), UserSession.getInstance().getToken(), "" + type, ""
                        + courseBaseBean.getId(), new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        courseBaseBean.setAgree_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        courseBaseBean.setAgree_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
        // The course is read from the arguments only on the first call, so later visibility
        // changes do not append the rows a second time.
        if (courseDetail == null) {
            courseDetail = (CourseDetailInfoBean) getArguments().getParcelable(CourseDetailFragment2.WEIKE_DATA_ARG);
            if (null != courseDetail) {
                // With no parcelable under that key nothing is built and the list shows its empty
                // view; buildListItems relies on listData and adapter from initView.
                buildListItems();
            }
        }
        tabType = 5;
        sourceType = 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_weike_detail_related;
    }

    @Override
    public void initView(View contentView) {

        listView = (PullToRefreshListView) contentView.findViewById(R.id.list_course_detail);
        // Pull to refresh is turned off; the list is filled only by buildListItems.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        listData = new ArrayList<>();
        adapter = new CourseDetailAdapter2(getContext(), listData, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        // Shown by the list while the adapter has no rows, for example when no course arrived in
        // the arguments.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is one ahead of the listData index, so a click at position 3 reads
        // listData.get(2).
        CourseDetailListBean bean = listData.get(i-1);
        LogUtil.info(TAG, "CourseDetailListBean:" + bean);
        // Related-course rows open a new detail screen and courseware rows open the resource
        // viewer; description and section-title rows do nothing.
        if(bean.getViewType() == CourseDetailListBean.ACTION_VIEWTYPE_1) {
            openRelateDetail(bean);
        } else if(bean.getViewType() == CourseDetailListBean.ACTION_VIEWTYPE_3) {
            // A courseware with an empty id shows a toast instead of opening the viewer.
            if(!TextUtils.isEmpty(bean.getCourseware().id)) {
                ResourceHelper helper = new ResourceHelper(getActivity());
                helper.showResourceDetail(bean.getCourseware().id, 0);
            } else {
                ToastUtil.show(getActivity(), "该数据为空");
            }
        }
    }



    /**
     * 构建列表数据
     */
    public final void buildListItems() {
        // 课程描述
        CourseDetailListBean item = new CourseDetailListBean();
        // The first row carries the whole course detail and is added even when the courseware and
        // related lists are empty.
        item.setCourseDetail(courseDetail);
        item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_0);
        listData.add(item);

        // 课件
        if (courseDetail.getCourseware() != null && !courseDetail.getCourseware().isEmpty()) {
            // The courseware block is a title row, one row per courseware, and a title row with a
            // blank title used as a spacer; it is skipped when the list is null or empty.
            item = new CourseDetailListBean();
            item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_2);
            item.setSectionTitle("本课程相关课件");
            listData.add(item);

            for (CourseDetailCourseWareBean courseBean : courseDetail.getCourseware()) {
                item = new CourseDetailListBean();
                item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_3);
                item.setCourseware(courseBean);
                listData.add(item);
            }

            item = new CourseDetailListBean();
            item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_2);
            item.setSectionTitle("  ");
            listData.add(item);
        }

        // 相关课程
        if (courseDetail.getRelate() != null && !courseDetail.getRelate().isEmpty()) {
            // Related courses follow under their own title row with no trailing spacer. For
            // example, two coursewares and one related course give 1 + 1 + 2 + 1 + 1 + 1 = 7 rows.
            item = new CourseDetailListBean();
            item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_2);
            item.setSectionTitle("相关课程");
            listData.add(item);

            for (CourseDetailRelateBean courseBean : courseDetail.getRelate()) {
                item = new CourseDetailListBean();
                item.setViewType(CourseDetailListBean.ACTION_VIEWTYPE_1);
                item.setRelate(courseBean);
                listData.add(item);
            }
        }
        // Rows are appended to whatever listData already holds, and the adapter redraws only after
        // this notify.
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开相关课程
     */
    public final void openRelateDetail(CourseDetailListBean listBean) {
        // Only the related course's id is passed to the next screen, under the extra key
        // ARG_WEIKE_ID.
        CourseDetailRelateBean bean = listBean.getRelate();
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setTarget_id(bean.getId());
        paramsBean.setTarget_type(bean.getObj_type_id());

        Intent intent = new Intent(getActivity(), WeiKeDetailActivity.class);
        intent.putExtra("ARG_WEIKE_ID", bean.getId());
        startActivity(intent);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data is loaded when the tab becomes visible, not when the fragment is created; a tab shown
        // before its view is made loads it as the view is made.
        if(isVisibleToUser && viewInitialized){
            initData();
        }
    }

    @Override
    public void onCollectClick(final CourseDetailInfoBean courseBaseBean) {
        // tabType 5 maps to 1, 6 to 3, and any other value to 1, so the collect type differs from
        // the like type for the same tab.
        int type = tabType == 5  ? 1 : (tabType == 6 ? 3 : 1);
        switch (courseBaseBean.getCollect_flag()) {
            case 0:
                // Same confirm-then-set pattern as likes: the collect flag becomes 1 only when the
                // request succeeds, and it is restored to 0 on failure.
                new CourseApi2(sourceType).addCollection(getActivity(), UserSession.getInstance().getToken(), type + "", courseBaseBean.getId() + "", new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        courseBaseBean.setCollect_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        courseBaseBean.setCollect_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
            case 1:
                // A flag of 1 removes the collection; success clears the flag and failure puts 1
                // back.
                new CourseApi2(sourceType).deleteCollection(getActivity(), UserSession.getInstance().getToken(), type + "", courseBaseBean.getId() + "", new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        courseBaseBean.setCollect_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        courseBaseBean.setCollect_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onFollowClick(final CourseDetailInfoBean courseBaseBean) {
        // With sourceType 1, following is refused with a toast before any request is made;
        // initData sets sourceType to 0, so this branch runs only if the public field is changed
        // afterwards.
        if (sourceType == 1) {
            ToastUtil.show(getActivity(), "云课堂不可关注");
            return;
        }

        // Follow targets the course's author: the request sends type 2 and the user's uid rather
        // than the course id.
        UserInfoParcelBean userBean = courseBaseBean.getUser();
        switch (courseBaseBean.getFollow_flag()) {
            case 0:
                new CourseApi2(sourceType).addFollow(getActivity(), UserSession.getInstance().getToken(), 2 + "", userBean.getUid() + "", new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        courseBaseBean.setFollow_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        courseBaseBean.setFollow_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
            case 1:
                new CourseApi2(sourceType).deleteFollow(getActivity(), UserSession.getInstance().getToken(), 2 + "", userBean.getUid() + "", new CourseApi2.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        courseBaseBean.setFollow_flag(0);
                        refreshFragment(CourseRelatedFragment.this);
                    }

                    @Override
                    public void onFailure() {
                        courseBaseBean.setFollow_flag(1);
                        refreshFragment(CourseRelatedFragment.this);
                    }
                });
                break;
        }
    }

    /**
     * Static entry point used by the anonymous callbacks; it only forwards to onRefresh.
     */
    public static void refreshFragment(CourseRelatedFragment fragment) {
        fragment.onRefresh();
    }

    /**
     * 刷新列表数据
     */
    public final void onRefresh() {
        // Only redraws; listData is not rebuilt, so flags changed on the bean show only through
        // what the adapter reads from its existing rows.
        adapter.notifyDataSetChanged();
    }
}
