package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.hyphenate.chat.EMMessage;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.SystemMessageItemBean;
import com.prilemex.openim.huanxin.utils.UserUtils;
import com.prilemex.openim.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The system messages of the "xuehu_admin" conversation (or of the "admin_username" argument) as a
 * page of ImMessageListActivity, newest first: pull down reloads, pull up loads older ones; a
 * click opens a message, a long click offers to open or delete it.
 */
public class ChatAdminFragment extends BaseFragment2 implements SettingListPopuListener, ClickCallback {

    private static final int PAGE_SIZE = 10;
    private static final int POPU_ACTION = 1;

    private PullToRefreshListView listView;
    private View rootView;
    private final List<SystemMessageItemBean> messages = new ArrayList<>();
    private SystemMessageAdapter adapter;
    private ResourceHelper resourceHelper;
    private String adminUsername;
    private int selectedPosition = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.pullListViewRootView);
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        adapter = new SystemMessageAdapter(getActivity(), messages, this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOlderMessages();
            }
        });
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null));
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void initData() {
        if (getBundle() != null) {
            adminUsername = getBundle().getString("admin_username");
        }
        if (TextUtils.isEmpty(adminUsername)) {
            adminUsername = UserUtils.makeHuanxinUsername(getDefaultAdmin());
        }
        loadMessages();
    }

    /** The admin account shown when no "admin_username" argument is given. */
    public String getDefaultAdmin() {
        return "xuehu_admin";
    }

    private void loadMessages() {
        listView.onRefreshComplete();
        messages.clear();
        List<EMMessage> all = ChatUtils.getAllMessages(getActivity(), adminUsername);
        if (all != null && all.size() > 0 && all.size() < PAGE_SIZE) {
            all = ChatUtils.loadMoreMessages(getActivity(), adminUsername, all.get(0).getMsgId(), PAGE_SIZE - 1);
        }
        if (all != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                messages.add(ChatUtils.parseSystemMessage(all.get(i)));
            }
        }
        adapter.notifyDataSetChanged();
        ChatUtils.markConversationRead(getActivity(), adminUsername);
    }

    private void loadOlderMessages() {
        listView.onRefreshComplete();
        if (messages.isEmpty()) {
            ToastUtil.showToast(getActivity(), "没有更多消息");
            return;
        }
        String lastMessageId = messages.get(messages.size() - 1).getMsgId();
        List<EMMessage> all = ChatUtils.loadMoreMessages(getActivity(), adminUsername, lastMessageId, PAGE_SIZE);
        if (all == null || all.size() <= messages.size()) {
            ToastUtil.showToast(getActivity(), "没有更多消息");
            return;
        }
        int current = messages.size() - 1;
        messages.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            messages.add(ChatUtils.parseSystemMessage(all.get(i)));
        }
        adapter.notifyDataSetChanged();
        listView.getRefreshableView().setSelection(current);
        ChatUtils.markConversationRead(getActivity(), adminUsername);
    }

    private void openMessage(int position) {
        SystemMessageItemBean msg = messages.get(position);
        if (msg.getExt() == null) {
            ToastUtil.showToast(getActivity(), "不识别的消息");
            return;
        }
        int subtype = msg.getExt().getMsg_subtype();
        if (subtype == 0 || subtype == 100) {
            new CustomDialog.Builder(getActivity())
                    .setTitle(subtype == 100 ? "系统告警" : "文本消息")
                    .setMessage(msg.getExt().getMsg_content())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else if (!TextUtils.isEmpty(msg.getExt().getMsg_resource())) {
            ResourceInfoBean res = new JsonParser().fromJson(msg.getExt().getMsg_resource(), ResourceInfoBean.class);
            resourceHelper.showResourceDetail(res, 1);
        }
    }

    private void deleteMessage(int position) {
        SystemMessageItemBean msg = messages.get(position);
        if (ChatUtils.removeMessage(getActivity(), adminUsername, msg.getMsgId())) {
            loadMessages();
        } else {
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    private void showActionPopu() {
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        list.add(bean);
        bean = new SettingListBean();
        bean.setValue("查看消息");
        bean.setId(2);
        list.add(bean);
        bean = new SettingListBean();
        bean.setValue("删除消息");
        bean.setId(1);
        list.add(bean);
        new SettingListPopu(getActivity(), this).showPopu(rootView, list, POPU_ACTION);
    }

    @Override
    public void refushData(SettingListBean item, int actionId) {
        if (actionId != POPU_ACTION) {
            return;
        }
        if (item.getId() == 1) {
            deleteMessage(selectedPosition);
        } else if (item.getId() == 2) {
            openMessage(selectedPosition);
        }
    }

    @Override
    public void onClickCallback(int position) {
        selectedPosition = position;
        openMessage(position);
    }

    @Override
    public void onLongClickCallback(int position) {
        selectedPosition = position;
        showActionPopu();
    }
}
