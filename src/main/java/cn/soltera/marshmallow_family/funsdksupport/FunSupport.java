// The camera facade: one camera SDK user for the whole app (the SDK is a stand-in: com.lib.FunSDK keeps the
// cameras). It keeps the cloud login, the device list and each device's configs, sends the screens' requests and
// tells the registered listeners of the answers, on the main thread.
package cn.soltera.marshmallow_family.funsdksupport;

import android.os.Message;
import android.util.SparseArray;

import cn.soltera.marshmallow_family.funsdksupport.config.AlarmPIRInfo;
import cn.soltera.marshmallow_family.funsdksupport.config.BaseConfig;
import cn.soltera.marshmallow_family.funsdksupport.config.CameraParam;
import cn.soltera.marshmallow_family.funsdksupport.config.DetectMotion;
import cn.soltera.marshmallow_family.funsdksupport.config.DeviceConfigType;
import cn.soltera.marshmallow_family.funsdksupport.config.FbExtraStateCtrl;
import cn.soltera.marshmallow_family.funsdksupport.config.GeneralGeneral;
import cn.soltera.marshmallow_family.funsdksupport.config.ImageEnhanceConfig;
import cn.soltera.marshmallow_family.funsdksupport.config.NetWorkPMS;
import cn.soltera.marshmallow_family.funsdksupport.config.RecordParam;
import cn.soltera.marshmallow_family.funsdksupport.config.SimplifyEncode;
import cn.soltera.marshmallow_family.funsdksupport.config.StorageInfo;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevStatus;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevType;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FINDINFO;
import cn.soltera.marshmallow_family.funsdksupport.utils.DeviceWifiManager;

import com.basic.G;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each SDK call carries mHandle and a sequence number from track. OnFunSDKResult uses that number
 * to find the Request with its device and download data, then turns msg.what into calls on the
 * matching listeners.
 */
public class FunSupport implements IFunSDKResult {

    /**
     * Largest number of files one DevFindFile search asks for.
     */
    private static final int MAX_FILES = 64;
    /**
     * Option name reported to the opt listeners for pan/tilt answers.
     */
    private static final String OPTION_PTZ = "OPPTZControl";
    /** The config classes by name; other configs are kept as their JSON object. */
    private static final Map<String, Class<? extends BaseConfig>> CONFIG_CLASSES = new HashMap<>();

    static {
        // Each key is the class's CONFIG_NAME, which has to equal the name the SDK returns in
        // content.str for the config to be parsed into that class.
        CONFIG_CLASSES.put(AlarmPIRInfo.CONFIG_NAME, AlarmPIRInfo.class);
        CONFIG_CLASSES.put(CameraParam.CONFIG_NAME, CameraParam.class);
        CONFIG_CLASSES.put(DetectMotion.CONFIG_NAME, DetectMotion.class);
        CONFIG_CLASSES.put(FbExtraStateCtrl.CONFIG_NAME, FbExtraStateCtrl.class);
        CONFIG_CLASSES.put(GeneralGeneral.CONFIG_NAME, GeneralGeneral.class);
        CONFIG_CLASSES.put(ImageEnhanceConfig.CONFIG_NAME, ImageEnhanceConfig.class);
        CONFIG_CLASSES.put(NetWorkPMS.CONFIG_NAME, NetWorkPMS.class);
        CONFIG_CLASSES.put(RecordParam.CONFIG_NAME, RecordParam.class);
        CONFIG_CLASSES.put(SimplifyEncode.CONFIG_NAME, SimplifyEncode.class);
        CONFIG_CLASSES.put(StorageInfo.CONFIG_NAME, StorageInfo.class);
    }

    /**
     * Created on first getInstance and never replaced, so RegUser runs once.
     */
    private static FunSupport sInstance;

    /** A request waiting for its answer: the device it is about and, for a download, where it goes. */
    private static class Request {
        /**
         * Null for account-wide requests such as login, logout, device list and factory reset.
         */
        final FunDevice device;
        /**
         * Non-null only for downloads; a set path is what runningDownloads counts and what keeps a
         * request tracked past its first answer.
         */
        String path;
        /**
         * Chosen by the caller and handed back unchanged in every file listener call.
         */
        int position;
        /** The file downloaded; null for a recording's thumbnail, taken at time. */
        byte[] fileData;
        int time;

