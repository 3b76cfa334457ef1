/*
 * Checks the request signer. generateSignforJSON is expected to join key=value pairs with & in
 * character order, where "Z" sorts before "a", and to drop empty strings and arrays. hmacSHA256 is
 * expected to return the Base64 of the HMAC-SHA256 of the message under the key.
 */
package com.lanlatro.epark.pub.huzhou.http;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void signsSortedKeysLeavingOutEmptyValuesAndArrays() throws Exception {
        JSONObject params = new JSONObject();
        params.put("b", "2");
        params.put("a", 1);
        params.put("Z", 5.0);
        params.put("c", "");
        params.put("list", new JSONArray().put("x"));
        assertEquals("Z=5.0&a=1&b=2", OkHttpClient.Auth.generateSignforJSON(params));
    }

    @Test
    public void hmacIsBase64OfSha256() {
        assertEquals("97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg=",
                OkHttpClient.Auth.hmacSHA256("The quick brown fox jumps over the lazy dog", "key"));
    }
}
