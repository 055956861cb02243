/*
 * Binds each OperationBean to one row of item_task_wei_ke_su_layout. BaseQuickAdapter inflates
 * that layout for each row and calls convert, which fills a title, an image, a level text and a
 * subject text from the bean.
 */
package com.prilemex.task.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.task.R;
import com.prilemex.task.bean.OperationBean;

import java.util.List;

import unnamed.ImageLoader3;

public class TaskWeiKeSuAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

    /**
     * The data list may be null.
     */
    public TaskWeiKeSuAdapter(@Nullable List<OperationBean> data) {
        super(R.layout.item_task_wei_ke_su_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, OperationBean bean) {
        baseViewHolder.setText(R.id.item_task_wei_ke_su_title_tv, bean.getName());
        ImageView taskWeiKeSuItemIv = baseViewHolder.getView(R.id.item_task_wei_ke_su_img);
        // The bean's face value and the row's ImageView are handed to ImageLoader3 together with
        // mContext, the context field inherited from BaseQuickAdapter.
        ImageLoader3.load(mContext, bean.getFace(), taskWeiKeSuItemIv);
        baseViewHolder.setText(R.id.item_task_wei_ke_su_level_tv, bean.getStage());
        baseViewHolder.setText(R.id.item_task_wei_ke_su_subject_tv, bean.getSubject());
    }
}