        Request(FunDevice device) {
            this.device = device;
        }
    }

    /**
     * The SDK user id from RegUser; every call passes it so its answers come back to
     * OnFunSDKResult.
     */
    private final int mHandle;
    private final Gson mGson = new Gson();
    private final List<FunDevice> mDeviceList = new ArrayList<>();
    /** Device ids by serial, kept across list refreshes. */
    private final Map<String, Integer> mIds = new HashMap<>();
    /**
     * Requests by sequence number, looked up when their answer arrives.
     */
    private final SparseArray<Request> mRequests = new SparseArray<>();
    /** Downloads at once per device serial (0: no limit), and the downloads waiting for their turn. */
    private final Map<String, Integer> mDownloadQueueSizes = new HashMap<>();
    /**
     * Queued downloads in the order they arrived; startWaitingDownloads retries them in that
     * order.
     */
    private final List<Request> mWaitingDownloads = new ArrayList<>();
    /**
     * Pre-incremented, so the first request gets 1; being an int, it wraps after Integer.MAX_VALUE
     * requests.
     */
    private int mSeq;
    /**
     * Set only by the SYS_LOGIN answer and cleared at once by logout, without waiting for that
     * answer.
     */
    private boolean mLogin;

    private final List<OnFunLoginListener> mLoginListeners = new ArrayList<>();
    private final List<OnFunDeviceListener> mDeviceListeners = new ArrayList<>();
    private final List<OnFunDeviceOptListener> mOptListeners = new ArrayList<>();
    private final List<OnFunDeviceFileListener> mFileListeners = new ArrayList<>();
    private final List<OnFunDeviceRecordListener> mRecordListeners = new ArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> mWiFiConfigListeners = new ArrayList<>();
    private final List<OnFunDoorBellListener> mDoorBellListeners = new ArrayList<>();

    /**
     * Registers this object with the SDK as the receiver of all answers to calls made with
     * mHandle.
     */
    private FunSupport() {
        mHandle = FunSDK.RegUser(this);
    }

    /**
     * Synchronized so two threads asking first cannot each create an instance and register twice.
     */
    public static synchronized FunSupport getInstance() {
        if (sInstance == null) {
            sInstance = new FunSupport();
        }
        return sInstance;
    }

    // ---- listeners ----

    public void registerOnFunLoginListener(OnFunLoginListener l) {
        // Null and already registered listeners are ignored, so each listener is told at most once
        // per event.
        add(mLoginListeners, l);
    }

    public void removeOnFunLoginListener(OnFunLoginListener l) {
        mLoginListeners.remove(l);
    }

    public void registerOnFunDeviceListener(OnFunDeviceListener l) {
        add(mDeviceListeners, l);
    }

    public void removeOnFunDeviceListener(OnFunDeviceListener l) {
        mDeviceListeners.remove(l);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        add(mOptListeners, l);
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        mOptListeners.remove(l);
    }

