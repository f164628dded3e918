/*
 * A two-button confirmation dialog that can only be made through its nested Builder, because both
 * constructors are private. The builder collects the title, message, button texts, listeners, text
 * colors and cancel flags. build then inflates scrawl_dialog_yes_or_no, fills its views and wires
 * each button to dismiss the dialog before calling its listener. Any part whose text is empty or
 * null is hidden, so the same layout serves dialogs without a title, without a message or with a
 * single button.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.ebg.livepreview.R;

/**
 * 确认对话框
 */

class YesOrNoDialog extends Dialog
{
    private View contentView;

    /**
     * Applies the scrawl_custom_dialog theme.
     */
    private YesOrNoDialog(Context context)
    {
        this(context, R.style.scrawl_custom_dialog);
    }

    private YesOrNoDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public static class Builder
    {

        private Context context;

        private String title;

        private String message;

        private String negativeText;

        private OnButtonClickListener negativeListener;

        private String positiveText;

        private OnButtonClickListener positiveListener;

        /**
         * Text colors as color ints. 0, the default, keeps the color from the layout.
         */
        private int positiveColor;

        private int negativeColor;

        /**
         * Both default to true, so Back and a tap outside close the dialog.
         */
        private boolean cancelable;

        private boolean cancelableOnTouchOutside;

        /**
         * Both buttons start with default texts and no listeners, so a plain build gives two
         * buttons that only close the dialog.
         */
        public Builder(Context context)
        {
            this.context = context;
            negativeText = "取消";
            positiveText = "确认";
            cancelable = true;
            cancelableOnTouchOutside = true;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener negativeListener)
        {
            negativeText = text;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Resource-id overloads resolve the string immediately through the builder's context.
         */
        public Builder setNegativeButton(int textId, OnButtonClickListener negativeListener)
        {
            negativeText = context.getString(textId);
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveListener(String text, OnButtonClickListener positiveListener)
        {
            positiveText = text;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setPositiveColor(int positiveColor)
        {
            this.positiveColor = positiveColor;
            return this;
        }


        public Builder setNegativeColor(int negativeColor)
        {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setPositiveListener(int textId, OnButtonClickListener positiveListener)
        {
            positiveText = context.getString(textId);
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId)
        {
            this.title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId)
        {
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside)
        {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public YesOrNoDialog build()
        {
            // Each build creates a new dialog, so one builder can produce several.
            final YesOrNoDialog dialog = new YesOrNoDialog(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.scrawl_dialog_yes_or_no, null, false);
            dialog.setContentView(contentView);

            TextView restButton = (TextView) contentView.findViewById(R.id.tv_dialog_no);
            // An empty negative text hides this button and the vertical divider between the two
            // buttons.
            if (TextUtils.isEmpty(negativeText))
            {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                restButton.setVisibility(View.GONE);
            }
            else
            {
                restButton.setText(negativeText);
                restButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The dialog is dismissed before the listener runs. The listener field is
                        // read when the button is clicked, so changing it on the builder after
                        // build changes what a click does.
                        dialog.dismiss();
                        if (negativeListener != null)
                        {
                            negativeListener.onButtonClick(view);
                        }
                    }
                });
            }
            // 0 means no color was set, so the layout's color stays.
            if (negativeColor!=0)
                restButton.setTextColor(negativeColor);

            TextView confirmButton = (TextView) contentView.findViewById(R.id.tv_dialog_yes);
            if (TextUtils.isEmpty(positiveText))
            {
                // If either text is empty, the shared divider is hidden.
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }
            else
            {
                confirmButton.setText(positiveText);
                confirmButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                        if (positiveListener != null)
                        {
                            positiveListener.onButtonClick(view);
                        }
                    }
                });
            }

            if (positiveColor!=0)
                confirmButton.setTextColor(positiveColor);


            TextView titleView = (TextView) contentView.findViewById(R.id.tv_dialog_title);
            // An empty or null title hides the title view, which is the case for the empty title
            // ScrawlActivity passes.
            if (TextUtils.isEmpty(title))
            {
                titleView.setVisibility(View.GONE);
            }
            else
            {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            TextView messageView = (TextView) contentView.findViewById(R.id.tv_dialog_msg);
            if (TextUtils.isEmpty(message))
            {
                messageView.setVisibility(View.GONE);
            }
            else
            {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            // setCancelable controls Back; setCanceledOnTouchOutside controls taps outside the
            // dialog window.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            return dialog;
        }
    }

    /**
     * Receives the tapped button's view and runs after the dialog has been dismissed.
     */
    public interface OnButtonClickListener
    {
        void onButtonClick(View view);
    }
}
