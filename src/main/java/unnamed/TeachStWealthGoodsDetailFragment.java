package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.prilemex.teach.R;
import com.prilemex.teach.adapter.TeachStWealthGoodsDetailAdapter;
import com.prilemex.teach.bean.TeachStudentWealthGoodsDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one item of the campus-coin shop (StudentWealthApi.getGoodsDetail for the
 * "goods_id" argument), shown by TeachStWealthGoodsDetailAdapter.
 */
public class TeachStWealthGoodsDetailFragment extends BaseFragment2 implements StudentWealthApi.GoodsDetailCallback {

    public ListView listView;
    public final List<TeachStudentWealthUserGoodsListBean> goods = new ArrayList<>();
    public TeachStWealthGoodsDetailAdapter adapter;
    public long goodsId;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_st_goods_detail;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getLong("goods_id", 0L);
        }
        listView = view.findViewById(R.id.st_goods_detail_list);
        adapter = new TeachStWealthGoodsDetailAdapter(getActivity(), goods);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        StudentWealthApi.getGoodsDetail(getActivity(), true, UserSession.getInstance().getToken(), goodsId, this);
    }

    @Override
    public void onResult(TeachStudentWealthGoodsDetailBean bean) {
        goods.clear();
        if (bean != null && bean.data != null) {
            goods.add(bean.data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
