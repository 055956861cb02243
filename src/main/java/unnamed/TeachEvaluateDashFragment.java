/*
 * Builds a teacher's evaluation dashboard: a header with greeting, date, level symbol and cycle
 * scores, entry cards whose targets come from the server, a horizontal theme-activity list, and
 * one pager tab per class type. initView binds the views, then initData fills the four class types
 * and starts the symbol request, doRequest and loadClassStatistics. The statistics reply removes
 * empty class types and calls setupTabs, which builds the fragments and titles. doRequest stores
 * the server URLs in fields that the click handlers read later, and the static helpers give the
 * anonymous callbacks access to fields and methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.view.BounceScrollView;
import com.base.library.view.NoScrollListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;
import com.prilemex.teach.bean.GetSymbolLevelListRetBean;
import com.prilemex.teach.bean.IndicatorsSymbolLevelBean;
import com.prilemex.teach.bean.TeachClassTypeBean;
import com.prilemex.teach.bean.TeachEvaluateDashClassItemBean;
import com.prilemex.teach.bean.TeachUserEvaluateData;
import com.prilemex.teach.view.WrapContentHeightViewPager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TeachEvaluateDashFragment extends BaseFragment2 implements View.OnClickListener, TeacherClassListFragment.OnItemSelectedListener {
    /**
     * These codes fill classTypeCodes and are sent to the server as the class_type request value.
     */
    final static String  EVALUATE_TYPE_MY_TEACH = "1";//1 我教的
    final static String  EVALUATE_TYPE_COMMON_CLASS = "2";//2 行政班
    final static String  EVALUATE_TYPE_OPEN_CLASS = "3";//3 教学班
    final static String  EVALUATE_TYPE_CURRICULUM_CLASS = "4";//4 课程班

    //班级列表
    public NoScrollListView classListView;
    /**
     * The same list instance is handed to classAdapter, and the adapter's click handler reads rows
     * from it by position.
     */
    public List<TeachEvaluateDashClassItemBean> classItems;
    public ClassEvaluateAdapter classAdapter;
    public ImageView emptyImage;

    //头部视图
    public LinearLayout headLayout;
    public ImageView symbolImage;
    public TextView welcomeText;
    public TextView dateText;
    public TextView positiveText;
    public TextView negativeText;
    public TextView cycleDescText;
    public TextView classCountText;

    public BounceScrollView bodyScrollView;
    /**
     * onPull sets this after a pull of at least 400 and onRefresh consumes it, so a release
     * reloads only after a long enough pull.
     */
    public boolean loadMoreEnabled = false;
    public int pageIndex = 0;

    public CardView recordEntryCard;
    public CardView classWeekEntryCard;

    public ImageView statImage; //评价统计按钮

    /**
     * doRequest resets these to empty and then fills them. The click handlers read them, and an
     * empty value hides or reroutes the matching entry.
     */
    public String recordUrl;
    public String statUrl;
    public String classWeekUrl;

    public TextView themeActivityTitle;
    public RecyclerView themeActivityList;
    public TeachActivityAdapter themeActivityAdapter;
    public List<TeachUserEvaluateData.ThemeActivity> themeActivities; //主题活动列表

    public WrapContentHeightViewPager contentViewPager;

    ////////////////多类型内容开始////////////////////
    public MagicIndicator tabIndicator;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * These titles are paired by position with classTypeCodes in initData. loadClassStatistics
     * removes entries by these exact strings, so renaming a title here also means changing the
     * strings there.
     */
    public String[] classTypeNames = { "我教的", "行政班", "教学班", "课程班" };
    /**
     * Starts with all four types from initData. loadClassStatistics removes the empty ones before
     * setupTabs builds one tab per remaining entry.
     */
    public List<TeachClassTypeBean> classTypes = new ArrayList<>();
    public List<TeacherClassListFragment> fragments;
    public String[] classTypeCodes = {
            EVALUATE_TYPE_MY_TEACH,
            EVALUATE_TYPE_COMMON_CLASS,
            EVALUATE_TYPE_OPEN_CLASS,
            EVALUATE_TYPE_CURRICULUM_CLASS
    };
    /**
     * Updated when a tab title is clicked. loadClassStatistics sends it as class_type, and it is
     * code 1 on the first load.
     */
    public String currentClassType = EVALUATE_TYPE_MY_TEACH;
    /**
     * createItemView fills this list in the order the navigator asks for titles, and
     * refreshTabColors uses selectedIndex as an index into it.
     */
    public List<ColorTransitionPagerTitleView> titleViews;
    public int selectedIndex;
    ////////////////多类型内容结束/////////////////////

    public final void setupTabs() {
        // Starts a fresh title list and selects tab 0. The recolor here runs over an empty list,
        // so titles get their first colors from setNormalColor and setSelectedColor, and later
        // colors from clicks.
        titleViews = new ArrayList<>();
        selectedIndex = 0;
        refreshTabColors();

        fragments = new ArrayList<>();
        // Creates one fragment per remaining class type, passing its code and position, so
        // fragment i, title i and classTypes entry i stay aligned. Example: if only 行政班 and 课程班
        // remain, they get codes 2 and 4 at positions 0 and 1.
        for (int i = 0; i < classTypes.size(); i++) {
            fragments.add(TeacherClassListFragment.newInstance(classTypes.get(i).getClassType(), i));
            fragments.get(i).setCallback(this::onItemSelected);
        }
        // Replaces the empty fragment list that initData gave the adapter.
        pagerAdapter.setData(fragments);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new ObservablePagerSource() {
            @Override
            public IndicatorView createIndicator(Context context) {
                // No indicator view is supplied, so the selection is shown by the title colors.
                return null;
            }

            @Override
            public SelectionListener createItemView(Context context, final int index) {
                ColorTransitionPagerTitleView clTitle = new ColorTransitionPagerTitleView(context);
                clTitle.setNormalColor(Color.BLACK);
                clTitle.setSelectedColor(ColorUtil.getColor(getContext(), R.color.accent));
                clTitle.setText(classTypes.get(index).getName());
                clTitle.setTextSize(16);
                titleViews.add(clTitle);
                // A click stores the type code and the index, recolors all titles and moves the
                // pager to the same index. This relies on pager pages and titles sharing
                // positions.
                clTitle.setOnClickListener(v -> {
                    setCurrentClassType(TeachEvaluateDashFragment.this, classTypes.get(index).getClassType());
                    setSelectedIndex(TeachEvaluateDashFragment.this, index);
                    refreshTabColors();
                    contentViewPager.setCurrentItem(index);
                });
                return clTitle;
            }

            @Override
            public int getCount() {
                // A null or empty classTypes yields no titles.
                return classTypes == null ? 0 : classTypes.size();
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        ViewPagerIndicatorBinder.bindIndicator(tabIndicator, contentViewPager);

        for (int i = 0; i < classTypes.size(); i++) {
            fragments.get(i).setCallback(this::onItemSelected);
        }
    }

    public final void removeClassType(String classType) {
        // Entries are matched by display name. If no entry matches, position stays 0 and the first
        // entry is removed, and on an empty list remove(0) throws IndexOutOfBoundsException.
        int position = 0;
        for (int i = 0; i < classTypes.size(); i++) {
            if (classTypes.get(i).getName().equals(classType)) {
                position = i;
                break;
            }
        }
        classTypes.remove(position);
    }

    public final void setThemeActivities(List<TeachUserEvaluateData.ThemeActivity> themeActivities) {
        // Keeps the list for openThemeActivity and builds a new adapter over it on each call, so a
        // click position indexes this same list.
        this.themeActivities = themeActivities;

        themeActivityAdapter = new TeachActivityAdapter(getContext(), this.themeActivities);
        themeActivityList.setAdapter(themeActivityAdapter);
        themeActivityAdapter.setItemClickListener(position -> {
            openThemeActivity(position);
        });
    }

    private void openThemeActivity(int position) {
        TeachUserEvaluateData.ThemeActivity entry = themeActivities.get(position);

        // Entries with flag 0 take the weekly route, which falls back to openFloatingWeekly when
        // no weekly URL has been loaded. Any other flag opens a theme page for the entry's id.
        if (entry.getFlag() == 0) {
            //周评价
            if (TextUtils.isEmpty(classWeekUrl)) {
                ActivityNavigator2.openFloatingWeekly(getActivity());
            } else {
                ActivityNavigator2.openEvaluateWxappPage(getActivity(),
                        0, "", classWeekUrl, 0, 0,
                        2,
                        0, false);
            }
        } else {
            //主题评价
            String baseUrl = ApiConfig.getBaseUrl();

            String appId = "120";
            String themeId = entry.getId();
            String token = UserSession.getInstance().getToken();

            // For id 7 and token t the result is
            // <base>/wxmnp/index.html?comeFrom=H5-APP&app_id=120&id=7&token=t#/pages/main/home/home.
            // Query parameters must be appended before the '#' part, because anything after it
            // belongs to the fragment rather than the query.
            String themeUrl = baseUrl;
            themeUrl += "/wxmnp/index.html?comeFrom=H5-APP";
            themeUrl += "&app_id=" + appId;
            themeUrl += "&id=" + themeId;
            themeUrl += "&token=" + token;
            themeUrl += "#/pages/main/home/home";

            ActivityNavigator2.openEvaluateWxappPage(getActivity(),
                    0, "", themeUrl, 0, 0,
                    2,
                    0, false);
        }
    }


    public final void refreshTabColors() {
        // Only the titles present now are recolored, and a selectedIndex outside their range
        // leaves every title black.
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == selectedIndex) {
                //设置选中字体颜色
                titleViews.get(i).setTextColor(ColorUtil.getColor(getContext(), R.color.accent));
            } else {
                //设置未选中字体颜色
                titleViews.get(i).setTextColor(Color.BLACK);
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.teach_evaluate_dash_fragment;
    }

    /**
     * Loads the dashboard summary and redraws the header texts, entry cards and theme activities.
     * It runs from initData and again after a long pull on the scroll view.
     */
    public void doRequest() {

        String token = UserSession.getInstance().getToken();
        TeachEvaluateApi.getMyEvaluateData(getContext(), false, token, new TeachEvaluateApi.MyEvaluateCallback() {
            @Override
            public void onMyEvaluate(TeachUserEvaluateData vo) {
                // Resetting first means a null reply or missing sections shows zeros, hides the
                // stat button and weekly card, and keeps no URL from an earlier load.
                recordUrl = "";
                statUrl = "";
                classWeekUrl = "";

                long cycle = 0L;
                long evaluateCount = 0L;
                long classWeekClassCount = 0L;
                long positive = 0L;
                long negative = 0L;

                if (vo != null) {
                    recordUrl = vo.evaluate_record_url;
                    statUrl = vo.webapp_statistic_url;
                    classWeekUrl = vo.wx_classweek_url;

                    if (vo.evaluate_rule != null) {
                        cycle = vo.evaluate_rule.cycle;
                        evaluateCount = vo.evaluate_rule.evaluate_count;

                        long flag = vo.evaluate_rule.flag;
                        // Flag 0 hides the remaining-count text with INVISIBLE, which keeps its
                        // space in the layout, and any other flag shows it. Without evaluate_rule
                        // the visibility stays as it was.
                        if (flag == 0) {
                            negativeText.setVisibility(View.INVISIBLE);
                        } else {
                            negativeText.setVisibility(View.VISIBLE);
                        }
                    }

                    if (vo.cycle != null) {
                        positive = vo.cycle.positive; //评价正分
                        negative = vo.cycle.negative; //评价负分
                    }

                    classWeekClassCount = vo.classweek_class_count;

                    // Permissions are forwarded only when the host activity is a
                    // PermissionActivity, and other hosts skip them.
                    if (vo.permission != null && getActivity() instanceof PermissionActivity) {
                        PermissionActivity activity = (PermissionActivity) getActivity();

                        long scanCodePermission = vo.permission.scan_code_permission;
                        long perceptionPermission = vo.permission.perception_permission;

                        activity.onGetPermission(scanCodePermission, perceptionPermission, vo.permission.human_face_permission);
                    }
                }

                // Example: positive 5, evaluate_count 3 and classweek_class_count 2 show "+5",
                // "还可登记3" and "2个班级".
                cycleDescText.setText(H5UrlBuilder.formatTimeRange(cycle));
                positiveText.setText("+" + positive);
                negativeText.setText("还可登记" + evaluateCount);
                classCountText.setText(classWeekClassCount + "个班级");

                //不需要统计地址就不展示统计按钮
                if (!TextUtils.isEmpty(getRecordUrl(TeachEvaluateDashFragment.this))) {
                    getStatImage(TeachEvaluateDashFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getStatImage(TeachEvaluateDashFragment.this).setVisibility(View.GONE);
                }

                //不包含周评价就不展示周评入口
                if (TextUtils.isEmpty(getClassWeekUrl(TeachEvaluateDashFragment.this))) {
                    getClassWeekCard(TeachEvaluateDashFragment.this).setVisibility(View.GONE);
                } else {
                    getClassWeekCard(TeachEvaluateDashFragment.this).setVisibility(View.VISIBLE);
                }

                // The short-circuit keeps theme_activity_count from being read when vo is null,
                // and a count of 0 hides the whole section.
                if (vo == null || vo.theme_activity_count == 0) {
                    getThemeActivityTitle(TeachEvaluateDashFragment.this).setVisibility(View.GONE);
                    getThemeActivityList(TeachEvaluateDashFragment.this).setVisibility(View.GONE);
                } else {
                    getThemeActivityTitle(TeachEvaluateDashFragment.this).setVisibility(View.VISIBLE);
                    getThemeActivityList(TeachEvaluateDashFragment.this).setVisibility(View.VISIBLE);
                    getThemeActivityTitle(TeachEvaluateDashFragment.this).setText("主题活动" + "(" + vo.theme_activity_count + ")");
                    applyThemeActivities(TeachEvaluateDashFragment.this, vo.theme_activity_data);
                }
            }
        });
    }

    public final void loadClassStatistics() {
        // On a non-null reply, each class type whose count is 0 is dropped before the tabs are
        // built. Removal is by name, so earlier removals do not shift later lookups. Example:
        // my_teach_count 0 and open_class_count 0 leave 行政班 and 课程班 as two tabs. A null reply or a
        // failure never reaches setupTabs, so no tabs are built.
        ClassStatApiClient.getInstance(getContext()).getMyClassEvaluateStatistic(this, buildEvaluateParams(currentClassType), new NoBaseObserver<GetMyClassEvaluateStatisticRetBean>() {
            @Override
            public void onSuccess(GetMyClassEvaluateStatisticRetBean retBean) {
                if (retBean != null) {
                    if (retBean.my_teach_count == 0) {
                        removeClassTypeByName(TeachEvaluateDashFragment.this, "我教的");
                    }
                    if (retBean.common_class_count == 0) {
                        removeClassTypeByName(TeachEvaluateDashFragment.this, "行政班");
                    }
                    if (retBean.open_class_count == 0) {
                        removeClassTypeByName(TeachEvaluateDashFragment.this, "教学班");
                    }
                    if (retBean.course_class_count == 0) {
                        removeClassTypeByName(TeachEvaluateDashFragment.this, "课程班");
                    }
                    refreshTabs(TeachEvaluateDashFragment.this);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        });
    }

    public final Map<String, String> buildEvaluateParams(String classType) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("class_type", classType);
        return params;
    }

    @Override
    public void initView(View mView) {
        tabIndicator = (MagicIndicator) mView.findViewById(R.id.nslv_tab);
        emptyImage = (ImageView) mView.findViewById(R.id.nslv_empty_img);
        classListView = (NoScrollListView) mView.findViewById(R.id.nslv_class);
        contentViewPager = (WrapContentHeightViewPager) mView.findViewById(R.id.nslv_view_pager);
        classItems = new ArrayList<>();
        // A row click is routed by the id of the clicked child view, and each branch opens a URL
        // from that row's info.
        classAdapter = new ClassEvaluateAdapter(getContext(), classItems, new ItemClickListener() {
            @Override
            public void onItemClickView(int position, View view) {
                if (view.getId() == R.id.ll_info) { //班级信息卡片
                    ActivityNavigator2.openEvaluateWxappPage(getActivity(),
                            1002, "",
                            classItems.get(position).info.wx_detail_url,
                            0, 0,
                            2,
                            0, false);
                } else if (view.getId() == R.id.ll_start_1) { //评价统计
                    ActivityNavigator2.openEvaluateWxappPage(getActivity(),
                            1002, "评价统计",
                            classItems.get(position).info.webapp_statistic_url,
                            0, 0,
                            ToolbarUtils.getDefaultToolbarType(),
                            0, false);
                } else if (view.getId() == R.id.ll_status_layout) { //全班成长数据分析
                    // The growth-analysis page opens only when the row has a need_attention_url;
                    // otherwise the click does nothing.
                    if (!TextUtils.isEmpty(classItems.get(position).info.need_attention_url)) {
                        ActivityNavigator2.openEvaluateWxappPage2(getActivity(),
                                1002, "全班成长数据分析",
                                classItems.get(position).info.need_attention_url,
                                0, 0,
                                ToolbarUtils.getDefaultToolbarType(),
                                0, false);
                    }
                }
            }

            @Override
            public void onItemClickDetail(int position) {

            }
        });
        classListView.setAdapter(classAdapter);
        headLayout = (LinearLayout) mView.findViewById(R.id.ll_head);
        bodyScrollView = (BounceScrollView) mView.findViewById(R.id.bsv_body);
        bodyScrollView.setHeadView(headLayout);
        bodyScrollView.setCallBack(new BounceScrollView.BounceCallback() {
            @Override
            public void onRefresh() {
                // The flag is cleared before reloading, so one long pull triggers one doRequest.
                if (loadMoreEnabled) {
                    loadMoreEnabled = false;
                    doRequest();
                }
            }

            @Override
            public void onPull(int dis) {
                // Pulls shorter than 400 leave the flag unset, so releasing them does not reload.
                if (dis >= 400) {
                    loadMoreEnabled = true;
                }
            }

            @Override
            public void onStart() {

            }
        });
        symbolImage = (ImageView) mView.findViewById(R.id.iv_symbol);
        statImage = (ImageView) mView.findViewById(R.id.iv_stat);
        // Stays hidden until doRequest finds a statistics URL.
        statImage.setVisibility(View.GONE);
        welcomeText = (TextView) mView.findViewById(R.id.tv_welcome);
        dateText = (TextView) mView.findViewById(R.id.tv_date);
        positiveText = (TextView) mView.findViewById(R.id.tv_positive);
        negativeText = (TextView) mView.findViewById(R.id.tv_negative);
        cycleDescText = (TextView) mView.findViewById(R.id.tv_cycle_desc);
        classCountText = (TextView) mView.findViewById(R.id.tv_class_count);
        recordEntryCard = (CardView) mView.findViewById(R.id.cv_record_entry);
        classWeekEntryCard = (CardView) mView.findViewById(R.id.cv_class_week_entry);

        themeActivityTitle = (TextView) mView.findViewById(R.id.theme_activity_tv);
        themeActivityList = (RecyclerView) mView.findViewById(R.id.theme_activity_rlv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Theme activities scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        themeActivityList.setLayoutManager(linearLayoutManager);

        recordEntryCard.setOnClickListener(this);
        classWeekEntryCard.setOnClickListener(this);
        statImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Builds classTypes by pairing each title with the code at the same index, and both arrays
        // hold four entries.
        for (int i = 0; i < classTypeNames.length; i++) {
            TeachClassTypeBean et = new TeachClassTypeBean();
            et.setName(classTypeNames[i]);
            et.setClassType(classTypeCodes[i]);
            classTypes.add(et);
        }

        // The pager starts with an empty fragment list, and setupTabs fills it after
        // loadClassStatistics replies.
        fragments = new ArrayList<>();
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        contentViewPager.setAdapter(pagerAdapter);

        // Joins the time-of-day word from DateUtil, "好！", the nickname and the user type name
        // without separators.
        String greeting = DateUtil.getTimePeriod() + "好！";
        greeting += UserSession.getInstance().getNickName();
        greeting += UserSession.getInstance().getUserTypeName();
        String date = DateUtil.formatNow(new SimpleDateFormat("yyyy年MM月dd日 E"));
        welcomeText.setText(greeting);
        dateText.setText("今天是" + date);

        String token = UserSession.getInstance().getToken();
        TeachEvaluateApi.getSymbolLevelList(getContext(), false, token, null, null, new TeachEvaluateApi.SymbolLevelCallback() {
            @Override
            public void onSymbolLevel(GetSymbolLevelListRetBean vo) {
                // Stops on a null reply, or on a non-zero code that carries a message. A non-zero
                // code with an empty message still goes on to use the data.
                if (vo == null) return;
                if (vo.getCode() != 0 && !TextUtils.isEmpty(vo.getMessage())) {
                    return;
                }
                List<IndicatorsSymbolLevelBean> mList = vo.data;
                if (mList != null && mList.size() > 0) {
                    // Only the first level is used. The header background must be a
                    // GradientDrawable and background_color a string Color.parseColor accepts. Any
                    // exception, such as a failed cast or a bad color, is swallowed and skips the
                    // remaining steps.
                    try {
                        IndicatorsSymbolLevelBean obj = vo.data.get(0);
                        GradientDrawable gradientDrawable = (GradientDrawable) getHeadLayout(TeachEvaluateDashFragment.this).getBackground();
                        gradientDrawable.setColor(Color.parseColor(obj.background_color));
                        gradientDrawable.setStroke(1, Color.parseColor(obj.background_color));
                        Context context = getContext();
                        Picasso.with(context).load(obj.symbol_url).into(getSymbolImage(TeachEvaluateDashFragment.this));
                    } catch (Exception e) {
                        //ignore...
                    }
                }
            }
        });

        // doRequest fills the header and cards, and loadClassStatistics decides which class tabs
        // exist.
        doRequest();
        loadClassStatistics();

        ViewPagerIndicatorBinder.bindIndicator(tabIndicator, contentViewPager);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Each entry opens the URL stored by the last doRequest, and the weekly card falls back to
        // openFloatingWeekly when no weekly URL was sent.
        if (id == R.id.cv_record_entry) { //登记记录
            ActivityNavigator2.openEvaluateWxappPage2(getActivity(),
                    0, "登记记录",
                    recordUrl,
                    0, 0,
                    ToolbarUtils.getDefaultToolbarType(),
                    0, false);
        } else if (id == R.id.cv_class_week_entry) { //本周评价
            if (TextUtils.isEmpty(classWeekUrl)) {
                ActivityNavigator2.openFloatingWeekly(getActivity());
            } else {
                SchemeRouter.openBetterWebviewWithToolbar(getContext(), classWeekUrl, 2);
            }
        } else if (id == R.id.iv_stat) { //评价统计
            ActivityNavigator2.openEvaluateWxappPage2(getActivity(),
                    0, "评价统计",
                    statUrl,
                    0, 0,
                    ToolbarUtils.getDefaultToolbarType(),
                    0, false);
        }
    }

    ///////////////////////////////////////获取变量开始///////////////////////////////////////////
    public static WrapContentHeightViewPager getViewPager(TeachEvaluateDashFragment fragment) {
        return fragment.contentViewPager;
    }
    public static boolean isLoadMoreEnabled(TeachEvaluateDashFragment fragment) {
        return fragment.loadMoreEnabled;
    }
    public static TextView getClassCountText(TeachEvaluateDashFragment fragment) {
        return fragment.classCountText;
    }
    public static TextView getCycleDescText(TeachEvaluateDashFragment fragment) {
        return fragment.cycleDescText;
    }
    public static TextView getNegativeText(TeachEvaluateDashFragment fragment) {
        return fragment.negativeText;
    }
    public static TextView getPositiveText(TeachEvaluateDashFragment fragment) {
        return fragment.positiveText;
    }
    /**
     * Returns statUrl, not recordUrl, and doRequest uses it to decide the stat button's
     * visibility.
     */
    public static String getRecordUrl(TeachEvaluateDashFragment fragment) {
        return fragment.statUrl;
    }
    public static String getClassWeekUrl(TeachEvaluateDashFragment fragment) {
        return fragment.classWeekUrl;
    }
    ///////////////////////////////////////获取变量结束///////////////////////////////////////////

    ///////////////////////////////////////属性赋值开始///////////////////////////////////////////
    public static void setRecordUrl(TeachEvaluateDashFragment fragment, String recordUrl) {
        fragment.recordUrl = recordUrl;
    }

    public static void setCurrentClassType(TeachEvaluateDashFragment fragment, String currentClassType) {
        fragment.currentClassType = currentClassType;
    }

    public static void setSelectedIndex(TeachEvaluateDashFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    public static void setLoadMoreEnabled(TeachEvaluateDashFragment fragment, boolean loadMoreEnabled) {
        fragment.loadMoreEnabled = loadMoreEnabled;
    }

    public static void setStatUrl(TeachEvaluateDashFragment fragment, String statUrl) {
        fragment.statUrl = statUrl;
    }

    public static void setClassWeekUrl(TeachEvaluateDashFragment fragment, String classWeekUrl) {
        fragment.classWeekUrl = classWeekUrl;
    }
    ///////////////////////////////////////属性赋值结束///////////////////////////////////////////

    ///////////////////////////////////////调用私有方法开始///////////////////////////////////////////
    public static void refreshTabs(TeachEvaluateDashFragment fragment) {
        // Rebuilds fragments and titles from the current classTypes.
        fragment.setupTabs();
    }
    public static void removeClassTypeByName(TeachEvaluateDashFragment fragment, String name) {
        // Removes by display name; removeClassType describes the no-match case.
        fragment.removeClassType(name);
    }
    public static void applyThemeActivities(TeachEvaluateDashFragment fragment, List themeActivities) {
        // Takes a raw List, so elements are not type-checked here; openThemeActivity reads them as
        // ThemeActivity.
        fragment.setThemeActivities(themeActivities);
    }
    public static void refreshTabColorsStatic(TeachEvaluateDashFragment fragment) {
        fragment.refreshTabColors();
    }
    ///////////////////////////////////////调用私有方法结束///////////////////////////////////////////

    ///////////////////////////////////////获取控件开始////////////////////////////////////////
    public static CardView getClassWeekCard(TeachEvaluateDashFragment fragment) {
        return fragment.classWeekEntryCard;
    }
    public static ImageView getStatImage(TeachEvaluateDashFragment fragment) {
        return fragment.statImage;
    }
    public static ImageView getSymbolImage(TeachEvaluateDashFragment fragment) {
        return fragment.symbolImage;
    }
    public static LinearLayout getHeadLayout(TeachEvaluateDashFragment fragment) {
        return fragment.headLayout;
    }
    public static List getClassTypes(TeachEvaluateDashFragment fragment) {
        return fragment.classTypes;
    }
    public static List getClassItems(TeachEvaluateDashFragment fragment) {
        return fragment.classItems;
    }
    public static List getTitleViews(TeachEvaluateDashFragment fragment) {
        return fragment.titleViews;
    }
    public static RecyclerView getThemeActivityList(TeachEvaluateDashFragment fragment) {
        return fragment.themeActivityList;
    }
    public static TextView getThemeActivityTitle(TeachEvaluateDashFragment fragment) {
        return fragment.themeActivityTitle;
    }
    //////////////////////////////////////获取控件结束////////////////////////////////////////

    @Override
    public void onItemSelected(View view, int position) {
        // Child fragments call this through the callback set in setupTabs, passing their view and
        // the index they were created with.
        contentViewPager.setObjectForPosition(view, position);
    }
}
