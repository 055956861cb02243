/*
 * Turns a list of MukeInfoBean items into ListView rows using the view holder pattern: a row
 * layout is inflated and its child views looked up once, then reused for later positions through
 * the view tag. Each row shows a cover image loaded by Picasso, a lesson count, a title, a stage,
 * grade and subject line, and the author name with the creation time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.MukeInfoBean;
import com.prilemex.course.view.SlantedTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MukeInfoAdapter extends BaseAdapter {

    public List<MukeInfoBean> beans;
    public Context context;
    public MukeInfoAdapter(Context context, List<MukeInfoBean> beans){
        this.context = context;
        this.beans = beans;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return beans==null?0:beans.size();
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
        ViewHolder holder;
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.course_item_weike_info, null);
            holder = new ViewHolder();
            holder.face = (ImageView)convertView.findViewById(R.id.img_weike_face);
            holder.symbol = (SlantedTextView)convertView.findViewById(R.id.txt_symbol);
            holder.contentLength = (TextView)convertView.findViewById(R.id.txt_content_length);
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.desc1 = (TextView)convertView.findViewById(R.id.txt_desc1);
            holder.desc2 = (TextView)convertView.findViewById(R.id.txt_desc2);

            // The corner label text and colour are the same for every row, so they are set once
            // when the row is inflated, not on each bind.
            holder.symbol.setText("慕课");
            holder.symbol.setSlantedBackgroundColor(context.getResources().getColor(R.color.course_muke_symbol));

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        MukeInfoBean bean = beans.get(position);

        // The placeholder shows until Picasso finishes loading, and loading into a reused
        // ImageView replaces the request left over from its previous row.
        Picasso.with(context).load(bean.face).placeholder(R.drawable.image_placeholder).into(holder.face);
        holder.contentLength.setText(bean.element_count+"课时");
        holder.title.setText(bean.abstractDesc);
        holder.desc1.setText(bean.stage +"  "+bean.grade+"  "+bean.subject);
        // bean.user is read directly, so every bean needs a non-null user.
        holder.desc2.setText(bean.user.name+bean.format_ctime+"发布");

        return convertView;
    }
    public class ViewHolder{
        public ImageView face;
        public SlantedTextView symbol;
        public TextView contentLength;
        public TextView title;
        public TextView desc1;
        public TextView desc2;
    }
}
