package unnamed;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prilemex.openim.huanxin.activity.ChatActivity;

import java.util.List;

/**
 * Group read receipts in the open chat: when members read messages, the message list is redrawn
 * on the UI thread so the read marks follow.
 */
public class ReadAckHelper {

    public static void notifyGroupRead(ChatActivity activity, List groupMessageAckList) {
        if (groupMessageAckList == null || groupMessageAckList.isEmpty()) {
            return;
        }
        notifyReadAckUpdated(activity);
    }

    public static void notifyReadAckUpdated(final ChatActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ListView listView = activity.getListView();
                if (listView == null) {
                    return;
                }
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
        });
    }
}
