/*
 * Holds one list row as flat fields with accessors: id, type, status and days as ints, a customer
 * and machine description, an address in four parts, two timestamps as text, engineer names and a
 * reason. No field is computed; unset Strings and lists are null and unset ints are 0.
 */
package com.yd.keshida.model;

import java.util.List;

/** An inspection or repair record in a list, with its order's customer, machine and address. */
public class PollingListModel {
    private int id;
    private int type;
    /**
     * type and status are raw ints with no meaning defined here.
     */
    private int status;
    /**
     * days is a plain int; this class does not derive it from create_time or update_time.
     */
    private int days;
    private String company_name;
    private String name;
    /**
     * A list, so a row can carry more than one number; it may be null or empty.
     */
    private List<String> mobile;
    /**
     * model and serial_number are separate Strings; neither is checked for format.
     */
    private String model;
    private String serial_number;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Both times are Strings; ordering rows by them as text works only if the format sorts that
     * way.
     */
    private String create_time;
    private String update_time;
    /**
     * Kept as a list of names, not joined into one String.
     */
    private List<String> eng_name;
    /**
     * May stay null when the row has no reason set.
     */
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<String> getEng_name() {
        return eng_name;
    }

    public void setEng_name(List<String> eng_name) {
        this.eng_name = eng_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
