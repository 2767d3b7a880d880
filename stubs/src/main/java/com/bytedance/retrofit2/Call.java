// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    SsResponse<T> execute() throws IOException;
}
