/*
 * List adapter for a wealth-growth coin detail screen. The viewType on each item bean selects one
 * of two row layouts: a top row with currency, issuer and exchange-user details, or an evaluation
 * row with a rating bar. getView inflates a new row only when there is no convertView and caches
 * its child views in a ViewHolder. It then fills the row from the item's nested serial info bean,
 * using ImageLoader for every image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.BaseRatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthCurrencyInfoBySerialBean;
import com.prilemex.teach.bean.TeachWealthGrowthCoinDetailItemBean;

import java.util.List;

public class WealthGrowthCoinDetailAdapter extends BaseAdapter {
    public Context context;
    public DisplayImageOptions displayOptions;
    public LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows.
     */
    public List<TeachWealthGrowthCoinDetailItemBean> items;

    public WealthGrowthCoinDetailAdapter(Context context, List<TeachWealthGrowthCoinDetailItemBean> itemBeans) {
        this.context = context;
        this.items = itemBeans;
        this.inflater = LayoutInflater.from(context);
        // The default avatar is passed for all three images these options take, and the options
        // are used only when loading the distribution logo.
        this.displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable if the list changes.
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        // Declares 30 view types, while getView inflates layouts only for types 0 and 1; every
        // getItemViewType result must stay below this count for ListView recycling.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass value, 0 for BaseAdapter, is the fallback when the item lookup throws,
        // for example for a null list or an out-of-range position.
        int itemViewType = super.getItemViewType(position);
        try {
            return this.items.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
            return itemViewType;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int ViewType = getItemViewType(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Case 0 inflates the top layout and case 1 the evaluation layout; each case binds
            // only the views its layout has, so the holder fields for the other type stay null.
            switch (ViewType) {
                case 0:
                    convertView = this.inflater.inflate(R.layout.teach_fragment_wealth_growth_coin_detail_layout_content2, null);
                    holder.face = (ImageView) convertView.findViewById(R.id.iv_face);
                    holder.currencyKind = (ImageView) convertView.findViewById(R.id.iv_currency_kind);
                    holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.userLayout = (LinearLayout) convertView.findViewById(R.id.ll_user);
                    holder.userLogo = (CircularImageView) convertView.findViewById(R.id.cr_user_log);
                    holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
                    holder.userClass = (TextView) convertView.findViewById(R.id.tv_user_class);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.distributionLogo = (CircularImageView) convertView.findViewById(R.id.cr_distribution_log);
                    holder.distributionName = (TextView) convertView.findViewById(R.id.tv_distribution_name);
                    holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.teach_fragment_wealth_growth_coin_detail_layout_content_evaluation, null);
                    holder.evaluationType = (TextView) convertView.findViewById(R.id.tv_evaluation_type);
                    holder.markBar = (BaseRatingBar) convertView.findViewById(R.id.mark_bar);
                    // The rating bar only displays a score here, so clicks are turned off.
                    holder.markBar.setClickable(false);
                    holder.evaluationValue = (TextView) convertView.findViewById(R.id.tv_evaluation_value);
                    holder.evaluationContent = (TextView) convertView.findViewById(R.id.tv_evaluation_content);
                    holder.evaluationLayout = (LinearLayout) convertView.findViewById(R.id.evaluation_pingyu_layout);
                    break;
            }
            // Storing the holder on the view lets a recycled convertView skip the findViewById
            // calls, since ListView hands back only views of the same type.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeachWealthGrowthCoinDetailItemBean bean = this.items.get(position);
        TeachStudentWealthCurrencyInfoBySerialBean temp = bean.teachStudentWealthCurrencyInfoBySerialBean;
        // A null serial info bean leaves the row exactly as inflated or recycled, with no field
        // updated.
        if (temp != null) {
            if (bean.viewType == TeachWealthGrowthCoinDetailItemBean.VIEW_TYPE_TOP) {
                if (temp.school_wealth_currency != null) {
                    ImageLoader.getInstance().displayImage(temp.school_wealth_currency.logo_url, holder.currencyKind);
                }
                if (temp.currency_info != null) {
                    ImageLoader.getInstance().displayImage(temp.currency_info.face_url, holder.face);
                    // Concatenating with an empty string turns the numeric denomination into its
                    // text form.
                    holder.price.setText("" + temp.currency_info.denomination);
                    holder.title.setText(temp.currency_info.name);
                }
                if (temp.user_data != null) {
                    ImageLoader.getInstance().displayImage(temp.user_data.logo, holder.distributionLogo, this.displayOptions);
                    holder.distributionName.setText(temp.user_data.name);
                }
                // Recycled rows keep their old visibility, so the user block is hidden first and
                // shown only when it has data.
                holder.userLayout.setVisibility(View.GONE);
                // The exchange user comes from serial_data only when its status equals the string
                // "4" and exchange_user is present; otherwise the row falls back to the used logo,
                // name and class carried on the item bean.
                if (!(temp.serial_data == null || TextUtils.isEmpty(temp.serial_data.status) || !temp.serial_data.status.equals("4") || temp.serial_data.exchange_user == null)) {
                    holder.userLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(temp.serial_data.exchange_user.logo, holder.userLogo);
                    // Both texts are cleared first, so a recycled row shows no stale name or class
                    // when the matching field is empty.
                    holder.userName.setText("");
                    holder.userClass.setText("");
                    if (!TextUtils.isEmpty(temp.serial_data.exchange_user.name)) {
                        holder.userName.setVisibility(View.VISIBLE);
                        holder.userName.setText(temp.serial_data.exchange_user.name + " 已兑换");
                    } else {
                        holder.userName.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(temp.serial_data.exchange_user.class_name)) {
                        holder.userClass.setVisibility(View.VISIBLE);
                        holder.userClass.setText(temp.serial_data.exchange_user.class_name);
                    } else {
                        holder.userClass.setVisibility(View.GONE);
                    }
                } else {
                    // In this branch the user block becomes visible only when usedLogo is set,
                    // though the name and class views still get their visibility from usedName and
                    // usedClass.
                    if (bean.usedLogo != null) {
                        holder.userLayout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(bean.usedLogo, holder.userLogo);
                    }
                    if (bean.usedClass != null) {
                        holder.userClass.setVisibility(View.VISIBLE);
                        holder.userClass.setText(bean.usedClass);
                    } else {
                        holder.userClass.setVisibility(View.GONE);
                    }
                    if (bean.usedName != null) {
                        holder.userName.setVisibility(View.VISIBLE);
                        holder.userName.setText(bean.usedName);
                    } else {
                        holder.userName.setVisibility(View.GONE);
                    }
                }
            } else if (bean.viewType == TeachWealthGrowthCoinDetailItemBean.VIEW_TYPE_EVALUATION && temp.prize_links != null && temp.prize_links.size() > 0) {
                // Evaluation rows read prize_links at position - 1; for example, list row 1 shows
                // prize_links entry 0.
                holder.evaluationType.setText(temp.prize_links.get(position - 1).title);
                // indictors_radio is read as a percentage and scaled to a 0 to 10 score: "85"
                // gives 0.85 × 10 = 8.5. A non-numeric string makes parseFloat throw.
                float value = (Float.parseFloat(temp.prize_links.get(position - 1).indictors_radio) / 100.0f) * 10.0f;
                // Scores outside 0 to 10 show zero stars and skip setting evaluationValue.
                if (value < 0.0f || value > 10.0f) {
                    holder.markBar.setStar(0.0f);
                } else {
                    // The star count is the score rounded up, so 8.5 gives a count of 9, and
                    // setStar then receives 8.5.
                    holder.markBar.setStarCount((int) Math.ceil((double) value));
                    holder.markBar.setStar(value);
                    // Values already containing a minus sign are shown unchanged; others get a
                    // leading plus, so "5" becomes "+5".
                    if (temp.prize_links.get(position - 1).growth_value.contains("-")) {
                        holder.evaluationValue.setText(temp.prize_links.get(position - 1).growth_value);
                    } else {
                        holder.evaluationValue.setText("+" + temp.prize_links.get(position - 1).growth_value);
                    }
                }
                // The comment block is hidden when the description is null or empty, so a recycled
                // row does not keep an old comment.
                if (TextUtils.isEmpty(temp.prize_links.get(position - 1).description)) {
                    holder.evaluationLayout.setVisibility(View.GONE);
                } else {
                    holder.evaluationLayout.setVisibility(View.VISIBLE);
                    holder.evaluationContent.setText(temp.prize_links.get(position - 1).description);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row; only the fields that row's layout provides are
     * set.
     */
    public class ViewHolder {
        public TextView content;
        public ImageView currencyKind;
        public TextView desc;
        public CircularImageView distributionLogo;
        public TextView distributionName;
        public TextView evaluationContent;
        public LinearLayout evaluationLayout;
        public TextView evaluationType;
        public TextView evaluationValue;
        public ImageView face;
        public BaseRatingBar markBar;
        public TextView price;
        public TextView title;
        public LinearLayout userLayout;
        public CircularImageView userLogo;
        public TextView userName;
        public TextView userClass;

        public ViewHolder() {
        }
    }
}
