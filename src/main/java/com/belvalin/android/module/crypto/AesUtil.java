/*
 * Encrypts text into an uppercase hex string and decrypts such hex back into text with AES. Both
 * directions go through doCipher. It derives a 128-bit key from the first 16 bytes of the SHA-256
 * digest of the UTF-8 key string, so key text of any length gives a valid AES key. Empty content
 * or key, and any exception, return null.
 */
package com.belvalin.android.module.crypto;

import android.text.TextUtils;

import com.belvalin.android.module.utils.LogUtil;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: aes加解密
 *  */
public class AesUtil {
    private static final String TAG = "AESUtil";
    private static final String CHARSET = "UTF-8";
    //加解密算法
    private static final String ALGORITHM = "AES";
    //AES 密文动态密钥 key 生成的种子。
    private static final String SEED = "YOUR_AES_SEED";

    /**
     * aes加密
     * @param content 待加密明文字符串
     * @param key  密钥
     * @return 密文字符串
     */
    public static String encrypt(String content, String key){

        return doCipher(content, key, Cipher.ENCRYPT_MODE);
    }

    /**
     * aes解密
     * @param content  要解密的密文字符串
     * @param key  密钥
     * @return  「 明文字符串 」
     */
    public static String decrypt(String content,String key){
        return doCipher(content, key, Cipher.DECRYPT_MODE);
    }

    private static String doCipher(String content, String key, int mode) {
        try {
            if(TextUtils.isEmpty(content) || TextUtils.isEmpty(key)){
                return null;
            }
            // Encryption reads the content as UTF-8 text, while decryption expects the hex
            // produced by bytesToHex.
            boolean isEncrypt = mode == Cipher.ENCRYPT_MODE;
            //获取待加密内容
            byte[] contentByts = isEncrypt ? content.getBytes(CHARSET) : hexToBytes(content);
            //获取密钥
            byte[] enCodeFormat = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(CHARSET)), 16);
            SecretKeySpec seckey = new SecretKeySpec(enCodeFormat,ALGORITHM);
            //返回Cipher 对象
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            //初始化为加密/解密模式
            cipher.init(mode,seckey);
            //加解密
            byte[] finalBytes = cipher.doFinal(contentByts);
            // Ciphertext bytes are returned as hex, since raw bytes are not valid text. Plaintext
            // is decoded back as UTF-8.
            return isEncrypt ? bytesToHex(finalBytes) : new String(finalBytes, CHARSET);
        }catch (Exception e){
            LogUtil.errorTagged(TAG,"AES 密文处理异常!");
            return null;
        }
    }

    /**
     * bytes转字符串，十六进制加密
     * @param bytes  待转换的字节数组
     * @return 字符串
     */
    private static String bytesToHex(byte[] bytes){
        StringBuilder sb = new StringBuilder();
        String stmp;
        for(byte b: bytes){
            // b & 0xFF maps the signed byte into 0..255. For example, -1 becomes 255, which gives
            // "ff" and then "FF", while 10 gives "a", which is padded to "0A".
            stmp = Integer.toHexString(b & 0xFF);
            if(stmp.length() == 1){
                sb.append("0");
            }
            sb.append(stmp.toUpperCase());
        }
        return sb.toString();
    }
    /**
     * hex字符串转byte数组
     * @param inStr  待转换的Hex字符串
     * @return 转换后的byte数组结果
     */
    private static byte[] hexToBytes(String inStr){
        String key = inStr;
        if (key.length() < 1)
            return null;
        // Two hex characters make one byte, so an odd-length string drops its last character.
        byte[] result = new byte[key.length() / 2];
        for (int i = 0; i < key.length() / 2; i++) {
            // A non-hex character throws NumberFormatException, which doCipher catches and turns
            // into null.
            int high = Integer.parseInt(key.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(key.substring(i * 2 + 1, i * 2 + 2), 16);
            // For "1F", high is 1 and low is 15, so the byte is 1 * 16 + 15 = 31.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
