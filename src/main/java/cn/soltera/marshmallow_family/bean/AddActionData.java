/*
 * Holds the outcome of a call as a code, a description and one ActionData payload, with every
 * nested type declared as a non-static inner class of AddActionData. The payload is a tree:
 * ActionData keeps two lists of Data and one list of ChildServiceData1, and each Data carries its
 * own sensorList of ChildServiceData1, so the same sensor type appears both at the top level and
 * under each Data entry. Every method reads or writes one field and computes nothing. Setters keep
 * the caller's object rather than a copy, so changes made through a returned list or map show up
 * in this object.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * 界面controll需要返回的数据
 */
public class AddActionData {

	/**
	 * A primitive int, so it reads 0 until set, and an unset code cannot be told apart from an
	 * explicit 0.
	 */
	private int result_code;

	/**
	 * Free text paired with result_code; it stays null unless setResult_desc is called.
	 */
	private String result_desc;

	/**
	 * The only link from the envelope to the payload and null until setData runs, so a chain such
	 * as getData().getShareGwList() throws NullPointerException unless the caller checks it first.
	 */
	private ActionData data;

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public String getResult_desc() {
		return result_desc;
	}

	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}

	public ActionData getData() {
		return data;
	}

	public void setData(ActionData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: creating one needs an enclosing AddActionData, written outer.new
	 * ActionData(), and each instance keeps a hidden reference to that outer object.
	 */
	public class ActionData {

		/**
		 * Uses the same Data type as userGWList, so entries in the two lists carry identical
		 * fields and only the list they sit in tells them apart.
		 */
		private List<Data> shareGwList;

		/**
		 * Holds ChildServiceData1 entries directly at this level, unlike the two Data lists, whose
		 * ChildServiceData1 entries sit inside each Data's sensorList.
		 */
		private List<ChildServiceData1> shareSensorList;
		
		private List<Data> userGWList;
		
		/**
		 * Returns the stored list itself, or null if it was never set; no empty list is
		 * substituted.
		 */
		public List<Data> getUserGWList() {
			return userGWList;
		}

		public void setUserGWList(List<Data> userGWList) {
			this.userGWList = userGWList;
		}

		public List<Data> getShareGwList() {
			return shareGwList;
		}

		public void setShareGwList(List<Data> shareGwList) {
			this.shareGwList = shareGwList;
		}

		public List<ChildServiceData1> getShareSensorList() {
			return shareSensorList;
		}

		public void setShareSensorList(List<ChildServiceData1> shareSensorList) {
			this.shareSensorList = shareSensorList;
		}

	}

	/**
	 * Also non-static, so it needs an enclosing AddActionData instance; it shares its simple name
	 * with AddSceneData.Data, so a file using both must qualify one of them.
	 */
	public class Data {

		/**
		 * Nests ChildServiceData1 entries under this Data, which is what makes the payload tree
		 * two levels deep.
		 */
		private List<ChildServiceData1> sensorList;
		
		/**
		 * String-to-string map with no fixed keys in this class; AddServiceTransferGatewayBean
		 * types the same-named field as a single String, so moving values between the two classes
		 * needs a conversion, not a plain copy.
		 */
		private Map<String, String> gwRgb;

		public Map<String, String> getGwRgb() {
			return gwRgb;
		}

		public void setGwRgb(Map<String, String> gwRgb) {
			this.gwRgb = gwRgb;
		}

		public List<ChildServiceData1> getSensorList() {
			return sensorList;
		}

		public void setSensorList(List<ChildServiceData1> sensorList) {
			this.sensorList = sensorList;
		}

		// 关联数据
		/**
		 * 共享用户设备编号
		 */
		private String userDeviceId;
		

		/**
		 * 共享用户、共享用户应用KEY
		 */
		private String userDeviceType;

		/**
		 * 共享标识 1:认证，2:共享
		 */
		private String userDeviceMark;

		/**
		 * 用户账号唯一标识
		 */
		private String userDeviceUkey;
		
		/**
		 * This field and the four userDevice* fields above it repeat, name for name, the ones in
		 * ChildServiceData1, so both levels of the tree carry the same linking values; all are
		 * Strings, so a check for the marks listed on userDeviceMark compares text such as "1",
		 * not the int 1.
		 */
		private String userDeviceShare;

		
		public String getUserDeviceId() {
			return userDeviceId;
		}

		public void setUserDeviceId(String userDeviceId) {
			this.userDeviceId = userDeviceId;
		}

		public String getUserDeviceType() {
			return userDeviceType;
		}

		public void setUserDeviceType(String userDeviceType) {
			this.userDeviceType = userDeviceType;
		}

		public String getUserDeviceMark() {
			return userDeviceMark;
		}

		public void setUserDeviceMark(String userDeviceMark) {
			this.userDeviceMark = userDeviceMark;
		}

		public String getUserDeviceUkey() {
			return userDeviceUkey;
		}

		public void setUserDeviceUkey(String userDeviceUkey) {
			this.userDeviceUkey = userDeviceUkey;
		}

		public String getUserDeviceShare() {
			return userDeviceShare;
		}

		public void setUserDeviceShare(String userDeviceShare) {
			this.userDeviceShare = userDeviceShare;
		}

		/**
		 * The gw* fields from here to gwName are all Strings except gwAudio, so times, addresses
		 * and status values are kept as text with no parsing or checking in this class.
		 */
		private String gwId;

		private String gwSn;

		private String gwType;

		private String gwModel;

		private String gwHmodel;

		private String gwFirmware;

		private String gwMacaddress;

		private String gwRuntime;

		private String gwLastupdate;

		private String gwRegtime;

		private String gwStatus;

		private String gwOem;

		private String gwProject;

		private String gwMcWan;

		private String gwMcLan;

		private String gwWanip;

		private String gwLanip;

		/**
		 * Typed as GwAudio here but as String in AddServiceTransferGatewayBean, so a value cannot
		 * be assigned from one class to the other without converting it.
		 */
		private GwAudio gwAudio;

		private String gwName;

		/**
		 * 网关共享描述
		 */
		private String sharedDesc;

		/**
		 * A primitive int that reads 0 until set; nothing in this class ties it to sharedDesc or
		 * userDeviceMark, so callers must set the related fields together themselves.
		 */
		private int isShared;
		
		/**
		 * Kept exactly as given; nothing here checks its form.
		 */
		private String imgSrc; 

		public String getGwId() {
			return gwId;
		}

		public void setGwId(String gwId) {
			this.gwId = gwId;
		}

		public String getGwSn() {
			return gwSn;
		}

		public void setGwSn(String gwSn) {
			this.gwSn = gwSn;
		}

		public String getGwType() {
			return gwType;
		}

		public void setGwType(String gwType) {
			this.gwType = gwType;
		}

		public String getGwModel() {
			return gwModel;
		}

		public void setGwModel(String gwModel) {
			this.gwModel = gwModel;
		}

		public String getGwHmodel() {
			return gwHmodel;
		}

		public void setGwHmodel(String gwHmodel) {
			this.gwHmodel = gwHmodel;
		}

		public String getGwFirmware() {
			return gwFirmware;
		}

		public void setGwFirmware(String gwFirmware) {
			this.gwFirmware = gwFirmware;
		}

		public String getGwMacaddress() {
			return gwMacaddress;
		}

		public void setGwMacaddress(String gwMacaddress) {
			this.gwMacaddress = gwMacaddress;
		}

		public String getGwRuntime() {
			return gwRuntime;
		}

		public void setGwRuntime(String gwRuntime) {
			this.gwRuntime = gwRuntime;
		}

		public String getGwLastupdate() {
			return gwLastupdate;
		}

		public void setGwLastupdate(String gwLastupdate) {
			this.gwLastupdate = gwLastupdate;
		}

		public String getGwRegtime() {
			return gwRegtime;
		}

		public void setGwRegtime(String gwRegtime) {
			this.gwRegtime = gwRegtime;
		}

		public String getGwStatus() {
			return gwStatus;
		}

		public void setGwStatus(String gwStatus) {
			this.gwStatus = gwStatus;
		}

		public String getGwOem() {
			return gwOem;
		}

		public void setGwOem(String gwOem) {
			this.gwOem = gwOem;
		}

		public String getGwProject() {
			return gwProject;
		}

		public void setGwProject(String gwProject) {
			this.gwProject = gwProject;
		}

		public String getGwMcWan() {
			return gwMcWan;
		}

		public void setGwMcWan(String gwMcWan) {
			this.gwMcWan = gwMcWan;
		}

		public String getGwMcLan() {
			return gwMcLan;
		}

		public void setGwMcLan(String gwMcLan) {
			this.gwMcLan = gwMcLan;
		}

		public String getGwWanip() {
			return gwWanip;
		}

		public void setGwWanip(String gwWanip) {
			this.gwWanip = gwWanip;
		}

		public String getGwLanip() {
			return gwLanip;
		}

		public void setGwLanip(String gwLanip) {
			this.gwLanip = gwLanip;
		}

		public GwAudio getGwAudio() {
			return gwAudio;
		}

		public void setGwAudio(GwAudio gwAudio) {
			this.gwAudio = gwAudio;
		}

		public String getGwName() {
			return gwName;
		}

		public void setGwName(String gwName) {
			this.gwName = gwName;
		}

		public String getSharedDesc() {
			return sharedDesc;
		}

		public void setSharedDesc(String sharedDesc) {
			this.sharedDesc = sharedDesc;
		}

		/**
		 * Named with get rather than is, so JavaBeans-style property lookup sees the property as
		 * isShared.
		 */
		public int getIsShared() {
			return isShared;
		}

		public void setIsShared(int isShared) {
			this.isShared = isShared;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}
		
		
	}

	/**
	 * Non-static inner class used in both ActionData.shareSensorList and each Data.sensorList, so
	 * a change to its fields affects both places in the tree.
	 */
	public class ChildServiceData1 {
		// 关联数据
		/**
		 * 共享用户设备编号
		 */
		private String userDeviceId;

		/**
		 * 共享用户、共享用户应用KEY
		 */
		private String userDeviceType;

		/**
		 * 共享标识 1:认证，2:共享
		 */
		private String userDeviceMark;

		/**
		 * 用户账号唯一标识
		 */
		private String userDeviceUkey;

		/**
		 * 共享用户传感器编号
		 */
		private String userDeviceShare;
		
		
		/**
		 * Two-level map from an outer key to an inner string map; it is null until set, so callers
		 * must check it before calling get.
		 */
		private Map<String, Map<String, String>> sensorContent;
		
		/**
		 * Primitive int kept alongside the String sensorSwName; it reads 0 until set.
		 */
		private int sensorSwContent;
		
		public int getSensorSwContent() {
			return sensorSwContent;
		}

		public void setSensorSwContent(int sensorSwContent) {
			this.sensorSwContent = sensorSwContent;
		}

		public Map<String, Map<String, String>> getSensorContent() {
			return sensorContent;
		}

		public void setSensorContent(Map<String, Map<String, String>> sensorContent) {
			this.sensorContent = sensorContent;
		}

		public String getUserDeviceId() {
			return userDeviceId;
		}

		public void setUserDeviceId(String userDeviceId) {
			this.userDeviceId = userDeviceId;
		}

		public String getUserDeviceType() {
			return userDeviceType;
		}

		public void setUserDeviceType(String userDeviceType) {
			this.userDeviceType = userDeviceType;
		}

		public String getUserDeviceMark() {
			return userDeviceMark;
		}

		public void setUserDeviceMark(String userDeviceMark) {
			this.userDeviceMark = userDeviceMark;
		}

		public String getUserDeviceUkey() {
			return userDeviceUkey;
		}

		public void setUserDeviceUkey(String userDeviceUkey) {
			this.userDeviceUkey = userDeviceUkey;
		}

		public String getUserDeviceShare() {
			return userDeviceShare;
		}

		public void setUserDeviceShare(String userDeviceShare) {
			this.userDeviceShare = userDeviceShare;
		}

		/**
		 * The sensor* fields from here down are all Strings, so ids, times and status values are
		 * stored as text without conversion.
		 */
		private String sensorId;

		private String sensorGwSn;

		private String sensorIdentify;

		private String sensorFunc;

		private String sensorType;

		private String sensorModel;

		private String sensorHModel;

		private String sensorFirmware;

		private String sensorMacaddress;

		private String sensorRuntime;

		private String sensorLastupdate;

		private String sensorRegtime;

		private String sensorStatus;

		private String sensorOem;

		private String sensorFlash;

		private String sensorSleep;

		/**
		 * 节点自定义名称
		 */
		private String sensorName;

		/**
		 * 网关编号
		 */
		private String sensorgwMcLan;

		/**
		 * 开关名称
		 */
		private String sensorSwName;

		/**
		 * 网关共享描述
		 */
		private String sharedDesc;

		/**
		 * Same primitive default of 0 as Data.isShared; nothing here keeps it in step with
		 * sharedDesc.
		 */
		private int isShared;
		
		private String imgSrc;

		public String getSensorId() {
			return sensorId;
		}

		public void setSensorId(String sensorId) {
			this.sensorId = sensorId;
		}

		public String getSensorGwSn() {
			return sensorGwSn;
		}

		public void setSensorGwSn(String sensorGwSn) {
			this.sensorGwSn = sensorGwSn;
		}

		public String getSensorIdentify() {
			return sensorIdentify;
		}

		public void setSensorIdentify(String sensorIdentify) {
			this.sensorIdentify = sensorIdentify;
		}

		public String getSensorFunc() {
			return sensorFunc;
		}

		public void setSensorFunc(String sensorFunc) {
			this.sensorFunc = sensorFunc;
		}

		public String getSensorType() {
			return sensorType;
		}

		public void setSensorType(String sensorType) {
			this.sensorType = sensorType;
		}

		public String getSensorModel() {
			return sensorModel;
		}

		public void setSensorModel(String sensorModel) {
			this.sensorModel = sensorModel;
		}

		public String getSensorHModel() {
			return sensorHModel;
		}

		public void setSensorHModel(String sensorHModel) {
			this.sensorHModel = sensorHModel;
		}

		public String getSensorFirmware() {
			return sensorFirmware;
		}

		public void setSensorFirmware(String sensorFirmware) {
			this.sensorFirmware = sensorFirmware;
		}

		public String getSensorMacaddress() {
			return sensorMacaddress;
		}

		public void setSensorMacaddress(String sensorMacaddress) {
			this.sensorMacaddress = sensorMacaddress;
		}

		public String getSensorRuntime() {
			return sensorRuntime;
		}

		public void setSensorRuntime(String sensorRuntime) {
			this.sensorRuntime = sensorRuntime;
		}

		public String getSensorLastupdate() {
			return sensorLastupdate;
		}

		public void setSensorLastupdate(String sensorLastupdate) {
			this.sensorLastupdate = sensorLastupdate;
		}

		public String getSensorRegtime() {
			return sensorRegtime;
		}

		public void setSensorRegtime(String sensorRegtime) {
			this.sensorRegtime = sensorRegtime;
		}

		public String getSensorStatus() {
			return sensorStatus;
		}

		public void setSensorStatus(String sensorStatus) {
			this.sensorStatus = sensorStatus;
		}

		public String getSensorOem() {
			return sensorOem;
		}

		public void setSensorOem(String sensorOem) {
			this.sensorOem = sensorOem;
		}

		public String getSensorFlash() {
			return sensorFlash;
		}

		public void setSensorFlash(String sensorFlash) {
			this.sensorFlash = sensorFlash;
		}

		public String getSensorSleep() {
			return sensorSleep;
		}

		public void setSensorSleep(String sensorSleep) {
			this.sensorSleep = sensorSleep;
		}

		public String getSensorName() {
			return sensorName;
		}

		public void setSensorName(String sensorName) {
			this.sensorName = sensorName;
		}

		public String getSensorgwMcLan() {
			return sensorgwMcLan;
		}

		public void setSensorgwMcLan(String sensorgwMcLan) {
			this.sensorgwMcLan = sensorgwMcLan;
		}

		public String getSensorSwName() {
			return sensorSwName;
		}

		public void setSensorSwName(String sensorSwName) {
			this.sensorSwName = sensorSwName;
		}

		public String getSharedDesc() {
			return sharedDesc;
		}

		public void setSharedDesc(String sharedDesc) {
			this.sharedDesc = sharedDesc;
		}

		public int getIsShared() {
			return isShared;
		}

		public void setIsShared(int isShared) {
			this.isShared = isShared;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		/**
		 * Stores the string as given, null included; nothing here normalizes or checks it.
		 */
		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}
		

	}

}
