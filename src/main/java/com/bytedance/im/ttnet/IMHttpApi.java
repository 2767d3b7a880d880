/*
 * Retrofit service interface that BIMNetService builds per base URL. postBody sends a prepared
 * body to a per-call relative URL with a query map. getStream issues a GET whose body is exposed
 * as a stream.
 */
package com.bytedance.im.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.Map;

public interface IMHttpApi {
    @POST
    Call<TypedInput> postBody(@Url String url, @Body TypedOutput body, @QueryMap(encode = true) Map<String, String> map);

    @GET
    @Streaming
    Call<TypedInput> getStream(@Url String url, @QueryMap Map<String, String> map);
}
