package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixmeno.attach.bean.ResourceMetaBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's course covers (TeachCourseApi.getCourseFace) in a grid. Tapping one hands it back
 * to the caller (request 2034) as "face_md" (the md5 of the cover file) and "face_url".
 */
public class SystemFaceFragment extends BaseFragment2 implements TeachCourseApi.CourseFaceCallback {

    public GridView gridView;
    public View emptyView;
    public final List<ResourceMetaBean> faces = new ArrayList<>();
    public FaceAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_system_face;
    }

    @Override
    public void initView(View view) {
        gridView = view.findViewById(R.id.system_face_grid);
        emptyView = view.findViewById(R.id.system_face_empty);
        adapter = new FaceAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectFace(faces.get(position));
            }
        });
    }

    @Override
    public void initData() {
        TeachCourseApi.getCourseFace(getActivity(), true, UserSession.getInstance().getToken(), this);
    }

    @Override
    public void onCourseFaceLoaded(List<ResourceMetaBean> coverlist) {
        faces.clear();
        if (coverlist != null) {
            faces.addAll(coverlist);
        }
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(faces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void selectFace(ResourceMetaBean face) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("face_md", face.getMd());
        data.putExtra("face_url", face.getUrl());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return faces.size();
        }

        @Override
        public Object getItem(int position) {
            return faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teach_item_system_face, parent, false);
            }
            ResourceMetaBean face = faces.get(position);
            String url = face.getFormat_url() != null && !face.getFormat_url().isEmpty() ? face.getFormat_url() : face.getUrl();
            ImageLoader.getInstance().displayImage(url, (ImageView) convertView);
            return convertView;
        }
    }
}
