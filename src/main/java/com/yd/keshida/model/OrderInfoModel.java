/*
 * Holds five lists for selection screens: salesman_data of SalesmanDataBean, user_data of
 * UserDataBean, and company, brand_list and supply_list, which all three use BrandListBean. Each
 * nested bean pairs an id or uid with a name and an int is_select marker; SalesmanDataBean adds
 * head_pic. Only storage and accessors exist here, and each list is returned by reference.
 */
package com.yd.keshida.model;

import java.util.List;

/** The picker lists for orders and reimbursements: salesmen, engineers, companies, brands and suppliers. */
public class OrderInfoModel {
    private List<SalesmanDataBean> salesman_data;
    private List<UserDataBean> user_data;
    /**
     * Companies reuse BrandListBean, so a company entry has the same id, name and is_select shape
     * as a brand.
     */
    private List<BrandListBean> company;
    private List<BrandListBean> brand_list;
    /**
     * Suppliers likewise use BrandListBean.
     */
    private List<BrandListBean> supply_list;

    public List<SalesmanDataBean> getSalesman_data() {
        return salesman_data;
    }

    public void setSalesman_data(List<SalesmanDataBean> salesman_data) {
        this.salesman_data = salesman_data;
    }

    public List<UserDataBean> getUser_data() {
        return user_data;
    }

    public void setUser_data(List<UserDataBean> user_data) {
        this.user_data = user_data;
    }

    public List<BrandListBean> getCompany() {
        return company;
    }

    public void setCompany(List<BrandListBean> company) {
        this.company = company;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandListBean> brand_list) {
        this.brand_list = brand_list;
    }

    public List<BrandListBean> getSupply_list() {
        return supply_list;
    }

    public void setSupply_list(List<BrandListBean> supply_list) {
        this.supply_list = supply_list;
    }

    /** A salesman or approver: uid, name, avatar path and selection flag. */
    public static class SalesmanDataBean {
        /**
         * Keyed by uid rather than id, like UserDataBean and unlike BrandListBean.
         */
        private int uid;
        private String username;
        /**
         * Stored as given; no host or prefix is added here.
         */
        private String head_pic;
        /**
         * An int, not a boolean; this class fixes no meaning for its values and the setter accepts
         * any int, so check how callers compare it.
         */
        private int is_select;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }

    /** An engineer: uid, name and selection flag. */
    public static class UserDataBean {
        private int uid;
        private String username;
        /**
         * Same int marker as in SalesmanDataBean; the three nested beans each keep their own copy
         * of it.
         */
        private int is_select;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }

    /** A brand, company or supplier: id, name and selection flag. */
    public static class BrandListBean {
        /**
         * id, not uid: code moving between bean types must use the right getter.
         */
        private int id;
        private String name;
        /**
         * Separate per entry, so marking one entry does not clear the others.
         */
        private int is_select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
