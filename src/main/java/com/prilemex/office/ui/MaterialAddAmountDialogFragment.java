/*
 * Dialog that adds stock to one material: it shows the current stock, previews the new total as
 * the user types, and on confirm sends the entered amount to the server. newInstance packs the
 * material into the fragment arguments, and onViewCreated reads it back and wires up the views.
 * confirm() then posts material_id and num through OfficeApi2Helper. On success the dialog closes
 * and the listener registered through setListener is notified.
 */
package com.prilemex.office.ui;

import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.Map;

import unnamed.ToastUtil;
import unnamed.ScreenUtil;

public class MaterialAddAmountDialogFragment extends DialogFragment {

    private TextView mTitle;
    private TextView mHintTv;
    private TextView mConfirm;
    private EditText mInput;
    private TextView mCancel;
    private OfficeMaterialBean mData;
    private AddMountListener mListener;
    private OfficeApi2Helper mApiHelper;

    public static MaterialAddAmountDialogFragment newInstance(OfficeMaterialBean data) {
        // Stores the material under the "data" argument key, which onViewCreated reads back; the
        // framework keeps fragment arguments when the fragment is recreated.
        MaterialAddAmountDialogFragment fragment = new MaterialAddAmountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(AddMountListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 居中显示，宽度为屏幕宽度的80%
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A dim amount of zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0.f;
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_material_add_amount, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.title_tv);
        mHintTv = view.findViewById(R.id.amount_desc_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        mCancel = view.findViewById(R.id.cancel_iv);
        mInput = view.findViewById(R.id.count_et);
        mApiHelper = OfficeApi2Helper.getInstance(requireContext());
        mConfirm.setOnClickListener(v -> confirm());
        mCancel.setOnClickListener(v -> getDialog().dismiss());
        // mData has to be read here, before the title, the hint and the text watcher below use it.
        mData = getArguments().getParcelable("data");

        String titleText = "新增\u201C" + mData.name + "\u201D入库";
        mTitle.setText(titleText);

        String text = "新增后的当前库存为：" + mData.num;
        mHintTv.setText(text);

        mInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Recomputes the preview as the stored stock plus the typed amount. For example, a
                // stock of 10 with input "5" shows 15, and clearing the field shows 10 again; the
                // sum is cast to int.
                String string = s.toString();
                // 输入清空时按0计算
                int num = string.isEmpty() ? 0 : Integer.parseInt(string);
                int totalNum = (int) (mData.num + num);
                String text = "新增后的当前库存为：" + totalNum;
                mHintTv.setText(text);
            }
        });
    }

    private void confirm() {
        // The raw typed text is sent as num; an empty field only shows a toast and sends no
        // request.
        String number = mInput.getText().toString();
        if ("".equals(number)) {
            ToastUtil.show(requireContext(), "请输入数量");
            return;
        }
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("material_id", String.valueOf(mData.id));
        params.put("num", number);
        mApiHelper.updateMaterialNum(this, params, new ResponseObserver(requireContext()) {
            @Override
            public void onSuccess(BaseResult2 response) {
                // The dialog is dismissed and onSuccess fires only when a listener has been set.
                if (mListener != null) {
                    getDialog().dismiss();
                    mListener.onSuccess();
                }
            }
        });
    }

    /**
     * Callback for the result of the stock update; this fragment only ever invokes onSuccess.
     */
    public interface AddMountListener {

        void onSuccess();

        void onFailure(String msg);
    }
}
