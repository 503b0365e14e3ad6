/*
 * Serializable pair of an operate type and a business number.
 */
package com.velvolor.app.youcun.services;

import java.io.Serializable;

public class ExtraData implements Serializable {
    private String bussinessNo;
    private String operateType;
   public String getOperateType(){
       return this.operateType;
   }
   public void setOperateType(String operateType){
        this.operateType = operateType;
    }
    /**
     * The order-number accessors read and write bussinessNo, so the order number and the business
     * number are one value.
     */
    public void setOrderNo(String orderNo){
        this.bussinessNo = orderNo;
    }
    public String getOrderNo(){
       return this.bussinessNo;
    }
}
