package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an ItemRemoveRecyclerView: {@link #layout} is the content that slides aside and {@link #delete} the
 * button it uncovers. Subclasses look both up in their item view.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public TextView delete;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
