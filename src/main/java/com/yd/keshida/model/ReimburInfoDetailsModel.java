/*
 * Holds one reimbursement for display: header fields as Strings, plus two nested lists, content
 * for expense lines and reimbur for approval steps. Each accessor stores or returns its value as
 * is, and the two list getters hand back the held list itself, so a caller that edits it changes
 * this object.
 */
package com.yd.keshida.model;

import java.util.List;

/** A reimbursement's detail: submitter, company, status, images, expense lines and approval steps. */
public class ReimburInfoDetailsModel {
    private String id;
    private String title;
    private String username;
    private String head_pic;
    private String company;
    /**
     * status and is_verify are Strings rather than numbers, so checks against them need string
     * equality.
     */
    private String status;
    private String reason;
    private String is_verify;
    /**
     * All images sit in one String rather than a list; this class does no splitting into separate
     * paths.
     */
    private String imgs;
    /**
     * Null until setContent runs, so iterating it on an unset object throws NullPointerException.
     */
    private List<ContentBean> content;
    /**
     * Approval steps; like content, it starts null and keeps whatever order the setter is given.
     */
    private List<ReimburBean> reimbur;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ReimburBean> getReimbur() {
        return reimbur;
    }

    public void setReimbur(List<ReimburBean> reimbur) {
        this.reimbur = reimbur;
    }

    /** One expense line: amount, category and details. */
    public static class ContentBean {
        /**
         * The amount is held as text, so totals need parsing.
         */
        private String money;
        private String name;
        private String detailed;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetailed() {
            return detailed;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }
    }

    /** One approval step: person, avatar path, time and status. */
    public static class ReimburBean {
        private String username;
        private String head_pic;
        /**
         * The time is held as text as given; nothing here parses it.
         */
        private String time_text;
        private String status;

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

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
