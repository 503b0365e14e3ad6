/*
 * Holds one user's account and shop fields as a mutable bean, with a getter and setter per field
 * and no logic of its own. Because it implements Serializable and every field is an int or a
 * String, an instance can be written and read with Java serialization without any other types. The
 * int fields read 0 and the String fields read null until a setter is called.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * Kept constant so that streams written before a compatible field change still read back;
	 * changing this value makes earlier serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private int merchantsId;// 商家ID
	private int id;// 用户ID
	private String loginName;// 登录名
	private String nickName;// 昵称
	private String realPortraitPath; // 被认证的头像路径
	private String auditStatus;// 审核状态
	private int shopId;// 商店ID
	private String shopNo;// 商店编号
	private String phone;// 手机
	private String userAlias;// 用户登录的帐号
	/**
	 * Kept as the raw String it was set with; no date format is parsed or checked here.
	 */
	private String lastLoginTime;// 上次登录时间

	public String getAuditStatus() {
		return auditStatus;
	}

	public int getId() {
		return id;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public int getMerchantsId() {
		return merchantsId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealPortraitPath() {
		return realPortraitPath;
	}

	public int getShopId() {
		return shopId;
	}

	public String getShopNo() {
		return shopNo;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMerchantsId(int merchantsId) {
		this.merchantsId = merchantsId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealPortraitPath(String realPortraitPath) {
		this.realPortraitPath = realPortraitPath;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

}
