package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a DELETE request.
 */
public class DeleteBuilder extends OkHttpRequestBuilder {

    public DeleteBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp, "DELETE");
    }
}
