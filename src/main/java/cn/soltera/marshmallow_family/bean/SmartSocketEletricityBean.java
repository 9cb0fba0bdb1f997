/*
 * Holds a smart socket's usage statistics without the device info: two summary values and a list
 * of entries that can each carry a day, an hour and a usage string. Unlike the detail bean, the
 * power summary is typed as String on both getter and setter. The usage summary is still stored as
 * Object from an int setter, so its getter returns a boxed Integer or null.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能插座电量统计数据
 */
public class SmartSocketEletricityBean {
	private Object msplugElesumStatNum;
	private String msplugPowerStatNum;
	private List<MsplugElesumStatListBean> msplugElesumStatList;

	public Object getMsplugElesumStatNum() {
		return msplugElesumStatNum;
	}

	public void setMsplugElesumStatNum(int msplugElesumStatNum) {
		this.msplugElesumStatNum = msplugElesumStatNum;
	}

	public String getMsplugPowerStatNum() {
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

	public static class MsplugElesumStatListBean {
		private String msplugDay;
		private String msplugEleSum;
		private String msplugHour;

		public String getMsplugHour() {
			return msplugHour;
		}

		public void setMsplugHour(String msplugHour) {
			this.msplugHour = msplugHour;
		}

		public String getMsplugDay() {
			return msplugDay;
		}

		public void setMsplugDay(String msplugDay) {
			this.msplugDay = msplugDay;
		}

		public String getMsplugEleSum() {
			return msplugEleSum;
		}

		public void setMsplugEleSum(String msplugEleSum) {
			this.msplugEleSum = msplugEleSum;
		}
	}
}
