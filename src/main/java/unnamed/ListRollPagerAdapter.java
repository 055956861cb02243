/*
 * Feeds a RollPagerView from a list: getRealCount reports the list size, and getView inflates a
 * layout chosen per item. It then wires click and long click to the abstract callbacks and lets
 * the subclass bind data through a ViewHolder. addAll and clearAddAll change the shared list in
 * place and notify the pager. The ViewHolder caches view lookups by id so repeated binds avoid
 * walking the view tree.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮播图适配器(支持list数据)
 * 1.图片的onclick,onlongclick在里面
 */
public abstract class ListRollPagerAdapter<T> extends RollPagerAdapter {

    private List<T> list_bean;

    public ListRollPagerAdapter(RollPagerView rollViewPager) {
        super(rollViewPager);
    }

    public ListRollPagerAdapter(RollPagerView rollViewPager, List<T> list_bean) {
        super(rollViewPager);
        this.list_bean = list_bean;
    }

    /**
     * Needs the list given to the two-argument constructor, and that list must be mutable; returns
     * how many items were added, not the new size.
     */
    public int addAll(List<T> data) {
        list_bean.addAll(data);
        notifyDataSetChanged();
        return data.size();
    }

    public int clearAddAll(List<T> data) {
        list_bean.clear();
        list_bean.addAll(data);
        notifyDataSetChanged();
        return data.size();
    }

    @Override
    public int getRealCount() {
        return list_bean.size();
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ListRollPagerAdapter.ViewHolder vh, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract void onItemLongClick(int position, T bean);

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutID(position, list_bean.get(position)), container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time, so it reflects whatever the list holds at this
                // index then.
                onItemClick(position, list_bean.get(position));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(position, list_bean.get(position));
                // Returning true consumes the long click, so no plain click follows it.
                return true;
            }
        });
        bindDataToView(new ListRollPagerAdapter.ViewHolder(view), position, list_bean.get(position));
        return view;
    }


    public static class ViewHolder {

        public View itemView;
        public SparseArray<View> views;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            views = new SparseArray<View>();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            // A missing id stores null, which reads back as null, so that lookup repeats on each
            // call. The unchecked cast fails with ClassCastException where the result is assigned
            // to the wrong view type.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public void loadImage(Context context, int ImageID, String Url) {
            ImageView imageView = findView(ImageID);
            Picasso.with(context).load(Url).into(imageView);
        }

        public void setText2(int textID, String content) {
            TextView view = findView(textID);
            view.setText(toText(content));
        }

        public String toText(Object content) {
            // Null becomes an empty string so setText2 never shows the text "null".
            if (content == null) return "";
            return content.toString();
        }


        /**
         * findView+GONE只有一个api
         *
         * @param viewID
         */
        public void hide(int viewID) {
            View view = findView(viewID);
            view.setVisibility(View.GONE);
        }

        /**
         * findView+VISIBLE只有一个api
         *
         * @param viewID
         */
        public void show(int viewID) {
            View view = findView(viewID);
            view.setVisibility(View.VISIBLE);
        }
    }
}
