/*
 * Renders a list of file and folder activity entries. Each row shows a time, the acting user's
 * name and a sentence built from a wording per activity type plus clickable names of the item, its
 * parent and its original parent. Tapping a folder name opens SkyDirectoryDetailActivity for that
 * id and tapping a file name opens SkyDriveFileDetailActivity, both through openTarget; names in
 * delete entries show a toast instead. Rows whose entry lacks info or detail show blank texts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDirectoryDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.bean.SkySchoolDynamicItemBean;
import com.ixmeno.attach.bean.SkySchoolFileDynamicBean;

import java.util.List;

public class SkyDynamicAdapter extends BaseListAdapter<SkySchoolDynamicItemBean> {

    public SkyDynamicAdapter(Context context, List<SkySchoolDynamicItemBean> listData) {
        super(context, listData);

    }

    /**
     * targetType 0 opens a folder listing for targetId titled with title and scoped to the school
     * id from UserSession, with fixed flag extras; any other type opens the file detail screen for
     * that id with file operations off and delete disabled.
     */
    public final void openTarget(int targetType,int targetId,String title){
        Intent intent = null;
        if(targetType == 0) {
            intent = new Intent(mContext, SkyDirectoryDetailActivity.class);
            intent.putExtra("parent_id", targetId);
            intent.putExtra("parent_name",title);
            intent.putExtra("user_flag",0);
            intent.putExtra("self_flag",0);
            intent.putExtra("multi_select_flag",0);
            intent.putExtra("domain",6);
            intent.putExtra("org_type", 5L);
            intent.putExtra("org_target_id", UserSession.getInstance().getSchoolId());
        }else{
            intent = new Intent(mContext, SkyDriveFileDetailActivity.class);
            intent.putExtra("directory_id", targetId);
            intent.putExtra("no_need_select", 1);
            intent.putExtra("enable_file_op",false);
            intent.putExtra("disable_delete_op", true);
        }
        mContext.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sky_school_dynamic_info, null);
            holder.lineTop = (TextView) convertView.findViewById(R.id.tv_line_top);
            holder.dot = (TextView) convertView.findViewById(R.id.tv_dot);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows may arrive in either state, so both branches set visibility; only the
        // first row hides the top line.
        if (position == 0) {
            holder.lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
        }
        // Rows without info or detail clear their texts and return here.
        final SkySchoolFileDynamicBean info = mListData.get(position).info;
        if(info == null || info.detail == null){
            holder.time.setText("");
            holder.desc.setText("");
            return convertView;
        }

        // With an empty format_ctime, the time view is cleared.
        if (!TextUtils.isEmpty(info.format_ctime)) {
            holder.time.setText(info.format_ctime);
        } else {
            holder.time.setText("");
        }

        // The user name becomes the start of desc; the action sentence built below is appended
        // after it.
        if(info.user_info != null && !TextUtils.isEmpty(info.user_info.getName())) {
            holder.desc.setText(info.user_info.getName());
        } else {
            holder.desc.setText("");
        }

        // Empty defaults let the switch append every piece unconditionally; a missing name simply
        // adds nothing.
        SpannableString directory = new SpannableString("");
        SpannableString orgParent = new SpannableString("");
        SpannableString parent = new SpannableString("");
        // Parent folder names are underlined links that open the parent as a folder (type 0).
        if(!TextUtils.isEmpty(info.detail.parent_name)) {
            parent = new SpannableString(info.detail.parent_name);
            parent.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#59a7f9"));
                    ds.setUnderlineText(true);
                }
                @Override
                public void onClick(View v) {
                    openTarget(0,(int)info.detail.parent_id,info.detail.parent_name);
                }
            }, 0, parent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(!TextUtils.isEmpty(info.detail.directory_name)){
            // Detail type 1 wraps the name in 《》 brackets; other types show it bare.
            if(info.detail.type == 1){
                directory = new SpannableString("《" + info.detail.directory_name + "》");
            }else{
                directory = new SpannableString(info.detail.directory_name);
            }
            directory.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // For a delete entry (info.type 4) a toast replaces navigation; its message
                    // uses folder wording for detail type 0 and file wording otherwise, so type 0
                    // gives 该文件夹已删除.
                    if(info.type == 4L){
                        String m = "该";//文件夹||文件||已删除
                        m = (info.detail.type ==0 ?m+"文件夹":m+"文件")+"已删除";
                        ToastUtil.show(mContext,m);
                    }else{
                        openTarget(info.detail.type,(int)info.detail.directory_id,info.detail.directory_name);
                    }
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#59a7f9"));
                    // Unlike the parent links, this name is not underlined.
                    ds.setUnderlineText(false);
                }
            }, 0, directory.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Original-parent names, used only by the delete and move sentences, open that folder as
        // type 0.
        if(!TextUtils.isEmpty(info.detail.org_parent_name)) {
            orgParent = new SpannableString(info.detail.org_parent_name);
            orgParent.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#59a7f9"));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View v) {
                    openTarget(0,(int)info.detail.org_parent_id,info.detail.org_parent_name);
                }
            }, 0, orgParent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // info.type is narrowed to int to pick the wording; type 5, for example, appends 将, the
        // item, 从, the original parent, 移动到 and the new parent after the user name. Types outside
        // 1 to 9 fall back to a generic wording with only the item name.
        switch ((int)info.type) {
            case 1:
                holder.desc.append("上传文件");
                holder.desc.append(directory);
                holder.desc.append("到目录");
                holder.desc.append(parent);
                break;
            case 2:
                holder.desc.append("创建了");
                holder.desc.append(directory);
                break;
            case 3:
                holder.desc.append("下载了");
                holder.desc.append(directory);
                break;
            case 4:
                holder.desc.append("将");
                holder.desc.append(directory);
                holder.desc.append("从");
                holder.desc.append(orgParent);
                holder.desc.append("删除");
                break;
            case 5:
                holder.desc.append("将");
                holder.desc.append(directory);
                holder.desc.append("从");
                holder.desc.append(orgParent);
                holder.desc.append("移动到");
                holder.desc.append(parent);
                break;
            case 6:
                holder.desc.append("将文件");
                holder.desc.append(directory);
                holder.desc.append("创建公共链接共享");
                break;
            case 7:
                holder.desc.append("重命名");
                holder.desc.append(directory);
                break;
            case 8:
                holder.desc.append("拷贝");
                holder.desc.append(directory);
                holder.desc.append("到");
                holder.desc.append(parent);
                break;
            case 9:
                holder.desc.append("保存");
                holder.desc.append(directory);
                holder.desc.append("到网盘");
                break;
            default:
                holder.desc.append("处理了");
                holder.desc.append(directory);
                break;
        }
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    /**
     * Stored as the row's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public TextView lineTop;
        public TextView dot;
        public TextView time;
        public TextView desc;
    }
}
