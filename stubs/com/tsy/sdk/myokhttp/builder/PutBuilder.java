package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a PUT request.
 */
public class PutBuilder extends OkHttpRequestBuilder {

    public PutBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp, "PUT");
    }
}
