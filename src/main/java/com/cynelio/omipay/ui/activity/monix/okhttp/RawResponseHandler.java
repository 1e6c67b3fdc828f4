package com.cynelio.omipay.ui.activity.monix.okhttp;

/**
 * text类型响应处理器
 */
public abstract class RawResponseHandler implements IResponseHandler {

	/**
	 * 成功回调的接口
	 * 
	 * @param statusCode
	 *            成功码
	 * @param response
	 *            返回的普通字符串
	 */
	public abstract void onSuccess(int statusCode, String response);

	/**
	 * No-op by default; text handlers override this only when they want progress.
	 */
	@Override
	public void onProgress(long currentBytes,long totalBytes){
		
	}
}
