/*
 * Base for API clients: it takes the shared ApiSender from SystemManager for the given context and
 * holds an error code for subclasses.
 */
package com.valvovo.pacman.basenet;

import android.content.Context;

import com.valvovo.pacman.system.SystemManager;

/**
 * API通信のベースとなるクラス。
 * 
 */
public class BaseApiClient implements IApiClient {

	/**
	 * コンテキスト
	 */
	protected Context context;

	protected ApiSender apiSender = null;

	/**
	 * APIのエラーコード
	 */
	private int apiErrorCode = 0;

	
	/**
	 * コンストラクタ
	 */
	protected BaseApiClient() {
		// Leaves context and apiSender null.
		;
	}

	public BaseApiClient(Context context) {
		this.context = context;
		// Every client built this way gets the same ApiSender instance.
		this.apiSender = SystemManager.getInstance(context).getApiSender();
	}
		
	public int getApiErrorCode() {
		return apiErrorCode;
	}

	public void setApiErrorCode(int apiErrorCode) {
		this.apiErrorCode = apiErrorCode;
	}
}
