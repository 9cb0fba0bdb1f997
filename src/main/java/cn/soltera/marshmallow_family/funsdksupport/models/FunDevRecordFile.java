package cn.soltera.marshmallow_family.funsdksupport.models;

/**
 * An entry of a device's record list (OnFunDeviceRecordListener). Nothing requests that list: recordings are found
 * with FunSupport.requestDeviceFileList.
 */
public class FunDevRecordFile {
}
