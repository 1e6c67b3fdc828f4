/*
 * Shows the QR-code login authorization screen without a title bar, and sends clicks from its
 * confirm button and cancel text to this activity's single onClick, which tells the two apart by
 * view id.
 */
package com.cynelio.personalcenter.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.personalcenter.R;

/**
 * 扫码二维码登录授权页
 */
public class ScanQrcodeLoginAuthorizeActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "ScanQrcodeLoginAuthorizeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_qrcode_login_authorize);
        // initUI must run after setContentView, because its findViewById calls look up views in
        // that layout.
        initUI();
    }

    private void initUI() {
        Button btnConfirm = findViewById(R.id.btn_scan_qrcode_login_authorize_confirm);
        TextView tvCancel = findViewById(R.id.tv_scan_qrcode_login_authorize_cancel);
        btnConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_scan_qrcode_login_authorize_confirm) {

        } else if (view.getId() == R.id.tv_scan_qrcode_login_authorize_cancel) {

        }
    }
}
