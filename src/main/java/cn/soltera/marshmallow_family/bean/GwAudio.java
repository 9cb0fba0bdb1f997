/*
 * Pairs two SwVolType values, alarm and notice, behind plain getters and setters; both stay null
 * until set.
 */
package cn.soltera.marshmallow_family.bean;

public class GwAudio{

	private SwVolType alarm;
	private SwVolType notice;

	public SwVolType getAlarm() {
		return alarm;
	}

	public void setAlarm(SwVolType alarm) {
		this.alarm = alarm;
	}

	public SwVolType getNotice() {
		return notice;
	}

	public void setNotice(SwVolType notice) {
		this.notice = notice;
	}


}
