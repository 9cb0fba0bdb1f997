/*
 * Declares the HTTP API of a home-automation backend as Retrofit methods. It covers accounts and
 * login, gateways and their sensors, rooms, scenes and rule-based automations, door locks,
 * curtains, background music, remote panels, air conditioners, plugs, sharing and inbox messages,
 * plus a group of endpoints under /fn/. Retrofit.create turns the interface into a proxy, and each
 * call builds one request from its annotations. The returned rx.Observable sends that request when
 * subscribed and emits the body, converted into the declared bean or left as a raw ResponseBody.
 * The interface keeps no state and fixes no call order: base URL, converters, call adapter and any
 * session kept between login and later calls all come from the Retrofit and OkHttp setup behind
 * the proxy.
 */
package cn.soltera.marshmallow_family.api;

import cn.soltera.marshmallow_family.bean.ACEleBean;
import cn.soltera.marshmallow_family.bean.ACPowerBean;
import cn.soltera.marshmallow_family.bean.AcceptShareData;
import cn.soltera.marshmallow_family.bean.AddActionData;
import cn.soltera.marshmallow_family.bean.AddSceneData;
import cn.soltera.marshmallow_family.bean.AddServiceData;
import cn.soltera.marshmallow_family.bean.AddServiceTransferGatewayBean;
import cn.soltera.marshmallow_family.bean.AirConditionAirCodeBean;
import cn.soltera.marshmallow_family.bean.AirConditionHomeBean;
import cn.soltera.marshmallow_family.bean.AirConditionTimeDetailBean;
import cn.soltera.marshmallow_family.bean.AirConditionTimingBean;
import cn.soltera.marshmallow_family.bean.AllGatewayBellBean;
import cn.soltera.marshmallow_family.bean.AllServiceTypeBean;
import cn.soltera.marshmallow_family.bean.AuthOpenTheDoorBean;
import cn.soltera.marshmallow_family.bean.BGMSongInfo;
import cn.soltera.marshmallow_family.bean.BGMusicSongListBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.BellBean;
import cn.soltera.marshmallow_family.bean.BodySensorRecordBean;
import cn.soltera.marshmallow_family.bean.CameraAccountBean;
import cn.soltera.marshmallow_family.bean.CheckGwHasNewFirmBean;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareData;
import cn.soltera.marshmallow_family.bean.ComfortBranchBean;
import cn.soltera.marshmallow_family.bean.ConfigFreepBean;
import cn.soltera.marshmallow_family.bean.ConfigFreepData2;
import cn.soltera.marshmallow_family.bean.ConnentWifi;
import cn.soltera.marshmallow_family.bean.ConnentWifiData;
import cn.soltera.marshmallow_family.bean.CountDownSensorBean;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.CurtainTimeBindBean;
import cn.soltera.marshmallow_family.bean.CurtainTimeListBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.F1ServcieInfo;
import cn.soltera.marshmallow_family.bean.FirstData;
import cn.soltera.marshmallow_family.bean.FoneUpdateInfo;
import cn.soltera.marshmallow_family.bean.FreepData;
import cn.soltera.marshmallow_family.bean.GateWayColor;
import cn.soltera.marshmallow_family.bean.GwDeviceBean;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.bean.LoginData;
import cn.soltera.marshmallow_family.bean.MutiAlarmBean;
import cn.soltera.marshmallow_family.bean.NotifyMessageBean;
import cn.soltera.marshmallow_family.bean.NotifyNumBean;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;
import cn.soltera.marshmallow_family.bean.QueryFone;
import cn.soltera.marshmallow_family.bean.QuickButtonRecordBean;
import cn.soltera.marshmallow_family.bean.RemoteBean;
import cn.soltera.marshmallow_family.bean.RemoteControlId;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.bean.RemoteTimeBean;
import cn.soltera.marshmallow_family.bean.RemoteTimeInfoBean;
import cn.soltera.marshmallow_family.bean.RoomDeviceListBean;
import cn.soltera.marshmallow_family.bean.RoomListBean;
import cn.soltera.marshmallow_family.bean.SafetyHomeBean;
import cn.soltera.marshmallow_family.bean.SafetyListDetailBean;
import cn.soltera.marshmallow_family.bean.SceneData;
import cn.soltera.marshmallow_family.bean.ShareListData;
import cn.soltera.marshmallow_family.bean.SlockCareDetailBean;
import cn.soltera.marshmallow_family.bean.SmartAddUserAndChange;
import cn.soltera.marshmallow_family.bean.SmartAlarmLogBean;
import cn.soltera.marshmallow_family.bean.SmartAntiLogBean;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.bean.SmartConnectUserBean;
import cn.soltera.marshmallow_family.bean.SmartDoorHomeBean;
import cn.soltera.marshmallow_family.bean.SmartDoorRandomPass;
import cn.soltera.marshmallow_family.bean.SmartOpenDoorRecordBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonDetailBean;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.SmartSceneDetailBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;
import cn.soltera.marshmallow_family.bean.SmartSceneLogBean;
import cn.soltera.marshmallow_family.bean.SmartSlockKeyBean;
import cn.soltera.marshmallow_family.bean.SmartSlockUserBean;
import cn.soltera.marshmallow_family.bean.SmartSocketBean;
import cn.soltera.marshmallow_family.bean.SmartSocketEletricityBean;
import cn.soltera.marshmallow_family.bean.SmartSocketTimeBean;
import cn.soltera.marshmallow_family.bean.SmartUserDetail;
import cn.soltera.marshmallow_family.bean.SmokeSensorRecordBean;
import cn.soltera.marshmallow_family.bean.SyncBaseStatus;
import cn.soltera.marshmallow_family.bean.Syncf1Speed;
import cn.soltera.marshmallow_family.bean.TemAndHumData;
import cn.soltera.marshmallow_family.bean.UpdateFirmwareData;
import cn.soltera.marshmallow_family.bean.VersionInfoData;
import cn.soltera.marshmallow_family.bean.WindowRecordBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Only declarations live here. With an RxJava call adapter, a request goes out when its Observable
 * is subscribed, and each further subscription sends it again. Paths without a leading slash are
 * appended to the base URL's path, while paths starting with "/" replace that path. With a base
 * path of /app/, "api/login" reaches /app/api/login but "/api/logout" reaches /api/logout.
 */
public interface UserService {

    @GET
    Observable<FirstData> getBaseUrl(@Url String url);

    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginData> login(
            @Field("loginid") String username,
            @Field("loginpass") String password,
            @Field("imagecode") String imagecode,
            @Field("pushToken") String pushToken,
            @Field("pushType") String pushType,
            @Field("identify") String deviceID);

    /**
     * 退出登录
     */
    @GET("/api/logout")
    Observable<BaseJson> loginOut(@Query("identify") String deviceID);

