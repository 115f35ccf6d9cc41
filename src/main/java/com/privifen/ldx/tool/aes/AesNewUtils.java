/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding, using the class's fixed key and IV in both
 * directions, so only output of this class decrypts here. Both string overloads go through the
 * byte-array encrypt. Ciphertext is Base64 text with DEFAULT flags, and the checked cipher
 * exceptions become a null result.
 */
package com.privifen.ldx.tool.aes;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 是一种可逆加密算法，对用户的敏感信息加密处理
 * 对原始数据进行AES加密后，在进行Base64编码转化；
 */
public class AesNewUtils {

    /**
     * 密钥
     */
    public static final String password = "YOUR_AES_KEY_16B";

    /*算法/模式/补码方式*/
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String AES = "AES";    //AES 加密
    private static final String IV = "YOUR_AES_IV_16B_";    //偏移量


    /**
     * 加密
     */
    public static String encrypt(String content) {
        // getBytes() uses the platform default charset, which decrypt's new String also uses, so a
        // round trip matches only on the same platform charset.
        return encrypt(content.getBytes());
    }

    /**
     * 加密
     */
    public static String encrypt(byte[] content) {
        // CBC decryption needs this same IV, which is why decrypt rebuilds it from the same
        // constant.
        IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
        //两个参数，第一个为私钥字节数组， 第二个为加密方式 AES或者DES
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), AES);
        try {
            //实例化加密类，参数为加密方式，要写全
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            //初始化，此方法可以采用三种方式，按加密算法要求来添加。
            // （1）无第三个参数
            // （2）第三个参数为SecureRandom random = new SecureRandom();中random对象，随机数。(AES不可采用这种方法)
            // （3）采用此代码中的IVParameterSpec
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            //加密操作,返回加密后的字节数组，然后需要编码。主要编解码方式有Base64, HEX, UUE,7bit等等。
            byte[] encryptedData = cipher.doFinal(content);
            // Flag 0 is Base64.DEFAULT, which adds line breaks, unlike AESUtils's NO_WRAP. PKCS5
            // pads to whole 16-byte blocks: 5 bytes of input give 16 bytes, or 24 Base64
            // characters before the line break.
            String b = new String(Base64.encode(encryptedData, 0));
            return b;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException
                | InvalidKeyException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            return null;
        }

    }

    /**
     * 解密
     */
    public static String decrypt(String content) {
        // Decoding sits outside the try, so invalid Base64 throws IllegalArgumentException to the
        // caller instead of returning null.
        byte[] res = Base64.decode(content, Base64.DEFAULT);
        IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), AES);
        try {
            //实例化
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            //使用密钥初始化，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            //执行操作
            byte[] result = cipher.doFinal(res);
            return new String(result);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException
                | InvalidKeyException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            return null;
        }
    }
}
