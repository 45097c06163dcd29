/*
 * Turns text fields and a list of local file paths into an OkHttp multipart form builder, emitted
 * once through an Observable. Text fields are added first. Each path then becomes a File, large
 * non-GIF images go through ImageCompressor, and every resulting file is appended as a pic[] part.
 * The builder is returned unbuilt, so DynamicServiceImpl calls build() and hands the body to its
 * API method.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic;

import com.sj4399.android.sword.tools.compress.ImageCompressor;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.remote.service.forum.MimeTypeResolver;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicMultipartBuilder {

    public static Observable<MultipartBody.Builder> buildMultipartBody(final Map<String, String> params, final List<String> paths) {
        // Nothing runs until subscription, and each subscription creates a fresh
        // MultipartBody.Builder, so subscribing again rereads and recompresses the files.
        return Observable.create(new Observable.OnSubscribe<MultipartBody.Builder>() {
            @Override
            public void call(Subscriber<? super MultipartBody.Builder> subscriber) {
                final MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }

                // flatMap merges the per-path observables, so part order follows the order in
                // which files are emitted, which need not match paths.
                Observable.from(paths).flatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String s) {
                        return toFileObservable(s);
                    }

                    public Observable<File> toFileObservable(String path) {
                        final File file = new File(path);
                        String mimeType = MimeTypeResolver.getMimeType(file.getAbsolutePath());
                        // images larger than 300 KB are compressed, gifs are sent as they are
                        if (!mimeType.contains("gif") && file.length() > (1024 * 300)) {
                            // The limit is 1024 * 300 = 307200 bytes and the test is strict: a
                            // 409600-byte PNG is compressed at level 3, while a 307200-byte JPEG
                            // or a larger GIF is emitted unchanged.
                            return ImageCompressor.with(WzryApplication.getContext())
                                    .load(file).level(3).asObservable();
                        } else {
                            return Observable.create(new Observable.OnSubscribe<File>() {
                                @Override
                                public void call(Subscriber<? super File> subscriber) {
                                    emitFile(subscriber);
                                }

                                public void emitFile(Subscriber<? super File> subscriber) {
                                    subscriber.onNext(file);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                }).forEach(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        appendPart(file);
                    }

                    public void appendPart(File file) {
                        String mineType = MimeTypeResolver.getMimeType(file.getAbsolutePath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse(mineType), file);
                        // Every file shares the field name pic[] and uses its absolute path as the
                        // filename; the media type is looked up again because the emitted file may
                        // be the compressed one rather than the original.
                        bodyBuilder.addFormDataPart("pic[]", file.getAbsolutePath(), requestFile);
                    }
                });
                // Without FORM the builder keeps OkHttp's default multipart/mixed type.
                bodyBuilder.setType(MultipartBody.FORM);
                subscriber.onNext(bodyBuilder);
                subscriber.onCompleted();
            }
        });
    }
}
