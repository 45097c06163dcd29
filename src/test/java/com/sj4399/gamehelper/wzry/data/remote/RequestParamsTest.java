/*
 * Checks that RequestParams.buildSignedParams copies the caller's arguments into a new map and
 * adds the app version name, a current millisecond timestamp and an MD5 sign. The expected sign is
 * rebuilt here by joining the values of the other parameters, ordered by key, each followed by
 * "||". The secret goes last, and the UTF-8 bytes of the result are hashed.
 */
package com.sj4399.gamehelper.wzry.data.remote;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sj4399.gamehelper.wzry.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class RequestParamsTest {

    @Test
    public void signIsTheHashOfTheValuesInKeyOrderFollowedByTheSecret() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> args = new HashMap<>();
        args.put("page", "2");
        args.put("Zone", "x");

        Map<String, String> params = RequestParams.buildSignedParams(args);

        // The input map still has its two entries, so the added parameters went into a separate
        // map.
        assertEquals(2, args.size());
        assertEquals("2", params.get("page"));
        assertEquals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
                params.get("version"));
        // The timestamp is read as milliseconds and must lie within one minute of now.
        long timestamp = Long.parseLong(params.get("timestamp"));
        assertFalse(Math.abs(System.currentTimeMillis() - timestamp) > 60000);
        // keys in String order: "Zone" < "page" < "timestamp" < "version"
        String secret = "SIGN_SECRET_PART_1SIGN_SECRET_PART_2" + context.getString(R.string.sign3);
        // The sign covers every parameter except sign itself. The total of 5 entries checked below
        // means nothing else is added.
        String signed = "x||2||" + params.get("timestamp") + "||" + params.get("version") + "||" + secret;
        assertEquals(md5(signed), params.get("sign"));
        assertEquals(5, params.size());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 keeps the digest non-negative, and %032x restores leading zeros
        // that BigInteger drops. For example, a digest starting with byte 0x0f would otherwise
        // print only 31 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
