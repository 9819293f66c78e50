// Stand-in for the maker's admin component library (not served by any registry): SM4 encryption with BouncyCastle.
package com.edu.admin.component.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public final class SmUtils {

    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    private SmUtils() {
    }

    /** SM4 (ECB, PKCS#7 padding) of the UTF-8 text under a 16-byte key, as lower-case hex. */
    public static String toSM4Str(String text, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "SM4"));
        return Hex.toHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
