/*
 * Login screen that binds the username and password fields and their error views, sends login taps
 * to LoginActivityPresenter and shows the error state the presenter reports back. The methods that
 * write to fields (setAccount, setPassword, showUserNameOrPasswordError) need initView to have
 * assigned the views first, and initView itself asks the presenter to prefill the stored account.
 * A tap on the login button passes the raw text of both fields to presenter.login, which checks it
 * and calls showUserNameOrPasswordError with the outcome.
 */
package cn.aldevia.h5container.modules.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.base.activity.BaseActivity;
import cn.aldevia.h5container.common.utils.DialogUtil;
import cn.aldevia.h5container.common.utils.IntentUtil;

public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View, View.OnClickListener {

    View inputUsernameLine;
    View inputPasswordLine;
    TextView tvErrorUsername;
    TextView tvErrorPassword;
    EditText etUsername;
    EditText etPassword;
    RelativeLayout rlLogin;

    /**
     * Starts this screen from any Context through IntentUtil, with no extras, so its starting
     * content comes only from what initView loads.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dsbrige_activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        inputUsernameLine = findViewById(R.id.line_input_username);
        inputPasswordLine = findViewById(R.id.line_input_password);
        tvErrorUsername = findViewById(R.id.tv_error_username);
        tvErrorPassword = findViewById(R.id.tv_error_password);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        rlLogin = findViewById(R.id.layout_login);
        rlLogin.setOnClickListener(this);
        // Must come after the findViewById calls, because the presenter calls setAccount and
        // showUserNameOrPasswordError, which write to these views.
        presenter.initUserNameAndPassword();
        // Moves the cursor to the end of the prefilled account text; with nothing filled the
        // length is 0 and the cursor sits at the start.
        etUsername.setSelection(etUsername.getText().length());
        rlLogin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CE042C")));
    }

    @Override
    protected LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter(this);
    }

    public void setAccount(String username) {
        etUsername.setText(username);
    }

    public void setPassword(String password) {
        etPassword.setText(password);
    }

    /**
     * Each known errorType sets both underline colours and both error labels, so any earlier error
     * state is fully replaced. errorMsg is not read for ERROR_NOT_ERROR, which is why the
     * presenter passes null there. In the combined case the same message appears under both
     * fields, and an unknown errorType changes nothing.
     */
    @Override
    public void showUserNameOrPasswordError(int errorType, String errorMsg) {
        switch (errorType) {
            case LoginActivityContract.ERROR_NOT_ERROR:
                inputUsernameLine.setBackgroundColor(getResources().getColor(R.color.color_C9CED4));
                inputPasswordLine.setBackgroundColor(getResources().getColor(R.color.color_C9CED4));
                tvErrorUsername.setVisibility(View.INVISIBLE);
                tvErrorPassword.setVisibility(View.INVISIBLE);
                break;
            case LoginActivityContract.ERROR_USERNAME_ERROR:
                tvErrorUsername.setVisibility(View.VISIBLE);
                tvErrorUsername.setText(errorMsg);
                tvErrorPassword.setVisibility(View.INVISIBLE);
                inputUsernameLine.setBackgroundColor(Color.parseColor("#CE042C"));
                inputPasswordLine.setBackgroundColor(getResources().getColor(R.color.color_C9CED4));
                break;
            case LoginActivityContract.ERROR_PASSWORD_ERROR:
                tvErrorUsername.setVisibility(View.INVISIBLE);
                tvErrorPassword.setVisibility(View.VISIBLE);
                tvErrorPassword.setText(errorMsg);
                inputUsernameLine.setBackgroundColor(getResources().getColor(R.color.color_C9CED4));
                inputPasswordLine.setBackgroundColor(Color.parseColor("#CE042C"));
                break;
            case LoginActivityContract.ERROR_USERNAME_AND_PASSWORD_ERROR:
                tvErrorUsername.setVisibility(View.VISIBLE);
                tvErrorPassword.setVisibility(View.VISIBLE);
                tvErrorUsername.setText(errorMsg);
                tvErrorPassword.setText(errorMsg);
                inputUsernameLine.setBackgroundColor(Color.parseColor("#CE042C"));
                inputPasswordLine.setBackgroundColor(Color.parseColor("#CE042C"));
                break;
        }
    }

    @Override
    public void onClick(View e) {
        // The field text is read at tap time and passed on unchecked; all validation happens in
        // the presenter.
        int id = e.getId();
        if (id == R.id.layout_login) {
            presenter.login(etUsername.getText().toString(), etPassword.getText().toString());
        } else if (id == R.id.tv_get_account) {
            // Shows a one-button tips dialog built only from string resources; nothing else on the
            // screen changes.
            DialogUtil.alert(this, R.string.text_tips, R.string.text_get_account_tips, R.string.text_know).show();
        }
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }
}
