/*
 * Bottom-sheet action menu listing edit, delete and either disable or enable for a leave type.
 * newInstance stores the variant and a delete flag in the arguments. initData reads them, builds
 * the rows from parallel title/description/icon arrays, and routes taps by title text to an
 * OnItemClick that the host sets after creating the dialog. Cancel just dismisses.
 */
package com.prilemex.office.fragment;

import androidx.fragment.app.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.office.R;
import com.prilemex.office.adapter.LeaveNewTypeDialogAdapter;
import com.prilemex.office.bean.LeaveNewTypeDialogBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecyclerUtil;

public class LeaveNewTypeMoreDialogFragment extends DialogFragment {

    private RecyclerView mRecyclerView;
    private TextView mCancel;
    private LeaveNewTypeDialogAdapter mAdapter;
    private List<LeaveNewTypeDialogBean> mList;
    /**
     * The title, description and icon arrays are read by the same index. Only index 2 differs
     * between the disable and enable variants.
     */
    private String[] mTitle = {"编辑", "删除", "停用"};
    private String[] mEnableTitle = {"编辑", "删除", "启用"};
    private String[] mDes = {"", "", ""};
    private int[] mIcons = {R.drawable.leave_new_type_edit, R.drawable.leave_new_type_delete, R.drawable.leave_new_type_forbidden};
    /**
     * Reuses the edit and delete icons, changing only the third entry.
     */
    private int[] mEnableIcons = {mIcons[0], mIcons[1], R.drawable.icon_leave_type_manage_enable};
    /**
     * Defaults used when no arguments are set: the disable variant with delete active.
     */
    private int mType = 0;
    private boolean mIsShowDelete = true;

    private static final String KEY_TYPE = "type";
    private static final String KEY_IS_SHOW_DELETE = "is_show_delete";

    public static final int TYPE_FORBIDDEN = 0;
    public static final int TYPE_ENABLE = 1;

    public static LeaveNewTypeMoreDialogFragment newInstance(int type, boolean isShowDelete) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_IS_SHOW_DELETE, isShowDelete);
        LeaveNewTypeMoreDialogFragment fragment = new LeaveNewTypeMoreDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart. Here it is pinned to the bottom at full width with
        // a transparent background, so the inflated layout's own background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.leave_new_type_more_content_view);
        mCancel = view.findViewById(R.id.leave_new_type_more_cancel_tv);
        initData();
        RecyclerUtil.configure(mRecyclerView, 0);
        mCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.leave_new_type_more_dialog_layout, container, false);
    }

    private void initData() {
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE, 0);
            mIsShowDelete = getArguments().getBoolean(KEY_IS_SHOW_DELETE, true);
        }
        mList = new ArrayList<>();
        // A type other than TYPE_FORBIDDEN or TYPE_ENABLE leaves mList empty, so no rows are
        // shown.
        if (mType == TYPE_FORBIDDEN) {
            for (int i = 0; i < mTitle.length; i++) {
                LeaveNewTypeDialogBean bean = new LeaveNewTypeDialogBean();
                bean.setTitle(mTitle[i]);
                bean.setDes(mDes[i]);
                bean.setIcon(mIcons[i]);
                mList.add(bean);
            }
        } else if (mType == TYPE_ENABLE) {
            for (int i = 0; i < mEnableTitle.length; i++) {
                LeaveNewTypeDialogBean bean = new LeaveNewTypeDialogBean();
                bean.setTitle(mEnableTitle[i]);
                bean.setDes(mDes[i]);
                bean.setIcon(mEnableIcons[i]);
                mList.add(bean);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LeaveNewTypeDialogAdapter(mList, mIsShowDelete);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // With no listener set, any row tap only closes the dialog.
            if (mOnItemClickListener == null) {
                dismiss();
                return;
            }
            // Dispatch uses the displayed title, so each case label must match the strings in
            // mTitle and mEnableTitle exactly. Renaming a title there makes its tap do nothing.
            switch (mAdapter.getData().get(i).getTitle()) {
                case "编辑":
                    mOnItemClickListener.onEditClickListener();
                    dismiss();
                    break;
                case "删除":
                    // When delete is not allowed, tapping it does nothing and the dialog stays
                    // open.
                    if (mIsShowDelete) {
                        mOnItemClickListener.onDeleteClickListener();
                        dismiss();
                    }
                    break;
                case "停用":
                    mOnItemClickListener.onForbiddenClickListener();
                    dismiss();
                    break;
                case "启用":
                    mOnItemClickListener.onEnableClickListener();
                    dismiss();
                    break;
            }
        });
    }

    /**
     * Held only in memory, not in the arguments. The host sets it after newInstance.
     */
    private OnItemClick mOnItemClickListener;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClick {
        void onEditClickListener();

        void onDeleteClickListener();

        void onForbiddenClickListener();

        void onEnableClickListener();
    }
}
