/*
 * Dialog with a message and one confirm button; subclasses pass their own layout to the protected
 * constructor and add more buttons. The confirm button dismisses the dialog unless a listener is
 * set, in which case only the listener handles the click.
 */
package com.lannedor.adapay.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannedor.adapay.R;

/**
 * 只有一个确定按钮的提示框
 */
public class SureCustomDialog extends Dialog {

    private TextView mMessage;
    private Button mYes;
    private onYesOnclickListener mYesOnclickListener;

    public SureCustomDialog(Context context) {
        this(context, R.layout.dialog_sure_custom);
    }

    /**
     * 换一个布局（按钮id为dialog_yes，提示文字id为dialog_message）
     */
    protected SureCustomDialog(Context context, int layout) {
        // All layouts share the CustomDialog theme.
        super(context, R.style.CustomDialog);
        setContentView(layout);
        // Both views are looked up right after setContentView; a layout missing either id yields
        // null here, and the listener setup below then throws.
        mMessage = (TextView) findViewById(R.id.dialog_message);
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

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        // Null text keeps the label from the layout.
        if (text != null) {
            mYes.setText(text);
        }
        mYesOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
