/*
 * Builds a titleless update prompt whose buttons depend on showNegative. When it is true, both
 * buttons show and each closes the dialog. When it is false, only the positive button shows, and
 * clicking it leaves the dialog open. The cancelable flag defaults to false and controls whether
 * the back key can close it. The setters chain, and build reads them once, so set them all first.
 */
package com.raldaro.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

/**
 * 版本更新对话框
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, and build calls setContentView
        // only later, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class UpdateDialogBuilder {

        private Activity activity;
        /**
         * This defaults to false, so unless it is set the back key will not close the dialog.
         */
        private boolean cancelable;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        // 是否显示取消按钮（强制更新时不显示）
        private boolean showNegative;
        private DialogInterface.OnClickListener negativeListener;

        public UpdateDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public UpdateDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UpdateDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public UpdateDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public UpdateDialogBuilder setNegativeButton(boolean show, DialogInterface.OnClickListener listener) {
            this.showNegative = show;
            this.negativeListener = listener;
            return this;
        }

        public UpdateDialog build() {
            final UpdateDialog dialog = new UpdateDialog(activity);
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
            TextView messageView = (TextView) layout.findViewById(R.id.tv_update_message);
            Button positiveButton = (Button) layout.findViewById(R.id.btn_update_positive);
            Button negativeButton = (Button) layout.findViewById(R.id.btn_update_negative);
            messageView.setText(message);
            // Only null keeps the layout's label. Unlike ConfirmDialog, an empty string is applied
            // as given.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss check. With showNegative false, the
                    // dialog is still showing afterwards and stays up.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // 可选更新点击后关闭；强制更新保持显示
                    if (showNegative) {
                        dialog.dismiss();
                    }
                }
            });
            if (showNegative) {
                negativeButton.setVisibility(View.VISIBLE);
                // Without a listener this button only dismisses. With a listener, the listener
                // must dismiss the dialog itself.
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
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                negativeButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // This is applied after the content is set. With false, the back key does not close
            // the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
