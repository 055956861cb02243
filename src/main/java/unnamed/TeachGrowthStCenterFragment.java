/*
 * Shows one student's growth centre: a header with sun, raindrop and health totals and a level
 * tree sized from server data, above a pull-to-refresh list of growth records. onResult stores the
 * student and calls pullDown, which fetches the totals and tree (handled by updateGrowthDetail),
 * the three header icons and page 1 of records; pullUp fetches the next page through the same
 * doRequest. appendRecordItems turns each record into list items, inserting a spacer item between
 * records, and keeps the static sharedState lists agrees and ifClick indexed by the same positions
 * as items. Adapter callbacks for like, delete, comment and detail act on an item by position,
 * changing items and sharedState together before refreshing the adapter.
 */
package unnamed;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.IndicatorsSymbolBean;
import com.prilemex.teach.bean.TeachGrowthCenterStStatBean;
import com.prilemex.teach.bean.TeachGrowthStCenterItemBean;
import com.prilemex.teach.bean.TeachStudentCenterGrowthDetailBean;
import com.prilemex.teach.bean.TeachStudentGrowthRecordListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生成长中心
 */
public class TeachGrowthStCenterFragment extends BaseFragment2 implements View.OnClickListener, GrowthCenterAdapter.OnItemActionListener, ResultCallback6 {
    /**
     * Set only by onResult; the growth detail and record list requests send it, so it is 0 until
     * the host reports a student.
     */
    private long studentId;
    /**
     * Copied onto each record item built in appendRecordItems; spacer items do not get it.
     */
    private String userName;
    private String userType;
    private PullToRefreshListView listView;

    /**
     * Next page to request from the record list; pullDown resets it to 1 and doRequest advances it
     * only after a non-empty page, so an empty page is asked for again on the next pull-up.
     */
    private int pageIndex = 1;
    private int pageSize = 40;

    /**
     * Static, so every instance of this fragment shares it. agrees holds one string per entry of
     * items (the like count for type 304 records, "0" for other records and for spacers), and
     * ifClick holds like flags read by position; both must change whenever items gains or loses
     * entries, or positions stop matching.
     */
    public static TeachGrowthStCenterItemBean sharedState = new TeachGrowthStCenterItemBean();
    /**
     * Backing list of the adapter, mixing spacer items and record items; rebuilt by a page-1
     * response and appended to by later pages.
     */
    private List<TeachGrowthStCenterItemBean> items;
    private GrowthCenterAdapter adapter;

    private RelativeLayout topLayout;
    private ImageView treeBackground;
    private ImageView treeImage;

    private ImageView themeButton;
    private ImageView statButton;

    /**
     * Link opened by the stat button; stays empty until a growth detail with user_info arrives.
     */
    private String statUrl = "";

