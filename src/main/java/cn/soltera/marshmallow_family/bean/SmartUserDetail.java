/*
 * Describes one smart door lock user together with that user's keys. The outer class holds a
 * single info object, which holds the user's string fields plus a list of key entries. The key
 * entry class is nested inside the info class and repeats the same nine string fields as the
 * standalone key list bean. It is a separate type, though, so a value of one cannot be assigned to
 * the other without copying it field by field. Nothing is validated or derived; each getter
 * returns what its setter stored, or null.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能门锁用户及对应的钥匙数据
 */
public class SmartUserDetail {

	/**
	 * Null until setSlockUserInfo runs, so code that reads nested fields must check it first.
	 */
	private SlockUserInfoBean slockUserInfo;

	public SlockUserInfoBean getSlockUserInfo() {
		return slockUserInfo;
	}

	public void setSlockUserInfo(SlockUserInfoBean slockUserInfo) {
		this.slockUserInfo = slockUserInfo;
	}

	/**
	 * Static nested, so it can be built and filled on its own before being passed to
	 * setSlockUserInfo.
	 */
	public static class SlockUserInfoBean {
		private String sensorIdentify;
		private String slockUserNickname;
		private String slockUserAlarmcontact1;
		private String slockUserAlarmcontact2;
		private String slockUserType;

		public String getSensorIdentify() {
			return sensorIdentify;
		}

		public void setSensorIdentify(String sensorIdentify) {
			this.sensorIdentify = sensorIdentify;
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

		public List<SlockKeyListBean> getSlockKeyList() {
			return slockKeyList;
		}

		public void setSlockKeyList(List<SlockKeyListBean> slockKeyList) {
			this.slockKeyList = slockKeyList;
		}

		/**
		 * Declared after its accessors and stored by reference. It stays null until
		 * setSlockKeyList is called, so callers must treat null and an empty list as different
		 * states.
		 */
		private List<SlockKeyListBean> slockKeyList;

		/**
		 * Nested two levels deep and referenced from outside as
		 * SmartUserDetail.SlockUserInfoBean.SlockKeyListBean. That keeps it distinct from
		 * SmartSlockKeyBean.SlockKeyListBean even though the field names match.
		 */
		public static class SlockKeyListBean {
			private String slockKeyId;
			private String slockKeyAlarm;
			private String slockKeyCasual;
			private String slockKeyRemark;
			private String slockKeyStarttime;
			private String slockKeyEndtime;
			private String slockKeyStatus;
			private String slockKeyType;
			private String slockKey;

			public String getSlockKeyStatus() {
				return slockKeyStatus;
			}

			public void setSlockKeyStatus(String slockKeyStatus) {
				this.slockKeyStatus = slockKeyStatus;
			}

			public String getSlockKeyType() {
				return slockKeyType;
			}

			public void setSlockKeyType(String slockKeyType) {
				this.slockKeyType = slockKeyType;
			}

			public String getSlockKey() {
				return slockKey;
			}

			public void setSlockKey(String slockKey) {
				this.slockKey = slockKey;
			}

			public String getSlockKeyId() {
				return slockKeyId;
			}

			public void setSlockKeyId(String slockKeyId) {
				this.slockKeyId = slockKeyId;
			}

			public String getSlockKeyAlarm() {
				return slockKeyAlarm;
			}

			public void setSlockKeyAlarm(String slockKeyAlarm) {
				this.slockKeyAlarm = slockKeyAlarm;
			}

			public String getSlockKeyCasual() {
				return slockKeyCasual;
			}

			public void setSlockKeyCasual(String slockKeyCasual) {
				this.slockKeyCasual = slockKeyCasual;
			}

			public String getSlockKeyRemark() {
				return slockKeyRemark;
			}

			public void setSlockKeyRemark(String slockKeyRemark) {
				this.slockKeyRemark = slockKeyRemark;
			}

			public String getSlockKeyStarttime() {
				return slockKeyStarttime;
			}

			public void setSlockKeyStarttime(String slockKeyStarttime) {
				this.slockKeyStarttime = slockKeyStarttime;
			}

			public String getSlockKeyEndtime() {
				return slockKeyEndtime;
			}

			public void setSlockKeyEndtime(String slockKeyEndtime) {
				this.slockKeyEndtime = slockKeyEndtime;
			}
		}
	}
}
