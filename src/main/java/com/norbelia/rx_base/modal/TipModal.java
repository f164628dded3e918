/*
 * Static helpers that show the user privacy dialog built on CommonTipModal2, with the policy name
 * inside the message turned into a colored link. Each entry point first looks for a fragment
 * tagged "showUserPrivacy" and reuses it, building and wiring a new one only when none exists, and
 * then shows it unless it is already added. A reused dialog keeps its earlier callbacks, so
 * listeners passed on a later call apply only when a new dialog is built. The cancel button
 * carries the agree text and the submit button carries the disagree text.
 */
package com.norbelia.rx_base.modal;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.utils.GrowingIOUtils;

/**
 * @Description: 弹窗组件
 */
public class TipModal {

    /**
     * Default variant: agreeing only dismisses and disagreeing finishes the activity. Any
     * exception from show is ignored, and the modal is still returned.
     */
    public static DialogFragment showUserPrivacy(@NonNull FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        final CommonTipModal2 tipModal =
                (CommonTipModal2) fm.findFragmentByTag("showUserPrivacy");
        final CommonTipModal2 modal;
        if (tipModal == null) {
            modal = buildPrivacyModal(activity, null);
            modal.setOnCancelClickListener(new CommonTipModal2.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    modal.dismiss();
                }
            });

            modal.setOnSubmitClickListener(new CommonTipModal2.OnSubmitClickListener() {
                @Override
                public void onSubmit() {
                    activity.finish();
                }
            });
        } else {
            modal = tipModal;
        }
        if (!modal.isAdded()) {
            try {
                modal.show(fm, "showUserPrivacy");
            } catch (Exception e) {
            }
        }
        return modal;
    }

    /**
     * Same as the four-argument form with no override for link clicks.
     */
    public static DialogFragment showUserPrivacy(
            @NonNull FragmentActivity activity,
            final Modal2Listener agree,
            final Modal2Listener disagree
    ) {
        return showUserPrivacy(activity, agree, disagree, null);
    }

    public static DialogFragment showUserPrivacy(
            @NonNull FragmentActivity activity,
            final Modal2Listener agree,
            final Modal2Listener disagree,
            @Nullable ClickHighLightListener listener
    ) {
        return show(activity, agree, disagree, listener);
    }

    /**
     * Shared path for the listener variants, following the same reuse-by-tag rule as the default
     * variant.
     */
    private static CommonTipModal2 show(
            @NonNull FragmentActivity activity,
            final Modal2Listener agree,
            final Modal2Listener disagree,
            @Nullable ClickHighLightListener listener
    ) {
        FragmentManager fm = activity.getSupportFragmentManager();
        final CommonTipModal2 tipModal =
                (CommonTipModal2) fm.findFragmentByTag("showUserPrivacy");
        final CommonTipModal2 modal;
        if (tipModal == null) {
            modal = buildPrivacyModal(activity, listener);
            // 取消按钮显示为“同意”
            modal.setOnCancelClickListener(new CommonTipModal2.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    String userName = UserInfoManager.getInstance().getUserName();
                    String mobile = UserInfoManager.getInstance().getUserphone();
                    // Before calling agree, records an analytics event whose title joins the
                    // stored user name and phone.
                    String agreetTitle = userName+"("+mobile+")"+"同意了"+"隐私政策";
                    GrowingIOUtils.track(activity,"c_agree_privacy_policy",GrowingIOUtils.getTrackJson("人脸隐私政策","人脸隐私政策","1",agreetTitle));

                    agree.onClick(modal);
                }
            });
            // Fires on the button showing the disagree text, after CommonTipModal2 has already
            // dismissed the dialog.
            modal.setOnSubmitClickListener(new CommonTipModal2.OnSubmitClickListener() {
                @Override
                public void onSubmit() {
                    disagree.onClick(modal);
                }
            });
        } else {
            modal = tipModal;
        }
        if (!modal.isAdded()) {
            try {
                modal.show(fm, "showUserPrivacy");
            } catch (Exception e) {
            }
        }
        return modal;
    }

    private static CommonTipModal2 buildPrivacyModal(
            @NonNull final FragmentActivity activity,
            final ClickHighLightListener listener
    ) {
        // The content argument is null, so the spanned text set below is what the dialog shows.
        CommonTipModal2 modal = CommonTipModal2.newInstance(
                activity.getString(R.string.rx_user_privacy_tip),
                null,
                activity.getString(R.string.rx_disagree),
                activity.getString(R.string.rx_agree)
        );
        String name = activity.getString(R.string.rx_user_privacy_name);
        String content = activity.getString(R.string.rx_agent_content, name);
        // Only the first occurrence of the name in the formatted message becomes the link.
        int start = content.indexOf(name);
        int end = start + name.length();
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // A listener that returns true handles the tap itself and skips the
                        // default navigation.
                        if (listener != null && listener.clickListener()) {
                            return;
                        }
                        // Opens the bundled policy page through the router, with the title
                        // stripped of the 《 and 》 marks, e.g. 《X》 becomes X.
                        ARouter.getInstance().build("/webview/H5")
                                .withString("intent_web_url", "file:///android_asset/user_privacy_policy.html")
                                .withString("intent_web_title", name.replace("《","").replace("》",""))
                                .navigation(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Sets a fixed link color with no underline, in place of the default link
                        // style.
                        ds.setColor(Color.parseColor("#108EE9"));
                        ds.setUnderlineText(false);
                    }
                },
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        modal.setContent(spannable);
        modal.setContentGravity(Gravity.START);
        // A transparent highlight removes the tap highlight on the link.
        modal.setContentHighlightColor(android.R.color.transparent);
        return modal;
    }

    /**
     * Returns true to consume a tap on the policy link.
     */
    public interface ClickHighLightListener {
        public boolean clickListener();
    }

    /**
     * Receives the dialog whose button was clicked.
     */
    public interface Modal2Listener {

        void onClick(
                @NonNull CommonTipModal2 modal
        );
    }

}
