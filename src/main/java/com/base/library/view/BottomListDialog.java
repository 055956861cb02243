/*
 * Bottom-anchored dialog that lists item titles and reports which row was tapped. newInstance
 * stores the items and the title in the fragment arguments, and onViewCreated reads them back into
 * a RecyclerView with dividers. onStart reshapes the window to the full display width at the
 * bottom. A tap calls the registered ItemClickListener with the row position and then dismisses;
 * the cancel view only dismisses.
 */
package com.base.library.view;

import androidx.fragment.app.DialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtil;

public class BottomListDialog extends DialogFragment {

    public Window dialogWindow;
    public RecyclerView recyclerView;
    public ItemClickListener itemClickListener;
    public TextView titleView;
    public TextView cancelView;


    /**
     * Arguments carry the list and title so they survive fragment re-creation. The click listener
     * is kept only in a field, so a re-created instance has none until it is set again.
     */
    public static BottomListDialog newInstance(ArrayList<ItemEntity> dataList, String title) {
        BottomListDialog dialog = new BottomListDialog();
        Bundle data = new Bundle();
        data.putParcelableArrayList("key_data", dataList);
        data.putString("key_title", title);
        dialog.setArguments(data);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requesting a window feature must happen before content is added, which is why it runs
        // here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.bottom_dialog_list_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its layout is adjusted here: a transparent
        // background, bottom gravity, and a width equal to the display width in pixels.
        dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = this.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(windowParams);
        // Outside touches do not dismiss; the cancel view or a tap handled by a listener closes
        // it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.bottom_dialog_list_view);
        cancelView = view.findViewById(R.id.open_cancel);
        ArrayList<ItemEntity> dataList = getArguments().getParcelableArrayList("key_data");
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ListAdapter adapter = new ListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ColorUtil.getDrawable(requireContext(), R.drawable.shape_divider));
        recyclerView.addItemDecoration(itemDecoration);

        titleView = view.findViewById(R.id.bottom_list_dialog_title_tv);
        // A missing title shows as an empty string.
        titleView.setText(getArguments().getString("key_title", ""));

        cancelView.setOnClickListener(view1 -> dismiss());

        adapter.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * Without a listener a tap does nothing and the dialog stays open; with one, the listener runs
     * before the dismissal.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ListAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {

        public ListAdapter(@Nullable List<ItemEntity> data) {
            super(R.layout.item_bottom_dialog_list, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ItemEntity item) {
            helper.setText(R.id.item_bottom_dialog_list_title_tv, ItemEntity.getTitle(item));
        }
    }

    /**
     * Only title crosses the parcel, as a single string. The write and read order must stay
     * matched if more fields are added.
     */
    public static class ItemEntity implements Parcelable {

        public String title;

        public ItemEntity() {
        }

        public ItemEntity(Parcel in) {
            title = in.readString();
        }

        public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
            @Override
            public ItemEntity createFromParcel(Parcel in) {
                return new ItemEntity(in);
            }

            @Override
            public ItemEntity[] newArray(int size) {
                return new ItemEntity[size];
            }
        };

        public static String getTitle(ItemEntity itemEntity) {
            return itemEntity.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }
    }

    /**
     * Receives the zero-based adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int index);
    }
}
