package com.lannedor.adapay.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannedor.adapay.R;

/**
 * 指纹验证提示框：提示按压指纹，一个按钮（取消）
 */
public class FingerprintDialog extends Dialog {

    private Button mYes;
    private onYesOnclickListener mYesOnclickListener;

    public FingerprintDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_fingerprint);
        mYes = (Button) findViewById(R.id.dialog_yes);
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYesOnclickListener != null) {
                    mYesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        if (text != null) {
            mYes.setText(text);
        }
        mYesOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
