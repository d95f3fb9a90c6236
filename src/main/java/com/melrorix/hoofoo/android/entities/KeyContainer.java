/*
 * Holds one user's SM2 encryption and signing key pairs plus two certificates, and protects the
 * private keys and certificates with password-based SM4 encryption and per-field MACs, both
 * computed through ClientBaseJNI with the container's salt. enc first stores MACs over the
 * plaintext and then encrypts those fields in place. dec reverses that and rejects the result
 * unless freshly computed MACs equal the stored ones. The private encrypted flag is the shared
 * state telling every method whether the fields currently hold ciphertext, so the same password
 * and salt must be used across all calls.
 */
package com.melrorix.hoofoo.android.entities;

import com.melrorix.hoofoo.android.exception.ClientException;
import com.melrorix.hoofoo.android.exception.ErrorCode;
import com.melrorix.hoofoo.jni.ClientBaseJNI;

import java.util.Arrays;

public class KeyContainer {
    public int id;
    public String userName;

    /**
     * 密钥索引
     */
    public int keyIndex;

    /**
     * Salt passed to every passwordEncSm4, passwordDecSm4 and passwordMacSm4 call, so changing it
     * after enc makes later dec and MAC checks fail.
     */
    public byte[] salt;

    /**
     * SM2加密密钥对
     */
    public byte[] sm2EncPrivateKey;
    public byte[] sm2EncPublicKey;

    /**
     * SM2签名密钥对
     */
    public byte[] sm2SignPrivateKey;
    public byte[] sm2SignPublicKey;

    /**
     * SM2密钥证书
     */
    public byte[] cert0;
    public byte[] cert1;

    /**
     * The first two MACs cover private key bytes followed by public key bytes, and the last two
     * cover each certificate. A null MAC means the covered data was absent.
     */
    public byte[] sm2EncMacValue;
    public byte[] sm2SignMacValue;
    public byte[] cert0MacValue;
    public byte[] cert1MacValue;

    /**
     * True while the private keys and certificates hold ciphertext; set by the constructor and
     * flipped only by enc and dec.
     */
    private boolean encrypted;

    private KeyContainer() {
        // prevent create instance
    }

    /**
     * keyIndex starts at -1 and userName at the empty string until a caller or the DAO fills them.
     */
    public KeyContainer(boolean encrypted) {
        this.encrypted = encrypted;
        this.userName = "";
        this.keyIndex = -1;
    }

    /**
     * If either input is null the other is returned as is, so two nulls give null. Example: a of 3
     * bytes and b of 2 bytes gives a new 5-byte array with b starting at offset 3.
     */
    private static byte[] byteCat(byte[] a, byte[] b) {
        if (a == null) {
            return b;
        }

        if (b == null) {
            return a;
        }

        byte[] t = new byte[a.length + b.length];

        System.arraycopy(a, 0, t, 0, a.length);
        System.arraycopy(b, 0, t, a.length, b.length);

        return t;
    }

