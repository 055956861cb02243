/*
 * Shows a class's medal totals, filtered by a time category. initData reads the class id, builds
 * the category choices and makes the first request. The response replaces the shared medal list,
 * which the grid adapter displays, and writes a summary line. Choosing a category in the popup
 * stores its id and requests again. The response callback uses the text view and adapter created
 * in initView, so those must exist by the time it runs.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekMedalItemBean;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean;

import java.util.ArrayList;
import java.util.List;

public class ClassEvaluateHonorFragment extends BaseFragment2 implements View.OnClickListener, ClassWeekPopup.ItemClickListener {
    public TextView timeCategoryView;
    public ClassWeekPopup categoryPicker;
    public List<ClassWeekMedalItemBean> medals = new ArrayList<>();
    public MedalGridAdapter2 medalAdapter;
    public TextView honorTipView;
    public List<BaseIdNameBean> categories = new ArrayList<>();
    /**
     * Parallel to categoryValues by index, so the name at index 3 is paired with id 4. initData
     * walks this array's length, so categoryValues must be at least as long.
     */
    public String[] categoryNames = new String[]{"全部", "按日查看", "按周查看", "按月查看", "按学期查看", "按学年查看"};
    public int[] categoryValues = new int[]{0, 1, 2, 4, 6, 9};
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public long classId = 0;
    /**
     * Sent as the filter in every request; its initial 0 matches the first entry, which initData
     * preselects.
     */
    public int categoryId = 0;
    /**
     * Only ever set to 1 in this class, so each response clears the medals before refilling them.
     */
    public int pageIndex = 1;


    @Override
    public int getLayoutResId() {
        return R.layout.teach_classe_valuate_honor_fragment;
    }

    @Override
    public void initData() {
        BaseBundle arguments = getArguments();
        if (arguments != null){
            classId = arguments.getLong("class_id");
        }
        for (int i = 0; i < categoryNames.length; i++) {
            BaseIdNameBean itemBean = new BaseIdNameBean();
            itemBean.setName(categoryNames[i]);
            itemBean.setId(categoryValues[i]);
            categories.add(itemBean);
        }
        categoryPicker = new ClassWeekPopup(getContext(),categories,this);
        categoryPicker.setSelectedIndex(0);
        doRequest();
    }

    public final void doRequest() {
        // Only the token, class id and category id vary here; the other filters are always passed
        // as null or 0.
        TeachClassApi.fetchClassEvaluateCount(getContext(), false, UserSession.getInstance().getToken(), classId, categoryId, null, null, 0, 0, null,
                new TeachClassApi.EvaluateCountCallback() {
                    @Override
                    public void onResult(GetClassEvaluateInSchoolCountRetBean result) {
                        // Clearing on page 1 makes each response replace the grid contents rather
                        // than append to them.
                        if (pageIndex == 1) {
                            medals.clear();
                        }
                        List<GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean> list = result.user_evaluate_list;
                        // A null or empty list leaves medals empty, so the grid shows the empty
                        // layout.
                        if (list != null && list.size() > 0) {
                            for (GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean bean : result.user_evaluate_list) {
                                ClassWeekMedalItemBean itemBean = new ClassWeekMedalItemBean();
                                itemBean.setName(bean.medal_info.name);
                                itemBean.setFace_url(bean.medal_info.face_url);
                                itemBean.count = bean.count;
                                itemBean.viewType = ClassWeekMedalItemBean.TYPE_CLASS;
                                medals.add(itemBean);
                            }
                        }
                        // The summary uses the total count and the grade and school ranks from the
                        // response even when no medal items came back.
                        honorTipView.setText("共获得勋章 " +result.count +"枚，年级第 "+result.grade_rank +"名 学校第 " +result.school_rank +"名");
                        // The adapter holds this same list, so a notify is enough to redraw.
                        medalAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initView(View view) {
        timeCategoryView = (TextView) view.findViewById(R.id.tv_time_category);
        honorTipView = (TextView) view.findViewById(R.id.tv_class_honor_tip);
        GridView gridview = (GridView) view.findViewById(R.id.grid_medal);
        medalAdapter = new MedalGridAdapter2(getContext(), medals);
        gridview.setAdapter(medalAdapter);
        // setEmptyView only toggles visibility, so the empty layout is first added to the grid's
        // parent to place it on screen.
        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        ((ViewGroup) gridview.getParent()).addView(emptyLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridview.setEmptyView(emptyLayout);
        timeCategoryView.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(int leftIndex, int rightIndex, BaseIdNameBean bean) {
        pageIndex = 1;
        // Only a pick with right index 0 applies a category and closes the popup; any other pick
        // just resets pageIndex.
        if (rightIndex == 0) {
            categoryId = bean.getId();
            timeCategoryView.setText(bean.getName());
            doRequest();
            categoryPicker.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_category){
            categoryPicker.show(timeCategoryView);
        }

    }
}
