/*
 * Exposes one facade over a native cryptographic library. It covers local random numbers, SM3,
 * SM4, SM2 and per-user block-cipher operations, plus user, key and role management. Most public
 * operations first pass checkRoleAndStatusACL against a RoleManager and a StatusManager. Per-user
 * operations then verify the PIN, decrypt the stored User and KeyContainer records with it, load
 * that user's library, derive a check code and call ClientBaseJNI. Only one user's library is
 * loaded at a time; it is tracked by rbcLoadUserName and rbcFullPath and written to a file under
 * the app's files directory. applyRbc must have stored a user before any per-user key or cipher
 * operation can find the records it needs.
 */
package com.melrorix.hoofoo.android;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.melrorix.hoofoo.android.db.DeviceDbHelper;
import com.melrorix.hoofoo.android.log.ClientLog;
import com.melrorix.hoofoo.android.acl.RoleDao;
import com.melrorix.hoofoo.android.acl.RoleManager;
import com.melrorix.hoofoo.android.acl.StatusManager;
import com.melrorix.hoofoo.android.util.CryptoUtil;
import com.melrorix.hoofoo.android.device.DeviceInfo;
import com.melrorix.hoofoo.android.entities.KeyContainer;
import com.melrorix.hoofoo.android.entities.KeyContainerDao;
import com.melrorix.hoofoo.android.entities.User;
import com.melrorix.hoofoo.android.entities.UserDao;
import com.melrorix.hoofoo.android.exception.ClientException;
import com.melrorix.hoofoo.android.exception.ErrorCode;
import com.melrorix.hoofoo.jni.ClientBaseJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientBase {
    public static final String TAG = "ClientBase";

	/**
	 * Null when constructed with a null context; otherwise also the source of the IMEI and device
	 * name used for check codes and applications.
	 */
	private Context context;
    private String basePath;
    private UserDao userDao;
    private KeyContainerDao keyContainerDao;
    private RoleDao roleDao;
    public RoleManager roleManager;
    private StatusManager status;
    private ClientBaseJNI clientBaseJNI;
    /**
     * Defaults to true, so both checkRoleAndStatusACL overloads return at once until
     * setNoACLCheck(false) is called; restoreAll checks its rights directly and ignores this flag.
     */
    private boolean NoACLCheck = true;
    private ClientLog clientLog;

    /**
     * Name of the user whose library is currently loaded, or null; loadRbcLib compares against it
     * to skip a reload for the same user, and unloadRbcLib clears it.
     */
    private String rbcLoadUserName;
    /**
     * File the loaded library bytes were written to, kept so unloadRbcLib can delete it.
     */
    private String rbcFullPath;

    // 生成熵所需的成员和成员方法
    private double x1, x2, x3, y1, y2, y3;
    /**
     * Running total of whole entropy units credited by addEntropyBySlide_addPoint since the last
     * addEntropyBySlide_init; x1..x3 and y1..y3 hold the previous three points, newest first.
     */
    private int entropyCounter;
    /**
     * Scores how irregular four successive coordinates are, with a2 the newest. It takes the step
     * d1 = |a2-a1|, the change between steps |d1-d2| and the change of that change, and returns
     * the smallest, so a steady straight slide scores 0. Example a2=100, a1=60, a0=30, a3=0:
     * d1=40, d2=30, d3=30, giving min(40, 10, |10-0|) = 10.
     */
    private double delta(double a2, double a1, double a0, double a3) {
        double delta1 = Math.abs(a2 - a1);
        double delta2 = Math.abs(a1 - a0);
        double delta3 = Math.abs(a0 - a3);
        return Math.min(Math.min(delta1, Math.abs(delta1 - delta2)),
                (Math.abs(Math.abs(delta1 - delta2) - Math.abs(delta2 - delta3))));
    }

    // 服务器公钥
    private String b64ServerEncPubkey;
    /**
     * Both server keys are kept so restoreAll can rebuild ClientBaseJNI; the signing key is set to
     * "" when the three-argument constructor is used.
     */
    private String b64ServerSignPubkey;

    /**
     * Not reachable from outside; every usable instance goes through the four-argument
     * constructor.
     */
    private ClientBase() {}

    // 构造函数需要传入虎符服务器的url和公钥
	public ClientBase(Context c,
                      String server_host,
                      String b64_server_enc_pubkey) {
		// Delegates with "" as the signing public key.
		this(c,server_host,b64_server_enc_pubkey,"");
	}

    public ClientBase(Context c,
                      String server_host,
                      String b64_server_enc_pubkey,
                      String b64_server_sign_pubkey){
        System.out.println("ClientBase initialize 1");
        // With a null context, as in main, the context, basePath and the three DAOs stay null, so
        // only operations that avoid them, such as the SM4 calls, can run.
        if(c != null) {
            System.out.println("ClientBase initialize 1-1");
            context = c;   //用来获取设备码等信息
            System.out.println("ClientBase initialize 1-2");
            basePath = context.getFilesDir().getAbsolutePath();
            System.out.println("ClientBase initialize 1-3: base path:" +basePath);
            userDao = new UserDao(context);
            System.out.println("ClientBase initialize 1-4");
            keyContainerDao = new KeyContainerDao(context);
            System.out.println("ClientBase initialize 1-5");
            roleDao = new RoleDao(context);
            System.out.println("ClientBase initialize 1-6");
        }

        System.out.println("ClientBase initialize 2");
		// Both managers receive this instance while clientBaseJNI and clientLog are still null
		// here.
		status = new StatusManager(this);
        roleManager = new RoleManager(this);
		b64ServerEncPubkey = b64_server_enc_pubkey;
        b64ServerSignPubkey = b64_server_sign_pubkey;

        // Kept so restoreAll can create a fresh ClientBaseJNI with the same server settings.
        serverAddress = server_host;
        clientBaseJNI = new ClientBaseJNI(server_host,b64ServerEncPubkey, b64ServerSignPubkey);

        System.out.println("ClientBase initialize 3");
        // Factory status is entered only when the native side reports it is not initialised;
        // otherwise the status set up by the StatusManager constructor stays.
        if (!clientBaseJNI.isInited) {
			status.enterFactoryStatus();   // 如果没有初始化，则进入出厂状态
		}

        // Native logging goes to a file under basePath at the LOG_ERROR level.
        clientBaseJNI.initLogger(basePath + "/ClientFoundation.log",
                false, ClientBaseJNI.LOG_ERROR);

        System.out.println("ClientBase initialize 4");
        // Every new instance starts in the nobody role; callers change it through one of the
        // enter* methods.
        roleManager.enterNobodyRole();   // 初始化的时候，默认进入nobody角色.

        // clientLog exists only from here on, and loadRbcLib and unloadRbcLib write to it, so
        // neither may run earlier in construction.
        clientLog = new ClientLog(basePath);
        clientLog.debug(TAG, "init success");
        System.out.println("ClientBase initialize 5");
	}

    /**
     * Passed, together with tryInterval, to rbcApplyGetUserIdAndLib while waiting for the
     * application result.
     */
    private static final int tryTimes = 15;  //申请服务器时所需信息的尝试时次数
    private static final int tryInterval = 1000;  //单位毫秒
    /**
     * The rbc cipher methods require input lengths that are a multiple of this block size, and the
     * padding variants pad and unpad to it.
     */
    private static final int rbcBlockSize = 16; // rbc加解密时的分组长度
    /**
     * Length in bytes of the random salt given to each new User and KeyContainer.
     */
    private static final int saltLen = 16;  //生成salt时的长度
    private static final String devType = "android";
    private static final String vendor = "示例厂商";
    private static final String name = "虎符移动安全密码模块Android移动端";   // 模块名称
    private static final String version = "v1.0";			// 模块版本号
    private static final String tagName = "HooFoo";

    private String serverAddress;

	/**
	 * Builds the per-user library file name with the user name inserted as is, e.g. user name u1
	 * gives basePath + "/librbcu1.so".
	 */
	private String getRbcFullPath(String userName) {
		return basePath + "/librbc" + userName + ".so";
	}

    @SuppressWarnings("unused")
	private static final boolean initedSuccess = false;

    // 密码模块通用函数
    public static String getVendor(){
        return vendor;
    }

    public static String getName() {return name; }

    public static String getVersion(){
        return version;
    }

    public static String getTagName(){
        return tagName;
    }

    /**
     * Alias of getName; moduleTag and version below likewise repeat getTagName and getVersion.
     */
    public static String moduleName(){
        return name;
    }
    public static String moduleTag(){
        return tagName;
    }

    public static String version(){
        return version;
    }

    // 生成熵
    public void addEntropyBySlide_init(){  //初始化方法
        // Resets the counter and the point history to zero, so the first points after a reset are
        // scored against the origin.
        System.out.println("addEntropyBySlide_init");
        entropyCounter = 0;
        x1 = x2 = x3 = y1 = y2 = y3 = 0.0D;
    }
    // counter
    public int getEntropyCounter() { return entropyCounter; }

    // x,y points
    public int addEntropyBySlide_addPoint(double x0, double y0){
        // Random
        String xSeed = "" + x0 + y0;
        // Each raw point also goes into the DRBG as text, with x0 and y0 joined without a
        // separator and converted with the platform default charset; e.g. 12.0 and 3.5 give
        // "12.03.5".
        addEntropy(xSeed.getBytes());

        // The score is the smaller of the x and y irregularities, so a point must be irregular on
        // both axes to earn entropy.
        double d = Math.min(delta(x0, x1, x2, x3), delta(y0, y1, y2, y3));

        double entropy = 0.0D;  //entropy
        // Scores below 10 earn 0 and above 32 earn 4; in between the natural log is used, which
        // truncates to 2 or 3. For example, d=10 gives ln 10 ≈ 2.30, counted as 2, and d=32 gives
        // ≈ 3.47, counted as 3.
        if(d < 10.0){
            entropy = 0.0D;
        }else if(d > 32.0D){
            entropy = 4.0D;
        }else{
            entropy = Math.log(d);
        }

        // The cast drops the fractional part before it is added.
        entropyCounter += (int)entropy;

        // update coordinate
        x3 = x2;
        // Shifts the history so the new point becomes newest; this must come after the delta
        // calls, which compare the new point against the old history.
        x2 = x1;
        x1 = x0;
        y3 = y2;
        y2 = y1;
        y1 = y0;

        // Random
        String ySeed = "" + x0 + y0;
        // The same text is fed a second time, after the history update.
        addEntropy(ySeed.getBytes());
        return entropyCounter;
    }

    /**
     * 检查连接配置合法性
     */
    public boolean connectCheck() {
        // Only asks the local DRBG for one byte; any exception, including a ClientException,
        // yields false instead of propagating.
        try {
            getRandom(1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 移动安全密码模块ANDROID版的扩展接口函数

    //-------------- 测试类增益函数 ---------------//

    public static void main(String[] args) {
        // Demo run with a null context: encrypts 64 bytes (four 16-byte blocks) with SM4 ECB under
        // a 16-byte key and decrypts them back. With NoACLCheck still true, no role or status
        // check runs.
        System.out.println("Main ...");
        ClientBase cb = new ClientBase(null,
                "http://127.0.0.1:9090/webServiceController/service",
                "AAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAosC//MSzamBk+IYAxxcaZ7KToD6bv6PCjqLdSW0abscAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAHSnqfI0qudyFyqf54kpzDK6o/zZw+v1rKNEPlTHs9Q");

        byte[] d = "1234567812345678123456781234567812345678123456781234567812345678".getBytes();
        byte[] key = "1234567812345678".getBytes();
        byte[] encD = cb.sm4EncEcb(key, d);
        byte[] plain2 = cb.sm4DecEcb(key, encD);


        System.out.println("cipher: " + Arrays.toString(encD));
        System.out.println("plain2: " + Arrays.toString(plain2));
    }

    public void applyRbc(String userName, String pin, String authType ,String token){
        // Uses the single-argument check, so no user name or PIN reaches the role check; the user
        // need not exist yet.
        checkRoleAndStatusACL("applyRbc");

        String imei = DeviceInfo.getImei(context);
        String deviceId = imei;
        String deviceName = DeviceInfo.getName(context);
        Map rt;
        try {
            // 设备名过长时截断
            if (deviceName.getBytes().length > 18) {
                // A name over 18 bytes is cut to its first 10 characters. A 20-character ASCII
                // name becomes 10 characters, while 7 characters of 3 bytes each (21 bytes) stay
                // whole, since min(10, 7) is 7.
                deviceName = deviceName.substring(0, Math.min(10, deviceName.length()));
            }
            
            // The possibly shortened name is sent Base64-encoded, and the IMEI doubles as the
            // device ID.
            deviceName = Base64.encodeToString(deviceName.getBytes(), Base64.DEFAULT);
			Log.i("tokenType", authType);
            // Two-phase application: the first call returns a task ID, and the second waits for
            // the result using tryTimes and tryInterval, returning a map with userId, libData and
            // mask.
            String id = clientBaseJNI.rbcApplyGetTaskId(userName, pin, imei, deviceName, deviceId, "mac:null",
										    devType, authType, token); // 进行密钥申请各种检查、计算
            rt = clientBaseJNI.rbcApplyGetUserIdAndLib(id,
                    tryTimes,tryInterval);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure becomes CLIENT_APPLYRBC_FAILED, while ClientExceptions above keep
            // their own code.
            throw new ClientException(ErrorCode.CLIENT_APPLYRBC_FAILED);
        }
        System.out.println(authType);
        // userId arrives as bytes and is decoded with the platform default charset.
        String userId = new String((byte[])rt.get("userId"));
        byte[] rbcLibData = (byte[])rt.get("libData");
        System.out.println("libdata = "+ Arrays.toString(rbcLibData));
        // The record holds the library bytes, a fresh 16-byte salt, the mask and a salted PIN
        // hash. enc(pin) runs before insert, since every reader calls dec(pin) after loading it.
        User u = new User(false);
        u.userName = userName;
        u.userId = userId;
        u.rbcLib = rbcLibData;
        u.salt = getRandom(saltLen);
        u.mask = (byte[])rt.get("mask");
        u.pinSaltHash = CryptoUtil.hashPin(pin, u.salt); //计算pin的salt哈希
        try {
            u.enc(pin);     //利用pin对密钥、证书信息进行加密操作
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }
        userDao.insert(u);
        System.out.println("applyed userId=" + userId);

        //系统记录
        clientLog.info(TAG + ": ", "申请" + userName + "的RBC库成功");
        // Ends with no library loaded, which also drops any library another user had loaded before
        // this call.
        unloadRbcLib();
    }

    ////////////密钥管理接口//////////////////////
    public void applySm2EncKey(String userName, String pin, int keyIndex){
        // Checks run in order: rights, then PIN (a missing user throws, a wrong PIN gives
        // CLIENT_INVALID_PIN), then the library load, which also decrypts the stored user with the
        // PIN.
        checkRoleAndStatusACL("applySm2EncKey", userName, pin);

        if (!checkUserPin(userName, pin)){
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        if (!loadRbcLib(userName,pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        // The user record is read again for the mask; genCheckCode combines the PIN, the device
        // IMEI and that mask.
        User user = getUser(userName);
        byte[] checkCodes = clientBaseJNI.genCheckCode(pin,
                DeviceInfo.getImei(context), user.mask);

        // The native call returns the pair under the keys privateKey and publicKey.
        Map sm2ks = clientBaseJNI.genSm2EncKey(
                keyIndex, user.userId, checkCodes, null);
        byte[] sk = (byte[]) sm2ks.get("privateKey");
        byte[] pk = (byte[]) sm2ks.get("publicKey");

        System.out.println("anshen pk = " + Arrays.toString(pk));

        KeyContainer km = keyContainerDao.query(userName,keyIndex);


        // A missing slot gets a new container built with true (the signing path uses false) plus
        // its own salt, index and owner. An existing container is reused, so its signing pair is
        // left in place.
        if (km == null) {
            km = new KeyContainer(true);
            km.salt = getRandom(saltLen);
            km.keyIndex = keyIndex;
            km.userName = userName;
        }
        // 需要解密才能放置新密钥
        km.dec(pin);

        // 变化后需要重新加密
        // 更新后写入
        km.sm2EncPrivateKey = sk;
        km.sm2EncPublicKey = pk;
        km.enc(pin);

        //将密钥放入，然后重启加密
        keyContainerDao.insert(km);
    }

    public void applySm2SignKey(String userName, String pin, int keyIndex){
        // Unlike the encryption path, the user record is decrypted explicitly before its mask
        // feeds the check code.
        checkRoleAndStatusACL("applySm2SignKey", userName, pin);

        if (!checkUserPin(userName, pin)){
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        if (!loadRbcLib(userName,pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        User user = getUser(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        // user需要被解密
        try {
            user.dec(pin);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }

        byte[] checkCodes = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), user.mask);

        // SM2_TPC_TYPE, which is 0, is passed as the TPC mode.
        Map sm2ks = clientBaseJNI.genSm2SignKey(
                keyIndex, user.userId, checkCodes, null, SM2_TPC_TYPE);
        byte[] sk = (byte[]) sm2ks.get("privateKey");
        byte[] pk = (byte[]) sm2ks.get("publicKey");

        System.out.println("pk = " + Arrays.toString(pk));

        KeyContainer km = keyContainerDao.query(userName, keyIndex);

        if (km == null) {
            km = new KeyContainer(false);
            km.salt = getRandom(saltLen);
            km.keyIndex = keyIndex;
            km.userName = userName;
        } else {
            // 需要解密方能使用
            try {
                // If an existing container fails to decrypt, it is replaced by an empty one
                // carrying only the new signing pair, so its earlier contents are not carried
                // over. Other exceptions are only printed, and the container is used as it is.
                km.dec(pin);
            } catch (ClientException e) {
                //需要重新生成一个km
                System.out.println("km.dec failed" + e.toString());
                km = new KeyContainer(false);
                km.salt = getRandom(saltLen);
                km.keyIndex = keyIndex;
                km.userName = userName;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        km.sm2SignPrivateKey = sk;
        km.sm2SignPublicKey = pk;

        // The catch only rethrows; an encryption failure leaves the database untouched because
        // insert comes after it.
        try {
            km.enc(pin);
        } catch (ClientException e) {
            throw e;
        }

        //将密钥放入，然后重启加密
        keyContainerDao.insert(km);
    }

    // private interface

    private boolean checkUserPin(String userName, String pin) {
        // A missing user throws CLIENT_USRNAME_NOT_EXIST rather than returning false, so a false
        // result here means only a PIN mismatch.
        User u = userDao.queryByName(userName);
        if (u == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        return u.checkPinCode(pin);
    }

    /**
     * Unloads whatever library is loaded first, even another user's, and even when the user then
     * turns out not to exist. It then removes the user row and every key container under that
     * name.
     */
    private void _deleteUser(String userName){
        System.out.println("unloadRBc");
        unloadRbcLib(); // 先卸载rbc
        User user = userDao.queryByName(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        userDao.delete(userName);
        keyContainerDao.delete(userName);
    }

    /**
     * Clears only the encryption half of the container and updates the row; the signing pair and
     * the row stay. Throws when the slot has no container at all.
     */
    private void _deleteUseSm2EncKey(String userName, int keyIndex){
        KeyContainer km = keyContainerDao.query(userName, keyIndex);
        if (km == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_ENC_KEY);
        }
        km.sm2EncPrivateKey = null;
        km.sm2EncPublicKey = null;
        km.sm2EncMacValue = null;
        keyContainerDao.update(km);
    }

    /**
     * Mirror of the encryption case: nulls the signing pair and its MAC value and keeps the
     * encryption half.
     */
    private void _deleteUserSignKey(String userName, int keyIndex){
        KeyContainer km = keyContainerDao.query(userName, keyIndex);
        if (km == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_SIGN_KEY);
        }
        km.sm2SignPrivateKey = null;
        km.sm2SignPublicKey = null;
        km.sm2SignMacValue = null;
        keyContainerDao.update(km);
    }

    /**
     * Destroys the key on the server side first, then locally, so if the native destroy throws,
     * the local record is left as it was. getAccessToken repeats the rights check and finds the
     * library already loaded for this user.
     */
    public void deleteUserSm2EncKey(String userName, String pin, int keyIndex) {
        checkRoleAndStatusACL("deleteUserSm2EncKey", userName, pin);

        if (!loadRbcLib(userName, pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        String accessToken = getAccessToken(userName, pin);
        User user = getUser(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }
        String userId = user.userId;

        // 产生checkCode
        byte[] checkCode = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), user.mask);

        // 删除秘钥
        clientBaseJNI.sm2EncKeyDestroy(
                accessToken, keyIndex, userId, checkCode, null);

        //从数据库中删除该秘钥
        _deleteUseSm2EncKey(userName, keyIndex);

        clientLog.info(TAG + ": ", "删除" + userName + "第" + keyIndex + "号加密密钥成功");
    }

    /**
     * Same sequence as deleteUserSm2EncKey, applied to the signing pair.
     */
    public void deleteUserSm2SignKey(String userName, String pin, int keyIndex) {
        checkRoleAndStatusACL("deleteUserSm2SignKey", userName, pin);

        if (!loadRbcLib(userName, pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        String accessToken = getAccessToken(userName, pin);
        User user = getUser(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }
        String userId = user.userId;

        // 产生checkCode
        byte[] checkCode = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), user.mask);

        // 删除秘钥
        clientBaseJNI.sm2SignKeyDestroy(
                accessToken, keyIndex, userId, checkCode, null);

        //从数据库中删除该秘钥
        _deleteUserSignKey(userName, keyIndex);

        clientLog.info(TAG + ": ", "删除" + userName + "第" + keyIndex + "号签名密钥成功");
    }

    /**
     * Draws from the DRBG inside the native library with no rights check, unlike
     * getRandomFromServer.
     */
    public byte[] getRandom(int len) {
        return clientBaseJNI.drbgGetRandom(len);
    }

    /**
     * Mixes extra bytes into the DRBG, whereas setSeed below passes its bytes to drbgSetSeed.
     */
    public void addEntropy(byte[] seed){
        clientBaseJNI.drbgAddEntropy(seed);
    }

    public void setSeed(byte[] seed){
        clientBaseJNI.drbgSetSeed(seed);
    }

    /**
     * Random bytes come through the native object's server connection after the rights check.
     */
    public byte[] getRandomFromServer(int len) {
        checkRoleAndStatusACL("getRandomFromServer");

        return clientBaseJNI.getRandomFromServer(len);
    }

    public byte[] sm3(byte[] message) {
        checkRoleAndStatusACL("sm3");
        return clientBaseJNI.sm3(message);
    }

    public byte[] sm4EncEcb(byte[] key, byte[] data) {
        checkRoleAndStatusACL("sm4EncEcb");

        // Data must be whole 16-byte blocks and the key at least 16 bytes. 64 bytes pass, 20 are
        // rejected, and empty data passes and yields an empty array; keys longer than 16 bytes are
        // accepted as given.
        if (data.length%16 != 0 || key.length < 16) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_INPUT, "input length error");
        }
        // The output has the input's length, since ECB without padding maps each block to one
        // block.
        byte[] out = new byte[data.length];
        ClientBaseJNI.sm4EncEcb(out, key, data);
        return out;
    }

    public byte[] sm4DecEcb(byte[] key, byte[] data) {
        checkRoleAndStatusACL("sm4DecEcb");

        if (data.length%16 != 0 || key.length < 16) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_INPUT, "input length error");
        }

        byte[] out = new byte[data.length];
        ClientBaseJNI.sm4DecEcb(out, key, data);
        return out;
    }

    /**
     * Null or partial-block input is rejected before anything else, and empty input returns an
     * empty array without loading a library or checking the PIN.
     */
    public byte[] rbcEncEcbNoPadding(String user, String pin, byte[] data){
        checkRoleAndStatusACL("rbcEncEcbNoPadding", user, pin);

        if (data == null || data.length % rbcBlockSize != 0) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_INPUT);
        }

        if (data.length == 0) {
            return new byte[]{};
        }

        if(!loadRbcLib(user, pin)){
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        // The user record is read again and decrypted for its mask; dec with a wrong PIN throws
        // here.
        User userObject = userDao.queryByName(user);
        try {
            userObject.dec(pin);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }
        byte[] checkCode = clientBaseJNI.genCheckCode(pin, DeviceInfo.getImei(context),userObject.mask);

        byte[] rt = new byte[data.length];
        try {
            clientBaseJNI.rbcEncEcb(rt, data, checkCode, null);
        } catch (Exception e) {
            System.out.println("rbc enc error");
            e.printStackTrace();
            // Any native failure is reported as CLIENT_INVALID_PIN, since the check code derives
            // from the PIN.
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        return rt;

    }

    /**
     * Pads to rbcBlockSize with CryptoUtil.pad, then delegates; the delegate runs the rights check
     * a second time.
     */
    public byte[] rbcEncEcbPadding(String user, String pin, byte[] data) {
        checkRoleAndStatusACL("rbcEncEcbPadding", user, pin);

        return rbcEncEcbNoPadding(user, pin, CryptoUtil.pad(data,
                rbcBlockSize));
    }

    /**
     * Same steps as the encryption variant, but confirms the user exists before decrypting the
     * record.
     */
    public byte[] rbcDecEcbNoPadding(String user, String pin, byte[] data){
        checkRoleAndStatusACL("rbcDecEcbNoPadding", user, pin);

        if (data == null || data.length % rbcBlockSize != 0) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_INPUT);
        }

        if (data.length == 0) {
            return new byte[]{};
        }

        if(!loadRbcLib(user, pin)){
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        User userObject = getUser(user);
        if(userObject == null){
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        try {
            userObject.dec(pin);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }
        byte[] checkCode = clientBaseJNI.genCheckCode(pin, DeviceInfo.getImei(context),userObject.mask);

        byte[] p = new byte[data.length];

        try {
            clientBaseJNI.rbcDecEcb(p, data, checkCode, null);
        } catch (Exception e) {
            // 解密失败，一般来说，是因为PIN错误
            e.printStackTrace();
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        return p;

    }

    /**
     * Needs at least one full block, since padding removal needs something to strip; unlike the
     * no-padding variant, empty input is rejected here.
     */
    public byte[] rbcDecEcbPadding(String user, String pin, byte[] data) {
        checkRoleAndStatusACL("rbcDecEcbPadding", user, pin);

        if (data == null || data.length < rbcBlockSize
                || data.length % rbcBlockSize != 0) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_INPUT);
        }

        if(!loadRbcLib(user, pin)){
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        User userObject = getUser(user);
        if(userObject == null){
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        try {
            userObject.dec(pin);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }
        byte[] checkCode = clientBaseJNI.genCheckCode(pin, DeviceInfo.getImei(context),userObject.mask);

        byte[] p = new byte[data.length];

        try {
            clientBaseJNI.rbcDecEcb(p, data, checkCode, null);
        } catch (Exception e) {
            // 解密失败，一般来说，是因为PIN错误
            e.printStackTrace();
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        // Unpadding runs on the full decrypted buffer, and a padding error surfaces as the
        // ClientException from CryptoUtil.unpad.
        try {
            return CryptoUtil.unpad(p, rbcBlockSize);
        } catch (ClientException e) {
            e.printStackTrace();
            throw e;
        }
    }

    // TPC 为可选项，不做tpc类的动作
    private static final int SM2_TPC_TYPE = 0;

    /**
     * Returns the stored public key without decrypting the container; null covers both a missing
     * slot and a slot with no encryption key.
     */
    public byte[] sm2GetEncPublicKey(String userName, int keyIndex) {
        checkRoleAndStatusACL("sm2GetEncPublicKey");
        KeyContainer km = keyContainerDao.query(userName, keyIndex);
        if (km == null) {
            return null;
        }

        return km.sm2EncPublicKey;
    }

    public byte[] sm2GetSignPublicKey(String userName, int keyIndex) {
        checkRoleAndStatusACL("sm2GetSignPublicKey");
        KeyContainer km = keyContainerDao.query(userName, keyIndex);
        if (km == null) {
            return null;
        }
        return km.sm2SignPublicKey;
    }

    /**
     * Encrypts with any caller-supplied public key and needs no user or PIN.
     */
    public byte[] sm2Enc(byte[] publicKey, byte[] data){
        checkRoleAndStatusACL("sm2Enc");
        return clientBaseJNI.sm2Enc(publicKey, data);
    }

    /**
     * Verifies the user and PIN, requires an encryption public key in the slot, then decrypts the
     * container and delegates to the key-based overload, which checks rights again.
     */
    public byte[] sm2Enc(byte[] data, String user, String pin, int keyIndex){
        checkRoleAndStatusACL("sm2Enc");

        User u = getUser(user);
        if (u == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        if (!checkUserPin(user, pin)){
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        KeyContainer km = keyContainerDao.query(user, keyIndex);
        if (km == null || km.sm2EncPublicKey == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_ENC_KEY);
        }

        km.dec(pin);
        System.out.println("publickey = " + Arrays.toString(km.sm2EncPublicKey));
        return sm2Enc(km.sm2EncPublicKey, data);
    }

    /**
     * The container is decrypted before the library is loaded. The native call receives the
     * private and public keys, slot index, userId and check code.
     */
    public byte[] sm2Dec(byte[] data, String user, String pin, int keyIndex){
        checkRoleAndStatusACL("sm2Dec");

        User u = getUser(user);
        if (u == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        if (!checkUserPin(user, pin)){
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        KeyContainer km = keyContainerDao.query(user, keyIndex);
        if (km == null || km.sm2EncPrivateKey == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_ENC_KEY);
        }

        km.dec(pin);

        if (!loadRbcLib(user, pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        byte[] checkCodes = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), u.mask);

        return clientBaseJNI.sm2Dec(data,
                km.sm2EncPrivateKey, km.sm2EncPublicKey,
                keyIndex, u.userId, checkCodes, null);
    }

    /**
     * The library must be loaded before the check code is derived and the native sign runs.
     */
    public byte[] sm2Sign(byte[] data, String user, String pin, int keyIndex){
        checkRoleAndStatusACL("sm2Sign", user, pin);

        if (!checkUserPin(user, pin)) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        if (!loadRbcLib(user, pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }
        User u = getUser(user);
        System.out.println("user:"+ user + " sign begin. rbcLoadUserName= " + rbcLoadUserName);
        if (u == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }
        KeyContainer km = keyContainerDao.query(user, keyIndex);
        System.out.println(km);

        if (km == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_SIGN_KEY);
        }

        km.dec(pin);

        // The native sign receives this precomputed value built from the stored signing public
        // key, the default ID and the message, not the raw data.
        byte[] e = sm2SignPrecompute(km.sm2SignPublicKey, null, data);

        byte[] checkCodes;
        String imei = DeviceInfo.getImei(context);
        // The user record is decrypted before its mask feeds genCheckCode.
        try {
            u.dec(pin);
        } catch (ClientException ec) {
            ec.printStackTrace();
            throw ec;
        }
        checkCodes = clientBaseJNI.genCheckCode(
                pin, imei, u.mask);

        byte[] sig = clientBaseJNI.sm2Sign(e,
                km.sm2SignPrivateKey, km.sm2SignPublicKey,
                keyIndex, u.userId, checkCodes, null, SM2_TPC_TYPE);
        System.out.println("sig = " + Arrays.toString(sig));
        return sig;
    }

    /**
     * A null or empty id falls back to the 16 ASCII bytes "1234567812345678", so new byte[0] and
     * null give the same result.
     */
    public byte[] sm2SignPrecompute(byte[] publicKey, byte[] id, byte[] data) {
        checkRoleAndStatusACL("sm2SignPrecompute");

        byte[] id1 = "1234567812345678".getBytes();
        if (id == null || id.length == 0) {
            return clientBaseJNI.sm2Precompute(publicKey, id1, data);
        } else {
            return clientBaseJNI.sm2Precompute(publicKey, id, data);
        }
    }

    /**
     * Recomputes the value with the default ID, matching what sm2Sign precomputes.
     */
    public boolean sm2Verify(byte[] signature, byte[] data, byte[] publicKey) {
        checkRoleAndStatusACL("sm2Verify");

        byte[] e = sm2SignPrecompute(publicKey, null, data);
        return clientBaseJNI.sm2Verify(signature, publicKey, e);
    }

    /**
     * Unlike the other lookups, a missing container throws CLIENT_USER_KEYINDEX_NOT_VALID, and the
     * stored public key is used without dec.
     */
    public boolean sm2Verify(byte[] signature, byte[] data, String user, int keyIndex) {
        checkRoleAndStatusACL("sm2Verify");

        KeyContainer km = keyContainerDao.query(user, keyIndex);
        if (km == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NOT_VALID);
        }

        System.out.println("publickey = " + Arrays.toString(km.sm2SignPublicKey));
        return sm2Verify(signature, data, km.sm2SignPublicKey);
    }

    /**
     * Returns the container as the DAO gives it, without decrypting it.
     */
    public KeyContainer getUserKey(String userName, int keyIndex) {
        checkRoleAndStatusACL("getUserKey");

        return keyContainerDao.query(userName, keyIndex);
    }

    public List<KeyContainer> getUserKeys(String userName) {
        checkRoleAndStatusACL("getUserKeys");

        return keyContainerDao.query(userName);
    }

    /**
     * The check code is derived before the library load, and the userId is read again through
     * getUserId.
     */
    public String getAccessToken(String userName, String pin) {
        checkRoleAndStatusACL("getAccessToken", userName, pin);

        User user = getUser(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        byte[] checkCodes = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), user.mask);

        if (!loadRbcLib(userName, pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        return clientBaseJNI.getAccessToken(
                getUserId(userName), checkCodes, null);
    }

	/**
	 * The stored user is decrypted on every call, so a wrong PIN throws even when this user's
	 * library is already loaded; only after that does the same-user shortcut apply.
	 */
	private boolean loadRbcLib(String userName, String pin) {
		// 获得rbc lib的数据
		User user = userDao.queryByName(userName);
        if (user == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }
        try {
            user.dec(pin);
        } catch (ClientException ce) {
            ce.printStackTrace();
            throw ce;
        }

		// 必须保证rbc的唯一性，只保留当前用户的rbc文件，之前的文件删除
		if (rbcLoadUserName != null && rbcLoadUserName.equals(userName)) { // 相同，直接返回
			return true;
		}
		System.out.println("now unload rbc!!!!!");
		unloadRbcLib();

		// rbcFullPath is set before the write, so if writing or loading fails the next
		// unloadRbcLib still deletes the leftover file; rbcLoadUserName stays null in that case.
		rbcFullPath = getRbcFullPath(userName);
		// 存入rbc文件
        try {
            FileOutputStream fos = new FileOutputStream(rbcFullPath);
			fos.write(user.rbcLib);
			System.out.println("write file " + rbcFullPath + " success");
		} catch (Exception ce) {
			ce.printStackTrace();
			return false;
		}

		// 装载
		if (clientBaseJNI.loadRbc(rbcFullPath) != 0) {
			System.out.println("load rbc failed");
			return false;
		}

		rbcLoadUserName = userName;
        //系统记录
        clientLog.info(TAG + ": ", "加载" + rbcLoadUserName + "的RBC库成功");
		return true;
	}

    /**
     * Reports true whatever loadRbcLib returns.
     */
    private boolean reloadRbcLib(String userName, String pin) {
        unloadRbcLib();
        loadRbcLib(userName, pin);
        return true;
    }

    /**
     * A null path counts as nothing to delete and gives true, while a missing path or a directory
     * gives false.
     */
    private boolean deleteSingleFile(String filePath) {
        if (filePath == null) {
            return true;
        }
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    // 可能为空
    public String getUserId(String userName) {
        // Returns null for an unknown user.
        checkRoleAndStatusACL("getUserId");
        User user = userDao.queryByName(userName);
        if (user == null) {
            return null;
        }
        return user.userId;
    }

    // 可能为空
    public User getUser(String userName) {
        checkRoleAndStatusACL("getUser");
        return userDao.queryByName(userName);
    }

	/**
	 * Runs even when nothing is loaded: the native unload is still called, deleteSingleFile
	 * accepts the null path, and the log line shows null as the name. Clearing both tracking
	 * fields makes the next loadRbcLib write the file again.
	 */
	private void unloadRbcLib() {

        clientBaseJNI.unloadRbc();
        deleteSingleFile(rbcFullPath);
        rbcFullPath = null;

        //系统记录
        clientLog.info(TAG + ": ", "清除" + rbcLoadUserName + "的RBC库成功");
		rbcLoadUserName = null;
	}

    /**
     * Passes only the slot index, userId and check code for the local side; unlike the two
     * agreement-data methods, it reads no key pair from the container.
     */
    public byte[] tpcGenerateKey(int mode,
                                 String peerName,
                                 byte[] peerEphemeralPublickKey,
                                 byte[] dst_data,
                                 String localName,
                                 String pin,
                                 int localEncKeyIndex){
        checkRoleAndStatusACL("tpcGenerateKey");

        User localUser = getUser(localName);
        if (localUser == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        if (!checkUserPin(localName, pin)) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        if (!loadRbcLib(localName,pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }
        System.out.println("rbc load user is " + localName);
        byte[] checkCodes = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), localUser.mask);

        // The peer name is passed as bytes in the platform default charset, and the same holds for
        // localName in the other exchange methods.
        byte[] key = clientBaseJNI.tpcSm2KeyExchange_generateKey(mode,
                peerName.getBytes(), peerEphemeralPublickKey, dst_data, localEncKeyIndex,
                localUser.userId, checkCodes);
        System.out.println("getKey:" +Arrays.toString(key));
        return key;
    }

    /**
     * Loads the library and passes the decrypted local encryption pair together with the peer's
     * name, ephemeral key and data.
     */
    public byte[] tpcGenerateAgreementDataAndKey(int mode,
                                                 String peerName,
                                                 byte[] peerEphemeralPublickKey,
                                                 byte[] dst_data,
                                                 String localName,
                                                 String pin,
                                                 int localEncKeyIndex){
        checkRoleAndStatusACL("tpcGenerateAgreementDataAndKey");

        User localUser = getUser(localName);
        if (localUser == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        if (!checkUserPin(localName, pin)) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        if (!loadRbcLib(localName,pin)) {
            throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        }

        byte[] checkCodes = clientBaseJNI.genCheckCode(
                pin, DeviceInfo.getImei(context), localUser.mask);

        KeyContainer km = keyContainerDao.query(localName, localEncKeyIndex);
        if (km == null || km.sm2EncPrivateKey == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_ENC_KEY);
        }

        km.dec(pin);
        return clientBaseJNI.tpcSm2KeyExchange_GenerateAgreementDataAndKey(mode,
                localName.getBytes(),
                km.sm2EncPrivateKey, km.sm2EncPublicKey,
                peerName.getBytes(), peerEphemeralPublickKey, dst_data, localEncKeyIndex,
                localUser.userId, checkCodes);
    }

    /**
     * Runs without loading a library or deriving a check code, using only the decrypted local
     * encryption pair and the local name.
     */
    public byte[] tpcGenerateAgreementData(String localName,
                                           String pin,
                                           int keyIndex) {
        checkRoleAndStatusACL("tpcGenerateAgreementData");

        User u = getUser(localName);
        if (u == null) {
            throw new ClientException(ErrorCode.CLIENT_USRNAME_NOT_EXIST);
        }

        if (!checkUserPin(localName, pin)){
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        }

        KeyContainer km = keyContainerDao.query(localName, keyIndex);
        if (km == null || km.sm2EncPrivateKey == null) {
            throw new ClientException(ErrorCode.CLIENT_USER_KEYINDEX_NO_ENC_KEY);
        }

        km.dec(pin);

        return clientBaseJNI.tpcSm2KeyExchange_generateAgreementData(
                km.sm2EncPrivateKey, km.sm2EncPublicKey, localName.getBytes());
    }


    ////////////////////////////管理系统使用函数///////////////////////////////////

    // roleManager
    public int getCurrentRole() {
        // This and getCurrentRoleName skip the rights check.
        return roleManager.getRole();
    }

    public String getCurrentRoleName() {
        return roleManager.getRoleName();
    }

    public boolean isUserExist(String userName) {
        checkRoleAndStatusACL("isUserExist");

        System.out.println(getUser(userName));
        // Queries the user twice, once for the printout and once for the result.
        return (getUser(userName) != null);
    }

    public Map<String, String> getUserList() {
        checkRoleAndStatusACL("getUserList");

        // Maps userName to userId; a null list from the DAO gives an empty map, and a repeated
        // name keeps the last userId.
        Map<String, String> r = new HashMap<String, String>();
        List<User> l = userDao.queryAll();
        if(l!=null) {
            for (User u : l) {
                r.put(u.userName, u.userId);
            }
        }

        return r;
    }

    // admin
    public boolean changeAdminPin(String oldPin, String newPin){
        // A successful change moves the status to working, and failures propagate as the
        // ClientException thrown by changeAdminPin.
        try {
            roleManager.changeAdminPin(oldPin, newPin);
            status.enterWorkingStatus();
            return true;
        } catch (ClientException e) {
            throw e;
        }
    }

    public boolean changeUserPin(String oldPin, String newPin, String authType, String token) {
        // Role code 16 is refused outright, and only role code 8 proceeds; any other role returns
        // false.
        if(roleManager.getRole()==16) {
            return false;
        }

        if(roleManager.getRole()==8) {  //删除用户后重新申请
            // The old user and keys are snapshotted before deletion so they can be reinserted if
            // the new application fails. deleteUser calls enterNobody for this role, which is why
            // loginUser runs again after applyRbc.
            String uName = roleManager.getCurrentUser().userName;
            User oldUser = userDao.queryByName(uName);
            List<KeyContainer> oldKeys = keyContainerDao.query(uName);
            deleteUser(uName, oldPin);
            try {
                applyRbc(uName, newPin, authType, token);
                roleManager.loginUser(uName, newPin);
                return true;
            } catch (ClientException e) {
                e.printStackTrace();
                // The rollback covers only ClientException; other exceptions, or a failure inside
                // deleteUser, escape without it.
                userDao.insert(oldUser);
                for (KeyContainer k : oldKeys) {
                    keyContainerDao.insert(k);
                }
                return false;
            }

        }

        return false;
    }

    /**
     * A wrong PIN throws here, whereas enterOperator and enterUser return false.
     */
    public boolean enterSurpervisor(String pin) {
        if (!roleManager.loginSupervisor(pin)) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        } else {
            // The role manager's maintain mode decides between maintain status and working status.
            if(roleManager.isMaintainMode()) {
                status.enterMaintainStatus();  //状态维护模式
            } else {
                status.enterWorkingStatus();
            }

            return true;
        }
    }

    public boolean enterOperator(String pin) {
        if (!roleManager.loginOperator(pin)) {
            return false;
        } else {
            if(roleManager.isMaintainMode()) {
                status.enterMaintainStatus();  //状态维护模式
            } else {
                status.enterWorkingStatus();
            }

            return true;
        }
    }

    /**
     * The status becomes working before the library load, so a load failure returns false with the
     * login and status already changed.
     */
    public boolean enterUser(String userName, String pin) {
        if (!roleManager.loginUser(userName, pin)) {
            return false;
        }else {
            status.enterWorkingStatus();

            if(!loadRbcLib(userName,pin)) {
                clientLog.error(TAG, "enterUser: loadRbcLib failed");
                return false;
            }

            return true;
        }
    }

    public boolean enterMaintainer(String pin) {
        if (!roleManager.loginMaintainer(pin)) {
            throw new ClientException(ErrorCode.CLIENT_INVALID_PIN);
        } else {
            if(roleManager.isMaintainMode()) {
                status.enterMaintainStatus();
            } else {
                status.enterWorkingStatus();
            }

            return true;
        }
    }

    public boolean enterNobody() {  //进入该状态，或从非nobody状态进入，在部分状态下表现为logout
        // Logs a logout only when the role code differs from 16, and switches the status before
        // the role.
        if (roleManager.getRole() != 16) {
            clientLog.info(TAG, roleManager.getRoleName() + " logout");
        }

        status.enterNobodyStatus();
        roleManager.enterNobodyRole();
        return true;
    }

    public void enterNormalStatus() {  //进入基本状态
        // Raw status codes 16 and 8 are set directly, without any rights check.
        status.setStatus(16);
    }

    public void enterErrorStatus() {
        status.setStatus(8);
    }

    ///////////// user manage
    public void deleteUser(String userName, String pin){
        checkRoleAndStatusACL("deleteUser");

        _deleteUser(userName);

        // After the deletion, a caller whose role code is 8 is moved to the nobody role.
        if(roleManager.getRole() == 8) {
            enterNobody();
        }
    }

    //强制删除用户
    public void deleteUserForce(String userName){
        checkRoleAndStatusACL("deleteUserForce");

        // Same deletion without the follow-up role change.
        _deleteUser(userName);
    }

    public void deleteUserSm2EncKeyForce(String userName, int keyIndex){
        checkRoleAndStatusACL("deleteUserSm2EncKeyForce");
        _deleteUseSm2EncKey(userName, keyIndex);
    }

    public void deleteUserSm2SignKeyForce(String userName, int keyIndex){
        checkRoleAndStatusACL("deleteUserSm2SignKeyForce");
        _deleteUserSignKey(userName, keyIndex);
    }

    public void restoreAll(){
        // Rights are checked directly here, so this check runs even while NoACLCheck is true.
        if (!roleManager.isMethodAllowed("restoreAll")) {
            throw new ClientException(ErrorCode.CLIENT_NO_PRIVILEGE);
        }
        if (!status.isMethodAllowed("restoreAll")){
            throw new ClientException(ErrorCode.CLIENT_STATUS_NOT_ALLOWED);
        }

        // Reset order: unload the library and its file, wipe the database, then rebuild the
        // status, role and native objects as the constructor does. Here the logger is set up
        // before the factory-status check.
        unloadRbcLib();

        new DeviceDbHelper(context).clearAll();
        status = new StatusManager(this);
        // Unlike in the constructor, initStatus is called explicitly on the fresh manager.
        status.initStatus();
        roleManager = new RoleManager(this);
        roleManager.enterNobodyRole();
        clientBaseJNI = new ClientBaseJNI(serverAddress, b64ServerEncPubkey, b64ServerSignPubkey);
        clientBaseJNI.initLogger(basePath + "/ClientFoundation.log",
                false, ClientBaseJNI.LOG_ERROR);
        if (!clientBaseJNI.isInited) {
            status.enterFactoryStatus();   // 如果没有初始化，则进入出厂状态
        }
        clientLog.debug(TAG, "Restore success");
    }

    public void setNoACLCheck(boolean check) {
        // Passing true disables both ACL checks, and false enables them.
        NoACLCheck = check;
    }

    public ClientBaseJNI getClientBaseJNI() {
        // restoreAll replaces this object, so a reference fetched earlier keeps pointing at the
        // old one.
        return clientBaseJNI;
    }

    public Context getContext() {
        return context;
    }

    public String[] getRawLogs() {   //提供给外界使用
        checkRoleAndStatusACL("getRawLogs");

        return clientLog.readAll();
    }
    public ClientLog getClientLog() {
        return clientLog;
    }

    public int getCurrentStatus() {
        return status.getStatus();
    }

    public String getCurrentStatusName() {
        return status.getStatusName();
    }

    public String status() {
        return status.toString();
    }

    //////检查用户和状态权限////////////////////
    private void checkRoleAndStatusACL(String method, String userName, String pin) {
        // The role check comes before the status check, so a call that fails both reports
        // CLIENT_NO_PRIVILEGE. This overload passes the user and PIN so the role manager can judge
        // per-user rights.
        if (NoACLCheck) {
            return;
        }

        if (!roleManager.isMethodAllowedForUser(method, userName, pin)) {
            throw new ClientException(ErrorCode.CLIENT_NO_PRIVILEGE);
        }
        if (!status.isMethodAllowed(method)) {
            throw new ClientException(ErrorCode.CLIENT_STATUS_NOT_ALLOWED);
        }
    }

    private void checkRoleAndStatusACL(String method) {
        // Variant for methods not tied to a specific user; it follows the same order and error
        // codes.
        if (NoACLCheck) {
            return;
        }

        if (!roleManager.isMethodAllowed(method)) {
            throw new ClientException(ErrorCode.CLIENT_NO_PRIVILEGE);
        }
        if (!status.isMethodAllowed(method)) {
            throw new ClientException(ErrorCode.CLIENT_STATUS_NOT_ALLOWED);
        }
    }

    /**
     * On garbage collection the loaded library is unloaded and its file deleted, though the JVM
     * gives no timing guarantee for finalize.
     */
    @Override
    protected void finalize() {
        System.out.println("ClientBase finalize");
        unloadRbcLib();
    }
}
