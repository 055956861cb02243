package unnamed;

import android.content.Context;
import android.view.View;

import com.ixmeno.attach.bean.DirectoryBean;

import java.util.List;

/**
 * 学校空间目录列表适配器: the rows of DirectoryAdapter, with the operation bar on outside
 * multi-select mode, and each row event handed to a DirectoryItemListener.
 */
public class DirectoryListAdapter extends DirectoryAdapter {

    public DirectoryListAdapter(Context context, List<DirectoryBean> items, final DirectoryItemListener listener) {
        super(context, items, new ItemActionCallback() {
            @Override
            public void onItemBound(ItemHolder holder, int position) {
                listener.onBindItem((ViewHolder) holder, position);
            }

            @Override
            public void onItemAction(View view, int position, ItemHolder holder) {
                listener.onItemChildClick(view, position, (ViewHolder) holder);
            }

            @Override
            public void onSelectionChanged() {
                listener.refreshSelectionState();
            }
        });
        this.opBarEnable = true;
    }

    /** In multi-select mode rows show their check mark instead of the operation bar. */
    public void setMultiSelectMode(boolean multiSelect) {
        setShowSelector(multiSelect);
        setShowOperationBar(!multiSelect);
        notifyDataSetChanged();
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