    /**
     * Plain GET with no parameters, resolved relative to the base URL's path; the JSON body is
     * converted into AddServiceData.
     */
    @GET("api/device/scenes-type")
    Observable<AddServiceData> getDeviceType();
    /**
     * Parameterless GET whose response is read into AddActionData; the path spelling must match
     * the server exactly.
     */
    @GET("api/scenes/get-scenes-actios")
    Observable<AddActionData> getActionData();
    /**
     * actionlist goes out as one form value, so any list of actions has to be serialized into a
     * single string by the caller before this call.
     */
    @FormUrlEncoded
    @POST("api/scenes/add")
    Observable<BaseStatus> addScenes(
            @Field("stype") String stype,
            @Field("sname") String sname,
            @Field("sdesc") String sdesc,
            @Field("simg") String simg,
            @Field("actionlist") String actionlist);
    /**
     * Deletes by scenesid only; a null scenesid drops the field and the server receives an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("api/scenes/del")
    Observable<BaseStatus> delScenes(@Field("scenesid") String scenesid);
    /**
     * Both home-data calls take no arguments and differ only in path and in the bean the body is
     * parsed into.
     */
    @GET("api/e-home")
    Observable<HomeBean> getHomeData();
    /**
     * Room-grouped variant of the home data request, parsed into HomeRoomBean instead of HomeBean.
     */
    @GET("api/e-home-room")
    Observable<HomeRoomBean> getHomeDataRoom();
    /**
     * Reads the gateway sound list as BellBean; no query, so the server decides which gateways are
     * included.
     */
    @GET("api/device/gw-sounds")
    Observable<BellBean> getGwVol();
    /**
     * Reads gateway colour settings into GateWayColor with no parameters.
     */
    @GET("api/device/gw-colors")
    Observable<GateWayColor> getGwColor();
    /**
     * stime is boxed, so null omits the field; a value such as 30 is written as the text "30"
     * through Integer.toString.
     */
    @FormUrlEncoded
    @POST("api/scenes/set-action-delay")
    Observable<BaseStatus> setActionDelay(@Field("said") String said, @Field("stime") Integer stime);
    /**
     * Removes one scene action identified by said, the same key setActionDelay uses.
     */
    @FormUrlEncoded
    @POST("api/scenes/del-action")
    Observable<BaseStatus> delScenesAction(@Field("said") String said);
    /**
     * Despite being a POST, the only input is scenesid; the reply is a BaseStatus rather than
     * scene data.
     */
    @FormUrlEncoded
    @POST("api/scenes/run-scenes-action")
    Observable<BaseStatus> runScenes(@Field("scenesid") String scenesid);
    /**
     * A read done with POST: scenesid travels in the form body and the reply is parsed into
     * AddSceneData.
     */
    @FormUrlEncoded
    @POST("api/scenes/devices")
    Observable<AddSceneData> getScenesAction(@Field("scenesid") String scenesid);
    /**
     * Seven form fields; the three Integer ones (dtype, atype, atime) disappear from the body when
     * null instead of being sent as zero.
     */
    @FormUrlEncoded
    @POST("api/scenes/set-action")
    Observable<BaseStatus> upActionData(@Field("scenesid") String scenesid,
                                      @Field("dtype") Integer dtype,
                                      @Field("gwsn") String gwsn,
                                      @Field("sensorsn") String sensorsn,
                                      @Field("sensorsw") String sensorsw,
                                      @Field("atype") Integer atype,
                                      @Field("atime") Integer atime);
    /**
     * Renames a scene; both values are form fields, so they are percent-encoded by the form
     * encoder rather than by the caller.
     */
    @FormUrlEncoded
    @POST("api/scenes/update-name")
    Observable<BaseStatus> changeScenesName(@Field("scenesid") String scenesid,
                                          @Field("scenesname") String scenesname);
    /**
     * Leading slash, so the path replaces the base URL's path. The three values become query
     * parameters; null ones are left out of the URL.
     */
    @GET("/api/device/gw-if-exist")
    Observable<BaseStatus> authIsAddSuccess(@Query("projectKey") String projectKey,
                                          @Query("auth") String auth,
                                          @Query("sn") String sn);
    /**
     * markList is a single string field, so several device marks must already be joined by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/room/bind-device-to-room")
    Observable<BaseStatus> bindRoomDevice(@Field("roomId") String roomId,
                                        @Field("markList") String markList);
    /**
     * Deletes the room named by roomId; nothing else is sent.
     */
    @FormUrlEncoded
    @POST("api/room/del-room")
    Observable<BaseStatus> delRoomList(@Field("roomId") String roomId);
    /**
     * Edits a room name; roomId selects the room and roomName carries the new text.
     */
    @FormUrlEncoded
    @POST("api/room/edit-room-name")
    Observable<BaseStatus> modiRoomList(@Field("roomId") String roomId,
                                      @Field("roomName") String roomName);
    /**
     * Creates a room from its name only; the reply carries no room id, just a BaseStatus.
     */
    @FormUrlEncoded
    @POST("api/room/add-room")
    Observable<BaseStatus> addRoomList(@Field("roomName") String roomName);
    /**
     * Lists rooms as RoomListBean with no filter parameters.
     */
    @GET("api/room/get-room-list")
    Observable<RoomListBean> getRoomList();
    /**
     * roomId and queryType are query parameters; either one is dropped from the URL when passed as
     * null.
     */
    @GET("api/room/get-device-list")
    Observable<RoomDeviceListBean> getRoomDeviceList(@Query("roomId") String roomId,
                                               @Query("queryType") String queryType);
    /**
     * Unbinds a single device by its mark, without naming the room it came from.
     */
    @FormUrlEncoded
    @POST("api/room/unbind-device-from-room")
    Observable<BaseStatus> removeRoomDevice(@Field("mark") String mark);
    /**
     * The new room order is passed as one string in roomIdList; the server reads the order from
     * its content.
     */
    @FormUrlEncoded
    @POST("api/room/edit-room-listorder")
    Observable<BaseStatus> saveSortRoom(@Field("roomIdList") String roomIdList);
    /**
     * Same ordering scheme as saveSortRoom, but scoped to the devices of one room.
     */
    @FormUrlEncoded
    @POST("api/room/edit-device-listorder")
    Observable<BaseStatus> saveSortRoomDevice(@Field("roomId") String roomId,
                                            @Field("markList") String markList);
    /**
     * Fetches the sensors under a gateway, selected by its serial in the gwsn query parameter.
     */
    @GET("api/device/get-sensor-list-by-parent-sn")
    Observable<GwDeviceBean> getGwDeviceData(@Query("gwsn") String gwsn);
    /**
     * Identical path and fields to changeNewPassword, so the two methods produce the same request
     * for the same arguments.
     */
    @FormUrlEncoded
    @POST("api/user/updpass")
    Observable<BaseStatus> changePassword(@Field("account") String account,
                                        @Field("password") String password,
                                        @Field("repassword") String repassword);
    /**
     * Same request as changePassword; only the Java name differs.
     */
    @FormUrlEncoded
    @POST("api/user/updpass")
    Observable<BaseStatus> changeNewPassword(@Field("account") String account,
                                          @Field("password") String password,
                                          @Field("repassword") String repassword);
    /**
     * Posts the account together with a code for the server to check; the outcome arrives as
     * BaseStatus.
     */
    @FormUrlEncoded
    @POST("api/check-code")
    Observable<BaseStatus> checkCode(@Field("account") String account,
                                   @Field("code") String code);
    /**
     * Like checkCode, but the code is sent under uphoneverify instead of code.
     */
    @FormUrlEncoded
    @POST("api/checksms")
    Observable<BaseStatus> checksms(@Field("account") String account,
                                  @Field("uphoneverify") String uphoneverify);
    /**
     * issyn is boxed; null removes it from the body, and a value such as 1 is sent as "1".
     */
    @FormUrlEncoded
    @POST("api/device/sync-scenes-info")
    Observable<BaseJson> syncScenes(@Field("issyn") Integer issyn);
    @POST("api/personal/clearsceneslog")
    Observable<BaseJson> delScenesLog();
    /**
     * The fixed ?sync=0 stays in the URL while the four values go in the form body, so query and
     * body are mixed in one request.
     */
    @FormUrlEncoded
    @POST("api/device/set-sensor-sw?sync=0")
    Observable<BaseStatus> setSwitch(
            @Field("sensorid") String sensorid,
            @Field("sensoridentify") String sensoridentify,
            @Field("sensorswname") String sensorswname,
            @Field("sensorsw") String sensorsw);
    /**
     * Looks up a sensor by sensoridentify alone and parses the reply into ConfigFreepBean.
     */
    @FormUrlEncoded
    @POST("api/device/getpfsensor")
    Observable<ConfigFreepBean> getPfSensor(@Field("sensoridentify") String sensoridentify);
    /**
     * Carries the same ?sync=0 query and the same four fields as setSwitch, but hits a different
     * path and is parsed into SyncBaseStatus.
     */
    @FormUrlEncoded
    @POST("api/device/run-swg?sync=0")
    Observable<SyncBaseStatus> runFreep(
            @Field("sensorid") String sensorid,
            @Field("sensoridentify") String sensoridentify,
            @Field("sensorswname") String sensorswname,
            @Field("sensorsw") String sensorsw);
    /**
     * Names one switch channel: devicesn picks the device and sensorsw picks the channel on it.
     */
    @FormUrlEncoded
    @POST("api/device/set-sw-name")
    Observable<BaseStatus> setSwitchName(
            @Field("devicesn") String devicesn,
            @Field("sensorsw") String sensorsw,
            @Field("swname") String swname);
    /**
     * A read done with POST; the reply is parsed into FreepData.
     */
    @FormUrlEncoded
    @POST("api/device/run-swg-details")
    Observable<FreepData> getFreepDetail(
            @Field("sensoridentify") String sensoridentify,
            @Field("sensorsw") String sensorsw);
    /**
     * fricount is a String here, so any count must be formatted by the caller.
     */
    @FormUrlEncoded
    @POST("api/device/issu-swg-cfg")
    Observable<ConfigFreepData2> upConfigFreep(
            @Field("sensorid") String sensorid,
            @Field("sensoridentify") String sensoridentify,
            @Field("fricount") String fricount);
    /**
     * Returns the raw ResponseBody, unparsed; the subscriber has to read and close it, since an
     * OkHttp body is a one-shot stream.
     */
    @GET
    Observable<ResponseBody> getGateWayMD5(@Url String url);
    /**
     * Same dynamic-URL, raw-body pattern as getGateWayMD5; closing the body is the subscriber's
     * job.
     */
    @GET
    Observable<ResponseBody> getGateWayCertificate(@Url String url);
    /**
     * Requests an SMS code for uphone; only the status is returned.
     */
    @FormUrlEncoded
    @POST("api/regist/sms")
    Observable<BaseStatus> getAuthCode(@Field("uphone") String uphone);
    /**
     * Raw ResponseBody, so the captcha image bytes reach the caller unconverted and must be read
     * and closed there.
     */
    @GET("/api/captcha")
    Observable<ResponseBody> getAuthCodeImage();
    /**
     * Shares api/register with registerEmail; the phone form sends uphone where the other sends
     * uemail, and type lets the server tell them apart.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseStatus> register(@Field("type") String type,
                                  @Field("uphone") String uphone,
                                  @Field("password") String password,
                                  @Field("repassword") String repassword,
                                  @Field("code") String code);
    /**
     * Same endpoint as register with uemail in place of uphone; the caller's type value must match
     * the email form.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseStatus> registerEmail(@Field("type") String type,
                                       @Field("uemail") String uemail,
                                       @Field("password") String password,
                                       @Field("repassword") String repassword,
                                       @Field("code") String code);
    /**
     * Shares api/send-code with getAuthEmailCode; here the recipient goes in uphone.
     */
    @FormUrlEncoded
    @POST("api/send-code")
    Observable<BaseStatus> getAuthPhoneCode(@Field("type") String type,
                                          @Field("scope") String scope,
                                          @Field("uphone") String uphone);
    /**
     * Email variant of the code request, differing from getAuthPhoneCode only in the recipient
     * field name.
     */
    @FormUrlEncoded
    @POST("api/send-code")
    Observable<BaseStatus> getAuthEmailCode(@Field("type") String type,
                                          @Field("scope") String scope,
                                          @Field("uemail") String uemail);
    /**
     * Temperature and humidity are requested by the device's mark and parsed into TemAndHumData.
     */
    @FormUrlEncoded
    @POST("api/device/humiture")
    Observable<TemAndHumData> getTemHumData(@Field("mark") String mark);
    /**
     * The body is delivered as a String, which depends on the registered converters handling
     * String. The leading slash makes this path resolve from the host root, while startUpdate's
     * relative path is appended to the base path, so the two reach one address only when the base
     * URL has no path.
     */
    @FormUrlEncoded
    @POST("/api/device/firmware/update")
    Observable<String> sureUpdateFirmware(@Field("details") String details);
    /**
     * The payload comes wrapped in BaseJson with a CheckGwHasNewFirmBean type argument, unlike the
     * older calls that return beans directly.
     */
    @GET("/api/device/check-gw-fimware")
    Observable<BaseJson<CheckGwHasNewFirmBean>> checkGwFimware();
    @POST("/api/device/exec-gw-firmware-update")
    Observable<BaseJson> executeGwUpdate();
    /**
     * Reads available firmware data with no parameters.
     */
    @GET("/api/device/check-fimware")
    Observable<UpdateFirmwareData> getUpdateFirmwareData();
    /**
     * Reads a device list with version data as VersionInfoData.
     */
    @GET("/api/device/get-device-ext-list")
    Observable<VersionInfoData> getVersionInfoData();
    /**
     * details carries the update selection as one string; the reply is a BaseStatus.
     */
    @FormUrlEncoded
    @POST("api/device/firmware/update")
    Observable<BaseStatus> startUpdate(@Field("details") String details);
    /**
     * devicelist is one string field, so multiple devices must be serialized into it before the
     * call.
     */
    @FormUrlEncoded
    @POST("/api/personal/share/set")
    Observable<BaseStatus> sureShare(@Field("uphone") String uphone,@Field("devicelist") String devicelist);
    /**
     * Deletes a share record keyed by usdiid, the same key acceptShare uses.
     */
    @FormUrlEncoded
    @POST("/api/personal/share/del")
    Observable<BaseStatus> deleteShare(@Field("usdiid") String usdiid);
    /**
     * ?sync=0 stays in the URL; gwvol is boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("api/device/set-gateway-alarm?sync=0")
    Observable<BaseStatus> setGwAlarm(
            @Field("gwid") String gwid,
            @Field("gwsw") String gwsw,
            @Field("gwvol") Integer gwvol,
            @Field("gwtype") String gwtype);
    /**
     * Same four-field shape as the other gateway setters, but the reply is read as raw BaseJson.
     */
    @FormUrlEncoded
    @POST("api/device/set-gateway-rgb?sync=0")
    Observable<BaseJson> setGwLight(
            @Field("gwid") String gwid,
            @Field("gwsw") String gwsw,
            @Field("gwcolor") String gwcolor,
            @Field("gwlight") String gwlight);
    /**
     * Field set identical to setGwAlarm; only the path differs, so swapping the two sends the
     * settings to the other feature.
     */
    @FormUrlEncoded
    @POST("api/device/set-gateway-notice?sync=0")
    Observable<BaseStatus> setGwNotice(
            @Field("gwid") String gwid,
            @Field("gwsw") String gwsw,
            @Field("gwvol") Integer gwvol,
            @Field("gwtype") String gwtype);
    /**
     * deltype is an Integer here, while delService sends its deltype as a String.
     */
    @FormUrlEncoded
    @POST("api/device/del")
    Observable<BaseStatus> delServiceAllType(@Field("sn") String sn,
                                           @Field("deviceType") String deviceType,
                                           @Field("deltype") Integer deltype);
    /**
     * R and S are sent verbatim under those upper-case field names next to the sensor keys.
     */
    @FormUrlEncoded
    @POST("api/device/del-sensor")
    Observable<BaseStatus> delService(@Field("sensorid") String sensorid,
                                    @Field("sensoridentify") String sensoridentify,
                                    @Field("deltype") String deltype,
                                    @Field("R") String r,
                                    @Field("S") String s);
    /**
     * devicetype, devicesn and devicename go in the form body; the name is not trimmed or checked
     * here.
     */
    @FormUrlEncoded
    @POST("api/device/set-device-name")
    Observable<BaseStatus> changeSName(@Field("devicetype") String devicetype,
                                     @Field("devicesn") String devicesn,
                                     @Field("devicename") String devicename);
    /**
     * Gateway deletion by id; deltype is boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("api/device/gateway/del")
    Observable<BaseStatus> delGateway(@Field("gwid") String gwid,
                                    @Field("deltype") Integer deltype);
    /**
     * Shares its four fields with chieckSensorAdd; this one posts to the add endpoint and returns
     * only a status.
     */
    @FormUrlEncoded
    @POST("api/device/gateway/add-sensor")
    Observable<BaseStatus> addSensor(@Field("gwid") String gwid,
                                   @Field("gwfunc") String gwfunc,
                                   @Field("type") String type,
                                   @Field("gwsn") String gwsn);
    /**
     * Same fields as addSensor but a different endpoint, parsed into CountDownSensorBean.
     */
    @FormUrlEncoded
    @POST("/api/device/sensor-count")
    Observable<CountDownSensorBean> chieckSensorAdd(
            @Field("gwid") String gwid,
            @Field("gwfunc") String gwfunc,
            @Field("type") String type,
            @Field("gwsn") String gwsn);


