/*
 * Mutable holder for one reported project, where every field is read and written through a
 * matching getter and setter that store the value unchanged. It has every field of
 * ProjectListModel, with the same names and types, plus project_name, brand, status and
 * create_time.
 */
package com.yd.keshida.model;

/** A reported project with all its stored fields. */
public class ProjectDetailModel {
    /**
     * Primitive int, so an object whose setId was never called reports 0 rather than null.
     */
    private int id;
    private String project_name;
    private String company_name;
    private String name;
    private String mobile;
    private String brand;
    private String model;
    /**
     * agent is a separate field from agent_name and agent_mobile; the three are set independently,
     * and nothing here keeps them consistent.
     */
    private String agent;
    private String agent_name;
    private String agent_mobile;
    /**
     * The bid time and the creation time stay as unparsed text, and nothing in this class checks
     * their format or compares them.
     */
    private String estimate_time;
    private String remarks;
    /**
     * Status is an int that defaults to 0; this class defines no meaning for its values, and
     * setStatus accepts any number.
     */
    private int status;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
    }

    public String getEstimate_time() {
        return estimate_time;
    }

    public void setEstimate_time(String estimate_time) {
        this.estimate_time = estimate_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
