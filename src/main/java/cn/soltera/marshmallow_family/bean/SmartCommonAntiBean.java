/*
 * Holds a list of smart entries, each a flat record of string fields plus two extra fields, title
 * and a choice flag, with a getter and setter for every field. The outer object only wraps the
 * list: data goes in through setSmartList and comes out through getSmartList, and each entry is
 * read or changed through its own accessors. No method checks, parses or converts any value.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartCommonAntiBean {

    /**
     * Null until setSmartList is called. The getter returns the stored reference itself, not a
     * copy, so changes made to the returned list show up in this object.
     */
    private List<SmartListBean> smartList;

    public List<SmartListBean> getSmartList() {
        return smartList;
    }

    public void setSmartList(List<SmartListBean> smartList) {
        this.smartList = smartList;
    }

    /**
     * One entry of the list. Every smart* field is kept as raw text, so any value that looks
     * numeric, like a date or like a flag must be parsed by the caller, and any field never set
     * stays null.
     */
    public static class SmartListBean {

        private String smartId;
        private String smartUkey;
        private String smartName;
        private String smartType;
        private String smartCondition;
        private String smartEnable;
        private String smartValidType;
        private String smartValidDate;
        private String smartValidStime;
        private String smartValidEtime;
        private String smartValidExec;
        private String smartSafetyDefault;

        /**
         * title and isChoice sit beside the smart* fields and are read and written only through
         * their own accessors.
         */
        private String title;
        /**
         * A primitive boolean, so it is never null. Each new entry starts unselected and keeps
         * that value until setChoice is called.
         */
        private boolean isChoice=false;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The getter is named isChoice and the setter setChoice, which is the boolean accessor
         * form, so they do not repeat the field name.
         */
        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public String getSmartId() {
            return smartId;
        }

        public void setSmartId(String smartId) {
            this.smartId = smartId;
        }

        public String getSmartUkey() {
            return smartUkey;
        }

        public void setSmartUkey(String smartUkey) {
            this.smartUkey = smartUkey;
        }

        public String getSmartName() {
            return smartName;
        }

        public void setSmartName(String smartName) {
            this.smartName = smartName;
        }

        public String getSmartType() {
            return smartType;
        }

        public void setSmartType(String smartType) {
            this.smartType = smartType;
        }

        public String getSmartCondition() {
            return smartCondition;
        }

        public void setSmartCondition(String smartCondition) {
            this.smartCondition = smartCondition;
        }

        public String getSmartEnable() {
            return smartEnable;
        }

        public void setSmartEnable(String smartEnable) {
            this.smartEnable = smartEnable;
        }

        public String getSmartValidType() {
            return smartValidType;
        }

        public void setSmartValidType(String smartValidType) {
            this.smartValidType = smartValidType;
        }

        public String getSmartValidDate() {
            return smartValidDate;
        }

        public void setSmartValidDate(String smartValidDate) {
            this.smartValidDate = smartValidDate;
        }

        public String getSmartValidStime() {
            return smartValidStime;
        }

        public void setSmartValidStime(String smartValidStime) {
            this.smartValidStime = smartValidStime;
        }

        public String getSmartValidEtime() {
            return smartValidEtime;
        }

        public void setSmartValidEtime(String smartValidEtime) {
            this.smartValidEtime = smartValidEtime;
        }

        public String getSmartValidExec() {
            return smartValidExec;
        }

        public void setSmartValidExec(String smartValidExec) {
            this.smartValidExec = smartValidExec;
        }

        public String getSmartSafetyDefault() {
            return smartSafetyDefault;
        }

        public void setSmartSafetyDefault(String smartSafetyDefault) {
            this.smartSafetyDefault = smartSafetyDefault;
        }
    }
}
