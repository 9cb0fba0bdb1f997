package cn.soltera.marshmallow_family.bean;

/**
 * Reply of upConfigFreep: taskId is true when the gateway accepted the new switch-partner
 * configuration as a task.
 */
public class ConfigFreepData2 extends BaseJson<ConfigFreepData2.Data> {

    public static class Data {
        private boolean taskId;

        public boolean isTaskId() {
            return taskId;
        }
    }
}
