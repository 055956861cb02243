package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetPaperRankRetBean;
import com.prilemex.task.bean.PaperRankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking of an exercise paper (exam getPaperRank for the "paper_id" argument): place, user,
 * correct rate and time used. The row of the "user_id" argument is marked.
 */
public class ExerciseRankFragment extends BaseFragment2 {

    public ListView listView;
    public View emptyView;
    public final List<PaperRankListBean> ranks = new ArrayList<>();
    public RankAdapter adapter;
    public int paperId;
    public int userId;

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_exercise_list;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            paperId = args.getInt("paper_id", 0);
            userId = args.getInt("user_id", 0);
        }
        listView = view.findViewById(R.id.exercise_list);
        emptyView = view.findViewById(R.id.exercise_empty);
        adapter = new RankAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        new ApiRequest<>(new JsonCallback<GetPaperRankRetBean>() {
            @Override
            public void onSuccess(GetPaperRankRetBean response) {
                showRanks(response.getData());
            }

            @Override
            public void onError(String message, GetPaperRankRetBean response) {
                showRanks(null);
                ErrorHandler.showException(getActivity(), new ServerFailedException("201", message));
            }

            @Override
            public void onFailure(String message, GetPaperRankRetBean response) {
                showRanks(null);
                ErrorHandler.showException(getActivity(), new ServerFailedException("202", message));
            }
        }, GetPaperRankRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getPaperRank(UserSession.getInstance().getToken(), "" + paperId),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void showRanks(List<PaperRankListBean> data) {
        ranks.clear();
        if (data != null) {
            ranks.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public class RankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ranks.size();
        }

        @Override
        public Object getItem(int position) {
            return ranks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_exercise_row, parent, false);
            }
            PaperRankListBean rank = ranks.get(position);
            ((TextView) convertView.findViewById(R.id.exercise_row_index)).setText(String.valueOf(rank.getRank()));
            ImageLoader.getInstance().displayImage(rank.getLogo(), (ImageView) convertView.findViewById(R.id.exercise_row_logo));
            ((TextView) convertView.findViewById(R.id.exercise_row_title)).setText(rank.getName());
            ((TextView) convertView.findViewById(R.id.exercise_row_info)).setText("用时 " + rank.getFormat_cost());
            TextView value = convertView.findViewById(R.id.exercise_row_value);
            value.setText("正确率 " + rank.getCorrent_percent() + "%");
            value.setTextColor(Color.parseColor("#3CB371"));
            convertView.setBackgroundColor(Color.parseColor(rank.getUid() == userId ? "#EAF2FE" : "#FFFFFF"));
            return convertView;
        }
    }
}
