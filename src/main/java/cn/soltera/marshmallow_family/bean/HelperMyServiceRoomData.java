/*
 * Pairs a title and an int image resource value with a HomeRoomBean.HomeRoomData, which is held in
 * a field named homeData. imageResours is 0 until set, and the other two fields are null.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperMyServiceRoomData {
    private String title;
    private int imageResours;
    private HomeRoomBean.HomeRoomData homeData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResours() {
        return imageResours;
    }

    public void setImageResours(int imageResours) {
        this.imageResours = imageResours;
    }

    public HomeRoomBean.HomeRoomData getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeRoomBean.HomeRoomData homeData) {
        this.homeData = homeData;
    }
}