    /**
     * MS网关设备添加支持列表
     */
    @GET("/api/device/get-device-type-list")
    Observable<BaseJson<List<AllServiceTypeBean>>> getAllServiceData();

    /**
     * 添加设备支持网关列表
     * @param type
     */
    @GET("/api/device/get-gw-list")
    Observable<BaseJson<List<AddServiceTransferGatewayBean>>> getAllGateWay(@Query("type") String type);

    /**
     * Reads the security overview wrapped in BaseJson with SafetyHomeBean inside.
     */
    @GET("/api/smart/get-safety-status")
    Observable<BaseJson<SafetyHomeBean>> getSafetyData();

    /**
     * F1接口
     */
    @GET("/fn/device/infos")
    Observable<BaseJson<List<F1HomeBean>>> getF1homeBean(@Query("deviceId") String deviceId);
    /**
     * The second argument is sent as factory.
     */
    @GET("/fn/device/deviceinfo")
    Observable<BaseJson<F1ServcieInfo>> getDeviceInfo(@Query("deviceSn") String deviceSn, @Query("factory") String facKey);
    /**
     * Posts the device serial and msgCenterLan; the reply carries a Syncf1Speed payload.
     */
    @FormUrlEncoded
    @POST("/fn/device/internal/start")
    Observable<BaseJson<Syncf1Speed>> startF1Speed(@Field("sn") String sn,@Field("msgCenterLan") String msgCenterLan);
    /**
     * deviceId is an Integer query value; null drops it from the URL.
     */
    @GET("/fn/device/check-firmware")
    Observable<BaseJson<FoneUpdateInfo>> getF1update(@Query("deviceId") Integer deviceId);
    /**
     * Sends details as one form value to the firmware update path under /fn/.
     */
    @FormUrlEncoded
    @POST("/fn/device/firmware/update")
    Observable<BaseJson> updateF1(@Field("details") String details);
    /**
     * The deviceSn field is filled from the parameter named sn.
     */
    @FormUrlEncoded
    @POST("/fn/device/reboot")
    Observable<BaseJson> reBoot(@Field("deviceSn") String sn,@Field("msgCenterLan") String msgCenterLan);
    /**
     * reset, deviceSn and msgCenterLan travel as form fields; reset is a String, so its value is
     * whatever text the caller supplies.
     */
    @FormUrlEncoded
    @POST("/fn/device/reset")
    Observable<BaseJson> f1Reset(@Field("reset") String reset,@Field("deviceSn") String sn,@Field("msgCenterLan") String msgCenterLan);
    @FormUrlEncoded
    @POST("")
    Observable<ConnentWifiData> getSsidList(@Url String url,@Field("projectkey") String projectkey);
    /**
     * Same dynamic-URL form post as getSsidList; the ssid, pwd and auth values travel in the form
     * body.
     */
    @FormUrlEncoded
    @POST("")
    Observable<ConnentWifi> putSsid(@Url String url, @Field("projectkey") String projectkey,
                                    @Field("ssid") String ssid,@Field("pwd") String pwd,@Field("auth") String auth);
    /**
     * Shares its path with changePass. This form omits oldCfg, and the reply is a string-to-string
     * map inside BaseJson.
     */
    @FormUrlEncoded
    @POST("/fn/device/down/cfg")
    Observable<BaseJson<Map<String,String>>> getFoneConfig(@Field("type") String type, @Field("details") String details,
                                                           @Field("deviceId") String deviceId, @Field("msgCenterLan") String msgCenterLan);
    /**
     * Same endpoint as getFoneConfig with an extra oldCfg field between details and deviceId.
     */
    @FormUrlEncoded
    @POST("/fn/device/down/cfg")
    Observable<BaseJson<Map<String,String>>> changePass(@Field("type") String type, @Field("details") String details, @Field("oldCfg") String oldCfg,
                                                        @Field("deviceId") String deviceId, @Field("msgCenterLan") String msgCenterLan);
    /**
     * Dynamic URL, and the reply is parsed straight into QueryFone without a BaseJson wrapper.
     */
    @GET
    Observable<QueryFone> getFoneConfigs(@Url String url);
    /**
     * Fone 添加服务
     * @param url
     */
    @GET
    Observable<BaseJson> addFoneService(@Url String url, @Query("projectKey") String projectKey,
                                        @Query("pass") String pass, @Query("extra") String extra);
    /**
     * The value named sln is sent as satellites, next to sn and msgCenterLan.
     */
    @FormUrlEncoded
    @POST("/fn/device/satellite-update")
    Observable<BaseJson> changeSatellite(@Field("satellites") String sln,@Field("sn") String sn,@Field("msgCenterLan") String msgCenterLan);
    /**
     * satelliteSns[] is the literal field name and receives one string value. Several serials
     * arrive as separate entries only if that string is split on the server.
     */
    @FormUrlEncoded
    @POST("/fn/device/satellite-del")
    Observable<BaseJson> deleteSatellite(@Field("f1DeviceSn") String f1Sn, @Field("msgCenterLan") String msg, @Field("satelliteSns[]") String sln);
    /**
     * The serial goes out as device_sn, with an underscore, unlike the deviceSn used by the
     * neighbouring /fn/ calls.
     */
    @FormUrlEncoded
    @POST("/fn/device/terminal/update")
    Observable<BaseJson> changeTerminal(@Field("devices") String devices, @Field("device_sn") String sn, @Field("msgCenterLan") String msgCenterLan);
    /**
     * macs is one string; any list of MAC values must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("/fn/device/terminal-device-del")
    Observable<BaseJson> deleteTerminal(@Field("macs") String macs, @Field("deviceSn") String sn, @Field("msgCenterLan") String msgCenterLan);
    /**
     * online is boxed and omitted when null, so the server then receives only deviceId and
     * deviceSn.
     */
    @FormUrlEncoded
    @POST("/fn/device/terminal/devices")
    Observable<BaseJson<List<PatriarchControlBean>>> getTerminalsInfo(@Field("deviceId") String id, @Field("deviceSn") String sn, @Field("online") Integer online);
    /**
     * Mirrors startF1Speed in fields and reply type but posts to the terminal speed path.
     */
    @FormUrlEncoded
    @POST("/fn/device/terminalSpeed/start")
    Observable<BaseJson<Syncf1Speed>> startTerminalSpeed(@Field("sn") String sn, @Field("msgCenterLan") String msgCenterLan);

