/*
 * Mutable row data for a project list, holding a subset of ProjectDetailModel's fields with the
 * same names and types. Its accessors store and return values unchanged.
 */
package com.yd.keshida.model;

/** A reported project in a list: customer, machine model, agent, bid time and remarks. */
public class ProjectListModel {
    /**
     * id defaults to 0 until set, while every String field stays null until its setter is called.
     */
    private int id;
    private String company_name;
    private String name;
    private String mobile;
    private String model;
    private String agent;
    /**
     * The bid time is plain text and is returned exactly as stored, with no date parsing here.
     */
    private String estimate_time;
    private String remarks;
    /**
     * The agent's name and mobile come last here, unlike in ProjectDetailModel, but the accessor
     * names match.
     */
    private String agent_name;
    private String agent_mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
