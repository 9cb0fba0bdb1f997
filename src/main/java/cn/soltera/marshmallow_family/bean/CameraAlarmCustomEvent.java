package cn.soltera.marshmallow_family.bean;

/**
 * Sticky EventBus event opening the camera alarm time-slot editor: the motion-detect time table
 * (strings[weekday][slot]) and the slot being edited.
 */
public class CameraAlarmCustomEvent {

    private String[][] strings;
    private int index;

    public String[][] getStrings() {
        return strings;
    }

    public void setStrings(String[][] strings) {
        this.strings = strings;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
