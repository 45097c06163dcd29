/*
 * Declares the segment certification calls: one loads description data, one loads the
 * certification images, and one submits a certification from a partition, two names and a list of
 * icon ids. The submit result carries no typed payload.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.segment;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.dan.DanCertificationIconEntity;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;

import java.util.List;

import rx.Observable;

public interface ISegmentService {

    Observable<ResponseData<DanDescriptionIndexEntity>> getSegmentDescriptionData();

    Observable<ResponseData> submitSegmentCertificationData(String partition, String nickName, String userName, List<String> iconsId);

    Observable<ResponseData<DanCertificationIconEntity>> getCertificationImage();
}
