/*
 * Builds a multipart form body for upload. Every entry of the given map becomes a text field, and
 * the image at filePath is added as a pic[] file part after an optional compression step. Because
 * Observable.create is used, nothing runs until the returned Observable is subscribed, and each
 * subscription repeats the work, compression included. It emits the unbuilt MultipartBody.Builder
 * once, with its type set to form data, and then completes. Callers call build() on it themselves
 * and pass the body to a Retrofit method.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.team;

import com.sj4399.android.sword.tools.compress.ImageCompressor;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.remote.service.forum.MimeTypeResolver;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class MultipartUploader {
    public static Observable<MultipartBody.Builder> buildMultipartBody(final Map<String, String> params, String filePath) {
        return Observable.create(new Observable.OnSubscribe<MultipartBody.Builder>() {
            @Override
            public void call(Subscriber<? super MultipartBody.Builder> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Text fields are added in the map's iteration order; with a HashMap that order is
                // not fixed.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                Observable.just(filePath)
                        .flatMap(new Func1<String, Observable<File>>() {
                            @Override
                            public Observable<File> call(String s) {
                                return compressIfNeeded(s);
                            }

                            // 非gif且大于300KB的图片先压缩
                            public Observable<File> compressIfNeeded(String filePath) {
                                final File file = new File(filePath);
                                String type = MimeTypeResolver.getMimeType(file.getAbsolutePath());
                                // The limit is 300 * 1024 = 307200 bytes. A 500 KB JPEG goes
                                // through ImageCompressor at level 3, while a 200 KB PNG or a 1 MB
                                // GIF is passed on unchanged. The gif test uses the MIME type
                                // looked up from the absolute path.
                                if (!type.contains("gif") && file.length() > 300 * 1024L) {
                                    return ImageCompressor.with(WzryApplication.getContext())
                                            .load(file)
                                            .level(3)
                                            .asObservable();
                                } else {
                                    // The uncompressed branch emits the original file once and
                                    // completes, so both branches feed the same forEach.
                                    return Observable.create(new Observable.OnSubscribe<File>() {
                                        @Override
                                        public void call(Subscriber<? super File> subscriber) {
                                            subscriber.onNext(file);
                                            subscriber.onCompleted();
                                        }
                                    });
                                }
                            }
                        })
                        .forEach(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                addPart(file);
                            }

                            public void addPart(File file) {
                                // The part's content type is looked up again from the file that is
                                // actually sent, which in the compressed case is the File the
                                // compressor emitted.
                                RequestBody body = RequestBody.create(MediaType.parse(MimeTypeResolver.getMimeType(file.getAbsolutePath())), file);
                                // Each file part is named pic[] and carries the file's absolute
                                // path as its filename.
                                builder.addFormDataPart("pic[]", file.getAbsolutePath(), body);
                            }

                        });
                // FORM makes the body multipart/form-data; the builder is emitted unbuilt, so the
                // caller runs build() inside its own flatMap.
                builder.setType(MultipartBody.FORM);
                subscriber.onNext(builder);
                subscriber.onCompleted();


            }
        });
    }


}
