/*
 * A RecyclerView adapter that shows theme activities in one of three layouts, chosen once from the
 * list size at construction. One item gets the single layout, two get half-width items, and any
 * other count, including zero, gets one-third-width items with no description. onCreateViewHolder,
 * ViewHolder and onBindViewHolder all read columnCount and must agree on which view ids exist. A
 * click on an item passes its bound position to the listener given through setItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.greendroid.shapeimageview.RoundedImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachUserEvaluateData;

import java.util.List;

public class TeachActivityAdapter extends RecyclerView.Adapter<TeachActivityAdapter.ViewHolder> {
    public List<TeachUserEvaluateData.ThemeActivity> activities;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Set only in the constructor, so the layout follows the list size at that time even if the
     * activities list changes later.
     */
    public int columnCount = 1;

    public TeachActivityAdapter(Context context, List<TeachUserEvaluateData.ThemeActivity> list) {
        this.context = context;
        this.activities = list;
        // The list must be non-null here; for example, five activities give three columns.
        if (list.size() == 1) {
            this.columnCount = 1;
        } else if (list.size() == 2) {
            this.columnCount = 2;
        } else {
            this.columnCount = 3;
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyItemClick(int i, View view) {
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(i);
        }
    }

    @Override
    public int getItemCount() {
        List<TeachUserEvaluateData.ThemeActivity> list = this.activities;
        // A null list gives zero items.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(TeachActivityAdapter.ViewHolder viewHolder, final int i) {
        final TeachUserEvaluateData.ThemeActivity themeActivity = this.activities.get(i);
        // An empty URL clears the image so a recycled holder does not show the previous item's
        // picture.
        if (!TextUtils.isEmpty(themeActivity.getFace_url())) {
            ImageLoader3.load(this.context, themeActivity.getFace_url(), viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }
        viewHolder.titleView.setText(themeActivity.getName());
        // The three-column layout has no description view
        if (this.columnCount != 3) {
            viewHolder.descView.setText(themeActivity.getTarget_description());
        }
        // The click reports the position captured at this bind until the holder is bound again.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TeachActivityAdapter.this.notifyItemClick(i, view);
            }
        });
    }

    @Override
    public TeachActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (this.columnCount == 1) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_teacher_activity_single, viewGroup, false);
        } else if (this.columnCount == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_teacher_activity_two, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Each item takes half the parent's width, truncated; for example, a 721 px parent
            // gives 360 px.
            layoutParams.width = viewGroup.getWidth() / 2;
            view.setLayoutParams(layoutParams);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_teacher_activity_more, viewGroup, false);
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            // Each item takes one third of the parent's width, truncated; for example, 1080 px
            // gives 360 px.
            layoutParams2.width = viewGroup.getWidth() / 3;
            view.setLayoutParams(layoutParams2);
        }
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null turns click reports off.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView titleView;
        public TextView descView;

        public ViewHolder(View view) {
            super(view);
            // The view ids depend on the layout; with three columns descView stays null, which is
            // why onBindViewHolder skips the description there.
            if (TeachActivityAdapter.this.columnCount == 1) {
                this.imageView = (RoundedImageView) view.findViewById(R.id.item_teacher_activity_single_img);
                this.titleView = (TextView) view.findViewById(R.id.item_teacher_activity_single_title);
                this.descView = (TextView) view.findViewById(R.id.item_teacher_activity_single_des);
            } else if (TeachActivityAdapter.this.columnCount == 2) {
                this.imageView = (RoundedImageView) view.findViewById(R.id.item_teacher_activity_two_img);
                this.titleView = (TextView) view.findViewById(R.id.item_teacher_activity_two_title);
                this.descView = (TextView) view.findViewById(R.id.item_teacher_activity_two_des);
            } else if (TeachActivityAdapter.this.columnCount == 3) {
                this.imageView = (RoundedImageView) view.findViewById(R.id.item_teacher_activity_more_img);
                this.titleView = (TextView) view.findViewById(R.id.item_teacher_activity_more_title);
            }
        }
    }
}
