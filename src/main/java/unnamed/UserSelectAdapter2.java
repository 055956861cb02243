/*
 * Lists users with an avatar, a name, a first school and a checkbox for selecting them. The
 * checked state is stored in a local user database, not in the list. Each bind reads the stored
 * flag into the bean, and each row tap flips it, writes it back and then notifies the optional
 * listener. Every read and write opens and closes its own User handle.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.db.User;
import com.base.library.db.domain.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UserInfoBean;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.qa.R;

import java.util.List;

public class UserSelectAdapter2 extends BaseAdapter {
    /**
     * The tag is used only for the selection logs in bindView and querySelectedState.
     */
    public static final String TAG = LogUtil.buildTag(UserSelectAdapter2.class);
    public Context context;
    public List<UserInfoBean> users;

    public LayoutInflater inflater = null;
    public DisplayImageOptions imageOptions = null;

    /**
     * The listener may be null, and onClick checks for that before calling it.
     */
    public OnCheckedListener listener = null;

    public UserSelectAdapter2(Context context, List<UserInfoBean> userInfos, OnCheckedListener listener) {
        this.context = context;
        this.users = userInfos;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        imageOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.loading_default_bg,
                R.drawable.loading_default_bg, R.drawable.loading_default_bg);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are not reached for it.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override
    public Object getItem(int postion) {
        return users.get(postion);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the item id.
        return id;
    }

    public class ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView schoolView = null;
        public CheckBox checkBox = null;
        public LinearLayout itemLayout = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_question_obj_item_layout, null);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.course_question_obj_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.course_question_obj_item_name);
            holder.schoolView = (TextView) convertView.findViewById(R.id.course_question_obj_item_school);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.course_question_obj_item_checkbox);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.course_question_obj_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, users.get(position));
        return convertView;
    }

    public final void bindView(final ViewHolder holder, final UserInfoBean bean) {
        // The avatar is always requested with a null URI, so what appears depends only on
        // imageOptions.
        ImageLoader.getInstance().displayImage(null, holder.avatarView, imageOptions);
        holder.nameView.setText(bean.getName());

        // The database value overwrites the bean's flag on every bind, so the stored selection
        // always wins over what the bean held before.
        int selected = querySelectedState(bean);
        LogUtil.info(TAG, "selected:" + selected);
        bean.setIsChecked(selected);

        // Only the first school is shown. A null or empty list writes "" so a recycled row does
        // not keep the previous user's school.
        if (bean.getSchool() != null) {
            List<UserSchoolBean> schoolBeans = bean.getSchool();
            if (schoolBeans != null && !schoolBeans.isEmpty()) {
                holder.schoolView.setText(schoolBeans.get(0).getName());
            } else {
                holder.schoolView.setText("");
            }
        } else {
            holder.schoolView.setText("");
        }

        // Only the value 1 counts as checked, and any other stored value shows the box unchecked.
        if (bean.getIsChecked() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A new listener replaces the previous one on each bind, so a recycled row acts on the
        // bean it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle follows the checkbox's current state. The bean and the database are
                // both updated before the listener runs, so the listener sees the new selection.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    bean.setIsChecked(0);
                    updateSelection(bean, 0);

                } else {
                    holder.checkBox.setChecked(true);
                    bean.setIsChecked(1);
                    updateSelection(bean, 1);
                }
                if (listener != null) {
                    listener.onChecked();
                }
            }
        });
    }// end bindView

    /**
     * 查询已选状态
     *
     * @param bean
     * @return
     * @Title: querySelectedState
     * @return: int
     */
    public final int querySelectedState(final UserInfoBean bean) {
        // A uid with no stored row counts as not selected (0).
        int selected = 0;
        User user = new User();
        user.open();
        final UserInfo userInfo = user.getUser(bean.getUid());
        LogUtil.info(TAG, "userInfo:" + userInfo);
        if (userInfo == null) {
            selected = 0;
        } else {
            selected = userInfo.getSelected();
        }
        // The handle is closed on both paths because the lookup branch does not return early.
        user.close();
        return selected;
    }

    /**
     * 更新选中标志
     *
     * @param bean
     * @param isSelected
     * @Title: updateSelection
     * @return: void
     */
    public final void updateSelection(final UserInfoBean bean, int isSelected) {
        User user = new User();
        user.open();
        // The flag is written as 1 or 0 for this uid. How a uid with no existing row is handled
        // depends on User.updateUserInfo.
        user.updateUserInfo(bean.getUid(), isSelected);
        user.close();
    }

    public interface OnCheckedListener {
        public void onChecked();
    }
}
