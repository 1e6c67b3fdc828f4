/*
 * Callback contract for a file download with three events: byte progress, the finished file, or an
 * error message.
 */
package com.cynelio.omipay.ui.activity.monix.okhttp;

import java.io.File;

/**
 * 文件下载带进度响应处理器
 */
public abstract class DownloadResponseHandler {

	public abstract void onProgress(long currentBytes, long totalBytes);
	
	/**
	 * @param aFile
	 *            下载完成的文件
	 */
	public abstract void onFinish(File aFile);
	
	/**
	 * @param error_msg
	 *            错误信息
	 */
	public abstract void onFailure(String error_msg);
}
