/*
 * Holds one withdrawal record for display: its id and number, shop name, phone, a status with a
 * separate description, amount strings, a version number and a list of WithdrawDetailListBean
 * rows. It is Serializable with a fixed serialVersionUID. The rows are Serializable too, so the
 * whole graph can be written, as long as the List implementation it holds is Serializable, as
 * ArrayList is. The amounts stay as preformatted strings, so no arithmetic happens here.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;
import java.util.List;

//提现详情
public class WithdrawDetailBean implements Serializable{

    /**
     * Fixed so that compatible field changes can still read older serialized instances; a new
     * value rejects them.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String withdrawNo;
    private String shopName;
    private String phone;
    private String status;
    private String withdrawAmountStr;
    /**
     * Set independently of status; nothing here keeps the code and its description in step.
     */
    private String statusDesc;
    /**
     * Only carried: nothing in this class increments or compares it.
     */
    private int version;
    private String counterFeeStr;
    /**
     * Not derived from withdrawAmountStr and counterFeeStr; all three strings are stored exactly
     * as set.
     */
    private String actualAmountStr;
    /**
     * Null until set. The getter returns the same list object, so changes made through it also
     * change this bean.
     */
    private List<WithdrawDetailListBean> withdrawApplyDetaiList;

    public int getId() {
        return id;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getWithdrawAmountStr() {
        return withdrawAmountStr;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getVersion() {
        return version;
    }

    public String getCounterFeeStr() {
        return counterFeeStr;
    }

    public String getActualAmountStr() {
        return actualAmountStr;
    }

    public List<WithdrawDetailListBean> getWithdrawApplyDetaiList() {
        return withdrawApplyDetaiList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdrawAmountStr(String withdrawAmountStr) {
        this.withdrawAmountStr = withdrawAmountStr;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCounterFeeStr(String counterFeeStr) {
        this.counterFeeStr = counterFeeStr;
    }

    public void setActualAmountStr(String actualAmountStr) {
        this.actualAmountStr = actualAmountStr;
    }

    public void setWithdrawApplyDetaiList(List<WithdrawDetailListBean> withdrawApplyDetaiList) {
        this.withdrawApplyDetaiList = withdrawApplyDetaiList;
    }

}
