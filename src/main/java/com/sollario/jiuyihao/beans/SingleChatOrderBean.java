/*
 * Holds one chat order (amount, order code, subject name and body) as strings. It is Serializable,
 * so it can be put in an Intent extra. Only orderAmount has a setter.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

public class SingleChatOrderBean implements Serializable {
    private String orderAmount;
    private String orderCode;
    private String psubjectBody;
    private String psubjectName;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPsubjectBody() {
        return psubjectBody;
    }

    public String getPsubjectName() {
        return psubjectName;
    }

}
