/*
 * Presents a one-field form for editing a class name and hands the confirmed name back to the host
 * activity. initView builds a list with pull-to-refresh turned off, backed by items and adapter;
 * initData needs both, because it appends a section header, a spacer row and a focused title row
 * prefilled from the "name" argument. onConfirm calls isNull, which reads the title row and either
 * reports an empty name or finishes the activity with the text in its intent.
 */
package unnamed;

import android.app.Activity;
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

public class ClassNameEditFragment extends BaseFragment2 implements ViewCallback,
        ActiveItemAdapter.OnItemActionListener {

    public List<PublishActiveInfo> items;
    public PullToRefreshListView listView = null;

    public ActiveItemAdapter adapter = null;

    public String className;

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
        // When the arguments lack "name", className stays null and the title row starts with null
        // content.
        if (bd.getString("name") != null) {
            className = bd.getString("name");
        }
        PublishActiveInfo item = new PublishActiveInfo();
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        item.setSectionTitle("请填写要修改的班级名称：");
        items.add(item);
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(item);

        // This is the only row of type ACTION_VIEWTYPE_TITLE_0, so it is the one isNull reads when
        // confirming.
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        item.setContent(className);
        item.setFocused(true);
        items.add(item);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm() {
        // Validation errors, including the empty-name case, are reported through ErrorHandler and
        // never propagate.
        try {
            isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    /**
     * Only rows of type ACTION_VIEWTYPE_TITLE_0 are acted on; the first such row either throws or
     * finishes the activity, so later rows are not reached in either case.
     */
    public final void isNull() throws Exception {
        for (PublishActiveInfo item : items) {
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
                    String content = item.getContent();
                    if (TextUtils.isEmpty(content)) {
                        // The code "201" and message reach the user through ErrorHandler in
                        // onConfirm.
                        throw new ServerFailedException("201", "班级名称不能为空");
                    }
                    Intent i = getActivity().getIntent();
                    i.putExtra("name", content);
                    // The name goes back under the key "name" in the activity's own intent, with
                    // result code RESULT_CANCELED.
                    getActivity().setResult(Activity.RESULT_CANCELED, i);
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Switch and selection events do nothing here; only confirm acts on the form.
     */
    @Override
    public void onSwitch(PublishActiveInfo item) {

    }

    @Override
    public void onItemSelected(PublishActiveInfo item) {

    }

}
