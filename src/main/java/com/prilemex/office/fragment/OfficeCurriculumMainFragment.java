/*
 * Shows a weekly timetable grid for the signed-in user or for a chosen class, and lets the user
 * move between weeks. initData reads the target from the arguments and asks for the current week
 * info. onGetCurrentWeekInfo stores that info and fetches the week's timetable. Each timetable
 * reply goes to fillData, which rebuilds the header and the grid. The arrows, the week popup and
 * the class picker change either the shared weekInfo week or the target type and id, then call
 * getWeekCurriculum again. Until weekInfo arrives, the arrows only show a toast and the week label
 * opens nothing.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCurriculumScheduleAdapter;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.helper.DividerGridItemDecoration;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.view.OfficeCourseHeadView;
import com.prilemex.office.view.OfficePopWindowWeekSelect;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ScreenUtil3;
import unnamed.ToolbarUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public class OfficeCurriculumMainFragment extends BaseFragment2 implements View.OnClickListener, OfficePopWindowWeekSelect.IWeekSelected, OfficeApiHelper.IGetCurrentWeekInfoCallback {
    /**
     * Defaults from the constructor; fillData replaces both with the sizes of each loaded
     * timetable.
     */
    private int                               columnNum;
    private int                               rowNum;
    private RecyclerView                      recyclerview;
    private ImageView                         imgLeft;
    private ImageView                         imgRight;
    private TextView                          txtWeek;
    private OfficeCourseHeadView              headView;
    /**
     * Grid spans for the lesson-index column and for each day column; fillData uses their sum per
     * row as the GridLayoutManager span count.
     */
    private int                               INDEX_WEIGHT = 2;
    private int                               CONTENT_WEIGHT = 3;
    private Context                           context;
    private OfficeCurrentWeekInfoBean.CurrentWeekInfo weekInfo;
    // 获取班级的周课表
    private OfficeWeekCurriculumBean          weekCurriculum;
    /**
     * Timetable target sent with each request: 0 with id 0 means the user's own timetable, and 2
     * with a parsed id means a class picked in the selector.
     */
    private int                               currentType;
    private int                               currentId;
    private String                            currentName;
    private SchemeParamsBean      schemeParamsBean;
    private TextView                          txtClass;
    private ImageView                         imgDrop;
    /**
     * Week that was current when the week info loaded. Navigation changes weekInfo's week in
     * place, so fillData compares against this copy.
     */
    private int                               currentWeek;
    private ImageView                         imgBack;
    private Toolbar toolbarFrg;
    private OfficePopWindowWeekSelect popWindowWeekSelect;
    private int                                                   contentHeight;
    /**
     * Kept so fillData can remove the previous divider before adding a new one; otherwise each
     * reload would stack another decoration.
     */
    private RecyclerView.ItemDecoration lastDecoration;

    public OfficeCurriculumMainFragment() {
        columnNum = 8;
        rowNum = 9;
    }

    private void getWeekCurriculum() {
        if (weekInfo != null) {
            // Captured so that a reply for a week the user has already left is dropped instead of
            // filling the grid with the wrong week.
            final int requestedWeek = weekInfo.getWeek();
            OfficeApiHelper.getWeekCurriculum(getActivity(), true, UserSession.getInstance().getToken(), weekInfo.getWeek(), currentType, currentId, 0, 0, 0, new OfficeApiHelper.IGetWeekCurriculumCallback() {

                @Override
                public void onGetWeekCurriculum(OfficeWeekCurriculumBean weekCurriculumBean) {
                    // weekInfo is read again when the reply arrives. For example, request week 5
                    // and then tap right to week 6: the week-5 reply sees 5 != 6 and returns.
                    if (weekCurriculumBean == null || requestedWeek != weekInfo.getWeek()) {
                        return;
                    }
                    weekCurriculum = weekCurriculumBean;
                    fillData();
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_main_layout;
    }

    private void fillData() {
        recyclerview.removeAllViews();
        // 总列
        columnNum = weekCurriculum.getWeek_date_info().size() + 1;
        // 总行数
        rowNum = weekCurriculum.getLesson_index_info().size();

        // 本周下表
        int week_index = weekInfo.getWeek_index();
        // When any week other than the real current one is shown, -1 is passed so the header is
        // not given today's day index.
        if (currentWeek != weekInfo.getWeek()) {
            week_index = -1;
        }
        headView.init(getContext(), INDEX_WEIGHT, CONTENT_WEIGHT, weekCurriculum.getWeek_date_info(), weekCurriculum.getWeek_month_info(), week_index);

        // 填充数据
        int size = weekCurriculum.getWeek_date_info().size();
        // Span count per row; with 7 days it is 2 + 7 × 3 = 23.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(context, INDEX_WEIGHT + size * CONTENT_WEIGHT);
        //设置每一个item的跨度
        girdLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 8 columns, positions 0, 8, 16… start a row and take the 2 index spans. The
                // other seven cells take 3 each, for 23 in total, so every row fills exactly one
                // grid line.
                if (position % columnNum == 0) {
                    return INDEX_WEIGHT;
                } else {
                    return CONTENT_WEIGHT;
                }
            }
        });
        recyclerview.setLayoutManager(girdLayoutManager);
        // 分隔线
        if(lastDecoration != null){
            recyclerview.removeItemDecoration(lastDecoration);
        }
        lastDecoration = new DividerGridItemDecoration(getContext(), columnNum);
        recyclerview.addItemDecoration(lastDecoration);

        // A new adapter is built on each fill, so the grid reflects the latest weekCurriculum,
        // columnNum and rowNum.
        recyclerview.setAdapter(new OfficeCurriculumScheduleAdapter(getActivity(), columnNum, rowNum,weekCurriculum,currentType));
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // These defaults apply when there are no arguments; otherwise each key falls back to its
        // own default.
        schemeParamsBean = new SchemeParamsBean();
        currentType = 0;
        currentId = 0;
        currentName = "我的课表";
        if (arguments != null) {
            schemeParamsBean = arguments.getParcelable("schema_info");
            currentType = arguments.getInt("type", currentType);
            currentId = arguments.getInt("id", currentId);

            currentName = arguments.getString("name", currentName);
        }
        txtClass.setText(currentName);
        ScreenUtil3.init(getContext());
        contentHeight = ScreenUtil3.dpToPx(72);
        // Starts the loading chain; the reply arrives in onGetCurrentWeekInfo, which then fetches
        // the timetable.
        OfficeApiHelper.getCurrentWeekInfo(getActivity(), true, UserSession.getInstance().getToken(), this);
    }

    @Override
    public void initView(View mView) {
        // add ToolBar
        toolbarFrg = (Toolbar) mView.findViewById(R.id.toolbar_curriculum_main);
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar.
        toolbarFrg.getLayoutParams().height = toolbarFrg.getLayoutParams().height + getStatusBarHeight();
        toolbarFrg.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbarFrg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar_background));
        txtWeek = (TextView) mView.findViewById(R.id.txt_week);
        imgLeft = (ImageView) mView.findViewById(R.id.img_left);
        imgLeft.setOnClickListener(this);
        imgRight = (ImageView) mView.findViewById(R.id.img_right);
        imgRight.setOnClickListener(this);
        txtClass = (TextView) mView.findViewById(R.id.nav_toolbar_class);
        imgDrop = (ImageView) mView.findViewById(R.id.img_drop_down);
        imgDrop.setOnClickListener(this);
        txtClass.setOnClickListener(this);
        txtWeek.setOnClickListener(this);
        imgBack = (ImageView) mView.findViewById(R.id.nav_back_btn);
        imgBack.setOnClickListener(this);
        context = getContext();
        recyclerview = (RecyclerView) mView.findViewById(R.id.grid_recycler);
        headView = (OfficeCourseHeadView) mView.findViewById(R.id.head_view);
        // For light toolbar styles, the arrow and drop-down icons are tinted opaque black, and the
        // background, back icon and texts switch to dark on white.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            Drawable wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.left_search));
            DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgLeft.setImageDrawable(wrappedDrawable);
            wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.right_search));
            DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgRight.setImageDrawable(wrappedDrawable);
            wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.class_drop_down));
            DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgDrop.setImageDrawable(wrappedDrawable);
            toolbarFrg.setBackgroundColor(getResources().getColor(R.color.white));
            imgBack.setImageResource(R.drawable.base_nav_back_dark_icon);
            txtClass.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            txtWeek.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnSelectClassCallback() {
            @Override
            public void onSelectClass(int type, String id, String name) {
                // Type 1 from the picker returns to the user's own timetable. Any other type
                // selects a class, and its id string must be numeric or Integer.parseInt throws
                // NumberFormatException.
                if (type == 1) {
                    currentName = "我的课表";
                    txtClass.setText(currentName);
                    currentType = 0;
                    currentId = 0;
                } else {
                    currentName = name;
                    txtClass.setText(currentName);
                    currentType = 2;
                    currentId = Integer.parseInt(id);
                }
                // Reloads the same week for the new target.
                getWeekCurriculum();
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left) {
            // Steps back one week only while above first_week; at that bound, or before the week
            // info has loaded, it only shows a toast.
            if (weekInfo != null && weekInfo.getWeek() > weekInfo.getFirst_week()) {
                weekInfo.setWeek(weekInfo.getWeek() - 1);
                getWeekCurriculum();
                updateTitle();
                updateUi();
            } else {
                Toast.makeText(getActivity(), "已经是该学期第一周了", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.img_right) {
            // Mirrors the left arrow, bounded by last_week.
            if (weekInfo != null && weekInfo.getWeek() < weekInfo.getLast_week()) {
                weekInfo.setWeek(weekInfo.getWeek() + 1);
                getWeekCurriculum();
                updateUi();
                updateTitle();
            } else {
                Toast.makeText(getActivity(), "已经是该学期最后一周了", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.txt_week || id == R.id.nav_toolbar_class || id == R.id.img_drop_down) {
            if (v.getId() == R.id.txt_week) {
                // The popup exists only after the week info arrives, so earlier taps do nothing.
                if (popWindowWeekSelect != null) {
                    popWindowWeekSelect.showPopupWindow(toolbarFrg, weekInfo.getWeek());
                }
            } else {
                // The class label and the drop-down icon both open the class picker; its result
                // comes back through onActivityResult.
                OfficeHelper.startSelectCurriculumClass(getActivity(), 1);
            }
        } else if (id == R.id.nav_back_btn) {
            getActivity().finish();
        }
    }

    private void updateTitle() {
        txtWeek.setText("第" + weekInfo.getWeek() + "周");
    }

    private void updateUi() {
        // INVISIBLE rather than GONE keeps the arrows' space, so the week label does not shift at
        // the bounds.
        if (weekInfo.getWeek() == weekInfo.getFirst_week()) {
            imgLeft.setVisibility(View.INVISIBLE);
        } else {
            imgLeft.setVisibility(View.VISIBLE);
        }
        if (weekInfo.getWeek() == weekInfo.getLast_week()) {
            imgRight.setVisibility(View.INVISIBLE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onGetCurrentWeekInfo(OfficeCurrentWeekInfoBean.CurrentWeekInfo data) {
        if (data == null) {
            return;
        }
        this.weekInfo = data;
        // Kept separately because navigation changes weekInfo's week in place.
        currentWeek = data.getWeek();
        // The popup is built once here, with the last week as the end of its range.
        popWindowWeekSelect = new OfficePopWindowWeekSelect(getActivity(), null, data.getLast_week(), this);
        updateTitle();
        updateUi();
        // Fetches the current week's timetable directly; unlike getWeekCurriculum, any non-null
        // reply is applied without comparing weeks.
        OfficeApiHelper.getWeekCurriculum(getActivity(), true, UserSession.getInstance().getToken(), data.getWeek(), currentType, currentId, 0, 0, 0, new OfficeApiHelper.IGetWeekCurriculumCallback() {

            @Override
            public void onGetWeekCurriculum(OfficeWeekCurriculumBean weekCurriculumBean) {
                if (weekCurriculumBean == null) {
                    return;
                }
                weekCurriculum = weekCurriculumBean;
                fillData();
            }
        });
    }

    @Override
    public void onWeekSelected(int week) {
        // Called by the popup. It sets the week in place, then updates the title and arrows and
        // reloads, as the arrow taps do.
        weekInfo.setWeek(week);
        txtWeek.setText("第" + week + "周");
        updateUi();
        getWeekCurriculum();
    }

}
