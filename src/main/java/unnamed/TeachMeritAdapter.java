/*
 * Feeds a list view with merit rows built from TeachOverallMeritItemBean items, where each bean's
 * view type selects a personal row, a group row or a blank spacer row. getView inflates a row or
 * reuses a recycled one, keeping its child views in a ViewHolder stored as the view's tag, and
 * then bindItem fills the row from the bean. Personal and group rows share one layout, so each
 * bind sets which parts of it are visible. Row taps are not handled here: they are passed by
 * position to the ItemActionListener given to the constructor, which may be null.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachOverallMeritItemBean;

import java.util.List;

public class TeachMeritAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;
    public Context context = null;
    /**
     * Backing list, read directly on every call; getCount reports a null list as zero rows.
     */
    public List<TeachOverallMeritItemBean> items = null;
    /**
     * Receives row taps; every click handler checks it for null, so an adapter without a listener
     * ignores taps.
     */
    public ItemActionListener listener = null;

    public TeachMeritAdapter(Context context, List<TeachOverallMeritItemBean> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list view only accepts getItemViewType results from 0 to one less than this count,
        // so bean view types must stay below 30.
        return 30;
    }

    /**
     * 0 个人
     * 1 个人集合
     * 2 用来撑开的空白
     */
    @Override
    public int getItemViewType(int position) {
        // Default from the base adapter, kept when reading the bean's type throws, for example for
        // a null list or an out-of-range position.
        int result = super.getItemViewType(position);
        try {
            int type = items.get(position).getViewType();
            result = type;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // The list view only hands back a convertView built for the same type, so the holder read
        // from its tag matches the layout.
        final int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Types 0 and 1 inflate the same user layout, and bindItem decides which parts of it
            // show.
            if (type == 0 || type == 1) {
                convertView = inflater.inflate(R.layout.teach_overall_merit_item_user, null);
                holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_group_user_list);
                holder.userLogoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_user_logo);
                holder.userStatus = (SuperTextView) convertView.findViewById(R.id.stv_user_status);
                holder.userLogo = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                holder.nameText = (SuperTextView) convertView.findViewById(R.id.stv_name);
                holder.goJudgeText = (SuperTextView) convertView.findViewById(R.id.stv_go_judge);
                holder.valueText = (SuperTextView) convertView.findViewById(R.id.stv_value);
                holder.rankText = (SuperTextView) convertView.findViewById(R.id.stv_rank);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.tagImage = (ImageView) convertView.findViewById(R.id.iv_tag);
                holder.xText = (SuperTextView) convertView.findViewById(R.id.stv_x);
            } else if (type == 2) {
                // The spacer layout gets an empty holder, which bindItem never touches because it
                // only handles types 0 and 1.
                convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both fresh and recycled rows, so everything a row shows has to be set
        // here rather than at inflation.
        bindItem(type, holder, items.get(position), position);
        return convertView;
    }

    /**
     * Both branches set the visibility of the arrow, the avatar block and the rank, because a
     * recycled view may last have shown the other type.
     */
    public final void bindItem(int type, ViewHolder holder, TeachOverallMeritItemBean bean, final int position) {
        if (type == 1) {
            // 集合
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.userLogoLayout.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.GONE);
            TeachGroupGrowthBean teachGroupGrowthBean = bean.getTeachGroupGrowthBean();
            // Binding stops here when the item has no group data, so the texts and listeners below
            // are not written.
            if (teachGroupGrowthBean == null) {
                return;
            }
            // Member count for the title, where a null or empty user list counts as 0; for example
            // group "Math" with 3 users shows "Math（3人）" with full-width parentheses.
            int usedList = 0;
            if (null != teachGroupGrowthBean.getUser_list() && teachGroupGrowthBean.getUser_list().size() > 0) {
                usedList = teachGroupGrowthBean.getUser_list().size();
            }
            holder.nameText.setText(teachGroupGrowthBean.getTeach_group_name() + "（" + usedList + "人）");
            holder.valueText.setText("" + teachGroupGrowthBean.getGrowth_value());
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_triangle_right_big));

            // At 0 degrees the arrow points right, and it is turned 90 degrees while the bean's
            // user-list flag is set; bindItem reads this flag but never changes it.
            if (bean.isShowUserList()) {
                holder.expandIcon.animate().rotation(90);
            } else {
                holder.expandIcon.animate().rotation(0);
            }

            // The evaluation tag image is only loaded when teaching info is present.
            if (null != teachGroupGrowthBean.getTeaching_info()) {
                Glide.with(context).load(teachGroupGrowthBean.getTeaching_info().evaluate_url).into(holder.tagImage);
            }

            // Listeners are replaced on every bind so that a recycled row reports the position it
            // is bound to now, captured through the final parameter.
            holder.expandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only reports the position; the arrow turns once the bean's flag has
                        // changed and the row is bound again.
                        listener.onExpandToggle(position);
                    }
                }
            });

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

            holder.goJudgeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onJudgeClick(position);
                    }
                }
            });
        } else if (type == 0) {
            // 个人
            holder.expandIcon.setVisibility(View.GONE);
            holder.userLogoLayout.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);

            OrgTeachGrowthRankInfoBean orgTeachGrowthRankInfoBean = bean.getOrgTeachGrowthRankInfoBean();
            if (orgTeachGrowthRankInfoBean == null) {
                return;
            }
            // The rank column shows the bean's failed values, and the empty-string concatenation
            // turns the value into text.
            holder.rankText.setText("" + orgTeachGrowthRankInfoBean.getFailed_values());
            holder.valueText.setText("" + orgTeachGrowthRankInfoBean.getGrowth_value());
            UserInfoBean userInfo = orgTeachGrowthRankInfoBean.getUser();
            // Name, avatar and online badge are only set when the bean has a user.
            if (null != userInfo) {
                holder.nameText.setText("" + userInfo.getName());
                ImageLoader.getInstance().displayImage(userInfo.getLogo(), holder.userLogo);
                // The badge is shown only for an online value of 1, and any other value hides it.
                if (userInfo.getOnline() == 1) {
                    holder.userStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.userStatus.setVisibility(View.GONE);
                }
            }

            if (null != orgTeachGrowthRankInfoBean.getTeaching_info()) {
                Glide.with(context).load(orgTeachGrowthRankInfoBean.getTeaching_info().evaluate_url).into(holder.tagImage);
            }

            // Personal rows get item and judge listeners but no expand listener, since their arrow
            // is hidden.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

            holder.goJudgeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onJudgeClick(position);
                    }
                }
            });
        }
    }

    /**
     * Holds a row's child views so that recycled rows skip findViewById; spacer rows leave every
     * field null.
     */
    public class ViewHolder {
        public ImageView expandIcon = null;
        public RelativeLayout userLogoLayout = null;
        public SuperTextView userStatus = null;
        public CircularImageView userLogo = null;
        public SuperTextView nameText = null;
        public SuperTextView goJudgeText = null;
        public SuperTextView valueText = null;
        public SuperTextView rankText = null;
        public SuperTextView xText = null;
        public LinearLayout itemLayout = null;
        public ImageView tagImage = null;
    }

    /**
     * Row callbacks, each given the adapter position; onExpandToggle is only attached on group
     * rows.
     */
    public interface ItemActionListener {
        void onExpandToggle(int position);

        void onJudgeClick(int position);

        void onItemClick(int position);
    }
}
