// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao.interf;

/** Answer of a KookongSDK request, delivered on the main thread. */
public interface IRequestResult<T> {
    void onSuccess(String msg, T result);

    void onFail(Integer code, String msg);
}
