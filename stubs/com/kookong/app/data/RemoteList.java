// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class RemoteList implements Serializable {
    public List<Integer> rids;
}
