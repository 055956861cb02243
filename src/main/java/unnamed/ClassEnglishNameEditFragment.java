package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for changing a class's English name, built like the class name editor: a section title,
 * a view-type-10 row and an editable row prefilled with the current English name. The new name
 * goes back under "english_name" with result code 1, the English-name tab of the edit screen.
 */
public class ClassEnglishNameEditFragment extends BaseFragment2 implements ViewCallback,
        ActiveItemAdapter.OnItemActionListener {

    public List<PublishActiveInfo> items;
    public PullToRefreshListView listView = null;

    public ActiveItemAdapter adapter = null;

    public String englishName;

    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    @Override
    public void initView(View parent) {
        listView = (PullToRefreshListView) parent.findViewById(R.id.fragment_create_vote_pullListView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED) ;

        items = new ArrayList<>();
        adapter = new ActiveItemAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        BaseBundle bd = getArguments();
        if (bd != null && bd.getString("english_name") != null) {
            englishName = bd.getString("english_name");
        }
        PublishActiveInfo item = new PublishActiveInfo();
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        item.setSectionTitle("请填写要修改的班级英文名称：");
        items.add(item);
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(item);

        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        item.setContent(englishName);
        item.setFocused(true);
        items.add(item);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm() {
        try {
            isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    public final void isNull() throws Exception {
        for (PublishActiveInfo item : items) {
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
                    String content = item.getContent();
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "班级英文名称不能为空");
                    }
                    Intent i = getActivity().getIntent();
                    i.putExtra("english_name", content);
                    getActivity().setResult(1, i);
                    getActivity().finish();
                    break;
            }
        }
    }

    @Override
    public void onSwitch(PublishActiveInfo item) {

    }

    @Override
    public void onItemSelected(PublishActiveInfo item) {

    }

}
