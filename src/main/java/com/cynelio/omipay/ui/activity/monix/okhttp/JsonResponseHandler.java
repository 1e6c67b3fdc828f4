/*
 * Callback for responses handed over as a JSONObject with their status code. Progress reports are
 * accepted but do nothing.
 */
package com.cynelio.omipay.ui.activity.monix.okhttp;

import org.json.JSONObject;

/**
 * JSON数据类型响应处理器
 */
public abstract class JsonResponseHandler implements IResponseHandler {

	/**
	 * 成功回调的接口
	 * 
	 * @param statusCode
	 *            成功码
	 * @param response
	 *            返回的Json数据
	 */
	public abstract void onSuccess(int statusCode, JSONObject response);

	@Override
	public void onProgress(long currentBytes,long totalBytes){
		
	}
	
}
