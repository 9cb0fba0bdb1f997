package cn.soltera.marshmallow_family.ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Alarm-record list. Its fragment builds the same nested record levels from the same log as the
 * safety-record list, so the rows are those of AntiRecordAdapter.
 */
public class AlarmRecordAdapter extends AntiRecordAdapter {

    public AlarmRecordAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
