/*
 * Models one home-list response: a numeric result code, a text description and a HomeData payload
 * that groups the device lists. HomeData holds four lists of types defined elsewhere, plus two
 * lists of the nested ShareUserGWList and ShareUserSensorList records, which are flat holders of
 * mostly string values. Nothing here parses, validates or converts, so every value is stored and
 * returned as given. Each nested class is a non-static inner class, so every instance is tied to
 * an enclosing HomeBean.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

public class HomeBean {
 
    /**
     * Result status as an int; a bean whose code was never set reads 0, the same as one explicitly
     * set to 0.
     */
    private int result_code;
 
    /**
     * Text that goes with result_code; null until set.
     */
    private String result_desc;
 
    /**
     * Null until setData runs, so callers must check it before reaching into any of the lists.
     */
    private HomeData data;
 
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
 
    public HomeData getData() {
        return data;
    }
 
    /**
     * Replaces the whole payload; the previous HomeData is dropped, not merged.
     */
    public void setData(HomeData data) {
        this.data = data;
    }

	/**
	 * Non-static inner class: outside HomeBean, creating one takes an existing bean, as in
	 * bean.new HomeData(), and each instance keeps a reference to that bean.
	 */
	public class HomeData {

		/**
		 * Held as a plain int with no range check; reads 0 when never set.
		 */
		private int isSyn;

		/**
		 * The element type comes from ChoiceServiceShareData, so the fields of each entry are
		 * defined there.
		 */
		private List<ChoiceServiceShareData.Data> deviceList;

		private List<ChildServiceData> wifiDeviceList;

		/**
		 * Same element type as wifiDeviceList but kept in its own list; which of the two lists an
		 * entry sits in is the only thing that tells them apart here.
		 */
		private List<ChildServiceData> wifiShareDeviceList;

		/**
		 * Gateway entries of the inner ShareUserGWList type; null until set, not an empty list.
		 */
		private List<ShareUserGWList> shareUserGWList;

		/**
		 * Sensor entries of the inner ShareUserSensorList type; like the other lists, null until
		 * set.
		 */
		private List<ShareUserSensorList> shareUserSensorList;

		/**
		 * Returns the stored list itself, not a copy, so a caller who adds or removes items
		 * changes this bean's contents.
		 */
		public List<ChildServiceData> getWifiDeviceList() {
			return wifiDeviceList;
		}

		/**
		 * Keeps the passed reference as is; null is accepted, and later getters will return it.
		 */
		public void setWifiDeviceList(List<ChildServiceData> wifiDeviceList) {
			this.wifiDeviceList = wifiDeviceList;
		}

		public List<ChildServiceData> getWifiShareDeviceList() {
			return wifiShareDeviceList;
		}

		public void setWifiShareDeviceList(List<ChildServiceData> wifiShareDeviceList) {
			this.wifiShareDeviceList = wifiShareDeviceList;
		}

		public int getIsSyn() {
			return isSyn;
		}

		public void setIsSyn(int isSyn) {
			this.isSyn = isSyn;
		}

		public List<ShareUserGWList> getShareUserGWList() {
			return shareUserGWList;
		}

		public void setShareUserGWList(List<ShareUserGWList> shareUserGWList) {
			this.shareUserGWList = shareUserGWList;
		}

		public List<ShareUserSensorList> getShareUserSensorList() {
			return shareUserSensorList;
		}

		public void setShareUserSensorList(List<ShareUserSensorList> shareUserSensorList) {
			this.shareUserSensorList = shareUserSensorList;
		}

		/**
		 * Like the other list getters, returns the stored reference, or null if setDeviceList was
		 * never called.
		 */
		public List<ChoiceServiceShareData.Data> getDeviceList() {
			return deviceList;
		}

		public void setDeviceList(List<ChoiceServiceShareData.Data> deviceList) {
			this.deviceList = deviceList;
		}

	}


	/**
	 * One gateway record made only of String fields, including values that read as counts, states
	 * or flags; callers parse them where needed.
	 */
	public class ShareUserGWList {
		/**
		 * Six per-user fields, one of them online, all kept as text, so tests on them compare
		 * strings.
		 */
		private String userDeviceId, userDeviceType, userDeviceMark, userDeviceUkey, userDeviceShare, online;

		/**
		 * Twenty-four gateway fields declared in one statement, all String; none is trimmed,
		 * parsed or checked when set.
		 */
		private String gwId, gwSn, gwType, gwModel, gwHmodel, gwFirmware, gwMacaddress, gwRuntime, gwLastupdate, gwRegtime, gwStatus, gwProject, gwOem, gwMcWan, gwMcLan, gwWanip, gwLanip, gwRgb, gwAudio, gwName, imgSrc, satelliteNum, sub_num,gwKeyMd5;
		/**
		 * The same two field names appear in ShareUserSensorList, with the same String type and
		 * accessors.
		 */
		private String deviceType,checkKeyMd5;

		public String getDeviceType() {
			return deviceType;
		}

		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}

		public String getCheckKeyMd5() {
			return checkKeyMd5;
		}

		public void setCheckKeyMd5(String checkKeyMd5) {
			this.checkKeyMd5 = checkKeyMd5;
		}

		/**
		 * Returns the count as text; Integer.parseInt on it throws NumberFormatException when it
		 * is null or not a number.
		 */
		public String getSub_num() {
			return sub_num;
		}

		public void setSub_num(String sub_num) {
			this.sub_num = sub_num;
		}

		public String getSatelliteNum() {
			return satelliteNum;
		}

		public void setSatelliteNum(String satelliteNum) {
			this.satelliteNum = satelliteNum;
		}

		/**
		 * Stores whatever digest text it is given; nothing in this class computes or compares a
		 * hash.
		 */
		public String getGwKeyMd5() {
			return gwKeyMd5;
		}

		public void setGwKeyMd5(String gwKeyMd5) {
			this.gwKeyMd5 = gwKeyMd5;
		}

		/**
		 * Online state as a String that stays null until set, so calling equals on the returned
		 * value without a check can throw NullPointerException.
		 */
		public String getOnline() {
			return online;
		}

		public void setOnline(String online) {
			this.online = online;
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

		public String getGwProject() {
			return gwProject;
		}

		public void setGwProject(String gwProject) {
			this.gwProject = gwProject;
		}

		public String getGwOem() {
			return gwOem;
		}

		public void setGwOem(String gwOem) {
			this.gwOem = gwOem;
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

		public String getGwRgb() {
			return gwRgb;
		}

		public void setGwRgb(String gwRgb) {
			this.gwRgb = gwRgb;
		}

		public String getGwAudio() {
			return gwAudio;
		}

		public void setGwAudio(String gwAudio) {
			this.gwAudio = gwAudio;
		}

		public String getGwName() {
			return gwName;
		}

		public void setGwName(String gwName) {
			this.gwName = gwName;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}
	}

	/**
	 * One sensor record mixing String fields with two maps and one int; like the gateway record,
	 * it performs no conversion on set or get.
	 */
	public class ShareUserSensorList {

		private String userDeviceId, userDeviceType, userDeviceMark, userDeviceUkey, userDeviceShare;
		/**
		 * Sensor fields, all String, declared in one statement; sensorGwId and sensorGwSn are
		 * plain text, not a reference to a ShareUserGWList object, so matching a sensor to a
		 * gateway entry means comparing strings.
		 */
		private String sensorId, sensorGwId, sensorGwSn,sensorGwKeyMd5, sensorIdentify, sensorFunc, sensorType,
				sensorModel, sensorHModel, sensorFirmware, sensorMacaddress, sensorRuntime, sensorLastupdate,
				sensorRegtime, sensorStatus, sensorOem, sensorFlash, sensorSleep, sensorName, sensorgwMcLan,
				sensorSwName, sensorContentDesc, imgSrc,slock2Hidden,checkKeyMd5;
		/**
		 * String-to-String map kept by reference; getSensorContent hands back this same map, and
		 * it is null until set.
		 */
		private Map<String,String> sensorContent;

		/**
		 * The record's only int field; reads 0 when never set.
		 */
		private int sensorSwContent;

		/**
		 * Values are typed Object, so readers must check or cast each one; a cast to the wrong
		 * type throws ClassCastException.
		 */
		private Map<String,Object> airConfig;
		/**
		 * The air and control ids are kept as text, so leading zeros or non-numeric ids pass
		 * through unchanged.
		 */
		private String airBrandId,airRemoteId,ctainInit,deviceType,sensorCount,controlId;


		public String getControlId() {
			return controlId;
		}

		public void setControlId(String controlId) {
			this.controlId = controlId;
		}

		public String getSlock2Hidden() {
			return slock2Hidden;
		}

		public void setSlock2Hidden(String slock2Hidden) {
			this.slock2Hidden = slock2Hidden;
		}

		public String getCheckKeyMd5() {
			return checkKeyMd5;
		}

		public void setCheckKeyMd5(String checkKeyMd5) {
			this.checkKeyMd5 = checkKeyMd5;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}

		public String getSensorCount() {
			return sensorCount;
		}

		public void setSensorCount(String sensorCount) {
			this.sensorCount = sensorCount;
		}

		public String getCtainInit() {
			return ctainInit;
		}

		public void setCtainInit(String ctainInit) {
			this.ctainInit = ctainInit;
		}

		/**
		 * Returns the map itself; changes made through it show up in this record.
		 */
		public Map<String, Object> getAirConfig() {
			return airConfig;
		}

		public void setAirConfig(Map<String, Object> airConfig) {
			this.airConfig = airConfig;
		}

		public String getAirBrandId() {
			return airBrandId;
		}

		public void setAirBrandId(String airBrandId) {
			this.airBrandId = airBrandId;
		}

		public String getAirRemoteId() {
			return airRemoteId;
		}

		public void setAirRemoteId(String airRemoteId) {
			this.airRemoteId = airRemoteId;
		}

			public String getSensorGwId() {
				return sensorGwId;
			}

			public void setSensorGwId(String sensorGwId) {
				this.sensorGwId = sensorGwId;
			}

		/**
		 * Another digest string stored as given, separate from checkKeyMd5 in the same record.
		 */
		public String getSensorGwKeyMd5() {
			return sensorGwKeyMd5;
		}

		public void setSensorGwKeyMd5(String sensorGwKeyMd5) {
			this.sensorGwKeyMd5 = sensorGwKeyMd5;
		}

		public Map<String, String> getSensorContent() {
					return sensorContent;
				}

		/**
		 * Stores the caller's map; later changes the caller makes to that map are visible through
		 * this record.
		 */
		public void setSensorContent(Map<String, String> sensorContent) {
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

			/**
			 * The accessor names keep the field's lowercase g, getSensorgwMcLan and
			 * setSensorgwMcLan, so callers must use that spelling.
			 */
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

			public String getSensorContentDesc() {
				return sensorContentDesc;
			}

			public void setSensorContentDesc(String sensorContentDesc) {
				this.sensorContentDesc = sensorContentDesc;
			}

			public String getImgSrc() {
				return imgSrc;
			}

			public void setImgSrc(String imgSrc) {
				this.imgSrc = imgSrc;
			}

			/**
			 * Returns 0 both when the value was never set and when it was set to 0.
			 */
			public int getSensorSwContent() {
				return sensorSwContent;
			}

			public void setSensorSwContent(int sensorSwContent) {
				this.sensorSwContent = sensorSwContent;
			}
			
	}

	/**
	 * Three String values held as given; as a non-static inner class, each instance needs an
	 * enclosing HomeBean.
	 */
	public class SensorContent{
		private String tem,hum,test;

		public String getTem() {
			return tem;
		}

		public void setTem(String tem) {
			this.tem = tem;
		}

		public String getHum() {
			return hum;
		}

		public void setHum(String hum) {
			this.hum = hum;
		}

		public String getTest() {
			return test;
		}

		public void setTest(String test) {
			this.test = test;
		}
	}
}
