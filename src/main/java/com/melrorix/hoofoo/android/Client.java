/*
 * Thin front end over one ClientBase. It forwards enrollment, deletion, random-byte, RBC
 * encryption and SM2 signing calls, and fixes the SM2 key slot to hoofooKeyIndex (1000) for
 * signing and verification. checkUser and checkUserRbc look at the locally stored User and
 * KeyContainer to report whether enrollment left non-empty key material. Apart from the hex
 * helpers, every method goes through the clientBase created by a public constructor, so a Client
 * needs a Context, server address and port before use.
 */
package com.melrorix.hoofoo.android;

import android.content.Context;
import android.util.Log;

import com.melrorix.hoofoo.android.util.CryptoUtil;
import com.melrorix.hoofoo.android.entities.KeyContainer;
import com.melrorix.hoofoo.android.entities.User;

import java.util.Arrays;
import java.util.Map;

public class Client
{
  private ClientBase clientBase;
  /**
   * Key slot used by applyHoofoo, checkUser, sm2Sign and both sm2Verify overloads; only
   * applySm2SignKey lets a caller choose another index, and keys stored there are not seen by
   * checkUser.
   */
  private final int hoofooKeyIndex = 1000;
  public static final String Tag = "ExampleCo Hoofoo Demo v1.0.0";
  
  /**
   * Blocks building a Client without a ClientBase, which every delegating method would otherwise
   * dereference as null.
   */
  @SuppressWarnings("unused")
  private Client() {}

  public Client(Context context, String hoofooAddr, String hoofooPort)
  {
    clientBase = new ClientBase(context, hoofooAddr, hoofooPort);
  }
  
  public Client(Context context, String hoofooAddr, String hoofooPort, String username)
  {
    clientBase = new ClientBase(context, hoofooAddr, hoofooPort, username);
  }
  
  /**
   * RBC enrollment runs first, then the SM2 signing key is created at slot 1000; if the first call
   * throws, no signing key is requested.
   */
  public void applyHoofoo(String username, String appkey, String appIv, String passwordHash)
  {
    clientBase.applyRbc(username, appkey, appIv, passwordHash);
    clientBase.applySm2SignKey(username, passwordHash, hoofooKeyIndex);
  }
  
  public void applyRbc(String username, String appkey, String appIv, String passwordHash)
  {
    clientBase.applyRbc(username, appkey, appIv, passwordHash);
  }
  
  public void applySm2SignKey(String username, String passwordHash, int index)
  {
    clientBase.applySm2SignKey(username, passwordHash, index);
  }
  
  /**
   * True only when the stored user has a non-empty rbcLib and slot 1000 holds a non-empty SM2
   * private key; a missing user, a missing key or any zero-length array gives false.
   */
  public boolean checkUser(String username)
  {
    User user = clientBase.getUser(username);
    KeyContainer userKey = clientBase.getUserKey(username, hoofooKeyIndex);

    if(user == null || userKey == null) return false;
    if(user.rbcLib == null || user.rbcLib.length <= 0) return false;
    if(userKey.sm2SignPrivateKey == null || userKey.sm2SignPrivateKey.length <= 0) return false;
    return true;
  }
  
  public boolean checkUserRbc(String username)
  {
    User user = clientBase.getUser(username);

    if(user == null || user.rbcLib == null || user.rbcLib.length <= 0) return false;
    return true;
  }
  
  public void deleteLocalHoofoo(String username)
  {
    clientBase.deleteUserForce(username);
  }
  
  /**
   * Unlike deleteLocalHoofoo, this passes the password on to ClientBase.deleteUser.
   */
  public void deleteServerHoofoo(String username, String password)
  {
    clientBase.deleteUser(username, password);
  }
  
  public ClientBase getClientBase()
  {
    return clientBase;
  }
  
  public byte[] getRandom(int byteCount)
  {
    return clientBase.getRandom(byteCount);
  }
  
  /**
   * Looks the name up in a fresh map from getUserList on every call, so an unknown username gives
   * null.
   */
  public String getUserId(String username)
  {
    return getUserList().get(username);
  }

  /**
    * <pre>
    * 	1、获取该手机上面的所有用户信息
    * </pre>
    */
  public Map<String,String> getUserList()
  {
    return clientBase.getUserList();
  }
  
  /**
   * The key and IV are passed on as Strings to ClientBase's padded ECB routines, which decide
   * their format.
   */
  public byte[] rbcDecEcb(String aesKey, String aesIv, byte[] ciphertext)
  {
    return clientBase.rbcDecEcbPadding(aesKey, aesIv, ciphertext);
  }
  
  public byte[] rbcEncEcb(String aesKey, String aesIv, byte[] plaintext)
  {
    return clientBase.rbcEncEcbPadding(aesKey, aesIv, plaintext);
  }
  
  /**
   * The public key is fetched only for the log line; the signature itself comes from slot 1000
   * unlocked with passwordHash.
   */
  public byte[] sm2Sign(byte[] digest, String username, String passwordHash)
  {
    Log.i("hoofoo_test", "sm2Sign begin");
    
    Log.i("hoofoo_test", "msg: " + Arrays.toString(digest));
    Log.i("hoofoo_test", "username: " + username);
    Log.i("hoofoo_test", "pk:" + Arrays.toString(clientBase.sm2GetSignPublicKey(username, hoofooKeyIndex)));
    
    return clientBase.sm2Sign(digest, username, passwordHash, hoofooKeyIndex);
  }

  public boolean sm2Verify(byte[] sign, byte[] digest, String username)
  {
    Log.i("hoofoo_test", "verify begin");

    Log.i("hoofoo_test", "sig: " + Arrays.toString(sign));
    Log.i("hoofoo_test", "msg: " + Arrays.toString(digest));
    Log.i("hoofoo_test", "username: " + username);
    Log.i("hoofoo_test", "pk:" + Arrays.toString(clientBase.sm2GetSignPublicKey(username, hoofooKeyIndex)));

    return clientBase.sm2Verify(sign, digest, username, hoofooKeyIndex);
  }

  /**
   * Gives the same result as the three-argument overload, because the verification call receives
   * only the signature, digest, username and slot 1000.
   */
  public boolean sm2Verify(byte[] sign, byte[] digest, String username, String passwordHash)
  {
    Log.i("hoofoo_test", "verify begin");

    Log.i("hoofoo_test", "sig: " + Arrays.toString(sign));
    Log.i("hoofoo_test", "msg: " + Arrays.toString(digest));
    Log.i("hoofoo_test", "username: " + username);
    Log.i("hoofoo_test", "pk:" + Arrays.toString(clientBase.sm2GetSignPublicKey(username, hoofooKeyIndex)));

    return clientBase.sm2Verify(sign, digest, username, hoofooKeyIndex);
  }
  
  /**
   * The hex helpers call CryptoUtil directly and never touch clientBase.
   */
  public byte[] toByteArray(String hex)
  {
    return CryptoUtil.hexToBytes(hex);
  }
  
  public String toHexString(byte[] bytes)
  {
    return CryptoUtil.bytesToHex(bytes);
  }
}
