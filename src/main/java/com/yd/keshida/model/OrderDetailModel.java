/*
 * Holds one order as flat fields plus two lists: product, a list of ProductModel entries, and
 * order, a list of OrderBean entries. Each OrderBean carries its own type, eng_name, remarks,
 * update_time, reason and imgs, and adds an open flag with a setter, so its state can change after
 * loading. The class has no logic; values never set stay null, 0 or false, and lists are handed
 * out by reference.
 */
package com.yd.keshida.model;

import java.util.List;

/** A task order with its customer, agent, address, products and inspection/repair records. */
public class OrderDetailModel {
    /**
     * id and type are ints; type's values carry no meaning inside this class.
     */
    private int id;
    private int type;
    private String company_name;
    private String name;
    /**
     * A list of numbers, unlike agent_mobile and ser_mobile which are single Strings.
     */
    private List<String> mobile;
    /**
     * agent and agent_name are separate fields; this class does not fill one from the other.
     */
    private String agent;
    private String agent_name;
    private String agent_mobile;
    /**
     * create_time, guarantee_time and month are Strings; no date arithmetic is done here, so any
     * comparison or formatting needs parsing first.
     */
    private String create_time;
    private String guarantee_time;
    private String month;
    /**
     * Address is split into four Strings; combining them is up to the reader.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * imgs is one String, not a list; any split into several images is done outside this class.
     */
    private String imgs;
    private String remarks;
    /**
     * eng_name here is a list, and each OrderBean below has its own eng_name list as well.
     */
    private List<String> eng_name;
    /**
     * ser_name and ser_mobile form a pair of plain Strings.
     */
    private String ser_name;
    private String ser_mobile;
    /**
     * ProductModel entries, held by reference like the other lists.
     */
    private List<ProductModel> product;
    /**
     * Named order but holds OrderBean records; null when unset, so iterate after a null check.
     */
    private List<OrderBean> order;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public List<String> getEng_name() {
        return eng_name;
    }

    public void setEng_name(List<String> eng_name) {
        this.eng_name = eng_name;
    }

    public String getSer_name() {
        return ser_name;
    }

    public void setSer_name(String ser_name) {
        this.ser_name = ser_name;
    }

    public String getSer_mobile() {
        return ser_mobile;
    }

    public void setSer_mobile(String ser_mobile) {
        this.ser_mobile = ser_mobile;
    }

    public List<ProductModel> getProduct() {
        return product;
    }

    public void setProduct(List<ProductModel> product) {
        this.product = product;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * Keeps the given list itself; later changes to that list show up here.
     */
    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /** An inspection or repair record of the order, and whether its section is expanded. */
    public static class OrderBean {
        /**
         * Same field names as the outer class's type, eng_name, remarks and imgs, but these belong
         * to this one record.
         */
        private int type;
        private List<String> eng_name;
        private String remarks;
        private String update_time;
        private String reason;
        private String imgs;
        /**
         * Starts false for each new OrderBean; flipping it through setOpen changes only this
         * record.
         */
        private boolean open;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getEng_name() {
            return eng_name;
        }

        public void setEng_name(List<String> eng_name) {
            this.eng_name = eng_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
