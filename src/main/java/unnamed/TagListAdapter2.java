package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A post's tag names in one horizontal row, read only.
 */
public class TagListAdapter2 extends RecyclerView.Adapter<TagListAdapter2.TagHolder> {
    public Context context;
    public List<String> tags;

    public TagListAdapter2(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int pad = DensityUtil.dp2px(context, 6f);
        textView.setPadding(pad, 0, pad, 0);
        return new TagHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        ((TextView) holder.itemView).setText("#" + tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public TagHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
