/*
 * Shows one labelled text field per extra leave option and keeps what the user types in a map
 * keyed by the option object itself, so the text survives RecyclerView recycling. Each bind
 * detaches the watcher left on a reused EditText, restores the stored text for the new option,
 * then attaches a fresh watcher that records edits and forwards them to the optional content
 * listener.
 */
package com.prilemex.office.adapter2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.entity.LeaveOtherDeployInfo;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class LeaveOtherOptionAdapter extends BaseQuickAdapter<LeaveOtherDeployInfo, BaseViewHolder> {
    private onItemContentListener mListener;

    /**
     * IdentityHashMap compares keys by reference, so two options that are equal by equals() still
     * keep separate text.
     */
    private final Map<LeaveOtherDeployInfo, String> mContents = new IdentityHashMap<>();

    public LeaveOtherOptionAdapter(@Nullable List<LeaveOtherDeployInfo> data) {
        super(R.layout.item_leave_other_option_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LeaveOtherDeployInfo model) {
        holder.setText(R.id.item_other_option_title_tv, model.getName());
        EditText editText = holder.getView(R.id.item_other_option_content_et);
        editText.setHint(model.getDesc());
        // The previous watcher is kept as a view tag. Removing it before setText stops the
        // restored text from being written into the old option's entry.
        Object oldWatcher = editText.getTag(R.id.item_other_option_content_et);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // An option with no stored text gets null, which leaves the field empty so the hint shows.
        editText.setText(mContents.get(model));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mContents.put(model, s.toString());
                if (mListener != null) {
                    // getLayoutPosition is read when the text changes, not at bind time, so it
                    // reflects the row's current position.
                    mListener.onItemContentListener(holder.getLayoutPosition(), s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.item_other_option_content_et, watcher);
    }

    public void setOnItemContentListener(onItemContentListener listener) {
        this.mListener = listener;
    }

    public interface onItemContentListener{
        void onItemContentListener(int position, String content);
    }
}
