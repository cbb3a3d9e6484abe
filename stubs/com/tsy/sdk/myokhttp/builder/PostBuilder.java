package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a POST request.
 */
public class PostBuilder extends OkHttpRequestBuilder {

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp, "POST");
    }
}
