package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.library.db.VoteOptionRealm;
import com.ixmeno.act.R;

import java.util.ArrayList;
import java.util.List;

/**
 * How many options a voter may pick: single choice, or at most 2 … n of the n options stored so
 * far (at least 2 are offered). Confirming returns result 2002 with "num" ("1" for single
 * choice, otherwise the maximum).
 */
public class VoteChoseFragment extends BaseFragment2 implements ConfirmCallback {

    public ListView listView;
    public final List<String> labels = new ArrayList<>();
    public final List<Integer> nums = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.act_fragment_vote_chose;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.vote_chose_list);
    }

    @Override
    public void initData() {
        VoteOptionRealm realm = new VoteOptionRealm();
        realm.open();
        long optionCount = realm.getAllCount();
        realm.close();

        labels.clear();
        nums.clear();
        labels.add("单选");
        nums.add(1);
        for (int i = 2; i <= Math.max(2, optionCount); i++) {
            labels.add("多选（最多选" + i + "项）");
            nums.add(i);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, labels));
        listView.setItemChecked(0, true);
    }

    @Override
    public void onConfirm() {
        Activity activity = getActivity();
        int position = listView.getCheckedItemPosition();
        if (activity == null || position < 0) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("num", String.valueOf(nums.get(position)));
        activity.setResult(2002, data);
        activity.finish();
    }
}
