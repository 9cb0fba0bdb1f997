/*
 * Holds a smoke sensor's alarm records as a list of entries, each with event, time and content
 * strings. The list field is read and written only through getIrmanRecordList and
 * setIrmanRecordList, so code using this bean reaches the records by those names.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能烟感报警记录数据
 */
public class SmokeSensorRecordBean {
	private List<SmokealarmRecordList> smokealarmRecordList;

	public List<SmokealarmRecordList> getIrmanRecordList() {
		return smokealarmRecordList;
	}

	public void setIrmanRecordList(List<SmokealarmRecordList> smokealarmRecordList) {
		this.smokealarmRecordList = smokealarmRecordList;
	}

	/**
	 * One record entry. Its three strings are stored exactly as set and may be null.
	 */
	public static class SmokealarmRecordList {
		private String smokealarmRecordEvent;
		private String smokealarmRecordTime;
		private String smokealarmRecordContent;

		public String getSmokealarmRecordEvent() {
			return smokealarmRecordEvent;
		}

		public void setSmokealarmRecordEvent(String smokealarmRecordEvent) {
			this.smokealarmRecordEvent = smokealarmRecordEvent;
		}

		public String getSmokealarmRecordTime() {
			return smokealarmRecordTime;
		}

		public void setSmokealarmRecordTime(String smokealarmRecordTime) {
			this.smokealarmRecordTime = smokealarmRecordTime;
		}

		public String getSmokealarmRecordContent() {
			return smokealarmRecordContent;
		}

		public void setSmokealarmRecordContent(String smokealarmRecordContent) {
			this.smokealarmRecordContent = smokealarmRecordContent;
		}
	}
}
