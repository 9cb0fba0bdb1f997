/*
 * Wraps either a VersionInfoData.DeviceInfo or a header string as one SectionEntity row, so device
 * entries can sit under headers.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperVersionInfo extends SectionEntity<VersionInfoData.DeviceInfo> {
	public HelperVersionInfo(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public HelperVersionInfo(VersionInfoData.DeviceInfo smartSceneData) {
		super(smartSceneData);
	}
}