    /**
     * All seven camera values are strings; any that is null is dropped from the form body.
     */
    @FormUrlEncoded
    @POST("/api/device/camera-add")
    Observable<BaseJson> addCameraDevice(@Field("cameraSn") String cameraSn,
                                         @Field("cameraMac") String cameraMac,
                                         @Field("cameraIp") String cameraIp,
                                         @Field("cameraDevAccount") String cameraDevAccount,
                                         @Field("cameraDevPassword") String cameraDevPassword,
                                         @Field("cameraType") String cameraType,
                                         @Field("deviceType") String deviceType);

    /**
     * Reads the stored camera account into CameraAccountBean.
     */
    @GET("/api/device/camera-get-account")
    Observable<BaseJson<CameraAccountBean>> getCameraAccount();

    /**
     * Stores camera credentials as form fields; cameraType travels alongside them.
     */
    @FormUrlEncoded
    @POST("/api/device/camera-set-account")
    Observable<BaseJson> saveCameraAccout(@Field("cameraAccount") String cameraAccount,
                                          @Field("cameraPassword") String cameraPassword,
                                          @Field("cameraType") String cameraType);

    /**
     * Overload without verify, so the URL carries only the two sensor keys.
     */
    @GET("/api/device/slock-get-info")
    Observable<BaseJson<SmartDoorHomeBean>> getSmartDoorData(@Query("sensorid") String sensorid,
                                                             @Query("sensoridentify") String sensoridentify);

    /**
     * verify is a primitive boolean, so it can't be null and is added to the URL on every call as
     * "true" or "false".
     */
    @GET("/api/device/slock-get-info")
    Observable<BaseJson<SmartDoorHomeBean>> getSmartDoorData(@Query("sensorid") String sensorid,
                                                             @Query("sensoridentify") String sensoridentify,
                                                             @Query("verify") boolean verify);
    @FormUrlEncoded
    @POST("/api/device/slock-add-user")
    Observable<BaseJson> smartAddUser(@Field("sensorid") String sensorid,
                                      @Field("sensoridentify") String sensoridentify,
                                      @Field("slockusernickname") String slockusernickname,
                                      @Field("slockusertype") Integer slockusertype,
                                      @FieldMap Map<String,Integer> struint,
                                      @Field("R") String r,
                                      @Field("S") String s);
    /**
     * The lock command carries the sensor keys, R and S, and the slockver value as plain form
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-remote-open-door")
    Observable<BaseJson> smartDoorOpenTheDoor(@Field("sensorid") String sensorid,
                                              @Field("sensoridentify") String sensoridentify,
                                              @Field("R") String r,
                                              @Field("S") String s, @Field("slockver") String slockver);
    /**
     * Shares the add-key-pwd endpoint with smartDoorAddKey. This form adds slockuserid and extra
     * string fields from the map, which must hold no null keys or values.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-add-key-pwd")
    Observable<BaseJson> smartAddKeyPwd(@Field("slockkeyalarm") boolean slockkeyalarm,
                                        @Field("slockuserid") Integer slockuserid, @Field("sensorid") String sensorid,
                                        @Field("slockkeyremark") String slockkeyremark,
                                        @Field("sensoridentify") String sensoridentify,
                                        @Field("slockkeypwd") String slockkeypwd,
                                        @FieldMap Map<String,String> struint,
                                        @Field("R") String r,
                                        @Field("S") String s, @Field("slockver") String slockver);
    /**
     * Same path as smartAddKeyPwd, but with explicit start and end time fields and no user id or
     * map.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-add-key-pwd")
    Observable<BaseJson> smartDoorAddKey(@Field("slockkeyalarm") boolean slockkeyalarm,
                                         @Field("sensorid") String sensorid,
                                         @Field("slockkeyremark") String slockkeyremark,
                                         @Field("sensoridentify") String sensoridentify,
                                         @Field("slockkeypwd") String slockkeypwd,
                                         @Field("slockstarttime") String slockstarttime,
                                         @Field("slockendtime") String slockendtime,
                                         @Field("R") String r,
                                         @Field("S") String s, @Field("slockver") String slockver);

    /**
     * Lists common smart templates wrapped in BaseJson.
     */
    @GET("/api/smart/get-common-list")
    Observable<BaseJson<SmartSceneCommonBean>> getSmartSceneCommon();

    /**
     * smartKey is the only query value; null leaves the URL without it.
     */
    @GET("/api/smart/get-common-info")
    Observable<BaseJson<SmartSceneCommonDetailBean>> getSmartSceneCommonDetail(@Query("smartKey") String smartKey);

    /**
     * gwid is an Integer here, while the gateway setters send gwid as a String.
     */
    @FormUrlEncoded
    @POST("api/device/get-gw-key")
    Observable<BaseJson<GateWayCertificateBean>> getGwCertificate(@Field("gwsn") String gwsn,@Field("gwid") Integer gwid);

    /**
     * The parameter named func is sent under the query name actionType.
     */
    @GET("/api/smart/get-smart-select-list")
    Observable<BaseJson<SmartSceneBean>> getSmartActionScene(@Query("actionType") String func);

    /**
     * identify is sent as sensoridentify, paired with sensorid in the query.
     */
    @GET("/api/device/ctain-get-info")
    Observable<BaseJson<CurtainHomeBean>> getCurtainData(@Query("sensorid") String sensorid,
                                                         @Query("sensoridentify") String identify);

    /**
     * Uses the same two query keys as getCurtainData, but the result is only a BaseJson status.
     */
    @GET("/api/device/ctain-check-rout")
    Observable<BaseJson> checkCurtainRout(@Query("sensorid") String sensorid,
                                          @Query("sensoridentify") String identify);

    /**
     * Parsed into the same CurtainHomeBean as getCurtainData, from a different path.
     */
    @GET("/api/device/ctain-get-slave-list")
    Observable<BaseJson<CurtainHomeBean>> getCurtainEditList(@Query("sensorid") String sensorid,
                                                         @Query("sensoridentify") String identify);

    /**
     * Five form fields: the parameters type, name and style become ctainType, ctainRemark and
     * ctainStyle.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-set-type")
    Observable<BaseJson> setCurtainType(@Field("sensorid") String sensorid,
                                                       @Field("sensoridentify") String identify,
                                                       @Field("ctainType") String type,
                                        @Field("ctainRemark") String name,
                                        @Field("ctainStyle") String style);

    /**
     * Only the remark changes; name is sent as ctainRemark.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-set-remark")
    Observable<BaseJson> changeCutainRemark(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String identify,
                                            @Field("ctainRemark") String name);

    /**
     * state is sent as ctainInit; the reply is a BaseJson status.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-set-init")
    Observable<BaseJson> setCurtainInitState(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String identify,
                                             @Field("ctainInit") String state);

    /**
     * identify is sent as ctainMasterIdentify, and ctainSlaveIdentifyList as one string.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-edit-listorder")
    Observable<BaseJson> curtainEditSort(@Field("sensorid") String sensorid,
                                                         @Field("ctainMasterIdentify") String identify,
                                                         @Field("ctainSlaveIdentifyList") String ctainSlaveIdentifyList);

    /**
     * Lists curtain timers for the sensor pair given in the query.
     */
    @GET("/api/device/ctain-get-timer-list")
    Observable<BaseJson<CurtainTimeListBean>> getCurtainTimeList(@Query("sensorid") String sensorid,
                                                                 @Query("sensoridentify") String identify);

    /**
     * Binds one slave curtain to a master; slave is sent as ctainSlaveIdentify.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-add-bind")
    Observable<BaseJson> addCurtainBind(@Field("sensorid") String sensorid,
                                        @Field("ctainMasterIdentify") String ctainMasterIdentify,
                                        @Field("ctainSlaveIdentify") String slave);

    /**
     * Reads the curtains offered for binding, using the same query keys as the other curtain
     * reads.
     */
    @GET("/api/device/ctain-get-list-for-bind-select")
    Observable<BaseJson<CurtainTimeBindBean>> getCurtainBindList(@Query("sensorid") String sensorid,
                                                                 @Query("sensoridentify") String identify);

