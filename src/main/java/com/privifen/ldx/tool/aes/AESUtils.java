/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, moving ciphertext as
 * single-line Base64 through the base64Encode and base64Decode helpers. encrypt always uses the
 * class's fixed key, while decrypt takes its key from the caller, so a round trip only works when
 * that argument matches SECRETKEY. Any exception in either path is logged by handleException and
 * turned into a null result. getUrl is separate from the cipher code and joins map entries into a
 * query-style string.
 */
package com.privifen.ldx.tool.aes;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密解密 工具类
 * AES-128
 * key串必须是16字符
 */
public class AESUtils {

    private static final String TAG = AESUtils.class.getSimpleName();
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    /**
     * AES秘钥
     */
    private final static String SECRETKEY = "YOUR_AES_KEY_16B";
    /**
     * AES密钥算法
     */
    private final static String KEY_ALGORITHM = "AES";

    /**
     * 加密/解密算法-工作模式-填充模式
     */
    private final static String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * AES加密
     *
     * @param obj 待加密的字符串
     * @return 返回Base64转码后的加密数据
     */
    public static String encrypt(String obj) {
        // Key bytes come from UTF-8, and AES accepts only 16, 24 or 32 of them; any other length,
        // or a null obj, throws inside the try and yields null.
        try {
            // 根据密钥生成符合规则的密钥
            SecretKeySpec key = new SecretKeySpec(SECRETKEY.getBytes(CHARSET_UTF8), KEY_ALGORITHM);

            // 创建密码器
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 初始化加密器
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // 加密
            byte[] result = cipher.doFinal(obj.getBytes(CHARSET_UTF8));
            return base64Encode(result);
        } catch (Exception e) {
            handleException("encrypt", e);
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param key  解密秘钥
     * @param data Base64编码的加密数据
     * @return 解密后的字符串
     */
    public static String decrypt(String key, String data) {
        try {
            // Malformed Base64 or a wrong key makes decoding or doFinal throw, which is caught
            // below, so callers see null rather than an exception.
            byte[] decode = base64Decode(data);
            // 生成解密秘钥
            SecretKeySpec aesKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            // 生成Cipher对象
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 设置为解密/模式
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            // 执行解密操作
            byte[] result = cipher.doFinal(decode);
            String s = new String(result, CHARSET_UTF8);
            return s;
        } catch (Exception e) {
            handleException("decrypt", e);
        }
        return null;
    }

    /**
     * BASE64编码
     */
    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line; decrypt reads it back with the same flag.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * BASE64解码
     */
    public static byte[] base64Decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    private static void handleException(String method, Exception e) {
        e.printStackTrace();
        Log.e(TAG, method + "---->" + e);
    }

    /**
     * Every pair gets a leading "&", so {a=1} gives "&a=1", and a null or empty map gives "".
     * HashMap order is unspecified, and keys and values are appended as they are, with a null
     * value written as "null".
     */
    public static String getUrl(HashMap<String, String> maps) {
        StringBuffer sb = null;
        String append = "";
        if (null != maps) {
            for (String key : maps.keySet()) {
                String value = maps.get(key);
                if (null == sb) {
                    sb = new StringBuffer();
                }
                sb.append("&").append(key).append("=").append(value);
            }
            // 空的map不会创建sb
            if (null != sb) {
                append += sb.toString();
            }
        }
        return append;
    }

}
