/*
 * Feeds a ListView with a heterogeneous class page built from a list of TeachClassMainItemBean
 * rows: spacers, a title, class info, slogan, an app grid, a news bulletin, an honours summary and
 * activity feed entries. Each row's viewType picks which layout getView inflates and which fields
 * of the row bean it binds. Recycled views are matched to rows by view type, and an ItemHolder
 * cached in the view's tag saves repeated findViewById calls. User actions are not handled here
 * but passed to an OnItemActionListener as row positions. The editable flag and the current
 * session uid decide whether edit and delete controls appear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.EagleClassBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean;
import com.prilemex.teach.bean.TeachClassDynamicBean;
import com.prilemex.teach.bean.TeachClassMainItemBean;
import com.prilemex.teach.bean.TeachClassNewsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views are created in getView, and each row's layout depends on its viewType. The nested
 * AppAdapter fills the app grid row.
 */
public class TeachClassAdapter extends BaseAdapter {
    /**
     * Used for inflating, resource lookups and, in some branches, cast to Activity; those branches
     * need the adapter to be built with an Activity context.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes show up after
     * notifyDataSetChanged. Null is allowed and gives a count of zero.
     */
    private List<TeachClassMainItemBean> items;
    /**
     * Shared by every ImageLoader call that loads a user or class logo in this adapter.
     */
    private DisplayImageOptions imageOptions;
    /**
     * When true, delete controls appear on every feed entry, not only on entries posted by the
     * current user.
     */
    private boolean editable = false;

    /**
     * May be null; every click handler checks it before calling, so a null listener makes the
     * clicks do nothing.
     */
    private OnItemActionListener listener;

    /**
     * Every callback receives the adapter row position that was captured when the row was bound,
     * so the host can look the row up in its own list.
     */
    public interface OnItemActionListener {
        public void onItemClickDetail(int position);
        public void onItemClickEdit(int position);
        public void onLikeClick(int position);
        public void onCommentClick(int position);
        /**
         * The type argument is a fixed text label chosen by the kind of feed entry being deleted,
         * so one callback can serve every kind of entry.
         */
        public void onItemDelete(int position, String type);
        /**
         * The first argument is the adapter row that holds the app grid, and the second is the
         * index of the tapped cell inside that grid.
         */
        public void onAppClick(int pos, int position);
    }

    /**
     * Builds the inflater and the image options once, so getView does not rebuild them for every
     * row.
     */
    public TeachClassAdapter(Context context, List<TeachClassMainItemBean> items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);

