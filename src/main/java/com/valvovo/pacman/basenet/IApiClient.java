package com.valvovo.pacman.basenet;

/**
 * API通信のI/F。
 * 
 */
public interface IApiClient {
	
}
