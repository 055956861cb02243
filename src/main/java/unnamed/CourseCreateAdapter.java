/*
 * Adapts a list of TeachCourseCreateItemBean rows into the course-creation form, choosing a layout
 * per row from the bean's viewType. getView inflates a layout and fills only the ViewHolder fields
 * that layout has, and bindItem then fills those same fields for that type. It also routes user
 * actions to the StatusListener2: taps on the face image, text edits and taps on detail or switch
 * rows. The adapter never writes user input back into the beans. The listener receives the
 * position and the value and must update the data itself. Types with no binding case, such as the
 * spacer layouts, are inflated and then left as they are.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseCreateItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseCreateAdapter extends BaseListAdapter<TeachCourseCreateItemBean> {
    /**
     * May be null; every callback site checks it, so a null listener just makes the rows inert.
     */
    public StatusListener2 listener;

    public CourseCreateAdapter(Context context, List<TeachCourseCreateItemBean> listData, StatusListener2 listener) {
        super(context, listData);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder = null;
        // A fresh holder is built only for a new view; the holder fields that stay null depend on
        // which layout was inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            // Types 1 and 2 inflate spacer layouts and set no holder fields, types 6 to 8 share
            // one title-and-value layout, and types 9 and 10 share one title-and-toggle layout.
            switch (this.mListData.get(position).viewType) {
                case 1:
                    view = this.mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case 2:
                    view = this.mInflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case 4:
                    view = this.mInflater.inflate(R.layout.teach_adapter_course_create_face, null);
                    holder.image = (ImageView) view.findViewById(R.id.iv_face);
                    break;
                case 5:
                    view = this.mInflater.inflate(R.layout.teach_adapter_course_create_edit, null);
                    holder.editText = (EditText) view.findViewById(R.id.et_content);
                    break;
                case 6:
                case 7:
                case 8:
                    view = this.mInflater.inflate(R.layout.teach_adapter_course_create_set_value, null);
                    holder.container = (LinearLayout) view.findViewById(R.id.ll_container);
                    holder.title = (TextView) view.findViewById(R.id.tv_title);
                    holder.content = (TextView) view.findViewById(R.id.tv_content);
                    break;
                case 9:
                case 10:
                    view = this.mInflater.inflate(R.layout.teach_adapter_course_create_switch_value, null);
                    holder.container = (LinearLayout) view.findViewById(R.id.ll_container);
                    holder.title = (TextView) view.findViewById(R.id.tv_title);
                    holder.toggle = (ToggleButton) view.findViewById(R.id.tb_enable);
                    break;
                default:
                    view = null;
                    break;
            }
            view.setTag(holder);
        } else {
            // A recycled view is used as is, together with the holder that the branch above stored
            // on it when the view was first inflated.
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so every listener below is reattached with
        // the current position.
        bindItem(position, holder);
        return view;
    }

    /**
     * Fills one row's holder from the bean at position and installs its listeners; each branch
     * reads only the holder fields that getView set up for the same type.
     */
    public final void bindItem(final int position, ViewHolder tag) {
        TeachCourseCreateItemBean itemBean = this.mListData.get(position);
        switch (itemBean.viewType) {
            case TeachCourseCreateItemBean.VIEW_TYPE_FACE:
                // An empty or null faceUrl leaves the ImageView's current drawable untouched, so a
                // recycled row can still show the image that was loaded into it before.
                if (!TextUtils.isEmpty(itemBean.faceUrl)) {
                    Picasso.with(this.mContext).load(itemBean.faceUrl).into(tag.image);
                }
                // Passes the clicked view along with the position so the listener can, for
                // example, anchor something to the image.
                tag.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CourseCreateAdapter.this.listener != null) {
                            CourseCreateAdapter.this.listener.onItemClickView(position, view);
                        }
                    }
                });
                return;
            case TeachCourseCreateItemBean.VIEW_TYPE_NAME:
                // The previous watcher is kept in the EditText's own tag, separate from the holder
                // tag on the row view. It is removed before setText so that rebinding does not
                // fire a stale watcher with an old position, and so watchers do not pile up on a
                // recycled field.
                if (tag.editText.getTag() instanceof TextWatcher)
                    tag.editText.removeTextChangedListener((TextWatcher) tag.editText.getTag());
                // The text is set while no watcher is attached, so binding itself never reports a
                // change to the listener.
                tag.editText.setText(itemBean.content);
                tag.editText.setHint(itemBean.hint);
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the whole current text, not the change range. Typing "ab" reports
                        // "a" and then "ab", and clearing the field reports "", so the listener
                        // always gets the full field value.
                        String content = tag.editText.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            if (CourseCreateAdapter.this.listener != null) {
                                CourseCreateAdapter.this.listener.onStatus(position, content);
                                return;
                            }
                            return;
                        }
                        if (CourseCreateAdapter.this.listener != null) {
                            CourseCreateAdapter.this.listener.onStatus(position, "");
                        }
                    }
                };
                tag.editText.addTextChangedListener(contentWatcher);
                // Stored here so the next bind of this recycled EditText can find and remove it.
                tag.editText.setTag(contentWatcher);
                return;
            case TeachCourseCreateItemBean.VIEW_TYPE_DESC:
            case TeachCourseCreateItemBean.VIEW_TYPE_GRADE_SUBJECT:
            case TeachCourseCreateItemBean.VIEW_TYPE_AUTH:
                tag.title.setText(itemBean.title);
                // An empty or null content shows a fixed placeholder prompt instead of a blank
                // value.
                if (TextUtils.isEmpty(itemBean.content)) {
                    tag.content.setText("点击设置");
                } else {
                    tag.content.setText(itemBean.content);
                }
                // Tapping the whole row only reports the position; opening whatever editor the row
                // needs is left to the listener.
                tag.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CourseCreateAdapter.this.listener != null) {
                            CourseCreateAdapter.this.listener.onItemClickDetail(position);
                        }
                    }
                });
                return;
            case TeachCourseCreateItemBean.VIEW_TYPE_SCAN:
            case TeachCourseCreateItemBean.VIEW_TYPE_ORDER:
                tag.title.setText(itemBean.title);
                // Reflects isSelect on every bind. A tap on the row reports only the position, so
                // the listener has to flip isSelect and refresh for the toggle to change.
                tag.toggle.setChecked(itemBean.isSelect);
                tag.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CourseCreateAdapter.this.listener != null) {
                            CourseCreateAdapter.this.listener.onItemClickDetail(position);
                        }
                    }
                });
                return;
            default:
                return;
        }
    }

    /**
     * Holds the views of one row. Which fields are non-null depends on the layout inflated for the
     * row's type.
     */
    public class ViewHolder {
        public TextView content;
        public TextView title;
        public LinearLayout container;
        public ImageView image;
        public EditText editText;
        public ToggleButton toggle;

        public ViewHolder() {
        }
    }
}
