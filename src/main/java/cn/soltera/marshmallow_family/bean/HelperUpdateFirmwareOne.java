/*
 * Wraps either a HelperUpdateFirmwareTwo item or a header string as one SectionEntity row of a
 * sectioned list.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperUpdateFirmwareOne extends SectionEntity<HelperUpdateFirmwareTwo> {

	public HelperUpdateFirmwareOne(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public HelperUpdateFirmwareOne(HelperUpdateFirmwareTwo t) {
		super(t);
	}
}
