/*
 * Wraps a result code, a description and a Data payload whose only content is a list of
 * ScenesActionList rows, with ScenesInfo declared alongside and holding its own userScenes*
 * fields. All three nested types are non-static inner classes, so each one needs an enclosing
 * AddSceneData instance to be created. Every method reads or writes one field, and setters keep
 * the caller's object as given.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * 界面controll需要返回的数据
 */
public class AddSceneData {

	/**
	 * Primitive int, so it reads 0 until set, and an unset code looks the same as an explicit 0.
	 */
	private int result_code;

	private String result_desc;

	/**
	 * Null until setData runs, so reading the action list through it needs a null check first.
	 */
	private Data data;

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

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * A different class from AddActionData.Data despite the shared simple name; its only field is
	 * the action list.
	 */
	public class Data {
		/**
		 * Stored as handed in, null included; getScenesActionList returns this same list, so edits
		 * made through it change this object.
		 */
		private List<ScenesActionList> scenesActionList;

		public List<ScenesActionList> getScenesActionList() {
			return scenesActionList;
		}

		public void setScenesActionList(
				List<ScenesActionList> scenesActionList) {
			this.scenesActionList = scenesActionList;
		}

	}

	/**
	 * One row per entry of Data.scenesActionList. Besides its own scenesAction* fields, it repeats
	 * gwMcLan, sensorName, sensorFunc and sensorSwName, which also appear in AddActionData's
	 * types, so a row carries those values itself.
	 */
	public class ScenesActionList {

		private String scenesActionId;

		private String scenesActionSid;

		private String scenesActionDtype;

		private String scenesActionGwsn;

		private String scenesActionSensorsn;

		private String scenesActionAtype;

		/**
		 * Times are held as String; no format is enforced in this class.
		 */
		private String scenesActionAtime;

		private String scenesActionAddtime;

		private String gwMcLan;

		/**
		 * The accessor pair is getGwNanme/setGwNanme, so tools that map by property name use
		 * gwNanme, not gwName.
		 */
		private String gwNanme;

		private String sensorName;

		private String sensorFunc;

		/**
		 * 开关名称
		 */
		private String sensorSwName;

		/**
		 * Sensor 自定义名称
		 */
		private String scenesActionDesc;
		
		/**
		 * String-to-string map with no fixed keys here; it is null until set.
		 */
		private Map<String, String> scenesActionValues;

		private String imgSrc;
		
		public String getScenesActionId() {
			return scenesActionId;
		}

		public void setScenesActionId(String scenesActionId) {
			this.scenesActionId = scenesActionId;
		}

		public String getScenesActionSid() {
			return scenesActionSid;
		}

		public void setScenesActionSid(String scenesActionSid) {
			this.scenesActionSid = scenesActionSid;
		}

		public String getScenesActionDtype() {
			return scenesActionDtype;
		}

		public void setScenesActionDtype(String scenesActionDtype) {
			this.scenesActionDtype = scenesActionDtype;
		}

		public String getScenesActionGwsn() {
			return scenesActionGwsn;
		}

		public void setScenesActionGwsn(String scenesActionGwsn) {
			this.scenesActionGwsn = scenesActionGwsn;
		}

		public String getScenesActionSensorsn() {
			return scenesActionSensorsn;
		}

		public void setScenesActionSensorsn(String scenesActionSensorsn) {
			this.scenesActionSensorsn = scenesActionSensorsn;
		}

		public String getScenesActionAtype() {
			return scenesActionAtype;
		}

		public void setScenesActionAtype(String scenesActionAtype) {
			this.scenesActionAtype = scenesActionAtype;
		}

		public String getScenesActionAtime() {
			return scenesActionAtime;
		}

		public void setScenesActionAtime(String scenesActionAtime) {
			this.scenesActionAtime = scenesActionAtime;
		}

		public String getScenesActionAddtime() {
			return scenesActionAddtime;
		}

		public void setScenesActionAddtime(String scenesActionAddtime) {
			this.scenesActionAddtime = scenesActionAddtime;
		}

		public String getGwMcLan() {
			return gwMcLan;
		}

		public void setGwMcLan(String gwMcLan) {
			this.gwMcLan = gwMcLan;
		}

		public String getGwNanme() {
			return gwNanme;
		}

		public void setGwNanme(String gwNanme) {
			this.gwNanme = gwNanme;
		}

		public String getSensorName() {
			return sensorName;
		}

		public void setSensorName(String sensorName) {
			this.sensorName = sensorName;
		}

		public String getSensorFunc() {
			return sensorFunc;
		}

		public void setSensorFunc(String sensorFunc) {
			this.sensorFunc = sensorFunc;
		}

		public String getSensorSwName() {
			return sensorSwName;
		}

		public void setSensorSwName(String sensorSwName) {
			this.sensorSwName = sensorSwName;
		}

		public String getScenesActionDesc() {
			return scenesActionDesc;
		}

		public void setScenesActionDesc(String scenesActionDesc) {
			this.scenesActionDesc = scenesActionDesc;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}

		public Map<String, String> getScenesActionValues() {
			return scenesActionValues;
		}

		public void setScenesActionValues(Map<String, String> scenesActionValues) {
			this.scenesActionValues = scenesActionValues;
		}
		
	}

	/**
	 * Non-static like the other nested types; its six userScenes* fields are all Strings, read and
	 * written as given.
	 */
	public class ScenesInfo {
		private String userScenesId;

		private String userScenesUkey;

		private String userScenesStype;

		private String userScenesSname;

		private String userScenesSdesc;

		/**
		 * Held as text; nothing here loads or checks it.
		 */
		private String userScenesSimg;

		public String getUserScenesId() {
			return userScenesId;
		}

		public void setUserScenesId(String userScenesId) {
			this.userScenesId = userScenesId;
		}

		public String getUserScenesUkey() {
			return userScenesUkey;
		}

		public void setUserScenesUkey(String userScenesUkey) {
			this.userScenesUkey = userScenesUkey;
		}

		public String getUserScenesStype() {
			return userScenesStype;
		}

		public void setUserScenesStype(String userScenesStype) {
			this.userScenesStype = userScenesStype;
		}

		public String getUserScenesSname() {
			return userScenesSname;
		}

		public void setUserScenesSname(String userScenesSname) {
			this.userScenesSname = userScenesSname;
		}

		public String getUserScenesSdesc() {
			return userScenesSdesc;
		}

		public void setUserScenesSdesc(String userScenesSdesc) {
			this.userScenesSdesc = userScenesSdesc;
		}

		public String getUserScenesSimg() {
			return userScenesSimg;
		}

		public void setUserScenesSimg(String userScenesSimg) {
			this.userScenesSimg = userScenesSimg;
		}


	}

}
