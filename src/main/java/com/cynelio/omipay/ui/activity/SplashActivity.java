/*
 * Runs the launch screen: it applies the saved or default app language, posts a request for the
 * start-picture list, and shows the privacy-policy dialog if it has not been accepted, then
 * requests storage-write permission after a two-second delay. The picture response fills
 * imageBeanList. When the stored downloads don't match that list, it clears three stored lists and
 * downloads the pictures one after another through a single Picasso Target, saving each into the
 * external cache directory. The permission callbacks then choose the next screen:
 * AdvertisingActivity when the cache is non-empty and isGetImage is true, otherwise a login screen
 * picked by toLoginActivityEvent. isGetImage is written by the network callback and read by the
 * permission callback, so which screen opens depends on whether the response arrived first.
 */
package com.cynelio.omipay.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ImageBean;
import com.cynelio.omipay.permission.EasyPermissions;
import com.cynelio.omipay.ui.fragment.PrivacyPolicyDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private String TAG="SplashActivity";
    /**
     * True only after a successful response with at least one picture; every other outcome of
     * getImageList sets it false. onPermissionsGranted reads it to choose the advert screen over
     * login.
     */
    private Boolean isGetImage = false;
    /**
     * Pictures in server order; downloads walk it by mIndex, and the whole list goes to
     * AdvertisingActivity as the ImageBeanList extra.
     */
    private List<ImageBean> imageBeanList = new ArrayList<>();
    /**
     * URL and href of the picture being downloaded, set by download() because the Target callback
     * receives only the bitmap.
     */
    private String currentDownloadUrl;
    private String currentDownloadHref;
    private Boolean isNeedDownloadAgain = false;//已下载列表缺少某个图片地址时需重新下载
    /**
     * Position in imageBeanList of the picture in flight; starts at 0 and rises by one after each
     * saved bitmap.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BaseActivity.initStatusBar(this);
        //透明导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_NAVIGATION exists from API 19 (KitKat), hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Language is applied first so later getString calls (permission tips, quit prompt)
        // resolve in it, and so getImageList finds the "language" key already normalised to one of
        // three names.
        changeAppLanguage();
        getImageList();
        initPrivacyPolicyEvent();
    }

    /**
     * Maps the stored display name to a code and back to a locale: for example, stored "繁体中文"
     * gives "zh_rTW", then Locale.TAIWAN, and "繁体中文" is written again. An empty value falls back
     * to App.currentLanguage, and any name or code other than the two Chinese ones ends as
     * English.
     */
    private void changeAppLanguage() {
        //应用内切换语言
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        String currentLanguage;
        String initLanguage = (String) SPUtils.get(this, "language", "");//获取存在本地的登录后语言
        OkLogger.e(TAG,"==登录后本地保存语言=="+initLanguage);
        if (TextUtils.isEmpty(initLanguage)){
            currentLanguage=App.currentLanguage;
        } else {
            if (initLanguage.equals("简体中文")){
                currentLanguage="zh";
            } else if (initLanguage.equals("繁体中文")){
                currentLanguage="zh_rTW";
            } else {
                currentLanguage="en";
            }
        }
        // Each branch also rewrites the stored name, so after this method the key always holds
        // "简体中文", "繁体中文" or "English".
        if (currentLanguage.equals("zh")){//中文
            configuration.locale=Locale.CHINA;
            SPUtils.put(this,"language","简体中文");
        } else if (currentLanguage.equals("zh_rTW")){
            configuration.locale=Locale.TAIWAN;
            SPUtils.put(this,"language","繁体中文");
        } else {
            configuration.locale=Locale.ENGLISH;
            SPUtils.put(this,"language","English");
        }
        // Pushes the changed locale into this Resources object so strings loaded afterwards use
        // it.
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    /**初始化用户隐私政策的处理事件*/
    private void initPrivacyPolicyEvent(){
        // Defaults to true, so a fresh install shows the dialog; only agree() stores false.
        Boolean IsDisplayPrivacyPolicyDialog =(Boolean) SPUtils.get(SplashActivity.this,"IsDisplayPrivacyPolicyDialog",true);
        if (IsDisplayPrivacyPolicyDialog){//未同意
            PrivacyPolicyDialogFragment policyDialogFragment = new PrivacyPolicyDialogFragment(SplashActivity.this);
            policyDialogFragment.show(getSupportFragmentManager(),TAG);
            policyDialogFragment.setPrivacyPolicyListener(new PrivacyPolicyDialogFragment.PrivacyPolicyListener() {
                @Override
                public void agree() {
                    // Stored before dismissing, so later launches take the else branch and skip
                    // the dialog.
                    SPUtils.put(SplashActivity.this,"IsDisplayPrivacyPolicyDialog",false);
                    policyDialogFragment.dismiss();
                    // Both paths wait 2000 ms before asking for permission; the no-argument
                    // Handler posts to the looper of the thread that creates it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestEasyPermissions();//请求存储权限
                        }
                    },2000);
                }

                @Override
                public void disagree() {
                    // Confirm finishes the activity; cancel only closes this prompt and queues no
                    // permission request, so nothing navigates onward.
                    OmipayUtils.showDialog(SplashActivity.this, null, getString(R.string.quit_prompt), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {//已经同意了
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestEasyPermissions();//请求存储权限
                }
            },2000);
        }
    }

    /**请求存储权限*/
    private void requestEasyPermissions() {
        // Request code 1 for WRITE_EXTERNAL_STORAGE; the outcome arrives in
        // onRequestPermissionsResult, which hands it to EasyPermissions.
        EasyPermissions.requestPermissions(this,getString(R.string.permission_tips),
                1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        OkLogger.e(TAG,"==onPermissionsGranted==");
        if (getExternalCacheDir().exists() && getExternalCacheDir().isDirectory()){//文件存在切为目录
            // Both conditions must hold; for example, a file left by an earlier launch combined
            // with a failed request this time (isGetImage false) still goes to login.
            if(getExternalCacheDir().list().length>0 &&isGetImage){//文件非空且有图片数据时进入（否则都进行登陆跳转）
                Intent intent = new Intent(SplashActivity.this, AdvertisingActivity.class);
                intent.putExtra("ImageBeanList",(Serializable)imageBeanList);
                startActivity(intent);
                // Finishing removes the splash screen from the back stack.
                finish();
            }else {//文件为空
                OkLogger.e(TAG,"==文件为空==");
                toLoginActivityEvent();
            }
        } else {
            toLoginActivityEvent();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {//权限被拒绝
        OkLogger.e(TAG,"==onPermissionsDenied==");
        // A denial goes on to the login screen instead of asking again.
        toLoginActivityEvent();
    }

    //将权限请求结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result with this activity as the PermissionCallbacks receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * One Target serves every download. Picasso keeps only a weak reference to a Target, so the
     * field keeps it reachable. The next download starts from onBitmapLoaded, so downloads run one
     * after another.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Names the file by the current time in milliseconds inside the external cache dir,
            // the same directory the permission and list checks inspect.
            String path = getExternalCacheDir().getAbsolutePath() +File.separator + System.currentTimeMillis() + ".png";
            File file = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                //百分比，取值0~100，0生成的图片最小，100压缩质量最高。
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                OkLogger.e("==图片下载至=="+path);

                // The three stored lists are parallel: index k of the URL, href and file-URI lists
                // describes the same picture. Entries are appended only when the URL is new, so a
                // URL repeated in the server list still writes a file but adds no second entry.
                List<String> downloadImageUrlList = SPUtils.getList(SplashActivity.this,"DownloadImageUrlList");
                if (downloadImageUrlList != null){
                    if (!downloadImageUrlList.contains(currentDownloadUrl)){
                        downloadImageUrlList.add(currentDownloadUrl);
                        SPUtils.putList(SplashActivity.this,"DownloadImageUrlList",downloadImageUrlList);

                        List<String> downloadImageHrefList = SPUtils.getList(SplashActivity.this,"DownloadImageHrefList");
                        downloadImageHrefList.add(currentDownloadHref);
                        SPUtils.putList(SplashActivity.this,"DownloadImageHrefList",downloadImageHrefList);

                        List<String> downloadImageFileUrlList = SPUtils.getList(SplashActivity.this,"DownloadImageFileUrlList");
                        downloadImageFileUrlList.add("file://"+path);
                        SPUtils.putList(SplashActivity.this,"DownloadImageFileUrlList",downloadImageFileUrlList);
                    }
                } else {
                    // No URL list stored yet: each of the three lists starts fresh with this one
                    // picture.
                    List<String> downloadImageUrlList2 = new ArrayList<>();
                    downloadImageUrlList2.add(currentDownloadUrl);
                    SPUtils.putList(SplashActivity.this,"DownloadImageUrlList",downloadImageUrlList2);

                    List<String> downloadImageHrefList = new ArrayList<>();
                    downloadImageHrefList.add(currentDownloadHref);
                    SPUtils.putList(SplashActivity.this,"DownloadImageHrefList",downloadImageHrefList);

                    List<String> downloadImageFileUrlList = new ArrayList<>();
                    downloadImageFileUrlList.add("file://"+path);
                    SPUtils.putList(SplashActivity.this,"DownloadImageFileUrlList",downloadImageFileUrlList);
                }
                // Chains the downloads: with three pictures, saves at indices 0, 1 and 2 leave
                // mIndex at 3, which fails the size check and ends the chain.
                mIndex++;//当前下载索引
                if (mIndex<imageBeanList.size()){//下一个
                    ImageBean imageBean = imageBeanList.get(mIndex);
                    download(imageBean.getUrl(),imageBean.getHref());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether or not an exception was thrown above.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    /**下载图片存储到SD卡*/
    private void download(String downloadImageUrl,String hrefUrl){
        // Fields are set before load() because onBitmapLoaded reads them to record the picture's
        // URL and href.
        this.currentDownloadUrl = downloadImageUrl;
        this.currentDownloadHref = hrefUrl;
        Picasso.with(this)
                .load(downloadImageUrl)
                .into(target);
    }

    public static int i;
    /**
     * Posts {"platform":4} as JSON and handles the reply later in OkGo's callbacks; the outer
     * catch covers only a JSONException while building the body, which goes straight to login.
     */
    private void getImageList(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",4);
            OkLogger.e(TAG,"=======获取广告图请求json========"+jsonObject.toString());

            String language = (String) SPUtils.get(this,"language","English");
            OkGo okGo = OkGo.getInstance();
            // The "language" key was normalised by changeAppLanguage, so "English" sends en-US and
            // either Chinese name sends zh-CN. setAcceptLanguage is a static HttpHeaders setter,
            // not a call on this request.
            if (language.equals("English")){
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> postRequest  = OkGo.<String>post("https://g.payments.example/system/Get_Start_Picture_List")
                    .tag(SplashActivity.this);
            postRequest.upJson(jsonObject);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String responseBody = response.body();
                    OkLogger.e(TAG,"=======获取广告图onSuccessBody========"+responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A false "success" clears isGetImage and logs "msg" without navigating;
                        // the permission callbacks decide the next screen.
                        if (jsonObject.getBoolean("success")){
                            JSONArray jsonArray = jsonObject.getJSONArray("start_pictures");
                            if (jsonArray.length()>0){
                                for (int i=0;i<jsonArray.length();i++){
                                    // Each element must have url, href and type; a missing key
                                    // throws JSONException, caught below, which sends the user to
                                    // login.
                                    JSONObject onceObject = jsonArray.getJSONObject(i);
                                    ImageBean imageBean = new ImageBean();

                                    imageBean.setUrl(onceObject.getString("url"));
                                    imageBean.setHref(onceObject.getString("href"));
                                    imageBean.setType(onceObject.getInt("type"));
                                    imageBeanList.add(imageBean);
                                }

                                // Keeps existing downloads only when the cache dir exists and is
                                // non-empty, and a stored URL list exists, has the new list's size
                                // and contains every new URL. For example, three server URLs
                                // against three stored ones where one differs sets
                                // isNeedDownloadAgain, and all pictures are downloaded again.
                                if (getExternalCacheDir().exists() && getExternalCacheDir().isDirectory()){//文件存在切为目录
                                    if(getExternalCacheDir().list().length>0){//文件非空
                                        OkLogger.e(TAG,"==cache文件不为空==");
                                        List<String> downloadImageUrlList = SPUtils.getList(SplashActivity.this,"DownloadImageUrlList");
                                        if (downloadImageUrlList != null){
                                            if (imageBeanList.size() != downloadImageUrlList.size()){//新广告图处理
                                                reDownload();
                                            } else {
                                                for (int i=0;i<imageBeanList.size();i++){
                                                    if (!downloadImageUrlList.contains(imageBeanList.get(i).getUrl())){
                                                        isNeedDownloadAgain = true;
                                                    }
                                                }
                                                if (isNeedDownloadAgain){
                                                    reDownload();//重新下载所有图片
                                                }
                                            }
                                        } else {
                                            reDownload();//重新下载所有图片
                                        }
                                    }else {//文件为空
                                        OkLogger.e(TAG,"==cache文件为空==");
                                        reDownload();//重新下载所有图片
                                    }
                                } else {//cache文件夹不存在
                                    OkLogger.e(TAG,"==cache文件夹不存在==");
                                    reDownload();//重新下载所有图片
                                }
                                // Set as soon as downloads are started, not when they finish, and
                                // also when the stored files were kept.
                                isGetImage = true;
                            } else {
                                isGetImage = false;
                            }
                        } else {
                            isGetImage = false;
                            String msg_ = jsonObject.getString("msg");
                            OkLogger.e(TAG,"=======获取广告图失败========"+msg_);
                        }
                    } catch (JSONException e) {
                        // Unlike a failed request, a malformed body navigates to login at once.
                        e.printStackTrace();
                        isGetImage = false;
                        toLoginActivityEvent();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // A network error only clears the flag; navigation is left to the permission
                    // callbacks.
                    isGetImage = false;
                    OkLogger.e(TAG,"=======获取广告图onError========"+response.body());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            isGetImage = false;
            toLoginActivityEvent();
        }
    }

    /**
     * Empties the three parallel lists and resets DisplayImageIndex to 0 so stored positions match
     * the new downloads. It then starts the chain at mIndex, which is 0 unless earlier saves
     * advanced it.
     */
    private void reDownload(){//重新下载所有图片
        SPUtils.putList(SplashActivity.this,"DownloadImageUrlList",new ArrayList<>());
        SPUtils.putList(SplashActivity.this,"DownloadImageHrefList",new ArrayList<>());
        SPUtils.putList(SplashActivity.this,"DownloadImageFileUrlList",new ArrayList<>());
        SPUtils.put(SplashActivity.this,"DisplayImageIndex",0);

        if (imageBeanList.size()>0){
            ImageBean imageBean = imageBeanList.get(mIndex);
            download(imageBean.getUrl(),imageBean.getHref());
        }
    }

    /**登陆页面跳转*/
    private void toLoginActivityEvent() {
        Boolean IsOpenFingerprintLogin = (Boolean) SPUtils.get(SplashActivity.this,"IsOpenFingerprintLogin",false);
        String language = (String) SPUtils.get(SplashActivity.this,"language","English");
        Boolean is_logout = (Boolean) SPUtils.get(SplashActivity.this,"IsLogout",false);//判断是否退出了登陆
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(SplashActivity.this,"CurrentLoginBean");
        if (currentLoginBean == null){
            Intent loginIntent = new Intent(SplashActivity.this,PersonalCenterLoginActivity.class);
            loginIntent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
            loginIntent.putExtra("Language",language);
            loginIntent.putExtra("IsOpenFingerprintLogin",IsOpenFingerprintLogin);//是否打开过指纹
            startActivityForResult(loginIntent,521);
        } else {//获取到账号信息
            if (is_logout){//完全退出了登陆
                Intent loginIntent = new Intent(SplashActivity.this,PersonalCenterLoginActivity.class);
                loginIntent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
                loginIntent.putExtra("Language",language);
                loginIntent.putExtra("IsOpenFingerprintLogin",IsOpenFingerprintLogin);//是否打开过指纹
                startActivityForResult(loginIntent,521);
            } else {
                Intent loginIntent = new Intent(SplashActivity.this,PasswordLoginActivity.class);//进入密码登录
                loginIntent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
                loginIntent.putExtra("Language",language);
                if (currentLoginBean != null){
                    Boolean isPhone = currentLoginBean.getUsePhoneLogin();
                    loginIntent.putExtra("IsPhone",isPhone);
                    String account = currentLoginBean.getAccount();
                    loginIntent.putExtra("Account",account);
                }
                loginIntent.putExtra("IsOpenFingerprintLogin",IsOpenFingerprintLogin);//是否打开过指纹
                startActivityForResult(loginIntent,521);
            }
        }
        // Finishing after every branch leaves the login screen on top with the splash screen gone.
        finish();
    }

}
