/*
 * Adapts SceneData.SceneLogData to the adapter library's SectionEntity: one constructor builds a
 * header row from its text, and the other builds an item row that wraps a log entry.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionEntry extends SectionEntity<SceneData.SceneLogData> {

    public SectionEntry( boolean isHeader,  String  header) {
        super(isHeader,header);
    }

    public SectionEntry(SceneData.SceneLogData sceneLogData) {
        super(sceneLogData);
    }


}
