/*
 * Hosts the course-adjustment request screen: a toolbar whose title doubles as a semester picker,
 * above tabs that each list one kind of request. initTitleFragment builds two tabs, plus a third
 * for all requests when the scheme params mark the user as curriculum admin. initData fetches the
 * school's semesters, and the callback fills the picker and selects the first one. onSelect stores
 * the chosen id in the static curSemesterId and pushes it to each tab already created; tabs
 * created later read the static field in their own initData.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.EagleSchoolSemesterBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.impl.OfficeCurriculumExchangeTabImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseTabFragment;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.SemesterSelectPopup;
import unnamed.ToolbarUtils;

public class OfficeCurriculumExchangeFragment extends BaseTabFragment implements View.OnClickListener, SchoolApi.SemesterListCallback, SemesterSelectPopup.OnSemesterSelectListener {
    private static final String LOGTAG = "robin";
    private Toolbar toolbarFrg;
    private ImageView imgBack;
    private TextView tvTitle;
    private SemesterSelectPopup semesterSelectPopupWindow;
    private ImageView ivDropDown;
    private List<BaseIdNameBean> semesterList;
    /**
     * Static so tab fragments that start after onSelect has run can read the selected semester id;
     * it is 0 until a semester is chosen.
     */
    public static long curSemesterId;
    private SchemeParamsBean schemeParamsBean;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_exchange_layout;
    }

    @Override
    public void initData() {
        //拉取学期
        semesterList = new ArrayList<>();
        SchoolApi.getSchoolSemesterList(getActivity(), true, UserSession.getInstance().getToken(), null, "1", "1000", "0", "0", this);
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // schema_info from the arguments decides whether the admin-only all-requests tab is added.
        schemeParamsBean = getArguments().getParcelable("schema_info");

        // Each entry pairs a tab name with a fragment class; every tab uses
        // OfficeCurriculumExchangeTabFragment, which picks its request type from the tab name.
        ArrayList<String[]> tabFragments = new ArrayList<>();
        tabFragments.add(new String[]{OfficeCurriculumExchangeTabFragment.TAB_NAME_SELF, OfficeCurriculumExchangeTabFragment.class.getName()});
        tabFragments.add(new String[]{OfficeCurriculumExchangeTabFragment.TAB_NAME_TO_ME, OfficeCurriculumExchangeTabFragment.class.getName()});
        if (schemeParamsBean!=null && schemeParamsBean.getIs_curriculum_admin() == 1){
            tabFragments.add(new String[]{OfficeCurriculumExchangeTabFragment.TAB_NAME_ALL, OfficeCurriculumExchangeTabFragment.class.getName()});
        }
        return tabFragments;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        toolbarFrg = view.findViewById(R.id.toolbar_curriculum_exchange);
        // The toolbar grows by the status bar height and is padded down by the same amount, so its
        // content sits below the status bar.
        toolbarFrg.getLayoutParams().height = toolbarFrg.getLayoutParams().height + getStatusBarHeight();
        toolbarFrg.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbarFrg.setBackground(getResources().getDrawable(R.drawable.bg_toolbar_background));
        tvTitle = view.findViewById(R.id.nav_toolbar_title);
        tvTitle.setText("调课申请");
        ivDropDown = view.findViewById(R.id.img_drop_down);
        // The drop-down arrow stays hidden until semesters arrive.
        ivDropDown.setVisibility(View.GONE);
        imgBack = view.findViewById(R.id.nav_back_btn);
        imgBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivDropDown.setOnClickListener(this);

        int style = ToolbarUtils.getDefaultToolbarType();
        boolean isLightStyle = ToolbarUtils.isDarkToolbar(style);
        // When isDarkToolbar reports false, the toolbar switches to a white background with a dark
        // back icon and a dark title.
        if (!isLightStyle) {
            toolbarFrg.setBackgroundColor(getResources().getColor(R.color.white));
            imgBack.setImageResource(R.drawable.base_nav_back_dark_icon);
            tvTitle.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_back_btn) {
            getActivity().finish();
        } else if (id == R.id.img_drop_down || id == R.id.nav_toolbar_title) {
            // Before semesters load the popup is null, so tapping the title or arrow does nothing.
            if (semesterSelectPopupWindow != null) {
                semesterSelectPopupWindow.show(tvTitle);
            }
        }
    }

    @Override
    public void onGetSchoolSemesterListData(List<EagleSchoolSemesterBean> list) {
        // Each semester is copied into an id/name pair for the popup and the first is selected;
        // with none, onSelect(0, ...) restores the default title and sets the id to 0.
        if (list != null && list.size() > 0) {
            ivDropDown.setVisibility(View.VISIBLE);
            for (EagleSchoolSemesterBean bean : list) {
                BaseIdNameBean idNameBean = new BaseIdNameBean();
                idNameBean.setId((int) bean.id);
                idNameBean.setName(bean.name);
                semesterList.add(idNameBean);
            }
            semesterSelectPopupWindow = new SemesterSelectPopup(getActivity(), semesterList, 1, this);
            onSelect(semesterList.get(0).getId(), semesterList.get(0).getName());
        } else {
            onSelect(0, "调课申请");
        }
    }


    @Override
    public void onSelect(int position, String name) {
        // Both calls in onGetSchoolSemesterListData pass a semester id here, not a list index.
        tvTitle.setText(name);
        curSemesterId = position;
        if (semesterSelectPopupWindow != null) {
            semesterSelectPopupWindow.dismiss();
        }
        for (int i = 0; i < fragmentAdapter.getCount(); i++){
            LogUtil.debug(LOGTAG,"i = "+i);
            // A tab that getFragment returns as null or as another type fails the instanceof check
            // and is skipped; such a tab picks up curSemesterId in its own initData.
            if (fragmentAdapter.getFragment(i)instanceof OfficeCurriculumExchangeTabImpl){
                LogUtil.debug(LOGTAG,"set semester_id = "+position);
                ((OfficeCurriculumExchangeTabImpl)(fragmentAdapter.getFragment(i))).changeSemesterId(position);
            }
        }

    }
}
