/*
 * Adapts a list of image URIs to a grid. Each cell's URI and a shared set of display options go to
 * the Universal Image Loader singleton, which loads the image into the cell's ImageView. Recycled
 * cells reuse the ViewHolder kept in the view's tag instead of looking up the ImageView again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageGridAdapter2 extends BaseAdapter {
    public Context context;

    public List<String> items;
    public DisplayImageOptions displayOptions;

    public ImageGridAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // The same default avatar resource is passed for all three images the helper takes.
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        ViewHolder holder = null;

        // Only a newly inflated view gets a ViewHolder. A convertView must have been created here
        // so that its tag holds one.
        if(convertView==null){
            layout = (LinearLayout) inflater.inflate(R.layout.item_image,null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) layout.findViewById(R.id.image_iv);

            layout.setTag(holder);
        }else{
            layout = convertView;
            holder = (ViewHolder) layout.getTag();

        }
        if(items==null || (items!=null && items.size()>0)) {
            ImageLoader.getInstance().displayImage(items.get(position), holder.imageView,displayOptions);
        }
        return layout;
    }

    @Override
    public int getCount() {
        // items must be non-null, and this count sets which positions getView is asked for.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }

    public final class ViewHolder{
        public ImageView imageView;
    }
}
