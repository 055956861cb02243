package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.library.R;
import com.base.library.bean.BaseDefaultFaceBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The system cover picker of ActivityCallbacks.startSelectDefaultFace: lists the server's default
 * covers and returns the tapped one.
 */
public class BaseSelectDefaultFaceFragment extends BaseFragment2 {

    /**
     * Business id of the covers; the parent-activity publisher, the picker's only opener, asks the
     * same list with it.
     */
    private static final String FACE_BIZ_ID = "69";

    private ListView listView;
    private final List<BaseDefaultFaceBean> faces = new ArrayList<>();
    private FaceAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.base_select_list_fragment;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.base_select_list);
        adapter = new FaceAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseDefaultFaceBean face = faces.get(position);
                Intent data = new Intent();
                data.putExtra(ActivityCallbacks.EXTRA_FACE_INDEX, position);
                data.putExtra(ActivityCallbacks.EXTRA_FACE_MD, face.md);
                data.putExtra(ActivityCallbacks.EXTRA_FACE_URL, face.url);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        SchoolApi.getDefaultFace(getContext(), true, UserSession.getInstance().getToken(), FACE_BIZ_ID,
                new SchoolApi.DefaultFaceCallback() {
                    @Override
                    public void onDefaultFaces(List<BaseDefaultFaceBean> baseDefaultFaceList) {
                        faces.clear();
                        if (baseDefaultFaceList != null) {
                            faces.addAll(baseDefaultFaceList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private class FaceAdapter extends BaseAdapter {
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
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                int height = parent.getResources().getDisplayMetrics().widthPixels / 2;
                imageView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageLoader.getInstance().displayImage(faces.get(position).url, imageView);
            return imageView;
        }
    }
}
