package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a GET request.
 */
public class GetBuilder extends OkHttpRequestBuilder {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp, "GET");
    }
}
