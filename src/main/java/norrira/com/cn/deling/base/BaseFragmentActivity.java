/*
 * Base activity that gives subclasses shared screen navigation, a short toast helper and a loading
 * dialog. Each navigation helper builds an explicit Intent for the given class before starting it.
 * The loading dialog is built on the first showLoading call, and that same instance is then shown
 * and dismissed by later calls.
 */
package norrira.com.cn.deling.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import norrira.com.cn.deling.R;
import norrira.com.cn.deling.widget.CustomDialog;

public class BaseFragmentActivity extends AppCompatActivity {

    private Dialog dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition override runs before super.onCreate here and before super.onDestroy
        // below, and each uses its own pair of animation resources.
        overridePendingTransition(R.anim.q, R.anim.p);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.o, R.anim.r);
        super.onDestroy();
    }

    /**
     * 跳转到新Activity
     *
     * @param class_
     */
    protected void OpenActivity(Class<?> class_) {
        Intent intent = new Intent();
        intent.setClass(this, class_);
        startActivity(intent);
    }

    /**
     * 跳转到新Activity有回传
     *
     * @param class_
     */
    protected void OpenActivityForResult(Class<?> class_, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(this, class_);
        // The int argument is passed to startActivityForResult as the request code, so
        // onActivityResult gets it back as requestCode, whatever the parameter is called.
        startActivityForResult(intent, resultCode);
    }

    /**
     * 跳转到新Activity完成当前Activity
     *
     * @param class_
     */
    protected void OpenActivityFinsh(Class<?> class_) {
        Intent intent = new Intent();
        intent.setClass(this, class_);
        startActivity(intent);
        // finish is called after startActivity, so the current activity leaves the back stack once
        // the new one has been launched.
        finish();
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The builder settings apply only on the first call, because later calls reuse the cached
        // dialog and skip the builder.
        if (dialogLoading == null)
            dialogLoading = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(R.layout.C)
                .widthDimenRes(R.dimen.aL)
                .heightDimenRes(R.dimen.aK)
                .style(R.style.cj)
                .build();
        dialogLoading.show();
    }

    public void dismissLoading() {
        // Calling this before any showLoading does nothing, since the dialog is still null.
        if (dialogLoading != null)
            dialogLoading.dismiss();
    }

}
