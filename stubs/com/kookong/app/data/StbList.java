// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

/** Set-top box brands of an operator, each with its remotes. */
public class StbList implements Serializable {
    public List<Stb> stbList;

    public static class Stb implements Serializable {
        public int bid;
        public String bname;
        public List<Remote> remotes;
    }

    public static class Remote implements Serializable {
        public int rid;
    }
}
