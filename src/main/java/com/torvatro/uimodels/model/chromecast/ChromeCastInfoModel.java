/*
 * Declares the contract for a cast-session info model. It bundles listener registration, a
 * start/stop/destroy lifecycle and the callbacks for a cast device connecting or disconnecting. It
 * also takes readiness and error callbacks from the provisioning model it watches. Its getters
 * supply the access token, device type, locale, body id and current provisioning model for a
 * session.
 */
package com.torvatro.uimodels.model.chromecast;

import haxe.lang.IHxObject;

public interface ChromeCastInfoModel extends IHxObject, com.torvatro.uimodels.model.Model, com.torvatro.uimodels.model.chromecast.ChromecastCastHandler
{
	public  void addListener(com.torvatro.uimodels.model.ModelListener2 modelListener) ;


	public  void destroy() ;


	public  java.lang.String getAccessToken() ;


	public  com.torvatro.uimodels.model.ProvisioningInfoModel getChromecastProvisionInfoModel() ;


	public  java.lang.String getDeviceType() ;


	public  java.lang.String getLocale() ;


	public  java.lang.String getMobileTSN() ;


	public  com.torvatro.uimodels.model.ModelRunningState getModelRunningStatus() ;


	public  boolean isChromeCastDeviceConnected() ;


	public  boolean isChromeCastEnabled() ;


	public  void onCastConnected() ;


	public  void onCastDisconnected() ;


	public  void onModelError(com.torvatro.shared.common.ModelError modelError) ;


	public  void onModelReady() ;


	public  void onModelStarted(boolean modelStarted) ;


	public  void removeListener(com.torvatro.uimodels.model.ModelListener2 modelListener) ;


	public  void setListener(com.torvatro.uimodels.model.ModelListener2 modelListener) ;


	public  void start() ;


	public  void stop() ;
}
