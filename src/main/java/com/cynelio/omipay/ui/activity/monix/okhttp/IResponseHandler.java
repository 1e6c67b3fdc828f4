/*
 * Shared callback contract: byte progress plus a failure with status code and message.
 */
package com.cynelio.omipay.ui.activity.monix.okhttp;

public interface IResponseHandler {

	public void onProgress(long currentBytes,long totalBytes);
	
	/**
	 * @param statusCode
	 *            错误码
	 */
	public void onFailure(int statusCode, String error_msg);
}
