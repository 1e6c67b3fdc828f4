/*
 * Callback for responses that Gson should parse into T. The constructor captures T from the
 * subclass's type argument, and getType returns it as the type to parse with. onSuccess delivers
 * the parsed value with its status code, and progress reports are ignored.
 */
package com.cynelio.omipay.ui.activity.monix.okhttp;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * GSON数据类型响应回调接口
 * @param <T>
 *            回调时的数据类型
 */
public abstract class GsonResponseHandler<T> implements IResponseHandler {
	 Type mType;

	/**
	 * 抽象类要自己实现一次,返回对应的Type(GSON根据Type类型解析数据)
	 */
	public GsonResponseHandler() {
		// Resolves only in a subclass that fixes T, e.g. new GsonResponseHandler<List<Foo>>(){}.
		// Its generic superclass is then a ParameterizedType whose first argument is List<Foo>.
		Type superClass = getClass().getGenericSuperclass();
		// A raw subclass reports a plain Class here, so T cannot be recovered and construction
		// fails.
		if (superClass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		mType = $Gson$Types.canonicalize(((ParameterizedType) superClass)
				.getActualTypeArguments()[0]);
	}

	/**
	 * @return 数据类型
	 */
	public final Type getType() {
		return mType;
	}

	/**
	 * 成功回调的接口
	 * 
	 * @param statusCode
	 *            成功码
	 */
	public abstract void onSuccess(int statusCode, T response);

	@Override
	public void onProgress(long currentBytes,long totalBytes){
		
	}
}
