/*
 * Ties a remote id and a brand id, both Strings, to one IrData object from the imported library,
 * with plain accessors.
 */
package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

/**
 * 空调码entity 
 */
public class AirConditionAirCodeBean {

	/**
	 * 遥控器编号
	 */
	private String airRemoteId;
	
	/**
	 * 品牌编号
	 */
	private String airBrandId;
	
	/**
	 * irData 指令码
	 */
	private IrData airCode;

	public String getAirRemoteId() {
		return airRemoteId;
	}

	public void setAirRemoteId(String airRemoteId) {
		this.airRemoteId = airRemoteId;
	}

	public String getAirBrandId() {
		return airBrandId;
	}

	public void setAirBrandId(String airBrandId) {
		this.airBrandId = airBrandId;
	}

	public IrData getAirCode() {
		return airCode;
	}

	/**
	 * Keeps the caller's IrData reference, not a copy, so later changes to that object show
	 * through getAirCode.
	 */
	public void setAirCode(IrData airCode) {
		this.airCode = airCode;
	} 
	
	
}
