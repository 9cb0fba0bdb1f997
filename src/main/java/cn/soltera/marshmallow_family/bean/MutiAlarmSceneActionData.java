/*
 * A plain holder for choiseNum, a condition string, a position and a map of action values. Every
 * field can be changed through its setter with no checks.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class MutiAlarmSceneActionData {

    private int choiseNum ;
    private  String condition ;

    private int position ;

    public int getChoiseNum() {
        return choiseNum;
    }

    public void setChoiseNum(int choiseNum) {
        this.choiseNum = choiseNum;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Map<String, Object> getActionValue() {
        return actionValue;
    }

    public void setActionValue(Map<String, Object> actionValue) {
        this.actionValue = actionValue;
    }

    /**
     * The field is declared after its accessors, which Java allows. Its values are untyped
     * Objects, so readers must check or cast each entry.
     */
    private Map<String , Object> actionValue ;



}
