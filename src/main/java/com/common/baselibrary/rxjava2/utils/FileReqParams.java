package com.common.baselibrary.rxjava2.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart form body with one file, under the form field "file".
 */
public class FileReqParams {

    public static RequestBody create(File file, String mime) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mime), file))
                .build();
    }
}
