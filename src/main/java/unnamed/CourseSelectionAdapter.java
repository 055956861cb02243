/*
 * Binds a list of course selection items to list rows and reuses row views through a view holder
 * kept in each row's tag. Each row shows the item's name and a description built from its start
 * time, course count and selected-user count. It also shows a countdown text from formatCountdown.
 * The item's time flag picks the case: zero means the countdown runs to the end time and the
 * choice button may show; any other value counts to the start time with the button hidden.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseSelectionItemBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CourseSelectionAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<CCourseSelectionItemBean> courses;
    public CourseSelectionHelper helper;
    public SimpleDateFormat dateFormat;
    public Calendar calendar;
    public boolean showChoiceButton = true;
    /**
     * Used only when the span is at least one day; takes four values (days, hours, minutes,
     * seconds), each padded to two digits.
     */
    public String dayHourFormat = "%1$02d天%2$02d:%3$02d:%4$02d";
    public String hourFormat = "%1$02d:%2$02d:%3$02d";

    public CourseSelectionAdapter(Context context, List<CCourseSelectionItemBean> courses, boolean showChoiceButton) {
        this.context = context;
        this.courses = courses;
        this.helper = new CourseSelectionHelper();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.calendar = Calendar.getInstance(Locale.CHINESE);
        this.showChoiceButton = showChoiceButton;
    }

    /**
     * Formats the distance between the given unix time (seconds) and now.
     */
    public final String formatCountdown(long end_time) {
        // Seconds since the epoch, the same unit as end_time; abs makes a time already past show
        // how long ago it was instead of a negative span.
        long now = System.currentTimeMillis() / 1000;
        long countDown = Math.abs(end_time - now);
        long day = 0;
        long hour = 0;
        long min = 0;
        String format = hourFormat;
        // Example: a span of 90061 seconds gives day 1 with 3661 left, then hour 1 with 61 left,
        // then min 1 with 1 second, formatted with dayHourFormat as 01, 01:01:01.
        if (countDown >= 60 * 60 * 24) {
            day = countDown / (60 * 60 * 24);
            format = dayHourFormat;
            countDown %= (60 * 60 * 24);
        }
        if (countDown >= 3600) {
            hour = countDown / 3600;
            countDown %= 3600;
        }
        if (countDown >= 60) {
            min = countDown / 60;
            countDown %= 60;
        }
        // day is positive only when format was switched to dayHourFormat, so the number of
        // arguments always matches the chosen pattern.
        if(day > 0) {
            return String.format(format, day, hour, min, countDown);
        } else {
            return String.format(format, hour, min, countDown);
        }

    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CourseViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.course_item_course_select_inprogress, null);
            holder = new CourseViewHolder();
            holder.titleView = convertView.findViewById(R.id.txt_course_title);
            holder.descView = convertView.findViewById(R.id.txt_course_desc);
            holder.timeLimitView = convertView.findViewById(R.id.txt_course_time_limit);
            // Set once at inflation, since recycled rows keep the same paint.
            holder.timeLimitView.getPaint().setFakeBoldText(true);
            holder.chooseView = convertView.findViewById(R.id.txt_choice_course);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        // Reset on every bind because a recycled row can show a different position; onClick reads
        // it back as an int.
        holder.chooseView.setTag(position);


        CCourseSelectionItemBean bean = courses.get(position);
        holder.titleView.setText(bean.getName());
        String desc = bean.getFormat_start_time() + "开始选课";
        desc += ("    共" + bean.getOpencourse_count() + "门课");

        desc += ("    已选" + bean.getSelection_user_count() + "人");
        holder.descView.setText(desc);
        long countDownStart = bean.getTime_flag();
        // The button shows only for items with a zero time flag, and only when the adapter was
        // built with showChoiceButton true.
        final boolean isOpen = countDownStart == 0 && showChoiceButton;
        holder.chooseView.setVisibility(isOpen?View.VISIBLE:View.GONE);

        if((countDownStart == 0)) {
            holder.timeLimitView.setText(Html.fromHtml("距结束: <font color='#ef2b2c'>" + formatCountdown(bean.getEnd_time()) + "</font>"));
        }else{
            holder.timeLimitView.setText(Html.fromHtml("<font color='#333333'>距开始</font><font color='#ef2b2c'>" + formatCountdown(bean.getStart_time()) + "</font>"));
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.txt_choice_course) {
            int pos = (int) view.getTag();
        }
    }

    /**
     * Holds a row's four text views so recycled rows skip the findViewById lookups.
     */
    public class CourseViewHolder {
        public TextView titleView;
        public TextView descView;
        public TextView timeLimitView;
        public TextView chooseView;
    }
}
