package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a POST request.
 */
public class UploadBuilder extends OkHttpRequestBuilder {

    public UploadBuilder(MyOkHttp myOkHttp) {
        // A form POST without files, unlike the library's upload builder, which sends files as
        // multipart.
        super(myOkHttp, "POST");
    }
}
