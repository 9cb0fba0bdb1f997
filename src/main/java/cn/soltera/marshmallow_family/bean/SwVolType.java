package cn.soltera.marshmallow_family.bean;

/**
 * One gateway sound channel (switch, volume, type), as in GwAudio. Same fields as
 * AllGatewayBellBean's NoticeBean, which it reuses.
 */
public class SwVolType extends AllGatewayBellBean.GwListBean.GwAudioBean.NoticeBean {
}