    public void registerOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        add(mFileListeners, l);
    }

    public void removeOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        mFileListeners.remove(l);
    }

    public void registerOnFunDeviceRecordListener(OnFunDeviceRecordListener l) {
        add(mRecordListeners, l);
    }

    public void removeOnFunDeviceRecordListener(OnFunDeviceRecordListener l) {
        mRecordListeners.remove(l);
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        add(mWiFiConfigListeners, l);
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        mWiFiConfigListeners.remove(l);
    }

    public void registerOnFunDoorBellListener(OnFunDoorBellListener l) {
        add(mDoorBellListeners, l);
    }

    public void removeOnFunDoorBellListener(OnFunDoorBellListener l) {
        mDoorBellListeners.remove(l);
    }

    private static <T> void add(List<T> listeners, T l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    /** A copy to tell, so that a listener may remove itself while told. */
    private static <T> List<T> copy(List<T> listeners) {
        return new ArrayList<>(listeners);
    }

    // ---- account and device list ----

    /** Logs in to the camera cloud; on success the device list is fetched. */
    public void login(String userName, String password) {
        // No device goes with the request; a successful answer makes OnFunSDKResult fetch the
        // device list by itself.
        FunSDK.SysLoginToXM(mHandle, userName, password, send(null));
    }

    public void logout() {
        // Cleared before the answer, so hasLogin is false even if logging out fails.
        mLogin = false;
        FunSDK.SysLogout(mHandle, send(null));
    }

    public boolean hasLogin() {
        return mLogin;
    }

    public List<FunDevice> getDeviceList() {
        // The live list, not a copy: answers clear and refill it in place, so holders see every
        // change.
        return mDeviceList;
    }

    public FunDevice findDeviceBySn(String devSn) {
        for (FunDevice device : mDeviceList) {
            // A null devSn matches no device, so null comes back.
            if (device.devSn.equals(devSn)) return device;
        }
        return null;
    }

    public void requestDeviceList() {
        FunSDK.SysGetDevList(mHandle, send(null));
    }

    /** Adds a device (one found by a quick config) to the account's device list. */
    public void requestDeviceAdd(FunDevice device) {
        // The device object travels with the request, so a successful answer adds that same object
        // to the list.
        FunSDK.SysAddDevice(mHandle, device.devSn, device.devName, device.devType.getDevIndex(), device.loginName,
                device.loginPsw, send(device));
    }

    /** Resets the camera to its factory settings; it leaves the device list. */
    public void factoryResetDevice(String devSn) {
        // No device is attached; the answer finds the device to remove by the serial in
        // content.str.
        FunSDK.DevFactoryReset(mHandle, devSn, send(null));
    }

    public DeviceWifiManager getDeviceWifiManager() {
        return DeviceWifiManager.getInstance(Utils.getApp());
    }

    /**
     * Sends the Wi-Fi settings (data "S:ssidP:passwordT:type") to a camera waiting to be set up; the camera that joins
     * is told through OnFunDeviceWiFiConfigListener.
     */
    public void startWiFiQuickConfig(String ssid, String data, String info, String gatewayIp, int encryptType,
            int isBroadcast, String mac, int timeout) {
        // The answer carries the joined camera as JSON, which DEV_WIFI_CONFIG turns into a
        // FunDevice for the listeners.
        FunSDK.DevStartWifiConfig(mHandle, ssid, data, gatewayIp, send(null));
    }

    public void stopWiFiQuickConfig() {
        // Sends no sequence number, so no answer is tracked for stopping.
        FunSDK.DevStopWifiConfig();
    }

    // ---- one device ----

    public void requestDeviceLogin(FunDevice device) {
        FunSDK.DevLogin(mHandle, device.devSn, device.loginName, device.loginPsw, send(device));
    }

    public void requestDeviceStatus(FunDevice device) {
        // The answer's arg1 decides the status: above 0 is online, anything else offline.
        FunSDK.SysGetDevState(mHandle, device.devSn, send(device));
    }

    /** Fetches the channel names; the device's channel is set from the answer. */
    public void requestGetDevChnName(FunDevice device) {
        // The channel count arrives in the answer's arg1.
        FunSDK.DevGetChnName(mHandle, device.devSn, send(device));
    }

    /** Fetches a config of the whole device; it is cached under its name. */
    public void requestDeviceConfig(FunDevice device, String configName) {
        // Channel -1 means the whole device, so cacheName stores the config under its bare name.
        FunSDK.DevGetConfigByJson(mHandle, device.devSn, configName, -1, send(device));
    }

    /** Fetches a config of one channel; it is cached as "name.[channel]". */
    public void requestDeviceConfig(FunDevice device, String configName, int channel) {
        // For example, name "X" on channel 1 is cached as "X.[1]".
        FunSDK.DevGetConfigByJson(mHandle, device.devSn, configName, channel, send(device));
    }

    /** Writes a config (a per-channel one to the current channel); false when it could not be sent. */
    public boolean requestDeviceSetConfig(FunDevice device, BaseConfig config) {
        if (device == null || config == null) return false;
        String name = config.getConfigName();
        // Names listed in DeviceConfigByChannel go to device.CurrChannel; any other config goes to
        // -1, the whole device.
        int channel = Arrays.asList(DeviceConfigType.DeviceConfigByChannel).contains(name) ? device.CurrChannel : -1;
        // The request is tracked before the SDK call's return value is known; true means the call
        // returned 0.
        return FunSDK.DevSetConfigByJson(mHandle, device.devSn, name, mGson.toJson(config), channel, send(device)) == 0;
    }

    public void requestDeviceFileList(FunDevice device, H264_DVR_FINDINFO findInfo) {
        // findInfo is serialized with G.ObjToBytes; the answer's files are decoded back at
        // DEV_FIND_FILE.
        FunSDK.DevFindFile(mHandle, device.devSn, G.ObjToBytes(findInfo), MAX_FILES, send(device));
    }

    /** Downloads a file (its H264_DVR_FILE_DATA bytes) to path; position is told back to the file listeners. */
    public void requestDeviceDownloadByFile(FunDevice device, byte[] fileData, String path, int position) {
        // Built here rather than through send, because download may queue it before it gets a
        // sequence number.
        Request r = new Request(device);
        r.fileData = fileData;
        r.path = path;
        r.position = position;
        download(r);
    }

    /** Downloads the thumbnail of the recording at time (seconds since 1970) to path. */
    public void requestRecordThumbail(FunDevice device, int time, String path, int position) {
        Request r = new Request(device);
        r.time = time;
        r.path = path;
        r.position = position;
        download(r);
    }

    /** How many downloads of the device run at once (0: no limit); the others wait for their turn. */
    public void setDownloadQueueSize(FunDevice device, int size) {
        // The limit is kept per serial; waiting downloads of the device are retried at once, so
        // raising the limit starts them now.
        mDownloadQueueSizes.put(device.devSn, size);
        startWaitingDownloads(device);
    }

    /** Pan/tilt: command 0 down, 1 up, 2 right, 3 left; starts moving, or stops when stop is true. */
    public void requestDevicePTZControl(FunDevice device, int command, boolean stop, int channel) {
        FunSDK.DevPTZControl(mHandle, device.devSn, channel, command, stop, send(device));
    }

    public void wakeUpDoorbell(FunDevice device) {
        FunSDK.DevWakeUp(mHandle, device.devSn, send(device));
    }

    private int send(FunDevice device) {
        // A request without a path is dropped from mRequests at its first answer.
        return track(new Request(device));
    }

    private int track(Request r) {
        mRequests.put(++mSeq, r);
        return mSeq;
    }

    private void download(Request r) {
        // No entry or 0 means no limit. With size 2 and two downloads of the device running, a
        // third is queued until one finishes or fails to start.
        Integer size = mDownloadQueueSizes.get(r.device.devSn);
        if (size != null && size > 0 && runningDownloads(r.device) >= size) {
            mWaitingDownloads.add(r);
            return;
        }
        int seq = track(r);
        // File data chooses a file download; without it a thumbnail is fetched at time on the
        // device's current channel.
        if (r.fileData != null) {
            FunSDK.DevDowonLoadByFile(mHandle, r.device.devSn, r.fileData, r.path, seq);
        } else {
            FunSDK.DownloadRecordBImage(mHandle, r.device.devSn, r.device.CurrChannel, r.time, r.path, seq);
        }
    }

    private int runningDownloads(FunDevice device) {
        int n = 0;
        for (int i = 0; i < mRequests.size(); i++) {
            Request r = mRequests.valueAt(i);
            // Devices are compared by identity, while the limit is looked up by serial.
            if (r.path != null && r.device == device) n++;
        }
        return n;
    }

    private void startWaitingDownloads(FunDevice device) {
        // Iterates over a copy because download may put a request straight back on
        // mWaitingDownloads; any still over the limit go to the end.
        for (Request r : new ArrayList<>(mWaitingDownloads)) {
            if (r.device == device) {
                mWaitingDownloads.remove(r);
                download(r);
            }
        }
    }

    // ---- answers ----

    @Override
    public int OnFunSDKResult(Message msg, MsgContent content) {
        // An answer whose sequence number is not tracked, such as one arriving after its request
        // was removed, is ignored.
        Request r = mRequests.get(content.seq);
        if (r == null) return 0;
        // A negative arg1 is a failure and its error code; on success arg1 may carry data such as
        // a count or progress.
        boolean ok = msg.arg1 >= 0;
        FunDevice device = r.device;
        // Downloads stay tracked through start and progress, so later messages with the same
        // number still find their path and position. They are removed on completion or on any
        // failure, before startWaitingDownloads counts running ones.
        if (r.path == null || msg.what == FunSDK.DEV_DOWNLOAD_COMPLETE || !ok) {
            mRequests.remove(content.seq);
        }
        switch (msg.what) {
            case FunSDK.SYS_LOGIN:
                mLogin = ok;
                for (OnFunLoginListener l : copy(mLoginListeners)) {
                    if (ok) l.onLoginSuccess();
                    else l.onLoginFailed(msg.arg1);
                }
                // Login success chains straight into fetching the device list.
                if (ok) requestDeviceList();
                break;
            case FunSDK.SYS_LOGOUT:
                // The cleared list is the same object getDeviceList hands out.
                mDeviceList.clear();
                for (OnFunLoginListener l : copy(mLoginListeners)) l.onLogout();
                break;
            case FunSDK.SYS_GET_DEV_LIST:
                if (!ok) break;
                List<FunDevice> devices = new ArrayList<>();
                // device() searches the old list, which is not yet cleared, so known serials keep
                // their FunDevice objects, updated in place.
                for (JsonElement e : JsonParser.parseString(text(content.pData)).getAsJsonArray()) {
                    FunDevice listed = device(e.getAsJsonObject());
                    listed.isRemote = true;
                    devices.add(listed);
                }
                // The new list is built in full before the swap, so a parse error leaves the
                // previous entries in the list.
                mDeviceList.clear();
                mDeviceList.addAll(devices);
                for (OnFunDeviceListener l : copy(mDeviceListeners)) l.onDeviceListChanged();
                break;
            case FunSDK.SYS_ADD_DEVICE:
                // The contains check keeps a device added twice from appearing twice.
                if (ok && !mDeviceList.contains(device)) mDeviceList.add(device);
                for (OnFunDeviceListener l : copy(mDeviceListeners)) {
                    if (ok) l.onDeviceAddedSuccess();
                    else l.onDeviceAddedFailed(msg.arg1);
                }
                break;
            case FunSDK.DEV_FACTORY_RESET:
                // If the serial is not in the list, remove gets null and the list stays as it is.
                if (ok) mDeviceList.remove(findDeviceBySn(content.str));
                for (OnFunDeviceListener l : copy(mDeviceListeners)) {
                    if (ok) l.onDeviceRemovedSuccess();
                    else l.onDeviceRemovedFailed(msg.arg1);
                }
                break;
            case FunSDK.SYS_GET_DEV_STATE:
                // A failed answer has a negative arg1, so it also marks the device offline.
                device.devStatus = msg.arg1 > 0 ? FunDevStatus.STATUS_ONLINE : FunDevStatus.STATUS_OFFLINE;
                for (OnFunDeviceListener l : copy(mDeviceListeners)) l.onDeviceStatusChanged(device);
                break;
            case FunSDK.DEV_WIFI_CONFIG:
                if (!ok) break;
                FunDevice found = device(JsonParser.parseString(text(content.pData)).getAsJsonObject());
                for (OnFunDeviceWiFiConfigListener l : copy(mWiFiConfigListeners)) l.onDeviceWiFiConfigSetted(found);
                break;
            case FunSDK.DEV_LOGIN:
                for (OnFunDeviceOptListener l : copy(mOptListeners)) {
                    if (ok) l.onDeviceLoginSuccess(device);
                    else l.onDeviceLoginFailed(device, msg.arg1);
                }
                break;
            case FunSDK.DEV_GET_CHN_NAME:
                if (ok) {
                    // A new Channel replaces any earlier one; on failure the old one stays.
                    device.channel = new FunDevice.Channel();
                    device.channel.nChnCount = msg.arg1;
                }
                break;
            case FunSDK.DEV_GET_JSON:
                // arg2 is the channel, -1 for whole-device configs, and it is passed to the
                // listeners as well.
                if (ok) device.setConfig(cacheName(content.str, msg.arg2), config(content.str, text(content.pData)));
                for (OnFunDeviceOptListener l : copy(mOptListeners)) {
                    if (ok) l.onDeviceGetConfigSuccess(device, content.str, msg.arg2);
                    else l.onDeviceGetConfigFailed(device, msg.arg1);
                }
                break;
            case FunSDK.DEV_SET_JSON:
                // the screens change the cached config in place and send it: the cache already holds it
                for (OnFunDeviceOptListener l : copy(mOptListeners)) {
                    if (ok) l.onDeviceSetConfigSuccess(device, content.str);
                    else l.onDeviceSetConfigFailed(device, content.str, msg.arg1);
                }
                break;
            case FunSDK.DEV_FIND_FILE:
                // On failure the array is empty and only the failure callback runs.
                H264_DVR_FILE_DATA[] files = new H264_DVR_FILE_DATA[ok ? msg.arg1 : 0];
                for (int i = 0, offset = 0; i < files.length; i++) {
                    files[i] = new H264_DVR_FILE_DATA();
                    // Each BytesToObj returns the offset where the next file starts, so the files
                    // are read back to back from pData.
                    offset = G.BytesToObj(files[i], content.pData, offset);
                }
                for (OnFunDeviceOptListener l : copy(mOptListeners)) {
                    if (ok) l.onDeviceFileListChanged(device, files);
                    else l.onDeviceFileListGetFailed(device);
                }
                break;
            case FunSDK.DEV_DOWNLOAD_START:
                for (OnFunDeviceFileListener l : copy(mFileListeners)) l.onDeviceFileDownStart(ok, r.position);
                // The failed download was already removed above, so its slot goes to a waiting
                // one.
                if (!ok) startWaitingDownloads(device);
                break;
            case FunSDK.DEV_DOWNLOAD_PROGRESS:
                for (OnFunDeviceFileListener l : copy(mFileListeners)) {
                    // arg1 and arg2 are passed to the listeners as the SDK gives them.
                    l.onDeviceFileDownProgress(msg.arg1, msg.arg2, r.position);
                }
                break;
            case FunSDK.DEV_DOWNLOAD_COMPLETE:
                for (OnFunDeviceFileListener l : copy(mFileListeners)) {
                    l.onDeviceFileDownCompleted(device, r.path, r.position);
                }
                // The finished request was removed above, so runningDownloads no longer counts it.
                startWaitingDownloads(device);
                break;
            case FunSDK.DEV_PTZ_CONTROL:
                for (OnFunDeviceOptListener l : copy(mOptListeners)) {
                    if (ok) l.onDeviceOptionSuccess(device, OPTION_PTZ);
                    else l.onDeviceOptionFailed(device, OPTION_PTZ, msg.arg1);
                }
                break;
            case FunSDK.DEV_WAKE_UP:
                // Only success changes the status; a failed wake-up leaves it as it was.
                if (ok) device.devStatus = FunDevStatus.STATUS_ONLINE;
                for (OnFunDoorBellListener l : copy(mDoorBellListeners)) {
                    if (ok) l.onDoorBellWakeUpSuccess(device);
                    else l.onDoorBellWakeUpFail(device, msg.arg1);
                }
                break;
            default:
                break;
        }
        // The answer is handled the same way whether or not it matched a case.
        return 0;
    }

    /** The device described by the SDK ({sn, name, type, online, ip, mac, user, pwd}): the one known, updated. */
    private FunDevice device(JsonObject o) {
        // The device is looked up by serial in the current list and updated in place when found.
        String sn = o.get("sn").getAsString();
        FunDevice device = findDeviceBySn(sn);
        if (device == null) {
            Integer id = mIds.get(sn);
            if (id == null) {
                // New serials are numbered in order of first sight, starting at 1; a serial keeps
                // its number even if it leaves the list and comes back.
                id = mIds.size() + 1;
                mIds.put(sn, id);
            }
            device = new FunDevice(id, sn);
        }
        device.devName = o.get("name").getAsString();
        device.devType = FunDevType.getType(o.get("type").getAsInt());
        device.devStatus = o.get("online").getAsBoolean() ? FunDevStatus.STATUS_ONLINE : FunDevStatus.STATUS_OFFLINE;
        device.devIp = o.get("ip").getAsString();
        device.devMac = o.get("mac").getAsString();
        device.loginName = o.get("user").getAsString();
        device.loginPsw = o.get("pwd").getAsString();
        return device;
    }

    private static String cacheName(String configName, int channel) {
        // Channels below 0 give the bare name; for example "X" and 2 give "X.[2]".
        return channel >= 0 ? configName + ".[" + channel + "]" : configName;
    }

    private Object config(String configName, String json) {
        Class<? extends BaseConfig> type = CONFIG_CLASSES.get(configName);
        // Names not in CONFIG_CLASSES are kept as a JsonObject, so readers of the cache must check
        // which type they get.
        return type != null ? mGson.fromJson(json, type) : JsonParser.parseString(json).getAsJsonObject();
    }

    private static String text(byte[] data) {
        // The whole array is decoded as UTF-8.
        return new String(data, StandardCharsets.UTF_8);
    }
}
