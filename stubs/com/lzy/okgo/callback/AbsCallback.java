// Part of the OkGo stand-in (see OkGo.java): the callback that a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Runs on OkHttp's worker thread; what it throws goes to onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart() {}

    public void onSuccess(Response<T> response) {}

    public void onError(Response<T> response) {}

    public void onFinish() {}
}
