/*
 * Checks the headers IOCControlInterceptor adds to OkHttp requests, using backend routes that echo
 * the request headers back as JSON. An ordinary path gets the fixed group, the signed-in access
 * token and the TEST stage. The empowerThird path keeps the caller's Group header and gets no
 * access token, while the caller's Stage is replaced by TEST.
 */
package com.mellerex.cmpcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class IOCControlInterceptorTest {

    /**
     * Runs the call and parses the echoed headers as a JsonObject, whose keys are lower-case
     * header names; try-with-resources closes the response.
     */
    private static JsonObject headersSeen(OkHttpClient client, Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return StubBackend.GSON.fromJson(response.body().string(), JsonObject.class);
        }
    }

    @Test
    public void setsGroupStageAndTheTokenExceptForEmpowerThird() throws Exception {
        StubBackend backend = ExampleHost.start();
        String token = (String) ExampleHost.signIn().get("access_token");
        backend.on("GET", "/ioc/echo", c -> c.headers);
        backend.on("GET", "/v1/service/third-auth/auth/empowerThird", c -> c.headers);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new IOCControlInterceptor()).build();

        JsonObject seen = headersSeen(client, new Request.Builder().url(backend.url() + "ioc/echo").build());
        assertEquals("HIK-SMART-ACCESS", seen.get("group").getAsString());
        assertEquals(token, seen.get("access-token").getAsString());
        assertEquals("TEST", seen.get("stage").getAsString());

        seen = headersSeen(client, new Request.Builder().url(backend.url() + "v1/service/third-auth/auth/empowerThird")
                .header("Group", "XLINK-THIRDAUTH-SERVICE").header("Stage", "PROD").build());
        assertEquals("XLINK-THIRDAUTH-SERVICE", seen.get("group").getAsString());
        assertNull(seen.get("access-token"));
        assertEquals("TEST", seen.get("stage").getAsString());
    }
}
