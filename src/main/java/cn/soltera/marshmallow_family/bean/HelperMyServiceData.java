/*
 * Pairs a title and an int image resource value with a HomeBean.HomeData reference. imageResours
 * is 0 until set, and the other two fields are null until set.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperMyServiceData {
    private String title;
    private int imageResours;
    private HomeBean.HomeData homeData;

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

    public HomeBean.HomeData getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeBean.HomeData homeData) {
        this.homeData = homeData;
    }
}
