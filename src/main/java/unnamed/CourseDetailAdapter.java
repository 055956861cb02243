/*
 * Lists the sections of a course detail, one row per non-null list, each row holding a title and a
 * nested ListView. getView turns the row position into a section index and then binds the weike,
 * album (shown as 慕课) or directory section. Each section's inner adapter is created once, and
 * tapping an inner item opens the matching detail screen or resource viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseDetailBean;
import com.prilemex.course.bean.KejianInfoBean;
import com.prilemex.course.bean.MukeInfoBean;
import com.prilemex.course.bean.WeikeInfoBean;

//课程详情：微课、慕课、资料
public class CourseDetailAdapter extends BaseAdapter {

	public Context context;
    /**
     * Holds the MukeInfoAdapter built from the album infos; albumAdapter holds the
     * CourseWeikeAdapter over the weike infos.
     */
    public MukeInfoAdapter weikeAdapter;
    public CourseWeikeAdapter albumAdapter;
    public CourseFileAdapter directoryAdapter;
	public CCourseDetailBean courseDetail;

	public CourseDetailAdapter(Context context, CCourseDetailBean courseDetail) {
		this.context = context;
		this.courseDetail = courseDetail;
	}

	@Override
	public int getCount() {
        // The count is the number of non-null lists. getView maps positions over the present
        // lists in the order weike, album, directory, skipping any null list.
        int size = 0;

        if (this.courseDetail.getAlbum_infos() != null) {
            size++;
        }
        if (this.courseDetail.getDirectory_infos() != null) {
            size++;
        }
        if (this.courseDetail.getWeike_infos() != null) {
            size++;
        }

        return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their ViewHolder in the tag, so the inflate and lookups run only for
		// new rows.
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.course_item_data_detail, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			holder.listView = (ListView) convertView.findViewById(R.id.list_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Shifts the position past each missing section before it. With weike null and album
		// present, position 0 becomes 1 at i=0 and stops at album. With weike present, album null
		// and directory present, position 1 becomes 2 at i=1, giving directory.
		for (int i = 0; i <= position && i < 3; i++) {
			if (!hasSection(i)) {
				position++;
			}
		}
		switch (position) {
		case 0:
			bindWeikeTab(holder);
			break;
		case 1:
			bindAlbumTab(holder);
			break;
		case 2:
			bindDirectoryTab(holder);
			break;
		// Positions past 2 bind nothing, so the returned row keeps whatever content it had.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Section indexes 0, 1 and anything else mean weike, album and directory, the same order
	 * getView switches on.
	 */
	private boolean hasSection(int section) {
		switch (section) {
		case 0:
			return this.courseDetail.getWeike_infos() != null;
		case 1:
			return this.courseDetail.getAlbum_infos() != null;
		default:
			return this.courseDetail.getDirectory_infos() != null;
		}
	}

	public final void bindAlbumTab(ViewHolder holder) {
        // The inner adapter is built once from the list present at the first bind and is reused
        // for every later bind.
        if (this.weikeAdapter == null) {
            this.weikeAdapter = new MukeInfoAdapter(this.context, this.courseDetail.getAlbum_infos());
        }
		holder.titleView.setText("慕课");
		holder.listView.setAdapter(this.weikeAdapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each tap reads the list from courseDetail at tap time and indexes it by the
                // inner position.
                MukeInfoBean tmp = courseDetail.getAlbum_infos().get(position);
                // These casts require the adapter's context to be an Activity.
                TaskNavigator.openCourseDetailWeb((Activity)context, tmp.name, tmp.url);
            }
        });
	}

	public final void bindWeikeTab(ViewHolder holder) {
        if (this.albumAdapter == null) {
            this.albumAdapter = new CourseWeikeAdapter(this.context, this.courseDetail.getWeike_infos());
        }
        holder.titleView.setText("微课");
        holder.listView.setAdapter(this.albumAdapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WeikeInfoBean tmp = courseDetail.getWeike_infos().get(position);
                // Items with an id open the native weike detail; items without one open the web
                // page from their name and url.
                if (!TextUtils.isEmpty(tmp.id)) {
                    TaskNavigator.openWeikeDetail(context, tmp.id);
                }
                else {
                    TaskNavigator.openWeikeDetailWeb((Activity)context, tmp.name, tmp.url);
                }
            }
        });
	}

	public final void bindDirectoryTab(ViewHolder holder) {
		if (this.directoryAdapter == null) {
			this.directoryAdapter = new CourseFileAdapter(this.context, this.courseDetail.getDirectory_infos());
		}
		holder.titleView.setText("资料");
		holder.listView.setAdapter(this.directoryAdapter);
		holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Copies the type, the name and the three urls into a ResourceInfoBean for
                // ResourceHelper; the cast narrows the resource type to int.
                KejianInfoBean tmp = courseDetail.getDirectory_infos().get(position);

                ResourceInfoBean resourceInfo = new ResourceInfoBean();
                resourceInfo.setType((int)tmp.getResource_type());
                resourceInfo.setName(tmp.getName());
                resourceInfo.setUrl(tmp.getUrl());
                resourceInfo.setDownload_url(tmp.getDownload_url());
                resourceInfo.setView_url(tmp.getView_url());

                ResourceHelper helper = new ResourceHelper((Activity)context);
                helper.showResourceDetail(resourceInfo, 0);
            }
        });
	}

	public class ViewHolder {
		public TextView titleView;
		public ListView listView;
	}

}
