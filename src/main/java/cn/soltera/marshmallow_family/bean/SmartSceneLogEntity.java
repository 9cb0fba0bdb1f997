/*
 * Wraps a String as a row of a sectioned list; both constructors simply pass their arguments to
 * the library's SectionEntity.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SmartSceneLogEntity extends SectionEntity<String> {
    public SmartSceneLogEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SmartSceneLogEntity(String header) {
        super(header);
    }
}
