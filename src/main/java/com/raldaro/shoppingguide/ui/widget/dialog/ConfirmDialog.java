/*
 * The builder collects the message, button texts and listeners. create inflates the confirm
 * layout, fills it and wires both buttons to one dialog using the CommonDialog style. Each button
 * passes the dialog and its button constant to its listener, which then decides whether to
 * dismiss. A button without a listener just dismisses. The setters chain and can be called in any
 * order before create.
 */
package com.raldaro.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

/**
 * 确认对话框：一段提示和确定、取消两个按钮。按钮的监听收到对话框本身，由监听决定是否关闭；
 * 按钮文字为空时用默认的“确定”“取消”。
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        // The style is fixed, and no constructor accepts another theme.
        super(context, R.style.CommonDialog);
    }

    public static class Builder {

        private Context context;
        private CharSequence message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // The dialog is declared final so the anonymous click listeners can capture it.
            final ConfirmDialog dialog = new ConfirmDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            TextView messageView = (TextView) layout.findViewById(R.id.tv_confirm_message);
            Button positiveButton = (Button) layout.findViewById(R.id.btn_confirm_positive);
            Button negativeButton = (Button) layout.findViewById(R.id.btn_confirm_negative);
            // A null message leaves the text view empty.
            messageView.setText(message);
            // Null or empty text keeps the layout's default label, so passing "" is the same as
            // not setting it.
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // The dialog stays open unless the listener dismisses it. For example, a
                        // listener that only validates input can keep it showing.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The content view is set after all the wiring is done. Each call to create returns a
            // new dialog with its own inflated view.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
