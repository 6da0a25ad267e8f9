/*
 * Holds one detail record as flat fields with getters and setters and no logic. Two groups sit
 * side by side: the record's own values (type, status, eng_name, update_time, imgs, remarks,
 * reason) and a second set of eng_name, imgs and remarks under o_ names, followed by customer,
 * agent, time, address, product and ser_name values. Nothing is checked or derived; fields not set
 * stay null or 0.
 */
package com.yd.keshida.model;

import java.util.List;

/** An inspection or repair record together with the fields of its order. */
public class InspectionDetailModel {
    /**
     * type and status are bare ints; this class gives no meaning to their values, so compare them
     * against whatever the callers use.
     */
    private int type;
    private int status;
    /**
     * A list, so several names can be stored; null if never set, empty if set to an empty list.
     */
    private List<String> eng_name;
    private String update_time;
    /**
     * One String rather than a list, unlike eng_name; this class does no splitting of it.
     */
    private String imgs;
    private String remarks;
    private String reason;
    /**
     * Same types as eng_name, imgs and remarks above, kept separately so both sets can be held at
     * once.
     */
    private List<String> o_eng_name;
    private String o_imgs;
    private String o_remarks;
    private String company_name;
    private String name;
    /**
     * mobile is a list, while agent_mobile below is a single String.
     */
    private List<String> mobile;
    private String agent;
    private String agent_mobile;
    /**
     * All times here are Strings, not dates, so no parsing or time-zone handling happens in this
     * class.
     */
    private String create_time;
    private String guarantee_time;
    /**
     * Province, city, district and address are separate fields; joining them for display is up to
     * the reader.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Stored by reference; getProduct returns this same list, so changes through it alter the
     * bean.
     */
    private List<ProductModel> product;
    private String ser_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getEng_name() {
        return eng_name;
    }

    public void setEng_name(List<String> eng_name) {
        this.eng_name = eng_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getO_eng_name() {
        return o_eng_name;
    }

    public void setO_eng_name(List<String> o_eng_name) {
        this.o_eng_name = o_eng_name;
    }

    public String getO_imgs() {
        return o_imgs;
    }

    public void setO_imgs(String o_imgs) {
        this.o_imgs = o_imgs;
    }

    public String getO_remarks() {
        return o_remarks;
    }

    public void setO_remarks(String o_remarks) {
        this.o_remarks = o_remarks;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMobile() {
        return mobile;
    }

    public void setMobile(List<String> mobile) {
        this.mobile = mobile;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGuarantee_time() {
        return guarantee_time;
    }

    public void setGuarantee_time(String guarantee_time) {
        this.guarantee_time = guarantee_time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ProductModel> getProduct() {
        return product;
    }

    public void setProduct(List<ProductModel> product) {
        this.product = product;
    }

    public String getSer_name() {
        return ser_name;
    }

    public void setSer_name(String ser_name) {
        this.ser_name = ser_name;
    }
}
