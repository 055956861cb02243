/*
 * Edits an activity's Chinese slogan, English slogan and a sync-to-class-board switch as rows in a
 * pull-to-refresh list with refresh turned off. initView reads the incoming slogans from the
 * fragment arguments and sets up an empty row list bound to ActiveItemAdapter. initData then fills
 * that list, so it must run after initView. onConfirm reads the rows back by view type, puts them
 * onto the hosting activity's intent, returns result code 3 and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

public class ActiveSloganFragment extends BaseFragment2 implements ConfirmCallback, ActiveItemAdapter.OnItemActionListener {
    // 列表初始化
    public PullToRefreshListView listView = null;
    public ActiveItemAdapter adapter = null;
    /**
     * Shared row list: initView creates it, initData fills it, the adapter displays and edits it,
     * and isNull reads it back.
     */
    public List<PublishActiveInfo> infoList;
    public String slogan;
    public String englishSlogan;

    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    @Override
    public void initView(View view) {

        // If a key is absent, its field keeps its previous value, which is null on first use; the
        // row then starts empty.
        BaseBundle arguments = getArguments();
        if (null != arguments.getString("slogan")) {
            slogan = arguments.getString("slogan");
        }
        if (null != arguments.getString("english_slogan")) {
            englishSlogan = arguments.getString("english_slogan");
        }


        // 创建投票列表实例
        listView = view
                .findViewById(R.id.fragment_create_vote_pullListView);
        // 设置下拉刷新为不可用
        listView.setMode(PullToRefreshBase.Mode.DISABLED);


        // 创建活动基础信息实例
        infoList = new ArrayList<>();

        // 列表填充
        adapter = new ActiveItemAdapter(getActivity(), infoList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        PublishActiveInfo info = new PublishActiveInfo();
        info = new PublishActiveInfo();
        info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info.setSectionTitle("中文标语 20个字符以内");
        infoList.add(info);

        info = new PublishActiveInfo();
        info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        info.setContent(slogan);
        infoList.add(info);

        info = new PublishActiveInfo();
        info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info.setSectionTitle("英文标语 100个字符以内");
        infoList.add(info);

        info = new PublishActiveInfo();
        info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
        info.setContent(englishSlogan);
        // Only the English row gets an enforced length limit of 100; the Chinese row's
        // 20-character limit appears only in its header text.
        info.setLengthlimit((long) 100);

        infoList.add(info);

        info = new PublishActiveInfo();
        info.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);
        info.setSectionTitle("是否同步到班牌");
        // isNull sends this row's item type as sync_classcard, so 0 is the starting value unless
        // the row is changed.
        info.setItemType(0);

        infoList.add(info);


        // Needed because the rows were added after the adapter was attached in initView.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(PublishActiveInfo info) {

    }

    @Override
    public void onSwitch(PublishActiveInfo info) {

    }

    /**
     * Writes onto the activity's own intent rather than a new one. Null or empty content is sent
     * as "", so each slogan extra is a string. Rows are matched by view type, so if two rows
     * shared a type the later one would win.
     */
    public final void isNull() throws Exception {
        Intent data = getActivity().getIntent();
        for (PublishActiveInfo info : infoList) {
            if (info.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0) {
                String slogan = info.getContent();
                if (TextUtils.isEmpty(slogan)) {
                    data.putExtra("slogan", "");
                } else {
                    data.putExtra("slogan", slogan);
                }
            }
            if (info.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1) {
                String englishSlogan = info.getContent();
                if (TextUtils.isEmpty(englishSlogan)) {
                    data.putExtra("english_slogan", "");
                } else {
                    data.putExtra("english_slogan", englishSlogan);
                }
            }
            if (info.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6) {
                data.putExtra("sync_classcard", info.getItemType());
            }

        }

        getActivity().setResult(3, data);
        getActivity().finish();
    }

    /**
     * An exception from isNull is shown through ErrorHandler instead of propagating. If it is
     * thrown before finish, the activity stays open.
     */
    @Override
    public void onConfirm() {
        try {
            isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }
}
