package com.lannedor.adapay.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannedor.adapay.R;

/**
 * 确定/取消两个按钮的提示框
 */
public class CustomDialog extends Dialog {

    private TextView mMessage;
    private Button mYes;
    private Button mNo;
    private onYesOnclickListener mYesOnclickListener;
    private onNoOnclickListener mNoOnclickListener;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        mMessage = (TextView) findViewById(R.id.dialog_message);
        mYes = (Button) findViewById(R.id.dialog_yes);
        mNo = (Button) findViewById(R.id.dialog_no);
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYesOnclickListener != null) {
                    mYesOnclickListener.onYesClick();
                }
            }
        });
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoOnclickListener != null) {
                    mNoOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        if (text != null) {
            mYes.setText(text);
        }
        mYesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        if (text != null) {
            mNo.setText(text);
        }
        mNoOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