    /**
     * The reverse of addCurtainBind, sending the same three fields to the delete path.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-del-bind")
    Observable<BaseJson> relieveCurtainBind(@Field("sensorid") String sensorid,
                                            @Field("ctainMasterIdentify") String ctainMasterIdentify,
                                            @Field("ctainSlaveIdentify") String salve);

    /**
     * The whole body comes from the map, so its keys are the exact field names. An empty map trips
     * Retrofit's rule that a form-encoded method needs at least one field.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-add-timer")
    Observable<BaseJson> addCurtainTime(@FieldMap Map<String, String> map);

    /**
     * Same map-only body as addCurtainTime; the map has to carry whatever identifies the timer
     * being edited.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-edit-timer")
    Observable<BaseJson> editCurtainTime(@FieldMap Map<String, String> map);

    /**
     * Deletes a timer by ctainTimerId alone.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-del-timer")
    Observable<BaseJson> deleteCurtainTiming(@Field("ctainTimerId") String ctainTimerId);

    /**
     * ctainTimerEnable is a String, so the caller chooses the text that means on or off.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-update-timer-enable")
    Observable<BaseJson> changeStateCurtainTiming(@Field("ctainTimerId") String ctainTimerId,
                                                  @Field("ctainTimerEnable") String ctainTimerEnable);

    /**
     * A single command string plus the sensor keys; the reply carries only status.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-exec-command")
    Observable<BaseJson> executeCurtainCommand(@Field("ctainCommand") String ctainCommand,
                                               @Field("sensorid") String sensorid,
                                               @Field("sensoridentify") String sensoridentify);

    /**
     * Same three fields as executeCurtainCommand, posted to the batch path.
     */
    @FormUrlEncoded
    @POST("/api/device/ctain-exec-batch-command")
    Observable<BaseJson> executeAllCurtainCommand(@Field("ctainCommand") String ctainCommand,
                                               @Field("sensorid") String sensorid,
                                               @Field("sensoridentify") String sensoridentify);

    /**
     * Both maps go into one form body, params first and then ints, in iteration order. A key
     * present in both maps is sent twice, and any null key or value throws before sending.
     */
    @FormUrlEncoded
    @POST("/api/smart/add-smart")
    Observable<BaseJson> saveSmartScene(@FieldMap Map<String, String> params,
                                        @FieldMap Map<String, Integer> ints);

    /**
     * Lists lock keys not yet tied to a user.
     */
    @GET("/api/device/slock-get-unknown-key-list")
    Observable<BaseJson<SmartSlockKeyBean>> smartUnKnownUserList(@Query("sensorid") String sensorid,
                                                               @Query("sensoridentify") String sensoridentify);

    /**
     * Lists lock users for the sensor pair given in the query.
     */
    @GET("/api/device/slock-get-user-list")
    Observable<BaseJson<SmartSlockUserBean>> smartUserList(@Query("sensorid") String sensorid,
                                                         @Query("sensoridentify") String sensoridentify);

    /**
     * slockuserid is boxed; null drops it, leaving only the sensor keys in the URL.
     */
    @GET("/api/device/slock-get-user-info")
    Observable<BaseJson<SmartUserDetail>> smartUserAndKeyDetail(@Query("sensorid") String sensorid,
                                                                @Query("sensoridentify") String sensoridentify,
                                                            @Query("slockuserid") Integer slockuserid);

    /**
     * slockuserid is a String here but an Integer in most other lock calls. slockkeyalarm is
     * primitive, so it is sent on every call.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-edit-unknown-key")
    Observable<BaseJson> smartKeyConnectToUser(@Field("sensorid") String sensorid,
                                                                @Field("sensoridentify") String sensoridentify,
                                               @Field("slockkeyid") String slockkeyid,
                                               @Field("slockuserid") String slockuserid,
                                               @Field("slockkeyremark") String slockkeyremark,
                                               @Field("slockkeyalarm") boolean slockkeyalarm);

    /**
     * Besides the new remark, the body carries R, S and slockver like the other lock edits.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-edit-key-remark")
    Observable<BaseJson> smartEditKeyRemark(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String sensoridentify,
                                            @Field("slockkeyid") String slockkeyid,
                                            @Field("slockuserid") Integer slockuserid,
                                            @Field("slockkeyremark") String slockkeyremark,
                                            @Field("R") String r,
                                            @Field("S") String s, @Field("slockver") String slockver);

    /**
     * The map's string entries are added after the nickname and user id, ahead of R, S and
     * slockver.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-edit-user")
    Observable<BaseJson> smartEditUserDetail(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String sensoridentify,
                                             @Field("slockusernickname") String name,
                                             @Field("slockuserid") Integer userid,
                                            @FieldMap Map<String,String> str,
                                             @Field("R") String r,
                                             @Field("S") String s, @Field("slockver") String slockver);

    /**
     * Same path and field set as smartDeleteKey, so both methods send identical requests.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-del-key")
    Observable<BaseJson> smartDelKey(@Field("slockkeyid") String slockkeyid,
                                @Field("sensorid") String sensorid,
                                    @Field("sensoridentify") String sensoridentify,
                                    @Field("R") String r,
                                    @Field("S") String s, @Field("slockver") String slockver);

    /**
     * Reads the users and keys available for care rules.
     */
    @GET("/api/device/slock-get-care-userandkey-list")
    Observable<BaseJson<SmartConnectUserBean>> smartCareConnectUser(@Query("sensorid") String sensorid,
                                                                    @Query("sensoridentify") String sensoridentify);

    /**
     * slockcaretype is boxed and dropped when null. The userid map's Integer values are written as
     * text, and a null key or value in it throws before sending.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-add-care")
    Observable<BaseJson> smartCareAddDetail(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String sensoridentify,
                                            @Field("slockcareremark") String slockcareremark,
                                            @Field("slockcarestarttime") String slockcarestarttime,
                                            @Field("slockcareendtime") String slockcareendtime,
                                            @Field("slockcaretype") Integer slockcaretype,
                                            @Field("slockcaredate") String slockcaredate,
                                            @Field("slockcareweek") String slockcareweek,
                                            @FieldMap Map<String,Integer> userid,
                                            @Field("R") String r,
                                            @Field("S") String s, @Field("slockver") String slockver);

    /**
     * Reads one care rule selected by slockcareid as a query parameter.
     */
    @GET("/api/device/slock-get-care")
    Observable<BaseJson<SlockCareDetailBean>> smartCareDetail(@Query("sensorid") String sensorid,
                                                          @Query("sensoridentify") String sensoridentify,
                                                                @Query("slockcareid") String slockcareid
                                                                  );

    /**
     * Same fields as smartCareAddDetail plus slockcareid, which selects the rule to overwrite.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-edit-care")
    Observable<BaseJson> smartCareEditDetail(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String sensoridentify,
                                             @Field("slockcareid") String slockcareid,
                                            @Field("slockcareremark") String slockcareremark,
                                            @Field("slockcarestarttime") String slockcarestarttime,
                                            @Field("slockcareendtime") String slockcareendtime,
                                            @Field("slockcaretype") Integer slockcaretype,
                                            @Field("slockcaredate") String slockcaredate,
                                             @Field("slockcareweek") String slockcareweek,
                                            @FieldMap Map<String,Integer> userid,
                                             @Field("R") String r,
                                             @Field("S") String s, @Field("slockver") String slockver
                                           );

    /**
     * Deletes a care rule with the usual lock R, S and slockver fields.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-del-care")
    Observable<BaseJson> smartCareDeleteDetail(@Field("sensorid") String sensorid,
                                                     @Field("sensoridentify") String sensoridentify,
                                                     @Field("slockcareid") String slockcareid,
                                                     @Field("R") String r,
                                               @Field("S") String s, @Field("slockver") String slockver);

    /**
     * A null page drops the paging parameter.
     */
    @GET("/api/device/slock-get-record-list")
    Observable<BaseJson<SmartOpenDoorRecordBean>> smartOpenDoorRecord(@Query("sensorid") String sensorid,
                                                                  @Query("sensoridentify") String sensoridentify,
                                                                      @Query("page") Integer page);

    /**
     * Clears the open-door record; unlike the smoke and window cleaners, it also sends R, S and
     * slockver.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-clean-record")
    Observable<BaseJson> smartOpenDoorRecordDelete(@Field("sensorid") String sensorid,
                                                       @Field("sensoridentify") String sensoridentify,
                                                       @Field("R") String r,
                                                   @Field("S") String s, @Field("slockver") String slockver);

    /**
     * slockkeycasual is a primitive boolean and is sent on every call, while a null slockuserid is
     * left out of the URL.
     */
    @GET("/api/device/slock-get-key-list")
    Observable<BaseJson<AuthOpenTheDoorBean>> smartDoorGetKey(@Query("sensorid") String sensorid,
                                                              @Query("sensoridentify") String sensoridentify,
                                                              @Query("slockuserid") Integer slockuserid,
                                                              @Query("slockkeycasual") boolean slockkeycasual);

