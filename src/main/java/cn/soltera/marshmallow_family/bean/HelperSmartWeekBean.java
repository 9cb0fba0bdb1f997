/*
 * Holds one weekday option for a selection list: a label, a short code and a selection flag that
 * starts false.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperSmartWeekBean {
    public String weekString;//String格式的weekString（星期一）
    public String week; //char格式的week（1）
    public boolean isChoice = false;; //当前是否选中为true

    public String getWeekString() {
        return weekString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * Writes the public isChoice field, so reading the field directly and calling isChoice() give
     * the same value.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
