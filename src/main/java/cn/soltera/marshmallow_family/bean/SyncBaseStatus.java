package cn.soltera.marshmallow_family.bean;

/**
 * Reply to a command whose result comes later over MQTT: data holds the task id to wait for.
 */
public class SyncBaseStatus extends BaseJson<SyncBaseStatus.Data> {

    public static class Data {
        private String taskId;

        public String getTaskId() {
            return taskId;
        }
    }
}
