/*
 * Builds a centred dialog in two steps. The Builder collects a context, a layout, width and height
 * dimension resources, a theme and whether an outside touch cancels, and build hands it to the
 * private constructor, which applies all of them at once.
 */
package norrira.com.cn.deling.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 自定义布局、尺寸和样式的对话框
 */
public class CustomDialog extends Dialog {

    /**
     * view, widthDimenRes and heightDimenRes must be set before build: an unset one stays 0, and
     * looking up resource 0 throws Resources.NotFoundException. An unset style stays 0, which
     * makes Dialog use its default theme.
     */
    private CustomDialog(Builder builder) {
        super(builder.context, builder.style);
        setContentView(builder.layoutRes);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // The size comes from dimension resources converted to pixels, so it follows the device
        // density.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = builder.context.getResources().getDimensionPixelSize(builder.widthRes);
        lp.height = builder.context.getResources().getDimensionPixelSize(builder.heightRes);
        getWindow().setAttributes(lp);
    }

    public static final class Builder {
        private final Context context;
        private boolean cancelTouchout;
        private int layoutRes;
        private int widthRes;
        private int heightRes;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder view(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder widthDimenRes(int widthRes) {
            this.widthRes = widthRes;
            return this;
        }

        public Builder heightDimenRes(int heightRes) {
            this.heightRes = heightRes;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
