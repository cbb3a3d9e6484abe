package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * Part of the MyOkHttp replacement: a GET request.
 */
public class DownloadBuilder extends OkHttpRequestBuilder {

    public DownloadBuilder(MyOkHttp myOkHttp) {
        // Only a plain GET whose answer goes to a JsonResponseHandler, while the library's
        // download builder saves the body to a file.
        super(myOkHttp, "GET");
    }
}
