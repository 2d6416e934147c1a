/*
 * Uses the same one-button behaviour as SureCustomDialog, shown with the fingerprint layout, which
 * supplies the button and message ids.
 */
package com.lannedor.adapay.customview;

import android.content.Context;

import com.lannedor.adapay.R;

/**
 * 指纹验证提示框：提示按压指纹，一个按钮（取消）
 */
public class FingerprintDialog extends SureCustomDialog {

    public FingerprintDialog(Context context) {
        super(context, R.layout.dialog_fingerprint);
    }
}
