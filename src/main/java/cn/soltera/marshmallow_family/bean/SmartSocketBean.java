/*
 * Describes one smart socket's details: an info object with readings and device fields, two
 * statistic values typed as Object, and a list of per-hour usage entries. The outer bean only
 * stores references, and the nested beans are static and hold strings plus one string-to-string
 * map. The two statistic fields are written through setters with different parameter types but
 * read back as Object, so readers must check the runtime type before using them. Every field is
 * null until set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * 智能插座详情数据
 */
public class SmartSocketBean {
	private MsplugInfoBean msplugInfo;
	/**
	 * setMsplugElesumStatNum takes an int, so after that call the field holds a boxed Integer.
	 * Before the call, the getter returns null.
	 */
	private Object msplugElesumStatNum;
	/**
	 * setMsplugPowerStatNum takes a String, so a value set through it comes back from the getter
	 * as a String, not a number. For example, setting "12" yields an Object that casts to String
	 * but not to Integer.
	 */
	private Object msplugPowerStatNum;
	private List<MsplugElesumStatListBean> msplugElesumStatList;

	public MsplugInfoBean getMsplugInfo() {
		return msplugInfo;
	}

	public void setMsplugInfo(MsplugInfoBean msplugInfo) {
		this.msplugInfo = msplugInfo;
	}

	public Object getMsplugElesumStatNum() {
		return msplugElesumStatNum;
	}

	/**
	 * Autoboxes the argument: passing 5 stores Integer.valueOf(5), and getMsplugElesumStatNum then
	 * returns that Integer as an Object.
	 */
	public void setMsplugElesumStatNum(int msplugElesumStatNum) {
		this.msplugElesumStatNum = msplugElesumStatNum;
	}

	public Object getMsplugPowerStatNum() {
		return msplugPowerStatNum;
	}

	public void setMsplugPowerStatNum(String msplugPowerStatNum) {
		this.msplugPowerStatNum = msplugPowerStatNum;
	}

	public List<MsplugElesumStatListBean> getMsplugElesumStatList() {
		return msplugElesumStatList;
	}

	public void setMsplugElesumStatList(List<MsplugElesumStatListBean> msplugElesumStatList) {
		this.msplugElesumStatList = msplugElesumStatList;
	}

	/**
	 * Static nested holder for one socket's readings and device attributes. Its fields are
	 * independent, and none is derived from another.
	 */
	public static class MsplugInfoBean {
		private String msplugPower;
		private String msplugVol;
		private String msplugCrent;
		private String msplugElesum;
		private String msplugRlystu;
		private String msplugRlysave;
		private String msplugLedstu;
		private String msplugBtnstu;
		/**
		 * The map reference is stored and returned unchanged. It is null if never set, so callers
		 * must check it before reading keys.
		 */
		private Map<String,String> sensorContent;
		private String sensorIdentify;
		private String sensorId;
		private String sensorStatus;
		private String sensorName;
		private String sensorFirmware;
		private String sensorShare;
		private String wifi;

		private String sensorHModel;

		public String getMsplugWall() {
			return msplugWall;
		}

		public void setMsplugWall(String msplugWall) {
			this.msplugWall = msplugWall;
		}

		/**
		 * Declared after its accessors; where the field sits in the class has no effect on how the
		 * getter and setter work.
		 */
		private String msplugWall;



		public String getWifi() {
			return wifi;
		}

		public void setWifi(String wifi) {
			this.wifi = wifi;
		}

		public String getSensorHModel() {
			return sensorHModel;
		}

		public void setSensorHModel(String sensorHModel) {
			this.sensorHModel = sensorHModel;
		}

		public String getMsplugLedstu() {
			return msplugLedstu;
		}

		public void setMsplugLedstu(String msplugLedstu) {
			this.msplugLedstu = msplugLedstu;
		}

		public String getMsplugBtnstu() {
			return msplugBtnstu;
		}

		public void setMsplugBtnstu(String msplugBtnstu) {
			this.msplugBtnstu = msplugBtnstu;
		}

		public Map<String, String> getSensorContent() {
			return sensorContent;
		}

		public void setSensorContent(Map<String, String> sensorContent) {
			this.sensorContent = sensorContent;
		}

		public String getSensorIdentify() {
			return sensorIdentify;
		}

		public void setSensorIdentify(String sensorIdentify) {
			this.sensorIdentify = sensorIdentify;
		}

		public String getSensorId() {
			return sensorId;
		}

		public void setSensorId(String sensorId) {
			this.sensorId = sensorId;
		}

		public String getSensorStatus() {
			return sensorStatus;
		}

		public void setSensorStatus(String sensorStatus) {
			this.sensorStatus = sensorStatus;
		}

		public String getSensorName() {
			return sensorName;
		}

		public void setSensorName(String sensorName) {
			this.sensorName = sensorName;
		}

		public String getSensorFirmware() {
			return sensorFirmware;
		}

		public void setSensorFirmware(String sensorFirmware) {
			this.sensorFirmware = sensorFirmware;
		}

		public String getSensorShare() {
			return sensorShare;
		}

		public void setSensorShare(String sensorShare) {
			this.sensorShare = sensorShare;
		}

		public String getMsplugPower() {
			return msplugPower;
		}

		public void setMsplugPower(String msplugPower) {
			this.msplugPower = msplugPower;
		}

		public String getMsplugVol() {
			return msplugVol;
		}

		public void setMsplugVol(String msplugVol) {
			this.msplugVol = msplugVol;
		}

		public String getMsplugCrent() {
			return msplugCrent;
		}

		public void setMsplugCrent(String msplugCrent) {
			this.msplugCrent = msplugCrent;
		}

		public String getMsplugElesum() {
			return msplugElesum;
		}

		public void setMsplugElesum(String msplugElesum) {
			this.msplugElesum = msplugElesum;
		}

		public String getMsplugRlystu() {
			return msplugRlystu;
		}

		public void setMsplugRlystu(String msplugRlystu) {
			this.msplugRlystu = msplugRlystu;
		}

		public String getMsplugRlysave() {
			return msplugRlysave;
		}

		public void setMsplugRlysave(String msplugRlysave) {
			this.msplugRlysave = msplugRlysave;
		}
	}

	/**
	 * One usage entry that pairs an hour label with a usage value, both kept as strings. The
	 * entries keep whatever order the list was built in.
	 */
	public static class MsplugElesumStatListBean {
		private String msplugEleSum;
		private String msplugHour;

		public String getMsplugHour() {
			return msplugHour;
		}

		public void setMsplugHour(String msplugHour) {
			this.msplugHour = msplugHour;
		}

		public String getMsplugEleSum() {
			return msplugEleSum;
		}

		public void setMsplugEleSum(String msplugEleSum) {
			this.msplugEleSum = msplugEleSum;
		}
	}
}