    /**
     * Shows the theme button only when the indicator request returns more than one symbol; with
     * zero or one symbol, or a null result, it stays as initView left it, hidden.
     */
    @Override
    public void initData() {
        TeachEvaluateApi.getIndicatorsSymbolList(getActivity(), false, UserSession.getInstance().getToken(), null, "1", new TeachEvaluateApi.IndicatorsCallback() {
            @Override
            public void onIndicatorsSymbols(List<IndicatorsSymbolBean> data) {
                if (data != null && data.size() > 1) {
                    themeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // Fresh lists here discard entries left in the static sharedState by an earlier instance.
        sharedState.agrees=new ArrayList<>();
        sharedState.ifClick=new ArrayList<>();
        listView = mView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new GrowthCenterAdapter(getActivity(), items, this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载
                pullUp();
            }
        });
        // Shown by the list when it has no items, for example after page 1 comes back empty.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(layout);

        topLayout = view.findViewById(R.id.rl_top);
        treeBackground = view.findViewById(R.id.iv_tree_bg);
        treeImage = view.findViewById(R.id.iv_tree);
        dripValueView = view.findViewById(R.id.tv_drip_value);
        healthValueView = view.findViewById(R.id.tv_health_value);
        sunValueView = view.findViewById(R.id.tv_sun_value);

        themeButton = view.findViewById(R.id.iv_theme);
        statButton = view.findViewById(R.id.iv_stat);

        themeButton.setOnClickListener(this);
        statButton.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the button's place in the layout while it is hidden.
        themeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_growth_st_center_layout;
    }


    @Override
    public void onResult(long studentId, String userName, String userType) {

        this.studentId = studentId;
        this.userName = userName;
        this.userType = userType;


        pullDown();
    }

    /**
     * Starts three independent requests: the growth totals and tree, the header icons, and page 1
     * of records. Each callback updates its own views, so they may arrive in any order.
     */
    private void pullDown() {
        StudentWealthApi.getStudentCenterGrowthDetail(getContext(), true, UserSession.getInstance().getToken(), studentId, new StudentWealthApi.CenterGrowthDetailCallback() {
            @Override
            public void onResult(TeachStudentCenterGrowthDetailBean bean) {
                LogUtil.debug("tgwww", "onGetStudentCenterGrowthDetail: " + bean);
                updateGrowthDetail(bean);
            }
        });

        SchoolApi.getSchoolTeachingInfo(getActivity(), false, UserSession.getInstance().getToken(), new SchoolApi.TeachingInfoCallback() {
            @Override
            public void onTeachingInfo(TeachTeachingInfo data) {
                // The three icon URLs map to the totals as follows: teaching_url to the raindrop
                // view, health_url to the health view, education_url to the sun view.
                if (data != null) {
                    //小雨滴
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(data.teaching_url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Resources res = getActivity().getResources();
                                    // Each icon is scaled to a square of
                                    // AppConstants.TEACHING_ICON_SIZE dp converted to pixels, so
                                    // source images of any size line up beside the numbers.
                                    Bitmap smallBitmap = Bitmap.createScaledBitmap(resource,
                                            DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), true);
                                    Drawable drawable = new BitmapDrawable(res, smallBitmap);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//定义左边图标的大小
                                    // Puts the icon to the left of the text, drawn at the bounds
                                    // set just above.
                                    dripValueView.setCompoundDrawables(drawable, null, null, null);
                                }
                            });

                    //小健康
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(data.health_url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Resources res = getActivity().getResources();
                                    Bitmap smallBitmap = Bitmap.createScaledBitmap(resource,
                                            DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), true);
                                    Drawable drawable = new BitmapDrawable(res, smallBitmap);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//定义左边图标的大小
                                    healthValueView.setCompoundDrawables(drawable, null, null, null);
                                }
                            });

                    //小教育
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(data.education_url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Resources res = getActivity().getResources();
                                    Bitmap smallBitmap = Bitmap.createScaledBitmap(resource,
                                            DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), DensityUtil.toPx(getActivity(), AppConstants.TEACHING_ICON_SIZE), true);
                                    Drawable drawable = new BitmapDrawable(res, smallBitmap);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//定义左边图标的大小
                                    sunValueView.setCompoundDrawables(drawable, null, null, null);
                                }
                            });
                }
            }
        });

        // Reset after the other requests start but before doRequest reads it, so the list request
        // asks for page 1.
        pageIndex = 1;
        doRequest();
    }

    /**
     * Requests pageIndex as the last load left it; after pages 1 and 2 came back non-empty it is
     * 3.
     */
    private void pullUp() {
        doRequest();
    }

    /**
     * A page-1 response replaces everything, while later pages append. onRefreshComplete runs even
     * for a null or empty page, so the pull indicator stops whether or not rows arrived.
     */
    private void doRequest() {
        StudentWealthApi.getStudentGrowthRecordList(getContext(), true, UserSession.getInstance().getToken(), studentId, pageIndex, pageSize, new StudentWealthApi.GrowthRecordListCallback() {
            @Override
            public void onResult(List<TeachStudentGrowthRecordListBean> data1) {
                // pageIndex is read when the response arrives, not when the request was sent.
                if (pageIndex == 1) {
                    items.clear();
                    sharedState.agrees.clear();
                    sharedState.ifClick.clear();
                }
                List<TeachStudentGrowthRecordListBean> data = data1;
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        appendRecordItems(data.get(i));
                    }
                    // Advanced once per non-empty page, not once per record.
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Turns one server record into at most two list items: a spacer when the list already has
     * entries, then one item for types 304, 3201, 3301 and 3401. Any other type adds no record
     * item, but the spacer and its "0" in agrees are still added. Each record's infos is
     * serialised back to JSON with Gson and parsed into the bean class for its type.
     */
    private void appendRecordItems(TeachStudentGrowthRecordListBean data) {
        LogUtil.debug("data1234","initListData: 家长或学生成长动态"+data);
        //点赞功能
        for (int i = 0; i < 10; i++) {
            sharedState.ifClick.add(false);
        }

        Gson gson = new Gson();

        // Each record after the first is preceded by a spacer, which gets its own "0" in agrees so
        // agrees stays aligned with items. Example: records A then B give items [A, spacer, B] and
        // agrees [a, "0", b].
        if (items.size() > 0) {
            sharedState.agrees.add("0");
            TeachGrowthStCenterItemBean itemBean = new TeachGrowthStCenterItemBean();
            itemBean.viewType = TeachGrowthStCenterItemBean.VIEW_TYPE_SPACE;
            items.add(itemBean);
        }

        if (data.type == 304) {
            //家长或学生成长动态
            LogUtil.debug("tgw3", "initListData: 家长或学生成长动态");
            // The JSON round trip converts data.infos into the typed InfoDynamicBean; resource and
            // agree_name entries below are converted the same way, one element at a time.
            TeachStudentGrowthRecordListBean.InfoDynamicBean bean = gson.fromJson(gson.toJson(data.infos), TeachStudentGrowthRecordListBean.InfoDynamicBean.class);
            TeachGrowthStCenterItemBean itemBean = new TeachGrowthStCenterItemBean();
            itemBean.viewType = TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_DYNAMIC;
            itemBean.userName = userName;
            itemBean.userInfoBean = data.user;
            itemBean.teachStudentGrowthRecordListBean = data;
            itemBean.infoDynamicBean = bean;

            itemBean.infoResourceBeanList = new ArrayList<>();
            // A null resource or agree_name list leaves an empty list on the item rather than
            // null.
            if (bean.resource != null) {
                for (int i = 0; i < bean.resource.size(); i++) {
                    TeachStudentGrowthRecordListBean.InfoResourceBean infoResourceBean = gson.fromJson(gson.toJson(bean.resource.get(i)), TeachStudentGrowthRecordListBean.InfoResourceBean.class);
                    itemBean.infoResourceBeanList.add(infoResourceBean);
                }
            }

            itemBean.infoAgreeUserBeanList = new ArrayList<>();
            if (bean.agree_name != null) {
                for (int i = 0; i < bean.agree_name.size(); i++) {
                    TeachStudentGrowthRecordListBean.InfoAgreeUserBean infoAgreeUserBean = gson.fromJson(gson.toJson(bean.agree_name.get(i)), TeachStudentGrowthRecordListBean.InfoAgreeUserBean.class);
                    itemBean.infoAgreeUserBeanList.add(infoAgreeUserBean);
                }
            }

            // For this type agrees holds the server's like count, which onLikeClick later updates.
            sharedState.agrees.add(bean.agree_nr + "");

            items.add(itemBean);
        } else if (data.type == 3201) {
            //主题评价
            LogUtil.debug("tgw3", "initListData: 主题评价");
            TeachStudentGrowthRecordListBean.InfoEvaluateGardenBean bean = gson.fromJson(gson.toJson(data.infos), TeachStudentGrowthRecordListBean.InfoEvaluateGardenBean.class);
            TeachGrowthStCenterItemBean itemBean = new TeachGrowthStCenterItemBean();
            itemBean.viewType = TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_EVALUATE_GARDEN;
            itemBean.userName = userName;
            itemBean.userInfoBean = data.user;
            itemBean.teachStudentGrowthRecordListBean = data;
            itemBean.infoEvaluateGardenBean = bean;
            itemBean.teachingInfo = data.teaching_info;
            // Evaluation items have no like count here; the "0" only keeps agrees aligned with
            // items.
            sharedState.agrees.add("0");
            items.add(itemBean);
        } else if (data.type == 3301) {
            //综合评价单
            LogUtil.debug("tgw3", "initListData: 综合评价单");
            TeachStudentGrowthRecordListBean.InfoEvaluateFormBean bean = gson.fromJson(gson.toJson(data.infos), TeachStudentGrowthRecordListBean.InfoEvaluateFormBean.class);
            TeachGrowthStCenterItemBean itemBean = new TeachGrowthStCenterItemBean();
            itemBean.viewType = TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_EVALUATE_FORM;
            itemBean.userName = userName;
            itemBean.userInfoBean = data.user;
            itemBean.teachStudentGrowthRecordListBean = data;
            itemBean.infoEvaluateFormBean = bean;
            itemBean.teachingInfo = data.teaching_info;
            sharedState.agrees.add("0");
            items.add(itemBean);
        } else if (data.type == 3401) {
            //教学周计划
            TeachGrowthStCenterItemBean itemBean = new TeachGrowthStCenterItemBean();
            itemBean.viewType = TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_CLASS_WEEK;
            itemBean.userName = userName;
            itemBean.userInfoBean = data.user;
            itemBean.teachStudentGrowthRecordListBean = data;
            itemBean.teachingInfo = data.teaching_info;
            TeachStudentGrowthRecordListBean.InfoClassWeekBean bean = gson.fromJson(gson.toJson(data.infos), TeachStudentGrowthRecordListBean.InfoClassWeekBean.class);
            itemBean.infoClassWeekBean = bean;
            sharedState.agrees.add("0");
            items.add(itemBean);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        TeachGrowthStCenterItemBean bean = items.get(position);
        if (items.get(position).viewType == 3) {
            TeachStudentGrowthRecordListBean.InfoDynamicBean infoDynamicBean = bean.infoDynamicBean;
            if (infoDynamicBean != null) {
                DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "确定删除该动态？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TeachApi.deleteGrowthRecord(getActivity(), true, UserSession.getInstance().getToken(), bean.teachStudentGrowthRecordListBean.id, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean data) {
                                LogUtil.debug("tgwadapter1", "Code====" + data.getCode() + "----" + position);
                                if (data.getCode() == 0) {
                                    // items, agrees and ifClick lose the same index so that
                                    // positions keep matching.
                                    items.remove(position);
                                    sharedState.agrees.remove(position);
                                    sharedState.ifClick.remove(position);
                                    // The separator that went with this record is dropped too.
                                    int sep = position > 0 ? position - 1 : position;
                                    // The size check covers deleting the last remaining item, when
                                    // the list is now empty and sep 0 is out of range.
                                    if (sep < items.size() && items.get(sep).viewType == 2) {
                                        items.remove(sep);
                                        sharedState.agrees.remove(sep);
                                        sharedState.ifClick.remove(sep);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.show(getActivity(), "" + data.getMessage());
                                }
                                DialogUtil.dismissImageDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onItemClickDetail(int position) {
        TeachGrowthStCenterItemBean bean = items.get(position);
        if (items.get(position).viewType == 3) {
            if (bean.teachStudentGrowthRecordListBean != null) {
                SchemeRouter.broadcastSubTypeAndId(getActivity(), 1L, bean.teachStudentGrowthRecordListBean.target_id);
            }
        } else if (items.get(position).viewType == 6) {
            if (bean.infoEvaluateGardenBean != null) {
                // Passes the current user's type from UserSession, not the stored userType field,
                // and narrows studentId to int.
                ActivityNavigator2.openGardenDetail(getActivity(),
                        bean.infoEvaluateGardenBean.getId(),
                        bean.infoEvaluateGardenBean.getGarden_webapp_url(),
                        "",
                        bean.infoEvaluateGardenBean.getGarden_webapp_student_url(), UserSession.getInstance().getUserType(),
                        "",
                        (int) studentId);
            }
        } else if (items.get(position).viewType == 5) {
            if (bean.infoEvaluateFormBean != null) {
                ActivityNavigator2.openEvaluateFormDetailPa(getActivity(), true, bean.infoEvaluateFormBean.getId(), studentId, "评价单详情", bean.infoEvaluateFormBean.getWebapp_student_detail_url(), false);
            }
        } else if (items.get(position).viewType == 4) {

        }
    }

    /**
     * A null bean resets the three totals to "0" and leaves the tree, background and statUrl
     * unchanged. Otherwise it writes the totals, then applies the level tree's background colour,
     * background image, tree size and left offset, and finally stores the stat link.
     */
    private void updateGrowthDetail(TeachStudentCenterGrowthDetailBean bean) {
        if (bean == null) {
            sunValueView.setText("0");
            dripValueView.setText("0");
            healthValueView.setText("0");
            return;
        }

        sunValueView.setText(bean.sun_values + "");
        dripValueView.setText(bean.raindrop_values + "");
        healthValueView.setText(bean.health_values + "");


        TeachGrowthCenterStStatBean treeInfo = bean.user_level_tree;
        if (treeInfo != null) {
            if (!TextUtils.isEmpty(bean.user_level_tree.background_color)) {
                // Color.parseColor takes strings such as "#RRGGBB"; an empty value keeps the
                // current background.
                topLayout.setBackgroundColor(Color.parseColor(bean.user_level_tree.background_color));
            }

            if (!TextUtils.isEmpty(bean.user_level_tree.level_bac_url)) {
                Picasso.with(getContext())
                        .load(bean.user_level_tree.level_bac_url)
                        .into(treeBackground);
            }

            TeachGrowthCenterStStatBean.LevelDetail detail = bean.user_level_tree.detail;

            LogUtil.debug(TeachGrowthStCenterFragment.class.getSimpleName(), "levelDetail = " + detail.toString());
            // The tree is resized only when the server gives a positive width and a width_height
            // ratio; otherwise the image keeps its current layout.
            if (detail.width > 0 && !TextUtils.isEmpty(detail.width_height)) {
                // The bounds come from the header's current size. Before the header is laid out
                // both are 0, which clamps width and height to 0 and leads to the
                // MATCH_PARENT/WRAP_CONTENT fallback below.
                int maxWidth = topLayout.getWidth();
                int maxHeight = topLayout.getHeight();
                LogUtil.debug(TeachGrowthStCenterFragment.class.getSimpleName(), "maxWidth = " + maxWidth + ", maxHeight = " + maxHeight);
                int width = 0;
                int height = 0;
                int defaultWidth = 0;
                int defaultHeight = 0;
                try {
                    defaultWidth = DensityUtil.toPx(getActivity(), 120.0F);
                    defaultHeight = DensityUtil.toPx(getActivity(), 160.0F);
                    // Example at density 2 with a 1080x450 px header: width 200 dp gives 400 px;
                    // width_height "0.8" gives height 500, which is above 450, so height becomes
                    // 450 and width becomes 450 * 0.8 = 360.
                    width = DensityUtil.toPx(getActivity(), (int) detail.width);
                    if (width > maxWidth) {
                        width = maxWidth;
                    }
                    height = (int) (width / Double.parseDouble(detail.width_height));
                    if (height > maxHeight) {
                        height = maxHeight;
                        width = (int) (height * Double.parseDouble(detail.width_height));
                    }
                    LogUtil.debug(TeachGrowthStCenterFragment.class.getSimpleName(), "guessWidth = " + width + ", guessHeight = " + height);
                } catch (Exception e) {
                    e.printStackTrace();
                    // fall back to the default tree size
                    width = defaultWidth;
                    height = defaultHeight;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(treeImage.getLayoutParams());
                // 20 dp remains only if left_percent is null or cannot be parsed.
                marginLayoutParams.leftMargin = DensityUtil.toPx(getActivity(), 20.0F);
                try {
                    // left_percent is a percentage of the header width, with or without a trailing
                    // %: "25%" on a 1000 px header gives 250 px.
                    marginLayoutParams.leftMargin = (int) (maxWidth * Double.parseDouble(detail.left_percent.replace("%", "")) / 100D);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.debug(TeachGrowthStCenterFragment.class.getSimpleName(), "leftMargin = " + marginLayoutParams.leftMargin);
                // Copies the margins into RelativeLayout params so addRule can be applied while
                // the left margin set above is kept.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // If either size is 0 or below, the view keeps the match-parent width and
                // wrap-content height.
                if (width > 0 && height > 0) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                treeImage.setLayoutParams(layoutParams);
                // FIT_XY stretches the image to exactly the computed box, so the ratio from
                // width_height decides its shape.
                treeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // The tree picture loads into the view after its layout has been set.
            if (!TextUtils.isEmpty(bean.user_level_tree.level_tree_detail)) {
                Picasso.with(getContext())
                        .load(bean.user_level_tree.level_tree_detail)
                        .into(treeImage);
            }
        }

        UserInfoBean userInfoBean = bean.user_info;
        if (userInfoBean != null) {
            // statUrl changes only when user_info is present; otherwise the previous link stays.
            statUrl = userInfoBean.getWebapp_growth_url();

        }
    }

    @Override
    public void onLikeClick(int position) {
        TeachGrowthStCenterItemBean bean = items.get(position);
        long flag = 0;
        if (items.get(position).viewType == 3) {
            TeachStudentGrowthRecordListBean.InfoDynamicBean infoDynamicBean = bean.infoDynamicBean;
            if (infoDynamicBean != null) {
                if (infoDynamicBean.agree_flag == 0) {
                    flag = 0;
                    items.get(position).infoDynamicBean.agree_flag = 1;
                    items.get(position).infoDynamicBean.agree_nr += 1;
                    LogUtil.debug("tgwadapter", "initListData: 点赞1===" + items.get(position).infoDynamicBean.agree_nr);
                    sharedState.ifClick.set(position, true);
                    sharedState.agrees.set(position, items.get(position).infoDynamicBean.agree_nr + "");

                    if (items.get(position).infoAgreeUserBeanList == null) {
                        items.get(position).infoAgreeUserBeanList = new ArrayList<TeachStudentGrowthRecordListBean.InfoAgreeUserBean>();
                    }
                    TeachStudentGrowthRecordListBean.InfoAgreeUserBean userBean = new TeachStudentGrowthRecordListBean.InfoAgreeUserBean();
                    userBean.name = UserSession.getInstance().getNickName();
                    items.get(position).infoAgreeUserBeanList.add(userBean);

                } else {
                    flag = 1;
                    items.get(position).infoDynamicBean.agree_flag = 0;
                    items.get(position).infoDynamicBean.agree_nr -= 1;
                    sharedState.ifClick.set(position, false);
                    sharedState.agrees.set(position, items.get(position).infoDynamicBean.agree_nr + "");

                    if (items.get(position).infoAgreeUserBeanList != null) {
                        for (int i = 0; i < items.get(position).infoAgreeUserBeanList.size(); i++) {
                            // Unliking removes only the first name equal to the current nickname,
                            // so if the name appears twice one entry remains.
                            if (items.get(position).infoAgreeUserBeanList.get(i).name.equals(UserSession.getInstance().getNickName())) {
                                items.get(position).infoAgreeUserBeanList.remove(i);
                                break;
                            }
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                // The 304 here is the record type that appendRecordItems parses into an
                // InfoDynamicBean. support gets a null callback, so nothing here reacts to its
                // outcome.
                SchoolApi.support(getActivity(), true, UserSession.getInstance().getToken(), 304L, bean.teachStudentGrowthRecordListBean.target_id, flag, null);
            }
        }
    }

    @Override
    public void onCommentClick(int position) {
        TeachGrowthStCenterItemBean bean = items.get(position);
        if (items.get(position).viewType == 3) {
            if (bean.teachStudentGrowthRecordListBean != null) {
                SchemeRouter.broadcastSubTypeAndId(getActivity(), 1L, bean.teachStudentGrowthRecordListBean.target_id);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that ActivityNavigator2 reports reloads everything from page 1.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.OnResultListener() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_drip_value:
            case R.id.tv_sun_value:
                break;

            case R.id.iv_theme:
                ActivityNavigator2.openGrowthStSelectTheme(getActivity());
                break;

            case R.id.iv_stat:
                ActivityNavigator2.openGrowthStStat(getActivity(), statUrl);
                break;
        }
    }

    /**
     * Assigned in initView, then written by pullDown's icon callbacks and by updateGrowthDetail.
     */
    private TextView dripValueView;
    private TextView healthValueView;
    private TextView sunValueView;
}
