/*
 * Wraps the native "ClientFoundation" library behind one Java object that, once constructed,
 * registers a device with a server, downloads and loads an rbc library, derives a check code and
 * access token, and then runs SM2, SM3 and SM4 operations. Most wrappers call a private native
 * method that returns an int status, throw ClientException when it is non-zero, and read the real
 * result from instance fields such as taskId, accessToken, sm2PublicKey or sm2Signature. Those
 * fields are shared by every call on the instance, so a returned value is whatever the most recent
 * native call left there. The expected order, shown in main, is: rbcApplyGetTaskId,
 * rbcApplyGetUserIdAndLib, loadRbc, genCheckCode, then the key and crypto calls.
 */
package com.melrorix.hoofoo.jni;

import com.melrorix.hoofoo.android.exception.ClientException;
import com.melrorix.hoofoo.android.exception.ErrorCode;
import com.melrorix.sm.Sm2JNI;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ClientBaseJNI {
    /**
     * Device type strings passed to rbcApplyGetTaskId as devType; main uses DEVTYPE_MACOSX.
     */
    final private static String DEVTYPE_LINUX = "linux";
    final private static String DEVTYPE_IOS = "ios";
    final private static String DEVTYPE_ANDROID = "android";
    final private static String DEVTYPE_MACOSX = "macosx";
    final private static String DEVTYPE_WINDOWS = "win";
    /**
     * Values passed as signType to _genSm2SignKey and as type to _sm2Sign; the A and M convenience
     * methods fix one of these two values.
     */
    public static final int SM2_TPC_TYPE_A = 0;
    public static final int SM2_TPC_TYPE_M = 1;
    /**
     * Type codes for _sm2KeyDestroy; sm2AllKeyDestroy passes 3 for both key kinds.
     */
    final private static int destroySignKey = 1;
    final private static int destroyEncKey = 2;
    private long clientFoundationContext;
    private long tmpContext;
    public String libPath = "";
    public boolean isInited = false;
    /**
     * Result slots read after native calls: each wrapper returns the current content of these
     * fields once the native status is zero.
     */
    private String taskId = "";
    private String userId = "";
    private byte[] libData = {};
    private byte[] checkCodeMask = {};
    private String accessToken = "";
    private byte[] sm2PublicKey = {};
    private byte[] sm2PrivateKey = {};
    private byte[] sm2Signature = {};
    public String serverAddress = null;
    public String b64ServerEncPubkey = null;
    public String b64ServerSignPubkey = null;

    private ClientBaseJNI() {
    }

    public ClientBaseJNI(String serverAddress, String b64EncPubkey, String b64SignPubkey) {
        this.serverAddress = serverAddress;
        this.b64ServerEncPubkey = b64EncPubkey;
        this.b64ServerSignPubkey = b64SignPubkey;
        // The constructor never throws when initJNI fails; callers must check isInited before
        // using the instance.
        isInited = initJNI(serverAddress, b64ServerEncPubkey, b64SignPubkey);
    }

    public ClientBaseJNI(String serverAddress, String b64EncPubkey) {
        this.serverAddress = serverAddress;
        this.b64ServerEncPubkey = b64EncPubkey;
        // Passes an empty string for the sign key, while b64ServerSignPubkey keeps its default of
        // null.
        isInited = initJNI(serverAddress, b64EncPubkey, "");
    }

    /*
     * initJNI: init client jni module, connect serverAddress
     */
    public native boolean initJNI(String serverAddress, String b64ServerEncPubkey, String b64ServerSignPubkey);
    /*
     * initLogger: log system
     *
     * fileName: log file name
     * fileCover: override file, if file exist
     * logLevel: see LOG_*
     */
    public native void initLogger(String fileName, boolean fileCover, int logLevel);
    /*
     * log: write log msg
     *
     * msg: log message
     * filename: source of the message
     * loglevel: see LOG_*
     */
    private native void log(String msg, String filename, int loglevel);

    /*
     * randomTest: testing drbg used by library provider
     */
    public native boolean randomTest();
    /**
     * Thin native bindings for the random generator; their status codes and results are passed
     * straight to the caller.
     */
    public native int drbgSetSeed(byte[] seed);
    public native int drbgAddEntropy(byte[] addition);
    public native byte[] drbgGetRandom(int size);


    /*
     * rbcApplyGetTaskId: rbc register, server generates a task
     *
     * username: user name
     * password: user password
     * imei: device unique id
     * return: task id
     */
    private native int _rbcApplyGetTaskId(String username, String password, String imei, String deviceName, String deviceId, String imsi,  String devType,  String devBrand, String devVer);
    /**
     * Returns the task id through the taskId field rather than the native return value, which
     * carries only the status code.
     */
    public String rbcApplyGetTaskId(String username, String password, String imei, String deviceName, String deviceId, String imsi,  String devType,  String devBrand, String devVer) {
        // Clearing first means the value read after a successful call can only come from this
        // call, not from an earlier one.
        taskId = "";
        int ret = _rbcApplyGetTaskId(username, password, imei, deviceName, deviceId, imsi, devType,  devBrand, devVer);
        // A non-zero status is thrown with the native code itself; taskId is then left as set by
        // the failed call, since the reset below is skipped.
        if (ret != 0) throw new ClientException(ret);
        String retTaskId = taskId;
        // Clearing after the read leaves no task id on the instance between calls.
        taskId = "";
        return retTaskId;
    }
    /*
     * rbcApplyGetUserIdAndLib: get rbc lib
     *
     * taskId: task unique id
     * interval: query result interval
     * timeout: query timeout
     * return: {userId:byte[], libData:byte[], mask:byte[]}
     */
    private native int _rbcApplyGetUserIdAndLib(String taskId, int interval, int timeout);
    /**
     * Packs the userId, libData and checkCodeMask fields into a new map under the keys "userId",
     * "libData" and "mask"; main passes interval 10 and timeout 1000.
     */
    public Map<String, byte[]> rbcApplyGetUserIdAndLib(String taskId, int interval, int timeout) {
        int ret = _rbcApplyGetUserIdAndLib(taskId, interval, timeout);
        if (ret != 0) throw new ClientException(ret);
        Map<String, byte[]> userInfo = new HashMap<>();
        // getBytes uses the platform default charset; main turns it back with new String, which
        // uses the same default.
        userInfo.put("userId", userId.getBytes());
        // The map holds the field arrays themselves, not copies.
        userInfo.put("libData", libData);
        userInfo.put("mask", checkCodeMask);
        return userInfo;
    }

    /*
     * loadRbc: loading rbc library
     */
    public native int loadRbc(String libPath);
    public native int reloadRbc(String libPath);
    public native void unloadRbc();

    /*
     * genRandomFromServer: fill random with len bytes from server
     *
     * return: error code
     */
    public native int genRandomFromServer(byte[] random, int len);

    /*
     * getRandomFromServer: random value from server
     *
     * size: size of random in byte
     * return: byte[] of random value
     */
    public byte[] getRandomFromServer(int size) {
        // A negative size throws NegativeArraySizeException here, before the native call; a size
        // of 0 passes an empty array.
        byte[] random = new byte[size];
        int ret = genRandomFromServer(random, size);
        // Any non-zero status maps to the one fixed error code, so the native code is not passed
        // on.
        if (ret != 0) throw new ClientException(ErrorCode.CLIENT_GET_RANDOM_FROM_SERVER_FAILED);
        return random;
    }



    public native byte[] genCheckCode(String username, String password, byte[] mask);

    /*
     * rbcEnc: rbc encryption
     *
     * extra: other information
     * return: error code
     */
    public native int rbcEncEcb(byte[] input, byte[] output, byte[] key, String extra);
    /*
     * rbcDec: rbc decryption
     *
     * extra: other information
     * return: error code
     */
    public native int rbcDecEcb(byte[] input, byte[] output, byte[] key, String extra);


    /*
     * getAccessToken: get access token, used by api function
     *
     * return: access token
     */
    private native int _getAccessToken(String userId, byte[] checkCode, String extra);
    /**
     * Every key, sign, decrypt and key-exchange wrapper below calls this first, so each such
     * operation makes a separate native round-trip for a token.
     */
    public String getAccessToken(String userId, byte[] checkCode, String extra) {
        int ret = _getAccessToken(userId, checkCode, extra);
        // Any failure is reported as HOOFOO_ERROR_RBC_LOAD_FAILD, whatever the native status was.
        if (ret != 0) throw new ClientException(ErrorCode.HOOFOO_ERROR_RBC_LOAD_FAILD);
        return accessToken;
    }


    public native int _genSm2EncKey(String accessToken, int keyType, String userId, byte[] checkCode, String extra);
    /**
     * Fetches a fresh token, generates the key pair, and returns the sm2PublicKey and
     * sm2PrivateKey fields under "publicKey" and "privateKey".
     */
    public Map<String, byte[]> genSm2EncKey(int keyType, String userId, byte[] checkCode, String extra) {
        // If the token step fails, its exception leaves the method before any key is generated.
        String accessToken = getAccessToken(userId, checkCode, extra);
        int ret = _genSm2EncKey(
                accessToken,
                keyType,
                userId,
                checkCode,
                extra);
        if (ret != 0) throw new ClientException(ret);
       Map<String, byte[]> key = new HashMap<>();
       // The arrays put here are the ones the fields reference when the call returns.
       key.put("publicKey", sm2PublicKey);
       key.put("privateKey", sm2PrivateKey);
       return key;
    }

    public native byte[] sm2Enc(byte[] publicKey, byte[] plainText);



    private native byte[] sm2Dec(byte[] cipher, byte[] privateKey, byte[] publicKey, String accessToken, int keyType, String userId, byte[] checkCode, String extra);
    /**
     * Overloads the private native sm2Dec by dropping the accessToken argument; the native result
     * array is returned as is, with no status check in this method.
     */
    public byte[] sm2Dec(byte[]cipher, byte[] privateKey, byte[] publicKey, int keyType, String userId, byte[] checkCode, String extra) {
        String accessToken = getAccessToken(userId, checkCode, extra);
        return sm2Dec(cipher, privateKey, publicKey, accessToken, keyType, userId, checkCode, extra);

    }



    public native byte[] sm3(byte[] input);
    public native byte[] sm2Precompute(byte[] privateKey, byte[] publicKey, byte[] mlen);



    private native int _genSm2SignKey(String accessToken, int keyType, String userId, byte[] checkCode, String extra, int signType);
    /**
     * Same flow as genSm2EncKey, with the extra type argument forwarded as signType.
     */
    public Map<String, byte[]> genSm2SignKey(int keyType, String userId, byte[] checkCode, String extra, int type) {
        String accessToken = getAccessToken(userId, checkCode, extra);
        int ret = _genSm2SignKey(
                accessToken,
                keyType,
                userId,
                checkCode,
                extra,
                type);
        if (ret != 0) throw new ClientException(ret);
        Map<String, byte[]> key = new HashMap<String, byte[]>();
        key.put("publicKey", sm2PublicKey);
        key.put("privateKey", sm2PrivateKey);
        return key;
    }
    /**
     * Fixes the sign type to SM2_TPC_TYPE_A (0); genSm2SignKeyM below uses SM2_TPC_TYPE_M (1).
     */
    public Map<String, byte[]> genSm2SignKeyA(int keyType, String userId, byte[] checkCode, String extra) {
        return genSm2SignKey(keyType, userId, checkCode, extra, SM2_TPC_TYPE_A);
    }
    public Map<String, byte[]> genSm2SignKeyM(int keyType, String userId, byte[] checkCode, String extra) {
        return genSm2SignKey(keyType, userId, checkCode, extra, SM2_TPC_TYPE_M);
    }
    private native int _sm2Sign(byte[] signature, byte[] privateKey, byte[] publicKey, String accessToken, int keyType, String userId, byte[] checkCode, String extra, int type);
    /**
     * In main the signature argument carries a 32-byte digest, which is later checked with
     * sm2Verify against the returned signature.
     */
    public byte[] sm2Sign(byte[] signature, byte[] privateKey, byte[] publicKey, int keyType, String userId, byte[] checkCode, String extra, int type) {
        String accessToken = getAccessToken(userId, checkCode, extra);
        int ret = _sm2Sign(
                signature,
                privateKey,
                publicKey,
                accessToken,
                keyType,
                userId,
                checkCode,
                extra,
                type);
        if (ret != 0) throw new ClientException(ret);
        // The signature comes back through sm2Signature, which is then reset to an empty array so
        // a later call cannot return this one.
        byte[] sign = sm2Signature;
        sm2Signature = new byte[0];
        return sign;
    }
    /**
     * Same as sm2Sign with type fixed to SM2_TPC_TYPE_A; sm2SignM fixes SM2_TPC_TYPE_M.
     */
    public byte[] sm2SignA(byte[] signature, byte[] privateKey, byte[] publicKey, int keyType, String userId, byte[] checkCode, String extra) {
        return sm2Sign(signature, privateKey, publicKey, keyType, userId, checkCode, extra, SM2_TPC_TYPE_A);
    }
    public byte[] sm2SignM(byte[] signature, byte[] privateKey, byte[] publicKey, int keyType, String userId, byte[] checkCode, String extra) {
        return sm2Sign(signature, privateKey, publicKey, keyType, userId, checkCode, extra, SM2_TPC_TYPE_M);
    }
    public native boolean sm2Verify(byte[] signature, byte[] publicKey, byte[] signMsg);


    public native byte[] tpcSm2KeyExchange_generateAgreementData(byte[] privateKey, byte[] agreementSeed, byte[] clientId);
    private native byte[] _tpcSm2KeyExchange_generateKey(int type, byte[] privateKey, byte[] publicKey, byte[] agreementDataOther, String accessToken, int keyType, String userId, byte[] checkCode);
    public byte[] tpcSm2KeyExchange_generateKey(int type, byte[] privateKey, byte[] publicKey, byte[] agreementDataOther, int keyType, String userId, byte[] checkCode) {
        // Passes null as extra when requesting the token.
        String accessToken = getAccessToken(userId, checkCode, null);

        return _tpcSm2KeyExchange_generateKey(type, privateKey, publicKey, agreementDataOther, accessToken, keyType, userId, checkCode);
    }

    public native byte[] _tpcSm2KeyExchange_GenerateAgreementDataAndKey(int type, byte[] privateKey, byte[] agreementSeed, byte[] clientId, byte[] agreementDataOther, byte[] publicKey, byte[] clientIdOther, String accessToken, int keyType, String userId, byte[] checkCode);
    /**
     * Fetches a token with null extra and forwards all arguments plus the token; the native result
     * is returned without a status check.
     */
    public byte[] tpcSm2KeyExchange_GenerateAgreementDataAndKey(int type, byte[] privateKey, byte[] agreementSeed, byte[] clientId, byte[] agreementDataOther, byte[] publicKey, byte[] clientIdOther, int keyType, String userId, byte[] checkCode) {
        String accessToken = getAccessToken(userId, checkCode, null);
        return _tpcSm2KeyExchange_GenerateAgreementDataAndKey(type, privateKey, agreementSeed, clientId, agreementDataOther, publicKey, clientIdOther, accessToken, keyType, userId, checkCode);
    }


    private native int _sm2KeyDestroy(String userId, int type, int keyType, String ext, byte[] checkCode, String accessToken);

    /**
     * Unlike the other wrappers, the destroy methods take the access token from the caller and
     * return the native status instead of throwing.
     */
    public int sm2SignKeyDestroy(String userId, int keyType, String ext, byte[] checkCode, String accessToken) {
        return _sm2KeyDestroy(userId, destroySignKey, keyType, ext, checkCode, accessToken);
    }
    public int sm2EncKeyDestroy(String userId, int keyType, String ext, byte[] checkCode, String accessToken) {
        return _sm2KeyDestroy(userId, destroyEncKey, keyType, ext, checkCode, accessToken);
    }
    // type is ignored; 3 destroys both sign and enc keys
    public int sm2AllKeyDestroy(String userId, int type, int keyType, String ext, byte[] checkCode, String accessToken) {
        return _sm2KeyDestroy(userId, 3, keyType, ext, checkCode, accessToken);
    }


    /**
     * Each of these three tests returns the result of Sm2JNI.selfTest.
     */
    public boolean sm2Test() {return Sm2JNI.selfTest();}
    public boolean sm3Test() {return Sm2JNI.selfTest();};
    public boolean sm4Test() {return Sm2JNI.selfTest();};

    /**
     * Static natives need no instance, but still rely on the library loaded by the static block.
     */
    public static native byte[] keyFromPassword(int iv_len, byte[] iv, String password, int iteration);
    public static native byte[] passwordEncSm4(byte[] src, String password, byte[] iv);
    public native static byte[] passwordDecSm4(byte[] dst, String password, byte[] iv);
    public native static byte[] passwordMacSm4(byte[] src, String password, byte[] iv);
    public native static int sm4EncEcb(byte[] out, byte[] in, byte[] key);
    public native static int sm4DecEcb(byte[] out, byte[] in, byte[] key);
    public native static int macSm4(byte[] message, byte[] key, byte[] mac);


    static {
        // Runs once at class initialisation; every native method here depends on it, and a failed
        // load throws UnsatisfiedLinkError before any instance exists.
        System.loadLibrary("ClientFoundation");
    }
    public void fatal(String msg, String filename) {
        // Each level helper forwards to the private native log with one of the LOG_ constants
        // below.
        log(msg, filename, LOG_FATAL);
    }
    public void critical(String msg, String filename) {log(msg, filename, LOG_CRITICAL);}
    public void error(String msg, String filename) {
        log(msg, filename, LOG_ERROR);
    }
    public void warning(String msg, String filename) {
        log(msg, filename, LOG_WARNING);
    }
    public void notice(String msg, String filename) {
        log(msg, filename, LOG_NOTICE);
    }
    public void information(String msg, String filename) {
        log(msg, filename, LOG_INFORMATION);
    }
    public void debug(String msg, String filename) {
        log(msg, filename, LOG_DEBUG);
    }
    public void trace(String msg, String filename) {
        log(msg, filename, LOG_TRACE);
    }


    public native void clearJNI();
    /**
     * Log levels ordered from 0 (none) to 8 (trace); these are non-final statics, so each helper
     * passes whatever value the field holds at call time.
     */
    public static int LOG_NONE = 0;
    public static int LOG_FATAL = 1;
    public static int LOG_CRITICAL = 2;
    public static int LOG_ERROR = 3;
    public static int LOG_WARNING = 4;
    public static int LOG_NOTICE = 5;
    public static int LOG_INFORMATION = 6;
    public static int LOG_DEBUG = 7;
    public static int LOG_TRACE = 8;

    public static void main(String[] args) {
        System.out.println("Main ...");
        // The constructor alone connects and initialises the native side; the hard-coded address
        // and key are only for this manual run.
        ClientBaseJNI client = new ClientBaseJNI("http://127.0.0.1:9090/webServiceController/service", "AAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAosC//MSzamBk+IYAxxcaZ7KToD6bv6PCjqLdSW0abscAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAHSnqfI0qudyFyqf54kpzDK6o/zZw+v1rKNEPlTHs9Q");

        // Prints the private result fields straight after construction, before any call has filled
        // them.
        System.out.println("\n\n\n\n" + client.taskId);
        System.out.println(Arrays.toString(client.libData));

        byte[] random = new byte[128];
        // Fills the 128-byte buffer in place; the status is not checked here.
        client.genRandomFromServer(random, random.length);
        System.out.println(Arrays.toString(random));


        // Registers with a test user and device, getting the task id used for the library
        // download.
        String taskId = client.rbcApplyGetTaskId("username1", "123456", "imei:1234567890", "xiaomi8", "imei:1234567890", "null", ClientBaseJNI.DEVTYPE_MACOSX, "", "");
        System.out.println("taskId=" + taskId);
        Map<String,byte[]> userInfo = null;
        try {
            // Polls with interval 10 and timeout 1000; if this throws, the trace is printed and
            // userInfo stays null.
            userInfo = client.rbcApplyGetUserIdAndLib(taskId, 10, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userId = new String(userInfo.get("userId"));
        byte[] mask = userInfo.get("mask");
        byte[] libData = userInfo.get("libData");
        System.out.println("userid=" + userId);
        try {
            // Writes the downloaded library bytes to a file, so loadRbc can load them from that
            // path.
            FileOutputStream out = new FileOutputStream("/Users/demo/tmp/librbc.dylib");
            out.write(client.libData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        client.loadRbc("/Users/demo/tmp/librbc.dylib");
        byte[] plain = new byte[16];
        byte[] cipher = new byte[16];
        System.out.println("============>262");
        // Derives the check code from the mask returned at registration; it then serves as the rbc
        // key and as the credential for every token request below.
        byte[] checkCode = client.genCheckCode("123456", "imei:1234567890", mask);
        // Encrypts a 16-byte zero block into cipher with the check code as key.
        int ret = client.rbcEncEcb(plain, cipher, checkCode, null);
        System.out.println("rbc enc ret = " + ret);
        System.out.println("cipher = " + Arrays.toString(plain));
        // Decrypts with the same buffer as input and output.
        ret = client.rbcDecEcb(plain, plain, checkCode, null);
        System.out.println("rbc dec ret = " + ret);
        System.out.println("plain = " + Arrays.toString(plain));

        // Shows the token on its own; each later wrapper fetches its own token again.
        String accesstoken = client.getAccessToken(userId, checkCode, null);
        System.out.println("accessToken=" + accesstoken);


        // Key type 1 with sign type A; the pair is then used to sign the 32-byte zero digest and
        // verify it.
        Map<String, byte[]> key_type1 = client.genSm2SignKeyA(1, userId, checkCode, null);
        byte[] pub1 = key_type1.get("publicKey");
        byte[] priv1 = key_type1.get("privateKey");
        System.out.println("privatekey = " + Arrays.toString(priv1));
        System.out.println("publicKey = " + Arrays.toString(pub1));
        byte[] md = new byte[32];
        byte[] sig = client.sm2SignA(md, priv1, pub1, 1, userId, checkCode, null);
        System.out.println("sig = " + Arrays.toString(sig));
        boolean verify = client.sm2Verify(sig, pub1, md);
        System.out.println("verify: " + verify);


        // Generates a separate encryption key pair for the SM2 encrypt and decrypt round trip
        // below.
        Map<String, byte[]> key_type2 = client.genSm2EncKey(1, userId, checkCode, null);
        byte[] priv2 = key_type2.get("privateKey");
        byte[] pub2 = key_type2.get("publicKey");
        System.out.println("enc privatekey = " + Arrays.toString(priv2));
        System.out.println("enc publicKey = " + Arrays.toString(pub2));


        try {
            byte[] sm2Plain = new byte[10];
            // Encryption needs only the public key; decryption below also needs the private key
            // and a fresh token.
            byte[] sm2Cipher = client.sm2Enc(pub2, sm2Plain);
            System.out.println("cipher = " + Arrays.toString(sm2Cipher));
            byte[] sm2Plain2 = client.sm2Dec(sm2Cipher, priv2, pub2, 1, userId, checkCode, null);
            System.out.println("plain = " + Arrays.toString(sm2Plain2));
        } catch (Exception ce) {
            ce.printStackTrace();
        }

        // Derives a key from "pass" over 10000 iterations, passing 16 as iv_len.
        byte[] key = keyFromPassword(16, "12345".getBytes(), "pass", 10000);
        System.out.println("_key from password:" + Arrays.toString(key));
        byte[] src2 = new byte[100];
        byte[] iv = new byte[16];
        try {
            // Encrypts 100 zero bytes with a password and a 16-byte zero IV, then decrypts them
            // with the same values; a ClientException prints its error code.
            byte[] dst2 = passwordEncSm4(src2, "111111", iv);
            System.out.println("dst2=" + Arrays.toString(dst2));
            byte[] src22 = passwordDecSm4(dst2, "111111", iv);
            System.out.println("src2=" + Arrays.toString(src22));
        } catch (ClientException ce) {
            ce.printStackTrace();
            System.out.println("errorcode=" + ce.getErrorCode());
        }


        System.out.println("_key exchange test");
    }
}