    /**
     * slockretry and slockkeyalarm are primitives and always go into the body.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-add-key-finger")
    Observable<BaseJson> smartAddKeyFinger(@Field("slockkeyalarm") boolean slockkeyalarm,
                                            @Field("slockuserid") Integer slockuserid, @Field("sensorid") String sensorid,
                                            @Field("slockkeyremark") String slockkeyremark,
                                            @Field("sensoridentify") String sensoridentify,
                                            @Field("slockretry") boolean slockretry,
                                            @Field("R") String r,
                                           @Field("S") String s, @Field("slockver") String slockver);
    /**
     * The string map's entries are inserted between sensoridentify and R, in the map's iteration
     * order.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-add-key-card")
    Observable<BaseJson> smartAddKeyCard(@Field("slockkeyalarm") boolean slockkeyalarm,
                                         @Field("slockuserid") Integer slockuserid, @Field("sensorid") String sensorid,
                                         @Field("slockkeyremark") String slockkeyremark,
                                         @Field("sensoridentify") String sensoridentify,
                                         @FieldMap Map<String,String> strings,
                                         @Field("R") String r,
                                         @Field("S") String s, @Field("slockver") String slockver);

    /**
     * map entries are added as Integer-valued fields.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-save-user")
    Observable<BaseJson<SmartAddUserAndChange>> smartSaveAndNewUser(@Field("sensorid") String sensorid,
                                                                    @Field("sensoridentify") String sensoridentify,
                                                                    @Field("slockusernickname") String name,
                                                                    @Field("slockuseralarmcontact1") String code1,
                                                                    @Field("slockuseralarmcontact2") String code2,
                                                                    @FieldMap Map<String, Integer> map,
                                                                    @Field("R") String r,
                                                                    @Field("S") String s, @Field("slockver") String slockver);

    /**
     * slockuserid is a String here, so the caller formats the id.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-del-user")
    Observable<BaseJson> smartDeleteUser(@Field("sensorid") String sensorid,
                                               @Field("sensoridentify") String sensoridentify,
                                               @Field("slockuserid") String userid,
                                               @Field("R") String r,
                                         @Field("S") String s, @Field("slockver") String slockver);

    /**
     * The parameter named r is the contact slot number, sent as slockuseralarmcontactnum; it is
     * not the R field of the other lock calls.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-del-user-alarmcontact")
    Observable<BaseJson> smartDelAlarmcontact(@Field("sensorid") String sensorid,
                                                 @Field("sensoridentify") String sensoridentify,
                                                 @Field("slockuserid") Integer userid,
                                                 @Field("slockuseralarmcontactnum") Integer r);

    /**
     * Duplicate of smartDelKey: same path and fields in the same order.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-del-key")
    Observable<BaseJson> smartDeleteKey(@Field("slockkeyid") String slockkeyid,
                                             @Field("sensorid") String sensorid,
                                             @Field("sensoridentify") String sensoridentify,
                                             @Field("R") String r,
                                        @Field("S") String s, @Field("slockver") String slockver);
    /**
     * 智能门锁 操作发送随机密码
     * @param sensorid
     * @param sensoridentify
     */
    @GET("/api/device/slock-get-random-key-pwd")
    Observable<BaseJson<SmartDoorRandomPass>> smartRandomPass(@Query("sensorid") String sensorid,
                                                              @Query("sensoridentify") String sensoridentify);

    /**
     * Same two-map body layout as saveSmartScene, posted to the edit path.
     */
    @FormUrlEncoded
    @POST("/api/smart/edit-smart")
    Observable<BaseJson> editSmartScene(@FieldMap Map<String, String> params,
                                        @FieldMap Map<String, Integer> ints);

    /**
     * Anti settings travel as three string fields, with R, S and slockver added after them.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-anti")
    Observable<BaseJson> smartSetAnti(@Field("sensorid") String sensorid,
                                      @Field("sensoridentify") String sensoridentify,
                                      @Field("slockanti1conf") String slockanti1conf,
                                      @Field("slockanti1time") String slockanti1time,
                                      @Field("slockanti2conf") String slockanti2conf,
                                      @Field("R") String r,
                                      @Field("S") String s, @Field("slockver") String slockver);

    /**
     * 设置静音模式
     * @param sensorid
     * @param sensoridentify
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-slience")
    Observable<BaseJson> smartSecondVoiceConfig(@Field("sensorid") String sensorid,
                                                @Field("sensoridentify") String sensoridentify,
                                                @FieldMap Map<String, String> config,
                                                @Field("R") String r,
                                                @Field("S") String s);
    /**
     * 设置语言
     * @param sensorid
     * @param sensoridentify
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-language")
    Observable<BaseJson> smartSecondLanguageConfig(@Field("sensorid") String sensorid,
                                                   @Field("sensoridentify") String sensoridentify,
                                                   @Field("slocklanguage") String slocklanguage,
                                                   @Field("R") String r,
                                                   @Field("S") String s);

    /**
     * 锁门
     * @param sensorid
     * @param sensoridentify
     */
    @FormUrlEncoded
    @POST("/api/device/slock-remote-lock")
    Observable<BaseJson> smartSecondLocked(@Field("sensorid") String sensorid,
                                                   @Field("sensoridentify") String sensoridentify,
                                                   @Field("R") String r,
                                                   @Field("S") String s);


    /**
     * 锁音量模式
     * @param sensorid
     * @param sensoridentify
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-voice")
    Observable<BaseJson> setSecondDoorVolume(@Field("sensorid") String sensorid,
                                              @Field("sensoridentify") String sensoridentify,
                                           @Field("slockvoice") String slockvoice,
                                           @Field("R") String r,
                                           @Field("S") String s);
    /**
     * Sends two lock configuration strings with R and S, but no slockver.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-config")
    Observable<BaseJson> smartSetConfig(@Field("sensorid") String sensorid,
                                          @Field("sensoridentify") String sensoridentify,
                                          @Field("slockfingerconf") String slockfingerconf,
                                          @Field("slockauthconf") String slockauthconf,
                                          @Field("R") String r,
                                          @Field("S") String s);
    /**
     * slockcarestatus is a String, so the caller supplies the on or off text.
     */
    @FormUrlEncoded
    @POST("/api/device/slock-set-care-status")
    Observable<BaseJson> smartSetCareSwitch(@Field("sensorid") String sensorid,
                                            @Field("sensoridentify") String sensoridentify,
                                            @Field("slockcareid") String slockcareid,
                                            @Field("slockcarestatus") String slockcarestatus,
                                            @Field("R") String r,
                                            @Field("S") String s, @Field("slockver") String slockver);

    /**
     * 打开和关闭双重验证
     * @param map
     */
    @FormUrlEncoded
    @POST("api/securityauth")
    Observable<BaseJson<SmartAuthNumBean>> smartDoorOpenAndCloseAuth(@FieldMap Map<String, String> map);

    /**
     智能照散  开始

     */
    @GET("/api/smart/get-smart-list")
    Observable<BaseJson<SmartSceneBean>> getSmartSceneData();

    /**
     * smartId is a query value; null leaves the URL without it.
     */
    @GET("/api/smart/get-smart-info")
    Observable<BaseJson<SmartSceneDetailBean>> getSmartSceneDetail(@Query("smartId") String smartId);

    /**
     * Overload without sensorFunc, so the server returns the list without that filter.
     */
    @GET("/api/smart/get-event-select-list")
    Observable<BaseJson<SmartSceneConditionBean>> getSmartSceneConditionData();

    /**
     * sensorfunction is sent under the query name sensorFunc; null makes this identical to the
     * no-argument overload.
     */
    @GET("/api/smart/get-event-select-list")
    Observable<BaseJson<SmartSceneConditionBean>> getSmartSceneConditionData(@Query("sensorFunc") String sensorfunction);

    /**
     * Room-based variant of the condition list, with no filter.
     */
    @GET("/api/smart/get-event-select-list-room")
    Observable<BaseJson<SmartSceneConditionBean>> getSmartSceneConditionRoomData();

    /**
     * Same sensorFunc filter as the non-room overload, applied to the room path.
     */
    @GET("/api/smart/get-event-select-list-room")
    Observable<BaseJson<SmartSceneConditionBean>> getSmartSceneConditionDataRoom(@Query("sensorFunc") String sensorfunction);

    /**
     * No-argument overload; with all three filters null the other overload builds the same URL.
     */
    @GET("/api/smart/get-action-select-list")
    Observable<BaseJson<SmartSceneExecuteBean>> getSmartSceneExecuteData();

    /**
     * Three query filters; each one passed as null is omitted, so any subset can be sent.
     */
    @GET("/api/smart/get-action-select-list")
    Observable<BaseJson<SmartSceneExecuteBean>> getSmartSceneExecuteData(@Query("sensorFunc") String sensorFuncQuery,
                                                                         @Query("selectType") String selectType,
                                                                         @Query("ctainSelectType") String ctainSelectType);

    /**
     * Room-based action list without filters.
     */
    @GET("/api/smart/get-action-select-list-room")
    Observable<BaseJson<SmartSceneExecuteBean>> getSmartSceneExecuteRoomData();

    /**
     * Room path with the same three optional filters as the non-room overload.
     */
    @GET("/api/smart/get-action-select-list-room")
    Observable<BaseJson<SmartSceneExecuteBean>> getSmartSceneExecuteRoomData(@Query("sensorFunc") String sensorFuncQuery,
                                                                      @Query("selectType") String selectType,
                                                                      @Query("ctainSelectType") String ctainSelectType);

    /**
     * Deletes a rule by smartId in the form body.
     */
    @FormUrlEncoded
    @POST("/api/smart/delete-smart")
    Observable<BaseJson> deleteSmartScene(@Field("smartId") String smartId);

    /**
     * page and limit are boxed; passing null for both requests the log with no paging values.
     */
    @GET("/api/smart/get-execlog-list")
    Observable<BaseJson<SmartSceneLogBean>> getSmartSceneLog(@Query("page") Integer page,
                                                             @Query("limit") Integer limit);

    /**
     * Empty-bodied POST that clears the execution log.
     */
    @POST("/api/smart/clean-execlog")
    Observable<BaseJson> deleteSmartSceneLog();

    /**
     * Runs a rule once by id; only status comes back.
     */
    @FormUrlEncoded
    @POST("/api/smart/run-smart-action")
    Observable<BaseJson> executeSmartScene(@Field("smartId") String smartId);

    /**
     * smartEnable is boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/smart/update-smart-enable")
    Observable<BaseJson> changeSmartScene(@Field("smartId") String smartId, @Field("smartEnable") Integer smartEnable);

    /**
     * smartId is a primitive int here, so it can't be left out, unlike the String ids elsewhere.
     */
    @FormUrlEncoded
    @POST("/api/smart/update-smart-name")
    Observable<BaseJson> changeSmartSceneName(@Field("smartId") int smartId, @Field("smartName") String smartName);

    /**
     智能照散  结束

     */

    @GET("/api/device/smokealarm-get-record-list")
    Observable<BaseJson<SmokeSensorRecordBean>> smokeSensorRecord(@Query("sensorid") String sensorid,
                                                                  @Query("sensoridentify") String sensoridentify,
                                                                  @Query("page") Integer page);

    /**
     * Only the sensor keys are sent, without the R and S fields the lock cleaners add.
     */
    @FormUrlEncoded
    @POST("/api/device/smokealarm-clean-record")
    Observable<BaseJson> clearSmokeSendorRecord(@Field("sensorid") String sensorid,
                                                @Field("sensoridentify") String sensoridentify);

