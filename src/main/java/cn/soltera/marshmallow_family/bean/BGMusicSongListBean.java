package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Playlists of a background-music panel (getBgMusicMenuList).
 */
public class BGMusicSongListBean {

    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    /**
     * One playlist. menuDefault "1" is the panel's list of all its music. check (picked in the
     * scene dialog) and play (the list now playing) are set by the app.
     */
    public static class MenuListBean {
        private String menuId;
        private String menuName;
        private String menuDefault;
        private boolean check;
        private boolean play;

        public String getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuDefault() {
            return menuDefault;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
