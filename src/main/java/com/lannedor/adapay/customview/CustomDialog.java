/*
 * Two-button prompt built on SureCustomDialog with its own layout, which must also hold the yes
 * button and message ids that the parent looks up.
 */
package com.lannedor.adapay.customview;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannedor.adapay.R;

/**
 * 确定/取消两个按钮的提示框
 */
public class CustomDialog extends SureCustomDialog {

    private Button mNo;
    private onNoOnclickListener mNoOnclickListener;

    public CustomDialog(Context context) {
        super(context, R.layout.dialog_custom);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        mNo = (Button) findViewById(R.id.dialog_no);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener, once set, replaces the default dismiss, so it must close the dialog
                // itself when needed.
                if (mNoOnclickListener != null) {
                    mNoOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        // Null text keeps the label from the layout.
        if (text != null) {
            mNo.setText(text);
        }
        mNoOnclickListener = listener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
