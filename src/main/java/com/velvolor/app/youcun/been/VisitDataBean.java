/*
 * Pairs a DataBean with a date string and a selection flag, and is Serializable.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class VisitDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not transient, so the flag is written with the object; it is false until set.
	 */
	private boolean isSelected;

	/**
	 * A non-null DataBean must itself be Serializable, or writing this object throws
	 * NotSerializableException.
	 */
	private DataBean data;
	private String date;

	public DataBean getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
