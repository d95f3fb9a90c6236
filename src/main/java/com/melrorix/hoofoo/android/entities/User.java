/*
 * Holds a user record whose rbcLib bytes are protected by password-based SM4 encryption and a MAC,
 * using the same enc-then-dec pattern as KeyContainer. The PIN is checked separately against a
 * salted hash.
 */
package com.melrorix.hoofoo.android.entities;

import com.melrorix.hoofoo.android.crypto.CryptoUtil;
import com.melrorix.hoofoo.android.exception.ClientException;
import com.melrorix.hoofoo.android.exception.ErrorCode;
import com.melrorix.hoofoo.jni.ClientBaseJNI;

import java.util.Arrays;

public class User {
    public int id;
    public String userName;
    public String userId;

    public byte[] salt;
    public byte[] rbcLib;
    public byte[] pinSaltHash; // pinCode + salt 的hash值
    public byte[] mask;
    public byte[] macValue;

    public boolean encrypted;

    private User() {
        // prevent create instance
    }

    public User(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Passes only when a MAC freshly computed over decrypted rbcLib equals the stored macValue;
     * two nulls also count as equal.
     */
    public boolean checkMacValue(String idCardPassword) {
        return Arrays.equals(macOf(idCardPassword), macValue);
    }

    public boolean checkPinCode(String pinCode) {
        return CryptoUtil.verifyPinHash(pinCode, salt, pinSaltHash);
    }

    public byte[] computeMacValue(String password) {
        macValue = macOf(password);
        return macValue;
    }

    /**
     * Decrypts rbcLib first when the record is encrypted, so the MAC always covers plaintext
     * whatever state the record is in.
     */
    private byte[] macOf(String password) {
        byte[] decRbc = null;
        if (encrypted) {
            if (rbcLib != null) {
                decRbc = ClientBaseJNI.passwordDecSm4(rbcLib, password, salt);
            }
        } else {
            if (rbcLib != null) {
                decRbc = rbcLib;
            }
        }
        return ClientBaseJNI.passwordMacSm4(decRbc, password, salt);
    }

    /**
     * The locals save the ciphertext and the flag. A MAC mismatch restores both and throws
     * CLIENT_MACVALUE_CHECK_FAILED, while a decryption failure throws
     * CLIENT_DATABASE_ENCRYPTION_ERROR.
     */
    public void dec(String password) {
        byte[] rbcLib = this.rbcLib;
        boolean encrypted = this.encrypted;

        if (encrypted) {
            try {
                this.rbcLib = ClientBaseJNI.passwordDecSm4(rbcLib, password, salt);
            } catch (ClientException e) {
                // 解密失败
                throw new ClientException(ErrorCode.CLIENT_DATABASE_ENCRYPTION_ERROR);
            }
            this.encrypted = false;
        }

        if (!checkMacValue(password)) {
            this.rbcLib = rbcLib;
            this.encrypted = encrypted;
            // mac校验失败
            throw new ClientException(ErrorCode.CLIENT_MACVALUE_CHECK_FAILED);
        }
    }

    public void enc(String password) {
        // Skipped when already encrypted. The MAC is taken before encrypting so that dec can
        // verify the recovered plaintext.
        if (!encrypted) {
            computeMacValue(password);
            this.rbcLib = ClientBaseJNI.passwordEncSm4(rbcLib, password, salt);
            encrypted = true;
        }
    }

    @Override
    public String toString() {
        return "userName: " + this.userName + "\nuserId: " + this.userId + "\n";
    }
}
