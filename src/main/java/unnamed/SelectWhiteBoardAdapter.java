/*
 * Feeds a ListView with whiteboard items of mixed row types, where each bean reports its own type.
 * getView asks getItemViewType for the row type and inflates a spacer layout for types 1 and 2 or
 * a content layout for type 0. It stores a ViewHolder in the view tag, then always calls
 * bindViewHolder, which fills in the name, face image and selection icon only for type 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectWhiteBoardItemBean;

import java.util.List;

public class SelectWhiteBoardAdapter extends BaseAdapter {

    public Context context;
    public List<SelectWhiteBoardItemBean> items;

    public LayoutInflater inflater = null;

    public SelectWhiteBoardAdapter(Context ctx,List<SelectWhiteBoardItemBean> items) {
        this.context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }


    /* 返回具体位置的Bean的类型。会根据返回值与getViewTypeCount进行判断。
    *  并按该类型与索引的对应关系，进行convertView的初始化 （加载布局、findViewById、对Tag进行赋值、......）
    * */
    @Override
    public int getItemViewType(int position) {
        // The base adapter's type, 0, is kept as a fallback when looking up the bean throws, for
        // example for a position outside the list.
        int ret = super.getItemViewType(position);
        try{
            ret =  items.get(position).getViewType();
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    /* 只有类型0（内容项）需要绑定数据 */
    public final void bindViewHolder(SelectWhiteBoardItemBean itemBean, ViewHolder holder){
        if(itemBean.getViewType()==0){
            holder.name.setText(itemBean.getResourceInfo().getName());
            ImageLoader.getInstance().displayImage(itemBean.getResourceInfo().getFace_url(), holder.face);
            // The icon is set in both branches, so a recycled row never keeps the previous item's
            // selection state.
            if(itemBean.isSelect()){
                holder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
            }else{
                holder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
            }
        }
    }


    /* 调用此方法来确定此ListView有多少种类型的Item
    *  如果没有复写该方法，则适配器默认返回1
    * */
    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between 0 and this count minus
        // 1, so item view types must stay below 30.
        return 30;
    }
    /* 获取适配器有关联了多少个Bean*/
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }
    /* 获取某个索引下的Bean*/
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    /* 返回某个索引的ID，即索引本身。 */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /* 按Item类型加载布局，复用时从convertView的Tag中取回ViewHolder */
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View retView = null;
        ViewHolder viewHolder = null;
        int type = getItemViewType(index);

        if(convertView==null){
            viewHolder = new ViewHolder();
            switch (type){
                case 2:
                    // Types 1 and 2 share the spacer layout and leave every ViewHolder field null;
                    // bindViewHolder never reads those fields for these types.
                    retView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case 1:
                    retView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case 0:
                    retView = inflater.inflate(R.layout.attach_select_white_board_item_layout, null);
                    viewHolder.face = (ImageView) retView.findViewById(R.id.iv_face);
                    viewHolder.name = (TextView) retView.findViewById(R.id.tv_name);
                    viewHolder.select = (ImageView)retView.findViewById(R.id.iv_select);
                    break;
                default:
                    break;
            }
            convertView = retView;
            convertView.setTag(viewHolder);
        } else {
            retView = convertView;
            // ListView reuses a view only for a row of the same type, so the holder in its tag
            // matches the layout this position expects.
            viewHolder =(ViewHolder)convertView.getTag();
        }
        bindViewHolder(items.get(index),viewHolder);

        return retView;
    }

    public class ViewHolder{

        public TextView name;
        public ImageView face;
        public ImageView select;
    }
}
