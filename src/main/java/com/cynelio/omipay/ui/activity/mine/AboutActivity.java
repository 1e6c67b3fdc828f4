/*
 * Shows the installed version name, asks the server for the latest app version as soon as data is
 * initialised, and keeps the answer in fields that a later tap on the update row reads. The
 * network callback fills mVersion, mDescription, mDownload_link and is_force_update and only
 * relabels the check text; the update dialog itself opens only from updateEvent, which compares
 * the stored server version with the installed version code. The privacy row opens
 * QuestionActivity with a fixed page address passed as the "redirect_url" extra.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.fragment.AppUpdateFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.UpdateAppManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Description: 关于主页
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.tv_about_check_version)
    TextView tvAboutCheckVersion;
    private AppUpdateFragment appUpdateFragment;
    private UpdateAppManager updateAppManager;


    /**
     * Version code reported by the server; it stays 0 until a successful response fills it, so
     * earlier taps on the update row show the no-update snackbar.
     */
    private int mVersion;
    private String mDescription = "";
    private String mDownload_link;
    /**
     * Passed straight to AppUpdateFragment; this class never reads it otherwise.
     */
    private boolean is_force_update;

    @Override
    public void initUI() {
        setTitle(getString(R.string.about));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // The name is for display only; every version comparison in this class uses versionCode.
        String versionName = OmipayUtils.getPackageInfo(this).versionName;//当前版本名称
        tvAboutVersion.setText("Payapp " + versionName);

        // Created before the request starts so the download callback in updateEvent has a manager
        // to use.
        updateAppManager = new UpdateAppManager(this);
        checkAppUpdate();//获取版本更新信息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.rl_about_update, R.id.tv_about_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_update://版本更新
                updateEvent();
                break;
            case R.id.tv_about_privacy_policy://隐私条款
                Intent intent = new Intent(this, QuestionActivity.class);
                intent.putExtra("redirect_url", "https://www.payments.example/User-Centers/PrivacyPolic.html");
                //跳转到privacy policy
                startActivity(intent);
                break;
        }
    }

    /*
     * Description:检查更新
     */
    private void updateEvent() {
        int versionCode = OmipayUtils.getPackageInfo(this).versionCode;//当前版本号
        // Example: server 12 and installed 11 opens the dialog; 11 against 11, or 0 before any
        // response, shows the snackbar.
        if (mVersion > versionCode) {
            // The listener's download path hands the stored link to updateAppManager and then
            // dismisses the fragment; cancel does nothing.
            appUpdateFragment = new AppUpdateFragment(this, "", mDescription, is_force_update, new AppUpdateFragment.DownloadListener() {
                @Override
                public void showDownloadDialog() {
                    updateAppManager.showmDownloadDialog(mDownload_link);
                    appUpdateFragment.dismiss();
                }

                @Override
                public void cancel() {
                }
            });
            appUpdateFragment.show(getSupportFragmentManager(), TAG);
        } else {
            showSnackbar(getString(R.string.no_version_update));
        }
    }


    /*
     * Description: 获取版本更新
     */
    public void checkAppUpdate() {
        // Falls back to an empty string when no token has been stored.
        String token = (String) SPUtils.get(this, "token", "");
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("type", 1);
            // Logs fixed text only, so the token is never written to the log.
            OkLogger.e(TAG, "==获取版本更新请求json==" + "{\"type\":1}");
            OkGo lo=OkGo.getInstance();
            // Only the exact stored value "English", or no stored value, selects en-US; any other
            // language value selects zh-CN.
            if(SPUtils.get(this, "language", "English").equals("English")){
                HttpHeaders h = lo.getCommonHeaders();
                h.setAcceptLanguage("en-US");
            }else{
                HttpHeaders h = lo.getCommonHeaders();
                h.setAcceptLanguage("zh-CN");
            }
            // The JSON body carries the token and type 1, and the request is tagged with this
            // activity.
            OkGo.<String>post("https://api.payments.example/system/Get_Latest_Version_Android_App")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            OkLogger.e(TAG, "=======获取版本更新onSuccessBody========" + data);
                            try {
                                JSONObject object = new JSONObject(data);
                                // When success is false the server msg is shown in an error
                                // dialog; when success is true but data is null, nothing changes.
                                if (object.getBoolean("success")) {
                                    if (!object.isNull("data")) {
                                        JSONObject obj = object.getJSONObject("data");
                                        // Each getter throws JSONException on a missing key, so
                                        // fields assigned before the failing key keep their new
                                        // values and the rest keep their old ones.
                                        mVersion = obj.getInt("version");
                                        mDescription = obj.getString("description");
                                        mDownload_link = obj.getString("download_link");
                                        is_force_update = obj.getBoolean("is_force_update");
                                        //发现新版本，提示用户更新
                                        int versionCode = OmipayUtils.getPackageInfo(AboutActivity.this).versionCode;//当前版本号
                                        OkLogger.e(TAG, "==当前版本号==" + versionCode + "==返回版本号==" + mVersion);
                                        // Only the label changes here; the user still has to tap
                                        // the row to get the dialog.
                                        if (mVersion > versionCode) {
                                            tvAboutCheckVersion.setText(R.string.has_new_version);
                                        }
                                    }
                                } else {
                                    String msg = object.getString("msg");
                                    OmipayUtils.showCustomDialog(AboutActivity.this,
                                            SweetAlertDialog.ERROR_TYPE, getString(R.string.get_app_version_information_failed), msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }
                                            , null);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed, leaving the screen unchanged.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network errors are only logged; fields keep their earlier values.
                            OkLogger.e(TAG, "=======获取版本更新onError========" + response.body());
                        }
                    });
        } catch (JSONException e1) {
            // Only the two put calls above can reach this catch, since the response parsing has
            // its own handler.
            e1.printStackTrace();
        }

    }

}
