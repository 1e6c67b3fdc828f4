package com.cynelio.omipay.ui.activity.face;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a picture to the FaceID service (ID-card OCR, face detection) as a multipart form with
 * the app's API key, and reports the answer on the main thread: onSuccess with the body text for
 * an HTTP 2xx answer, onFailure with the status and raw body otherwise (status -1 and the error
 * text when the service could not be reached).
 */
public class HttpRequestManager {

    private static final String API_KEY = "YOUR_FACEID_API_KEY";
    private static final String API_SECRET = "YOUR_FACEID_API_SECRET";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private static HttpRequestManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    /**
     * Reads the name and number printed on the front of a Chinese ID card.
     */
    public void ocrIdCard(Context context, String url, byte[] jpeg, HttpRequestCallBack callBack) {
        post(url, jpeg, callBack);
    }

    /**
     * Finds the faces in a picture; the answer lists them under "faces".
     */
    public void checkHasHumanFace(Context context, String url, byte[] jpeg, HttpRequestCallBack callBack) {
        post(url, jpeg, callBack);
    }

    private void post(String url, byte[] jpeg, final HttpRequestCallBack callBack) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("api_key", API_KEY)
                .addFormDataPart("api_secret", API_SECRET)
                .addFormDataPart("image", "image.jpg", RequestBody.create(JPEG, jpeg))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String message = String.valueOf(e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(-1, message.getBytes());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final byte[] bytes;
                try {
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                final boolean successful = response.isSuccessful();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successful) {
                            callBack.onSuccess(new String(bytes));
                        } else {
                            callBack.onFailure(code, bytes);
                        }
                    }
                });
            }
        });
    }
}
