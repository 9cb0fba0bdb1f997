// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class IrDataList implements Serializable {
    private final List<IrData> irDataList;

    public IrDataList(List<IrData> irDataList) {
        this.irDataList = irDataList;
    }

    public List<IrData> getIrDataList() {
        return irDataList;
    }
}
