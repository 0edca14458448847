/*
 * A one-method callback that receives a single value of type T.
 */
package com.cv.media.lib.common_utils.callback;

public interface ICallBack<T> {
    void call(T t);
}
