/*
 * Offers a drop-down grid of course weeks and reports a chosen week as a 1-based number. The
 * PopupWindow is built once in the constructor and reused, and an optional TextView acts as the
 * drop-down header. Its icon and colour switch to the open look in showPopupWindow, and
 * setTvPressed restores the closed look on every path that dismisses. Grid positions are 0-based
 * and the selectable range is half-open [startValid, endValid). setValidWeekRange keeps the click
 * filter and the adapter's range in step, so it should be used instead of touching either alone.
 */
package com.prilemex.office.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeWeekSelectAdapter;

public class OfficePopWindowWeekSelect implements View.OnClickListener{
    private Activity context;

    private View contentView;
    private NoScrollGridView fileTypesGv;
    private LinearLayout blankLl;
    private OfficeWeekSelectAdapter mAdapter;

    private PopupWindow mPopWindow;
    private TextView mTv = null;
    /**
     * Both bounds are 0-based grid positions; startValid is inclusive and endValid is exclusive.
     */
    private int startValid = 0, endValid = 0;
    private IWeekSelected listener;

    public interface IWeekSelected{
        void onWeekSelected(int selected);
    }
    /**
     * endValid is both the adapter's week count and the initial upper bound of the clickable
     * range; startValid begins at 0.
     */
    public OfficePopWindowWeekSelect(Activity context, TextView mTv, int endValid, IWeekSelected listener) {
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.office_pop_course_week_select, null);
        blankLl = contentView.findViewById(R.id.blank_ll);
        blankLl.setOnClickListener(this);

        fileTypesGv = contentView.findViewById(R.id.file_type_gv);

        mAdapter = new OfficeWeekSelectAdapter(context, endValid);
        fileTypesGv.setAdapter(mAdapter);

        this.mTv = mTv;
        startValid = 0;
        this.endValid = endValid;
        mAdapter.notifyDataSetChanged();
        fileTypesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With endValid 20, positions 0 to 19 (weeks 1 to 20) are accepted and taps
                // outside the range are ignored. The listener gets position + 1, so position 4
                // reports week 5.
                if (position >= startValid && position < OfficePopWindowWeekSelect.this.endValid) {
                    mAdapter.setSelectedWeek(position);
                    mPopWindow.dismiss();

                    // The dismiss listener has already restored the header, so this second call
                    // only repeats the same idempotent update.
                    setTvPressed();
                    if (null != listener) {
                        listener.onWeekSelected(position + 1);
                    }
                }
            }
        });

        initView();
    }

    private void initView() {
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTvPressed();
            }
        });
    }

    /**
     * Restores the header's closed look: the drop_down_pressed icon and grey text. Bounds must be
     * set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws
     * nothing without them.
     */
    private void setTvPressed() {
        if (mTv != null) {
            Drawable drawable1 = context.getResources().getDrawable(com.ixmeno.attach.R.drawable.drop_down_pressed);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTv.setCompoundDrawables(null, null, drawable1, null);
            mTv.setTextColor(context.getResources().getColor(com.ixmeno.attach.R.color.text_color_8E8E8E));
        }
    }

    /**
     * The return value is true whether or not the popup was showing.
     */
    public boolean dismissPopupWindow() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            setTvPressed();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == com.ixmeno.attach.R.id.blank_ll) {
            mPopWindow.dismiss();
            setTvPressed();
        }
    }

    public void setValidWeekRange(int startValid, int endValid) {
        this.startValid = startValid;
        this.endValid = endValid;
        mAdapter.setValidWeekRange(startValid, endValid);
    }

    /**
     * currentWeek is 1-based and is turned into the adapter's 0-based position. A second call
     * while the popup is showing closes it instead of reopening, so the method toggles. Size and
     * focusability are reapplied on each call, before showing.
     */
    public void showPopupWindow(View anchor, int currentWeek) {
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopWindow.setFocusable(true);

        mAdapter.setSelectedWeek(currentWeek - 1);

        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            setTvPressed();
        } else {
            mPopWindow.showAsDropDown(anchor);
            if (mTv != null) {
                mPopWindow.showAsDropDown(anchor);
                Drawable drawable1 = context.getResources().getDrawable(com.ixmeno.attach.R.drawable.drop_down_unpressed);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                mTv.setCompoundDrawables(null, null, drawable1, null);
                mTv.setTextColor(context.getResources().getColor(com.ixmeno.attach.R.color.text_color_blue_36B2F0));
            }
        }
    }
}
