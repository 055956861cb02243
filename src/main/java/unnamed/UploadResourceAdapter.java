/*
 * Supplies list rows for upload resources, taking each row's view type from the resource's
 * uploadType string. Every type inflates the same image layout and caches its cover and delete
 * images in a ViewHolder stored as the view tag. Only type 1 rows are bound with an image and
 * click handlers, which pass the row position to the listener. The delete icon is shown only when
 * the adapter is editable.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.UploadResource;

import java.util.List;

/**
 * 功能描述：上传资源适配器
 */
public class UploadResourceAdapter extends BaseAdapter {
	public List<UploadResource> resources;
	public Context context;
	public LayoutInflater inflater = null;
	public boolean editable;

	public OnResourceActionListener listener;

	public UploadResourceAdapter(Context context,
			List<UploadResource> resources, boolean editable,
			OnResourceActionListener listener) {
		this.context = context;
		this.resources = resources;
		this.inflater = LayoutInflater.from(context);
		this.editable = editable;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return resources == null ? 0 : resources.size();
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must stay within 0–14, so uploadType values outside that range break
		// view recycling.
		return 15;
	}

	@Override
	public int getItemViewType(int position) {
		// super returns 0, which stays as the type when uploadType is null or not a number, such
		// as "abc".
		int type = super.getItemViewType(position);
		try {
			type = Integer.parseInt(resources.get(position).getUploadType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// All branches inflate the same layout, but a recycled view is only handed back for
			// its own type, so each type keeps separate views.
			switch (type) {
			case 1:
				convertView = inflater.inflate(
						R.layout.attach_upload_resource_item_image_layout, null);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.iv_cover);
				holder.deleteImage = (ImageView) convertView
						.findViewById(R.id.iv_del);
				break;
			case 2:
				convertView = inflater.inflate(
						R.layout.attach_upload_resource_item_image_layout, null);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.iv_cover);
				holder.deleteImage = (ImageView) convertView
						.findViewById(R.id.iv_del);
				break;
			case 3:
			default:
				convertView = inflater.inflate(
						R.layout.attach_upload_resource_item_image_layout, null);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.iv_cover);
				holder.deleteImage = (ImageView) convertView
						.findViewById(R.id.iv_del);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UploadResource resource = resources.get(position);
		// Rows of any type other than 1 get no binding and show the layout as inflated or as an
		// earlier row of that type left it.
		switch (type) {
		case 1:
			ImageLoader.getInstance().displayImage(resource.getUrl(), holder.coverImage);
			// A new listener is attached on every bind and captures the current position, so a
			// recycled view reports the row it now shows.
			holder.coverImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCoverClick(position);
					}
				}
			});

			if (editable) {
				holder.deleteImage.setVisibility(View.VISIBLE);
				holder.deleteImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onDeleteClick(position);
						}
					}
				});
			} else {
				// GONE rather than INVISIBLE, so the hidden icon takes no space.
				holder.deleteImage.setVisibility(View.GONE);
			}
			break;
		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView coverImage;
		public ImageView deleteImage;
	}

	public interface OnResourceActionListener {
		void onCoverClick(int position);

		void onDeleteClick(int position);
	}
}
