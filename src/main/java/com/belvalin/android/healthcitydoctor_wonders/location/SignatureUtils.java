/*
 * Checks whether the running app's signing certificate matches fixed fingerprints. getSignatures
 * reads the package's first signature and hashes its bytes with SHA-1, SHA-256 and MD5 through
 * digest and toHex, returning the three hex strings in that order. verifySignature compares each
 * against the expected uppercase hex constants and returns true only when all three match. A
 * missing package, a missing signature or an unavailable digest leads to false rather than an
 * exception.
 */
package com.belvalin.android.healthcitydoctor_wonders.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belvalin.android.module.utils.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class SignatureUtils {


    private static final String TAG = "SignatureUtils";

    //apk签名java——keytool生成的MD5
    private static final String EXPECTED_MD5 = "6A3D70C685D8A9339B637013268243CF";
    //apk签名java——SHA1
    private static final String EXPECTED_SHA1 = "3FE24520510ADD32078457B5A05F521B06E58FA6";
    //apk签名java——SHA256
    private static final String EXPECTED_SHA256 = "DF87BE88FE5BBD984DF9AED8F2CEA9D73A8F7236923E0F0F9DBE74A576F55B08";


    /**
     * Turns each byte into two uppercase hex digits, high nibble first, so a 16-byte MD5 becomes
     * 32 characters; for example, bytes {0x0A, -1} give "0AFF".
     */
    private static String toHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;

        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps the signed byte to 0 to 255; without it, -1 would stay
            // negative and v >>> 4 would index far outside hexArray.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static String sha1(byte[] bytes){
        return digest(bytes,"SHA1", null);
    }

    private static String md5(byte[] bytes){
        return digest(bytes,"MD5",null);
    }

    private static String sha256(byte[] bytes){
        return digest(bytes,"SHA-256",null);
    }

    /**
     * Returns null when the algorithm or provider is unavailable; the EXPECTED_*.equals(...)
     * checks treat null as a mismatch.
     */
    private static String digest(byte[] bytes, String algorithm, String provider) {
        String result = null;
        try {
            MessageDigest md;
            if (provider == null) {
                md = MessageDigest.getInstance(algorithm);
            } else {
                md = MessageDigest.getInstance(algorithm, provider);
            }
            md.update(bytes);
            result = toHex(md.digest());
            LogUtil.infoTagged(TAG,"SHA" + algorithm + ": " + result);
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (NoSuchProviderException e){
            e.printStackTrace();
        }
        return result;
    }

    private static String[] getSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is hashed; null is returned when the package lists none.
        if (signatures != null && signatures.length > 0){
            // The order is fixed at 0 SHA-1, 1 SHA-256, 2 MD5, and verifySignature relies on it.
            String[] rtnArr = new String[3];
            rtnArr[0] = sha1(signatures[0].toByteArray());
            rtnArr[1] = sha256(packageInfo.signatures[0].toByteArray());
            rtnArr[2] = md5(packageInfo.signatures[0].toByteArray());
            return rtnArr;
        } else {
            return null;
        }
    }

    public static boolean verifySignature(Context context) {
        String[] signatures = null;
        try {
            signatures = getSignatures(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A null array covers both a missing package and a package with no signatures; the length
        // check rejects any other shape.
        if (signatures != null && signatures.length == 3){
            if (EXPECTED_SHA1.equals(signatures[0])
                    && EXPECTED_SHA256.equals(signatures[1])
                    && EXPECTED_MD5.equals(signatures[2])){
                //验证通过
                return true;
            }
            else{
                //校验失败，请注意
                return false;
            }
        }
        return false;
    }

}
