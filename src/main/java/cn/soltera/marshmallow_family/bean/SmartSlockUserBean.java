/*
 * Carries a list of smart door lock users. Each entry holds string fields for the user plus a
 * boolean selection flag that other code can toggle. The outer class only stores and returns the
 * list reference, and every string field stays null until its setter runs.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能门锁用户列表数据
 */
public class SmartSlockUserBean {

	private List<SlockUserListBean> slockUserList;

	public List<SlockUserListBean> getSlockUserList() {
		return slockUserList;
	}

	public void setSlockUserList(List<SlockUserListBean> slockUserList) {
		this.slockUserList = slockUserList;
	}

	public static class SlockUserListBean {


		/**
		 * Starts false for each new entry. It is read with isChecked and changed with setChecked,
		 * which stores the argument as given.
		 */
		private boolean isChecked;

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean checked) {
			isChecked = checked;
		}

		private String slockUserId;
		private String slockUserNickname;
		private String slockUserAlarmcontact1;
		private String slockUserAlarmcontact2;
		private String slockUserType;
		/**
		 * Held as a string, so a caller that wants a number must parse it and handle null or
		 * non-numeric text itself.
		 */
		private String slockKeyCnt;

		public String getSlockUserId() {
			return slockUserId;
		}

		public void setSlockUserId(String slockUserId) {
			this.slockUserId = slockUserId;
		}

		public String getSlockUserNickname() {
			return slockUserNickname;
		}

		public void setSlockUserNickname(String slockUserNickname) {
			this.slockUserNickname = slockUserNickname;
		}

		public String getSlockUserType() {
			return slockUserType;
		}

		public void setSlockUserType(String slockUserType) {
			this.slockUserType = slockUserType;
		}

		public String getSlockUserAlarmcontact1() {
			return slockUserAlarmcontact1;
		}

		public void setSlockUserAlarmcontact1(String slockUserAlarmcontact1) {
			this.slockUserAlarmcontact1 = slockUserAlarmcontact1;
		}

		public String getSlockUserAlarmcontact2() {
			return slockUserAlarmcontact2;
		}

		public void setSlockUserAlarmcontact2(String slockUserAlarmcontact2) {
			this.slockUserAlarmcontact2 = slockUserAlarmcontact2;
		}

		public String getSlockKeyCnt() {
			return slockKeyCnt;
		}

		public void setSlockKeyCnt(String slockKeyCnt) {
			this.slockKeyCnt = slockKeyCnt;
		}
	}
}
