/*
 * Defines integer error codes grouped by their top byte: 0x70 for client checks, 0x71 for general
 * errors, 0x72 for crypto and 0x73 for the HOOFOO group. Each code is its group base plus a small
 * offset, so code & 0xFF000000 recovers the group. RET_OK (0) means success. Every top byte is
 * below 0x80, so all codes are positive ints.
 */
package com.melrorix.hoofoo.android.exception;

public class ErrorCode {
    public static final int RET_OK = 0;

    public static final int GENERAL_ERROR_BASE = 0x71000000;
    /**
     * Written as a literal, but its value is GENERAL_ERROR_BASE + 1.
     */
    public static final int GENERAL_ERROR_INVALID_INPUT = 0x71000001;

    public static final int CRYPTO_ERROR_BASE = 0x72000000;

    /**
     * These four codes run from 0x72000001 to 0x72000004.
     */
    public static final int CRYPTO_ERROR_INVALID_BLOCK_SIZE = (CRYPTO_ERROR_BASE+0x1);
    public static final int CRYPTO_ERROR_GET_RANDOM_FAILED = (CRYPTO_ERROR_BASE+0x2);
    public static final int CRYPTO_ERROR_INVALID_SM4_KEY = (CRYPTO_ERROR_BASE+0x3);
    public static final int CRYPTO_ERROR_INVALID_IV = (CRYPTO_ERROR_BASE+0x4);

    public static final int HOOFOO_ERROR_BASE = 0x73000000;
    /**
     * HOOFOO_ERROR_NETWORK_UNREACHABLE is 0x73000001. The offsets in this group run up to 0x10,
     * which gives HOOFOO_ERROR_SIGN_VERIFY_FAILED the value 0x73000010.
     */
    public static final int HOOFOO_ERROR_NETWORK_UNREACHABLE = (HOOFOO_ERROR_BASE+0x01);
    public static final int HOOFOO_ERROR_HTTP_SERVER_ERROR = (HOOFOO_ERROR_BASE+0x02);

    /**
     * No constant here uses offset 0x03, so this code follows 0x73000002 as 0x73000004.
     */
    public static final int HOOFOO_ERROR_JSON_SYNTAX_INVALID = (HOOFOO_ERROR_BASE+0x04);
    public static final int HOOFOO_ERROR_RBC_GET_LIB_FAILED = (HOOFOO_ERROR_BASE+0x05);
    public static final int HOOFOO_ERROR_RBC_NOT_LOADED = (HOOFOO_ERROR_BASE+0x06);
    public static final int HOOFOO_ERROR_RBC_LOAD_FAILD = (HOOFOO_ERROR_BASE+0x07);

    public static final int HOOFOO_ERROR_RBC_CHECKCODE_FAILED = (HOOFOO_ERROR_BASE+0x08);
    public static final int HOOFOO_ERROR_RBC_ENC_FAILED = (HOOFOO_ERROR_BASE+0x09);
    public static final int HOOFOO_ERROR_RBC_DEC_FAILED = (HOOFOO_ERROR_BASE+0x0A);
    public static final int HOOFOO_ERROR_AUTH_FAILED = (HOOFOO_ERROR_BASE+0x0B);

    public static final int HOOFOO_ERROR_GENSM2SIGNKEYA_FAILED = (HOOFOO_ERROR_BASE+0x0C);
    public static final int HOOFOO_ERROR_GENSM2SIGNKEYM_FAILED = (HOOFOO_ERROR_BASE+0x0D);
    public static final int HOOFOO_ERROR_SM2_KEY_DESTROY_FAILED = (HOOFOO_ERROR_BASE+0x0E);
    public static final int HOOFOO_ERROR_SM2_KEY_EXCHANGE_FAILED = (HOOFOO_ERROR_BASE+0x0F);

    public static final int HOOFOO_ERROR_SIGN_VERIFY_FAILED = (HOOFOO_ERROR_BASE+0x10);

    /**
     * Private, so code outside this class sees only the finished constants and cannot derive new
     * codes in this group.
     */
    private static final int CLIENT_BASE = 0x70000000;
    /**
     * For example, CLIENT_INVALID_PIN below is 0x70000000 + 0x3 = 0x70000003.
     */
    public static final int CLIENT_APPLYRBC_FAILED = ( CLIENT_BASE+0x1 );
    public static final int CLIENT_INVALID_INPUT = ( CLIENT_BASE+0x2 );
    public static final int CLIENT_INVALID_PIN = ( CLIENT_BASE+0x3 );
    public static final int CLIENT_RANDOM_NEED_RESEED = ( CLIENT_BASE+0x4 );
    public static final int CLIENT_NO_HOOFOO = ( CLIENT_BASE+0x5 );
    public static final int CLIENT_USRNAME_NOT_EXIST = ( CLIENT_BASE+0x6 );
    public static final int CLIENT_MACVALUE_CHECK_FAILED = ( CLIENT_BASE+0x7 );
    public static final int CLIENT_DATABASE_ENCRYPTION_ERROR = ( CLIENT_BASE+0x8 );
    public static final int CLIENT_NEED_CHANGE_PIN = ( CLIENT_BASE+0x9 );

    /**
     * Lowercase hex offsets continue the sequence: 0xa gives 0x7000000A.
     */
    public static final int CLIENT_NO_PRIVILEGE = ( CLIENT_BASE+0xa );

    public static final int CLIENT_USER_KEYINDEX_NOT_VALID = ( CLIENT_BASE+0xb);
    public static final int CLIENT_GET_RANDOM_FROM_SERVER_FAILED = ( CLIENT_BASE+0xc );

    public static final int CLIENT_STATUS_NOT_ALLOWED = ( CLIENT_BASE+0xd );

    /**
     * The last two client codes are 0x7000000E and 0x7000000F.
     */
    public static final int CLIENT_USER_KEYINDEX_NO_SIGN_KEY = ( CLIENT_BASE+0xe );
    public static final int CLIENT_USER_KEYINDEX_NO_ENC_KEY = ( CLIENT_BASE+0xf );
}
