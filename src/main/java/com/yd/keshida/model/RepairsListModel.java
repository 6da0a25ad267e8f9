/*
 * Mutable row for a list of machines to pick for repair: machine, customer and address fields with
 * plain accessors, plus the sel flag that can be toggled per row. Every setter overwrites its
 * field with no checks.
 */
package com.yd.keshida.model;

/** A client's machine that can be reported for repair, and whether it is picked. */
public class RepairsListModel {
    /**
     * id and type are ints that stay 0 until set; this class gives no meaning to type's values.
     */
    private int id;
    private int type;
    private String company_name;
    private String agent;
    /**
     * number and serial_number are both text; nothing here keeps them unique or related to each
     * other.
     */
    private String number;
    private String serial_number;
    private String model;
    /**
     * Province, city, district and address are kept apart, and no combined address is built in
     * this class.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String create_time;
    /**
     * Starts false, so every new row begins unpicked; it is the only boolean field and is read
     * through isSel rather than a get method.
     */
    private boolean sel;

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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
