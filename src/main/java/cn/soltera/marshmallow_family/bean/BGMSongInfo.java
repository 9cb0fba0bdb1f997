package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Songs of one background-music playlist (getBgMusicSongInfo; menu "0" is all the panel's songs).
 */
public class BGMSongInfo {

    private List<SongListBean> songList;

    public List<SongListBean> getSongList() {
        return songList;
    }

    /**
     * One song. choice is the tick in the edit list, set by the app; play marks the song playing.
     */
    public static class SongListBean {
        private String songId;
        private String songName;
        private String songSinger;
        private boolean play;
        private boolean choice;

        public String getSongId() {
            return songId;
        }

        public String getSongName() {
            return songName;
        }

        public String getSongSinger() {
            return songSinger;
        }

        public boolean isPlay() {
            return play;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
