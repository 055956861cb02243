/*
 * Full-screen, focusable popup for picking a growth value from 1 to maxValue on a grid of maxValue
 * cells. Tapping a cell selects it and every cell before it, like a star rating, and stores its
 * 1-based position; confirm passes that value to the listener and closes the popup, cancel only
 * closes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachSetPrizeGrowthValueItemBean;

import java.util.ArrayList;
import java.util.List;

public class PrizeGrowthPopup extends PopupWindow implements View.OnClickListener{

    public Activity activity;
    public View contentView;
    public TextView cancelButton;
    public TextView nameText;
    public TextView confirmButton;
    public NoScrollGridView gridView;
    public PrizeGrowthValueAdapter adapter;
    public List<TeachSetPrizeGrowthValueItemBean> items;
    public OnValueSelectedListener listener;
    /**
     * Holds the chosen value; the constructor sets it to 1 and each tap sets it to position + 1.
     */
    public int selectedValue = 0;

    public PrizeGrowthPopup(Activity context, String nameValue, String defaultResId, String selectedResId, int maxValue, OnValueSelectedListener callback) {
        super(context);

        this.activity = context;
        this.listener = callback;
        contentView = LayoutInflater.from(context).inflate(R.layout.teach_set_prize_growth_popup_window, null);
        setContentView(contentView);
        // 设置宽度,高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable()); // 设置背景

        // 初始化控件
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        nameText = (TextView) contentView.findViewById(R.id.tv_prize_name);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        gridView = (NoScrollGridView) contentView.findViewById(R.id.nsgv_prize_value);

        items = new ArrayList<>();
        // All cells share the same default and selected values, and only the first starts
        // selected, matching selectedValue 1.
        for (int i = 0; i < maxValue; i++){
            TeachSetPrizeGrowthValueItemBean bean = new TeachSetPrizeGrowthValueItemBean();
            bean.defaultUrl = defaultResId;
            bean.selectUrl = selectedResId;
            bean.isSelect = i == 0;
            items.add(bean);
        }
        selectedValue = 1;
        adapter = new PrizeGrowthValueAdapter(context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with maxValue 5, tapping position 2 sets selectedValue 3, marks cells 0
                // to 2 selected and clears 3 and 4.
                selectedValue = position + 1;

                for (int i = 0; i < items.size(); i++){
                    if (i <= position) {
                        items.get(i).isSelect = true;
                    } else {
                        items.get(i).isSelect = false;
                    }
                }
                // Redraws the grid from the updated isSelect flags.
                adapter.notifyDataSetChanged();
            }
        });

        // 监听
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameText.setText(nameValue);
    }


    // 显示在具体位置
    public void showAt(View parentView){
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and confirm buttons are given this listener, so other ids fall through.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // After construction selectedValue is at least 1, so this toast shows only if the
            // public field has been set to 0.
            if (selectedValue == 0) {
                LogUtil.showToast(activity, "请设置成长值");
                return;
            }
            // With no listener, confirm just closes the popup.
            if (listener != null){
                listener.onValueSelected(selectedValue);
            }
            dismiss();
        }
    }

    /***
     * 选择成长值后的回调
     */
    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }
}
