/*
 * Shows a payment QR code for the branch passed in the "BranchesBean" intent extra. By default
 * this is the aggregate code (type 1), built locally from the branch id. After the user confirms,
 * it can switch to a UnionPay code (type 2), whose URL is fetched from the server and then encoded
 * as a QR image. type is the state shared by the change button, the confirmation dialogs and the
 * network callbacks, and every failure path resets it to 1 through showAggregateCode. The share
 * icon captures the code card as an image and offers it through a system chooser. Super admins can
 * also open the branch's fee rates.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.home.StoreQrCodeGuideActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.ShareFragment;
import com.cynelio.omipay.utils.CodeUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRecommendedActivity extends BaseActivity {
    @BindView(R.id.tv_store_recommend_scan_code)
    TextView tvStoreRecommendScanCode;
    @BindView(R.id.btn_store_recommend_view_branch_rate)
    Button btnStoreRecommendViewBranchRate;
    @BindView(R.id.rl_store_recommend)
    LinearLayout rlStoreRecommend;
    @BindView(R.id.iv_store_recommend_qrcode)
    ImageView ivStoreRecommendQrcode;
    @BindView(R.id.tv_store_recommend_store_name)
    TextView tvStoreRecommendStoreName;
    @BindView(R.id.tv_store_recommend_change_tips)
    TextView tvStoreRecommendChangeTips;
    @BindView(R.id.iv_store_recommend_logo)
    ImageView ivStoreRecommendLogo;

    private ShareFragment photoFragment;
    //1是聚合码，2是银联码
    private int type = 1;
    /**
     * Created only when switching to the UnionPay code. Both the success callback and the error
     * callback dismiss it.
     */
    private LoadingFragment loadingFragment;
    /**
     * Supplies the merchant number used in the UnionPay request.
     */
    private MerchantBean mMerchantBean;
    /**
     * Provides the name, logo, id (aggregate URL), number (UnionPay request) and fee rate list
     * shown by this screen.
     */
    private BranchesBean mBranchesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.title_branch_qrcode));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightImageview(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEvent();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_recommend;
    }

    @Override
    public void initData() {
        //商户信息
        mMerchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        // The caller must pass the branch under this key. The name is set before the logo is
        // checked.
        mBranchesBean = (BranchesBean) this.getIntent().getSerializableExtra("BranchesBean");
        tvStoreRecommendStoreName.setText(mBranchesBean.getName());
        if (mBranchesBean != null) {
            // The logo is loaded only when its URL is non-empty. Otherwise the image view keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(mBranchesBean.getQr_logo_url())) {
                Glide.with(this).load(mBranchesBean.getQr_logo_url()).into(ivStoreRecommendLogo);
            }
        }
        // The first code shown is always the aggregate one, which matches type starting at 1.
        setQRcode();
        // 超级管理员可查看费率
        if (OmipayUtils.judgeIsSuperAdmin(this)) {
            btnStoreRecommendViewBranchRate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a fresh layout of the code card and waits for the next global layout pass, so the
     * measured size is current. It then draws the card into a bitmap, saves it to a file, and
     * shares it as a content URI through a chooser.
     */
    private void shareEvent() {
        // 将控件的截图生成bitmap图片
        rlStoreRecommend.requestLayout();
        // 等布局渲染完成再进行截屏
        ViewTreeObserver vto = rlStoreRecommend.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the capture runs once per tap. Without this,
                // every later layout of the screen would open another share chooser.
                vto.removeGlobalOnLayoutListener(this);
                // The bitmap matches the card's measured size at 4 bytes per pixel. For example, a
                // 1080 × 1500 card needs about 6.5 MB.
                Bitmap bitmap = Bitmap.createBitmap(rlStoreRecommend.getMeasuredWidth(), rlStoreRecommend.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The card is laid out again at its current bounds before being drawn into the
                // canvas.
                rlStoreRecommend.layout(rlStoreRecommend.getLeft(),
                        rlStoreRecommend.getTop(),
                        rlStoreRecommend.getRight(),
                        rlStoreRecommend.getBottom());
                rlStoreRecommend.draw(canvas);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // saveBitmap returns the path of the saved image, which is then exposed through
                // FileProvider.
                String filePath = OmipayUtils.saveBitmap(StoreRecommendedActivity.this, bitmap);

                File file = new File(filePath);
                // The authority must match the provider declared as the package name plus
                // ".fileprovider". getUriForFile throws IllegalArgumentException if the file lies
                // outside that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(
                        StoreRecommendedActivity.this,
                        getPackageName() + ".fileprovider",//对应 manifests file的authorities
                        file);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lets the user pick the receiving app, and that app reads the image
                // through the content URI.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
            }
        });
    }

    private void showShareDialog() {
        photoFragment = new ShareFragment(this);
        photoFragment.show(getSupportFragmentManager(), "StoreRecommendedActivity");
        photoFragment.setAllowEnterTransitionOverlap(true);
    }

    @OnClick({R.id.ll_tv_store_recommend_guide, R.id.btn_store_recommend_view_branch_rate, R.id.fl_store_recommend_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_store_recommend_view_branch_rate:
                // The fee rate screen gets a branch-mode flag, the branch itself, and its rate
                // list. The list is cast to Serializable, so its runtime type must be
                // serializable, for example ArrayList.
                Intent intent = new Intent(this, FeeRateActivity.class);
                intent.putExtra("IsBranchFeeRate", true);
                intent.putExtra("BranchesBean", mBranchesBean);
                intent.putExtra("FeeRateList", (Serializable) mBranchesBean.getFee_rate_list());
                startActivity(intent);
                break;
            case R.id.ll_tv_store_recommend_guide:
                StartActivity(StoreQrCodeGuideActivity.class);
                break;
            case R.id.fl_store_recommend_change:
                // type picks which confirmation to show. Nothing changes unless the user presses
                // confirm.
                switch (type) {
                    case 1:
                        changeQRcodeEvent(getString(R.string.change_to_union_qrcode), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The UI switches to the UnionPay look, and type becomes 2, before
                                // the request is sent. If the request fails, showAggregateCode
                                // puts both the UI and type back.
                                tvStoreRecommendChangeTips.setText(R.string.switch_polymeric_qrcode);
                                rlStoreRecommend.setBackgroundResource(R.mipmap.bg_uncollect_code);
                                type = 2;
                                tvStoreRecommendScanCode.setVisibility(View.GONE);
                                loadingFragment = new LoadingFragment(StoreRecommendedActivity.this, null);
                                loadingFragment.show(getSupportFragmentManager(), TAG);
                                getUnionpayCode();
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        changeQRcodeEvent(getString(R.string.change_to_aggregate_qrcode), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Going back to the aggregate code needs no network call. These
                                // steps are the same as in showAggregateCode.
                                tvStoreRecommendChangeTips.setText(R.string.switch_qrcode);
                                rlStoreRecommend.setBackgroundResource(R.mipmap.bg_collect_code);
                                type = 1;
                                tvStoreRecommendScanCode.setVisibility(View.VISIBLE);
                                setQRcode();
                                dialog.dismiss();

                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * 设置收码二维码
     */
    private void setQRcode() {
        try {
            // The QR content is the fixed payment URL followed by the branch id. For example, id
            // 42 gives "...Pay?organizationid=42". If encoding throws, the image view keeps its
            // previous bitmap.
            Bitmap bitmap = CodeUtils.createQRCode("https://www.payments.example/Merchant/H5pay/Pay?organizationid=" + mBranchesBean.getId());
            ivStoreRecommendQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the screen to the aggregate code and sets type to 1. The UnionPay failure paths use
     * it so the displayed code and type stay in step.
     */
    private void showAggregateCode() {
        tvStoreRecommendChangeTips.setText(R.string.switch_qrcode);
        rlStoreRecommend.setBackgroundResource(R.mipmap.bg_collect_code);
        type = 1;
        tvStoreRecommendScanCode.setVisibility(View.VISIBLE);
        setQRcode();
    }

    /**
     * The cancel button only dismisses the dialog. The confirm listener supplied by the caller
     * must dismiss the dialog itself, and both callers do.
     */
    private void changeQRcodeEvent(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.confirm), onClickListener)
                .create()
                .show();
    }

    private void createInstagramIntent(Bitmap bitmap) {
        //分享事件
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String filePath = OmipayUtils.saveBitmap(this, bitmap);
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".fileprovider",//对应 manifests file的authorities
                file);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * 获取门店银联二维码
     */
    private void getUnionpayCode() {
        // The merchant number and branch number are added to the query string. The response is
        // expected to carry return_code and, on success, pay_url.
        String url = "https://g.payments.example/UPI/MakeStaticQROrder?&m_number=" + mMerchantBean.getNumber() + "&o_number=" + mBranchesBean.getNumber();
        OkLogger.e(TAG, "生成门店二维码接口请求地址==" + url);
        // The language comes from preferences and defaults to "English". Any other stored value
        // gets zh-CN. setAcceptLanguage is a static setter in the HTTP library and affects
        // requests beyond this one.
        if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
            OkGo.getInstance().getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            OkGo.getInstance().getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Tagging the request with the activity lets it be cancelled by that tag.
        // CacheMode.DEFAULT follows the HTTP cache headers under the fixed key
        // "MakeStaticQROrder".
        OkGo.<String>get(url)//
                .tag(this)//
                .cacheKey("MakeStaticQROrder")//
                .cacheMode(CacheMode.DEFAULT)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog is dismissed before the body is parsed, so it closes
                        // whatever the outcome.
                        loadingFragment.dismiss();
                        String body = response.body();
                        OkLogger.e(TAG, "生成门店二维码接口成功返回===" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String returnCode = jsonObject.getString("return_code");
                            // A FAIL or SYSTEM_ERROR code shows the server's error_msg, and
                            // closing that dialog finishes the activity. Any other code is treated
                            // as success.
                            if (returnCode.equals("FAIL") || returnCode.equals("SYSTEM_ERROR")) {
                                String errorMsg = jsonObject.getString("error_msg");
                                OmipayUtils.showCustomDialog(StoreRecommendedActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.qrcode_generate_failed), errorMsg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            } else {
                                // The server's pay_url is encoded as the UnionPay QR code and
                                // replaces the aggregate image.
                                String payUrl = jsonObject.getString("pay_url");
                                try {
                                    Bitmap bitmap = CodeUtils.createQRCode(payUrl);
                                    ivStoreRecommendQrcode.setImageBitmap(bitmap);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showAggregateCode();
                            OmipayUtils.showCustomDialog(StoreRecommendedActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.qrcode_generate_failed), "",
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the screen stays open and returns to the aggregate code.
                        loadingFragment.dismiss();
                        showAggregateCode();
                        OkLogger.e(TAG, "生成门店二维码接口异常==" + response.body());
                        // handleError gets the failed response and a fallback title. Closing its
                        // dialog only dismisses the dialog, so the user stays on the aggregate
                        // code.
                        OmipayUtils.handleError(StoreRecommendedActivity.this, response, getString(R.string.qrcode_generate_failed),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }
}
