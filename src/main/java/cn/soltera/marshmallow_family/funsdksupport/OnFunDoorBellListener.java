/*
 * Wake-up outcome callbacks: success passes the doorbell's FunDevice, failure also passes the
 * error code.
 */
package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;

/** Results of waking a sleeping doorbell. */
public interface OnFunDoorBellListener {

    void onDoorBellWakeUpSuccess(FunDevice funDevice);

    void onDoorBellWakeUpFail(FunDevice funDevice, int errCode);
}