    /**
     * For an encrypted container this first calls dec, which leaves the fields decrypted on
     * success; on a mismatch it throws CLIENT_MACVALUE_CHECK_FAILED instead of returning false.
     */
    public boolean checkMacValue(String iDCardPassword) {
        if (encrypted) {
            dec(iDCardPassword);
        }

        byte[] sm2EncPub = this.sm2EncPublicKey;
        byte[] sm2SignPub = this.sm2SignPublicKey;

        byte[] sm2EncPrv = null;
        byte[] sm2SignPrv = null;

        if (encrypted) {
            if (this.sm2EncPrivateKey != null) {
                sm2EncPrv = ClientBaseJNI.passwordDecSm4(this.sm2EncPrivateKey, iDCardPassword, salt);
            }
            if (this.sm2SignPrivateKey != null) {
                sm2SignPrv = ClientBaseJNI.passwordDecSm4(this.sm2SignPrivateKey, iDCardPassword, salt);
            }
        } else {
            if (this.sm2EncPrivateKey != null) {
                sm2EncPrv = this.sm2EncPrivateKey;
            }
            if (this.sm2SignPrivateKey != null) {
                sm2SignPrv = this.sm2SignPrivateKey;
            }
        }

        // A missing private key still yields a MAC over the public key alone, because byteCat
        // returns whichever part is present.
        byte[] sm2EncMacValue = byteCat(sm2EncPrv, sm2EncPub);
        byte[] sm2SignMacValue = byteCat(sm2SignPrv, sm2SignPub);

        // These locals shadow the fields of the same name: this. refers to the stored MACs, and
        // the plain names refer to the fresh ones.
        sm2EncMacValue = sm2EncMacValue == null ? null : ClientBaseJNI.passwordMacSm4(sm2EncMacValue, iDCardPassword, salt);

        sm2SignMacValue = sm2SignMacValue == null ? null : ClientBaseJNI.passwordMacSm4(sm2SignMacValue, iDCardPassword, salt);

        byte[] cert0MacValue = cert0 == null ? null : ClientBaseJNI.passwordMacSm4(cert0, iDCardPassword, salt);

        byte[] cert1MacValue = cert1 == null ? null : ClientBaseJNI.passwordMacSm4(cert1, iDCardPassword, salt);

        System.out.println(Arrays.toString(this.sm2EncMacValue));
        System.out.println(Arrays.toString(sm2EncMacValue));

        System.out.println(Arrays.toString(this.sm2SignMacValue));
        System.out.println(Arrays.toString(sm2SignMacValue));

        // Each pair passes when both sides are null or both arrays are equal. If only one side is
        // null, or the bytes differ, the whole check fails at the first such pair.
        if (this.sm2EncMacValue != null || sm2EncMacValue != null) {
            if (this.sm2EncMacValue == null || sm2EncMacValue == null || !Arrays.equals(this.sm2EncMacValue, sm2EncMacValue)) {
                return false;
            }
        }

        if (this.sm2SignMacValue != null || sm2SignMacValue != null) {
            if (this.sm2SignMacValue == null || sm2SignMacValue == null || !Arrays.equals(this.sm2SignMacValue, sm2SignMacValue)) {
                return false;
            }
        }

        if (this.cert0MacValue != null || cert0MacValue != null) {
            if (this.cert0MacValue == null || cert0MacValue == null || !Arrays.equals(this.cert0MacValue, cert0MacValue)) {
                return false;
            }
        }

        if (this.cert1MacValue != null || cert1MacValue != null) {
            if (this.cert1MacValue == null || cert1MacValue == null || !Arrays.equals(this.cert1MacValue, cert1MacValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Overwrites all four stored MACs. enc calls this while the fields are plaintext, so the
     * stored MACs cover plaintext.
     */
    public void computeMacValue(String iDCardPassword) {
        byte[] sm2EncPub = this.sm2EncPublicKey;
        byte[] sm2SignPub = this.sm2SignPublicKey;

        byte[] sm2EncPrv = null;
        byte[] sm2SignPrv = null;

        if (encrypted) {
            if (this.sm2EncPrivateKey != null) {
                sm2EncPrv = ClientBaseJNI.passwordEncSm4(this.sm2EncPrivateKey, iDCardPassword, salt);
            }
            if (this.sm2SignPrivateKey != null) {
                sm2SignPrv = ClientBaseJNI.passwordEncSm4(this.sm2SignPrivateKey, iDCardPassword, salt);
            }
        } else {
            if (this.sm2EncPrivateKey != null) {
                sm2EncPrv = this.sm2EncPrivateKey;
            }
            if (this.sm2SignPrivateKey != null) {
                sm2SignPrv = this.sm2SignPrivateKey;
            }
        }

        byte[] sm2EncMacValue = byteCat(sm2EncPrv, sm2EncPub);
        byte[] sm2SignMacValue = byteCat(sm2SignPrv, sm2SignPub);

        this.sm2EncMacValue = sm2EncMacValue == null ? null : ClientBaseJNI.passwordMacSm4(sm2EncMacValue, iDCardPassword, salt);
        this.sm2SignMacValue = sm2SignMacValue == null ? null : ClientBaseJNI.passwordMacSm4(sm2SignMacValue, iDCardPassword, salt);
        this.cert0MacValue = cert0 == null ? null : ClientBaseJNI.passwordMacSm4(cert0, iDCardPassword, salt);
        this.cert1MacValue = cert1 == null ? null : ClientBaseJNI.passwordMacSm4(cert1, iDCardPassword, salt);
    }

    /**
     * 解密密钥容器关键字段, 再用新计算的macvalue和本地保存的macvalue比较, 不一致则还原并抛出异常
     *
     * @param iDCardPassword
     */
    public void dec(String iDCardPassword) {
        // Backups start as the current references, so for a plaintext container the restore below
        // changes nothing. Otherwise each becomes a clone of the ciphertext taken before the field
        // is replaced.
        byte[] sm2EncPrv = this.sm2EncPrivateKey;
        byte[] sm2SignPrv = this.sm2SignPrivateKey;
        byte[] cert0Bk = this.cert0;
        byte[] cert1Bk = this.cert1;
        boolean encryptedBk = encrypted;

        if (encrypted) {

            // A ClientException from any decryption is replaced by
            // CLIENT_DATABASE_ENCRYPTION_ERROR.
            try {

                // 备份数据
                if (this.sm2EncPrivateKey != null) {
                    sm2EncPrv = this.sm2EncPrivateKey.clone();
                    this.sm2EncPrivateKey = ClientBaseJNI.passwordDecSm4(sm2EncPrv, iDCardPassword, salt);
                }
                if (this.sm2SignPrivateKey != null) {
                    byte[] c = this.sm2SignPrivateKey.clone();
                    System.out.println("c==========" + Arrays.toString(c));
                    System.out.println(c.length);
                    System.out.println("salt==========" + Arrays.toString(salt));
                    sm2SignPrv = c;
                    this.sm2SignPrivateKey = ClientBaseJNI.passwordDecSm4(c, iDCardPassword, salt);
                }

                if (this.cert0 != null) {
                    cert0Bk = this.cert0.clone();
                    this.cert0 = ClientBaseJNI.passwordDecSm4(cert0Bk, iDCardPassword, salt);
                }
                if (this.cert1 != null) {
                    cert1Bk = this.cert1.clone();
                    this.cert1 = ClientBaseJNI.passwordDecSm4(this.cert1, iDCardPassword, salt);
                }
            } catch (ClientException e) {
                // 解密失败
                throw new ClientException(ErrorCode.CLIENT_DATABASE_ENCRYPTION_ERROR);
            }

            // This must be cleared before the MAC check; otherwise checkMacValue would call dec
            // again.
            encrypted = false;
        }

        // On mismatch every field and the flag return to the saved values, so a wrong password
        // leaves the container as it was.
        if (!checkMacValue(iDCardPassword)) {
            // 数据校验不成功, 还原
            this.sm2EncPrivateKey = sm2EncPrv;
            this.sm2SignPrivateKey = sm2SignPrv;
            this.cert0 = cert0Bk;
            this.cert1 = cert1Bk;
            encrypted = encryptedBk;

            // mac校验失败
            throw new ClientException(ErrorCode.CLIENT_MACVALUE_CHECK_FAILED);
        }
    }

    /**
     * 加密密钥容器关键字段
     *
     * @param iDCardPassword
     */
    public void enc(String iDCardPassword) {

        // Does nothing if the container is already encrypted, so a second enc never
        // double-encrypts.
        if (!encrypted) {

            // 更新数据的macvalue
            computeMacValue(iDCardPassword);

            // Public keys stay in the clear; only the two private keys and two certificates are
            // encrypted, each only when non-null.
            if (this.sm2EncPrivateKey != null) {
                this.sm2EncPrivateKey = ClientBaseJNI.passwordEncSm4(this.sm2EncPrivateKey, iDCardPassword, salt);
            }
            if (this.sm2SignPrivateKey != null) {
                this.sm2SignPrivateKey = ClientBaseJNI.passwordEncSm4(this.sm2SignPrivateKey, iDCardPassword, salt);
            }
            if (this.cert0 != null) {
                this.cert0 = ClientBaseJNI.passwordEncSm4(this.cert0, iDCardPassword, salt);
            }
            if (this.cert1 != null) {
                this.cert1 = ClientBaseJNI.passwordEncSm4(this.cert1, iDCardPassword, salt);
            }

            encrypted = true;
        }
    }
}
