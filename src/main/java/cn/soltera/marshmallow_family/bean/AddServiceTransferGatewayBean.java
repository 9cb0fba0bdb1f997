/*
 * Holds one flat record of twenty String fields, each with a plain getter and setter and no logic
 * between them. Its field names match the gw* fields of AddActionData.Data, but gwRgb and gwAudio
 * are plain Strings here, while Data types them as a Map and as GwAudio. Moving a record between
 * the two classes therefore needs a conversion for those two fields, and Data's extra fields, such
 * as sharedDesc, isShared, imgSrc, the userDevice* fields and sensorList, have no counterpart
 * here.
 */
package cn.soltera.marshmallow_family.bean;

public class AddServiceTransferGatewayBean {
	
	/**
	 * With no constructor declared, the default one leaves every field null until its setter runs.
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
	
	/**
	 * Status is text, not a number, so comparisons must be made on strings.
	 */
	private String  gwStatus;

	private String gwProject;
	
	private String  gwOem;

	private String gwMcWan;
	
	private String  gwMcLan;
	
	private String gwWanip;
	
	private String gwLanip;
	
	/**
	 * A single String here, against Map<String, String> for the same name in AddActionData.Data.
	 */
	private String gwRgb;
	
	/**
	 * A plain String here, against the GwAudio type for the same name in AddActionData.Data.
	 */
	private String   gwAudio;
	
	private String gwName;
	
	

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

	/**
	 * Stores the name as given, including null or empty.
	 */
	public void setGwName(String gwName) {
		this.gwName = gwName;
	}
	
	
	
}
