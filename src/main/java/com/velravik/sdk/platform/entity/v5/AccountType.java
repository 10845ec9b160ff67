/*
 * Maps third-party login account kinds to int codes. getAccoutType matches codes 1 to 6 to their
 * constants; every other code, including 7 and 9, returns HUAWEI.
 */
package com.velravik.sdk.platform.entity.v5;

public enum AccountType {

	QQ(1),
	WEIXIN(2),
	WEIBO(3),
	GOOGLE(4),
	FACEBOOK(5),
	TWITTER(6),
	HUAWEI(7),
	LENOVO(9);

	private int type;
	AccountType(int type){
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public static AccountType getAccoutType(int type){
		if(QQ.type == type){
			return QQ;
		}else if(WEIXIN.type == type){
			return WEIXIN;
		}else if(WEIBO.type == type){
			return WEIBO;
		}else if(GOOGLE.type == type){
			return GOOGLE;
		}else if(FACEBOOK.type == type){
			return FACEBOOK;
		}else if (TWITTER.type == type) {
			return TWITTER;
		}

		//default return HUAWEI
		return HUAWEI;
	}

}
