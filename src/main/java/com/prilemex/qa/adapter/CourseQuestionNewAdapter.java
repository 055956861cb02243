/*
 * Binds a list of attachment beans to a multi-type list, choosing one of three row layouts per
 * item. The library reads each bean's item type and passes it to convert. Delete buttons and the
 * video and voice thumbnails are registered as child click targets, so taps on them reach the
 * host's item-child click listener rather than being handled here.
 */
package com.prilemex.qa.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.CourseQuestionFileBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseQuestionNewAdapter extends BaseMultiItemQuickAdapter<CourseQuestionFileBean, BaseViewHolder> {

    /**
     * The numbers 1, 2 and 3 registered here must match the cases in convert; each bean must
     * report one of them as its item type.
     */
    public CourseQuestionNewAdapter(List<CourseQuestionFileBean> data) {
        super(data);
        // 1: file, 2: video, 3: voice
        addItemType(1, R.layout.course_question_file_item_layout);
        addItemType(2, R.layout.course_question_video_item_layout);
        addItemType(3, R.layout.course_question_voice_item_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseQuestionFileBean item) {
        // Only file rows load a preview image. Video and voice rows make their image view
        // clickable instead. Any other type matches no case and binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                ImageView filePreviewImg = helper.getView(R.id.course_question_file_item_img);
                // Picasso fetches item.getPath() in the background and sets it on the view, using
                // the mContext provided by the base adapter.
                Picasso.with(mContext)
                        .load(item.getPath())
                        .into(filePreviewImg);
                helper.addOnClickListener(R.id.course_question_file_item_delete);
                break;
            case 2:
                helper.addOnClickListener(R.id.course_question_video_item_delete,
                        R.id.course_question_video_item_img);
                break;
            case 3:
                helper.addOnClickListener(R.id.course_question_voice_item_delete,
                        R.id.course_question_voice_item_img);
                break;
        }

    }
}
