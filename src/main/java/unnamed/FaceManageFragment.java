package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.db.FaceInfoRealm;
import com.base.library.db.domain.DbFaceInfo;
import com.prilemex.facelibrary.R;
import com.prilemex.facelibrary.bean.FaceManageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸管理：the face records stored on this device, one row each. The row's re-sync button puts
 * the record back to "not synced" (status 0), so the face sync picks it up again.
 */
public class FaceManageFragment extends BaseFragment2 implements FaceDeleteListener {

    public ListView listView;
    public TextView emptyView;
    public FaceManageAdapter adapter;
    public List<FaceManageItemBean> items;

    @Override
    public int getLayoutResId() {
        return R.layout.face_fragment_manage_layout;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.face_manage_list);
        emptyView = (TextView) view.findViewById(R.id.face_manage_empty_tv);
        listView.setEmptyView(emptyView);
        items = new ArrayList<>();
        adapter = new FaceManageAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadFaces();
    }

    public final void loadFaces() {
        items.clear();
        FaceInfoRealm realm = new FaceInfoRealm();
        realm.open();
        List<DbFaceInfo> faces = realm.getAllData();
        realm.close();
        if (faces != null) {
            for (DbFaceInfo face : faces) {
                FaceManageItemBean item = new FaceManageItemBean();
                item.data = face;
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickDelete(int position) {
        if (position < 0 || position >= items.size() || items.get(position).data == null) {
            return;
        }
        DbFaceInfo face = items.get(position).data;
        FaceInfoRealm realm = new FaceInfoRealm();
        realm.open();
        realm.updateStatusByMd(face.getMd(), 0);
        realm.close();
        loadFaces();
    }
}
