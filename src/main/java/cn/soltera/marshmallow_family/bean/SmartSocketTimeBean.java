/*
 * Stores a smart socket's list of timer tasks. The outer class only holds the list, and each
 * static nested entry keeps eight string fields describing one timer. Values such as the enable
 * flag, date and time are not parsed or checked here, so their format is decided by whoever fills
 * the bean and read by whoever shows or edits it.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能插座定时任务列表
 */
public class SmartSocketTimeBean {

	/**
	 * Null until setMsplugTimerList runs. The same list object is handed back, so edits made
	 * through the getter's result change this bean's list.
	 */
	private List<MsplugTimerListBean> msplugTimerList;

	public List<MsplugTimerListBean> getMsplugTimerList() {
		return msplugTimerList;
	}

	public void setMsplugTimerList(List<MsplugTimerListBean> msplugTimerList) {
		this.msplugTimerList = msplugTimerList;
	}

	public static class MsplugTimerListBean {
		private String msplugTimerId;
		/**
		 * Stored as text rather than a boolean, so any comparison against it must be a string
		 * comparison.
		 */
		private String msplugTimerEnable;
		private String msplugTimerFunc;
		private String msplugTimerType;
		private String msplugTimerDate;
		private String msplugTimerTime;
		private String msplugTimerExec;
		private String msplugTimerAction;

		public String getMsplugTimerId() {
			return msplugTimerId;
		}

		public void setMsplugTimerId(String msplugTimerId) {
			this.msplugTimerId = msplugTimerId;
		}

		public String getMsplugTimerEnable() {
			return msplugTimerEnable;
		}

		public void setMsplugTimerEnable(String msplugTimerEnable) {
			this.msplugTimerEnable = msplugTimerEnable;
		}

		public String getMsplugTimerFunc() {
			return msplugTimerFunc;
		}

		public void setMsplugTimerFunc(String msplugTimerFunc) {
			this.msplugTimerFunc = msplugTimerFunc;
		}

		public String getMsplugTimerType() {
			return msplugTimerType;
		}

		public void setMsplugTimerType(String msplugTimerType) {
			this.msplugTimerType = msplugTimerType;
		}

		public String getMsplugTimerDate() {
			return msplugTimerDate;
		}

		public void setMsplugTimerDate(String msplugTimerDate) {
			this.msplugTimerDate = msplugTimerDate;
		}

		public String getMsplugTimerTime() {
			return msplugTimerTime;
		}

		public void setMsplugTimerTime(String msplugTimerTime) {
			this.msplugTimerTime = msplugTimerTime;
		}

		public String getMsplugTimerExec() {
			return msplugTimerExec;
		}

		public void setMsplugTimerExec(String msplugTimerExec) {
			this.msplugTimerExec = msplugTimerExec;
		}

		public String getMsplugTimerAction() {
			return msplugTimerAction;
		}

		public void setMsplugTimerAction(String msplugTimerAction) {
			this.msplugTimerAction = msplugTimerAction;
		}
	}
}
