package cn.soltera.marshmallow_family.bean;

/**
 * Wrapper holding one timer. timerInfo is null until set.
 */
public class RemoteTimeInfoBean {

    private RemoteTimeBean.TimerListBean timerInfo ;

    public RemoteTimeBean.TimerListBean getTimerInfo() {
        return timerInfo;
    }

    public void setTimerInfo(RemoteTimeBean.TimerListBean timerInfo) {
        this.timerInfo = timerInfo;
    }
}
