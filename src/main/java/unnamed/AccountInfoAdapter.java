/*
 * Supplies a RecyclerView of account-settings rows, each described by an AccountItemInfo whose
 * view type code picks the layout and holder. getItemViewType reads the code from the item,
 * onCreateViewHolder maps it to a layout and holder, and onBindViewHolder dispatches on the
 * holder's class to a bind method that copies titles, texts, icons and images into the views. The
 * switch row reads the floating-entry flag in UserSession, and its click handler goes through
 * applyFloatingFeature, which stores the flag and can stop or start the floating service. The
 * items list is held by reference, so changes to it need a RecyclerView notify call before they
 * are shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.AccountItemInfo;

import java.util.List;

public class AccountInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes with their own layout; every other code listed in onCreateViewHolder shares
     * the select layout.
     */
    public static final int TYPE_ARROW_EMPTY_LINE     = 0;
    public static final int TYPE_ARROW_FACE           = 30;
    public static final int TYPE_FAST_CONFIG_SWITCH   = 24;
    public static final int TYPE_ARROW_AVATAR         = 5;

    private static final int TYPE_ARROW_SELECT_SON    = 13;
    private static final int TYPE_ARROW_CONTACT       = 21;
    private static final int TYPE_ARROW_EXIT          = 20;
    /**
     * Title of the one switch row whose checked state follows the floating-entry flag; bindSwitch
     * compares with equals, so the item's title must match this text exactly.
     */
    public static String specialItemTitle = "快捷按钮";
    public Context context;
    public LayoutInflater inflater;
    public List<AccountItemInfo> items;
    public DisplayImageOptions imageOptions ;

    public AccountInfoAdapter(final Context context, List<AccountItemInfo> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        
        // The same placeholder drawable is passed for all three arguments, and these options are
        // shared by the avatar and child-logo image loads.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.loading_default_bg, R.drawable.loading_default_bg, R.drawable.loading_default_bg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever bound for it.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView.Adapter returns 0 here, so if the lookup below throws for any reason the
        // row falls back to code 0 and gets the empty-line layout.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type, so the bind method for a row is fixed by
        // what onCreateViewHolder built for its code; EmptyLineHolder has no branch and stays as
        // inflated.
        AccountItemInfo itemInfo = items.get(position);
        if (holder instanceof SelectHolder) {
            bindSelect((SelectHolder) holder, itemInfo);
        } else if (holder instanceof SwitchHolder) {
            bindSwitch((SwitchHolder) holder, itemInfo);
        } else if (holder instanceof ExitHolder) {
            bindExit((ExitHolder) holder, itemInfo);
        } else if (holder instanceof AvatarHolder) {
            bindAvatar((AvatarHolder) holder, itemInfo);
        } else if (holder instanceof SelectChildHolder) {
            bindSelectChild((SelectChildHolder) holder, itemInfo);
        } else if (holder instanceof ContactHolder) {
            bindContact((ContactHolder) holder, itemInfo);
        }  else if (holder instanceof FaceHolder) {
            bindFace((FaceHolder) holder, itemInfo);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Codes map as follows: 0 empty line, 30 face, 5 avatar, 20 exit, 21 contact, 24 switch,
        // 13 child selection, and the remaining listed codes from 1 to 29 the shared select
        // layout, so code 7 gives a SelectHolder. Any other code, such as 31 or a negative value,
        // reaches the return of null below.
        switch (viewType) {
            case TYPE_ARROW_EMPTY_LINE:
                itemView = this.inflater.inflate(R.layout.user_account_info_empty_line_layout, parent, false);
                return new EmptyLineHolder(itemView);
            case TYPE_ARROW_FACE:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_face_layout, parent, false);
                return new FaceHolder(itemView);
            case TYPE_ARROW_AVATAR:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_avatar_layout, parent, false);
                return new AvatarHolder(itemView);
            case TYPE_ARROW_EXIT:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_exit_layout, parent, false);
                return new ExitHolder(itemView);
            case TYPE_ARROW_CONTACT:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_contact_layout, parent, false);
                return new ContactHolder(itemView);
            case TYPE_FAST_CONFIG_SWITCH:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_switch_layout, parent, false);
                return new SwitchHolder(itemView);
            case TYPE_ARROW_SELECT_SON:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_select_child_layout, parent, false);
                return new SelectChildHolder(itemView);
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 22:
            case 23:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                itemView = this.inflater.inflate(R.layout.user_account_info_item_select_layout, parent, false);
                return new SelectHolder(itemView);
            default:
                break;
        }
        return null;
    }


    public final void bindFace(FaceHolder holder, AccountItemInfo itemInfo) {
        holder.titleView.setText(itemInfo.getSectionTitle());
        holder.contentView.setText(itemInfo.getSectionSubContent());
        // Passing 0 for a side means no drawable there, so only the left icon from getResLeftId is
        // shown.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(itemInfo.getResLeftId(), 0, 0, 0);
        // Visibility is set on every path because holders are recycled, so a row hidden earlier
        // does not stay hidden. The content line becomes GONE, taking no space, when the
        // sub-content is empty or null; "".equals(null) is false rather than throwing, so the null
        // check can come second.
        if(itemInfo.getViewType() == TYPE_ARROW_FACE){
            if ("".equals(itemInfo.getSectionSubContent()) || itemInfo.getSectionSubContent() == null) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
            }
        }else{
            holder.contentView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindSelect(SelectHolder holder, AccountItemInfo itemInfo) {
        holder.titleView.setText(itemInfo.getSectionTitle());
        holder.contentView.setText(itemInfo.getSectionSubContent());
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(itemInfo.getResLeftId(), 0, 0, 0);
        // The right-side drawable from getResRightId is applied only for codes other than the face
        // code.
        if(itemInfo.getViewType() != TYPE_ARROW_FACE){
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, itemInfo.getResRightId(), 0);
        }
    }

    public final void bindSelectChild(SelectChildHolder holder, AccountItemInfo itemInfo) {
        // A missing logo URL hides the image view instead of starting a load.
        if(TextUtils.isEmpty(itemInfo.getChildUserLogo())){
        	holder.logoView.setVisibility(View.GONE);
        }else{
        	holder.logoView.setVisibility(View.VISIBLE);
        	ImageLoader.getInstance().displayImage(itemInfo.getChildUserLogo(), holder.logoView, imageOptions);
        }
        // The name is set on both branches, cleared to an empty string when missing, so a recycled
        // holder does not keep the previous row's name.
        if(TextUtils.isEmpty(itemInfo.getChildUserName())){
        	holder.contentView.setText("");
        }else{
        	holder.contentView.setText(itemInfo.getChildUserName());
        }
        
        holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, itemInfo.getResRightId(), 0);
        holder.titleView.setText(itemInfo.getSectionTitle());
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(itemInfo.getResLeftId(), 0, 0, 0);
    }

    public final void bindSwitch(SwitchHolder holder, AccountItemInfo itemInfo) {
        holder.titleView.setText(itemInfo.getSectionTitle());
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(itemInfo.getResLeftId(), 0, 0, 0);

        // The title must be non-null since equals is called on it. Only the row titled
        // specialItemTitle reflects state, checked while the floating entry is not hidden; every
        // other switch row is set unchecked on each bind.
        if (itemInfo.getSectionTitle().equals(specialItemTitle)) {
            if (!UserSession.getInstance().isHideFloatingEntry()) {
                holder.switchView.setChecked(true);
            } else {
                holder.switchView.setChecked(false);
            }
        } else {
            holder.switchView.setChecked(false);
        }
    }

    public final void bindAvatar(AvatarHolder holder, AccountItemInfo itemInfo) {
        // The section title is passed to ImageLoader as the avatar's image URI, and the
        // sub-content text is shown with the right-side drawable.
        ImageLoader.getInstance().displayImage(itemInfo.getSectionTitle(), holder.avatarView, imageOptions);
        holder.contentView.setText(itemInfo.getSectionSubContent());
        holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, itemInfo.getResRightId(), 0);
    }

    public final void bindExit(ExitHolder holder, AccountItemInfo itemInfo) {
    }
    public final void bindContact(ContactHolder holder, AccountItemInfo itemInfo) {
    }

    public class EmptyLineHolder extends RecyclerView.ViewHolder {
        public EmptyLineHolder(View view) {
            super(view);
        }
    }
    public class FaceHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;

        public FaceHolder(View view) {
            super(view);
            // The face layout must define the same view ids as the select layout, since both
            // holders look them up.
            titleView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_title);
            contentView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_content);
        }
    }
    public class SelectHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;

        public SelectHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_title);
            this.contentView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_content);
        }
    }
    public class SelectChildHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public CircularImageView logoView;

        public SelectChildHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_title);
            this.contentView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_content);
            // The cast requires the logo view in the child-selection layout to be a
            // CircularImageView.
            logoView = (CircularImageView)view.findViewById(R.id.user_account_info_item_select_child_user_logo);
        }
    }
    public class SwitchHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public Switch switchView;

        public SwitchHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.user_account_info_item_switch_fast_title);
            this.switchView = (Switch) view.findViewById(R.id.user_account_info_item_switch_fast_btn);
            // A Switch toggles its own checked state before this listener runs, so the handler
            // decides from the stored flag, not from isChecked. If the entry was shown, the tap
            // hides it and stops the service. Otherwise it is being turned on, and from API 23 the
            // overlay permission is checked first, since Settings.canDrawOverlays exists only from
            // that level.
            this.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.getInstance().isHideFloatingEntry()) {
                        applyFloatingFeature(context, true, true);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(context)) {
                            // Without overlay permission the dialog offers two paths: one
                            // dismisses, flips the switch back and keeps the entry hidden with the
                            // service stopped; the other stores the entry as shown without
                            // touching the service and asks for the permission with request code
                            // 100, which requires context to be an Activity.
                            DialogUtil.showTipDialog(context, "提醒", "通过 应用权限->悬浮窗权限 进行管理", "取消", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissTipDialog();
                                    switchView.setChecked(!switchView.isChecked());
                                    applyFloatingFeature(context, true, true);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                	DialogUtil.dismissTipDialog();
                                	applyFloatingFeature(context, false, false);
                                    PermissionUtils.requestOverlayPermission((Activity) context, 100);
                                }
                            });
                            // Returning here leaves the outcome to the dialog's buttons.
                            return;
                        } else {
                            // With permission already granted, or below API 23 where no runtime
                            // overlay check applies, the entry is stored as shown and the service
                            // started.
                            applyFloatingFeature(context, false, true);
                        }
                    } else {
                        applyFloatingFeature(context, false, true);
                    }
                }
            });
        }
    }

    /**
     * Stores whether the floating entry is hidden and, if asked, stops or starts the floating service to match.
     */
    public final void applyFloatingFeature(Context context, boolean isHide, boolean updateService) {
        // The flag is written before any service call, so the service change and later bindSwitch
        // calls see the new value. For example (ctx, true, true) stores hidden then stops the
        // service, while (ctx, false, false) stores shown and leaves the service alone.
        UserSession.getInstance().setHideFloatingEntry(isHide);
        if (updateService) {
            if (isHide) {
                ActivityNavigator2.stopFloatingService(context);
            } else {
                ActivityNavigator2.checkFloatingPermissionAndStart(context);
            }
        }
    }

    public class AvatarHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView contentView;

        public AvatarHolder(View view) {
            super(view);
            // The avatar layout must reuse the select content id for its text view.
            avatarView = (ImageView) view.findViewById(R.id.user_account_info_item_img_avatar);
            contentView = (TextView) view.findViewById(R.id.user_account_info_item_select_section_content);
        }
    }

    public class ExitHolder extends RecyclerView.ViewHolder {
        public ExitHolder(View view) {
            super(view);
        }
    }
    
    public class ContactHolder extends RecyclerView.ViewHolder {
        public ContactHolder(View view) {
            super(view);
        }
    }
}
