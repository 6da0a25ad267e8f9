/*
 * Mutable list row for a task or maintenance order, where each field has a getter and a setter
 * that store it unchanged with no checks. It shares id, type, customer, agent, machine and address
 * fields with RepairsListModel, lacks number and sel, and adds agent_mobile and guarantee_time.
 */
package com.yd.keshida.model;

/** A task or maintenance order in a list: customer, agent, machine, address and dates. */
public class TaskOrderModel {
    private int id;
    /**
     * type defaults to 0 when not set, and the class gives no meaning to its values.
     */
    private int type;
    private String company_name;
    private String agent;
    /**
     * The agent's phone is stored as text next to the agent field and is set independently of it.
     */
    private String agent_mobile;
    private String model;
    private String serial_number;
    /**
     * guarantee_time is plain text; nothing here parses it or compares it with create_time.
     */
    private String guarantee_time;
    /**
     * The four address parts are separate fields, each null until set.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String create_time;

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

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
