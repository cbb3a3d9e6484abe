package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a PATCH request.
 */
public class PatchBuilder extends OkHttpRequestBuilder {

    public PatchBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp, "PATCH");
    }
}
