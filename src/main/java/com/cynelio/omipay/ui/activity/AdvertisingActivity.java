/*
 * Shows a splash advertisement with a three-second countdown, then opens a login screen. initUI
 * picks a downloaded ad image by a rotating index saved in SPUtils, saves the next index for the
 * following launch, and starts the countdown on a main-thread Handler. Tapping the skip text, or
 * the countdown reaching zero, calls toLoginActivityEvent. Tapping the image cancels the countdown
 * and routes by the ImageBean type at currentIndex to a stored link, the send screen, customer
 * service or a WeChat mini program. Every navigation path finishes this activity.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ImageBean;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.utils.OkLogger;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class AdvertisingActivity extends AppCompatActivity {

    private String TAG = "AdvertisingActivity";
    private int currentIndex;          //当前展示的广告图片Index
    private int displayImageIndex;     //下次展示的广告图片Index
    private List<ImageBean> imageBeanList;    //所有的广告图
    /**
     * Both are set only in timer(). onDestroy and onViewClicked remove conrunnble from handler so
     * it stops re-posting itself.
     */
    private Handler handler;
    private Runnable conrunnble;
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.tv_advertising)
    TextView tvAdvertising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Without this removal a pending tick could still call toLoginActivityEvent after the
        // activity is destroyed.
        if (conrunnble != null && handler != null) {
            handler.removeCallbacks(conrunnble);
        }
        super.onDestroy();
    }

    private void initUI() {
        ButterKnife.bind(this);

        //初始化状态栏
        BaseActivity.initStatusBar(this);

        //设置透明导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // May be null when the launching Intent carries no list, and onViewClicked then uses
        // jumpHrefEvent.
        imageBeanList = (List<ImageBean>) getIntent().getSerializableExtra("ImageBeanList");
        //当前显示图片索引
        displayImageIndex = (int) SPUtils.get(AdvertisingActivity.this, "DisplayImageIndex", 0);
        // currentIndex is the shown image's index: the stored value, or 0 when the display wraps.
        // With no local images it can be at or past the end; the click handlers and jumpHrefEvent
        // allow for this.
        currentIndex = displayImageIndex;
        // When this list is null or empty, no image is loaded and DisplayImageIndex is not
        // rewritten.
        List<String> downloadImageLocalFileUrlList = SPUtils.getList(AdvertisingActivity.this, "DownloadImageFileUrlList");
        OkLogger.e(TAG, "==当前索引==" + displayImageIndex);
        if (downloadImageLocalFileUrlList != null && downloadImageLocalFileUrlList.size() != 0) {
            // Within range the stored index is shown and then advanced. For example, with 3 images
            // and a stored 2, image 2 is shown and 3 is saved.
            if (displayImageIndex < downloadImageLocalFileUrlList.size()) {
                OkLogger.e(TAG, "==本地图片地址==" + downloadImageLocalFileUrlList.get(displayImageIndex));
                Picasso.with(AdvertisingActivity.this).load(downloadImageLocalFileUrlList.get(displayImageIndex)).fit().into(ivAdvertising);
                displayImageIndex++;
            } else {
                // Past the end the display wraps. With 3 images and a stored 3, image 0 is shown
                // and 1 is saved. With a single image 0 is saved, so that image repeats.
                displayImageIndex = 0;
                currentIndex = 0;
                Picasso.with(AdvertisingActivity.this).load(downloadImageLocalFileUrlList.get(displayImageIndex)).fit().into(ivAdvertising);
                if (downloadImageLocalFileUrlList.size() > 1)
                    displayImageIndex = 1;
            }
            SPUtils.put(AdvertisingActivity.this, "DisplayImageIndex", displayImageIndex);
        }
        timer();
    }

    /**
     * Both taps cancel the countdown first so it cannot navigate as well. For the image, an index
     * equal to the list size is clamped to the last entry (size 3 and index 3 use entry 2). An
     * empty list or a larger index falls back to jumpHrefEvent. A type outside 0 to 3 matches no
     * case.
     */
    @OnClick({R.id.iv_advertising, R.id.tv_advertising})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_advertising:
                //跳过点击事件
                if (conrunnble != null && handler != null) {
                    handler.removeCallbacks(conrunnble);
                }
                toLoginActivityEvent();
                break;
            case R.id.iv_advertising:
                if (conrunnble != null && handler != null) {
                    handler.removeCallbacks(conrunnble);
                }
                if (imageBeanList == null)
                    jumpHrefEvent();
                else {
                    if (imageBeanList.size() > 0 && currentIndex <= imageBeanList.size()) {
                        if (currentIndex == imageBeanList.size()) {
                            // This decrements the field itself, so jumpHrefEvent in case 0 reads
                            // the clamped index.
                            currentIndex--;
                        }
                        ImageBean imageBean = imageBeanList.get(currentIndex);
                        switch (imageBean.getType()) {
                            //原广告跳转链接
                            case 0:
                                jumpHrefEvent();
                                break;
                            //发送
                            case 1:
                                Intent intent = new Intent(AdvertisingActivity.this, MonixSendActivity.class);
                                intent.putExtra("IsFromAdvertising", true);
                                startActivity(intent);
                                finish();
                                break;
                            //咨询通道
                            case 2:
                                // Only the stored value "简体中文" selects the CN page. Any other
                                // value, including the default "English", gets the EN page.
                                String language = (String) SPUtils.get(AdvertisingActivity.this, "language", "English");
                                String redirect_url;
                                if (language.equals("简体中文")) {
                                    redirect_url = "https://www.payapp.example/app_h5/customer_service.html?language=CN&brand=payapp";
                                } else {
                                    redirect_url = "https://www.payapp.example/app_h5/customer_service.html?language=EN&brand=payapp";
                                }
                                Intent questIntent = new Intent(AdvertisingActivity.this, QuestionActivity.class);
                                questIntent.putExtra("redirect_url", redirect_url);
                                questIntent.putExtra("isFromAdvertising", true);
                                startActivity(questIntent);
                                finish();
                                break;
                            //小程式
                            case 3:
                                // toLoginActivityEvent starts a login screen and calls finish(),
                                // but finish() does not end this method, so the mini-program
                                // request below is still sent.
                                toLoginActivityEvent();
                                //登录跳转小程式
                                IWXAPI api = WXAPIFactory.createWXAPI(AdvertisingActivity.this, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID";
                                req.miniprogramType = 0;
                                api.sendReq(req);
                                break;
                        }
                    } else {
                        jumpHrefEvent();
                    }
                }
                break;
        }
    }

    //广告跳转链接
    private void jumpHrefEvent() {
        // Opens the stored link for the current ad in QuestionActivity. With no stored links it
        // goes to login instead. An index beyond the link list uses the first link, e.g. with 2
        // links a currentIndex of 4 opens link 0.
        List<String> downloadHrefList = SPUtils.getList(AdvertisingActivity.this, "DownloadImageHrefList");
        if (downloadHrefList == null || downloadHrefList.isEmpty()) {
            toLoginActivityEvent();
            return;
        }
        Intent intent = new Intent(AdvertisingActivity.this, QuestionActivity.class);
        if (currentIndex < downloadHrefList.size()) {
            intent.putExtra("redirect_url", downloadHrefList.get(currentIndex));
            OkLogger.e("==获取当前保存的下载过的跳转链接==" + downloadHrefList.get(currentIndex));
        } else {
            intent.putExtra("redirect_url", downloadHrefList.get(0));
            OkLogger.e("==获取当前保存的下载过的跳转链接==" + downloadHrefList.get(0));
        }
        intent.putExtra("isFromAdvertising", true);
        startActivity(intent);
        finish();
    }

    /**
     * A single runnable re-posts itself every second while total is positive. The label reads 3, 2
     * and 1 at 0 s, 1 s and 2 s, and the run at 3 s finds total at 0 and calls
     * toLoginActivityEvent. Because total lives in that one instance, each run sees the previous
     * decrement.
     */
    private void timer() {
        handler = new Handler();
        conrunnble = new Runnable() {
            long interval = 1000;
            long total = 3000;

            @Override
            public void run() {
                if (total > 0) {
                    // conrunnble is the field holding this same instance, so the next tick is
                    // queued before the label changes.
                    handler.postDelayed(conrunnble, interval);
                    // Integer division turns 3000 into the displayed 3.
                    tvAdvertising.setText(total / 1000 + getString(R.string.skip));
                    total -= interval;
                } else {
                    toLoginActivityEvent();
                }
            }
        };
        // 投递到主线程运行
        handler.post(conrunnble);
    }

    //跳转登录界面
    private void toLoginActivityEvent() {
        // Picks the login screen from saved state. With no saved CurrentLoginBean, or after a
        // logout, it opens PersonalCenterLoginActivity. Otherwise it opens PasswordLoginActivity
        // prefilled with the saved account and phone-login flag. Every path passes entrance type,
        // language and the fingerprint flag and uses request code 521.
        boolean isOpenFingerprintLogin = (boolean) SPUtils.get(AdvertisingActivity.this, "IsOpenFingerprintLogin", false);
        String language = (String) SPUtils.get(AdvertisingActivity.this, "language", "English");
        Boolean isLogOut = (Boolean) SPUtils.get(AdvertisingActivity.this, "IsLogout", false);
        //当前的登录信息
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(AdvertisingActivity.this, "CurrentLoginBean");
        Intent intent;
        if (currentLoginBean == null) {//首次登录
            intent = new Intent(AdvertisingActivity.this, PersonalCenterLoginActivity.class);
            intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
            intent.putExtra("Language", language);
            intent.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
            startActivityForResult(intent, 521);
        } else {//不是首次登录
            if (isLogOut) {//退出登录
                intent = new Intent(AdvertisingActivity.this, PersonalCenterLoginActivity.class);
                intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language", language);
                intent.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
                startActivityForResult(intent, 521);
            } else {//未退出登录
                intent = new Intent(AdvertisingActivity.this, PasswordLoginActivity.class);
                intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language", language);
                if (currentLoginBean != null) {
                    intent.putExtra("IsPhone", currentLoginBean.getUsePhoneLogin());
                    intent.putExtra("Account", currentLoginBean.getAccount());
                }
                intent.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
                startActivityForResult(intent, 521);
            }
        }
        // Finishing removes the ad screen from the back stack, so Back from login does not return
        // here.
        finish();
    }

}
