/*
 * Declares feedback submission from a contact and message text, emitting an unwrapped EmptyEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.settings;

import com.sj4399.gamehelper.wzry.data.model.EmptyEntity;

import rx.Observable;

public interface IFeedbackService {

    Observable<EmptyEntity> submitFeedback(String contact, String content);
}
