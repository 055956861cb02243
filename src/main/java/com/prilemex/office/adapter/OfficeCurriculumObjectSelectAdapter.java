/*
 * Lists lessons as selectable rows and stores the selection flag on each LessonList bean rather
 * than in the adapter. The adapter itself is the click listener for every row's select image. That
 * image's tag carries the row position set in getView, and onClick reads it to toggle the right
 * bean. In the default single-select mode at most one lesson stays selected;
 * enableMultiSelect(true) lets flags toggle independently. getSelected gathers the flagged beans
 * in list order.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeCurriculumObjectSelectAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<OfficeWeekCurriculumBean.LessonList> mListData;

    /**
     * false means single selection: a tap clears every other lesson's flag.
     */
    private boolean multiSelection = false;

    public OfficeCurriculumObjectSelectAdapter(Context context, List<OfficeWeekCurriculumBean.LessonList> data) {
        this.mContext = context;
        this.mListData = data;
    }

    /**
     * Returns a new list on each call, so adding to or removing from it leaves the adapter's data
     * unchanged, though the beans in it are the same objects.
     */
    public ArrayList<OfficeWeekCurriculumBean.LessonList> getSelected() {
        ArrayList<OfficeWeekCurriculumBean.LessonList> arrayList = new ArrayList<>();
        for (OfficeWeekCurriculumBean.LessonList lesson : mListData) {
            if(lesson.isSelected()) {
                arrayList.add(lesson);
            }
        }
        return arrayList;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectSelectViewHolder holder;
        if (convertView == null) {
            holder = new ObjectSelectViewHolder();
            convertView = View.inflate(mContext, R.layout.office_curriculum_object_select_item, null);

            holder.indexText = (TextView) convertView.findViewById(R.id.tv_index);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.iv_select);

            // Attached once when the row is created; which lesson a tap refers to comes from the
            // position tag reset on every bind.
            holder.selectImage.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ObjectSelectViewHolder) convertView.getTag();
        }

        OfficeWeekCurriculumBean.LessonList data = mListData.get(position);

        String name = data.getFormat_start_time() + "~" + data.getFormat_end_time() + " " + data.getSubject_name();
        holder.nameText.setText(name);
        holder.indexText.setText("第" + data.getLesson_index() + "节");
        holder.selectImage.setImageResource(data.isSelected() ? R.drawable.select_user_selected : R.drawable.select_user_unselected);
        // Must be rewritten on each bind because a recycled image still carries the position of
        // the row it showed before.
        holder.selectImage.setTag(position);

        // Disabled lessons replace the selected or unselected icon with a grey circle, and
        // setEnabled(false) stops the image from handling taps, so their flag cannot change here.
        if(!data.isEnable()) {
            holder.selectImage.setImageResource(R.drawable.office_shape_circle_cecece);
        }
        holder.selectImage.setEnabled(data.isEnable());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_select) {
            // The tag holds a boxed Integer written in getView, unboxed here to the row position.
            int position = (int) v.getTag();

            boolean isSelected = mListData.get(position).isSelected();
            mListData.get(position).setSelected(isSelected ? false : true);

            // Single-select trace: tapping unselected row 2 toggles it on, the loop clears all,
            // then row 2 is re-selected; tapping already selected row 2 leaves everything cleared,
            // so a second tap deselects.
            if(!multiSelection) {
                for (OfficeWeekCurriculumBean.LessonList lesson : mListData) {
                    lesson.setSelected(false);
                }
                if (isSelected == false) {
                    mListData.get(position).setSelected(true);
                }
            }
            // Redraws the rows so every icon reflects the changed flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Changing the mode leaves current flags alone; several lessons selected under multi-select
     * stay selected until the next tap in single-select mode clears them.
     */
    public void enableMultiSelect(boolean isEnable)
    {
        this.multiSelection = isEnable;
    }

    public class ObjectSelectViewHolder {
        public TextView indexText;
        public TextView nameText;
        public ImageView selectImage;
    }
}
