/*
 * Drives a form built from a list of item beans, one row per item, with its own layout for each
 * view type. The types cover spacers, single-line and number inputs, a multi-line description,
 * image and attachment pickers, and tappable value selectors. getView inflates and caches widgets
 * in a PublishViewHolder for new rows, then binds by view type. TextWatchers write typed text back
 * into the beans, so the list itself holds the form state. Taps, and taps on nested images or
 * attachments, are forwarded by position to an optional OfficeMaterialPublishItemClickListener.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialPublishItemBean;
import com.prilemex.office.itf.OfficeMaterialPublishItemClickListener;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.SubItemClickListener;

public class OfficeMaterialPublishAdapter extends BaseListAdapter<OfficeMaterialPublishItemBean> {

    /**
     * One holder class serves every layout: each case fills only the fields its layout has and
     * leaves the rest null. watcher remembers the listener added at the last bind, so it can be
     * removed before the next one.
     */
    public class PublishViewHolder{
        public LinearLayout root;
        public TextView title;
        public ImageView icon;
        public EditText input;
        public TextView content;
        public NoScrollGridView container;
        public EditText desc;
        public View spec;
        public TextWatcher watcher;
    }

    public OfficeMaterialPublishAdapter(Context context, List<OfficeMaterialPublishItemBean> list, OfficeMaterialPublishItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    public OfficeMaterialPublishAdapter(Context context, List<OfficeMaterialPublishItemBean> list) {
        super(context, list);
    }

    /**
     * Null when built with the two-argument constructor; each handler checks it before forwarding.
     */
    private OfficeMaterialPublishItemClickListener listener = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int rule = getItemViewType(position);

        PublishViewHolder holder;
        if (convertView == null) {
            holder = new PublishViewHolder();

            switch (rule){
                // Spacer types only inflate a layout. No bind branch below touches them, so their
                // holder stays empty.
                case OfficeMaterialPublishItemBean.VIEW_TYPE_LINE:{
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE:{
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_LINE_INPUT:{
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_line_input, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.input = (EditText)convertView.findViewById(R.id.et_content);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_MULTI_LINE_INPUT:{
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_multi_line_input, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.desc = (EditText)convertView.findViewById(R.id.et_desc);
                    holder.spec = convertView.findViewById(R.id.v_spec);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE:{
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_select_image, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.icon = convertView.findViewById(R.id.iv_icon);
                    holder.container = convertView.findViewById(R.id.nsgv_container);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_ATTACH:{
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_select_attach, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.icon = convertView.findViewById(R.id.iv_icon);
                    holder.container = convertView.findViewById(R.id.nsgv_container);
                }break;

                // Both value types share the selector layout and, below, the same bind branch.
                case OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE:
                case OfficeMaterialPublishItemBean.VIEW_TYPE_SELECTED_VALUE:
                {
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_select_type, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.content = (TextView)convertView.findViewById(R.id.tv_content);
                }break;

                case OfficeMaterialPublishItemBean.VIEW_TYPE_NUMBER_INPUT:{
                    convertView = mInflater.inflate(R.layout.office_material_publish_item_number_input, null);
                    holder.root = convertView.findViewById(R.id.ll_item_root);
                    holder.title = (TextView)convertView.findViewById(R.id.tv_title);
                    holder.input = (EditText)convertView.findViewById(R.id.et_content);
                }break;

            }

            // The tag is set for every type, spacers included, so the recycled path can always
            // cast it back.
            convertView.setTag(holder);


        } else {
            holder = (PublishViewHolder) convertView.getTag();
        }

        OfficeMaterialPublishItemBean itemBean = mListData.get(position);

        // Binding is keyed on the numeric type: 4 and 9 use title and input, 5 the multi-line
        // desc, 6 and 7 the picker grid, and 8 and 10 the title and content selector. Types with
        // no branch are returned as inflated.
        if (rule == 4 || rule == 9) {

            holder.title.setText(itemBean.title);
            // The previous watcher must be removed before setText. Otherwise setting this item's
            // content would fire the old watcher and write the text into the item at the position
            // this row showed before.
            holder.input.removeTextChangedListener(holder.watcher);
            // An empty hint or empty content clears what a recycled row showed before.
            holder.input.setHint(itemBean.hint);
            holder.input.setText(itemBean.content);

            // Every text change is written back into the item's content, so the list data carries
            // the typed form values. A recycled row drops the watcher of the position it showed before.
            holder.input.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writes to the item at the position captured at this bind, looked up in the
                    // live list on each change.
                    mListData.get(position).content = charSequence.toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }else if(rule == 5) {

            // A null or empty title hides both the title and the spacing view beside the text box,
            // so the box stands alone.
            if (!TextUtils.isEmpty(itemBean.title)) {
                holder.title.setVisibility(View.VISIBLE);
                holder.spec.setVisibility(View.VISIBLE);

                holder.title.setText(itemBean.title);

            } else {
                holder.title.setVisibility(View.GONE);
                holder.spec.setVisibility(View.GONE);
            }

            // The same remove-then-set order as the single-line branch keeps the old watcher from
            // copying this content into another item.
            holder.desc.removeTextChangedListener(holder.watcher);
            holder.desc.setText(itemBean.content);
            holder.desc.setHint(itemBean.hint);

            holder.desc.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mListData.get(position).content = charSequence.toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }else if(rule == 6){

            holder.title.setText(itemBean.title);

            // Tapping the row reports only the row position; picking images is left to the
            // listener.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });

            // A fresh nested adapter is built on every bind over the item's own image list. Its
            // sub-item taps are forwarded with both the row position and the image index, and a
            // null or empty list hides the grid.
            if (itemBean.images != null && itemBean.images.size()!=0) {
                holder.container.setVisibility(View.VISIBLE);

                OfficeMaterialPublishImageAdapter containAdapter = new OfficeMaterialPublishImageAdapter(mContext, itemBean.images, new SubItemClickListener(){
                    @Override
                    public void onItemClickDelete(int subPosition) {
                        if(listener!=null){
                            listener.onItemClickSubDelete(position, subPosition);
                        }
                    }
                    @Override
                    public void onItemClickDetail(int subPosition) {
                        if(listener!=null){
                            listener.onItemClickSubDetail(position, subPosition);
                        }
                    }
                });
                holder.container.setAdapter(containAdapter);
            } else {
                holder.container.setVisibility(View.GONE);
            }

        }else if(rule == 7){

            holder.title.setText(itemBean.title);

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });

            // Works like the image row, but over the attachment list and with the attachment
            // adapter, so sub-positions index into attach.
            if (itemBean.attach != null && itemBean.attach.size()!=0) {
                holder.container.setVisibility(View.VISIBLE);

                OfficeMaterialPublishAttachAdapter containAdapter =
                        new OfficeMaterialPublishAttachAdapter(mContext, itemBean.attach, new SubItemClickListener(){
                    @Override
                    public void onItemClickDelete(int subPosition) {
                        if(listener!=null){
                            listener.onItemClickSubDelete(position, subPosition);
                        }
                    }
                    @Override
                    public void onItemClickDetail(int subPosition) {
                        if(listener!=null){
                            listener.onItemClickSubDetail(position, subPosition);
                        }
                    }
                });
                holder.container.setAdapter(containAdapter);


            } else {
                holder.container.setVisibility(View.GONE);
            }

        }else if(rule == 8 ||
                rule == 10){

            // Selector rows only show the stored title and content; a tap just reports the row
            // position.
            holder.title.setText(itemBean.title);
            holder.content.setText(itemBean.content);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });

        }

        return convertView;
    }
}