        // The same default avatar resource is passed for all three image option arguments.
        int defResId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(defResId, defResId, defResId);
    }

    /**
     * One holder class serves every view type. Only the fields for the inflated layout are looked
     * up, and the rest stay null, so binding code must touch only the fields that match the row's
     * viewType.
     */
    private class ItemHolder {
        public ImageView logo;
        public TextView name;
        public TextView englishName;
        public Button editButton;

        public TextView slogan;
        public TextView englishSlogan;
        public TextView sloganHint;

        public NoScrollGridView appGrid;

        public TextView bulletinMore;
        public TextView bulletinText;

        public LinearLayout honoursTop;
        public NoScrollGridView honoursList;
        public TextView honoursMore;

        public TextView scoreText;
        public TextView rankText;
        public LinearLayout honoursEmpty;

        public LinearLayout dynamicMain;
        public LinearLayout rootLayout;
        public CircularImageView userLogo;
        public ImageView icon;
        public TextView userName;
        public TextView dateText;
        public TextView titleText;

        public RelativeLayout photoContainer;
        public ImageView photoFace;
        public TextView photoCount;

        public LinearLayout objContainer;
        public ImageView objFace;
        public TextView objName;
        public LinearLayout resContainer;

        public LinearLayout domainContainer;
        public TextView domainFrom;
        public TextView domainDesc;

        public LinearLayout userFuncContainer;
        public TextView supportCount;
        public TextView commentText;
        public LinearLayout supportLayout;
        public ImageView supportIcon;
        public LinearLayout commentLayout;
        public TextView dynamicTip;
        public TextView spaceText;

        public TextView delText;
        public TextView domainDel;

    }

    /**
     * ListView keeps one recycle pool per type, and it requires every value from getItemViewType
     * to lie between 0 and 8. A new row type needs this count raised.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * The row's own viewType field decides both the layout and the binding branch.
     */
    @Override
    public int getItemViewType(int position) {
        // The BaseAdapter default, 0, is kept as the fallback if the lookup below throws, for
        // example on a position outside the list.
        int viewType = super.getItemViewType(position);
        try {
            TeachClassMainItemBean item = items.get(position);
            viewType = item.viewType;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        ItemHolder holder = null;
        int viewType = getItemViewType(position);
        LogUtil.debug("LJQ", "position=" + position+"---"+viewType);
        // A convertView handed back by ListView always comes from the same view type's pool, so
        // its tag is an ItemHolder with the matching fields already filled.
        if(convertView == null) {
            holder = new ItemHolder();
            switch(viewType) {
                // Spacer and title rows only inflate a layout and set no holder fields; the
                // binding code below has no branch for them.
                case TeachClassMainItemBean.VIEW_TYPE_LINE: // 1dp spacer
                    view = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachClassMainItemBean.VIEW_TYPE_SPACE: // 5dp spacer
                    view = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case TeachClassMainItemBean.VIEW_TYPE_TITLE: // title
                    view = inflater.inflate(R.layout.teach_class_item_title, null);
                    break;
                case TeachClassMainItemBean.VIEW_TYPE_INFO: // class info
                    view = inflater.inflate(R.layout.teach_class_item_info, null);

                    holder.logo = (ImageView) view.findViewById(R.id.iv_class_info_logo);
                    holder.name = (TextView) view.findViewById(R.id.tv_class_info_name);
                    holder.englishName = (TextView) view.findViewById(R.id.tv_class_info_english_name);
                    holder.editButton = (Button)view.findViewById(R.id.btn_class_edit);

                    break;
                case TeachClassMainItemBean.VIEW_TYPE_SLOGAN: // slogan
                    view = inflater.inflate(R.layout.teach_class_item_slogan, null);

                    holder.slogan = (TextView) view.findViewById(R.id.tv_class_info_slogan);
                    holder.englishSlogan = (TextView) view.findViewById(R.id.tv_class_info_english_slogan);
                    holder.sloganHint = (TextView) view.findViewById(R.id.tv_class_info_slogan_hint);
                    // These are the starting visibilities for a freshly inflated slogan row;
                    // binding toggles them again for every row.
                    holder.slogan.setVisibility(View.VISIBLE);
                    holder.englishSlogan.setVisibility(View.VISIBLE);
                    holder.sloganHint.setVisibility(View.GONE);

                    break;
                case TeachClassMainItemBean.VIEW_TYPE_APP: // apps
                    view = inflater.inflate(R.layout.teach_class_item_app, null);

                    holder.appGrid = (NoScrollGridView) view.findViewById(R.id.grid_class_apps);

                    break;
                case TeachClassMainItemBean.VIEW_TYPE_NEWS: // news
                    view = inflater.inflate(R.layout.teach_class_item_news, null);

                    holder.bulletinMore = (TextView) view.findViewById(R.id.tv_btn_class_bulletin_more);
                    holder.bulletinText = (TextView) view.findViewById(R.id.tv_class_bulletin_txt);

                    break;
                case TeachClassMainItemBean.VIEW_TYPE_EVALUATE: // honours / evaluation
                    view = inflater.inflate(R.layout.teach_class_item_evaluate, null);

                    holder.honoursTop = (LinearLayout) view.findViewById(R.id.tv_class_honours_top);
                    holder.honoursMore = (TextView) view.findViewById(R.id.tv_btn_class_honours_more);
                    holder.honoursList = (NoScrollGridView) view.findViewById(R.id.honours_item_list);
                    holder.scoreText = (TextView) view.findViewById(R.id.tv_class_honours_score);
                    holder.rankText = (TextView) view.findViewById(R.id.tv_class_honours_ranking);
                    holder.honoursEmpty = (LinearLayout)view.findViewById(R.id.ll_honours_empty);

                    break;
                case TeachClassMainItemBean.VIEW_TYPE_DYNAMIC: // dynamic
                    view = inflater.inflate(R.layout.teach_class_item_dynamic, null);

                    holder.dynamicMain = (LinearLayout) view.findViewById(R.id.ll_class_dynamic_main);
                    holder.rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
                    holder.userLogo = (CircularImageView) view.findViewById(R.id.civ_user_logo);
                    holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                    holder.userName = (TextView) view.findViewById(R.id.tv_user_name);
                    holder.dateText = (TextView) view.findViewById(R.id.tv_date);
                    holder.titleText = (TextView) view.findViewById(R.id.tv_title);

                    holder.photoContainer = (RelativeLayout)view.findViewById(R.id.rl_photo_container);
                    holder.photoFace = (ImageView) view.findViewById(R.id.iv_photo_face);
                    holder.photoCount = (TextView) view.findViewById(R.id.tv_photo_count);

                    holder.objContainer = (LinearLayout) view.findViewById(R.id.ll_obj_container);
                    holder.objFace = (ImageView) view.findViewById(R.id.iv_obj_face);
                    holder.objName = (TextView) view.findViewById(R.id.tv_obj_name);
                    holder.resContainer = (LinearLayout) view.findViewById(R.id.ll_res_container);

                    holder.domainContainer = (LinearLayout) view.findViewById(R.id.ll_domain_container);
                    holder.domainFrom = (TextView) view.findViewById(R.id.tv_domain_from);
                    holder.domainDesc = (TextView) view.findViewById(R.id.tv_domain_desc);

                    holder.userFuncContainer = (LinearLayout) view.findViewById(R.id.ll_user_func_container);
                    holder.supportCount = (TextView) view.findViewById(R.id.tv_support_count);
                    holder.commentText = (TextView) view.findViewById(R.id.tv_comment);
                    holder.supportLayout = (LinearLayout) view.findViewById(R.id.ll_support);
                    holder.supportIcon = (ImageView) view.findViewById(R.id.iv_support);
                    holder.commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
                    holder.dynamicTip = (TextView) view.findViewById(R.id.tv_dynamic_tip);
                    holder.spaceText = (TextView) view.findViewById(R.id.tv_space);

                    holder.delText = (TextView) view.findViewById(R.id.tv_del);
                    holder.domainDel = (TextView) view.findViewById(R.id.tv_domain_del);

                    break;
            }
            // The holder is stored even for spacer rows, so a recycled view of any type always
            // carries an ItemHolder tag.
            view.setTag(holder);
        }else{
            holder = (ItemHolder) convertView.getTag();
            view = convertView;
        }
        // The row is read again here, not through getItemViewType's guarded lookup, so the
        // position must be valid at this point.
        final TeachClassMainItemBean item = items.get(position);

        // Each nullable field is copied to a local variable; a null field stays null, and the
        // branches below check for it.
        EagleClassBean classBean = item.info != null ? item.info : null;
        final TeachClassNewsBean newsBean = item.news != null ? item.news : null;
        List<GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean> honours = item.evaluate != null ? item.evaluate : null;
        GetClassEvaluateInSchoolCountRetBean evaluateInfo  = item.evaluateInfo != null ? item.evaluateInfo : null;
        TeachClassDynamicBean dynamicBean = item.dynamic != null ? item.dynamic : null;
        List<TeachClassMainItemBean.AppBean> apps = item.apps != null ? item.apps : null;

        // Exactly one branch runs per row, chosen by viewType. Spacer and title rows match none of
        // them and are returned as inflated.
        if(viewType == TeachClassMainItemBean.VIEW_TYPE_INFO) {
            if(classBean != null) {
                if(!TextUtils.isEmpty(classBean.getName())) {
                    holder.name.setText(classBean.getName());
                }else{
                    holder.name.setText("");
                }
                if(!TextUtils.isEmpty(classBean.getEnglish_name())) {
                    holder.englishName.setText(classBean.getEnglish_name());
                }else{
                    holder.englishName.setText("");
                }
                if(!TextUtils.isEmpty(classBean.getLogo_url())) {
                    ImageLoader.getInstance().displayImage(classBean.getLogo_url(), holder.logo, imageOptions);
                }
                // Hidden first, because the view may be recycled from a row whose user could edit
                // it.
                holder.editButton.setVisibility(View.GONE);
                // The session uid is compared as a string with the admin's uid turned into a
                // string. The button appears if the current user is the admin, or else the deputy
                // admin.
                if(classBean.getAdmin_info() != null && UserSession.getInstance().getUid().equals(classBean.getAdmin_info().getUid()+"")){
                    holder.editButton.setVisibility(View.VISIBLE);
                } else if(classBean.getDeputy_admin_info() != null && UserSession.getInstance().getUid().equals(classBean.getDeputy_admin_info().getUid()+"")){
                    holder.editButton.setVisibility(View.VISIBLE);
                }
            }
            // Set even when classBean is null; the button only shows through the checks above.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClickEdit(position);
                    }
                }
            });
        }
        else if(viewType == TeachClassMainItemBean.VIEW_TYPE_SLOGAN) {
            // If classBean is null, or both slogans are empty, the hint replaces both slogan
            // texts. Otherwise both texts show, and an empty side is set to blank so a recycled
            // view does not keep the old text.
            if(classBean != null) {
                if(TextUtils.isEmpty(classBean.getSlogan()) && TextUtils.isEmpty(classBean.getEnglish_slogan())){
                    holder.slogan.setVisibility(View.GONE);
                    holder.englishSlogan.setVisibility(View.GONE);
                    holder.sloganHint.setVisibility(View.VISIBLE);
                }else{
                    holder.slogan.setVisibility(View.VISIBLE);
                    holder.englishSlogan.setVisibility(View.VISIBLE);
                    holder.sloganHint.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(classBean.getSlogan())) {
                        holder.slogan.setText(classBean.getSlogan());
                    }else{
                        holder.slogan.setText("");
                    }
                    if(!TextUtils.isEmpty(classBean.getEnglish_slogan())) {
                        holder.englishSlogan.setText(classBean.getEnglish_slogan());
                    }else{
                        holder.englishSlogan.setText("");
                    }
                }
            }else{
                holder.slogan.setVisibility(View.GONE);
                holder.englishSlogan.setVisibility(View.GONE);
                holder.sloganHint.setVisibility(View.VISIBLE);
            }
        }
        else if(viewType == TeachClassMainItemBean.VIEW_TYPE_APP) {
            // A new AppAdapter is attached only when there are apps; with an empty or null list
            // the grid keeps whatever adapter it already has.
            if(apps != null && apps.size() > 0) {
                AppAdapter adapter = new AppAdapter(context, apps);
                holder.appGrid.setAdapter(adapter);
            }
            // Gives the host both the row position and the tapped grid cell, matching onAppClick's
            // two arguments.
            holder.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(listener != null){
                        listener.onAppClick(position, i);
                    }
                }
            });
        }
        else if(viewType == TeachClassMainItemBean.VIEW_TYPE_NEWS) {
            // A title counts only when it is non-null and not the empty string; in that case
            // tapping the text opens the news detail directly, without the listener.
            if(newsBean != null && newsBean.title != null && !newsBean.title.equals("")){
                holder.bulletinText.setText(newsBean.title);
                holder.bulletinText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be an Activity, because the cast fails for any other
                        // Context.
                        OfficeHelper.startNewsDetail((Activity)context, "公告详情页", newsBean.webapp_detail_url);
                    }
                });
            }else{
                // Shows a fixed placeholder label when there is no usable news title.
                holder.bulletinText.setText("暂无数据");
            }
            // The "more" control always forwards to onItemClickDetail with this row's position,
            // whether or not a news title exists.
            holder.bulletinMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClickDetail(position);
                    }
                }
            });
        }
        else if(viewType == TeachClassMainItemBean.VIEW_TYPE_EVALUATE) {
            // The filled state needs a non-empty honours list and also evaluateInfo; an empty or
            // null list switches to the empty state with a zero score.
            if(honours != null && honours.size() > 0) {
                if(evaluateInfo != null) {
                    ClassHonoursAdapter adapter = new ClassHonoursAdapter(context, honours);
                    holder.honoursList.setAdapter(adapter);

                    // The score shown is evaluateInfo.count plus the count of every honours entry.
                    // For example, a base count of 10 with entries of 3 and 5 shows 18.
                    long total = evaluateInfo.count;
                    for(GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean tmp : honours) {
                        total += tmp.count;
                    }

                    // Both numbers are shown with fixed text suffixes; the rank comes straight
                    // from evaluateInfo.grade_rank.
                    holder.scoreText.setText(total+"分");
                    holder.rankText.setText(evaluateInfo.grade_rank+"名");
                    holder.honoursEmpty.setVisibility(View.GONE);
                    holder.honoursList.setVisibility(View.VISIBLE);
                }
            }else{
                // A ClassHonoursAdapter with a null list is attached so a recycled grid does not
                // show old entries. The score and rank fall back to fixed default texts.
                ClassHonoursAdapter adapter = new ClassHonoursAdapter(context, null);
                holder.honoursList.setAdapter(adapter);
                holder.scoreText.setText("0分");
                holder.rankText.setText("第1名");
                holder.honoursEmpty.setVisibility(View.VISIBLE);
                holder.honoursList.setVisibility(View.GONE);
            }

            // The "more" control is wired in both the filled and the empty state.
            holder.honoursMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClickDetail(position);
                    }
                }
            });
        }
        else if(viewType == TeachClassMainItemBean.VIEW_TYPE_DYNAMIC) {
            // The trailing spacer is hidden only on the final row of the whole list; for example,
            // with 12 rows only position 11 hides it.
            if(position == items.size() -1) {
                holder.spaceText.setVisibility(View.GONE);
            }else{
                holder.spaceText.setVisibility(View.VISIBLE);
            }
            // Every optional section starts hidden because the view may be recycled from a
            // different kind of entry. Each branch below then shows only the sections it fills.
            holder.photoContainer.setVisibility(View.GONE);
            holder.objContainer.setVisibility(View.GONE);
            holder.resContainer.setVisibility(View.GONE);
            holder.domainContainer.setVisibility(View.GONE);
            holder.userFuncContainer.setVisibility(View.GONE);
            holder.dynamicMain.setVisibility(View.GONE);
            holder.dynamicTip.setVisibility(View.GONE);
            // A null dynamic bean shows only the tip text; otherwise the first non-null detail
            // decides the layout. The order checked is dynamicInfo, informInfo, taskInfo,
            // noticeInfo, qAInfo, albumInfo, scheduleInfo, then fileInfo.
            if(dynamicBean != null){
                holder.dynamicMain.setVisibility(View.VISIBLE);
                // Guarded because the root layout is looked up by id and may be null; tapping
                // anywhere in the entry opens its detail through the listener.
                if(holder.rootLayout != null) {
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemClickDetail(position);
                            }
                        }
                    });
                }
                // The name and avatar are set only when a user is present, so a recycled view with
                // no user keeps the previous row's values.
                if(dynamicBean.user != null){
                    holder.userName.setText(dynamicBean.user.getName());
                    ImageLoader.getInstance().displayImage(dynamicBean.user.getLogo(), holder.userLogo, imageOptions);
                }
                if(dynamicBean.format_ctime != null){
                    holder.dateText.setText(dynamicBean.format_ctime);
                }
                // Joins the names of the class list with a fixed separator between names, for
                // example "A" and "B" become "A、B". An empty or null list gives the empty string.
                String classNames = "";
                if(dynamicBean.class_list != null && dynamicBean.class_list.size() > 0) {
                    for(EagleClassBean temp : dynamicBean.class_list){
                        if(!TextUtils.isEmpty(classNames)) {
                            classNames += "、";
                        }
                        classNames += temp.getName();
                    }
                }

                // This evaluation branch is the only one that shows the like and comment controls,
                // and it uses delText instead of domainDel for deletion.
                if (dynamicBean.dynamicInfo != null){
                    holder.userFuncContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_evaluate_icon));
                    holder.titleText.setText(dynamicBean.dynamicInfo.content);

                    // The like count is turned into text by concatenation, because setText with a
                    // plain int would be read as a string resource id.
                    holder.supportCount.setText(dynamicBean.dynamicInfo.agree_nr+"");

                    // Each resource is converted to the helper's bean format. The face defaults to
                    // the resource url; type 1 also carries primary_url, and type 2 replaces the
                    // face with face_url.
                    if(dynamicBean.dynamicInfo.resource != null && dynamicBean.dynamicInfo.resource.size() > 0) {
                        holder.resContainer.setVisibility(View.VISIBLE);
                        List<ResourceInfoNewTBean> resourceInfoNewTBeans = new ArrayList<>();
                        for(TeachClassDynamicBean.DynamicInfo.ResourceBean temp : dynamicBean.dynamicInfo.resource) {
                            ResourceInfoNewTBean bean = new ResourceInfoNewTBean();
                            bean.setType(temp.type);
                            bean.setUrl(temp.url);
                            bean.setFace(temp.url);
                            if(temp.type == 1) {
                                bean.setPrimary_url(temp.primary_url);
                            }else if(temp.type == 2) {
                                bean.setFace(temp.face_url);
                            }
                            resourceInfoNewTBeans.add(bean);
                        }
                        ResourceHelper.initResourceView((Activity)context, holder.resContainer, resourceInfoNewTBeans, 0L);
                    }
                    // An agree_flag of exactly 1 shows the selected like icon; any other value
                    // shows the unselected one.
                    if(dynamicBean.dynamicInfo.agree_flag == 1) {
                        holder.supportIcon.setImageResource(R.drawable.teach_growth_center_like_select_icon);
                    }else{
                        holder.supportIcon.setImageResource(R.drawable.teach_growth_center_like_unselect_icon);
                    }
                    holder.supportLayout.setVisibility(View.VISIBLE);
                    holder.supportLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onLikeClick(position);
                            }
                        }
                    });
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onCommentClick(position);
                            }
                        }
                    });

                    // Hidden by default and shown only below, when the entry's user_id as a string
                    // equals the session uid or the adapter is in editable mode.
                    holder.delText.setVisibility(View.GONE);
                    holder.delText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "动态");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.delText.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.informInfo != null){
                    // Notice, task, bulletin, album, schedule and file entries share one layout:
                    // an object or photo box, a "from" line holding the joined class names, and a
                    // domainDel control guarded by the same owner-or-editable check.
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.objContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_inform_icon));
                    holder.titleText.setText("发布了一个通知");
                    holder.objName.setText(dynamicBean.informInfo.content);
                    holder.objFace.setImageDrawable(context.getResources().getDrawable(R.drawable.teach_class_inform));
                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "通知");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id)  || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.taskInfo != null){
                    holder.objContainer.setVisibility(View.VISIBLE);
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackground(context.getResources().getDrawable(R.drawable.teach_class_task_icon));
                    holder.titleText.setText("发布了一个作业");
                    // Unlike the logo loads above, this call passes no display options, so the
                    // subject icon loads with ImageLoader's default options.
                    ImageLoader.getInstance().displayImage(dynamicBean.taskInfo.subject_icon, holder.objFace);
                    holder.objName.setText(dynamicBean.taskInfo.content);
                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "作业");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.noticeInfo != null){
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.objContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_notice_icon));
                    holder.titleText.setText("发布了一个班级公告");
                    holder.objName.setText(dynamicBean.noticeInfo.content);

                    holder.objFace.setImageDrawable(context.getResources().getDrawable(R.drawable.teach_class_bulletin));

                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "公告");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.qAInfo != null){
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_qa_icon));
                    holder.titleText.setText("提问："+dynamicBean.qAInfo.content);

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "问答");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                    // Only the image list is turned into resource views; when images are absent,
                    // the audio and video checks select branches that bind nothing.
                    if(dynamicBean.qAInfo.resource_info != null) {
                        TeachClassDynamicBean.QAInfo.ResourceInfoBean resInfo = dynamicBean.qAInfo.resource_info;
                        if(resInfo.image != null && resInfo.image.size() > 0){
                            holder.resContainer.setVisibility(View.VISIBLE);
                            List<ResourceInfoNewTBean> resourceInfoNewTBeans = new ArrayList<>();
                            for(TeachClassDynamicBean.QAInfo.ResourceInfoBean.ImageInfo temp : dynamicBean.qAInfo.resource_info.image) {
                                ResourceInfoNewTBean bean = new ResourceInfoNewTBean();
                                bean.setType(temp.type);
                                bean.setUrl(temp.url);
                                bean.setFace(temp.url);
                                // For image type 1 the primary url and the url are both the same
                                // source url.
                                if(temp.type == 1) {
                                    bean.setPrimary_url(temp.url);
                                    bean.setUrl(temp.url);
                                }
                                resourceInfoNewTBeans.add(bean);
                            }
                            ResourceHelper.initResourceView((Activity)context, holder.resContainer, resourceInfoNewTBeans, 0L);
                        }else if(resInfo.audio != null && resInfo.audio.size() > 0){

                        }else if(resInfo.video != null && resInfo.video.size() > 0){

                        }
                    }

                    // Maps the domain code to a source label: "1", "2" and "3" each have their own
                    // label. Null, "0" or any other value falls back to the default label.
                    String domainCn = "自主";
                    if(dynamicBean.qAInfo.domain == null || dynamicBean.qAInfo.domain.equals("0")){
                        domainCn = "自主";
                    }else{
                        if(dynamicBean.qAInfo.domain.equals("1")){
                            domainCn = "课件";
                        }else if(dynamicBean.qAInfo.domain.equals("2")){
                            domainCn = "微课";
                        }else if(dynamicBean.qAInfo.domain.equals("3")){
                            domainCn = "题库";
                        }else{
                            domainCn = "自主";
                        }
                    }
                    holder.domainFrom.setText("来自"+domainCn+"提问");
                    // The description line of a question shows stage_subject and not the class
                    // names that other entry kinds show.
                    holder.domainDesc.setText(dynamicBean.qAInfo.stage_subject);
                }
                else if(dynamicBean.albumInfo != null){
                    holder.photoContainer.setVisibility(View.VISIBLE);
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    TeachClassDynamicBean.AlbumInfo albumInfo = dynamicBean.albumInfo;
                    // The count shown is videos plus images; for example, 2 videos and 3 images
                    // give "+5" on the photo overlay and 5 in the title.
                    long count = albumInfo.video_count + albumInfo.image_count;
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_album_icon));
                    holder.titleText.setText("上传了"+count+"个资源到班级相册《"+dynamicBean.albumInfo.content+"》");
                    ImageLoader.getInstance().displayImage(dynamicBean.albumInfo.face_url, holder.photoFace);
                    holder.photoCount.setText("+"+count+"个");
                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "相册动态");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.scheduleInfo != null){
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_schedule_icon));
                    holder.titleText.setText("课表相关");
                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "课表");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                }
                else if(dynamicBean.fileInfo != null){
                    holder.domainContainer.setVisibility(View.VISIBLE);
                    holder.objContainer.setVisibility(View.VISIBLE);
                    holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teach_class_file_icon));
                    holder.titleText.setText("发布了一个文件");

                    holder.domainDel.setVisibility(View.GONE);
                    holder.domainDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onItemDelete(position, "文件");
                            }
                        }
                    });
                    if(UserSession.getInstance().getUid().equals(""+dynamicBean.user_id) || editable) {
                        holder.domainDel.setVisibility(View.VISIBLE);
                    }
                    holder.objName.setText(dynamicBean.fileInfo.content);
                    holder.domainFrom.setText(classNames);
                    holder.domainDesc.setText("");

                    // Only the first resource's icon is shown as the file's face; with no
                    // resources the face is left as it was.
                    List<TeachClassDynamicBean.FileInfo.ResourceBean> resource = dynamicBean.fileInfo.resource;
                    if(resource != null && resource.size() > 0){
                        ImageLoader.getInstance().displayImage(dynamicBean.fileInfo.resource.get(0).icon_url, holder.objFace);
                    }
                }
            }else{
                // Shown alone, because all detail sections were hidden above.
                holder.dynamicTip.setVisibility(View.VISIBLE);
            }
        }
        // Returns the recycled or newly inflated view; spacer and title rows come back without any
        // binding.
        return view;
    }

    /**
     * Only affects rows bound after the call; rows already on screen change once the list redraws,
     * for example after notifyDataSetChanged.
     */
    public void setEditable(boolean b) {
        editable = b;
    }

    /**
     * Fills the app grid inside the app row, one cell per AppBean. A new instance is built
     * whenever an app row is bound with apps.
     */
    public static class AppAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<TeachClassMainItemBean.AppBean> apps;

        /**
         * Keeps the list reference as given; a null list gives a count of zero.
         */
        public AppAdapter(Context c, List<TeachClassMainItemBean.AppBean> a) {
            this.context = c;
            this.apps = a;
            inflater = LayoutInflater.from(c);
        }

        /**
         * Cached in each cell's tag so recycled grid cells skip findViewById.
         */
        private class AppHolder {
            public ImageView logo;
            public TextView name;
            public RelativeLayout root;
        }

        /**
         * Same recycle pattern as the outer adapter, with a single cell layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            AppHolder holder = null;
            if(convertView == null) {
                holder = new AppHolder();
                view = inflater.inflate(R.layout.teach_class_apps_item, null);

                holder.logo = (ImageView)view.findViewById(R.id.iv_class_app_logo);
                holder.name = (TextView)view.findViewById(R.id.tv_class_app_name);
                holder.root = (RelativeLayout) view.findViewById(R.id.rootView);
                view.setTag(holder);
            }else{
                holder = (AppHolder) convertView.getTag();
                view = convertView;
            }
            TeachClassMainItemBean.AppBean item = apps.get(position);
            // A positive appLogo is treated as a drawable resource id and wins over appLogoUrl;
            // the url is used only when appLogo is 0 or below.
            if(item.appLogo > 0) {
                holder.logo.setBackgroundDrawable(context.getResources().getDrawable(item.appLogo));
            }else{
                // With no resource id and an empty url, the logo view is left untouched, so a
                // recycled cell can keep an earlier icon.
                if(!TextUtils.isEmpty(item.appLogoUrl)) {
                    Picasso.with(context).load(item.appLogoUrl).into(holder.logo);
                }
            }
            holder.name.setText(item.appName);

            return view;
        }

        /**
         * Null-safe, so a null app list gives an empty grid.
         */
        @Override
        public int getCount() {
            return apps == null ? 0 : apps.size();
        }

        /**
         * Indexes the list directly, so it needs a position below getCount.
         */
        @Override
        public Object getItem(int i) {
            return apps.get(i);
        }

        /**
         * The position doubles as the id, so ids are not stable across list changes.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Null-safe, so a null item list gives an empty ListView.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the bean at the position and throws for an out-of-range position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position is used as the id, so ids do not follow items when rows are inserted or
     * removed.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }
}
