/*
 * Holds six String values with getters and setters; nothing is converted or validated.
 */
package com.yd.keshida.model;

/** A reimbursement in a list: id, title, time, total, status and reject reason. */
public class MyReimbursementModel {
    /**
     * id is a String here, unlike the int ids in other models, so compare it with equals, not ==.
     */
    private String id;
    private String title;
    private String create_time;
    /**
     * Text, not a number: summing or formatting totals needs parsing by the caller, and parsing
     * non-numeric text throws.
     */
    private String total_money;
    /**
     * status is also text; no set of allowed values is fixed in this class.
     */
    private String status;
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
