/*
 * Carries version data: a version code and name, a minimum version code and name, a force flag, a
 * url and a remark. The codes are Strings, so this class never parses or compares them; any
 * ordering between versions has to be worked out by the code that reads them.
 */
package com.velvolor.app.youcun.been;

public class Version {
	private String versionCode;// 版本号
	private String versionName;// 版本名
	private String minVersionName;
	private String minVersionCode;
	/**
	 * The accessors are isForce() and setForce(), so under JavaBeans naming the property is
	 * "force", not "isForce".
	 */
	private boolean isForce;// 是否强制更新
	private String url;
	private String remark;

	public String getMinVersionCode() {
		return minVersionCode;
	}

	public String getMinVersionName() {
		return minVersionName;
	}

	public String getRemark() {
		return remark;
	}

	public String getUrl() {
		return url;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isForce() {
		return isForce;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public void setMinVersionCode(String minVersionCode) {
		this.minVersionCode = minVersionCode;
	}

	public void setMinVersionName(String minVersionName) {
		this.minVersionName = minVersionName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
