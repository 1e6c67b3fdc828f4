/*
 * Downloads a new APK from a given URL and hands it to the system installer, showing download
 * progress in a notification. showmDownloadDialog starts the download through OkGo, whose
 * callbacks drive everything after that: onStart creates the notification, downloadProgress
 * updates it, and onSuccess cancels it and calls installApp. Both downloadProgress and onSuccess
 * use notificationManager and builder, which only initNotification sets, so they depend on onStart
 * having run first. Notification id 1 is shared by the progress updates and the cancel. On error
 * an error dialog shows the exception message.
 */
package com.cynelio.omipay.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UpdateAppManager {

    /**
     * Used for file paths, strings, the FileProvider URI, dialogs and starting the installer
     * Activity.
     */
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private ProgressDialog progressDialog;
    private String TAG = "UpdateAppManager";
    /**
     * Progress notification builder, created in initNotification and reused by each progress
     * update.
     */
    private NotificationCompat.Builder builder;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * 下载并安装最新版本的App
     */
    public void showmDownloadDialog(String downloadAddrss) {
        downloadNowApp(downloadAddrss);
    }

    /**
     * 开始服务器上拉取app的最新版本
     */
    private void downloadNowApp(String downloadAddrss) {
        String fileName;
        // The APK is saved in the app's external files directory.
        String savePath = context.getExternalFilesDir(null).getPath() + "/";
        if (!TextUtils.isEmpty(downloadAddrss)) {
            // Uses the last path segment of the URL as the file name, so a URL ending in
            // /files/update.apk saves update.apk.
            fileName = downloadAddrss.substring(downloadAddrss.lastIndexOf("/") + 1, downloadAddrss.length());
        } else {
            fileName = "omipay.apk";
        }
        OkGo instance = OkGo.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Replaces the client on the shared OkGo instance, so these 60-second timeouts also apply
        // to other OkGo requests made afterwards.
        instance.setOkHttpClient(builder.build());
        OkGo.<File>get(downloadAddrss)
                .tag(this)
                .execute(new FileCallback(savePath, fileName) {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        OkLogger.e(TAG, "==执行下载APP" + "onStart" + "方法====");
                        initNotification();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        notificationManager.cancel(1);
                        installApp(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        OkLogger.e(TAG, "下载错误信息====" + response.getException().getMessage());
                        OmipayUtils.showCustomDialog(context, SweetAlertDialog.ERROR_TYPE, context.getString(R.string.download_error), response.getException().getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is scaled to a percentage, so 0.425 shows
                        // as 42 on a 0 to 100 bar.
                        UpdateAppManager.this.builder.setProgress(100, (int) (progress.fraction * 100f), false);
                        UpdateAppManager.this.builder.setContentText(context.getString(R.string.download_progress) + ((int) (progress.fraction * 100f)) + "%");
                        notification = UpdateAppManager.this.builder.build();
                        notificationManager.notify(1, notification);
                    }
                });
    }

    /**
     * Does nothing if the downloaded file is missing.
     */
    private void installApp(File file) {
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri fileUri = null;
        OkLogger.e("==当前安卓版本为==" + Build.VERSION.SDK_INT);
        // From Android N on, the file is exposed through a FileProvider content URI with read
        // permission granted to the installer; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.cynelio.omipay.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // Ends this app's own process right after launching the installer.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Sets up notificationManager and builder for the progress callbacks and starts the bar at 0%.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) App.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = null;
        // 8.0 以上需要特殊处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later a notification must belong to a channel, so channel "1" is
            // created; below O, channelId stays null.
            channelId = "1";
            NotificationChannel channel = new NotificationChannel(channelId, "Channel1", NotificationManager.IMPORTANCE_MAX);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(App.app, channelId);
        builder.setContentTitle(context.getString(R.string.updating))
                .setSmallIcon(R.mipmap.logo_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(App.app.getResources(), R.mipmap.logo_notification_large))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText(context.getString(R.string.download_progress) + "0%")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        notification = builder.build();
    }
}
