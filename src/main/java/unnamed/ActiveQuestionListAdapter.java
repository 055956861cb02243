package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.db.domain.QuestionTopic;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.PublishActiveInfo;

import java.util.Collections;
import java.util.List;

/**
 * The questions of a questionnaire in their order. Touching a row's handle starts dragging it
 * (through the OnStartDragListener); a drag moves it in the list, which the host then saves.
 */
public class ActiveQuestionListAdapter extends RecyclerView.Adapter<ActiveQuestionListAdapter.QuestionHolder>
        implements ItemTouchListener {

    public Context context;
    public List<PublishActiveInfo> items;
    public OnStartDragListener dragListener;

    public ActiveQuestionListAdapter(Context context, List<PublishActiveInfo> items, OnStartDragListener dragListener) {
        this.context = context;
        this.items = items;
        this.dragListener = dragListener;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.act_item_question_list2, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final QuestionHolder holder, int position) {
        PublishActiveInfo info = items.get(position);
        QuestionTopic topic = info.getQuestionTopic();
        String type = !TextUtils.isEmpty(info.getSectionTitle()) ? info.getSectionTitle()
                : (topic != null ? topic.getTopicTypeName() : "");
        holder.typeText.setText(type);
        holder.titleText.setText(topic != null ? topic.getTopicTitle() : info.getContent());
        holder.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView titleText;
        public View handle;

        public QuestionHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.question_list2_type);
            titleText = itemView.findViewById(R.id.question_list2_title);
            handle = itemView.findViewById(R.id.question_list2_handle);
        }
    }
}