    /**
     * page follows the sensor keys; null omits it.
     */
    @GET("/api/device/irman-get-record-list")
    Observable<BaseJson<BodySensorRecordBean>> bodySensorRecord(@Query("sensorid") String sensorid,
                                                                  @Query("sensoridentify") String sensoridentify,
                                                                  @Query("page") Integer page);

    /**
     * Clears the body-sensor record using the same two keys.
     */
    @FormUrlEncoded
    @POST("/api/device/irman-clean-record")
    Observable<BaseJson> clearBodySendorRecord(@Field("sensorid") String sensorid,
                                                @Field("sensoridentify") String sensoridentify);

    /**
     * Lists gateway alarms with no parameters.
     */
    @GET("/api/smart/get-gw-alarm-list")
    Observable<BaseJson<AllGatewayBellBean>> getAllGatewayBell();


    /**
     * Reads the options for building a security rule.
     */
    @GET("/api/smart/get-safety-select-list")
    Observable<BaseJson<SmartCommonAntiBean>> getSmartCommonSafety();

    /**
     * The whole body comes from args; an empty map gives no fields, which Retrofit rejects for a
     * form-encoded method.
     */
    @FormUrlEncoded
    @POST("/api/smart/add-safety")
    Observable<BaseJson> addNewSmartAnti(@FieldMap Map<String, String> args);

    /**
     * Same map-only body as addNewSmartAnti; the map itself must identify the rule being edited.
     */
    @FormUrlEncoded
    @POST("/api/smart/edit-safety")
    Observable<BaseJson> editSmartAnti(@FieldMap Map<String, String> args);

    /**
     * Reads one security rule by smartId.
     */
    @GET("/api/smart/get-safety-info")
    Observable<BaseJson<SafetyListDetailBean>> getAntiDetail(@Query("smartId") String smartId);

    /**
     * Empty POST that cancels the active alarm.
     */
    @POST("/api/smart/cancel-safety-alarm")
    Observable<BaseJson> cancelAntiAlarm();

    /**
     * Parsed straight into MutiAlarmBean with no BaseJson wrapper.
     */
    @GET("/api/device/lumtem-get-stat")
    Observable<MutiAlarmBean> getLumtemInfo(@Query("sensorid") String sensorid,
                                     @Query("sensoridentify") String sensoridentify);

    /**
     * Paged window record; page is omitted when null.
     */
    @GET("/api/device/window-get-record-list")
    Observable<BaseJson<WindowRecordBean>> windowRecord(@Query("sensorid") String sensorid,
                                                               @Query("sensoridentify") String sensoridentify,
                                                               @Query("page") Integer page);

    /**
     * Clears the window record with the two sensor keys only.
     */
    @FormUrlEncoded
    @POST("/api/device/window-clean-record")
    Observable<BaseJson> clearWindowRecord(@Field("sensorid") String sensorid,
                                           @Field("sensoridentify") String sensoridentify);

    /**
     * The parameters named sensorid and sensoridentify are sent as gwid and gwsn.
     */
    @GET("/api/device/bgmusic-get-menu-list")
    Observable<BaseJson<BGMusicSongListBean>> getBgMusicMenuList(@Query("gwid") String sensorid,
                                                           @Query("gwsn") String sensoridentify);

    /**
     * The reply is a string map inside BaseJson, read by key rather than through a bean.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-add-menu")
    Observable<BaseJson<Map<String,String>>> createBgMusicSongList(@Field("gwid") String sensorid,
                                                           @Field("gwsn") String sensoridentify,
                                                           @Field("menuName") String name);

    /**
     * The argument named sensorid is sent as sn.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-reg")
    Observable<BaseJson> registerBgMusicSongList(@Field("sn") String sensorid, @Field("auth") String auth);

    /**
     * menuId picks the playlist and menuName carries the new name.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-edit-menu")
    Observable<BaseJson<Map<String,String>>> eidtBgMusicSongList(@Field("gwid") String sensorid,
                                                            @Field("gwsn") String sensoridentify,
                                                            @Field("menuId") String id,
                                                            @Field("menuName") String name);
    /**
     * Deletes a playlist by menuId for the given gateway.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-del-menu")
    Observable<BaseJson<Map<String,String>>> delBgMusicSongList(@Field("gwid") String sensorid,
                                                            @Field("gwsn") String sensoridentify,
                                                            @Field("menuId") String menuId);

    /**
     * Reads the songs of one playlist, with menuId in the query.
     */
    @GET("/api/device/bgmusic-get-song-list")
    Observable<BaseJson<BGMSongInfo>> getBgMusicSongInfo(@Query("gwid") String sensorid,
                                                         @Query("gwsn") String sensoridentify,
                                                         @Query("menuId") String menuId);

    /**
     * songIdList is one string, so several song ids must be joined before the call.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-add-song")
    Observable<BaseJson<Map<String,String>>> addBgMusicSong(@Field("gwid") String sensorid,
                                                            @Field("gwsn") String sensoridentify,
                                                            @Field("menuId") String menuId,
                                                            @Field("songIdList") String list);

    /**
     * Removes a single song, songId, from playlist menuId.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-del-song")
    Observable<BaseJson> deleteBgMusicSong(@Field("gwid") String sensorid,
                                                            @Field("gwsn") String sensoridentify,
                                                            @Field("menuId") String menuId,
                                                            @Field("songId") String songId);

    /**
     * command is passed through as given; the reply carries only status.
     */
    @FormUrlEncoded
    @POST("/api/device/bgmusic-exec-command")
    Observable<BaseJson> executeBgMusicCommand(@Field("gwid") String sensorid,
                                                            @Field("gwsn") String sensoridentify,
                                                            @Field("command") String command);

    /**
     * No arguments; the reply is parsed into ShareListData without a BaseJson wrapper.
     */
    @GET("/api/personal/shard-devices")
    Observable<ShareListData> shareList();

    /**
     * Dynamic-URL GET returning the raw body, which the subscriber must read and close.
     */
    @GET
    Observable<ResponseBody> resetGateWay(@Url String url);

    /**
     * condition is one query value; null omits it.
     */
    @GET("/api/smart/get-condition-info")
    Observable<BaseJson<ComfortBranchBean>> getConditionInfo(@Query("condition") String condition);

    /**
     * Reads the unread message count.
     */
    @GET("/api/personal/inbox/unreadnum")
    Observable<BaseJson<NotifyNumBean>> getNotifyNum();

    /**
     * page and num are boxed form fields, omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/personal/inbox")
    Observable<BaseJson<List<NotifyMessageBean>>> getNotifyMessage(@Field("page") Integer page, @Field("num") Integer num);

    /**
     * Marks one message read by msgId.
     */
    @FormUrlEncoded
    @POST("/api/personal/inbox/readed")
    Observable<BaseJson> setNotifyMessageReaded(@Field("msgId") String msgId);

    /**
     * Clearing the inbox is done with a GET, so it takes no body.
     */
    @GET("/api/personal/inbox/clean")
    Observable<BaseJson> notifyMessageClean();


    /**
     * The page size goes under pageSize here, whereas getNotifyMessage uses num.
     */
    @FormUrlEncoded
    @POST("/api/personal/sceneslog")
    Observable<BaseJson<SceneData>> getSceneLog(@Field("page") Integer page, @Field("pageSize") Integer pageSize);

    /**
     * Lists the devices that can be shared, parsed without a BaseJson wrapper.
     */
    @GET("/api/personal/share/devices")
    Observable<ChoiceServiceShareData> getShareServiceData();

    /**
     * Parameterless GET whose result is read only as a BaseJson status.
     */
    @GET("/api/securitycheck")
    Observable<BaseJson> smartCheckSecurity();

    @POST("/api/personal/share/receives")
    Observable<AcceptShareData> shareReceives();

    /**
     * agree is a primitive int, so usdiagree is present on every call.
     */
    @FormUrlEncoded
    @POST("/api/personal/share/set-receive")
    Observable<BaseJson> acceptShare(@Field("usdiid") String usdiid, @Field("usdiagree") int agree);

    /**
     * Clears the quick-button record using the sensor keys only.
     */
    @FormUrlEncoded
    @POST("/api/device/scut-clean-record")
    Observable<BaseJson> deleteQuickButtonData(@Field("sensorid") String sensorid, @Field("sensoridentify") String sensoridentify);


    /**
     * The parameter sensorId is sent under the lower-case query name sensorid.
     */
    @GET("/api/device/scut-get-record-list")
    Observable<BaseJson<QuickButtonRecordBean>> getQuickButtonData(@Query("sensorid") String sensorId,
                                                                   @Query("sensoridentify") String sensoridentify, @Query("page") Integer page);

    /**
     * page and limit are optional query values, dropped when null.
     */
    @GET("/api/smart/get-safety-alarm-log-list")
    Observable<BaseJson<SmartAlarmLogBean>> getSmartAlarmLog(@Query("page") Integer page,
                                                             @Query("limit") Integer limit);

    /**
     * Empty POST that clears the alarm log.
     */
    @POST("/api/smart/clean-safety-alarm-log")
    Observable<BaseJson> deleteSmartAlarmLog();

    /**
     * Paged the same way as getSmartAlarmLog, on the enable-log path.
     */
    @GET("/api/smart/get-safety-enable-log-list")
    Observable<BaseJson<SmartAntiLogBean>> getSmartAntiLog(@Query("page") Integer page,
                                                           @Query("limit") Integer limit);

    /**
     * Empty POST that clears the enable log.
     */
    @POST("/api/smart/clean-safety-enable-log")
    Observable<BaseJson> deleteSmartAntiLog();

    /**
     * 面板操作资料开始
     */

