/*
 * Wraps a single int business status, which reads 0 until a setter runs.
 */
package com.syvania.caixiansong.entity;

public class MerchantStatus {

    private int business_status;

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }
}
