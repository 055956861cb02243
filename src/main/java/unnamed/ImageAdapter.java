/*
 * Supplies adapter rows that each show one image from a URL. getView inflates item_image or reuses
 * a recycled row, keeps the row's ImageView in a ViewHolder stored as the view's tag, and asks the
 * shared ImageLoader to load the URL at that position into it with ApiConstants display options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    public Context context;
    public List<String> imageUrls;

    public ImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // Only newly inflated rows look up the ImageView; recycled rows get their holder back from
        // the tag.
        if (v == null) {
            // inflate the layout
            v = (LinearLayout) layoutInflater.inflate(R.layout.item_image, null);

            holder = new ViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.image_iv);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // A non-null but empty list returns the row without starting a load.
        if (imageUrls != null && imageUrls.size() <= 0) {
            return v;
        }
        // A recycled row's ImageView is simply retargeted at the URL for the new position.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.imageView, ApiConstants.getDisplayImageOptions());
        return v;
    }

    @Override
    public int getCount() {
        // The count reads the list directly, so imageUrls must be non-null once the adapter is in
        // use.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public final class ViewHolder {
        public ImageView imageView;
    }
}
