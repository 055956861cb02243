/*
 * Callbacks for a dialog's confirm and cancel actions, with no arguments passed.
 */
package com.prilemex.office.itf;

/**
 * 弹框确定或取消
 */
public interface OfficeDialogClickListener {

    void onEnsure();

    void onCancel();

}