    @GET("/api/device/control-get-remoteid-list")
    Observable<BaseJson<RemoteHomeBean>> getRemoteList(@QueryMap Map<String, String> map);
    /**
     * page and limit are primitive ints and are appended after the map entries on every call; the
     * shorter overload never sends them.
     */
    @GET("/api/device/control-get-remoteid-list")
    Observable<BaseJson<RemoteHomeBean>> getRemoteList(@QueryMap Map<String, String> map,@Query("page") int page, @Query("limit") int limit);

    /**
     * controlId is the only query value.
     */
    @GET("/api/device/control-get-remoteid-info")
    Observable<BaseJson<RemoteBean>> getRemote(@Query("controlId") String controlId);
    /**
     * The map's entries follow controlCommand in the body; a null key or value in the map throws
     * before sending.
     */
    @FormUrlEncoded
    @POST("/api/device/control-exec-command")
    Observable<BaseJson> executSuperRemoteCommand(@Field("controlCommand") String controlCommand, @FieldMap Map<String,String> map);

    /**
     * Same layout as executSuperRemoteCommand, with the command under airCommand.
     */
    @FormUrlEncoded
    @POST("/api/device/air-exec-command")
    Observable<BaseJson> executRemoteCommand( @Field("airCommand") String airCommand, @FieldMap Map<String,String> map);
    /**
     * The four named fields come first and the map's entries follow them in the body.
     */
    @FormUrlEncoded
    @POST("/api/device/air-save-remoteid")
    Observable<BaseJson> saveRemoteId( @Field("airRemoteId") String airRemoteId,@Field("airBrandId") String airBrandId,
                                        @Field("airCode") String airCode,@Field("airConfig") String airConfig,@FieldMap Map<String,String> map);
    /**
     * Every query value comes from the map; a null key or value in it throws
     * IllegalArgumentException.
     */
    @GET("/api/device/air-get-remoteid")
    Observable<BaseJson<AirConditionAirCodeBean>> getRemoteId(@QueryMap Map<String,String> map);

    //增加面板
    @FormUrlEncoded
    @POST("/api/device/control-add-remoteid")
    Observable<BaseJson<RemoteControlId>> addRemote(@FieldMap Map<String, String> map);

    //编辑面板
    @FormUrlEncoded
    @POST("/api/device/control-edit-remoteid")
    Observable<BaseJson> editRemote(@FieldMap Map<String, String> map);

    //删除面板
    @FormUrlEncoded
    @POST("/api/device/control-del-remoteid")
    Observable<BaseJson> deleteRemote(@Field("controlId") String controlId);

    /**
     * controlId and allLoad are strings; either is dropped when null.
     */
    @GET("/api/device/control-get-custom-list")
    Observable<BaseJson<RemoteCustomButtonBean>> getRemoteCustomButtonData(@Query("controlId")String controlId, @Query("allLoad")String allLoad);

    /**
     * Map-only body, so the map must hold at least one entry and no nulls.
     */
    @FormUrlEncoded
    @POST("/api/device/control-add-custom")
    Observable<BaseJson> addRemoteCustomCode(@FieldMap Map<String, String> map);
    /**
     * Same map-only form as addRemoteCustomCode, on the edit path.
     */
    @FormUrlEncoded
    @POST("/api/device/control-edit-custom")
    Observable<BaseJson> editRemoteCustomCode(@FieldMap Map<String, String> map);
    /**
     * Deletes one custom button by customMark.
     */
    @FormUrlEncoded
    @POST("/api/device/control-del-custom")
    Observable<BaseJson> deleteRemoteCustomCode(@Field("customMark")String customMark);
    /**
     * Resets the custom buttons of one panel by controlId.
     */
    @FormUrlEncoded
    @POST("/api/device/control-reset-custom")
    Observable<BaseJson> resetRemoteCustomCode(@Field("controlId")String controlId);

    /**
     * The map supplies every query parameter.
     */
    @GET("/api/device/air-get-info")
    Observable<BaseJson<AirConditionHomeBean>> getAirConditionHomeData(@QueryMap Map<String, String> map);

    /**
     * queryType is appended after the map entries; null omits it. A map key named queryType would
     * repeat the parameter.
     */
    @GET("/api/device/air-get-elesum")
    Observable<BaseJson<ACEleBean>> getACEle(@QueryMap Map<String, String> params, @Query("queryType") Integer queryType);
    /**
     * Same query layout as getACEle, parsed into ACPowerBean.
     */
    @GET("/api/device/air-get-power")
    Observable<BaseJson<ACPowerBean>> getACPower(@QueryMap Map<String, String> params, @Query("queryType") Integer queryType);

    /**
     * 面板开始
     */

    @GET("/api/device/timer-get-info")
    Observable<BaseJson<RemoteTimeInfoBean>> getRemoteTimeInfo(@Query("timerId") String controlId);
    /**
     * Map-only query; an empty map leaves the URL without parameters.
     */
    @GET("/api/device/timer-get-list")
    Observable<BaseJson<RemoteTimeBean>> getRemoteTimeList(@QueryMap Map<String, String>map);

    /**
     * Map-only form body, so an empty map is rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/device/timer-add")
    Observable<BaseJson> addRemoteTime(@FieldMap Map<String, String> map);

    /**
     * The map must carry the timer id along with the edited values.
     */
    @FormUrlEncoded
    @POST("/api/device/timer-edit")
    Observable<BaseJson> editRemoteTime(@FieldMap Map<String, String> map);

    /**
     * Deletes a timer by timerId.
     */
    @FormUrlEncoded
    @POST("/api/device/timer-del")
    Observable<BaseJson> deleteRemoteTime(@Field("timerId") String timerId);

    /**
     * timerEnable is a String, so the caller supplies the enable text.
     */
    @FormUrlEncoded
    @POST("/api/device/timer-update-enable")
    Observable<BaseJson> changeEnableRemoteTime(@Field("timerId") String timerId, @Field("timerEnable") String timerEnable);

    /**
     * 空调开始
     */


    @GET("/api/device/air-get-timer-info")
    Observable<BaseJson<AirConditionTimeDetailBean>> getDetailAirConditionTime(@QueryMap Map<String, String> params, @Query("airTimerId") String airTimerId);

    /**
     * Query parameters come only from the map.
     */
    @GET("/api/device/air-get-timer-list")
    Observable<BaseJson<AirConditionTimingBean>> getAirConditionTimeList(@QueryMap Map<String, String> params);
    /**
     * Map-only form body for a new air-conditioner timer.
     */
    @FormUrlEncoded
    @POST("/api/device/air-add-timer")
    Observable<BaseJson> addAirConditionTime(@FieldMap Map<String, String> map);

    /**
     * Map-only body; the timer to edit must be named inside the map.
     */
    @FormUrlEncoded
    @POST("/api/device/air-edit-timer")
    Observable<BaseJson> editAirConditionTime(@FieldMap Map<String, String> map);

    /**
     * airTimerId comes first in the body, followed by the map's entries.
     */
    @FormUrlEncoded
    @POST("/api/device/air-del-timer")
    Observable<BaseJson> deleteAirConditionTime(@Field("airTimerId") String timerId,@FieldMap Map<String, String>map);

    /**
     * The map's entries come first here, then airTimerId and airTimerEnable.
     */
    @FormUrlEncoded
    @POST("/api/device/air-update-timer-enable")
    Observable<BaseJson> changeEnableAirConditinTime(@FieldMap Map<String, String> map,@Field("airTimerId") String airTimerId,@Field("airTimerEnable") String airTimerEnable);

    // 空调结束
    // 智能插座的接口
    @GET("/api/device/msplug-get-info")
    Observable<BaseJson<SmartSocketBean>> getSmartSocketData(@QueryMap Map<String,String> map);

    /**
     * queryType follows the map entries in the URL and is omitted when null.
     */
    @GET("/api/device/msplug-get-elesum")
    Observable<BaseJson<SmartSocketEletricityBean>> getSmartSocketEle(@QueryMap Map<String,String> map, @Query("queryType") Integer queryType);
    /**
     * msplugTimerAction is boxed and comes after the map entries; null drops it.
     */
    @GET("/api/device/msplug-get-timer-list")
    Observable<BaseJson<SmartSocketTimeBean>> getSmartSocketTimeData(@QueryMap Map<String,String> map,@Query("msplugTimerAction") Integer msplugTimerAction);

    /**
     * Three named fields, with no map.
     */
    @FormUrlEncoded
    @POST("/api/device/msplug-del-timer")
    Observable<BaseJson> deleteSmartSocketTime(@Field("sensorid") String sensorid, @Field("sensoridentify")String sensoridentify,@Field("msplugTimerId")String msplugTimerId);

    /**
     * The whole command comes from the map, so it must hold at least one entry.
     */
    @FormUrlEncoded
    @POST("/api/device/msplug-exec-command")
    Observable<BaseJson> executeSmartSocket(@FieldMap Map<String,String> map);

    /**
     * Map-only body for a new plug timer.
     */
    @FormUrlEncoded
    @POST("/api/device/msplug-add-timer")
    Observable<BaseJson> addSmartSocketTime(@FieldMap Map<String, String> map);

    /**
     * Map-only body; the edited timer must be identified inside the map.
     */
    @FormUrlEncoded
    @POST("/api/device/msplug-edit-timer")
    Observable<BaseJson> editSmartSocketTime(@FieldMap Map<String, String> map);

    /**
     * Map entries first, then the timer id and the enable text.
     */
    @FormUrlEncoded
    @POST("/api/device/msplug-update-timer-enable")
    Observable<BaseJson> changeSmartSocketTimeSwitch(@FieldMap Map<String, String> map,
                                                     @Field("msplugTimerId")String msplugTimerId,
                                                     @Field("msplugTimerEnable")String msplugTimerEnable);

    /**
     * The parameter sn is sent as deviceSn.
     */
    @FormUrlEncoded
    @POST("/api/device/other-device-del")
    Observable<BaseJson> delOhterDeviceSn(@Field("deviceSn") String sn);
}
